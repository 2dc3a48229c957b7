/*
 * Binds a list of NurseryRequest records to item_find_label rows, showing a running number, the
 * tree type name, the ZZBM code and the lifter time. getView builds each row and fills it through
 * a CarPacketHolder. setData swaps the list, and the list view picks up the new list after
 * notifyDataSetChanged.
 */
package com.tallalia.rfid.activity.label.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.NurseryRequest;

import java.util.List;

public class TreeFindResultAdapter extends BaseAdapter {
    List<NurseryRequest>data;
    Context context;

    public TreeFindResultAdapter(List<NurseryRequest> data,Context context){
        this.data=data;
        this.context=context;
    }
    public void setData(List<NurseryRequest> data){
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
        // Each call inflates a new row; the holder is set as the tag, but this method never reads
        // a tag back, so the convertView passed in is not reused.
        convertView=LayoutInflater.from(context).inflate(R.layout.item_find_label,parent,false);
        CarPacketHolder cph=new CarPacketHolder(convertView);
        convertView.setTag(cph);

        cph.tvTime.setText(data.get(position).getLifterTime());
        cph.tvSxm.setText(data.get(position).getZZBM());
        // Every item needs a non-null tree-type object, because its name is read without a check.
        cph.tvTree.setText(data.get(position).getTreeTypeObj().getTreeTypeName());
        // Numbering is one-based, so position 0 shows 1.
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
