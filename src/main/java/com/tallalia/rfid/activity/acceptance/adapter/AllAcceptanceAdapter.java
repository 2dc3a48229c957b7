/*
 * Shows each AcceptanceTypeBean as a row with its thin class and a title for its check type,
 * reusing inflated rows through a holder kept in the view's tag.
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

public class AllAcceptanceAdapter extends BaseAdapter {
    List<AcceptanceTypeBean> data;
    Context context;

    public AllAcceptanceAdapter(List<AcceptanceTypeBean> data, Context context) {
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
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AllAcceptanceHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_acceptance_all, viewGroup, false);
            holder = new AllAcceptanceHolder(view);
            view.setTag(holder);
        } else {
            holder = (AllAcceptanceHolder) view.getTag();
        }
        holder.tvThinClass.setText(data.get(i).getThinClass());
        // Check types 1 to 11 map to the same titles that AcceptanceTypeAdapter uses. Any other
        // type sets nothing, so the row keeps whatever title its view already had.
        if (data.get(i).getCheckType() == 1) {
            holder.tvType.setText("土地整理验收");
        }
        if (data.get(i).getCheckType() == 2) {
            holder.tvType.setText("放样点穴验收");
        }
        if (data.get(i).getCheckType() == 3) {
            holder.tvType.setText("挖穴验收");
        }
        if (data.get(i).getCheckType() == 4) {
            holder.tvType.setText("苗木质量验收");
        }
        if (data.get(i).getCheckType() == 5) {
            holder.tvType.setText("土球质量验收");
        }
        if (data.get(i).getCheckType() == 6) {
            holder.tvType.setText("苗木栽植验收");
        }
        if (data.get(i).getCheckType() == 7) {
            holder.tvType.setText("苗木支架验收");
        }
        if (data.get(i).getCheckType() == 8) {
            holder.tvType.setText("苗木浇水验收");
        }
        if (data.get(i).getCheckType() == 9) {
            holder.tvType.setText("大数据验收");
        }
        if (data.get(i).getCheckType() == 10) {
            holder.tvType.setText("造林面积验收");
        }
        if (data.get(i).getCheckType() == 11) {
            holder.tvType.setText("合格率总体验收");
        }


        return view;
    }

    /**
     * Holds the two TextViews, found once per inflated row, so getView avoids repeated lookups.
     */
    class AllAcceptanceHolder {
        TextView tvThinClass;
        TextView tvType;

        public AllAcceptanceHolder(View view) {
            tvThinClass = view.findViewById(R.id.tv_thin_class);
            tvType = view.findViewById(R.id.tv_type);

        }
    }
}
