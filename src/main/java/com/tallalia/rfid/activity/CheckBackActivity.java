package com.tallalia.rfid.activity;

import android.os.Bundle;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;

import org.xutils.view.annotation.ContentView;

/**
 * Only sets the layout; it has no behaviour of its own.
 */
@ContentView(value = R.layout.activity_check_back)
public class CheckBackActivity extends AppCompatBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
