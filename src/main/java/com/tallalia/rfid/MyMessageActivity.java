/*
 * Displays the signed-in user's profile details, read from stored app settings, and links to an
 * edit screen. xUtils annotations inflate the layout, inject the text views and bind the click
 * handler, so no findViewById calls appear. onCreate calls initView and then initData. initData
 * fills the fields only for role 0, and tapping the right-hand icon opens MyMessageEditActivity.
 */
package com.tallalia.rfid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.LoginResponse;
import com.tallalia.rfid.utils.AppSetting;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_message)
public class MyMessageActivity extends BaseActivity {

    @ViewInject(R.id.tv_user_address)
    TextView tvUserAddress;
    @ViewInject(R.id.tv_user_company_name)
    TextView tvUserCompanyName;
    @ViewInject(R.id.tv_user_ID_card)
    TextView tvUserIDCard;
    @ViewInject(R.id.tv_user_name)
    TextView tvUserName;
    @ViewInject(R.id.tv_user_phone)
    TextView tvUserPhone;
    @ViewInject(R.id.tv_user_real_name)
    TextView tvUserRealName;
    @ViewInject(R.id.tv_user_relation_nursery)
    TextView tvUserRelationNursery;
    @ViewInject(R.id.tv_user_relation_suppliers)
    TextView tvUserRelationSuppliers;
    @ViewInject(R.id.tv_user_succ)
    TextView tvUserSUCC;
    @ViewInject(R.id.tv_user_unit_name)
    TextView tvUserUnitName;
    List<LoginResponse> loginResponses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Role 0 is the only case that fills the views; every other role leaves them with whatever
     * text the layout gives them.
     */
    private void initData() {
        AppSetting.getAppSetting(this);
        switch (AppSetting.ROLE_ID()) {
            case 0:
                showMsg();
                break;
            default:
                break;
        }
    }

    /**
     * Only creates the empty list; no view is touched here.
     */
    private void initView() {
        loginResponses = new ArrayList<>();

    }

    private void showMsg() {
        // The real-name view gets the ACCOUNT setting rather than a separate name value, and each
        // line fetches the settings object again through getAppSetting(this).
        tvUserName.setText(AppSetting.getAppSetting(this).USER_NAME.get());
        tvUserRealName.setText(AppSetting.getAppSetting(this).ACCOUNT.get());
        tvUserPhone.setText(AppSetting.getAppSetting(this).PHONE.get());
        // These three views are set to empty text, while the address, unit name, nursery and
        // supplier views are not written at all.
        tvUserIDCard.setText("");
        tvUserSUCC.setText("");
        tvUserCompanyName.setText("");


    }


    /**
     * xUtils wires this private method as the click listener of iv_right_icon; it passes no extras
     * to the edit screen.
     */
    @Event(value = R.id.iv_right_icon, type = View.OnClickListener.class)
    private void onEdit(View v) {
        startActivity(new Intent(this, MyMessageEditActivity.class));

    }
}
