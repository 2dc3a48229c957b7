/*
 * Shows the signed-in user's stored profile (user name, real name, phone number and ID card
 * number), read from AppSetting into text views, and opens the edit screen when the edit button is
 * tapped. The layout and the view fields are bound through xUtils annotations, and onCreate fills
 * the text views once.
 */
package com.tallalia.rfid.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.utils.AppSetting;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_personal_msg)
public class PersonalMsgActivity extends BaseActivity {

    @ViewInject(R.id.tv_user_name)
    TextView tvUserName;//用户名
    @ViewInject(R.id.tv_user_real_name)
    TextView tvUserRealName;//真实姓名
    @ViewInject(R.id.tv_user_phone)
    TextView tvUserPhone;//手机号码
    @ViewInject(R.id.tv_user_ID_card)
    TextView tvUserIDCard;//身份证号码
    @ViewInject(R.id.rg_sex)
    RadioGroup radioGroup;
    @ViewInject(R.id.rb_man)
    RadioButton rbMan;
    @ViewInject(R.id.rb_woman)
    RadioButton rbWoman;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the annotated view fields, so it runs after super.onCreate. The values are
        // read only here, so returning from the edit screen does not refresh them unless this
        // activity is created again.
        initView();
    }

    private void initView(){
        tvUserName.setText(AppSetting.getAppSetting(PersonalMsgActivity.this).USER_NAME.get());//用户名
        tvUserRealName.setText(AppSetting.getAppSetting(PersonalMsgActivity.this).FULL_NAME.get());//真实姓名
        tvUserPhone.setText(AppSetting.getAppSetting(PersonalMsgActivity.this).PHONE.get());//手机号码
        tvUserIDCard.setText(AppSetting.getAppSetting(PersonalMsgActivity.this).USER_ID_CARD.get());//身份证号码
    }

    /**
     * xUtils binds the btn_edit click to this private method by its annotation, so nothing else in
     * the code calls it by name.
     */
    @Event(value = R.id.btn_edit,type = View.OnClickListener.class)
    private void onMsg(View view){
        startActivity(new Intent(this,PersonalMsgEditActivity.class));
    }
}
