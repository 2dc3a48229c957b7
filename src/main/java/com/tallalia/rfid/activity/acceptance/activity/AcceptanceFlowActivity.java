/*
 * Runs the review screen for one acceptance record. It reads the record's type, check type, status
 * and group code from the launching Intent, then picks a title and a set of tab fragments for that
 * type and pages them through a ViewPager linked to a TabLayout. The return, save and pass
 * handlers check input held in those fragments and in AppSetting, ask for confirmation, then hand
 * the fragment values and a status code to the score fragment's submit methods. Check type 10
 * instead posts its own JSON from postData. The reapply button opens a user picker, and its result
 * drives sendApply, while photos taken through CameraProxy are compressed and handed to the score
 * fragment with the flag given to photo().
 */
package com.tallalia.rfid.activity.acceptance.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.UserSelectorActivity;
import com.tallalia.rfid.activity.acceptance.adapter.AcceptancePagerAdapter;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceResult;
import com.tallalia.rfid.activity.acceptance.entity.BigDataBean;
import com.tallalia.rfid.activity.acceptance.entity.HolesDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.HolesQualityDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.TreeQualityBean;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceAreaFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceBigDataInfoFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceDetailsFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceDetailsHolesFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceDetailsHolesQualityFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceHolesMsgFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceInfoFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceMsgFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceRecentlyFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceScoreFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceTotalDetailsFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceTotalMsgFragment;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.bither.util.NativeUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_acceptance_flow)
public class AcceptanceFlowActivity extends AppCompatBaseActivity implements CameraCore.CameraResult {

    /**
     * Hosts the pages that initView picks from type; its adapter is set once and never replaced.
     */
    @ViewInject(R.id.tab_viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.tabs)
    TabLayout mTabLayout=null;
    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    /**
     * Hidden in initView when the status extra is 2 or 3, or when the stored DUTY setting equals
     * one particular role string; otherwise the layout's own visibility is kept.
     */
    @ViewInject(R.id.ll_action)
    LinearLayout ll_action;
    /**
     * Only initView changes this, and only for the group codes it lists: visible when status is 3
     * and checktype is not 10, hidden in every other case.
     */
    @ViewInject(R.id.ll_reapply)
    LinearLayout ll_reapply;
    /**
     * Filled once in initView; the order of adds is the tab order the user sees.
     */
    private List<Fragment> mFragmentArrays = new ArrayList<>();
    /**
     * Always receives the same four titles, whatever the type.
     */
    private List<String> mTabTitles = new ArrayList<>();
    /**
     * Created empty in initView and returned by getValue(); no code in this class adds to it.
     */
    List<AcceptanceDetailsBean> acceptanceDetailsBeans;
    /**
     * One field per page fragment. All twelve are created in initView for every type, even those
     * not added to the pager, because the button handlers call them by checktype.
     */
    AcceptanceMsgFragment acceptanceMsgFragment;
    AcceptanceDetailsFragment acceptanceDetailsFragment;
    AcceptanceDetailsHolesFragment acceptanceDetailsHolesFragment;
    AcceptanceDetailsHolesQualityFragment acceptanceDetailsHolesQualityFragment;
    AcceptanceInfoFragment acceptanceInfoFragment;
    AcceptanceScoreFragment acceptanceScoreFragment;
    AcceptanceHolesMsgFragment acceptanceHolesMsgFragment;
    AcceptanceRecentlyFragment acceptanceRecentlyFragment;
    AcceptanceBigDataInfoFragment acceptanceBigDataInfoFragment;
    AcceptanceTotalMsgFragment acceptanceTotalMsgFragment;
    AcceptanceTotalDetailsFragment acceptanceTotalDetailsFragment;
    AcceptanceAreaFragment acceptanceAreaFragment;
    /**
     * Read from the "type" extra with -1 as default; it selects the title, the tab set and the
     * note popup layout.
     */
    private int type;
    private int treetype;
    /**
     * Compared by value with a fixed list of group codes to decide whether the reapply bar is
     * touched.
     */
    private String grouptype;
    private String section;
    /**
     * Sent as "ID" in the reapply request; postData takes its ID from the message fragment
     * instead.
     */
    private String acceptanceid;
    private String thinclass;
    /**
     * User ID returned by UserSelectorActivity under request code 1009, sent as "Supervisor" by
     * sendApply.
     */
    private int supId;
    /**
     * Value of the "status" extra, or -1 when the extra is present but not an int. It stays 0 when
     * the extra is absent, which hides neither bar on status alone.
     */
    private int typeStatus;
    /**
     * Status code set by whichever dialog was confirmed and then passed to the score fragment's
     * submit call.
     */
    int status;
    /**
     * Read from the "checktype" extra and left at 0 when absent. It alone chooses the validation
     * and submit branches in onBack, onSave and onOk, while type chooses the pages.
     */
    int checktype;

    /**
     * Built in onCreate with this activity as both the context and the result callback, so photo()
     * and the camera branch of onActivityResult need onCreate to have run.
     */
    private CameraProxy cameraProxy;
    /**
     * Path of the photo being taken. It is set by photo() and cleared in onSuccess only after
     * compression and reFlush both finish without an exception.
     */
    private String capturePath = "";
    @ViewInject(R.id.btn_readline)
    ImageButton imgNote;
    @ViewInject(R.id.tv_reapply)
    TextView tvReApply;
    /**
     * Caller-supplied tag stored by photo() and handed back unchanged to the score fragment's
     * reFlush with the compressed photo.
     */
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because the camera proxy and every handler rely on the fragments
        // and fields it sets up.
        initView();
        cameraProxy = new CameraProxy(this, this);

    }

    /**
     * Returns the same list instance every call, so a caller that changes it changes what later
     * callers see.
     */
    public List<AcceptanceDetailsBean> getValue() {
        return acceptanceDetailsBeans;
    }

    /**
     * Reads the extras, sets bar visibility and the title, creates every fragment and fills the
     * pager. For example, status 3 with group "8" and checktype 5 hides the action bar and shows
     * reapply. With checktype 10 reapply is hidden, and with status 2 both bars are hidden.
     */
    private void initView() {
        acceptanceDetailsBeans = new ArrayList<>();
        if (getIntent() != null) {
            if (getIntent().hasExtra("status")) {
                typeStatus = getIntent().getIntExtra("status", -1);
                // Status 2 or 3 hides the actions no matter the duty; only for other statuses is
                // the DUTY setting consulted.
                if (typeStatus == 2 || typeStatus == 3) {
                    ll_action.setVisibility(View.GONE);
                } else if (AppSetting.getAppSetting(this).DUTY.get().equals("施工整改人")) {
                    ll_action.setVisibility(View.GONE);
                }
            }
            if (getIntent().hasExtra("treetype")) {
                treetype = getIntent().getIntExtra("treetype", -1);
            }
            if (getIntent().hasExtra("checktype")) {
                checktype = getIntent().getIntExtra("checktype", -1);
            }
            // Read without a hasExtra check, unlike the int extras above. For group codes outside
            // this list, ll_reapply keeps the layout's visibility.
            grouptype = getIntent().getStringExtra("grouptype");
            if (grouptype.equals("1") || grouptype.equals("8") || grouptype.equals("10") || grouptype.equals("15") || grouptype.equals("61") || grouptype.equals("67")){
                if (typeStatus == 3) {
                    if (checktype == 10) {
                        ll_reapply.setVisibility(View.GONE);
                    } else{
                        ll_reapply.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_reapply.setVisibility(View.GONE);
                }
            }
            acceptanceid = getIntent().getStringExtra("acceptanceid");
            // With no "type" extra this is -1, so no title is set below and no pages are added.
            type = getIntent().getIntExtra("type", -1);
            if (getIntent().hasExtra("section")) {
                section = getIntent().getStringExtra("section");
            }
            if (getIntent().hasExtra("thinclass")) {
                thinclass = getIntent().getStringExtra("thinclass");
            }
            // Types 1 to 10 each get a title; type 11 has no case, so its title stays as the
            // layout defines it, though it gets its own tabs below.
            switch (type) {
                case 1:
                    lbl_title.setText("土地整理验收");
                    break;
                case 2:
                    lbl_title.setText("放样点穴验收");
                    break;
                case 3:
                    lbl_title.setText("挖穴验收");
                    break;
                case 4:
                    lbl_title.setText("苗木质量验收");
                    break;
                case 5:
                    lbl_title.setText("土球质量验收");
                    break;
                case 6:
                    lbl_title.setText("苗木栽植验收");
                    break;
                case 7:
                    lbl_title.setText("苗木支架验收");
                    break;
                case 8:
                    lbl_title.setText("苗木浇水验收");
                    break;
                case 9:
                    lbl_title.setText("大数据验收");
                    break;
                case 10:
                    lbl_title.setText("造林面积验收");
                    break;
                default:
                    break;
            }

        }
        mTabTitles.add("基本信息");
        mTabTitles.add("验收详情");
        mTabTitles.add("分数审批");
        mTabTitles.add("近次验收");
        // Every fragment is created before the switch so the handlers can call any of them
        // whatever the type. A fragment not added to the pager is never attached to this activity.
        acceptanceHolesMsgFragment = AcceptanceHolesMsgFragment.newInstance();
        acceptanceDetailsHolesFragment = AcceptanceDetailsHolesFragment.newInstance();
        acceptanceDetailsHolesQualityFragment = AcceptanceDetailsHolesQualityFragment.newInstance();
        acceptanceDetailsFragment = AcceptanceDetailsFragment.newInstance();
        acceptanceInfoFragment = AcceptanceInfoFragment.newInstance();
        acceptanceMsgFragment = AcceptanceMsgFragment.newInstance();
        acceptanceRecentlyFragment = AcceptanceRecentlyFragment.newInstance();
        acceptanceScoreFragment = AcceptanceScoreFragment.newInstance();
        acceptanceBigDataInfoFragment = AcceptanceBigDataInfoFragment.newInstance();
        acceptanceAreaFragment = AcceptanceAreaFragment.newInstance();
        acceptanceTotalMsgFragment = AcceptanceTotalMsgFragment.newInstance();
        acceptanceTotalDetailsFragment = AcceptanceTotalDetailsFragment.newInstance();

        // Each type from 1 to 9 puts the message page first, a type-specific detail page second,
        // and the score and recent pages third and fourth. Types 4 to 8 share the info page, type
        // 10 has only message and area pages, and type 11 uses the total message and total detail
        // pages.
        switch (type) {
            case 1:
                mFragmentArrays.add(acceptanceMsgFragment);
                mFragmentArrays.add(acceptanceDetailsFragment);
                mFragmentArrays.add(acceptanceScoreFragment);
                mFragmentArrays.add(acceptanceRecentlyFragment);
                break;
            case 2:
                mFragmentArrays.add(acceptanceMsgFragment);
                mFragmentArrays.add(acceptanceDetailsHolesFragment);
                mFragmentArrays.add(acceptanceScoreFragment);
                mFragmentArrays.add(acceptanceRecentlyFragment);
                break;
            case 3:
                mFragmentArrays.add(acceptanceMsgFragment);
                mFragmentArrays.add(acceptanceDetailsHolesQualityFragment);
                mFragmentArrays.add(acceptanceScoreFragment);
                mFragmentArrays.add(acceptanceRecentlyFragment);
                break;
            case 4:
                mFragmentArrays.add(acceptanceMsgFragment);
                mFragmentArrays.add(acceptanceInfoFragment);
                mFragmentArrays.add(acceptanceScoreFragment);
                mFragmentArrays.add(acceptanceRecentlyFragment);
                break;
            case 5:
                mFragmentArrays.add(acceptanceMsgFragment);
                mFragmentArrays.add(acceptanceInfoFragment);
                mFragmentArrays.add(acceptanceScoreFragment);
                mFragmentArrays.add(acceptanceRecentlyFragment);
                break;
            case 6:
                mFragmentArrays.add(acceptanceMsgFragment);
                mFragmentArrays.add(acceptanceInfoFragment);
                mFragmentArrays.add(acceptanceScoreFragment);
                mFragmentArrays.add(acceptanceRecentlyFragment);
                break;
            case 7:
                mFragmentArrays.add(acceptanceMsgFragment);
                mFragmentArrays.add(acceptanceInfoFragment);
                mFragmentArrays.add(acceptanceScoreFragment);
                mFragmentArrays.add(acceptanceRecentlyFragment);
                break;
            case 8:
                mFragmentArrays.add(acceptanceMsgFragment);
                mFragmentArrays.add(acceptanceInfoFragment);
                mFragmentArrays.add(acceptanceScoreFragment);
                mFragmentArrays.add(acceptanceRecentlyFragment);
                break;
            case 9:
                mFragmentArrays.add(acceptanceMsgFragment);
                mFragmentArrays.add(acceptanceBigDataInfoFragment);
                mFragmentArrays.add(acceptanceScoreFragment);
                mFragmentArrays.add(acceptanceRecentlyFragment);
                break;
            case 10:
                mFragmentArrays.add(acceptanceMsgFragment);
                mFragmentArrays.add(acceptanceAreaFragment);
                break;
            case 11:
                mFragmentArrays.add(acceptanceTotalMsgFragment);
                mFragmentArrays.add(acceptanceTotalDetailsFragment);
                mFragmentArrays.add(acceptanceScoreFragment);
                mFragmentArrays.add(acceptanceRecentlyFragment);
                break;
            default:
                break;
        }


        AcceptancePagerAdapter pagerAdapter = new AcceptancePagerAdapter(getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        // A limit of 4 keeps every page of a four-page set alive while the user swipes, so the
        // handlers can read values from pages that are not on screen.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // Fixed mode gives each tab an equal share of the width with no scrolling, which suits the
        // at most four pages here.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Shows the filling notes for the current type in a focusable popup over a dimmed window. Any
     * type without a case, such as 11 or -1, gets the land notes layout.
     */
    @Event(value = R.id.btn_readline, type = View.OnClickListener.class)
    private void OnNote(View view) {
        View v ;
        switch (type) {
            case 1:
                v= LayoutInflater.from(this).inflate(R.layout.pop_note_land, null);
                break;
            case 2:
                v= LayoutInflater.from(this).inflate(R.layout.pop_note_hole, null);
                break;
            case 3:
                v= LayoutInflater.from(this).inflate(R.layout.pop_note_hole_quality, null);
                break;
            case 4:
                v= LayoutInflater.from(this).inflate(R.layout.pop_note_quality, null);
                break;
            case 5:
                v= LayoutInflater.from(this).inflate(R.layout.pop_note_land_quality, null);
                break;
            case 6:
                v= LayoutInflater.from(this).inflate(R.layout.pop_note_plant, null);
                break;
            case 7:
                v= LayoutInflater.from(this).inflate(R.layout.pop_note_bracket, null);
                break;
            case 8:
                v= LayoutInflater.from(this).inflate(R.layout.pop_note_water, null);
                break;
            case 9:
                v= LayoutInflater.from(this).inflate(R.layout.pop_note_big_data, null);
                break;
            case 10:
                v= LayoutInflater.from(this).inflate(R.layout.pop_note_tree_area, null);
                break;
            default:
                v= LayoutInflater.from(this).inflate(R.layout.pop_note_land, null);
                break;
        }
        // The clicked view passed here is replaced by setContentView(v) below, so the inflated
        // note layout is what shows.
        final PopupWindow popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity while the popup is open; the dismiss
        // listener sets it back to 1.
        lp.alpha=0.4f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().setAttributes(lp);
            }
        });
        // Being focusable and outside-touchable, the popup can close on a touch outside it, which
        // runs the dismiss listener and restores full opacity.
        popupWindow.setContentView(v);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchoring on lbl_title only provides the window; Gravity.CENTER with zero offsets
        // centres the popup in that window.
        popupWindow.showAtLocation(lbl_title, Gravity.CENTER, 0, 0);
    }

    /**
     * Stores flag, builds a photo path and starts the camera through the proxy. The file name is
     * "temp_" plus a 14-digit timestamp to the second, so two calls within the same second give
     * the same path.
     */
    public void photo(int flag) {
        this.flag = flag;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyyMMddHHmmss");
            Date curDate =   new Date(System.currentTimeMillis());
            File dir = new File(Environment.getExternalStorageDirectory(), "photo");
            capturePath = dir.getAbsolutePath() + "/temp_" + formatter.format(curDate) + ".jpg";
            if (!dir.exists()) {
                // Creates the photo directory before the camera is asked to write into it.
                dir.mkdirs();
            }
            cameraProxy.getPhoto2Camera(capturePath);
        } else {
            // When external storage is not mounted, a toast is shown and no camera is started, but
            // flag has already been overwritten.
            Toast.makeText(this, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED, so a cancelled camera or picker leads to no action here.
        if (resultCode != 0) {
            if (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004 || requestCode == 1005||requestCode ==400||requestCode ==400) {
                // Camera request codes go to the proxy, which reports back through onSuccess or
                // onFail.
                cameraProxy.onResult(requestCode, resultCode, data);
            }
            if (requestCode == 1009) {
                // Request 1009 comes only from onReApply. The picker is expected to return a User
                // under "USER", whose ID becomes supId before sendApply reads it.
                User userOther = (User) data.getSerializableExtra("USER");
                supId = userOther.getID();
                sendApply();
            }
        }
    }

    /**
     * Works on the capturePath field rather than the callback's path argument. When that file
     * exists, a new thread compresses it in place and passes the same path and the stored flag to
     * the score fragment. A missing file leads to no action.
     */
    @Override
    public void onSuccess(final String filePaht) {
        File file = new File(capturePath);
        if (file.exists()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Source and destination are the same path, so the original capture is
                        // overwritten by the compressed image.
                        NativeUtil.compressBitmap(capturePath, capturePath);
                        acceptanceScoreFragment.reFlush(capturePath, flag);
                        capturePath = "";
                    } catch (Exception ex) {
                        // Any failure in compression or reFlush is only printed, and capturePath
                        // is left set to the old photo.
                        ex.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * A failed capture changes nothing, so capturePath and flag keep whatever photo() set.
     */
    @Override
    public void onFail(String message) {

    }

    /**
     * Returns the module with status 0. For check type 2 it needs a chosen CONID and both hole
     * counts, and for check type 3 the real count, where -1 from realSum or pointSum marks a
     * missing entry. Unlike onOk, it applies no score threshold.
     */
    @Event(value = R.id.btn_back,type = View.OnClickListener.class)
    private void onBack(View view) {
        if (checktype == 2) {
            if (AppSetting.getAppSetting(this).CONID.get()==-1){
                Toast.makeText(this, "请选择施工员", Toast.LENGTH_SHORT).show();
                return;
            } else
                if (acceptanceDetailsHolesFragment.realSum() == -1) {
                Toast.makeText(this, "请输入实际数量", Toast.LENGTH_SHORT).show();
                return;
            } else if (acceptanceDetailsHolesFragment.pointSum() == -1) {
                Toast.makeText(this, "请输入放点数量", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (checktype == 3){
            if (acceptanceDetailsHolesQualityFragment.realSum()==-1){
                Toast.makeText(this, "请输入实际数量", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Nothing is sent until the user confirms; the cancel button only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle("确定退回该验收模块吗?").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                status = 0;
                switch (checktype) {
                    case 1:
                        // Land check reads the design, real and belt areas from the details
                        // fragment; the same three reads appear in onSave and onOk, so a change to
                        // the land submit must be made in all three.
                        double designArea = acceptanceDetailsFragment.getDesignArea();
                        double realArea = acceptanceDetailsFragment.getRealArea();
                        double beltArea = acceptanceDetailsFragment.getBeltArea();
                        acceptanceScoreFragment.submitLand(status, designArea, realArea, beltArea, checktype);
                        break;
                    case 2:
                        HolesDetailsBean holesDetailsBean = acceptanceDetailsHolesFragment.getValue();
                        acceptanceScoreFragment.submitHole(status, holesDetailsBean, checktype);
                        break;
                    case 3:
                        HolesQualityDetailsBean holesQualityDetailsBean = acceptanceDetailsHolesQualityFragment.getValue();
                        acceptanceScoreFragment.submitHoleQuality(status, holesQualityDetailsBean, checktype);
                        break;
                    // Check types 4 to 8 share one bean from the info fragment; checktype is
                    // passed on so the score fragment can tell them apart.
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        TreeQualityBean treeQualityBean = acceptanceInfoFragment.getValue();
                        acceptanceScoreFragment.submitTreeQuality(status, treeQualityBean, checktype);
                        break;
                    case 9:
                        BigDataBean bigDataBean = acceptanceBigDataInfoFragment.getValue();
                        acceptanceScoreFragment.submitBigData(status, bigDataBean, checktype);
                        break;
                    case 10:
                        postData(3);
                        break;
                    default:
                        break;
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Event(value = R.id.iv_save,type = View.OnClickListener.class)
    private void onSave(View view) {
        // Save needs a surveyor for the types that pick one (1 and 10), as pass does.
        if ((checktype == 1 || checktype == 10) && AppSetting.getAppSetting(this).MEAID.get()==-1){
            Toast.makeText(this, "请选择测量员", Toast.LENGTH_SHORT).show();
            return;
        }else{
            // Same check type 2 and 3 input checks as onBack, run after the surveyor check above.
            if (checktype == 2) {
                if (AppSetting.getAppSetting(this).CONID.get()==-1){
                    Toast.makeText(this, "请选择施工员", Toast.LENGTH_SHORT).show();
                    return;
                } else
                if (acceptanceDetailsHolesFragment.realSum() == -1) {
                    Toast.makeText(this, "请输入实际数量", Toast.LENGTH_SHORT).show();
                    return;
                } else if (acceptanceDetailsHolesFragment.pointSum() == -1) {
                    Toast.makeText(this, "请输入放点数量", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (checktype == 3){
                if (acceptanceDetailsHolesQualityFragment.realSum()==-1){
                    Toast.makeText(this, "请输入实际数量", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Confirming sets status 2 before dispatching through the same checktype switch used
            // by the other two dialogs.
            new AlertDialog.Builder(this).setTitle("确定保存该验收模？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    status = 2;
                    switch (checktype) {
                        case 1:

                            double designArea = acceptanceDetailsFragment.getDesignArea();
                            double realArea = acceptanceDetailsFragment.getRealArea();
                            double beltArea = acceptanceDetailsFragment.getBeltArea();
                            acceptanceScoreFragment.submitLand(status, designArea, realArea, beltArea, checktype);
                            break;
                        case 2:
                            HolesDetailsBean holesDetailsBean = acceptanceDetailsHolesFragment.getValue();
                            acceptanceScoreFragment.submitHole(status, holesDetailsBean, checktype);
                            break;
                        case 3:
                            HolesQualityDetailsBean holesQualityDetailsBean = acceptanceDetailsHolesQualityFragment.getValue();
                            acceptanceScoreFragment.submitHoleQuality(status, holesQualityDetailsBean, checktype);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            TreeQualityBean treeQualityBean = acceptanceInfoFragment.getValue();
                            acceptanceScoreFragment.submitTreeQuality(status, treeQualityBean, checktype);
                            break;
                        case 9:
                            BigDataBean bigDataBean = acceptanceBigDataInfoFragment.getValue();
                            acceptanceScoreFragment.submitBigData(status, bigDataBean, checktype);
                            break;
                        case 10:
                            postData(4);
                            break;
                        default:
                            break;
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Pass runs its checks in a fixed order, and the first failure shows a toast and stops. The
     * order is: surveyor for check types 1 and 10; constructor and both counts for 2; real count
     * for 3; score for all but 10; then constructor for 5, 9 and 10. For example, check type 5
     * with score 80 shows the score toast even when no constructor is chosen.
     */
    @Event(value = R.id.btn_ok,type = View.OnClickListener.class)
    private void onOk(View view) {
        if (checktype == 1||checktype == 10) {
            if (AppSetting.getAppSetting(this).MEAID.get()==-1){
                Toast.makeText(this, "请选择测量员", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (checktype == 2) {
            if (AppSetting.getAppSetting(this).CONID.get(true)==-1){
                Toast.makeText(this, "请选择施工员", Toast.LENGTH_SHORT).show();
                return;
            }else
            if (AppSetting.getAppSetting(this).CONID.get(true)==-1){
                Toast.makeText(this, "请选择施工员", Toast.LENGTH_SHORT).show();
                return;
            } else if (acceptanceDetailsHolesFragment.realSum() == -1) {
                Toast.makeText(this, "请输入实际数量", Toast.LENGTH_SHORT).show();
                return;
            } else if (acceptanceDetailsHolesFragment.pointSum() == -1) {
                Toast.makeText(this, "请输入放点数量", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (checktype == 3){
            if (acceptanceDetailsHolesQualityFragment.realSum()==-1){
                Toast.makeText(this, "请输入实际数量", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (checktype == 4) {
            if (AppSetting.getAppSetting(this).CONID.get(true)==-1){
                Toast.makeText(this, "请选择施工员", Toast.LENGTH_SHORT).show();
                return;
            }
            // Check type 4 needs 95: a score of 94 is rejected, while 95 passes on to the dialog.
            if (acceptanceScoreFragment.getScore() < 95) {
                Toast.makeText(this, "未达到合格分数", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Every other check type needs 90, checked before the constructor checks below. Check
            // type 10 skips the score test and relies only on the surveyor and constructor
            // choices.
            if ((checktype != 10)&&(acceptanceScoreFragment.getScore() < 90)) {
                Toast.makeText(this, "未达到合格分数", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (checktype == 5) {
            if (AppSetting.getAppSetting(this).CONID.get(true)==-1){
                Toast.makeText(this, "请选择施工员", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (checktype == 9) {
            if (AppSetting.getAppSetting(this).CONID.get(true)==-1){
                Toast.makeText(this, "请选择施工员", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (checktype == 10) {
            if (AppSetting.getAppSetting(this).CONID.get(true)==-1){
                Toast.makeText(this, "请选择施工员", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Reached only when every check above passed; confirming sets status 1 and submits.
        new AlertDialog.Builder(this).setTitle("确定该验收模块合格？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Status values sent by the score fragment: 0 on return, 1 on pass, 2 on save.
                // Type 10 goes through postData, which is given 3 on return, 2 on pass and 4 on save instead.
                status = 1;
                switch (checktype) {
                    case 1:
                        double designArea = acceptanceDetailsFragment.getDesignArea();
                        double realArea = acceptanceDetailsFragment.getRealArea();
                        double beltArea = acceptanceDetailsFragment.getBeltArea();
                        acceptanceScoreFragment.submitLand(status, designArea, realArea, beltArea, checktype);
                        break;
                    case 2:
                        HolesDetailsBean holesDetailsBean = acceptanceDetailsHolesFragment.getValue();
                        acceptanceScoreFragment.submitHole(status, holesDetailsBean, checktype);
                        break;
                    case 3:
                        HolesQualityDetailsBean holesQualityDetailsBean = acceptanceDetailsHolesQualityFragment.getValue();
                        acceptanceScoreFragment.submitHoleQuality(status, holesQualityDetailsBean, checktype);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        TreeQualityBean treeQualityBean = acceptanceInfoFragment.getValue();
                        acceptanceScoreFragment.submitTreeQuality(status, treeQualityBean, checktype);
                        break;
                    case 9:
                        BigDataBean bigDataBean = acceptanceBigDataInfoFragment.getValue();
                        acceptanceScoreFragment.submitBigData(status, bigDataBean, checktype);
                        break;
                    case 10:
                        postData(2);
                        break;
                    default:
                        break;
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Builds the area-acceptance JSON from the message fragment's acceptance ID, the given status
     * and the CONID and MEAID settings, then posts it. It is used only by check type 10, with the
     * codes listed in onOk's dialog.
     */
    private void postData(int status) {
        String ID = acceptanceMsgFragment.getAcceptanceID();
        JSONObject json = new JSONObject();
        try {
            json.put("ID", ID);
            json.put("Status", status);
            json.put("Constructer", AppSetting.getAppSetting(this).CONID.get());
            json.put("Surveyor", AppSetting.getAppSetting(this).MEAID.get());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XUtil.PostJson("http://203.0.113.10/tree/acceptancedetail4area", json.toString(), new SmartCallBack<AcceptanceResult>() {
            @Override
            public void onSuccess(AcceptanceResult result) {
                super.onSuccess(result);
                // Code 1 shows the success toast and any other code the failure toast; both then
                // close the screen, returning the user to the previous one.
                if (result.getCode() == 1) {
                    Toast.makeText(AcceptanceFlowActivity.this, "审核提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AcceptanceFlowActivity.this, "审核提交失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
                Log.d("1111", "onSuccess: " + result.getCode());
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

    /**
     * Starts the user picker with request code 1009; the chosen user comes back through
     * onActivityResult, which calls sendApply.
     */
    @Event(value = R.id.tv_reapply, type = View.OnClickListener.class)
    private void onReApply(View view) {

        Intent intent = new Intent(this, UserSelectorActivity.class);
        startActivityForResult(intent, 1009);
    }

    /**
     * Sends the reapply as a PUT whose fields come from the Intent extras, the stored USERID
     * setting and supId from the picker. Like postData, it closes the screen on any server reply
     * and stays open on a network error.
     */
    private void sendApply() {
        JSONObject json = new JSONObject();
        try {
            json.put("ID", acceptanceid);
            json.put("ThinClass", thinclass);
            // The applier is the user stored in AppSetting, while the supervisor is whoever was
            // picked in UserSelectorActivity.
            json.put("Applier", AppSetting.getAppSetting(this).USERID.get());
            json.put("Supervisor", supId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XUtil.PutJson("http://203.0.113.10/tree/acceptance", json.toString(), new SmartCallBack<AcceptanceResult>() {
            @Override
            public void onSuccess(AcceptanceResult result) {
                super.onSuccess(result);
                // Only code 1 counts as success; any other code shows the failure toast but still
                // finishes the activity.
                if (result.getCode() == 1) {
                    Toast.makeText(AcceptanceFlowActivity.this, "重新申请验收成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AcceptanceFlowActivity.this, "重新申请验收失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
                Log.d("1111", "onSuccess: " + result.getCode());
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
