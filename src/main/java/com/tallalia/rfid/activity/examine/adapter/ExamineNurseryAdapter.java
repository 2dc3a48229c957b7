/*
 * Binds NurseryList items to item_examine rows. The ViewItem holder is stored in the row tag, so
 * findViewById runs only when a row is first inflated and reused rows take their views from the
 * tag. stateName and ViewItem are static and package-visible, so ExamineSupplierAdapter reuses
 * both with the same row layout. A change to item_examine's ids or to ViewItem therefore affects
 * both lists. The list is kept by reference, and positions serve as ids.
 */
package com.tallalia.rfid.activity.examine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.NurseryList;

import java.util.List;

/**
 * Rows of the nursery-base review list: name, leader, registration time and review state.
 */
public class ExamineNurseryAdapter extends BaseAdapter {
    private List<NurseryList> mList;
    private LayoutInflater lif;

    public ExamineNurseryAdapter(List<NurseryList> list, Context context) {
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
            view = lif.inflate(R.layout.item_examine, null);
            vi = new ViewItem();
            vi.tv_name = (TextView) view.findViewById(R.id.tv_name);
            vi.tv_leader = (TextView) view.findViewById(R.id.tv_leader);
            vi.tv_time = (TextView) view.findViewById(R.id.tv_time);
            vi.tv_state = (TextView) view.findViewById(R.id.tv_state);
            view.setTag(vi);
        } else {
            vi = (ViewItem) view.getTag();
        }
        // Every field is rewritten on each call, so a reused row shows nothing left over from its
        // previous item.
        NurseryList nursery = mList.get(position);
        vi.tv_name.setText(nursery.getNurseryName());
        // Name and phone are joined with two spaces. A null value prints as the text "null".
        vi.tv_leader.setText(nursery.getLeader() + "  " + nursery.getLeaderPhone());
        vi.tv_time.setText(nursery.getCreateTime());
        vi.tv_state.setText(stateName(nursery.getCheckStatus()));
        return view;
    }

    /**
     * CheckStatus "1" passed, "2" rejected, otherwise not reviewed yet.
     */
    static String stateName(String checkStatus) {
        // The literal is compared first, so a null status gives 未审核 instead of throwing. For
        // example, both null and "0" fall through to 未审核.
        if ("1".equals(checkStatus)) {
            return "已通过";
        } else if ("2".equals(checkStatus)) {
            return "未通过";
        }
        return "未审核";
    }

    /**
     * It is static, so ExamineSupplierAdapter can create it with new
     * ExamineNurseryAdapter.ViewItem() without an instance of this adapter.
     */
    static class ViewItem {
        TextView tv_name, tv_leader, tv_time, tv_state;
    }
}
