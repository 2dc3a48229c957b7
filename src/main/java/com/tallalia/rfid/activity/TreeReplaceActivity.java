/*
 * Swaps one tree tag code for another. The old and new codes are typed or filled in by QR scan,
 * and after a yes/no dialog both are sent in a GET request, with the reply shown as a toast. type
 * records which field a pending scan should fill. onActivityResult hands camera request codes to
 * cameraProxy and parses the rest as scan results.
 */
package com.tallalia.rfid.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tree_replace)
public class TreeReplaceActivity extends BaseActivity implements CameraCore.CameraResult {
    @ViewInject(R.id.et_oldsxm)
    EditText et_oldsxm;
    @ViewInject(R.id.et_newsxm)
    EditText et_newsxm;
    /**
     * Receives the camera request codes forwarded from onActivityResult; this activity is also its
     * result listener.
     */
    private CameraProxy cameraProxy;
    /**
     * Which field the next scan fills: 1 the old code, 2 the new code, 0 neither; reset after each
     * QR result.
     */
    private int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         cameraProxy = new CameraProxy(this, this);
    }

    @Event(value = R.id.scan_old, type = View.OnClickListener.class)
    private void onScanOld(View view) {
        type = 1;
        // Scans QR codes only, with camera 0 and MipCaptureActivity; the result comes back in
        // onActivityResult.
        new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES).setCameraId(0).setBeepEnabled(true)
                .setBarcodeImageEnabled(false).setOrientationLocked(false).setCaptureActivity(MipCaptureActivity.class).initiateScan();
    }
    @Event(value = R.id.scan_new, type = View.OnClickListener.class)
    private void onScanNew(View view) {
        type = 2;
        new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES).setCameraId(0).setBeepEnabled(true)
                .setBarcodeImageEnabled(false).setOrientationLocked(false).setCaptureActivity(MipCaptureActivity.class).initiateScan();
    }

    @Event(value = R.id.OnReplace, type = View.OnClickListener.class)
    private void OnReplace(View view) {
        // Only checks that both fields are non-empty; the codes are otherwise sent as typed.
        if (et_newsxm.getText().toString().length() > 0 && et_oldsxm.getText().toString().length() > 0) {
            new AlertDialog.Builder(TreeReplaceActivity.this).setTitle("是否替换标牌?")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Map<String, String> maps = new HashMap<String, String>();
                            maps.put("oldsxm", et_oldsxm.getText().toString());
                            maps.put("newsxm", et_newsxm.getText().toString());
                            XUtil.Get("http://203.0.113.10/tree/scanreplace", maps, new SmartCallBack<JsonResponse>() {
                                @Override
                                public void onSuccess(JsonResponse result) {
                                    super.onSuccess(result);
                                    // A reply code of 1 is taken as success; any other code shows
                                    // the server's message.
                                    if (result.getCode() == 1) {

                                        Toast.makeText(TreeReplaceActivity.this, "替换成功!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(TreeReplaceActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    super.onError(ex, isOnCallback);
                                    // Request errors show a fixed failure message instead.
                                    Toast.makeText(TreeReplaceActivity.this, "替换失败!", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFinished() {
                                    super.onFinished();

                                }
                            });
                            // Closes the dialog right after sending, without waiting for the
                            // reply.
                            dialog.dismiss();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }else{
            Toast.makeText(this,"请输入正确的编码!",Toast.LENGTH_SHORT).show();
        }

    }

    private void getUsersSG2() {
        Log.d("init", "getUsersSG2 start");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图像
        if(requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004 || requestCode == 1005 || requestCode == 400 || requestCode == 400) {
            // These camera request codes go to cameraProxy and return early, so they are never
            // parsed as scans.
            cameraProxy.onResult(requestCode, resultCode, data);
            return;
        }

        // A cancelled scan leaves both fields and type unchanged.
        if (resultCode != RESULT_CANCELED) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // parseActivityResult gives null for request codes the scanner did not use; only a
            // QR_CODE result fills a field.
            if (scanResult != null && scanResult.getFormatName().equals("QR_CODE")) {
                if(type ==1){
                    et_oldsxm.setText(StringUtil.getUTF8(scanResult.getContents()));
                }else if(type==2){
                    et_newsxm.setText(StringUtil.getUTF8(scanResult.getContents()));
                }
                // Reset so that a later scan result without a button press fills neither field.
                type=0;

            }
        }
    }
    /**
     * Both CameraResult callbacks are empty; camera results reach cameraProxy but nothing is done
     * with them here.
     */
    @Override
    public void onSuccess(String filePaht) {

    }

    @Override
    public void onFail(String message) {

    }
}
