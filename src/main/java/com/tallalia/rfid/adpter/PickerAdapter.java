/*
 * Feeds a RecyclerView picker with a list of strings, one row per string with a person icon and
 * the text. A click on the row reports its position to the registered listener: onBindViewHolder
 * stores the position as the row's tag and onClick reads it back. A click on the text instead
 * scrolls the supplied RecyclerView to that row. swapData replaces the whole list and redraws it.
 */
package com.tallalia.rfid.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.rfid.R;

import java.util.List;

public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.RoleVH> implements View.OnClickListener {

    private Context context;
    private List<String> dataList;
    private RecyclerView recyclerView;
    private PickerAdapter.OnItemClickListener mItemClickListener;

    public PickerAdapter(Context context, List<String> dataList, RecyclerView recyclerView) {
        this.context = context;
        this.dataList = dataList;
        this.recyclerView = recyclerView;
    }

    @Override
    public RoleVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_role_picker_item, parent, false);
        // The adapter itself is the single click handler for all rows. It tells rows apart by the
        // tag set when binding.
        view.setOnClickListener(this);
        return new PickerAdapter.RoleVH(view);
    }

    @Override
    public void onBindViewHolder(PickerAdapter.RoleVH roleVH, final int position) {

        // Only positions 0 to 5 set an icon. Example: position 2 gets icon_person_1. Positions
        // above 5 fall to the default case and keep whatever image the recycled holder or the
        // layout already had.
        switch (position) {
            case 0:
                roleVH.pickerImg.setImageResource(R.mipmap.icon_person_4);
                break;
            case 1:
                roleVH.pickerImg.setImageResource(R.mipmap.icon_person_0);
                break;
            case 2:
                roleVH.pickerImg.setImageResource(R.mipmap.icon_person_1);
                break;
            case 3:
                roleVH.pickerImg.setImageResource(R.mipmap.icon_person_2);
                break;
            case 4:
                roleVH.pickerImg.setImageResource(R.mipmap.icon_person_3);
                break;
            case 5:
                roleVH.pickerImg.setImageResource(R.mipmap.icon_person_5);
                break;
            default:
                break;
        }

        roleVH.pickerTxt.setText(dataList.get(position));
        // Each bind installs a new listener that captures this bind's position, replacing the one
        // from the holder's previous use. Because the text has its own listener, a click on it
        // scrolls instead of reaching the row handler.
        roleVH.pickerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null RecyclerView from the constructor makes the text click do nothing.
                if (null != recyclerView) {
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        });

        // An empty string hides both the text and the icon; any other string shows them again
        // when the holder is reused.
        if (dataList.get(position).length() == 0) {
            roleVH.pickerImg.setVisibility(View.GONE);
            roleVH.pickerTxt.setVisibility(View.GONE);
        } else {
            roleVH.pickerImg.setVisibility(View.VISIBLE);
            roleVH.pickerTxt.setVisibility(View.VISIBLE);
        }

        // onClick reads this tag; the cast to int unboxes the stored Integer.
        roleVH.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Swaps in the new list by reference and redraws every row, since no finer change notification
     * is given.
     */
    public void swapData(List<String> newData) {
        dataList = newData;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Row clicks are ignored until setItemClickListener supplies a listener.
        if (null != mItemClickListener) {
            mItemClickListener.onItemClick((int) view.getTag());
        }
    }

    public void setItemClickListener(PickerAdapter.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class RoleVH extends RecyclerView.ViewHolder {
        TextView pickerTxt;
        ImageView pickerImg;

        public RoleVH(View itemView) {
            super(itemView);
            pickerTxt = (TextView) itemView.findViewById(R.id.tv_role);
            pickerImg = (ImageView) itemView.findViewById(R.id.img_view);
        }
    }

}
