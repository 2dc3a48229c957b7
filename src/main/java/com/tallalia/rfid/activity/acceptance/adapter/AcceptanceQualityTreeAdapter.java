/*
 * Turns a list of TreeAndStateBean items into rows that show each item's tree name and a status
 * label, reusing recycled rows through a holder kept in the view's tag.
 */
package com.tallalia.rfid.activity.acceptance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.acceptance.entity.TreeAndStateBean;

import java.util.List;

public class AcceptanceQualityTreeAdapter extends BaseAdapter {
    List<TreeAndStateBean> data;
    Context context;

    public AcceptanceQualityTreeAdapter(List<TreeAndStateBean> data, Context context) {
        this.data = data;
        this.context = context;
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
        AllAcceptanceHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_acceptance_quality_tree, viewGroup, false);
            holder = new AllAcceptanceHolder(view);
            view.setTag(holder);
        } else {
            holder = (AllAcceptanceHolder) view.getTag();
        }
        holder.tvName.setText(data.get(i).getTreename());
        // The raw status number is written first so that values without a label still show
        // something: status 0 shows "0", while statuses 1, 2 and 3 are replaced by the pending,
        // completed and returned labels below.
        holder.tvState.setText(""+data.get(i).getStatus());
        if(data.get(i).getStatus()==1){
            holder.tvState.setText("待验收");
        }else if(data.get(i).getStatus()==2){
            holder.tvState.setText("验收完成");
        }else if(data.get(i).getStatus()==3){
            holder.tvState.setText("验收退回");
        }


        return view;
    }

    class AllAcceptanceHolder {
        TextView tvName;
        TextView tvState;

        public AllAcceptanceHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvState = view.findViewById(R.id.tv_state);

        }
    }
}
