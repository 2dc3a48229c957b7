/*
 * Shows the signed-in user's account, name and organisation and the app version, all read once
 * when the screen is created. The default unit project line is rebuilt every time the screen comes
 * back to the foreground, so a choice made in UnitProjectSelectActivity shows on return. Every
 * value comes from the AppSetting preferences. The only writes happen on a confirmed logout, which
 * empties the saved password, sets the user id to -1 and restarts LoginActivity in a fresh task.
 */
package com.tallalia.rfid.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.tallalia.rfid.LoginActivity;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.Config;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 系统设置: the logged-in account, the default unit project (chosen with UnitProjectSelectActivity,
 * which saves it when not asked for a value), the app version, and logging out.
 */
@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @ViewInject(R.id.tv_account)
    TextView tv_account;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_org)
    TextView tv_org;
    @ViewInject(R.id.tv_version)
    TextView tv_version;
    @ViewInject(R.id.tv_unitproject)
    TextView tv_unitproject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_account.setText(AppSetting.getAppSetting(this).ACCOUNT.get());
        tv_name.setText(AppSetting.getAppSetting(this).FULL_NAME.get());
        tv_org.setText(AppSetting.getAppSetting(this).ORG_NAME.get());
        tv_version.setText(Config.getLocalVersionName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume, not onCreate, so it picks up a new choice after the picker
        // closes.
        AppSetting setting = AppSetting.getAppSetting(this);
        // The format is the name, a space, then the land, region and unit numbers joined by
        // dashes. For example, A, 1, 2 and 3 give "A 1-2-3". trim only removes the outer spaces,
        // so if every value is empty the line is "--", not blank.
        tv_unitproject.setText((setting.DEFAULTUNITPROJECT.get() + " " + setting.DEFAULTLANDNO.get() + "-"
                + setting.DEFAULTREGIONNO.get() + "-" + setting.DEFAULTUNITPROJECTNO.get()).trim());
    }

    @Event(value = R.id.ll_unitproject, type = View.OnClickListener.class)
    private void onUnitProject(View view) {
        startActivity(new Intent(this, UnitProjectSelectActivity.class));
    }

    @Event(value = R.id.btn_logout, type = View.OnClickListener.class)
    private void onLogout(View view) {
        new AlertDialog.Builder(this)
                .setTitle("退出登录")
                .setMessage("确定退出当前账号?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The same prefs the single-device check clears: no auto-login, no user.
                        AppSetting.getAppSetting(SettingActivity.this).UPWD.set("");
                        AppSetting.getAppSetting(SettingActivity.this).USERID.set(-1);
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity of the current
                        // task. Back from the login screen therefore cannot reach any screen of
                        // the signed-out session.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }
}
