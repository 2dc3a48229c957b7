/*
 * Shows a list of OrgTree records in a ListView, one item_search_list_new row per record, with the
 * record's OrgName in tv_name. Rows are reused: the first bind of a row inflates it and stores a
 * holder in the view's tag, and later binds take the holder back from the tag. For positions 0
 * through 31 the name gets a fixed text prefix chosen only by position, never by the record's
 * contents. From position 32 on, the bare name is shown. The adapter reads the caller's list
 * directly on every call.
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
 * 养护消息框适配
 */
public class CuringListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so the list's current size sets the valid range of every
     * position passed to getItem and getView.
     */
    private List<OrgTree> data;
    Context context;

    public CuringListAdapter(List<OrgTree> data, Context context) {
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
        // The position doubles as the id, so an id only identifies a record while the list keeps
        // its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        // A null convertView means the list view has no row to recycle. Inflating with the parent
        // but attachToRoot false keeps the parent's layout params and leaves attaching to the
        // ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_list_new, parent, false);
            holder = new ListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so findViewById is not repeated.
            holder = (ListViewHolder) convertView.getTag();
        }


        // Each position from 0 to 31 matches exactly one branch, and every position above 31
        // matches the last one, so a recycled row's old text is always overwritten. Example:
        // position 3 gets the same prefix as position 0, and position 7 gets the prefix that
        // starts at position 6.
        if (position == 0) {
            holder.tv_name.setText("九号地块-" + data.get(position).OrgName);
        }
        if (position == 1) {
            holder.tv_name.setText("九号地块-" + data.get(position).OrgName);
        }
        if (position == 2) {
            holder.tv_name.setText("九号地块-" + data.get(position).OrgName);
        }
        if (position == 3) {
            holder.tv_name.setText("九号地块-" + data.get(position).OrgName);
        }
        if (position == 4) {
            holder.tv_name.setText("九号地块-" + data.get(position).OrgName);
        }
        if (position == 5) {
            holder.tv_name.setText("市民中心景观-" + data.get(position).OrgName);
        }
        if (position == 6) {
            holder.tv_name.setText("十万亩苗景兼用林-" + data.get(position).OrgName);
        }
        if (position == 7) {
            holder.tv_name.setText("十万亩苗景兼用林-" + data.get(position).OrgName);
        }
        if (position == 8) {
            holder.tv_name.setText("十万亩苗景兼用林-" + data.get(position).OrgName);
        }
        if (position == 9) {
            holder.tv_name.setText("十万亩苗景兼用林-" + data.get(position).OrgName);
        }
        if (position == 10) {
            holder.tv_name.setText("十万亩苗景兼用林-" + data.get(position).OrgName);
        }
        if (position == 11) {
            holder.tv_name.setText("十万亩苗景兼用林-" + data.get(position).OrgName);
        }
        if (position == 12) {
            holder.tv_name.setText("2018年秋季造林-" + data.get(position).OrgName);
        }
        if (position == 13) {
            holder.tv_name.setText("2018年秋季造林-" + data.get(position).OrgName);
        }
        if (position == 14) {
            holder.tv_name.setText("2018年秋季造林-" + data.get(position).OrgName);
        }
        if (position == 15) {
            holder.tv_name.setText("2018年秋季造林-" + data.get(position).OrgName);
        }
        if (position == 16) {
            holder.tv_name.setText("2018年秋季造林-" + data.get(position).OrgName);
        }
        if (position == 17) {
            holder.tv_name.setText("2018年秋季造林-" + data.get(position).OrgName);
        }
        if (position == 18) {
            holder.tv_name.setText("2019年春季造林-" + data.get(position).OrgName);
        }
        if (position == 19) {
            holder.tv_name.setText("2019年春季造林-" + data.get(position).OrgName);
        }
        if (position == 20) {
            holder.tv_name.setText("2019年春季造林-" + data.get(position).OrgName);
        }
        if (position == 21) {
            holder.tv_name.setText("2019年春季造林-" + data.get(position).OrgName);
        }
        if (position == 22) {
            holder.tv_name.setText("2019年春季造林-" + data.get(position).OrgName);
        }
        if (position == 23) {
            holder.tv_name.setText("2019年春季造林-" + data.get(position).OrgName);
        }
        if (position == 24) {
            holder.tv_name.setText("2019年春季造林-" + data.get(position).OrgName);
        }
        if (position == 25) {
            holder.tv_name.setText("2019年春季造林-" + data.get(position).OrgName);
        }
        if (position == 26) {
            holder.tv_name.setText("2019年春季造林-" + data.get(position).OrgName);
        }
        if (position == 27) {
            holder.tv_name.setText("2019年春季造林-" + data.get(position).OrgName);
        }
        if (position == 28) {
            holder.tv_name.setText("2019年春季造林-" + data.get(position).OrgName);
        }
        if (position == 29) {
            holder.tv_name.setText("雄安城乡管理服务中心-" + data.get(position).OrgName);
        }
        if (position == 30) {
            holder.tv_name.setText("截洪渠景观-" + data.get(position).OrgName);
        }
        if (position == 31) {
            holder.tv_name.setText("市民中心景观-" + data.get(position).OrgName);
        }
        // Records past the 32 prefixed positions show their OrgName with no prefix.
        if (position > 31) {
            holder.tv_name.setText(data.get(position).OrgName);
        }


        return convertView;
    }


    /**
     * Caches the tv_name lookup once per inflated row.
     */
    class ListViewHolder {
        TextView tv_name;

        public ListViewHolder(View itemView) {
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
