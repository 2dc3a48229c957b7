/*
 * The ListView and NewAdapter share mNews, so getNews refills that list in place and notifies the
 * adapter. The same call runs on first display and on each swipe-to-refresh. The refresh spinner
 * is turned off in onFinished whatever the outcome. A tap passes the tapped New itself as the
 * "New" extra to NewDetailActivity.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.adpter.NewAdapter;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.New;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新闻列表: every news item of /cms/newss; a tap opens the detail.
 */
@ContentView(R.layout.activity_cms_list)
public class NewListActivity extends BaseActivity {

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(R.id.lv_list)
    ListView lv_list;

    /**
     * Also read by NewAdapter. It is only changed by clear-and-add, so the adapter keeps the same
     * list reference.
     */
    private List<New> mNews = new ArrayList<>();
    private NewAdapter newAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lbl_title.setText("新闻动态");
        newAdapter = new NewAdapter(mNews, getLayoutInflater());
        lv_list.setAdapter(newAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewListActivity.this, NewDetailActivity.class);
                // The New goes as a Serializable extra, which is how NewDetailActivity reads it
                // back.
                intent.putExtra("New", mNews.get(position));
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNews();
            }
        });
        // The spinner is turned on by hand for the first load, because setRefreshing does not call
        // the refresh listener; that is why getNews is called directly next.
        mSwipeRefreshLayout.setRefreshing(true);
        getNews();
    }

    private void getNews() {
        Map<String, String> maps = new HashMap<>();
        // Integer.MAX_VALUE as the page size fetches every item in one page.
        maps.put("size", "2147483647");
        maps.put("page", "1");
        XUtil.Get("http://203.0.113.10/cms/newss", maps, new SmartCallBack<JsonResponse<List<New>>>() {
            @Override
            public void onSuccess(JsonResponse<List<New>> result) {
                super.onSuccess(result);
                // Clearing before adding keeps a refresh from duplicating rows.
                mNews.clear();
                mNews.addAll(result.getContent());
                newAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success and error alike, so the spinner does not stay on.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
