/*
 * Shows one tree's record in three swipeable tabs (tree info, transplant info and approval flows)
 * under a sampling summary header. onCreate reads the "ReInput" and "View" intent flags and the
 * tree code, builds the three fragments from them and binds them to the tab strip through the
 * pager. The fragments call back through NurseryActionInterface: findMasterInfo fetches sampling
 * counts over HTTP into the header, setTree shows the remark, and getTreeFlowsFragment hands out
 * the flows fragment. Activity results, including the QR scan started from the read button, are
 * passed on to the fragments of the tab that is showing.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.fragment.TreeFlowsFragment;
import com.tallalia.rfid.activity.fragment.TreeInfoFragment;
import com.tallalia.rfid.activity.move.TreeMoveInfoFragment;
import com.tallalia.rfid.adpter.TreePagerAdapter;
import com.tallalia.rfid.interfacer.NurseryActionInterface;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tree_master)
public class TreeMasterActivity extends AppCompatBaseActivity implements NurseryActionInterface {

    @ViewInject(R.id.btn_agree)
    Button btn_agree;
    @ViewInject(R.id.btn_disagree)
    Button btn_disagree;

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;

    @ViewInject(R.id.tabs)
    TabLayout mTabLayout = null;

    @ViewInject(R.id.tab_viewpager)
    ViewPager viewPager;

    @ViewInject(R.id.master_info)
    TextView master_info;
    @ViewInject(R.id.master_info_ex)
    TextView master_info_ex;


    private List<Fragment> mFragmentArrays = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags default to false when the extra is absent; in that case the scan button stays
        // and the title comes from the layout.
        initView(getIntent().getBooleanExtra("ReInput", false), getIntent().getBooleanExtra("View", false));
        // Placeholder zeros fill the sampling summary until the request made in findMasterInfo
        // returns.
        master_info.setText(String.format(getResources().getString(R.string.master_info), 0, 0, 0));
    }
    /**
     * Needs initView to have run first, since it uses treeMasterInfo; it asks the info fragment to
     * run its lookup again and returns the pager to the first tab.
     */
    public void reInnitView() {
        treeMasterInfo.findSupperResult();
        viewPager.setCurrentItem(0);
    }

    /**
     * Created in initView and null before it; onActivityResult, reInnitView and
     * getTreeFlowsFragment all rely on these references.
     */
    TreeInfoFragment treeMasterInfo;
    TreeFlowsFragment treeFlows;
    TreeMoveInfoFragment treeMoveInfo;

    private void initView(boolean reInput, boolean view) {
        // "View" takes precedence over "ReInput" when both are set; either one hides the scan
        // button and replaces the title.
        if(view) {
            findViewById(R.id.btn_readline).setVisibility(View.GONE);
            lbl_title.setText("树木详细");
        } else if(reInput) {
            findViewById(R.id.btn_readline).setVisibility(View.GONE);
            lbl_title.setText("现场测量");
        }
        mTabTitles.add("树木信息");
        mTabTitles.add("栽植信息");
        mTabTitles.add("审批流程");
        // The tree code comes from the serialized "tree" extra, is overridden by an "sxm" string
        // extra when one is present, and stays empty when neither is given.
        String zzbm = "";
        if (getIntent().getSerializableExtra("tree") != null) {
            zzbm = ((TreeRequest) getIntent().getSerializableExtra("tree")).getZZBM();
        }
        if (getIntent() != null && getIntent().hasExtra("sxm")) {
            zzbm = getIntent().getStringExtra("sxm");
        }
        treeMasterInfo = TreeInfoFragment.newInstance(reInput, view, zzbm);
        treeFlows = TreeFlowsFragment.newInstance(reInput, view);
        treeMoveInfo = TreeMoveInfoFragment.newInstance(reInput, view, zzbm);
        // Pager positions 0, 1 and 2 hold the info, transplant and flows fragments in this order,
        // so the jump to item 2 below lands on the flows.
        mFragmentArrays.add(treeMasterInfo);
        mFragmentArrays.add(treeMoveInfo);
        mFragmentArrays.add(treeFlows);

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        TreePagerAdapter pagerAdapter = new TreePagerAdapter(getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        viewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(viewPager);
        // 强制退回 from the home menu opens on the flows, which send the return
        if (getIntent().hasExtra("treeback"))
            viewPager.setCurrentItem(2);
    }

    @Event(value = R.id.btn_readline, type = View.OnClickListener.class)
    private void onReadRQ(View view) {
        // Scans QR formats only, with camera 0, through MipCaptureActivity; the result arrives in
        // onActivityResult and is forwarded like any other result.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .setCaptureActivity(MipCaptureActivity.class)
                .initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The results of the fragments' own requests (RTK location) go to them here.
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is RESULT_CANCELED, so cancelled scans are dropped; results are forwarded
        // to the tab showing: the first tab's info and flows, or the transplant tab.
        if (resultCode != 0 && viewPager.getCurrentItem() == 0) {
            // On the first tab both the info and the flows fragment receive every non-cancelled
            // result, including requests the other one started, so each has to tell its own apart
            // by requestCode.
            treeMasterInfo.onActivityResult(requestCode, resultCode, data);
            treeFlows.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode != 0 && viewPager.getCurrentItem() == 1) {
            treeMoveInfo.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public TreeFlowsFragment getTreeFlowsFragment() {
        return treeFlows;
    }

    @Override
    public void findMasterInfo(String no, String bd) {
        // no must not be null; an empty number hides the summary instead of making a request.
        if (no.length() == 0) {
            master_info.setVisibility(View.GONE);
        } else {
            master_info.setVisibility(View.VISIBLE);
            Map<String, String> maps = new HashMap<>();
            maps.put("section", bd);
            maps.put("no", no);
            XUtil.Get("http://203.0.113.10/tree/samplingstat", maps, new SmartCallBack<JSONObject>() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    if (result != null) {
                        try {
                            int num = result.getInt("Num");
                            int samplingNum = result.getInt("SamplingNum");
                            // Adding 0.0 forces floating-point division before the truncating
                            // cast: Num 40 and SamplingNum 6 give 6.0 / 40 * 100 = 15.
                            int per = (int) (((samplingNum + 0.0) / num) * 100);
                            master_info.setText(String.format(getResources().getString(R.string.master_info), num, samplingNum, per));
                        } catch (Exception e) {
                        }
                    } else {
                        // A null body shows the no-record text, while a body lacking either key is
                        // swallowed by the catch and leaves the previous text.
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
    }

    @Override
    public void setTree(TreeRequest tree) {
        // A null remark and an empty one both hide the line.
        if (tree.getRemark() != null && tree.getRemark().length() > 0) {
            master_info_ex.setVisibility(View.VISIBLE);
            master_info_ex.setText("备注：" + tree.getRemark());
        } else {
            master_info_ex.setVisibility(View.GONE);
        }
    }

}
