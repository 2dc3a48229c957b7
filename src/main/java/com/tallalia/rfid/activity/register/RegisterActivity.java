/*
 * Runs one screen in two modes, chosen once from the intent's type extra. Each photo tile goes
 * through CameraProxy, whose answer reaches onSuccess. That method compresses the picture off the
 * UI thread and stores the local path in card, cardBack or face, according to the tile tapped
 * last. Submitting validates the form and then runs a chain that must keep its order: checkVCode,
 * then uploadPhoto for index 0 to 2, then uploadResult. During uploadPhoto each server reply
 * replaces a local path, and uploadResult posts the user record.
 */
package com.tallalia.rfid.activity.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adorkable.iosdialog.ActionSheetDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.LoginActivity;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户注册 / 实名认证. type supplier|nursery|sg|jl|yz|yh: a new account for the role and
 * organisation RoleChoiceActivity put in the prefs. type dialog: the logged-in user whose ID number
 * is missing completes the real-name data. Phone checked by SMS code, ID card and face photos
 * uploaded, then back to the login screen.
 */
@ContentView(R.layout.activity_register)
public class RegisterActivity extends AppCompatBaseActivity implements CameraCore.CameraResult {

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.tv_org)
    TextView tv_org;
    @ViewInject(R.id.ll_account)
    LinearLayout ll_account;
    @ViewInject(R.id.et_account)
    EditText et_account;
    @ViewInject(R.id.et_pwd)
    EditText et_pwd;
    @ViewInject(R.id.et_pwd_again)
    EditText et_pwd_again;
    @ViewInject(R.id.et_full_name)
    EditText et_full_name;
    @ViewInject(R.id.et_id_card)
    EditText et_id_card;
    @ViewInject(R.id.et_phone)
    EditText et_phone;
    @ViewInject(R.id.et_vcode)
    EditText et_vcode;
    @ViewInject(R.id.btn_count_down)
    Button btn_count_down;
    @ViewInject(R.id.img_card)
    ImageView img_card;
    @ViewInject(R.id.img_card_back)
    ImageView img_card_back;
    @ViewInject(R.id.img_face)
    ImageView img_face;

    /**
     * Set in onCreate and true only for the type extra "dialog". In that mode the account and
     * password checks are skipped, and the posted user is identified by the stored USERID instead
     * of new credentials and role data.
     */
    private boolean isDialog;
    /**
     * Opens camera and album picks and answers through this activity's onSuccess and onFail. It
     * only sees the returned picture because onActivityResult forwards every result to it.
     */
    private CameraProxy cameraProxy;
    /**
     * Target file of the latest camera shot. onSuccess compares the returned path with it to tell
     * a camera shot, which is compressed onto itself, from an album picture, which gets a new
     * file.
     */
    private String capturePath = "";
    /**
     * View id of the tile tapped last. It is read only when compression ends, and it decides
     * whether card, cardBack or face receives the picture.
     */
    private int photoBtn;
    // local path, then server path, of the three photos
    private String card = "";
    private String cardBack = "";
    private String face = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraProxy = new CameraProxy(this, this);
        // Any other value, or no extra at all, gives the registration mode.
        isDialog = "dialog".equals(getIntent().getStringExtra("type"));
        if (isDialog) {
            lbl_title.setText("实名认证");
            // The account block is hidden, and onSubmit skips its checks in this mode, so nothing
            // typed there is needed.
            ll_account.setVisibility(View.GONE);
            // Prefilled from the stored profile but still editable; the server gets whatever the
            // field holds when the user is sent.
            et_full_name.setText(AppSetting.getAppSetting(this).FULL_NAME.get());
            et_phone.setText(AppSetting.getAppSetting(this).PHONE.get());
        } else {
            lbl_title.setText("用户注册");
        }
        // Shown in both modes, though only registration sends ORG_ID, DUTY and the role.
        tv_org.setText(AppSetting.getAppSetting(this).ORG_NAME.get() + "  " + AppSetting.getAppSetting(this).DUTY.get());
    }

    @Event(value = R.id.btn_count_down, type = View.OnClickListener.class)
    private void onSendCode(View view) {
        // Only emptiness is tested; the number goes to the server as typed.
        if (StringUtil.empty(et_phone.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "vcode");
        maps.put("phone", et_phone.getText().toString());
        // Asks the validation handler to text a code. The reply only chooses the toast, and the
        // server's message is shown for any code other than 1.
        XUtil.Get("http://203.0.113.10/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    Toast.makeText(RegisterActivity.this, "验证码已发送到" + et_phone.getText().toString() + "手机上", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(RegisterActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Starts at once rather than after the reply, so the button stays locked for 60 s even
        // when sending failed. 59999 ms left shows as 59 because the division truncates.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_count_down.setEnabled(false);
                btn_count_down.setTextColor(Color.GRAY);
                btn_count_down.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                btn_count_down.setEnabled(true);
                btn_count_down.setTextColor(Color.BLACK);
                btn_count_down.setText("获取验证码");
            }
        }.start();
    }

    @Event(value = {R.id.img_card, R.id.img_card_back, R.id.img_face}, type = View.OnClickListener.class)
    private void onAddPhoto(View view) {
        // Stored before the sheet opens because the picture comes back later through onSuccess,
        // which carries no tile id.
        photoBtn = view.getId();
        // Both sources need external storage, since the shot and every compressed copy live in its
        // photo folder.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            new ActionSheetDialog(RegisterActivity.this).builder()
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    File dir = new File(Environment.getExternalStorageDirectory(), "photo");
                                    if (!dir.exists())
                                        dir.mkdirs();
                                    // Named by a yyyyMMddHHmmss timestamp, so names are unique
                                    // only to the second.
                                    capturePath = dir.getAbsolutePath() + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                                    cameraProxy.getPhoto2Camera(capturePath);
                                }
                            })
                    .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // No path is set for an album pick, so its returned path
                                    // differs from capturePath and onSuccess writes the compressed
                                    // copy to a new file.
                                    cameraProxy.getPhoto2Album();
                                }
                            })
                    .show();
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(final String filePath) {
        // A returned path with no file behind it is dropped without a message.
        if (new File(filePath).exists()) {
            // An album picture is written compressed into the photo folder, not rewritten in place.
            File dir = new File(Environment.getExternalStorageDirectory(), "photo");
            if (!dir.exists())
                dir.mkdirs();
            final String photoPath = filePath.equals(capturePath) ? filePath
                    : dir.getAbsolutePath() + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            // Compression runs on a plain thread. The field and tile are updated back on the UI
            // thread, so card, cardBack and face are only ever written there.
            new Thread() {
                public void run() {
                    try {
                        NativeUtil.compressBitmap(filePath, photoPath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // photoBtn is read now, when compression ends, so the tile tapped
                                // last gets the picture.
                                switch (photoBtn) {
                                    case R.id.img_card: //身份证正面照
                                        card = photoPath;
                                        xUtilsImageUtils.display(img_card, photoPath);
                                        break;
                                    case R.id.img_card_back: //身份证反面照
                                        cardBack = photoPath;
                                        xUtilsImageUtils.display(img_card_back, photoPath);
                                        break;
                                    case R.id.img_face: //本人照片
                                        face = photoPath;
                                        xUtilsImageUtils.display(img_face, photoPath);
                                        break;
                                }
                            }
                        });
                    } catch (Exception e) {
                        // A failed compression leaves the tile and its field as they were, and the
                        // user is not told.
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Camera and album failures are ignored, and the tile stays unchanged.
     */
    @Override
    public void onFail(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the proxy, because this activity starts nothing else for a result.
        cameraProxy.onResult(requestCode, resultCode, data);
    }

    @Event(value = R.id.btn_submit, type = View.OnClickListener.class)
    private void onSubmit(View view) {
        // Checks run top to bottom and only the first failure is shown; dialog mode skips the
        // three account checks. The photo checks only test for emptiness, so a field that already
        // holds a server reply from an earlier attempt passes.
        if (!isDialog && StringUtil.empty(et_account.getText().toString())) {
            Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isDialog && StringUtil.empty(et_pwd.getText().toString())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isDialog && !et_pwd.getText().toString().equals(et_pwd_again.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(et_full_name.getText().toString())) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (et_id_card.getText().length() < 18) {
            // Only the length is tested: 17 characters land here and 18 or more pass, with no
            // check of what the characters are.
            Toast.makeText(this, "请输入18位身份证号", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(et_phone.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(card)) {
            Toast.makeText(this, "身份证正面照不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(cardBack)) {
            Toast.makeText(this, "身份证反面照不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.empty(face)) {
            Toast.makeText(this, "本人照片不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Made non-cancelable so a back press cannot close it while the chain runs; every end
            // of the chain dismisses it.
            TextView text = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
            dialog.setCancelable(false);
            text.setText("正在上传");
            dialog.show();
            // The code is verified first, so a wrong code costs no upload.
            checkVCode();
        }
    }

    /**
     * Sends the phone and the typed code for checking. Code 1 starts the uploads at index 0; any
     * other code closes the dialog with a wrong-code toast, whatever the server's reason.
     */
    private void checkVCode() {
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "checkvcode");
        maps.put("phone", et_phone.getText().toString());
        maps.put("vcode", et_vcode.getText().toString());
        XUtil.Get("http://203.0.113.10/ValidateHandler.ashx", maps, new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    uploadPhoto(0);
                } else {
                    dialog.dismiss();
                    Toast.makeText(RegisterActivity.this, "验证码错误", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network error only closes the dialog; no message is shown.
                dialog.dismiss();
            }
        });
    }

    /**
     * Uploads card, cardBack and face in turn (index 0..2), replacing each local path by the
     * server's, then sends the user.
     */
    private void uploadPhoto(final int index) {
        // Once past the face photo (index 2), the user record is sent.
        if (index > 2) {
            uploadResult();
            return;
        }
        // Index 0 is card, 1 is cardBack and 2 is face.
        String path = index == 0 ? card : index == 1 ? cardBack : face;
        // Each success stores the server's reply in the field, so a later submit does not resend a
        // photo whose reply began with "upload". For example, if card succeeded and cardBack
        // failed, the next try in effect starts at cardBack.
        if (path.startsWith("upload")) {
            uploadPhoto(index + 1);
            return;
        }
        // Uploads run one at a time: the next index starts only from this success callback.
        XUtil.UpLoadFile("http://203.0.113.10/OSSUploadHandler.ashx", new File(path), new SmartCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (index == 0) {
                    // The local path is overwritten here. Picking that photo again puts a local
                    // path back, and that photo is uploaded on the next submit.
                    card = result;
                } else if (index == 1) {
                    cardBack = result;
                } else {
                    face = result;
                }
                uploadPhoto(index + 1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The chain stops here; photos already replaced keep their server values for the
                // next submit.
                dialog.dismiss();
                Toast.makeText(RegisterActivity.this, "照片上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the user JSON in one of two shapes and posts it. Dialog mode sends the stored USERID.
     * Registration sends the account, the password, and the organisation, duty, section and role
     * held in the prefs. Both shapes send name, phone, ID number and the three photo paths, which
     * by now are server replies.
     */
    private void uploadResult() {
        JSONObject json = new JSONObject();
        if (isDialog) {
            json.put("ID", AppSetting.getAppSetting(this).USERID.get());
        } else {
            json.put("User_Name", et_account.getText().toString());
            json.put("Password", et_pwd.getText().toString());
            json.put("Org", AppSetting.getAppSetting(this).ORG_ID.get());
            json.put("Duty", AppSetting.getAppSetting(this).DUTY.get());
            json.put("Section", AppSetting.getAppSetting(this).DEFAULTSECTIONS.get());
            // Roles holds exactly one object, the stored role id.
            JSONArray roles = new JSONArray();
            JSONObject role = new JSONObject();
            role.put("ID", AppSetting.getAppSetting(this).ROLE_ID.get());
            roles.add(role);
            json.put("Roles", roles);
        }
        json.put("Full_Name", et_full_name.getText().toString());
        json.put("Phone", et_phone.getText().toString());
        json.put("Number", et_id_card.getText().toString());
        json.put("Card", card);
        json.put("CardBack", cardBack);
        json.put("Face", face);
        XUtil.PostJson("http://203.0.113.10/system/user", json.toString(), new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    // Code 1 opens a new login screen and closes this one. Any other code only
                    // shows the server message and leaves the form filled for another try.
                    Toast.makeText(RegisterActivity.this, isDialog ? "实名认证已提交" : "注册成功,等待审核", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    finish();
                } else {
                    Toast.makeText(RegisterActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // No message on error; onFinished below closes the dialog after success and
                // failure alike.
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
