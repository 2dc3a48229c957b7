/*
 * Lists nursery records from the server ten at a time, with filters for name and review status,
 * pull-to-refresh, and load-more when scrolling to the foot of the list. Every load goes through
 * searchTree, which reads the filters from the input views and the current page number. The
 * handler sets page to 1 for a refresh or increments it for load-more before calling searchTree.
 * Page 1 replaces the list and later pages append to it, while a failed later page is rolled back.
 * Tapping a row opens its details, and a menu switches to the supplier screen.
 */
package com.tallalia.rfid.activity.examine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.examine.adapter.ExamineNurseryAdapter;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryList;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_nursery_examine)
public class NurseryExamineActivity extends BaseActivity {
    @ViewInject(R.id.lv_list)
    ListView lvTree;
    List<NurseryList> nurseryLists;
    ExamineNurseryAdapter nurseryAdapter;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private final int PAGESIZE = 10;
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    protected boolean isFirst = true;
    /**
     * Holds the next page to request, starting at 1; only the handler, the filter actions and the
     * error rollback change it.
     */
    private int page = 1;
    private boolean hasTime = true;
    @ViewInject(R.id.et_input)
    EditText etInput;
    @ViewInject(R.id.tv_tag_state)
    TextView tvTagState;//状态选择

    private View loadMoreView;



    /**
     * REFRESH restarts at the first page and LOADMORE asks for the page after the last one loaded,
     * so page always names the page searchTree is about to fetch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    page = 1;
                    searchTree();
                    break;
                case LOADMORE:
                    page = page + 1;
                    searchTree();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchTree();
        initView(getLayoutInflater());
        mSwipeRefreshLayout.measure(0, 0);
        // The spinner shows while the delayed REFRESH below reloads page 1; onFinished of that
        // load turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);//延长更新
    }

    private void initView(LayoutInflater inflater) {
        nurseryLists = new ArrayList<>();
        nurseryAdapter = new ExamineNurseryAdapter(nurseryLists, this);
        lvTree.setAdapter(nurseryAdapter);

        // The footer is inflated without a parent and stays hidden until a load-more starts;
        // onFinished or onError hides it again.
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);

        // As a footer it sits at position nurseryLists.size(), one past the last data row, which
        // both the scroll listener and the click listener rely on.
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);

        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_red_dark,
                android.R.color.widget_edittext_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 重新载入数据
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            int visibleLastIndex = 0; // 最后的可视项索引
            int visibleItemCount; // 当前窗口可见项总数

            // 加载更多数据
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        int itemsLastIndex = nurseryAdapter.getCount() - 1; // 数据集最后一项的索引
                        int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
                        // Load-more starts only when scrolling stops with the footer as the last
                        // visible item. Example: 10 rows fill indices 0 to 9 and the footer is
                        // index 10, so a visible range ending at 10 triggers it, and the request
                        // is sent 2 seconds later.
                        if (visibleLastIndex == lastIndex) {
                            // 如果是自动加载,可以在这里放置异步加载数据的代码
                            loadMoreView.setVisibility(View.VISIBLE);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = LOADMORE;
                                    msg.arg1 = visibleLastIndex - visibleItemCount + 1;
                                    mHandler.sendMessage(msg);
                                }
                            }, 2000);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                // Updated on every scroll so that the idle check above sees the final visible
                // range.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        lvTree.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past the list size belong to the footer and open nothing.
                if (i >= nurseryLists.size()) {
                    return;
                }
                Intent intent = new Intent(NurseryExamineActivity.this, QualificationsInfoActivity.class);
                intent.putExtra("id", nurseryLists.get(i).getID());
                startActivity(intent);
            }
        });
    }

    private void searchTree() {
        Map<String, String> maps = new HashMap<>();
        // Only a non-empty name is sent as a filter.
        if (!StringUtil.empty(etInput.getText().toString())) {//苗圃名称
            maps.put("nurseryname", etInput.getText().toString());
        }
        // The reviewed label maps to 1, the not-reviewed label to 0 and the all label to an empty
        // value; any other label text sends no status.
        if (tvTagState.getText().toString().equals("已审核")) {
            maps.put("status", "1");
        }
        if (tvTagState.getText().toString().equals("未审核")) {
            maps.put("status", "0");
        }
        if (tvTagState.getText().toString().equals("全部")) {
            maps.put("status", "");
        }
        maps.put("size", "10");
        maps.put("page", page + "");

        XUtil.Get("http://203.0.113.10/system/nurserybases", maps, new SmartCallBack<JsonResponse<List<NurseryList>>>() {
            @Override
            public void onSuccess(JsonResponse<List<NurseryList>> result) {
                super.onSuccess(result);
                // A first page replaces everything shown; later pages are appended, and an empty
                // page adds nothing.
                if (page == 1) {
                    nurseryLists.clear();
                }
                if (result.getContent().size() > 0) {
                    nurseryLists.addAll(result.getContent());
                }
                nurseryAdapter.notifyDataSetChanged();
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Only a failed later page is undone: page steps back so the next load-more
                // requests the same page again.
                if (page > 1) {
                    loadMoreView.setVisibility(View.GONE);
                    page--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Page-1 loads come from a refresh or a filter and end the spinner; later pages
                // end the footer instead.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreView.setVisibility(View.GONE);
                }

            }
        });

    }

    @Event(value = R.id.tv_choose, type = View.OnClickListener.class)
    private void onChooseEvent(View view) {
        // Applying the filters starts again from the first page, so old pages are not mixed with
        // new results.
        page = 1;
        searchTree();
    }

    @Event(value = R.id.tv_tag_state, type = View.OnClickListener.class)//状态选择
    private void onChooseStateEvent(View view) {

        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.state_menu, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Each choice sets the label that searchTree reads, then reloads from page 1.
                switch (menuItem.getItemId()) {
                    case R.id.all:
                        tvTagState.setText("全部");
                        page = 1;
                        searchTree();
                        break;
                    case R.id.yes:
                        tvTagState.setText("已审核");
                        page = 1;
                        searchTree();
                        break;
                    case R.id.no:
                        tvTagState.setText("未审核");
                        page = 1;
                        searchTree();
                        break;

                }
                return true;
            }

        });

    }

    @Event(value = R.id.tv_state, type = View.OnClickListener.class)//切换类型
    private void onChangeEvent(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.type_menu, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    case R.id.supplier:
                        // Choosing the supplier type opens that screen and closes this one; other
                        // items do nothing.
                        startActivity(new Intent(NurseryExamineActivity.this, SupplierExamineActivity.class));
                        finish();
                        break;
                    default:
                        break;
                }
                return true;
            }

        });
    }
}
