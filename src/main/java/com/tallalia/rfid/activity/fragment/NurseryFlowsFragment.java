/*
 * Shows the review history of one ConstructSampling record as a list of up to two steps.
 * newInstance stores the record in the fragment arguments, onCreate reads it back into a field,
 * and appandChild wraps that field in a NurseryFlowAdapter bound to lvTree. The adapter therefore
 * needs onCreate to have run first. It derives both its row count and each row's text from that
 * one shared record.
 */
package com.tallalia.rfid.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.ConstructSampling;
import com.tallalia.rfid.view.ExListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.fragment_nursery_flows)
public class NurseryFlowsFragment extends BaseFragment {

    /**
     * Passing the record through the arguments Bundle lets the fragment get it back when Android
     * recreates the fragment.
     */
    public static NurseryFlowsFragment newInstance(ConstructSampling constructSampling){
        NurseryFlowsFragment fragment = new NurseryFlowsFragment();
        Bundle args = new Bundle();
        args.putSerializable("constructSampling", constructSampling);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        constructSampling = (ConstructSampling) getArguments().getSerializable("constructSampling");
    }

    @ViewInject(R.id.lvTree)
    ExListView lvTree;
    NurseryFlowAdapter adapter;
    ConstructSampling constructSampling;

    @Override
    public void appandChild(View view)  {
        adapter = new NurseryFlowAdapter(getLayoutInflater(),constructSampling);
        lvTree.setAdapter(adapter);
    }


    class NurseryFlowAdapter extends BaseAdapter
    {
        private ConstructSampling constructSampling;
        private LayoutInflater lif;
        public NurseryFlowAdapter(LayoutInflater lif,ConstructSampling constructSampling)
        {
            this.constructSampling = constructSampling;
            this.lif = lif;
        }

        /**
         * There is one row for each recorded time. Both times null gives 0 rows, one set gives 1
         * row, and both set gives 2 rows.
         */
        @Override
        public int getCount() {
            int count=0;
            if(constructSampling.getCheckTime()!=null) count+=1;
            if(constructSampling.getSupervisorTime()!=null) count+=1;
            return count;
        }

        /**
         * Every position returns the same whole record, and every item id is 0.
         */
        @Override
        public Object getItem(int position) {
            return constructSampling;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewItem vi;
            // On first use the row is inflated and its three child views are cached in a ViewItem
            // tag. A recycled row reuses those references, and every field is rewritten below, so
            // no stale text remains.
            if(view==null)
            {
                view = lif.inflate(R.layout.view_treeflow_item,null);
                vi = new ViewItem();
                vi.tv_status = (TextView) view.findViewById(R.id.tv_status);
                vi.tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
                vi.et_info = (EditText) view.findViewById(R.id.et_info);
                view.setTag(vi);
            }
            else
            {
                vi = (ViewItem) view.getTag();
            }

            // The row is chosen by position alone. Position 0 always shows the construction
            // submission and the checker's name, and any later position shows the supervisor's
            // result.
            if(position==0)
            {
                vi.tv_status.setText("施工提交");
                vi.tv_createTime.setText(constructSampling.getCheckTime());
                // If there is no checker user, the field shows just ":".
                vi.et_info.setText((constructSampling.getCheckerUser()!=null?constructSampling.getCheckerUser().getFull_Name():"")+":");
            }
            else {
                // A status of 0 reads as unqualified (不合格), and any other value reads as
                // qualified.
                vi.tv_status.setText("监理"+(constructSampling.getStatus()==0?"不合格":"合格"));
                vi.tv_createTime.setText(constructSampling.getSupervisorTime());
                vi.et_info.setText((constructSampling.getSupervisorUser()!=null?constructSampling.getSupervisorUser().getFull_Name():"")+":"+constructSampling.getSupervisorInfo());
            }
            return view;
        }

        class ViewItem
        {
            private TextView tv_status;
            private TextView tv_createTime;
            private EditText et_info;
        }
    }
}
