/*
 * Binds OrgTree records to single-line item_search_list_new rows showing each OrgName. Recycled
 * rows keep a ListViewHolder in their tag; getItem returns the record so the list's click handler
 * can read the chosen organisation.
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

/**
 * Owner organisations to choose one from: one name per row (the tap is handled by the list).
 */
public class OwnerListAdapter extends BaseAdapter {
    /**
     * The caller's list itself; additions or removals show only after notifyDataSetChanged, and a
     * null list makes getCount throw.
     */
    private List<OrgTree> data;
    Context context;

    public OwnerListAdapter(List<OrgTree> data, Context context) {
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
        // Position doubles as the ID, so IDs are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder viewHolder;
        // Only a fresh row is inflated and looked up; a recycled row brings its holder back
        // through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_list_new, parent, false);
            viewHolder = new ListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(data.get(position).OrgName);
        return convertView;
    }

    /**
     * Caches the name view so scrolling does not repeat findViewById on every bind.
     */
    class ListViewHolder {
        TextView tv_name;

        public ListViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
