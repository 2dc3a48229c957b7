/*
 * Adapts a list of Base items for a ListView, showing each item's Base_Name in an item_my_fault
 * row. The list passed in is kept by reference, so the caller changes that same list and then
 * calls notifyDataSetChanged to refresh the rows.
 */
package com.tallalia.rfid.activity.acceptance.adapter;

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
 * Rows of the fault tabs (待审核 / 待整改 / 已完成): each fault by its name.
 */
public class MyFaultAdapter extends BaseAdapter {
    private List<Base> mList;
    private LayoutInflater lif;

    public MyFaultAdapter(List<Base> list, Context context) {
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
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // The list view passes back an old row when it has one to reuse. The name is set on
            // every call, so a reused row never keeps the text of an earlier item. Inflating with
            // a null parent drops the layout params of the XML root.
            view = lif.inflate(R.layout.item_my_fault, null);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(mList.get(position).getBase_Name());
        return view;
    }
}
