package com.tallalia.rfid.activity.Base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;

import org.xutils.x;

/**
 * Base of the plain activities: injects the @ContentView layout and the @ViewInject fields,
 * builds the shared loading dialog and tells RFIDApp which activity is on top.
 */
public class BaseActivity extends Activity {
    /**
     * These request codes tell the two permission results apart in onRequestPermissionsResult.
     */
    private static final int RC_CAMERA = 201;
    private static final int RC_EXTERNAL_STORAGE = 202;

    /**
     * Loading dialog; its TextView id_tv_loadingmsg takes the message.
     */
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xUtils sets the @ContentView layout and fills the @ViewInject fields here, so subclasses
        // can use them right after super.onCreate.
        x.view().inject(this);
        dialog = new Dialog(this, R.style.MyDialogStyleCenter);
        dialog.setContentView(R.layout.dialog_loading);
        // Touching outside does not close it, but the back key still can.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so RFIDApp follows the visible activity again after another
        // one was on top.
        RFIDApp.getInstance().setTopActivity(this);
    }

    /**
     * Asks for the camera permission when it is not granted yet.
     */
    public void cameraTask() {
        requestIfMissing(Manifest.permission.CAMERA, RC_CAMERA);
    }

    /**
     * Asks for the external storage permission when it is not granted yet.
     */
    public void externalstorageTask() {
        requestIfMissing(Manifest.permission.WRITE_EXTERNAL_STORAGE, RC_EXTERNAL_STORAGE);
    }

    private void requestIfMissing(String permission, int requestCode) {
        // Below API 23 permissions are granted at install, so nothing is asked.
        // checkSelfPermission and requestPermissions exist only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back later in onRequestPermissionsResult with this request code.
            // The caller does not wait for it.
            requestPermissions(new String[]{permission}, requestCode);
        }
    }
}
