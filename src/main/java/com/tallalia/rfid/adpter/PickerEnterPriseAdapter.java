/*
 * Supplies picker rows for a RecyclerView from a list of strings, using the same row layout and
 * click handling as the role picker. Only the first two rows get a person icon. A row click
 * reports the position stored in the row's tag to the registered listener, and a click on the text
 * scrolls the given RecyclerView to that row. swapData replaces the list and redraws all rows.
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

public class PickerEnterPriseAdapter extends RecyclerView.Adapter<PickerEnterPriseAdapter.RoleVH> implements View.OnClickListener {

    private Context context;
    private List<String> dataList;
    private RecyclerView recyclerView;
    private PickerEnterPriseAdapter.OnItemClickListener mItemClickListener;

    public PickerEnterPriseAdapter(Context context, List<String> dataList, RecyclerView recyclerView) {
        this.context = context;
        this.dataList = dataList;
        this.recyclerView = recyclerView;
    }

    @Override
    public RoleVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_role_picker_item, parent, false);
        // One handler, the adapter, serves every row and reads the row's tag to find its position.
        view.setOnClickListener(this);
        return new PickerEnterPriseAdapter.RoleVH(view);
    }

    @Override
    public void onBindViewHolder(PickerEnterPriseAdapter.RoleVH roleVH, final int position) {

        // Only positions 0 and 1 set an icon. Any later position keeps the image left in the
        // recycled holder or the layout's default.
        switch (position) {
            case 0:
                roleVH.pickerImg.setImageResource(R.mipmap.icon_person_4);
                break;
            case 1:
                roleVH.pickerImg.setImageResource(R.mipmap.icon_person_0);
                break;
            default:
                break;
        }

        roleVH.pickerTxt.setText(dataList.get(position));
        // The listener captures this bind's position, and each bind replaces the one from the
        // holder's earlier use. Clicks on the text scroll rather than reaching the row handler.
        roleVH.pickerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null RecyclerView, clicking the text has no effect.
                if (null != recyclerView) {
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        });

        // Hides empty entries and shows the rest, so a reused holder is made visible again.
        if (dataList.get(position).length() == 0) {
            roleVH.pickerImg.setVisibility(View.GONE);
            roleVH.pickerTxt.setVisibility(View.GONE);
        } else {
            roleVH.pickerImg.setVisibility(View.VISIBLE);
            roleVH.pickerTxt.setVisibility(View.VISIBLE);
        }

        // Read back by onClick; the int cast unboxes the stored Integer.
        roleVH.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void swapData(List<String> newData) {
        // The list is replaced by reference and every row is redrawn.
        dataList = newData;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Without a listener from setItemClickListener, row clicks are dropped.
        if (null != mItemClickListener) {
            mItemClickListener.onItemClick((int) view.getTag());
        }
    }

    public void setItemClickListener(PickerEnterPriseAdapter.OnItemClickListener itemClickListener) {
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
