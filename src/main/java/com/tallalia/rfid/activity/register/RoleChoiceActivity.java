/*
 * Lets a user pick one of six roles on a horizontal snapping picker, then an organisation for that
 * role, before going on to registration. Clicking a picker item stores a duty label and role id in
 * AppSetting, sets the chooser heading and hides the save button. Clicking the chooser row
 * launches a chooser screen whose request code follows that heading. When the chooser returns, the
 * chosen name is shown and its org key is kept in orgPk. The organisation is then fetched to fill
 * more AppSetting values, and the save button is rebound to open RegisterActivity with a type that
 * matches the request code.
 */
package com.tallalia.rfid.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.adpter.PickerAdapter;
import com.tallalia.rfid.model.OrgTree;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import travel.ithaka.android.horizontalpickerlib.PickerLayoutManager;

/**
 * The xUtils annotations name the layout for this screen and the views bound to the fields below,
 * so each id has to exist in that layout.
 */
@ContentView(R.layout.activity_role_choice_new)
public class RoleChoiceActivity extends AppCompatBaseActivity {

    /**
     * Every role click and chooser result hides this panel, and nothing in this class shows it
     * again.
     */
    @ViewInject(R.id.ll_show_msg)
    LinearLayout ll_show_msg;
    /**
     * The heading text doubles as state: the chooser row's click handler compares it with the
     * exact strings set on a role click to decide which chooser to open.
     */
    @ViewInject(R.id.tv_role_name)
    TextView tv_role_name;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    /**
     * Hidden on each role click and shown only after a chooser returns; clickNextEvent replaces
     * its click listener each time.
     */
    @ViewInject(R.id.btn_save)
    Button btn_save;
    @ViewInject(R.id.rv)
    RecyclerView rv;
    /**
     * Row that opens a chooser screen; each role click makes it visible.
     */
    @ViewInject(R.id.rl_choose)
    RelativeLayout rl_choose;
    PickerAdapter adapter;
    /**
     * Organisation key from the most recent chooser result, appended to the lookup path in
     * sendOrgMsgRequest; null until a chooser returns.
     */
    private String orgPk;

    /**
     * Picker labels whose order fixes positions 0 to 5 in onItemClick, so reordering them changes
     * which role id and duty each item stores.
     */
    List<String> roles = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roles.add("供应商");
        roles.add("苗圃方");
        roles.add("施工方");
        roles.add("监理方");
        roles.add("业主方");
        roles.add("养护方");


        // Horizontal and not reversed; items away from the centre fade, and they shrink according
        // to the picker library's scale-down amount and distance settings.
        PickerLayoutManager pickerLayoutManager = new PickerLayoutManager(this, PickerLayoutManager.HORIZONTAL, false);
        pickerLayoutManager.setChangeAlpha(true);
        pickerLayoutManager.setScaleDownBy(0.6f);
        pickerLayoutManager.setScaleDownDistance(1.4f);

        // The adapter is also given the RecyclerView it fills.
        adapter = new PickerAdapter(this, roles, rv);
        // LinearSnapHelper ends a scroll or fling with the nearest item centred, so the picker
        // settles on one role at a time.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rv);
        rv.setLayoutManager(pickerLayoutManager);
        rv.setAdapter(adapter);

        //Item点击事件监听
        adapter.setItemClickListener(new PickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each case resets the form for a new role: prompt text back in tv_name, save
                // button hidden until a new chooser result arrives, chooser row shown, and DUTY
                // and ROLE_ID overwritten in AppSetting. A position outside 0 to 5 matches no case
                // and changes nothing.
                switch (position) {
                    // Position 0 is the only case that leads to SupplierChooseActivity; the
                    // heading set below is the text rl_choose's handler matches to get there.
                    case 0:
                        //供应商
                        tv_role_name.setText("供应商名称");
                        AppSetting.getAppSetting(RoleChoiceActivity.this).DUTY.set("供应商");
                        ll_show_msg.setVisibility(View.GONE);
                        tv_name.setText("请选择");
                        AppSetting.getAppSetting(RoleChoiceActivity.this).ROLE_ID.set(60);
                        rl_choose.setVisibility(View.VISIBLE);
                        btn_save.setVisibility(View.GONE);
                        break;
                    case 1:
                        //苗圃方
                        tv_role_name.setText("苗圃基地选择");
                        ll_show_msg.setVisibility(View.GONE);
                        tv_name.setText("请选择");
                        AppSetting.getAppSetting(RoleChoiceActivity.this).ROLE_ID.set(14);
                        AppSetting.getAppSetting(RoleChoiceActivity.this).DUTY.set("苗圃");
                        rl_choose.setVisibility(View.VISIBLE);
                        btn_save.setVisibility(View.GONE);
                        break;
                    case 2:
                        //施工方
                        tv_role_name.setText("施工方单位选择");
                        tv_name.setText("请选择");
                        AppSetting.getAppSetting(RoleChoiceActivity.this).DUTY.set("普通员工");
                        AppSetting.getAppSetting(RoleChoiceActivity.this).ROLE_ID.set(8);
                        ll_show_msg.setVisibility(View.GONE);
                        btn_save.setVisibility(View.GONE);
                        rl_choose.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        //监理方
                        tv_role_name.setText("监理方单位选择");
                        tv_name.setText("请选择");
                        AppSetting.getAppSetting(RoleChoiceActivity.this).DUTY.set("普通监理");
                        AppSetting.getAppSetting(RoleChoiceActivity.this).ROLE_ID.set(57);
                        ll_show_msg.setVisibility(View.GONE);
                        btn_save.setVisibility(View.GONE);
                        rl_choose.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        //业主方
                        ll_show_msg.setVisibility(View.GONE);
                        tv_name.setText("请选择");
                        AppSetting.getAppSetting(RoleChoiceActivity.this).DUTY.set("业主");
                        AppSetting.getAppSetting(RoleChoiceActivity.this).ROLE_ID.set(9);
                        tv_role_name.setText("业主方单位选择");
                        btn_save.setVisibility(View.GONE);
                        rl_choose.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        //养护方
                        tv_role_name.setText("养护方单位选择");
                        AppSetting.getAppSetting(RoleChoiceActivity.this).DUTY.set("养护员");
                        AppSetting.getAppSetting(RoleChoiceActivity.this).ROLE_ID.set(58);
                        ll_show_msg.setVisibility(View.GONE);
                        tv_name.setText("请选择");
                        btn_save.setVisibility(View.GONE);
                        rl_choose.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Scroll stop only writes a log entry; the role is chosen by item clicks, not by whichever
        // item the snap leaves centred.
        pickerLayoutManager.setOnScrollStopListener(new PickerLayoutManager.onScrollStopListener() {
            @Override
            public void selectedView(View view) {
                Log.e("122", "selectedView:--- ");
            }
        });

        rl_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each heading check stands alone, but at most one can match because the six
                // headings differ. If the text matches none of them, nothing starts. The request
                // codes 100 to 600 mark the role so onActivityResult and clickNextEvent can tell
                // the results apart.
                if (tv_role_name.getText().toString().equals("供应商名称")) {
                    Intent intent1 = new Intent(RoleChoiceActivity.this, SupplierChooseActivity.class);
                    intent1.putExtra("type", "supplier");
                    startActivityForResult(intent1, 100);
                }

                if (tv_role_name.getText().toString().equals("苗圃基地选择")) {
                    // The other five roles share NurseryChooseActivity and differ only in the type
                    // extra and request code.
                    Intent intent1 = new Intent(RoleChoiceActivity.this, NurseryChooseActivity.class);
                    intent1.putExtra("type", "nursery");
                    startActivityForResult(intent1, 200);

                }
                if (tv_role_name.getText().toString().equals("施工方单位选择")) {
                    Intent intent1 = new Intent(RoleChoiceActivity.this, NurseryChooseActivity.class);
                    intent1.putExtra("type", "sgbd");
                    startActivityForResult(intent1, 300);
                }

                if (tv_role_name.getText().toString().equals("监理方单位选择")) {
                    Intent intent1 = new Intent(RoleChoiceActivity.this, NurseryChooseActivity.class);
                    intent1.putExtra("type", "jlbd");
                    startActivityForResult(intent1, 400);
                }

                if (tv_role_name.getText().toString().equals("业主方单位选择")) {
                    Intent intent1 = new Intent(RoleChoiceActivity.this, NurseryChooseActivity.class);
                    intent1.putExtra("type", "yzbd");
                    startActivityForResult(intent1, 500);
                }

                if (tv_role_name.getText().toString().equals("养护方单位选择")) {
                    Intent intent1 = new Intent(RoleChoiceActivity.this, NurseryChooseActivity.class);
                    intent1.putExtra("type", "yhbd");
                    startActivityForResult(intent1, 600);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the chooser finishes without setting a result, is ignored and the
        // form stays as the role click left it; resultCode is not checked.
        if (data != null) {
            switch (requestCode) {
                // All six cases do the same work and differ only in the code passed on. Example:
                // the construction chooser returns with code 300, so tv_name shows its msg extra,
                // orgPk is stored, the lookup starts and save is bound to open RegisterActivity
                // with type sg.
                case 100:
                    ll_show_msg.setVisibility(View.GONE);
                    btn_save.setVisibility(View.VISIBLE);
                    tv_name.setText(data.getStringExtra("msg"));
                    orgPk = data.getStringExtra("orgPk");
                    // The organisation lookup runs asynchronously; the save button stays disabled
                    // until ORG_CODE, ORG_NAME, ORG_ID and OBJ_TYPE are written.
                    sendOrgMsgRequest();
                    clickNextEvent(100);
                    break;
                case 200:
                    ll_show_msg.setVisibility(View.GONE);
                    tv_name.setText(data.getStringExtra("msg"));
                    btn_save.setVisibility(View.VISIBLE);
                    orgPk = data.getStringExtra("orgPk");
                    sendOrgMsgRequest();
                    clickNextEvent(200);
                    break;
                case 300:
                    ll_show_msg.setVisibility(View.GONE);
                    btn_save.setVisibility(View.VISIBLE);
                    tv_name.setText(data.getStringExtra("msg"));
                    orgPk = data.getStringExtra("orgPk");
                    sendOrgMsgRequest();
                    clickNextEvent(300);
                    break;
                case 400:
                    ll_show_msg.setVisibility(View.GONE);
                    btn_save.setVisibility(View.VISIBLE);
                    tv_name.setText(data.getStringExtra("msg"));
                    orgPk = data.getStringExtra("orgPk");
                    sendOrgMsgRequest();
                    clickNextEvent(400);
                    break;
                case 500:
                    ll_show_msg.setVisibility(View.GONE);
                    btn_save.setVisibility(View.VISIBLE);
                    tv_name.setText(data.getStringExtra("msg"));
                    orgPk = data.getStringExtra("orgPk");
                    sendOrgMsgRequest();
                    clickNextEvent(500);
                    break;
                case 600:
                    ll_show_msg.setVisibility(View.GONE);
                    btn_save.setVisibility(View.VISIBLE);
                    tv_name.setText(data.getStringExtra("msg"));
                    orgPk = data.getStringExtra("orgPk");
                    sendOrgMsgRequest();
                    clickNextEvent(600);
                    break;
                // An unknown request code leaves the form untouched.
                default:
                    break;
            }
        }
    }

    private void sendOrgMsgRequest() {
        // Disabled before the request so the button can't be used while ORG values from an earlier
        // pick are still stored.
        btn_save.setEnabled(false);
        // The org key is appended to the request path, and the response arrives as an OrgTree in
        // onSuccess.
        XUtil.Get("http://203.0.113.10/system/org/" + orgPk, null, new SmartCallBack<OrgTree>() {
            @Override
            public void onSuccess(OrgTree result) {
                super.onSuccess(result);
                // A null result leaves the button disabled, just as an error does, because only
                // this branch re-enables it; picking an organisation again is the only way to
                // retry.
                if (result != null) {
                    AppSetting.getAppSetting(RoleChoiceActivity.this).ORG_CODE.set(result.OrgCode);
                    AppSetting.getAppSetting(RoleChoiceActivity.this).ORG_NAME.set(result.OrgName);
                    AppSetting.getAppSetting(RoleChoiceActivity.this).ORG_ID.set(result.ID);
                    AppSetting.getAppSetting(RoleChoiceActivity.this).OBJ_TYPE.set(result.OrgType);
                    btn_save.setEnabled(true);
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

    private void clickNextEvent(final int code) {
        // Each call replaces the previous listener, so only the latest chooser result decides
        // where save leads; code is final so the anonymous listener can capture it.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unmatched code makes save do nothing. The type extras here differ from those
                // sent to the chooser screens: code 300 sent sgbd there but sends sg here.
                switch (code) {
                    case 100:
                        Intent intentSupplier = new Intent(RoleChoiceActivity.this, RegisterActivity.class);
                        intentSupplier.putExtra("type", "supplier");
                        // startActivity without finish keeps this screen on the back stack, so
                        // returning from registration shows the chosen role and organisation
                        // again.
                        startActivity(intentSupplier);
                        break;
                    case 200:
                        Intent intentNursery = new Intent(RoleChoiceActivity.this, RegisterActivity.class);
                        intentNursery.putExtra("type", "nursery");
                        startActivity(intentNursery);
                        break;
                    case 300:
                        Intent intentSG = new Intent(RoleChoiceActivity.this, RegisterActivity.class);
                        intentSG.putExtra("type", "sg");
                        startActivity(intentSG);
                        break;
                    case 400:
                        Intent intentJL = new Intent(RoleChoiceActivity.this, RegisterActivity.class);
                        intentJL.putExtra("type", "jl");
                        startActivity(intentJL);
                        break;
                    case 500:
                        Intent intentYZ = new Intent(RoleChoiceActivity.this, RegisterActivity.class);
                        intentYZ.putExtra("type", "yz");
                        startActivity(intentYZ);
                        break;
                    case 600:
                        Intent intentYH = new Intent(RoleChoiceActivity.this, RegisterActivity.class);
                        intentYH.putExtra("type", "yh");
                        startActivity(intentYH);
                        break;
                }
            }
        });
    }
}
