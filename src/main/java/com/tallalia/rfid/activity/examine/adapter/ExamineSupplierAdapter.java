/*
 * Binds SuppliersMsg items to rows the same way ExamineNurseryAdapter binds nursery bases. It
 * inflates the same item_examine layout and keeps that adapter's ViewItem holder in the row tag.
 * Supplier name, legal person with phone, creation time and review status go into the four fields.
 * The status text comes from the shared stateName, so both review lists show the same three words.
 */
package com.tallalia.rfid.activity.examine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.SuppliersMsg;

import java.util.List;

/**
 * Rows of the supplier review list: name, legal person, registration time and review state.
 */
public class ExamineSupplierAdapter extends BaseAdapter {
    private List<SuppliersMsg> mList;
    private LayoutInflater lif;

    public ExamineSupplierAdapter(List<SuppliersMsg> list, Context context) {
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
        // The cast of the tag holds because every row this adapter inflates stores that holder
        // before it is reused.
        ExamineNurseryAdapter.ViewItem vi;
        if (view == null) {
            view = lif.inflate(R.layout.item_examine, null);
            vi = new ExamineNurseryAdapter.ViewItem();
            vi.tv_name = (TextView) view.findViewById(R.id.tv_name);
            vi.tv_leader = (TextView) view.findViewById(R.id.tv_leader);
            vi.tv_time = (TextView) view.findViewById(R.id.tv_time);
            vi.tv_state = (TextView) view.findViewById(R.id.tv_state);
            view.setTag(vi);
        } else {
            vi = (ExamineNurseryAdapter.ViewItem) view.getTag();
        }
        SuppliersMsg supplier = mList.get(position);
        vi.tv_name.setText(supplier.getSupplierName());
        // The two values are joined with two spaces. A null value prints as the text "null".
        vi.tv_leader.setText(supplier.getLegalPerson() + "  " + supplier.getLegalPersonPhone());
        vi.tv_time.setText(supplier.getCreateTime());
        // A null or unknown status shows as not reviewed, as in the nursery list.
        vi.tv_state.setText(ExamineNurseryAdapter.stateName(supplier.getCheckStatus()));
        return view;
    }
}
