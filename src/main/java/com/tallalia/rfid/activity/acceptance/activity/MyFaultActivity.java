/*
 * Hosts three fault-list fragments as swipeable pages under a tab bar. initView adds the tab
 * titles and the fragments in matching order (awaiting review, awaiting rectification, completed).
 * It hands both lists to an AcceptancePagerAdapter and links the TabLayout to the ViewPager.
 */
package com.tallalia.rfid.activity.acceptance.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.acceptance.adapter.AcceptancePagerAdapter;
import com.tallalia.rfid.activity.acceptance.fragment.FaultChangeSuccessFragment;
import com.tallalia.rfid.activity.acceptance.fragment.FaultWaitChangeFragment;
import com.tallalia.rfid.activity.acceptance.fragment.FaultWaitCheckFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//我的故障

@ContentView(R.layout.activity_my_fault)

public class MyFaultActivity extends AppCompatBaseActivity {

    @ViewInject(R.id.btn_readline)
    ImageButton imgNote;
    @ViewInject(R.id.lbl_title)
    TextView lbl_title;

    @ViewInject(R.id.tab_viewpager)
    ViewPager viewPager;

    @ViewInject(R.id.tabs)
    TabLayout mTabLayout = null;
    private List<Fragment> mFragmentArrays=new ArrayList<>();
    private List<String> mTabTitles=new ArrayList<>();

    FaultWaitCheckFragment faultWaitCheckFragment;
    FaultWaitChangeFragment faultWaitChangeFragment;
    FaultChangeSuccessFragment faultChangeSuccessFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        initView();
    }

    private void initView() {
        //初始化TabLayout的title
        mTabTitles.add("待审核");
        // Titles are matched to fragments by position, so a new tab needs its title and its
        // fragment added at the same index.
        mTabTitles.add("待整改");
        mTabTitles.add("已完成");

        faultChangeSuccessFragment = faultChangeSuccessFragment.newInstance();
        faultWaitChangeFragment = faultWaitChangeFragment.newInstance();
        faultWaitCheckFragment = faultWaitCheckFragment.newInstance();

        // This order sets the page order, and it must match the title order above.
        mFragmentArrays.add(faultWaitCheckFragment);
        mFragmentArrays.add(faultWaitChangeFragment);
        mFragmentArrays.add(faultChangeSuccessFragment);

        AcceptancePagerAdapter pagerAdapter=new AcceptancePagerAdapter(getSupportFragmentManager(),mFragmentArrays,mTabTitles);

        // A limit of 3 covers the two other pages, so all three fragments stay alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        mTabLayout.setupWithViewPager(viewPager);
    }

}
