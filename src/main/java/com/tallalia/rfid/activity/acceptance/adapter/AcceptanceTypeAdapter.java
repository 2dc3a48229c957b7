/*
 * Builds one row per AcceptanceTypeBean for the acceptance workflow. Each row gets a title from
 * its check type and the supervisor's full name, and its status decides which of four panels
 * (apply, waiting, finished, returned) is shown. On every bind, the row's action TextViews are
 * handed to an AcceptanceListener, so the host screen can attach handlers using the row's
 * position, check type and ID. setListener must be called before the list is first drawn, because
 * getView calls the listener for every row without checking it.
 */
package com.tallalia.rfid.activity.acceptance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceTypeBean;

import java.util.List;

public class AcceptanceTypeAdapter extends BaseAdapter {
    List<AcceptanceTypeBean> data;
    Context context;
    /**
     * Set only through setListener; getView dereferences it for every row.
     */
    AcceptanceListener listener;

    public AcceptanceTypeAdapter(List<AcceptanceTypeBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        AcceptanceTypeHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_acceptance_type, viewGroup, false);
            holder = new AcceptanceTypeHolder(view);
            view.setTag(holder);
        } else {
            holder = (AcceptanceTypeHolder) view.getTag();
        }
        // Called on every bind, not only when the row is created, so a recycled row's buttons are
        // rebound to the current item. The argument orders differ: finishEvent takes the check
        // type before the ID, applyEvent takes the ID before the check type, and backEvent
        // receives the ID as both its third and fifth argument.
        listener.finishEvent(holder.tv_finish, i, data.get(i).getCheckType(), data.get(i).getID());
        listener.applyEvent(holder.tv_apply, i, data.get(i).getID(), data.get(i).getCheckType());
        listener.backEvent(holder.tv_back, i, data.get(i).getID(), data.get(i).getCheckType(), data.get(i).getID());
        // Empty when the item has no supervisor object.
        holder.tvSupervisorName.setText(data.get(i).getSupervisorObj() != null ? data.get(i).getSupervisorObj().getFull_Name() + "" : "");

        // Status picks the panel: 0 shows apply, 1 or 4 shows waiting, 2 shows finished and 3
        // shows returned. Any other status changes no panel visibility.
        if (data.get(i).getStatus() == 0) {
            holder.ll_apply.setVisibility(View.VISIBLE);
            holder.ll_wait.setVisibility(View.GONE);
            holder.ll_back.setVisibility(View.GONE);
            holder.ll__finish.setVisibility(View.GONE);
        }
        if (data.get(i).getStatus() == 1 || data.get(i).getStatus() == 4) {
            holder.ll_apply.setVisibility(View.GONE);
            holder.ll_wait.setVisibility(View.VISIBLE);
            holder.ll_back.setVisibility(View.GONE);
            holder.ll__finish.setVisibility(View.GONE);
        }
        if (data.get(i).getStatus() == 2) {
            holder.ll_apply.setVisibility(View.GONE);
            holder.ll_wait.setVisibility(View.GONE);
            holder.ll_back.setVisibility(View.GONE);
            holder.ll__finish.setVisibility(View.VISIBLE);
        }
        if (data.get(i).getStatus() == 3) {
            holder.ll_apply.setVisibility(View.GONE);
            holder.ll_wait.setVisibility(View.GONE);
            holder.ll_back.setVisibility(View.VISIBLE);
            holder.ll__finish.setVisibility(View.GONE);
        }
        // Check type 10 overrides the choice above. Only the finished panel (status 2) or the
        // returned panel (status 3) can show, and statuses such as 0, 1 or 4 hide all four panels,
        // so this type never offers apply and never shows waiting.
        if (data.get(i).getCheckType() == 10) {
            if (data.get(i).getStatus() == 2) {
                holder.ll_apply.setVisibility(View.GONE);
                holder.ll_wait.setVisibility(View.GONE);
                holder.ll_back.setVisibility(View.GONE);
                holder.ll__finish.setVisibility(View.VISIBLE);
            } else if (data.get(i).getStatus() == 3) {
                holder.ll_apply.setVisibility(View.GONE);
                holder.ll_wait.setVisibility(View.GONE);
                holder.ll_back.setVisibility(View.VISIBLE);
                holder.ll__finish.setVisibility(View.GONE);
            } else {
                holder.ll_apply.setVisibility(View.GONE);
                holder.ll_wait.setVisibility(View.GONE);
                holder.ll_back.setVisibility(View.GONE);
                holder.ll__finish.setVisibility(View.GONE);
            }
        }
        // Check types 1 to 11 each map to a fixed title; any other type leaves tv_name with
        // whatever text it already had.
        if (data.get(i).getCheckType() == 1) {
            holder.tv_name.setText("土地整理验收");
        }
        if (data.get(i).getCheckType() == 2) {
            holder.tv_name.setText("放样点穴验收");
        }
        if (data.get(i).getCheckType() == 3) {
            holder.tv_name.setText("挖穴验收");
        }
        if (data.get(i).getCheckType() == 4) {
            holder.tv_name.setText("苗木质量验收");
        }
        if (data.get(i).getCheckType() == 5) {
            holder.tv_name.setText("土球质量验收");
        }
        if (data.get(i).getCheckType() == 6) {
            holder.tv_name.setText("苗木栽植验收");
        }
        if (data.get(i).getCheckType() == 7) {
            holder.tv_name.setText("苗木支架验收");
        }
        if (data.get(i).getCheckType() == 8) {
            holder.tv_name.setText("苗木浇水验收");
        }
        if (data.get(i).getCheckType() == 9) {
            holder.tv_name.setText("大数据验收");
        }
        if (data.get(i).getCheckType() == 10) {
            holder.tv_name.setText("造林面积验收");
        }
        if (data.get(i).getCheckType() == 11) {
            holder.tv_name.setText("合格率总体验收");
        }

        return view;
    }

    /**
     * Looks up each child view once per inflated row, so binding only reads these fields.
     */
    class AcceptanceTypeHolder {
        TextView tvSupervisorName;
        LinearLayout ll__finish, ll_apply, ll_back, ll_wait;
        TextView tv_apply, tv_back, tv_finish, tv_wait;
        TextView tv_name;

        public AcceptanceTypeHolder(View view) {
            ll__finish = view.findViewById(R.id.ll_finish);
            ll_apply = view.findViewById(R.id.ll_apply);
            ll_back = view.findViewById(R.id.ll_back);
            ll_wait = view.findViewById(R.id.ll_wait);
            tv_name = view.findViewById(R.id.tv_name);
            tvSupervisorName = view.findViewById(R.id.tv_supervisor_name);
            tv_apply = view.findViewById(R.id.tv_apply);
            tv_back = view.findViewById(R.id.tv_back);
            tv_finish = view.findViewById(R.id.tv_finish);
            tv_wait = view.findViewById(R.id.tv_wait);
        }
    }

    public void setListener(AcceptanceListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to wire up a row's buttons. Each method receives the TextView to
     * attach to, plus the row's position, check type and ID.
     */
    public interface AcceptanceListener {
        void finishEvent(TextView tv_finish, int position, int checkType, String qualityID);

        void applyEvent(TextView tv_apply, int position, String qualityID, int checkType);

        void backEvent(TextView tvBack, int i, String s, int checkType, String qualityID);
    }
}
