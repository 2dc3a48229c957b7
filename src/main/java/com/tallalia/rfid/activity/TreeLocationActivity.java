/*
 * Records a surveyed location for one tree. The tree code is scanned or typed, a coordinate is
 * obtained from RTKInfoActivity, and both are posted to the server in one request. Scanning also
 * fetches the tree's stored record and shows its existing coordinates. The location field is set
 * only by the RTK result, and saving needs that field, a non-empty code and a logged-in user id.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeLocation;
import com.tallalia.rfid.model.TreeLocationRequest;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tree_location)
public class TreeLocationActivity extends BaseActivity {
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;
    @ViewInject(R.id.et_location)
    TextView et_location;
    /**
     * Set only from the RTK result and cleared after a successful upload. While it is null, saving
     * is refused.
     */
    TreeLocation location = null;
    /**
     * Handler used to delay the upload after the progress dialog appears.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Event(value = {R.id.btn_location}, type = View.OnClickListener.class)
    private void onLocation(View view) {
        // Request code 9001 routes the RTK reply to the location branch of onActivityResult.
        Intent intent = new Intent(this, RTKInfoActivity.class);
        startActivityForResult(intent, 9001);
    }

    @Event(value = {R.id.btn_read_rq}, type = View.OnClickListener.class)
    private void onReadRQ(View view) {
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .setCaptureActivity(MipCaptureActivity.class)
                .initiateScan();
    }


    @Event(value = {R.id.btn_save}, type = View.OnClickListener.class)
    private void onSave(View view) {
        uploadResult();
    }

    private void uploadResult() {
        // A user id of -1 means no login, so the user is asked to sign out and back in before any
        // request is built.
        if (AppSetting.getAppSetting(this).USERID.get() == -1) {
            Toast.makeText(this, "请退出账号重新登录", Toast.LENGTH_SHORT).show();
        } else if (et_zzbm.getText().toString().length() > 0 && location != null) {
            final TreeLocationRequest locationRequest = new TreeLocationRequest();
            // WZBH is sent empty. The tree is identified by ZZBM, taken as typed or scanned from
            // the text box.
            locationRequest.setWZBH("");
            locationRequest.setZZBM(et_zzbm.getText().toString());
            // Upload time uses the 24-hour HH pattern.
            locationRequest.setLocationTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            locationRequest.setLocationer(AppSetting.getAppSetting(this).USERID.get(true));
            locationRequest.setLocation(location);
            ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传");
            dialog.show();
            // The request is sent 3000 ms after the uploading dialog appears. The locationRequest
            // captured here, built from the values at click time, is the one that gets sent.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadLocationResult(locationRequest);
                }
            }, 3000);

        } else {
            // A missing code or location falls through to this prompt.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请填写完整资料!");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Posts the request as JSON. Code 1 means it was saved; once the user confirms, the form is
     * cleared for the next tree. Any other code shows the server's message. onFinished closes the
     * uploading dialog after the request ends.
     */
    private void uploadLocationResult(TreeLocationRequest treeRequest) {
        XUtil.PostJson("http://203.0.113.10/tree/locationtreesingle", JSON.toJSONString(treeRequest), new SmartCallBack<TreeResponse>() {
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TreeLocationActivity.this);
                    builder.setTitle("保存成功!");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //清空,继续
                            et_zzbm.setText("");
                            location = null;
                            et_location.setText("");
                        }
                    });
                    builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TreeLocationActivity.this);
                    builder.setTitle("错误:" + result.getMsg());
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_CANCELED) {
            return;
        } else {
            if (requestCode == 9001) {
                // The RTK screen hands back a serialized TreeLocation under LOCATION. It is shown
                // as X and Y joined by a comma; for example, 120.5 and 30.2 become "120.5,30.2".
                location = (TreeLocation) intent.getSerializableExtra("LOCATION");
                et_location.setText(location.getX() + "," + location.getY());
            } else {
                // A null result means the request code was not the scanner's, and only then is the
                // result passed to the base class.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                if (result != null) {
                    if (result.getFormatName().equals("QR_CODE")) {
                        // The scanned contents fill the code box and trigger a lookup of the
                        // tree's stored location.
                        et_zzbm.setText(StringUtil.getUTF8(result.getContents()));
                        searchTreeRequest(StringUtil.getUTF8(result.getContents()));
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, intent);
                }
            }
        }
    }

    /**
     * Fetches the tree record by code only to display its stored coordinates. The location field
     * is left untouched, so saving still needs a fresh RTK fix. The text is cleared first, so a
     * previous tree's coordinates never remain when the new record has none.
     */
    private void searchTreeRequest(String sxm) {
        XUtil.Get("http://203.0.113.10/tree/tree/" + sxm, null, new SmartCallBack<TreeRequest>() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                et_location.setText("");
                if (result != null && result.getLocation() != null) {
                    et_location.setText(result.getLocation().getX() + "," + result.getLocation().getY());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }
}
