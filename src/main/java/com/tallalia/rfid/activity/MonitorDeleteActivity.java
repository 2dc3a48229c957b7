/*
 * Offers three delete actions: two open separate delete screens, and the third scans a QR code,
 * asks for confirmation and sends a server request that clears the data keyed by the scanned code.
 * The scan result comes back through onActivityResult, which closes the screen on cancel or shows
 * the confirm dialog that calls deleteInfo.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

/**
 * 删除入口：苗圃数据、树木数据，以及扫码删除定位数据
 */
@ContentView(R.layout.activity_monitor_delete)
public class MonitorDeleteActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Event(value = R.id.btn_delete_nursery, type = View.OnClickListener.class)
    private void onDeleteNursery(View view) {
        startActivity(new Intent(this, NurseryDeleteActivity.class));
    }


    @Event(value = R.id.btn_delete_tree, type = View.OnClickListener.class)
    private void onDeleteTree(View view) {
        startActivity(new Intent(this, TreeMonitor4DeleteActivity.class));
    }

    @Event(value = R.id.btn_delete_location, type = View.OnClickListener.class)
    private void onDeleteLocation(View view) {
        // Starts a QR-only scan on camera id 0 with the beep on, no saved barcode image and
        // unlocked orientation, using MipCaptureActivity as the scan screen. The result comes back
        // to onActivityResult.
        IntentIntegrator delScan = new IntentIntegrator(this);
        delScan.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .setCaptureActivity(MipCaptureActivity.class)
                .initiateScan();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 equals Activity.RESULT_CANCELED, so backing out of the scanner closes
        // this screen as well.
        if (resultCode == 0) {
            finish();
        } else {
            //处理扫描结果
            final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // Only a QR_CODE result opens the dialog. A null result or any other format does
            // nothing.
            if (result != null && result.getFormatName().equals("QR_CODE")) {
                new AlertDialog.Builder(MonitorDeleteActivity.this)
                        .setTitle("数据删除后将无法恢复，确认删除数据？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The scanned contents pass through StringUtil.getUTF8 before they
                                // are sent as sxm.
                                deleteInfo(StringUtil.getUTF8(result.getContents()));
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }

    /**
     * Sends the scanned code as sxm, a fixed cleartype of 4 and the current user id as inputer. A
     * reply code of 1 shows a success toast, and any other code shows a failure toast.
     */
    private void deleteInfo(String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);
        maps.put("cleartype", "4");
        maps.put("inputer", "" + String.valueOf(AppSetting.getAppSetting(this).USERID.get(true)));

        XUtil.Get("http://203.0.113.10/tree/cleartreedata", maps, new SmartCallBack<TreeResponse>() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    Toast.makeText(MonitorDeleteActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MonitorDeleteActivity.this, "删除失败", Toast.LENGTH_LONG).show();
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
                dialog.dismiss();
            }
        });
    }
}
