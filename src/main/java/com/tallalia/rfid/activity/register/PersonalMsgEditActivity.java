/*
 * Lets the user edit profile fields that are prefilled from AppSetting and pick a sex, then sends
 * the changes as a JSON PUT to the user endpoint. onCreate fills the fields first and then wires
 * the listeners. The radio listener stores the choice in the shared sex field, which the request
 * reads later. The save button checks three fields before building the request body. That body
 * mixes values typed on this screen with values stored in AppSetting.
 */
package com.tallalia.rfid.activity.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改信息界面
 */
@ContentView(R.layout.activity_personal_msg_edit)
public class PersonalMsgEditActivity extends BaseActivity {

    @ViewInject(R.id.et_user_name)
    EditText etUserName;//用户名
    @ViewInject(R.id.et_user_real_name)
    EditText etUserRealName;//真实姓名
    @ViewInject(R.id.et_user_phone)
    EditText etUserPhone;//手机号码
    @ViewInject(R.id.et_user_ID_card)
    EditText etUserIDCard;//身份证号码
    @ViewInject(R.id.rg_sex)
    RadioGroup radioGroup;//性别
    @ViewInject(R.id.rb_man)
    RadioButton rbMan;
    @ViewInject(R.id.rb_woman)
    RadioButton rbWoman;
    @ViewInject(R.id.btn_save)
    Button btnSave;//提交


    /**
     * The value starts empty and changes only when the radio selection changes. If the user never
     * touches the group, the request sends "" for sex.
     */
    private String sex = "";//性别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }


    private void initView(){
        etUserName.setText(AppSetting.getAppSetting(this).USER_NAME.get());
        // Moves the cursor to the end of the prefilled user name. For example, for "abc" the
        // length is 3, so the cursor lands after "c".
        etUserName.setSelection(etUserName.getText().toString().length());
        etUserRealName.setText(AppSetting.getAppSetting(this).FULL_NAME.get());
        etUserPhone.setText(AppSetting.getAppSetting(this).PHONE.get());
        etUserIDCard.setText(AppSetting.getAppSetting(this).USER_ID_CARD.get());
    }

    /** 性别选择与提交按钮事件处理*/
    private void initData(){

        //给RadioGroup设置选择监听器
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener reads the group's current checked id instead of the checkedId
                // argument. The default branch catches any other id, such as -1 when the selection
                // is cleared, and records it as 男.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.rb_man:  //选中男  执行相关操作
                        Toast.makeText(PersonalMsgEditActivity.this,"男",Toast.LENGTH_SHORT).show();
                        sex = "男";
                        break;
                    case R.id.rb_woman://选中女   执行相关操作
                        Toast.makeText(PersonalMsgEditActivity.this,"女",Toast.LENGTH_SHORT).show();
                        sex = "女";
                        break;
                    default:
                        Toast.makeText(PersonalMsgEditActivity.this,"男",Toast.LENGTH_SHORT).show();
                        sex = "男";
                        break;
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: user name, real name, then phone. The first empty field
                // shows its own toast and stops the save. The ID card field is not checked.
                if (StringUtil.empty(etUserName.getText().toString())){
                    Toast.makeText(PersonalMsgEditActivity.this,"用户名不能为空！",Toast.LENGTH_LONG).show();
                }else if (StringUtil.empty(etUserRealName.getText().toString())){
                    Toast.makeText(PersonalMsgEditActivity.this,"真实姓名不能为空！",Toast.LENGTH_LONG).show();
                }else if (StringUtil.empty(etUserPhone.getText().toString())){
                    Toast.makeText(PersonalMsgEditActivity.this,"手机号码不能为空！",Toast.LENGTH_LONG).show();
                }else {
                    // This runs only when all three checked fields are non-empty.
                    sendEditMsgRequest();
                }
            }
        });
    }

    /** 修改信息*/
    private void sendEditMsgRequest(){
        // The request body is mostly built from the values stored in AppSetting. Sex, phone and
        // user name come from this screen.
        JSONObject json = new JSONObject();
        // "groups" takes its value from the stored ROUTEID setting, not from anything on this
        // screen.
        json.put("groups", AppSetting.getAppSetting(this).ROUTEID.get());

        JSONObject account = new JSONObject();
        JSONObject organization = new JSONObject();//组织名在organization和person_name两个地方都有
        organization.put("code", AppSetting.getAppSetting(this).ORG_CODE.get());
        organization.put("name", AppSetting.getAppSetting(this).ORG_NAME.get());
        organization.put("obj_type", AppSetting.getAppSetting(this).OBJ_TYPE.get());
        organization.put("pk", AppSetting.getAppSetting(this).ORG_ID.get());
        organization.put("rel_type", AppSetting.getAppSetting(this).REL_TYPE.get());
        account.put("person_name", AppSetting.getAppSetting(this).ORG_NAME.get());
        // person_type is always sent as an empty string.
        account.put("person_type", "");
        account.put("organization", organization);
        json.put("account", account);

        JSONObject basic_params = new JSONObject();//basic_params中的key是info
        JSONObject info = new JSONObject();
        // Phone comes from the edit field and sex from the radio choice, but duty comes from the
        // stored settings.
        info.put("phone", etUserPhone.getText().toString());
        info.put("sex", sex);
        info.put("duty", AppSetting.getAppSetting(this).DUTY.get());
        basic_params.put("info", info);
        json.put("basic_params", basic_params);

        json.put("email", AppSetting.getAppSetting(this).EMAIL.get());
        json.put("is_active", AppSetting.getAppSetting(this).STATUS.get());
        json.put("password", AppSetting.getAppSetting(this).UPWD.get());
        // The stored DUTY value goes into both info.duty and the top-level title.
        json.put("title", AppSetting.getAppSetting(this).DUTY.get());
        // username comes from the edit field, while id and password come from the stored USERID
        // and UPWD settings.
        json.put("username", etUserName.getText().toString());
        json.put("id", AppSetting.getAppSetting(this).USERID.get());

        // The body is sent as the serialized JSON string. When the call finishes, no AppSetting
        // values are updated and this screen stays open.
        XUtil.PutJson("http://203.0.113.10/system/user", json.toString(), new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                // The response body is not inspected, so any response that reaches onSuccess shows
                // the success toast.
                super.onSuccess(result);

                Toast.makeText(PersonalMsgEditActivity.this,"信息修改成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Both overrides only pass through to SmartCallBack, so a failure shows no message
                // from this screen.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

}
