/*
 * Fragment that inflates the total-message layout and injects its section, sub-compartment, unit
 * and project labels. appandChild calls initView and then initData, but both are empty, so the
 * labels keep the text defined in the layout.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.fragment.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_acceptance_total_msg)
public class AcceptanceTotalMsgFragment extends BaseFragment {

    @ViewInject(R.id.tv_section)
    TextView tvSection;
    @ViewInject(R.id.tv_small_thin)
    TextView tvSmallThin;
    @ViewInject(R.id.tv_unit_name)
    TextView tvUnitName;
    @ViewInject(R.id.tv_project_name)
    TextView tvProjectName;

    public static AcceptanceTotalMsgFragment newInstance() {

        Bundle args = new Bundle();

        AcceptanceTotalMsgFragment fragment = new AcceptanceTotalMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the initView-then-initData order of the other acceptance fragments; neither method
     * does anything yet.
     */
    @Override
    public void appandChild(View view) {
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
    }
}
