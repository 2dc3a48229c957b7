/*
 * Completes the forgot-password flow with two server calls chained in order. A GET checks the
 * typed SMS code against the stored phone, and only an answer with code 1 leads to posting the new
 * password with the same phone and code. The loading dialog is shown before the first call and
 * stays up across both. The check's failure paths dismiss it, and the password call dismisses it
 * in onFinished whatever the outcome. Input is validated locally first, so no request goes out
 * with an empty code, an empty password or a mismatched repeat.
 */
package com.tallalia.rfid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 找回密码: LoginActivity has sent an SMS code to the stored PHONE; the code is checked and the
 * new password is set for the account ("name" from the forgot-password button, else ACCOUNT).
 */
@ContentView(R.layout.activity_vcode_input)
public class VCodeInputActivity extends BaseActivity {

    @ViewInject(R.id.tv_phone)
    TextView tv_phone;
    @ViewInject(R.id.et_vcode)
    EditText et_vcode;
    @ViewInject(R.id.et_pwd)
    EditText et_pwd;
    @ViewInject(R.id.et_pwd_again)
    EditText et_pwd_again;

    private String phone;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // phone is read once here, and both requests send this same value.
        phone = AppSetting.getAppSetting(this).PHONE.get();
        // An extra named "name" wins over the stored ACCOUNT even if its value is null, because
        // hasExtra only checks for the key.
        name = getIntent().hasExtra("name") ? getIntent().getStringExtra("name") : AppSetting.getAppSetting(this).ACCOUNT.get();
        tv_phone.setText("验证码已发送至 " + phone);
    }

    @Event(value = R.id.btn_sure, type = View.OnClickListener.class)
    private void onSure(View view) {
        // The checks run in order and stop at the first failure, so only one toast appears. The
        // repeated password is compared exactly, with no trimming, so a trailing space makes the
        // two entries differ.
        if (StringUtil.empty(et_vcode.getText().toString())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(et_pwd.getText().toString())) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else if (!et_pwd.getText().toString().equals(et_pwd_again.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在提交");
            dialog.show();
            checkVCode();
        }
    }

    private void checkVCode() {
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "checkvcode");
        maps.put("phone", phone);
        maps.put("vcode", et_vcode.getText().toString());
        XUtil.Get("http://203.0.113.10/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                // Only code 1 counts as a valid code; any other code ends the flow here with the
                // dialog hidden.
                if (result.getCode() == 1) {
                    modifyPassword();
                } else {
                    dialog.dismiss();
                    Toast.makeText(VCodeInputActivity.this, "验证码错误", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dialog.dismiss();
            }
        });
    }

    private void modifyPassword() {
        JSONObject json = new JSONObject();
        json.put("username", name);
        json.put("phone", phone);
        // The code and the password are read from the fields again at this moment, not taken from
        // the earlier check.
        json.put("vcode", et_vcode.getText().toString());
        json.put("password", et_pwd.getText().toString());
        XUtil.PostJson("http://203.0.113.10/system/modifyuserpassword", json.toString(), new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                // Only code 1 closes the screen. Otherwise the server's message is shown and the
                // user can correct the input and submit again.
                if (result.getCode() == 1) {
                    // The saved password no longer logs in.
                    AppSetting.getAppSetting(VCodeInputActivity.this).UPWD.set("");
                    Toast.makeText(VCodeInputActivity.this, "密码修改成功，请重新登录", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(VCodeInputActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }
}
