/*
 * Shows a list screen titled with the "curingtype" string extra from the launching intent. The
 * list is backed by an adapter over an empty list that is created here.
 */
package com.tallalia.rfid.activity.curing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.adpter.CuringCountInfoAdapter;
import com.tallalia.rfid.model.Base;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_curing_info)
public class CuringCountInfoActivity extends BaseActivity{

    @ViewInject(R.id.lbl_title)
    private TextView title;
    @ViewInject(R.id.lv_curing_info)
    private ListView lvCuringInfo;

    CuringCountInfoAdapter adapter;
    List<Base> baseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);;
        initView();

    }
    /**
     * Builds the adapter and its list before reading the intent, so the ListView always has an
     * adapter even when no title arrives.
     */
    private void initView() {

        baseList = new ArrayList<>();
        // The adapter takes the activity's baseList. Items added to that list later still need an
        // adapter refresh to show.
        adapter = new CuringCountInfoAdapter(baseList,this);
        lvCuringInfo.setAdapter(adapter);

        Intent intent = getIntent();
        if (intent != null){
            // If the extra is missing, this is null and the title shows no text.
            String curingtype = intent.getStringExtra("curingtype");
            title.setText(curingtype);
        }else {
            Toast.makeText(this,"没有参数传过来",Toast.LENGTH_LONG).show();
        }

    }


}
