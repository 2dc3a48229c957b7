/*
 * Shows a paged, searchable list of suppliers filtered by review status, fetched from the server
 * ten rows per request. Every load goes through searchTree, which builds the query from the search
 * box, the status label and the shared page field. Its callback clears the list on page 1 and
 * appends on later pages, then refreshes the adapter. Pull-to-refresh and the startup message post
 * REFRESH to mHandler, which resets page to 1; scrolling onto the footer posts LOADMORE, which
 * raises it. Tapping a row opens that supplier's detail screen, and the type menu swaps to the
 * nursery review screen.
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
import android.view.MenuInflater;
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
import com.tallalia.rfid.activity.examine.adapter.ExamineSupplierAdapter;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.SuppliersMsg;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_supplier_examine)
public class SupplierExamineActivity extends BaseActivity {

    /**
     * Backing list shared with supplierAdapter; it is created once in initView and then only
     * cleared or appended to in place, so the adapter keeps seeing the same instance.
     */
    List<SuppliersMsg> suppliersMsgList;
    ExamineSupplierAdapter supplierAdapter;
    ExamineNurseryAdapter nurseryAdapter;

    //    变量
    private final int PAGESIZE = 10;
    /**
     * Message codes for mHandler: REFRESH reloads from page 1, LOADMORE fetches the next page.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    protected boolean isFirst = true;
    /**
     * 1-based page sent with each request; REFRESH and the filter actions reset it to 1, LOADMORE
     * raises it, and a failed load-more steps it back so the same page is asked for again.
     */
    private int page = 1;

    private boolean hasTime = true;

    /**
     * Footer row added after the data rows; it is shown while a next page is pending and hidden
     * again when that request ends.
     */
    private View loadMoreView;

    //    控件
    @ViewInject(R.id.et_input)
    EditText etInput;


    @ViewInject(R.id.lv_list)
    ListView lvTree;

    @ViewInject(R.id.tv_tag_state)
    TextView tvTagState;

    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

//    方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchTree();
        initView(getLayoutInflater());
        // Gives the layout a measured size before setRefreshing(true), so the spinner can show
        // before the first layout pass.
        mSwipeRefreshLayout.measure(0, 0);
        mSwipeRefreshLayout.setRefreshing(true);
        // The delayed REFRESH triggers a page-1 load through mHandler, and that load's onFinished
        // turns the spinner off.
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);
    }

    private void initView(LayoutInflater layoutInflater) {


        suppliersMsgList = new ArrayList<>();


        supplierAdapter = new ExamineSupplierAdapter(suppliersMsgList, this);
        lvTree.setAdapter(supplierAdapter);
        loadMoreView = layoutInflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);//默认不显示
        // With the footer added, the ListView holds one row more than the adapter, which the
        // scroll and click listeners account for.
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });
        // onScroll keeps the index of the last visible row; when scrolling stops with that index
        // on the footer, the next page is requested.
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            int visibleLastIndex = 0; // 最后的可视项索引
            int visibleItemCount; // 当前窗口可见项总数

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        int itemsLastIndex = supplierAdapter.getCount() - 1; // 数据集最后一项的索引
                        int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
                        // Example: with 10 rows the footer sits at index 10; if 7 rows are visible
                        // starting at index 4, visibleLastIndex is 4 + 7 - 1 = 10, so the footer
                        // is shown and LOADMORE follows.
                        if (visibleLastIndex == lastIndex) {
                            loadMoreView.setVisibility(View.VISIBLE);
                            // 加载更多功能的代码
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // Runs two seconds after the footer appears; mHandler chooses
                                    // its action only from msg.what.
                                    Message msg = new Message();
                                    msg.what = LOADMORE;
                                    msg.arg1 = visibleLastIndex - visibleItemCount + 1;
                                    mHandler.sendMessage(msg);
                                }
                            }, 2000);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions at or past the list size belong to the footer row, so taps there are
                // ignored.
                if (position >= suppliersMsgList.size()) {
                    return;
                }
                Intent intent=new Intent(SupplierExamineActivity.this,SupplierInfoActivity.class);
                // The detail screen reads this extra under the key "id" to fetch the supplier.
                intent.putExtra("id",suppliersMsgList.get(position).getID());
                startActivity(intent);
            }
        });

    }


    /**
     * Created on the UI thread, so REFRESH and LOADMORE are handled there; both end in searchTree
     * with page already set.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    // 加载最新数据
                    page = 1;
                    searchTree();
                    break;
                case LOADMORE:
                    // 加载更多数据
                    page += 1;
                    searchTree();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the current search text and status label on every call, so any trigger reloads with
     * whatever filters are showing.
     */
    private void searchTree() {
        Map<String, String> maps = new HashMap<String, String>();
        if (!StringUtil.empty(etInput.getText().toString())) {
            maps.put("suppliername", etInput.getText().toString());
        }
        // The label text selects the status filter: "已审核" sends 1, "未审核" sends 0 and "全部" sends an
        // empty value; any other text sends no status key.
        if (tvTagState.getText().toString().equals("已审核")) {
            maps.put("status", "1");
        }
        if (tvTagState.getText().toString().equals("未审核")) {
            maps.put("status", "0");
        }
        if (tvTagState.getText().toString().equals("全部")) {
            maps.put("status", "");
        }
        // Ten rows per page, paired with the shared page field.
        maps.put("size", "10");
        maps.put("page", "" + page);
        XUtil.Get("http://203.0.113.10/system/suppliers", maps, new SmartCallBack<JsonResponse<List<SuppliersMsg>>>() {

            @Override
            public void onSuccess(JsonResponse<List<SuppliersMsg>> result) {
                super.onSuccess(result);
                // Page 1 replaces the list and later pages append, so a refresh never duplicates
                // rows already shown.
                if (page == 1) {
                    suppliersMsgList.clear();
                }
                if (result.getContent().size()> 0) {
                    suppliersMsgList.addAll(result.getContent());
                }

                supplierAdapter.notifyDataSetChanged();
                Log.e("result", result.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed next-page load hides the footer and rolls page back, so the next scroll
                // to the bottom retries the same page.
                if (page > 1) {
                    loadMoreView.setVisibility(View.GONE);
                    page--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Page-1 loads are shown by the refresh spinner and later pages by the footer, so
                // only the matching indicator is turned off.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Event(value = R.id.bt_choose, type = View.OnClickListener.class)
    private void onChooseEvent(View view) {
        // Search button: restarts from page 1 with the current input and status.
        page = 1;
        searchTree();
    }

    @Event(value = R.id.tv_state, type = View.OnClickListener.class)
    private void onChooseStateEvent(View view) {
        //创建弹出式菜单对象
        PopupMenu popup = new PopupMenu(SupplierExamineActivity.this, view);//第二个参数是绑定的那个view
        //获取菜单填充器
        MenuInflater inflater = popup.getMenuInflater();
        //填充菜单
        inflater.inflate(R.menu.state_menu, popup.getMenu());
        popup.show();
        //绑定菜单项的点击事件
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Each choice writes the label text that searchTree maps to a status value, then
                // reloads from page 1.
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

    @Event(value = R.id.tv_change, type = View.OnClickListener.class)
    private void onChangeEvent(View view) {
        //创建弹出式菜单对象
        PopupMenu popup = new PopupMenu(SupplierExamineActivity.this, view);//第二个参数是绑定的那个view
        //获取菜单填充器
        MenuInflater inflater = popup.getMenuInflater();
        //填充菜单
        inflater.inflate(R.menu.type_menu, popup.getMenu());
        popup.show();
        //绑定菜单项的点击事件
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nursery:
                        // Replaces this screen with the nursery review list; finish() keeps the
                        // two list screens from stacking.
                        startActivity(new Intent(SupplierExamineActivity.this,NurseryExamineActivity.class));
                        finish();
                        break;

                }
                return true;
            }
        });

    }


}
