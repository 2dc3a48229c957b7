package com.tallalia.rfid.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallalia.rfid.LoginActivity;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

/**
 * 注册须知: shown after a nursery-base registration was sent; it waits for review, and the user
 * goes back to the login screen.
 */
@ContentView(R.layout.activity_register_protocol)
public class RegisterProtocolActivity extends BaseActivity {

    /**
     * This is a static page built from the layout named in ContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens the login screen and finishes this page, so back does not return to the notice.
     */
    @Event(value = R.id.btn_sure, type = View.OnClickListener.class)
    private void onSure(View view) {
        startActivity(new Intent(RegisterProtocolActivity.this, LoginActivity.class));
        finish();
    }
}
