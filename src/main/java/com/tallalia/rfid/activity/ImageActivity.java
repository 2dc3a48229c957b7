/*
 * Shows one image in a resizable view, taken from the "IMG" extra. Values starting with "upload"
 * are treated as server-relative paths and given a fixed server prefix; any other value is used as
 * given.
 */
package com.tallalia.rfid.activity;

import android.os.Bundle;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.utils.xUtilsImageUtils;
import com.tallalia.rfid.view.ResizableImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_image)
public class ImageActivity extends BaseActivity {

    @ViewInject(R.id.img_view)
    ResizableImageView img_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getIntent().getStringExtra("IMG").startsWith("upload")) {
                xUtilsImageUtils.display(img_view, "http://203.0.113.10/" + getIntent().getStringExtra("IMG"), 0);
            } else
                xUtilsImageUtils.display(img_view, getIntent().getStringExtra("IMG"), 0);
        } catch (Exception e) {

        }
    }
}
