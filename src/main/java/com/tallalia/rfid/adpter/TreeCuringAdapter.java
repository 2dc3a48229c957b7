/*
 * Lists at most three curing records, each in an item_tree_curing row with type, workers, start
 * time and end time. getView recycles rows through a TreeCuringHolder tag, turns the numeric
 * CuringType into a fixed Chinese label, and reads the remaining fields from the nested Curing
 * object. The rows come only from curingInfoList, and their order follows that list.
 */
package com.tallalia.rfid.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.model.CuringEx;
import com.tallalia.rfid.model.TreeCuring;

import java.util.List;

public class TreeCuringAdapter extends BaseAdapter {

    private Context context;

    List<Base> bases;
    List<CuringEx> curingInfoList;

    public TreeCuringAdapter(Context context, List<Base> bases, List<TreeCuring> data,List<CuringEx> curingInfoList) {
        this.context = context;
        this.bases = bases;
        this.curingInfoList = curingInfoList;
    }


    @Override
    public int getCount() {
        // Caps the row count at three: a list of 5 gives 3 rows, and a list of 2 gives 2.
        return curingInfoList.size()<=3?curingInfoList.size():3;
    }

    @Override
    public Object getItem(int i) {
        // Any index in the list is accepted here, even though only the first three are shown.
        return curingInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TreeCuringHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tree_curing, viewGroup, false);
            holder = new TreeCuringHolder(view);
            view.setTag(holder);
        } else {
            holder = (TreeCuringHolder) view.getTag();
        }

        // Codes 118 to 125 each map to one label, for example 119 to "浇水". Any other code matches
        // no case and leaves tvType as it was, which on a recycled row is the previous record's
        // type.
        switch ( curingInfoList.get(i).CuringType){
            case 118:
                holder.tvType.setText("除草");
                break;
            case 119:
                holder.tvType.setText("浇水");
                break;
            case 120:
                holder.tvType.setText("病虫害防治");
                break;
            case 121:
                holder.tvType.setText("排涝");
                break;
            case 122:
                holder.tvType.setText("修剪");
                break;
            case 123:
                holder.tvType.setText("施肥");
                break;
            case 124:
                holder.tvType.setText("补植");
                break;
            case 125:
                holder.tvType.setText("其他");
                break;
        }
        // Each CuringEx must carry a non-null Curing, because its workers and times are read here
        // without a check.
        holder.tvMan.setText(curingInfoList.get(i).Curing.getCuringMans());
        holder.tvStartTime.setText(curingInfoList.get(i).Curing.getStartTime());
        holder.tvEndTime.setText(curingInfoList.get(i).Curing.getEndTime());
        return view;

    }

    /**
     * Keeps the four text views found when the row is inflated.
     */
    class TreeCuringHolder {

        TextView tvType, tvMan, tvStartTime, tvEndTime;
        public TreeCuringHolder(View view) {
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvMan = (TextView) view.findViewById(R.id.tv_man);
            tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        }
    }

}
