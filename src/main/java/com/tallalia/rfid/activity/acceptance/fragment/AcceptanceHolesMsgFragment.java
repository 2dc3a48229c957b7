/*
 * Fragment that takes an acceptance id from its host activity's intent, fetches that acceptance's
 * details, and shows the section number and tree type name of the first returned record.
 * appandChild runs initView before initData because the request sends the id that initView reads
 * and fills the list that initView creates. Each successful response clears that list and refills
 * it, so the list holds only the latest result.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceDetailsBean;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_acceptance_msg)
public class AcceptanceHolesMsgFragment extends BaseFragment {
    @ViewInject(R.id.tv_unit_name)
    TextView tv_unit_name;//建设单位
    @ViewInject(R.id.tv_construction)
    TextView tvConstruction;//选择施工人
    @ViewInject(R.id.tv_measure)
    TextView tvMeasure;//选择测量人
    @ViewInject(R.id.tv_project_name)
    TextView tvProjectName;   //课题组/单位
    @ViewInject(R.id.tv_project_manager)
    TextView tvProjectManager;//项目负责人
    @ViewInject(R.id.tv_section)
    TextView tvSection;//标段编号
    @ViewInject(R.id.tv_tree_type)
    TextView tvTreeType;//树种
    @ViewInject(R.id.tv_small_thin)
    TextView tvSmallThin;//小班

    /**
     * Read from the "acceptanceid" intent extra; it is concatenated with "" when sent, so a
     * missing extra is sent as the text "null".
     */
    String acceptanceid;
    /**
     * Created in initView and holds the latest details response; only element 0 is shown on
     * screen.
     */
    List<AcceptanceDetailsBean> acceptanceDetailsBeans;

    /**
     * Stays 0 unless the host intent carries a "status" extra.
     */
    private int typeStatus;

    /**
     * The argument bundle is empty; every input comes from the host activity's intent instead.
     */
    public static AcceptanceHolesMsgFragment newInstance() {

        Bundle args = new Bundle();

        AcceptanceHolesMsgFragment fragment = new AcceptanceHolesMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void appandChild(View view) {
        // initView must run first: it sets acceptanceid and creates the list that the request
        // callback clears and fills.
        initView();
        initData();
    }

    private void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("acceptanceid", acceptanceid + "");

        XUtil.Get("http://203.0.113.10/tree/acceptancedetails", maps, new SmartCallBack<List<AcceptanceDetailsBean>>() {
            @Override
            public void onSuccess(List<AcceptanceDetailsBean> result) {
                super.onSuccess(result);
                acceptanceDetailsBeans.clear();
                // An empty result leaves the list empty and the labels unchanged.
                if (result.size() > 0) {
                    acceptanceDetailsBeans.addAll(result);
                    //设置界面
                    tvSection.setText(acceptanceDetailsBeans.get(0).getSection());//标段编号
                    // The tree type comes from the nested tree type object of the first record,
                    // not from the intent.
                    tvTreeType.setText(acceptanceDetailsBeans.get(0).getTreeTypeObj().getTreeTypeName());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void initView() {
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("status")) {
            typeStatus = getActivity().getIntent().getIntExtra("status", -1);
        }

        acceptanceid = getActivity().getIntent().getStringExtra("acceptanceid");
        acceptanceDetailsBeans = new ArrayList<>();
    }
}
