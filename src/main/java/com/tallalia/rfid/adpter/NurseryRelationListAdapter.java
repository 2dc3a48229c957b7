/*
 * Shows NurseryList records as item_check_name_list rows with a name and a check box, and keeps
 * the checked state outside the views in a SparseBooleanArray keyed by list index. getView copies
 * that state into each recycled row's box and writes changes back through the change listener; a
 * tap anywhere on the row toggles the box. The two selection getters walk the whole list and
 * consult the same array, so they can be called at any time after the user picks.
 */
package com.tallalia.rfid.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.util.SparseBooleanArray;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.NurseryList;

import java.util.ArrayList;
import java.util.List;

/**
 * Nursery bases to bind to a supplier, several at a time.
 * Each row has a check box; getSelectedCheckBoxName and getSelectedID give the names and IDs of
 * the checked rows, in list order.
 */
public class NurseryRelationListAdapter extends BaseAdapter {
    private List<NurseryList> data;
    Context context;
    /**
     * Keyed by position, not by record, so if the list is reordered or items removed the marks
     * stay at their old indices.
     */
    private SparseBooleanArray checked = new SparseBooleanArray();

    public NurseryRelationListAdapter(List<NurseryList> data, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check_name_list, parent, false);
            viewHolder = new ListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(data.get(position).getNurseryName());
        // The listener is set after the state, so a recycled row does not change another row.
        viewHolder.cb_select.setOnCheckedChangeListener(null);
        // A row that was checked for an earlier position is cleared here when isChecked gives
        // false for the new one.
        viewHolder.cb_select.setChecked(isChecked(position));
        viewHolder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The final position captured here is the row's current one, since a new listener
                // replaces the old on every bind.
                setChecked(position, isChecked);
            }
        });
        final CheckBox checkBox = viewHolder.cb_select;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle fires the box's change listener, so a row tap is recorded through
                // setChecked just like a tap on the box itself.
                checkBox.toggle();
            }
        });
        return convertView;
    }

    private boolean isChecked(int position) {
        // SparseBooleanArray.get returns false for a position never set, so untouched rows count
        // as unchecked.
        return checked.get(position);
    }

    private void setChecked(int position, boolean isChecked) {
        checked.put(position, isChecked);
    }

    /**
     * Names of the checked rows, separated by ",".
     */
    public StringBuilder getSelectedCheckBoxName() {
        StringBuilder names = new StringBuilder();
        // Example: names A, B, C with positions 0 and 2 checked give "A,C"; with nothing checked
        // the builder is empty.
        for (int i = 0; i < data.size(); i++) {
            if (isChecked(i)) {
                // A comma goes in only before the second and later names, so there is no leading
                // or trailing separator.
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(data.get(i).getNurseryName());
            }
        }
        return names;
    }

    /**
     * IDs of the checked rows.
     */
    public ArrayList<String> getSelectedID() {
        ArrayList<String> ids = new ArrayList<String>();
        // IDs come in the same order as the names from getSelectedCheckBoxName; an empty list
        // means nothing is checked.
        for (int i = 0; i < data.size(); i++) {
            if (isChecked(i)) {
                ids.add(data.get(i).getID());
            }
        }
        return ids;
    }

    class ListViewHolder {
        CheckBox cb_select;
        TextView tv_name;

        public ListViewHolder(View view) {
            cb_select = (CheckBox) view.findViewById(R.id.cb_select);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
