/*
 * Shows OrgTree entries in item_search_list_new rows, each labelled with a fixed prefix chosen by
 * its position, followed by a hyphen and the entry's OrgName. getView recycles rows through a
 * ListViewHolder tag. The labels are tied to positions 0 through 17, so the list order has to
 * match that sequence for each name to get the right prefix.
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

public class SupervisorListAdapter extends BaseAdapter {

    Context context;
    private List<OrgTree> lastData;
    private List<OrgTree> data ;
    private List<String> lastName;

    public SupervisorListAdapter(List<OrgTree>data,  Context context){
        this.data = data;
        this.context = context;
        this.lastData = lastData;

    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListViewHolder holder;
        if (view == null) {
            // Passing the parent with attachToRoot false lets the layout's size settings be
            // resolved against the list without attaching the row twice.
            view = LayoutInflater.from(context).inflate(R.layout.item_search_list_new, viewGroup, false);
            holder = new ListViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ListViewHolder) view.getTag();
        }

        // Each position from 0 to 17 has its own prefix; for example, position 8 gives
        // "2018年秋季造林-" plus OrgName. Several neighbouring positions share a prefix, such as 2
        // through 7. Positions 18 and above match no branch and set no text, so a recycled row
        // keeps the text it showed before.
        if (i == 0){
            holder.tv_name.setText("九号地块-"+data.get(i).OrgName);
        }

        if (i == 1){
            holder.tv_name.setText("市民中心造林-"+data.get(i).OrgName);
        }

        if (i == 2){
            holder.tv_name.setText("十万亩苗景兼用林-"+data.get(i).OrgName);
        }

        if (i == 3){
            holder.tv_name.setText("十万亩苗景兼用林-"+data.get(i).OrgName);
        }
        if (i == 4){
            holder.tv_name.setText("十万亩苗景兼用林-"+data.get(i).OrgName);
        }

        if (i == 5){
            holder.tv_name.setText("十万亩苗景兼用林-"+data.get(i).OrgName);
        }
        if (i == 6){
            holder.tv_name.setText("十万亩苗景兼用林-"+data.get(i).OrgName);
        }

        if (i == 7){
            holder.tv_name.setText("十万亩苗景兼用林-"+data.get(i).OrgName);
        }
        if (i == 8){
            holder.tv_name.setText("2018年秋季造林-"+data.get(i).OrgName);
        }
        if (i == 9){
            holder.tv_name.setText("2018年秋季造林-"+data.get(i).OrgName);
        }
        if (i == 10){
            holder.tv_name.setText("2019年春季造林-"+data.get(i).OrgName);
        }
        if (i == 11){
            holder.tv_name.setText("2019年春季造林-"+data.get(i).OrgName);
        }
        if (i == 12){
            holder.tv_name.setText("2019年春季造林-"+data.get(i).OrgName);
        }
        if (i == 13){
            holder.tv_name.setText("2019年春季造林-"+data.get(i).OrgName);
        }
        if (i == 14){
            holder.tv_name.setText("2019年春季造林-"+data.get(i).OrgName);
        }
        if (i == 15){
            holder.tv_name.setText("雄安城乡管理服务中心-"+data.get(i).OrgName);
        }
        if (i == 16){
            holder.tv_name.setText("截洪渠景观-"+data.get(i).OrgName);
        }
        if (i == 17){
            holder.tv_name.setText("市民中心景观-"+data.get(i).OrgName);
        }




        return view;
    }

    /**
     * Holds the name TextView, which is looked up once when the row is inflated.
     */
    class ListViewHolder{
        TextView tv_name;


        public ListViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);

        }
    }


}
