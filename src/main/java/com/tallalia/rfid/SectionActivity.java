/*
 * Menu screen whose two buttons each open SectionInfoActivity with a fixed land code in the
 * "LandNo" extra: btn_9 sends "P009" and btn_mj sends "P010". xUtils binds the layout and the
 * private click handlers through annotations.
 */
package com.tallalia.rfid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.SectionInfoActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_section)
public class SectionActivity extends AppCompatBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Event(value = R.id.btn_9, type = View.OnClickListener.class)
    private void on9Wan(View v) {
        Intent intent = new Intent(this, SectionInfoActivity.class);
        intent.putExtra("LandNo", "P009");
        startActivity(intent);

    }

    @Event(value = R.id.btn_mj, type = View.OnClickListener.class)
    private void onMj(View v) {
        // Only the LandNo value differs from on9Wan; each tap starts a new SectionInfoActivity.
        Intent intent = new Intent(this, SectionInfoActivity.class);
        intent.putExtra("LandNo", "P010");
        startActivity(intent);
    }

}
