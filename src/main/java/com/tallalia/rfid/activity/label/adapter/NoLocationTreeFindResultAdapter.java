/*
 * Binds a list of TreeRequest records to rows of the item_find_label layout for an Android list
 * view. The list asks getCount for the row total, then calls getView for each visible position;
 * getView reuses recycled rows through a CarPacketHolder stored as the row's tag. Each row shows a
 * running number, the tree type name, the ZZBM code and the creation time.
 */
package com.tallalia.rfid.activity.label.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.TreeRequest;

import java.util.List;

public class NoLocationTreeFindResultAdapter extends BaseAdapter {
    List<TreeRequest>data;
    Context context;

    public NoLocationTreeFindResultAdapter(List<TreeRequest> data,Context context){
        this.data=data;
        this.context=context;
    }
    /**
     * Only replaces the list reference; the rows change once notifyDataSetChanged is called on
     * this adapter.
     */
    public void setData(List<TreeRequest> data){
        this.data=data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarPacketHolder cph=null;
        // A recycled row already carries its holder as its tag, so the findViewById lookups run
        // only once for each inflated row.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_find_label,parent,false);
            cph=new CarPacketHolder(convertView);
            convertView.setTag(cph);
        }else{
            cph=(CarPacketHolder) convertView.getTag();
        }

        cph.tvTime.setText(data.get(position).getCreateTime());
        cph.tvSxm.setText(data.get(position).getZZBM());
        // Every item needs a non-null tree-type object, because its name is read without a check.
        cph.tvTree.setText(data.get(position).getTreeTypeObj().getTreeTypeName());
        // Numbering is one-based: position 0 shows 1, position 4 shows 5.
        cph.tvNum.setText(String.valueOf(position+1));
        return convertView;
    }

    class CarPacketHolder{
        TextView tvNum;
        TextView tvTree;
        TextView tvSxm;
        TextView tvTime;
        public CarPacketHolder(View convertView){
            tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            tvTree=(TextView) convertView.findViewById(R.id.tv_tree);
            tvSxm=(TextView) convertView.findViewById(R.id.tv_sxm);
            tvTime=(TextView) convertView.findViewById(R.id.tv_time);
        }
    }
}
