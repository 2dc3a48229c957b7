package com.tallalia.rfid.activity.Base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;

import org.xutils.x;

/**
 * Base of the AppCompat activities (tabs, support fragments): injects the @ContentView layout and
 * the @ViewInject fields, builds the shared loading dialog and tells RFIDApp which activity is on
 * top.
 */
public class AppCompatBaseActivity extends AppCompatActivity {

    /**
     * Loading dialog; its TextView id_tv_loadingmsg takes the message. Public because the hosted
     * fragments of other packages dismiss it.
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
}
