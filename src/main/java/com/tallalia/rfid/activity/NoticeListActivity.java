/*
 * Follows the news list's flow, over notices. mNotices is both the data NoticeAdapter shows and
 * the source that taps index into. getNotices replaces its content on first display and on every
 * pull-down, and turns the spinner off in onFinished after either outcome. A tapped Notice goes to
 * NewDetailActivity under the "Notice" extra, which selects that screen's notice branch.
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
import com.tallalia.rfid.adpter.NoticeAdapter;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.Notice;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 通知公告列表: every notice of /cms/notices; a tap opens the detail.
 */
@ContentView(R.layout.activity_cms_list)
public class NoticeListActivity extends BaseActivity {

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(R.id.lv_list)
    ListView lv_list;

    /**
     * Shared with NoticeAdapter and updated in place with clear and addAll, so the adapter's
     * reference stays valid.
     */
    private List<Notice> mNotices = new ArrayList<>();
    private NoticeAdapter noticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lbl_title.setText("通知公告");
        noticeAdapter = new NoticeAdapter(mNotices, getLayoutInflater());
        lv_list.setAdapter(noticeAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticeListActivity.this, NewDetailActivity.class);
                // The "Notice" key is what makes NewDetailActivity show 通知详情 instead of the news
                // branch.
                intent.putExtra("Notice", mNotices.get(position));
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNotices();
            }
        });
        // A programmatic setRefreshing(true) does not fire onRefresh, so the first load shows the
        // spinner by hand and then calls getNotices directly.
        mSwipeRefreshLayout.setRefreshing(true);
        getNotices();
    }

    private void getNotices() {
        Map<String, String> maps = new HashMap<>();
        // A page size of Integer.MAX_VALUE with page 1 loads all notices at once.
        maps.put("size", "2147483647");
        maps.put("page", "1");
        XUtil.Get("http://203.0.113.10/cms/notices", maps, new SmartCallBack<JsonResponse<List<Notice>>>() {
            @Override
            public void onSuccess(JsonResponse<List<Notice>> result) {
                super.onSuccess(result);
                // Clearing first means a pull-down refresh replaces rows rather than appending
                // duplicates.
                mNotices.clear();
                mNotices.addAll(result.getContent());
                noticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the pull-down spinner always stops.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
