/*
 * Menu screen for two label tasks: the replace button opens TreeReplaceActivity and the find
 * button opens TreeLabelFindActivity.
 */
package com.tallalia.rfid.activity.label.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.TreeReplaceActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_label_choose)
public class LabelChooseActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {


    }

    @Event(type = View.OnClickListener.class,
            value = {R.id.btn_label_replace})
    private void onReplace(View v){
        // Started without finish(), so pressing back from the replace screen returns here.
        Intent intent = new Intent(this, TreeReplaceActivity.class);
        startActivity(intent);
    }

    @Event(type = View.OnClickListener.class,
            value = {R.id.btn_label_find})
    private void onFind(View v){
        // Like onReplace, this screen stays in the back stack and no result is expected.
        Intent intent = new Intent(this, TreeLabelFindActivity.class);
        startActivity(intent);
    }

}
