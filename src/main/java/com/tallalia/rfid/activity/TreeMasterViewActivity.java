/*
 * Shows one tree's details across four tabs: nursery, tree information, approval flow and curing.
 * When the launching intent carries an "sxm" code, onCreate builds the pager and, 500 ms later,
 * asks three of the fragments to load that code. Without it, the screen opens the QR scanner at
 * once, and onActivityResult passes the decoded text to the nursery fragment. Through
 * NurseryActionInterface, the hosted code can fetch sampling statistics into the summary line,
 * show a tree's remark and reach the approval-flow fragment.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.fragment.NurseryFragment;
import com.tallalia.rfid.activity.fragment.TreeCuringFragment;
import com.tallalia.rfid.activity.fragment.TreeFlowsFragment;
import com.tallalia.rfid.activity.fragment.TreeInfoFragment;
import com.tallalia.rfid.adpter.TreePagerAdapter;
import com.tallalia.rfid.interfacer.NurseryActionInterface;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tree_master_view)
public class TreeMasterViewActivity extends AppCompatBaseActivity implements NurseryActionInterface {
    @ViewInject(R.id.btn_readline)
    ImageButton imgScan;
    @ViewInject(R.id.tab_viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.tabs)
    TabLayout mTabLayout = null;
    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.master_info)
    TextView master_info;
    @ViewInject(R.id.master_info_ex)
    TextView master_info_ex;
    /**
     * These four are assigned only in initView and stay null until it runs, so any code that reads
     * them must run after onCreate.
     */
    NurseryFragment nurseryFragment;
    TreeCuringFragment treeCuringFragment;
    TreeInfoFragment treeMasterInfo;
    TreeFlowsFragment treeFlows;
    /**
     * Kept index-aligned with mTabTitles, because the adapter pairs fragment i with title i; both
     * lists must be appended in the same order.
     */
    private List<Fragment> mFragmentArrays = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();
    /**
     * Tree code from the launching intent; it stays empty when the screen starts by scanning
     * instead.
     */
    String sxm = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("sxm")) {
            sxm = getIntent().getStringExtra("sxm");
            // The runnable reads the fragment fields, which initView assigns synchronously just
            // below, so they are set when it fires 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nurseryFragment.getData(sxm);
                    treeCuringFragment.getData(sxm);
                    treeMasterInfo.getData(sxm);
                }
            }, 500);
            initView(false, true);
            // The summary shows zero counts until findMasterInfo replaces it with server figures.
            master_info.setText(String.format(getResources().getString(R.string.master_info), 0, 0, 0));
        } else {
            initView(false, true);
            master_info.setText(String.format(getResources().getString(R.string.master_info), 0, 0, 0));
            // A null view is passed because the handler ignores it; with no code supplied, the
            // user must scan one, and cancelling closes the screen.
            onReadRQ(null);
        }
    }

    private void initView(boolean reInput, boolean view) {
        // In view mode the title is replaced and the scan button is hidden, so rescanning is only
        // possible from the else branch in onCreate.
        if (view) {
            lbl_title.setText("树木详细");
            imgScan.setVisibility(View.GONE);
        }
        mTabTitles.add("苗木信息");
        mTabTitles.add("树木信息");
        mTabTitles.add("审批流程");
        mTabTitles.add("养护信息");

        // The order here sets the tab order: nursery is page 0, which onActivityResult checks for.
        nurseryFragment = NurseryFragment.newInstance();
        treeMasterInfo = TreeInfoFragment.newInstance(reInput, view, "");
        treeFlows = TreeFlowsFragment.newInstance(reInput, view);
        treeCuringFragment = TreeCuringFragment.newInstance(reInput, view);

        mFragmentArrays.add(nurseryFragment);
        mFragmentArrays.add(treeMasterInfo);
        mFragmentArrays.add(treeFlows);
        mFragmentArrays.add(treeCuringFragment);
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        TreePagerAdapter pagerAdapter = new TreePagerAdapter(getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        // With a limit of 4 and only four pages, no page is ever destroyed, so the fragment fields
        // keep pointing at live fragments while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Bound by xUtils to the scan button's clicks; onCreate also calls it directly.
     */
    @Event(value = R.id.btn_readline, type = View.OnClickListener.class)
    private void onReadRQ(View view) {
        IntentIntegrator intentIntegrator = new IntentIntegrator(TreeMasterViewActivity.this);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .setCaptureActivity(MipCaptureActivity.class).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled result ends the activity, including a cancelled first scan, which leaves
        // the user nothing to show.
        if (resultCode == RESULT_CANCELED) {
            finish();
        } else {
            // Result forwarding to these two fragments happens only while the nursery tab, page 0,
            // is selected.
            if (viewPager.getCurrentItem() == 0) {
                treeMasterInfo.onActivityResult(requestCode, resultCode, data);
                treeCuringFragment.onActivityResult(requestCode, resultCode, data);
            }
            // ZXing returns null here when the request code is not its own scan code, so other
            // results end after the forwarding above.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getFormatName().equals("QR_CODE")) {
                    nurseryFragment.update(StringUtil.getUTF8(result.getContents()));
                }
            }
        }
    }


    @Override
    public TreeFlowsFragment getTreeFlowsFragment() {
        return treeFlows;
    }

    @Override
    public void findMasterInfo(String no, String bd) {
        // The "no" and "section" values are sent as query parameters.
        Map<String, String> maps = new HashMap<>();
        maps.put("no", no);
        maps.put("section", bd);
        XUtil.Get("http://203.0.113.10/tree/samplingstat", maps, new SmartCallBack<JSONObject>() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                if (result != null) {
                    try {
                        // A missing or non-integer key throws and is swallowed below, leaving the
                        // previous summary text unchanged.
                        int num = result.getInt("Num");
                        int samplingNum = result.getInt("SamplingNum");
                        // The ratio is computed in double and truncated; for example, 10 of 40
                        // gives 0.25 × 100, which is 25. With num 0, 0/0 is NaN and casts to 0,
                        // while n/0 is Infinity and casts to Integer.MAX_VALUE.
                        int per = (int) ((samplingNum + 0.0) / num * 100.0);
                        master_info.setText(String.format(getResources().getString(R.string.master_info), num, samplingNum, per));
                    } catch (Exception e) {
                    }
                } else {
                    master_info.setText("查无记录");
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

    @Override
    public void setTree(TreeRequest tree) {
        // The extra line is shown only for a non-empty remark; otherwise it is removed from the
        // layout, so a blank remark takes no space.
        if (tree.getRemark() != null && tree.getRemark().length() > 0) {
            master_info_ex.setVisibility(View.VISIBLE);
            master_info_ex.setText("备注：" + tree.getRemark());
        } else {
            master_info_ex.setVisibility(View.GONE);
        }

    }
}
