/*
 * Shows existing forest records fetched from a server in a list and opens the edit screen, either
 * for a tapped record or blank. The list of records is shared between the adapter and the fetch
 * callback: searchExistingForests clears and refills it in place, then tells the adapter. A fetch
 * starts right away from initData, and a second one starts 100 ms later through the REFRESH
 * message that initView schedules after switching the spinner on. The spinner is switched off once
 * a request finishes.
 */
package com.tallalia.rfid.activity.existforest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.existforest.adapter.ExistForestListAdapter;
import com.tallalia.rfid.model.ExistingForest;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_exist_forest)
public class ExistForestActivity extends AppCompatBaseActivity {
    @ViewInject(R.id.lv_list)
    ListView lv_list;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    ExistForestListAdapter adapter;
    List<ExistingForest> existingForests;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it creates existingForests and adapter, which the item listener
        // and the fetch callback in initData use.
        initView();
        initData();

    }


    private void initData() {
        searchExistingForests();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ExistForestActivity.this, NewForestActivity.class);
                // The row position indexes existingForests directly, and the record travels as the
                // "EF" extra that NewForestActivity reads to prefill its fields.
                intent.putExtra("EF", existingForests.get(i));
                startActivity(intent);
            }
        });



    }


    private void initView() {
        existingForests = new ArrayList<>();
        adapter = new ExistForestListAdapter(existingForests, this);
        lv_list.setAdapter(adapter);
        mSwipeRefreshLayout.measure(0,0);
        mSwipeRefreshLayout.setRefreshing(true);
        // Delivered to mHandler after 100 ms, which runs another search.
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);

    }

    /**
     * Only message code mHandler acts on; any other what value is ignored.
     */
    private final int REFRESH = 1;
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    searchExistingForests();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Bound by xUtils to the view with this numeric id; starting without an "EF" extra opens
     * NewForestActivity for a new record.
     */
    @Event(value = 2131755285, type = View.OnClickListener.class)
    private void addNewForest(View view) {
        Intent intent = new Intent(ExistForestActivity.this, NewForestActivity.class);
        startActivity(intent);
    }

    private void searchExistingForests() {
        // Both filters are sent empty.
        Map<String, String> maps = new HashMap<>();
        maps.put("Section", "");
        maps.put("TreeType", "");


        XUtil.Get("http://203.0.113.10/tree/existingforests", maps, new SmartCallBack<JsonResponse<List<ExistingForest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<ExistingForest>> result) {
                super.onSuccess(result);
                existingForests.clear();
                // An empty result leaves the list cleared, so the adapter shows no rows.
                if (result.getContent().size() > 0) {
                    existingForests.addAll(result.getContent());
                }
                adapter.notifyDataSetChanged();
                Log.e("result", result.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Turns off the spinner switched on in initView once the request is over, whether
                // it succeeded or not.
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });


    }
}
