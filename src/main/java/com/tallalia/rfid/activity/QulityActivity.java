/*
 * Shows the activity_qulity layout through the xUtils ContentView annotation and adds no behaviour
 * to its base activity.
 */
package com.tallalia.rfid.activity;

import android.os.Bundle;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_qulity)
public class QulityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
