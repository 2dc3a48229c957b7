/*
 * Binds ExistingForest records to item_exist_forest rows. A ViewItem holder is cached in the row
 * tag, so the four TextViews are looked up once per inflated row and rewritten on every call. The
 * land section, tree type and creation time are shown as given, and the area gets a prefix. The
 * list is kept by reference, and positions serve as ids.
 */
package com.tallalia.rfid.activity.existforest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.ExistingForest;

import java.util.List;

/**
 * Rows of the existing-forest list: land, tree type, traced area and record time.
 */
public class ExistForestListAdapter extends BaseAdapter {
    private List<ExistingForest> mList;
    private LayoutInflater lif;

    public ExistForestListAdapter(List<ExistingForest> list, Context context) {
        mList = list;
        lif = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewItem vi;
        if (view == null) {
            view = lif.inflate(R.layout.item_exist_forest, null);
            vi = new ViewItem();
            vi.tv_section = (TextView) view.findViewById(R.id.tv_section);
            vi.tv_tree_type = (TextView) view.findViewById(R.id.tv_tree_type);
            vi.tv_area = (TextView) view.findViewById(R.id.tv_area);
            vi.tv_time = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(vi);
        } else {
            vi = (ViewItem) view.getTag();
        }
        ExistingForest forest = mList.get(position);
        vi.tv_section.setText(forest.getSection());
        vi.tv_tree_type.setText(forest.getTreeType());
        // Whatever getArea returns is turned into text by concatenation. For example, 12.5 gives
        // 面积:12.5, and if it returns null the row shows 面积:null.
        vi.tv_area.setText("面积:" + forest.getArea());
        vi.tv_time.setText(forest.getCreateTime());
        return view;
    }

    /**
     * It is not static, so each holder keeps a reference to the adapter that created it.
     */
    class ViewItem {
        TextView tv_section, tv_tree_type, tv_area, tv_time;
    }
}
