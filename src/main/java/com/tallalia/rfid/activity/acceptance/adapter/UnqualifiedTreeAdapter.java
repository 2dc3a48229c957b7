/*
 * Shows request records as numbered rows in the item_unqualified_tree layout, putting each
 * record's ZZBM value in the code column and its supervisor info in the reason column. Rows are
 * recycled by the list view. The holder set as each row's tag keeps its three text views, so later
 * calls only update their text.
 */
package com.tallalia.rfid.activity.acceptance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.TreeRequest;

import java.util.List;

public class UnqualifiedTreeAdapter extends BaseAdapter {
    /**
     * The adapter reads this list directly on every call, so the caller must notify the adapter
     * after changing it.
     */
    List<TreeRequest> data;
    Context context;

    public UnqualifiedTreeAdapter(List<TreeRequest> data, Context context) {
        this.data = data;
        this.context = context;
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
        AllAcceptanceHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unqualified_tree, parent, false);
            holder = new AllAcceptanceHolder(convertView);
            convertView.setTag(holder);
        } else {
            // This cast holds only because every inflated row receives its holder as a tag just
            // above.
            holder = (AllAcceptanceHolder) convertView.getTag();
        }
        // Because addition happens before joining with the empty string, position 9 displays "10".
        holder.tvNo.setText(position + 1 + "");
        holder.tvSxm.setText(data.get(position).getZZBM() + "");
        // Supervisor info fills the view named for a reason. An empty-string join gives the
        // value's string form, which is "null" for a null value.
        holder.tvReason.setText(data.get(position).getSupervisorInfo() + "");

        return convertView;
    }

    class AllAcceptanceHolder {
        TextView tvNo;
        TextView tvSxm;
        TextView tvReason;

        public AllAcceptanceHolder(View convertView) {
            tvNo = (TextView) convertView.findViewById(R.id.tv_num);
            tvReason = (TextView) convertView.findViewById(R.id.tv_reason);
            tvSxm = (TextView) convertView.findViewById(R.id.tv_sxm);
        }
    }
}
