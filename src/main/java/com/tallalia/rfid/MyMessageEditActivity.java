/*
 * Profile edit screen opened from MyMessageActivity; it inflates its layout through @ContentView,
 * and onCreate only calls the base class.
 */
package com.tallalia.rfid;

import android.os.Bundle;

import com.tallalia.rfid.activity.Base.BaseActivity;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_my_message_edit)
public class MyMessageEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
