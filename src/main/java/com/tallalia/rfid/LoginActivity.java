/*
 * Signs a user in: it logs in with typed or saved credentials, loads the user's profile and
 * organisation, then opens the home screen that matches the user's role. onCreate may start an
 * automatic login from stored credentials, shows a notice when the activity is started with a
 * Login_Time or Token extra, and records a device identifier that each login request sends. A
 * login goes through canAccountLogin, which copies the returned account record into AppSetting,
 * and then loginOther, which checks the account's state, starts loginOrg alongside and picks the
 * next activity. The forgotten-password button looks up the account's phone number and requests a
 * verification code before opening VCodeInputActivity.
 */
package com.tallalia.rfid;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.MainMenuActivity;
import com.tallalia.rfid.activity.VCodeInputActivity;
import com.tallalia.rfid.activity.nursery.MainActivity;
import com.tallalia.rfid.activity.register.GeneralRoleChooseActivity;
import com.tallalia.rfid.activity.register.RegisterActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.LoginResponse;
import com.tallalia.rfid.model.OrgTree;
import com.tallalia.rfid.model.Role;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.service.CuringService;
import com.tallalia.rfid.service.InspectService;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.Config;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    private JSONArray sections;
    private JSONArray tags;
    private boolean hasGotToken = false;
    @ViewInject(R.id.et_account)
    EditText et_account;
    private AlertDialog.Builder alertDialog;
    @ViewInject(R.id.et_pwd)
    EditText et_pwd;

    @ViewInject(R.id.ll_show)
    LinearLayout llShow;
    @ViewInject(R.id.img_show)
    ImageView imgStatus;

    /**
     * True while the password is masked. The llShow listener flips it together with the eye icon,
     * so the flag, the icon and the field's transformation method always change as one.
     */
    boolean isShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertDialog = new AlertDialog.Builder(this);


        // Publishes the screen width through Config.WIDTH so other code can size itself without
        // querying the display again.
        Config.WIDTH = getWindowManager().getDefaultDisplay().getWidth();
        // Auto-login needs both a stored account and a stored password, which canAccountLogin
        // saves after a successful login. If either is empty, the form is left blank for manual
        // entry.
        if (AppSetting.getAppSetting(LoginActivity.this).ACCOUNT.get().length() > 0
                && AppSetting.getAppSetting(LoginActivity.this).UPWD.get().length() > 0) {
            et_account.setText(AppSetting.getAppSetting(LoginActivity.this).ACCOUNT.get());
            et_pwd.setText(AppSetting.getAppSetting(LoginActivity.this).UPWD.get());
            // A Token extra means the user was sent back after a session timeout. In that case the
            // saved credentials are only prefilled, no automatic login runs, and the timeout
            // notice further down is shown instead.
            if (!getIntent().hasExtra("Token")) {
                ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在登录");
                dialog.show();
                // This runs before initImei below, so the request sends the IMEI stored by an
                // earlier run, not one read during this start.
                canAccountLogin(AppSetting.getAppSetting(LoginActivity.this).ACCOUNT.get(), AppSetting.getAppSetting(LoginActivity.this).UPWD.get());
            }
        }
        initImei();
        // A Login_Time extra means the account signed in on another device. The notice shows that
        // time and offers a button that starts the password-change flow.
        if (getIntent().hasExtra("Login_Time")) {
            final Dialog dlg = new Dialog(this, R.style.MyDialogStyleCenter);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_offline, null);
            ((Button) view.findViewById(R.id.btn_editpwd)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                    // Asks the server to send a verification code to the phone number saved in
                    // AppSetting, without checking it through isMobileNO first.
                    Map<String, String> maps = new HashMap<String, String>();
                    maps.put("action", "vcode");
                    maps.put("phone", AppSetting.getAppSetting(LoginActivity.this).PHONE.get());
                    XUtil.Get("http://203.0.113.10/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(JsonResponse result) {
                            super.onSuccess(result);
                            // Only code 1 counts as success and opens the code-entry screen. Any
                            // other code shows the server's own message and keeps the user here.
                            if (result.getCode() == 1) {
                                Intent intent = new Intent(LoginActivity.this, VCodeInputActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(LoginActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                            // Dismisses the loading dialog inherited from BaseActivity once the
                            // request is over, whether it succeeded or failed.
                            dialog.dismiss();
                        }
                    });
                }
            });
            ((ImageButton) view.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                }
            });

            ((TextView) view.findViewById(R.id.tv_title)).setText("下线通知");
            ((TextView) view.findViewById(R.id.tv_contant)).setText("您的账号于 " + getIntent().getStringExtra("Login_Time") + " 在另一台手机上登录，如非本人操作，请点击下方按钮前往修改密码。");
            dlg.setContentView(view);
            dlg.show();
        }

        // The timeout notice reuses the offline layout but hides the change-password button, so
        // the only action left is closing it.
        if (getIntent().hasExtra("Token")) {
            final Dialog dlg = new Dialog(this, R.style.MyDialogStyleCenter);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_offline, null);
            ((Button) view.findViewById(R.id.btn_editpwd)).setVisibility(View.GONE);

            ((TextView) view.findViewById(R.id.tv_title)).setText("下线通知");
            ((TextView) view.findViewById(R.id.tv_contant)).setText("登录超时，请重新登录！");
            ((ImageButton) view.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                }
            });
            dlg.setContentView(view);
            dlg.show();
        }

        llShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty password field the tap only shows a warning toast, and the mask
                // state and icon stay as they were.
                if (et_pwd.getText().toString().length() > 0) {
                    if (isShow) {
                        imgStatus.setImageResource(R.mipmap.pwd_show);
                        et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        isShow = false;
                        // Changing the transformation method can move the cursor, so it is put
                        // back at the end of the text in both branches.
                        et_pwd.setSelection(et_pwd.getText().length());
                    } else {
                        imgStatus.setImageResource(R.mipmap.pwd_hide);
                        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        isShow = true;
                        et_pwd.setSelection(et_pwd.getText().length());
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "密码不符合规范", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Event(value = R.id.btn_login, type = View.OnClickListener.class)
    private void onLogin(View view) {
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在登录");
        dialog.show();
        canAccountLogin(et_account.getText().toString(), et_pwd.getText().toString());
    }

    @Event(value = R.id.btn_register, type = View.OnClickListener.class)
    private void onRegister(View view) {
        // Registration starts at the role chooser rather than the registration form itself.
        startActivity(new Intent(LoginActivity.this, GeneralRoleChooseActivity.class));
    }

    @Event(value = R.id.btn_forgetpwd, type = View.OnClickListener.class)
    private void onForgetPwd(View view) {
        final Map<String, String> maps = new HashMap<String, String>();
        // An empty account field stops the flow with a toast before any request is made.
        if (et_account.getText().length() > 0) {
            maps.put("username", et_account.getText().toString());
            XUtil.Get("http://203.0.113.10/system/user", maps, new SmartCallBack<LoginResponse>() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(LoginResponse result) {
                    super.onSuccess(result);
                    // A null user record is taken to mean the username does not exist.
                    if (result == null) {
                        Toast.makeText(LoginActivity.this, "用户名不存在", Toast.LENGTH_SHORT).show();
                    } else {
                        // The phone number is saved before it is validated, so even a number that
                        // fails isMobileNO replaces the stored one.
                        AppSetting.getAppSetting(LoginActivity.this).PHONE.set(result.Phone);
                        if (isMobileNO(AppSetting.getAppSetting(LoginActivity.this).PHONE.get())) {
                            // The map is final so the inner callback can reuse it. It is cleared
                            // first so the username parameter is not sent with the code request.
                            maps.clear();
                            maps.put("action", "vcode");
                            maps.put("phone", AppSetting.getAppSetting(LoginActivity.this).PHONE.get());
                            XUtil.Get("http://203.0.113.10/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
                                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                                @Override
                                public void onSuccess(JsonResponse result) {
                                    super.onSuccess(result);
                                    if (result.getCode() == 1) {
                                        Intent intent = new Intent(LoginActivity.this, VCodeInputActivity.class);
                                        // Passes the account name on so the code-entry screen
                                        // knows which user is resetting the password.
                                        intent.putExtra("name", et_account.getText().toString());
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(LoginActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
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
                        } else {
                            Toast.makeText(LoginActivity.this, "登记手机号码错误，请联系管理员.", Toast.LENGTH_LONG).show();
                        }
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
        } else {
            Toast.makeText(this, "请输入有效账号.", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Sends the account, the password and the stored device id to the login endpoint. The server
     * answers with a list of records, and only the first record is used.
     */
    private void canAccountLogin(final String phone, final String pwd) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("phone", phone);
        maps.put("pwd", pwd);
        maps.put("imei", AppSetting.getAppSetting(LoginActivity.this).IMEI.get());
        XUtil.Get("http://203.0.113.10/system/login", maps, new SmartCallBack<List<LoginResponse>>() {
            @Override
            public void onSuccess(List<LoginResponse> result) {
                super.onSuccess(result);
                // The dialog is dismissed as soon as any answer arrives, and again in onError and
                // onFinished, so it is closed on every path.
                dialog.dismiss();
                // An empty list means the credentials were rejected. Nothing is saved in that
                // case, so an earlier successful account stays stored.
                if (result.size() > 0) {
                    // Each value below is overwritten from the first record. ACCOUNT and UPWD are
                    // the values the next onCreate uses for auto-login, and USERID is read by
                    // loginOther straight afterwards.
                    AppSetting.getAppSetting(LoginActivity.this).UPDATEDLG.set(false);
                    AppSetting.getAppSetting(LoginActivity.this).ORG_ID.set(result.get(0).Org);
                    AppSetting.getAppSetting(LoginActivity.this).ACCOUNT.set(phone);
                    AppSetting.getAppSetting(LoginActivity.this).UPWD.set(pwd);
                    AppSetting.getAppSetting(LoginActivity.this).USER_NAME.set(result.get(0).User_Name);
                    AppSetting.getAppSetting(LoginActivity.this).FULL_NAME.set(result.get(0).Full_Name);
                    AppSetting.getAppSetting(LoginActivity.this).USERID.set(result.get(0).ID);
                    AppSetting.getAppSetting(LoginActivity.this).DUTY.set(result.get(0).Duty);
                    AppSetting.getAppSetting(LoginActivity.this).TOKEN.set(result.get(0).getToken());
                    AppSetting.getAppSetting(LoginActivity.this).EMAIL.set(result.get(0).EMail);
                    AppSetting.getAppSetting(LoginActivity.this).SEX.set(result.get(0).Sex);
                    AppSetting.getAppSetting(LoginActivity.this).PHONE.set(result.get(0).Phone);
                    AppSetting.getAppSetting(LoginActivity.this).STATUS.set(result.get(0).Status);
                    // Reached only after USERID has been saved, because loginOther builds its
                    // request URL from that value.
                    loginOther();
                } else {
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                }
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the organisation named by ORG_ID and stores its code, name, id and type. ORG_ID is
     * replaced by the id the server returns. Nothing waits for this request, so the next screen
     * may open before these values are saved.
     */
    private void loginOrg() {
        XUtil.Get("http://203.0.113.10/system/org/" + AppSetting.getAppSetting(LoginActivity.this).ORG_ID.get(), null, new SmartCallBack<OrgTree>() {
            @Override
            public void onSuccess(OrgTree result) {
                super.onSuccess(result);
                if (result != null) {
                    AppSetting.getAppSetting(LoginActivity.this).ORG_CODE.set(result.OrgCode);
                    AppSetting.getAppSetting(LoginActivity.this).ORG_NAME.set(result.OrgName);
                    AppSetting.getAppSetting(LoginActivity.this).ORG_ID.set(result.ID);
                    AppSetting.getAppSetting(LoginActivity.this).OBJ_TYPE.set(result.OrgType);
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
            }
        });
    }

    /**
     * Loads the full user record for USERID and decides where the user goes next: a blocked
     * message, the real-name verification prompt, or a home screen chosen by role.
     */
    private void loginOther() {
        // The default section numbers, role and icon are cleared first, so values left by a
        // previous user never survive when the new user's record does not supply them.
        AppSetting.getAppSetting(this).DEFAULTSECTIONS.set("");
        AppSetting.getAppSetting(this).DEFAULTLANDNO.set("");
        AppSetting.getAppSetting(this).DEFAULTREGIONNO.set("");
        AppSetting.getAppSetting(this).DEFAULTUNITPROJECTNO.set("");

        AppSetting.getAppSetting(this).ROLE_ID.set(0);
        AppSetting.getAppSetting(this).ROLE_NAME.set("");
        AppSetting.getAppSetting(this).ICON.set("");
        XUtil.Get("http://203.0.113.10/system/user/" + AppSetting.getAppSetting(this).USERID.get(), null, new SmartCallBack<User>() {

            @Override
            public void onSuccess(User result) {
                super.onSuccess(result);
                if (result != null) {
                    try {
                        // Status 0 means the account may not sign in. IsBlack 1, 2 and 0 each get
                        // their own message. Any other IsBlack value leaves silently with no
                        // message and no navigation.
                        if (result.Status == 0) {
                            if (result.IsBlack == 1) {
                                Toast.makeText(LoginActivity.this, "此账号被拉入黑名单，请联系管理员!", Toast.LENGTH_LONG).show();
                                return;
                            } else if (result.IsBlack == 2) {
                                Toast.makeText(LoginActivity.this, "此账号被禁用，请联系管理员!", Toast.LENGTH_LONG).show();
                                return;
                            } else if (result.IsBlack == 0) {
                                Toast.makeText(LoginActivity.this, "此账号未审核，请联系管理员!", Toast.LENGTH_LONG).show();
                                return;
                            }
                        } else {

                            // Started first so the organisation request runs while the rest of
                            // this record is processed.
                            loginOrg();
                            AppSetting.getAppSetting(LoginActivity.this).ICON.set(result.Icon);
                            AppSetting.getAppSetting(LoginActivity.this).CARD.set(result.Card);
                            AppSetting.getAppSetting(LoginActivity.this).CARD_BACK.set(result.CardBack);
                            AppSetting.getAppSetting(LoginActivity.this).FACE.set(result.Face);
                            //加载默认标段
                            AppSetting.getAppSetting(LoginActivity.this).DEFAULTSECTIONS.set(result.Section);
                            // The first comma-separated section is split on dashes, and only a
                            // result with exactly three parts fills the defaults. For example,
                            // "A-B-C,D-E-F" gives land A, region B and unit project C. "A-B" fills
                            // none of them, so they stay as the empty strings set above.
                            if (!StringUtil.empty(result.Section)) {
                                String[] no = result.Section.split(",")[0].split("-");
                                if (no.length == 3) {
                                    AppSetting.getAppSetting(LoginActivity.this).DEFAULTLANDNO.set(no[0]);
                                    AppSetting.getAppSetting(LoginActivity.this).DEFAULTREGIONNO.set(no[1]);
                                    AppSetting.getAppSetting(LoginActivity.this).DEFAULTUNITPROJECTNO.set(no[2]);
                                }
                            }
                            // Only the first role becomes the current role. With no roles, ROLE_ID
                            // stays 0 and ROLE_NAME stays empty, as reset above.
                            if (result.Roles.size() > 0) {
                                Role role = result.Roles.get(0);
                                AppSetting.getAppSetting(LoginActivity.this).ROLE_NAME.set(role.RoleName);
                                AppSetting.getAppSetting(LoginActivity.this).ROLE_ID.set(role.ID);
                            }
                            // The complete role list is kept as a JSON string, so all of the
                            // user's roles stay available, not just the first.
                            AppSetting.getAppSetting(LoginActivity.this).ROLES.set(JSON.toJSONString(result.Roles));

                            // A non-empty saved route id, or curing id below, restarts the
                            // matching background service through the application instance.
                            if (!AppSetting.getAppSetting(LoginActivity.this).ROUTEID.get().equals("")) {
                                RFIDApp.getInstance().startService(new Intent(LoginActivity.this, InspectService.class));
                            }

                            if (!AppSetting.getAppSetting(LoginActivity.this).CURINGID.get().equals("")) {
                                RFIDApp.getInstance().startService(new Intent(LoginActivity.this, CuringService.class));
                            }

                            // An empty number, or one shorter than 18 characters, counts as not
                            // yet verified. The user must complete verification before any home
                            // screen opens.
                            if (StringUtil.empty(result.Number) || result.Number.length() < 18) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                                builder.setTitle("实名认证")
                                        .setMessage("该账号尚未进行实名认证，请前往完成实名认证")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                                                intent.putExtra("type", "dialog");
                                                LoginActivity.this.startActivity(intent);
                                                // Finishing here keeps the login screen from
                                                // reappearing when the user presses back on the
                                                // registration form.
                                                LoginActivity.this.finish();
                                            }
                                        });
                                builder.create().show();
                                // Skips role routing, so an unverified user never reaches a home
                                // screen from this login.
                                return;
                            }

                            // Routes by role id. 0 opens the nursery MainActivity, 4 opens the
                            // curing MainActivity, 6 is refused with a toast, and every other
                            // value opens MainMenuActivity. Each route that opens a screen also
                            // finishes this activity.
                            switch (AppSetting.getAppSetting(LoginActivity.this).ROLE_ID()) {
                                case 0:
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                                case 4:
                                    Intent intent1 = new Intent(LoginActivity.this, com.tallalia.rfid.activity.curing.MainActivity.class);
                                    startActivity(intent1);
                                    finish();
                                    break;
                                case 6:
                                    // Role 6 does not finish this activity, so the user stays on
                                    // the login screen.
                                    Toast.makeText(LoginActivity.this, "供应商账户暂未开放", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Intent menuIntent = new Intent(LoginActivity.this, MainMenuActivity.class);
                                    startActivity(menuIntent);
                                    finish();
                                    break;
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception while applying the record is printed, and navigation
                        // simply does not happen.
                        ex.printStackTrace();
                    }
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
            }
        });
    }

    /*
    初始化获取IEMI号
     */
    private static final int REQUEST_PERMISSION_READ_PHONE_STATE_CODE = 1;

    /**
     * Stores an identifier for the device in IMEI. If the phone-state permission is missing, it
     * requests the permission instead, and onRequestPermissionsResult calls this method again once
     * the permission is granted.
     */
    private void initImei() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestReadPhoneStatePermission();
        } else {
            TelephonyManager mTelephony = (TelephonyManager) RFIDApp.getInstance().getSystemService(TELEPHONY_SERVICE);
            // Uses the telephony device id when there is one. Otherwise it falls back to the
            // Settings.Secure ANDROID_ID string.
            if (mTelephony.getDeviceId() != null) {
                AppSetting.getAppSetting(this).IMEI.set(mTelephony.getDeviceId());
            } else {
                AppSetting.getAppSetting(this).IMEI.set(Settings.Secure.getString(RFIDApp.getInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        }
    }

    private void requestReadPhoneStatePermission() {
        // The request code is checked in onRequestPermissionsResult to tell this request apart
        // from any other.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION_READ_PHONE_STATE_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a grant for this request code re-runs initImei. A denial leaves IMEI with whatever
        // value was stored before.
        if (requestCode == REQUEST_PERMISSION_READ_PHONE_STATE_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initImei();
            }
        }
    }


    /**
     * 手机号验证
     *
     * @param mobiles
     * @return 验证通过返回true
     */
    public static boolean isMobileNO(String mobiles) {
        // Requires exactly 11 digits, starting with 1 followed by a digit from 3 to 9. matches()
        // tests the whole string, so "13812345678" passes, while "12812345678" and the 10-digit
        // "1381234567" fail.
        String telRegex = "[1][3456789]\\d{9}";
        // Null and empty input return false before the regex is applied.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }
}
