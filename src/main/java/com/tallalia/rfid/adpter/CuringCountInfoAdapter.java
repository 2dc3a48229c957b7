/*
 * Feeds a list widget from a caller-supplied list of Base records, one item_curing_count_info row
 * per record showing its name and its Count. getView reuses recycled rows by keeping a ViewHolder
 * in the row's tag, so findViewById runs only when a row is first inflated.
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

import java.util.List;

/**
 * Rows of the curing statistics: name and count of each entry.
 */
public class CuringCountInfoAdapter extends BaseAdapter {
    /**
     * The caller's own list is kept, not copied, so changes to it show after notifyDataSetChanged;
     * a null list makes getCount throw.
     */
    private List<Base> data;
    Context context;

    public CuringCountInfoAdapter(List<Base> data, Context context) {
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
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available; inflating with attachToRoot false
        // leaves adding the row to the parent list.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_curing_count_info, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Base base = data.get(position);
        viewHolder.tv_name.setText(base.getBase_Name());
        // String.valueOf makes a numeric Count show as digits; setText given a bare int would
        // treat it as a string resource ID.
        viewHolder.tv_count.setText(String.valueOf(base.Count));
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_count;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
        }
    }
}
