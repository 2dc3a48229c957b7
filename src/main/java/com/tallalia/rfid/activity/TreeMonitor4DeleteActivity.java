/*
 * Lets a user scan a tree's QR code, review its record and then clear its data on the server.
 * onCreate launches the scanner; a QR result shows the inherited loading dialog and fetches the
 * tree by its code. On success, initView builds a two-tab pager (tree info and approval flow) and
 * enables the delete button. Delete asks for confirmation, then sends a clear request tagged with
 * the current user's id, and closes the screen when the server reports code 1.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.fragment.TreeFlowsFragment;
import com.tallalia.rfid.adpter.TreePagerAdapter;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tree_monitor4_delete)
public class TreeMonitor4DeleteActivity extends AppCompatBaseActivity {
    @ViewInject(R.id.tab_viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.tabs)
    TabLayout mTabLayout = null;
    private List<Fragment> mFragmentArrays = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Holds the record from the last successful fetch; it is null until the server returns one.
     */
    TreeRequest request;
    int cheartype = 0;
    /**
     * Set from the scanned code before the fetch starts, and sent later as the key of the delete
     * request.
     */
    private String sxm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scanning starts immediately, with no other way to choose a tree, so the screen is useful
        // only after a scan succeeds.
        onReadRQ(null);
    }

    private void onReadRQ(View view) {
        IntentIntegrator intentIntegrator = new IntentIntegrator(TreeMonitor4DeleteActivity.this);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .setCaptureActivity(MipCaptureActivity.class).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the scanner closes the screen, because nothing else can be loaded without a
        // code.
        if (resultCode == RESULT_CANCELED) {
            finish();
        } else {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // Only QR results start the lookup; other formats leave the screen empty with the
                // delete button untouched.
                if (result.getFormatName().equals("QR_CODE")) {
                    ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在查询");
                    dialog.show();
                    findSupperResult(StringUtil.getUTF8(result.getContents()));
                }
            }
        }
    }

    /**
     * The scanned text is used directly as the last path segment of the lookup URL.
     */
    private void findSupperResult(String zzbm) {
        this.sxm = zzbm;
        XUtil.Get("http://203.0.113.10/tree/tree/" + zzbm, null, new SmartCallBack<TreeRequest>() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(final TreeRequest result) {
                super.onSuccess(result);
                // A null body means no tree matches the code, so the user is told and the screen
                // closes.
                if (result != null) {
                    request = result;
                    initView(request);
                } else {
                    Toast.makeText(TreeMonitor4DeleteActivity.this, "树木信息不存在", Toast.LENGTH_LONG).show();
                    finish();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The loading dialog shown before the request is closed here on both success and
                // error.
                dialog.dismiss();
            }
        });
    }

    /**
     * Bound by xUtils to the delete button, which initView enables only after a record has loaded.
     */
    @Event(value = R.id.btn_delete, type = View.OnClickListener.class)
    private void onDelete(View view) {
        new AlertDialog.Builder(TreeMonitor4DeleteActivity.this)
                .setTitle("数据删除后将无法恢复，确认删除数据？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d1, int which) {
                        // Deletion starts only from the positive button; closing the dialog any
                        // other way does nothing.
                        d1.dismiss();
                        deleteInfo(sxm);
                    }

                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface d1) {
                        d1.dismiss();
                    }
                })
                .show();
    }

    private void deleteInfo(String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);
        // The fixed "cleartype" of 2 and the user id from AppSetting go with the tree code as
        // query parameters.
        maps.put("cleartype", "2");
        maps.put("inputer", "" + AppSetting.getAppSetting(this).USERID.get(true));
        XUtil.Get("http://203.0.113.10/tree/cleartreedata", maps, new SmartCallBack<TreeResponse>() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                // Only code 1 counts as success and closes the screen; any other code shows a
                // failure toast and keeps the record on display.
                if (result.getCode() == 1) {
                    Toast.makeText(TreeMonitor4DeleteActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(TreeMonitor4DeleteActivity.this, "删除失败", Toast.LENGTH_LONG).show();
                }
                Log.e("result", result.toString());
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The inherited dialog is dismissed even though the delete flow did not show it.
                dialog.dismiss();
            }
        });
    }

    /**
     * This runs once per successful fetch; a second call would append duplicate tabs and fragments
     * to the lists.
     */
    private void initView(TreeRequest request) {
        mTabTitles.add("树木信息");
        mTabTitles.add("审批流程");
        mFragmentArrays.add(FragmentTreeMonitorInfo.newInstance(request));
        // The flow fragment is given the fetched record directly, so it needs no separate load.
        TreeFlowsFragment flows = TreeFlowsFragment.newInstance(false, false);
        flows.updateRequest(request);
        mFragmentArrays.add(flows);

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        TreePagerAdapter pagerAdapter = new TreePagerAdapter(getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        // Both pages fit within the ViewPager's default offscreen limit, so neither is destroyed
        // while the user switches tabs.
        viewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(viewPager);
        findViewById(R.id.btn_delete).setEnabled(true);
    }

}
