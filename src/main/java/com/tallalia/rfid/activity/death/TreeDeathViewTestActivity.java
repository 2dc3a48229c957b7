/*
 * Shows one tree's record in a two-page pager, with tree information first and the approval flow
 * second. A tree code from the "SXM" extra is handed to the information page; without it, a QR
 * scan opens immediately and its result is forwarded to that page. Through NurseryActionInterface
 * the information page triggers findMasterInfo, which loads sampling counts and a percentage into
 * the header, and setTree, which toggles the remark line. Here a cancelled scan closes the screen
 * whenever no tree has been displayed yet, even if a code arrived through the extra.
 */
package com.tallalia.rfid.activity.death;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.MipCaptureActivity;
import com.tallalia.rfid.activity.fragment.TreeFlowsFragment;
import com.tallalia.rfid.activity.fragment.TreeInfoFragment;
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

@ContentView(R.layout.activity_tree_death_view)
public class TreeDeathViewTestActivity extends AppCompatBaseActivity implements NurseryActionInterface {

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.tab_viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.tabs)
    TabLayout mTabLayout = null;
    TreeInfoFragment treeMasterInfo;
    TreeFlowsFragment treeFlows;
    @ViewInject(R.id.master_info)
    TextView master_info;
    @ViewInject(R.id.master_info_ex)
    TextView master_info_ex;

    /**
     * Page list whose order fixes the pager indices: 0 is information and 1 is flows, which
     * onActivityResult depends on.
     */
    private List<Fragment> mFragmentArrays = new ArrayList<>();
    /**
     * Titles paired by index with the page list above.
     */
    private List<String> mTabTitles = new ArrayList<>();
    /**
     * Becomes true in findMasterInfo and is the only condition that keeps the screen open after a
     * cancelled scan.
     */
    private boolean treeShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(false,true);

        // Shows zero counts and a zero percentage until findMasterInfo's reply arrives.
        master_info.setText(String.format(getResources().getString(R.string.master_info), 0,0,0));

        // Without a supplied code there is nothing to show, so scanning starts right away.
        if(!getIntent().hasExtra("SXM")) {
            onReadRQ(null);
        }
    }

    private void initView(boolean reInput,boolean view) {

        mTabTitles.add("树木信息");
        mTabTitles.add("审批流程");

        // An empty code tells the information page to wait for a scan instead of showing a
        // supplied tree.
        if(getIntent().hasExtra("SXM")){
            this.treeMasterInfo =  TreeInfoFragment.newInstance(reInput,view, true,getIntent().getStringExtra("SXM"));
        }else {
            this.treeMasterInfo =  TreeInfoFragment.newInstance(reInput,view, true,"");
        }
        treeFlows = TreeFlowsFragment.newInstance(reInput,view);

        mFragmentArrays.add(treeMasterInfo);
        mFragmentArrays.add(treeFlows);

        for (int i = 0; i < 3; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        TreePagerAdapter pagerAdapter = new TreePagerAdapter(getSupportFragmentManager(),
                mFragmentArrays, mTabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Ties tab selection and page swipes together.
        mTabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Bound to the floating button and also called from onCreate. The scan runs as an activity for
     * result and returns through onActivityResult, reading QR codes only with the first camera,
     * beeping, keeping no image, leaving orientation free and using MipCaptureActivity for its
     * screen.
     */
    @Event(value = R.id.fab,type = View.OnClickListener.class)
    private void onReadRQ(View view){
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(false);
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(MipCaptureActivity.class);
        integrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 is RESULT_CANCELED, for example when the scan is backed out of. The
        // screen closes only when it has no tree to show.
        if(resultCode==0){
            if(!treeShown) {
                this.finish();
            }
        }else {

            // Only the information page receives successful results, and only while it is the
            // visible page.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    treeMasterInfo.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public TreeFlowsFragment getTreeFlowsFragment() {
        // Returns the flows page built in initView, so the pages can reach it.
        return this.treeFlows;
    }

    @Override
    public void findMasterInfo(String no,String bd) {
        // The info page calls this once it shows a tree.
        treeShown = true;
        Map<String,String> maps = new HashMap<>();
        maps.put("no",no);
        maps.put("section",bd);
        // The maps of "no" and "section" is sent as the parameters.
        XUtil.Get("http://203.0.113.10/tree/samplingstat", maps, new SmartCallBack<JSONObject>(){

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                if(result!=null){
                    // A missing or non-integer key makes getInt throw; the exception is swallowed
                    // and the header is left as it was.
                    try {
                        int num = result.getInt("Num");
                        int samplingNum = result.getInt("SamplingNum");
                        // The 0.0 forces a double division and the cast truncates, so Num 8 with
                        // SamplingNum 3 gives 37, and Num 20 with SamplingNum 20 gives 100.
                        int per =(int)( ((samplingNum + 0.0) / (double) num) * 100);
                        master_info.setText(String.format(getResources().getString(R.string.master_info),result.getInt("Num"),result.getInt("SamplingNum"),per));


                    }catch (Exception ex){

                    }

                }else {
                    // With no reply object, the header shows a no-record message instead of
                    // counts.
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
        // A non-empty remark is shown with a label prefix. Null or empty hides the line entirely
        // with GONE.
        String remark = tree.getRemark();
        if(remark!=null&&remark.length()>0){
            master_info_ex.setVisibility(View.VISIBLE);
            master_info_ex.setText("备注："+remark);
        }else {
            master_info_ex.setVisibility(View.GONE);
        }
    }
}
