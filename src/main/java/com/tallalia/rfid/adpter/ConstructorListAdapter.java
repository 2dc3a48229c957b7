/*
 * Renders OrgTree entries as single text rows, labeling each row by its position rather than its
 * content. Rows 0 to 31 get a fixed prefix text joined to the entry's OrgName with a hyphen, the
 * prefix chosen from a table of position ranges; rows from 32 on show the OrgName alone. Views are
 * recycled through a holder kept in each row's tag, so every call must rewrite the text, which
 * holds because each position matches exactly one branch.
 */
package com.tallalia.rfid.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.OrgTree;

import java.util.List;

public class ConstructorListAdapter extends BaseAdapter {
    /**
     * Keeps the caller's list itself, not a copy. Because each prefix follows the index,
     * reordering or inserting entries moves them under different prefixes.
     */
    private List<OrgTree> data;
    Context context;
    public ConstructorListAdapter(List<OrgTree> data, Context context){
        this.data = data;
        this.context = context;
    }
    @Override
    public int getCount() {
        // Row count follows the list size; positions 0 to 31 get a prefix, later rows show the
        // OrgName alone.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the ID, so an ID stays tied to an entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in; the holder is stored in the
        // tag so later calls skip the findViewById lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_list_new, parent, false);
            viewHolder = new ListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListViewHolder) convertView.getTag();
        }
        // Prefix groups by position: 0 to 4 share one prefix, 5 and 31 share another, 6 to 11, 12
        // to 17 and 18 to 28 get one each, and 29 and 30 get one apiece. For example, position 7
        // shows the 6-to-11 prefix, a hyphen, and the eighth entry's OrgName.
        if(position==0){
            viewHolder.tv_name.setText("九号地块"+"-"+data.get(position).OrgName);
        }
        if(position==1){
            viewHolder.tv_name.setText("九号地块"+"-"+data.get(position).OrgName);
        }
        if(position==2){
            viewHolder.tv_name.setText("九号地块"+"-"+data.get(position).OrgName);
        }
        if(position==3){
            viewHolder.tv_name.setText("九号地块"+"-"+data.get(position).OrgName);
        }
        if(position==4){
            viewHolder.tv_name.setText("九号地块"+"-"+data.get(position).OrgName);
        }
        if(position==5){
            viewHolder.tv_name.setText("市民中心景观"+"-"+data.get(position).OrgName);
        }
        if(position==6){
            viewHolder.tv_name.setText("十万亩苗景兼用林"+"-"+data.get(position).OrgName);
        }
        if(position==7){
            viewHolder.tv_name.setText("十万亩苗景兼用林"+"-"+data.get(position).OrgName);
        }
        if(position==8){
            viewHolder.tv_name.setText("十万亩苗景兼用林"+"-"+data.get(position).OrgName);
        }
        if(position==9){
            viewHolder.tv_name.setText("十万亩苗景兼用林"+"-"+data.get(position).OrgName);
        }
        if(position==10){
            viewHolder.tv_name.setText("十万亩苗景兼用林"+"-"+data.get(position).OrgName);
        }
        if(position==11){
            viewHolder.tv_name.setText("十万亩苗景兼用林"+"-"+data.get(position).OrgName);
        }
        if(position==12){
            viewHolder.tv_name.setText("2018年秋季造林"+"-"+data.get(position).OrgName);
        }
        if(position==13){
            viewHolder.tv_name.setText("2018年秋季造林"+"-"+data.get(position).OrgName);
        }
        if(position==14){
            viewHolder.tv_name.setText("2018年秋季造林"+"-"+data.get(position).OrgName);
        }
        if(position==15){
            viewHolder.tv_name.setText("2018年秋季造林"+"-"+data.get(position).OrgName);
        }
        if(position==16){
            viewHolder.tv_name.setText("2018年秋季造林"+"-"+data.get(position).OrgName);
        }
        if(position==17){
            viewHolder.tv_name.setText("2018年秋季造林"+"-"+data.get(position).OrgName);
        }
        if(position==18){
            viewHolder.tv_name.setText("2019年春季造林"+"-"+data.get(position).OrgName);
        }
        if(position==19){
            viewHolder.tv_name.setText("2019年春季造林"+"-"+data.get(position).OrgName);
        }
        if(position==20){
            viewHolder.tv_name.setText("2019年春季造林"+"-"+data.get(position).OrgName);
        }
        if(position==21){
            viewHolder.tv_name.setText("2019年春季造林"+"-"+data.get(position).OrgName);
        }
        if(position==22){
            viewHolder.tv_name.setText("2019年春季造林"+"-"+data.get(position).OrgName);
        }
        if(position==23){
            viewHolder.tv_name.setText("2019年春季造林"+"-"+data.get(position).OrgName);
        }
        if(position==24){
            viewHolder.tv_name.setText("2019年春季造林"+"-"+data.get(position).OrgName);
        }
        if(position==25){
            viewHolder.tv_name.setText("2019年春季造林"+"-"+data.get(position).OrgName);
        }
        if(position==26){
            viewHolder.tv_name.setText("2019年春季造林"+"-"+data.get(position).OrgName);
        }
        if(position==27){
            viewHolder.tv_name.setText("2019年春季造林"+"-"+data.get(position).OrgName);
        }
        if(position==28){
            viewHolder.tv_name.setText("2019年春季造林"+"-"+data.get(position).OrgName);
        }
        if(position==29){
            viewHolder.tv_name.setText("雄安城乡管理服务中心"+"-"+data.get(position).OrgName);
        }
        if(position==30){
            viewHolder.tv_name.setText("截洪渠景观"+"-"+data.get(position).OrgName);
        }
        if(position==31){
            viewHolder.tv_name.setText("市民中心景观"+"-"+data.get(position).OrgName);
        }
        // From 32 up, only the bare OrgName is set; this branch also keeps recycled rows from
        // showing a leftover prefix, so position 40 shows just its name.
        if(position>31){
            viewHolder.tv_name.setText(data.get(position).OrgName);
        }
        return convertView;
    }
    /**
     * Caches the row's tv_name view; one holder is created per inflated row and is reused along
     * with it.
     */
    class ListViewHolder {
        TextView tv_name;

        public ListViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
