/*
 * Displays the activity_tree_moniter_back layout as a plain AppCompat screen, with no handlers,
 * data loading or state of its own.
 */
package com.tallalia.rfid.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tallalia.rfid.R;

public class TreeMoniterBackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_moniter_back);
    }
}
