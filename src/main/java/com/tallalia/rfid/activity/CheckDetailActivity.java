/*
 * Shows one construction sampling, passed as the "CONSTRCT" extra, in two tabs: its tree data and
 * its approval flow, each fragment built from that same object. The activity makes no requests
 * itself; it only wires the two fragments to the tabs through the pager.
 */
package com.tallalia.rfid.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.fragment.CheckTreeFragment;
import com.tallalia.rfid.activity.fragment.NurseryFlowsFragment;
import com.tallalia.rfid.adpter.TreePagerAdapter;
import com.tallalia.rfid.model.ConstructSampling;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_check_detail)
public class CheckDetailActivity extends AppCompatBaseActivity {

    @ViewInject(R.id.tab_viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.tabs)
    TabLayout mTabLayout = null;
    CheckTreeFragment checkTreeFragment;
    NurseryFlowsFragment nurseryFlowsFragment;
    private ConstructSampling construct;

    private List<Fragment> mFragmentArrays = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key is spelled CONSTRCT; a sender using any other key leaves construct null.
        construct = (ConstructSampling) getIntent().getSerializableExtra("CONSTRCT");
        initView();
    }

    private void initView()
    {
        // Parallel lists: the title at index i labels the fragment at index i, so both must be
        // filled in the same order.
        mTabTitles.add("苗木信息");
        mTabTitles.add("审批流程");
        checkTreeFragment = CheckTreeFragment.newInstance(construct);
        nurseryFlowsFragment = NurseryFlowsFragment.newInstance(construct);
        mFragmentArrays.add(checkTreeFragment);
        mFragmentArrays.add(nurseryFlowsFragment);

        // setupWithViewPager below rebuilds the tabs from the adapter's pages, so the tab strip
        // ends up matching the two fragments.
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());

        TreePagerAdapter pagerAdapter = new TreePagerAdapter(getSupportFragmentManager(),mFragmentArrays,mTabTitles);
        viewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(viewPager); //建立联系
    }
}
