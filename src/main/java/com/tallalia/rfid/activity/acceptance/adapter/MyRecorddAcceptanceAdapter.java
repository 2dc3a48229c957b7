/*
 * Fills each row of an Android list with one acceptance record, showing its thin-class text and a
 * label chosen from its numeric check type. The list widget asks for the count and then calls
 * getView for each visible row. When it can, it passes back a recycled row view. The holder stored
 * in that view's tag keeps both text views, so they are looked up only when a row is first
 * inflated. The list is held by reference, so the caller edits it and then notifies the adapter.
 */
package com.tallalia.rfid.activity.acceptance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceTypeBean;

import java.util.List;

public class MyRecorddAcceptanceAdapter extends BaseAdapter {
    List<AcceptanceTypeBean> data;
    Context context;

    public MyRecorddAcceptanceAdapter(List<AcceptanceTypeBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read from the live list on each call, so the list must not be null and must
        // stay in step with what the widget was last told.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot, not the record, when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllAcceptanceHolder holder;
        if (convertView == null) {
            // Passing the parent with false applies the parent's layout parameters without
            // attaching the row, because the list view attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_acceptance_all, parent, false);
            holder = new AllAcceptanceHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AllAcceptanceHolder) convertView.getTag();
        }
        holder.tvThinClass.setText(data.get(position).getThinClass());
        // Check types 1 through 11 each set one fixed label. For example, a record of type 3
        // matches only the third test. A value outside 1 to 11 sets no label in this method.
        if(data.get(position).getCheckType()==1){
            holder.tvType.setText("土地整理验收");
        }
        if(data.get(position).getCheckType()==2){
            holder.tvType.setText("放样点穴验收");
        }
        if(data.get(position).getCheckType()==3){
            holder.tvType.setText("挖穴验收");
        }
        if(data.get(position).getCheckType()==4){
            holder.tvType.setText("苗木质量验收");
        }
        if(data.get(position).getCheckType()==5){
            holder.tvType.setText("土球质量验收");
        }
        if(data.get(position).getCheckType()==6){
            holder.tvType.setText("苗木栽植验收");
        }
        if(data.get(position).getCheckType()==7){
            holder.tvType.setText("苗木支架验收");
        }
        if(data.get(position).getCheckType()==8){
            holder.tvType.setText("苗木浇水验收");
        }
        if(data.get(position).getCheckType()==9){
            holder.tvType.setText("大数据验收");
        }
        if(data.get(position).getCheckType()==10){
            holder.tvType.setText("造林面积验收");
        }
        if(data.get(position).getCheckType()==11){
            holder.tvType.setText("合格率总体验收");
        }
        return convertView;
    }

    class AllAcceptanceHolder {
        TextView tvThinClass;
        TextView tvType;

        public AllAcceptanceHolder(View convertView) {
            tvThinClass = (TextView) convertView.findViewById(R.id.tv_thin_class);
            tvType = (TextView) convertView.findViewById(R.id.tv_type);
        }
    }
}
