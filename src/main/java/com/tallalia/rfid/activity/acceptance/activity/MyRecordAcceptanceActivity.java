/*
 * Shows the current user's acceptance records in a list. onCreate first builds an empty list and
 * its adapter, then asks the server for records where the stored user ID is the supervisor and the
 * status is "0". The success callback refills that same list and tells the adapter to redraw.
 */
package com.tallalia.rfid.activity.acceptance.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.acceptance.adapter.MyRecorddAcceptanceAdapter;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceTypeBean;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_acceptance_my_record)
public class MyRecordAcceptanceActivity extends BaseActivity {


    @ViewInject(R.id.lv_list)
    ListView lv_list;

    MyRecorddAcceptanceAdapter acceptanceAdapter;
    /**
     * This is the same instance handed to the adapter in initView. The callback only clears and
     * refills it and never reassigns it.
     */
    List<AcceptanceTypeBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before initData, because the success callback uses list and
        // acceptanceAdapter, which are both created in initView.
        initView();

        initData();
    }

    private void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("supervisor",""+String.valueOf(AppSetting.getAppSetting(MyRecordAcceptanceActivity.this).USERID.get()));
        maps.put("status","0");
        XUtil.Get("http://203.0.113.1/tree/acceptances",maps,new SmartCallBack<JsonResponse<List<AcceptanceTypeBean>>>(){

            @Override
            public void onSuccess(JsonResponse<List<AcceptanceTypeBean>> result) {
                super.onSuccess(result);

                // Clearing first makes each response replace the rows instead of adding to them.
                // An empty response leaves the list empty, and the adapter is still notified.
                list.clear();
                if(result.getContent().size()>0){
                    list.addAll(result.getContent());
                }
                acceptanceAdapter.notifyDataSetChanged();
            }


            // Failures only reach the base callback, so the list keeps its earlier contents, which
            // are empty on the first load.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });


    }

    private void initView() {

        list = new ArrayList<>();
        acceptanceAdapter = new MyRecorddAcceptanceAdapter(list, MyRecordAcceptanceActivity.this);
        lv_list.setAdapter(acceptanceAdapter);
    }


}
