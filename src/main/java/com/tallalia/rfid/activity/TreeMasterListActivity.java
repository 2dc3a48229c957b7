/*
 * Lists tree records in a chosen date range ten at a time, with pull-to-refresh and load-more on
 * scroll. searchTree sends the range and page to the server, then for each new row looks up its
 * tree type and unit in the local database, appending to treeTypes and wpUnits so that the three
 * lists stay the same length and index-aligned for TreeAdapter. A swipe refresh or a new date
 * range restarts at page 1, which clears the lists; scrolling onto the footer posts LOADMORE
 * through mHandler, which advances the page. Tapping a row opens TreeMasterActivity with that
 * row's request.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tree_master_list)
public class TreeMasterListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @ViewInject(R.id.tv_starttime)
    TextView tv_starttime;
    @ViewInject(R.id.tv_endtime)
    TextView tv_endtime;
    @ViewInject(R.id.tv_zs)
    TextView tv_zs;

    @ViewInject(R.id.item_value_1)
    TextView item_value_1;
    @ViewInject(R.id.item_value_2)
    TextView item_value_2;
    @ViewInject(R.id.item_value_3)
    TextView item_value_3;

    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(R.id.lvTree)
    ListView lvTree;
    private View loadMoreView;

    TreeAdapter adapter;
    private String startDate;
    private String endDate;
    /**
     * Matches the "size" value sent with each query; a page shorter than this marks the end of the
     * data.
     */
    private final int PAGESIZE = 10;
    /**
     * Message codes handled by mHandler.
     */
    private final int REFRESH = 0x01;
    private final int LOADMORE = 0x02;
    /**
     * Parallel lists: index i of treeTypes and wpUnits describes trees.get(i), and getView reads
     * all three by the same position.
     */
    private List<TreeRequest> trees = new ArrayList<>();
    private List<TreeType> treeTypes = new ArrayList<>();
    private List<WpUnit> wpUnits = new ArrayList<>();
    /**
     * One-based; it is raised before a load-more request and stepped back if that request fails.
     */
    private int page = 1;
    /**
     * Set while a load-more is pending so a second idle scroll cannot queue another one;
     * onFinished clears it.
     */
    boolean selectMore = false;
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TreeAdapter();
        lvTree.setAdapter(adapter);
        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past trees.size() belong to the load-more footer, not a record.
                if (position >= trees.size()) {
                    return;
                }
                Intent intent = new Intent(TreeMasterListActivity.this, TreeMasterActivity.class);
                intent.putExtra("tree", (Serializable) trees.get(position));
                startActivity(intent);
            }
        });
        item_value_1.setText("位置");
        item_value_2.setText("树种");
        item_value_3.setText("审核时间");
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; the default range runs from today to
        // tomorrow, and adding one day on the last day of a month rolls the end over into the next
        // month.
        startDate = String.format("%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        now.add(Calendar.DATE, 1);
        endDate = String.format("%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        tv_starttime.setText(startDate);
        tv_endtime.setText(endDate);
        initView(getLayoutInflater());
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在查询");
        dialog.show();
        searchTree();
    }

    @Event(value = R.id.ll_selecttime, type = View.OnClickListener.class)
    private void onSelectDate(View view) {
        Calendar now = null;
        if (startDate == null) {
            now = Calendar.getInstance();
        } else {
            // The picker opens on the currently selected range, parsed from the stored text.
            now = StringUtil.getCalendar(startDate);
        }
        Calendar endcalender =null;
        if (endDate == null) {
            endcalender = Calendar.getInstance();
        } else {
            endcalender = StringUtil.getCalendar(endDate);
        }

        // The end shown in the picker is one day after the stored end, so a stored end day N opens
        // as N+1.
        endcalender.add(Calendar.DATE, 1);

        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
                ,endcalender.get(Calendar.YEAR), endcalender.get(Calendar.MONTH), endcalender.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // The picker also gives zero-based months, so both ends get +1 to match the format used in
        // onCreate.
        startDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        endDate = String.format("%d-%02d-%02d", yearEnd, monthOfYearEnd + 1, dayOfMonthEnd);
        tv_starttime.setText(startDate);
        tv_endtime.setText(endDate);
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在查询");
        dialog.show();
        // Resetting to page 1 makes onSuccess clear the old rows instead of appending to them.
        page = 1;
        searchTree();
    }

    private void initView(LayoutInflater inflater) {
        // The footer stays hidden until a load-more starts; being a footer, it adds one row past
        // the adapter's count.
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh goes through mHandler, which resets the page to 1 and queries.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            int visibleItemCount;
            int visibleLastIndex = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // With the footer the list has adapter.getCount() + 1 rows, so the
                        // footer's index equals trees.size(): with 10 trees the footer is row 10,
                        // and loading starts when row 10 is the last visible one as scrolling
                        // stops.
                        int itemsLastIndex = adapter.getCount() - 1;    //数据集最后一项的索引
                        int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项
                        if (visibleLastIndex == lastIndex && !selectMore && hasMore) {
                            selectMore = true;
                            loadMoreView.setVisibility(View.VISIBLE);
                            // The request is sent after a 2-second delay, with the footer already
                            // visible.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = LOADMORE;   //加载数据
                                    msg.arg1 = visibleLastIndex - visibleItemCount + 1;
                                    mHandler.sendMessage(msg);
                                }
                            }, 2000);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                // Tracks the last visible row: first visible 3 with 8 visible gives 10.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

    }

    private void searchTree() {
        // Captured so the callbacks use the page this request was made for, even if page changes
        // while it is in flight.
        final int requestPage = page;
        Map<String, String> maps = new HashMap<>();
        maps.put("stime", startDate);
        maps.put("etime", endDate);
        maps.put("status", "1");
        maps.put("checkstatus", "-1");
        // Kept equal to PAGESIZE.
        maps.put("size", "10");
        maps.put("page", page + "");
        XUtil.Get("http://203.0.113.10/tree/trees", maps, new SmartCallBack<JsonResponse<List<TreeRequest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeRequest>> result) {
                super.onSuccess(result);
                dialog.dismiss();
                // A page-1 result replaces all three lists; later pages append to them.
                if(requestPage == 1) {
                    trees.clear();
                    treeTypes.clear();
                    wpUnits.clear();
                }
                // Only rows added by this response get lookups, which keeps them on the same
                // indices as in trees.
                int start = trees.size();
                trees.addAll(result.getContent());
                // Ten rows mean there may be more: 10 gives true and 7 gives false, and when the
                // final page holds exactly 10 rows the next load returns 0 and ends paging.
                hasMore = result.getContent().size() >= PAGESIZE;
                for(int i = start; i< trees.size(); i++) {
                    TreeRequest treeRequest = trees.get(i);
                    treeRequest.getZZBM().split("-");
                    try {
                        // findFirst may add null when no local row matches; getView shows an empty
                        // text for it. A DbException pads the missing entries with null.
                        treeTypes.add(DbHelper.getDb().selector(TreeType.class).where("id", "=", treeRequest.getTreeType()).findFirst());
                        wpUnits.add(DbHelper.getDb().selector(WpUnit.class).where("No", "=",
                                treeRequest.getLand() + "-" + treeRequest.getRegion() + "-" + treeRequest.getSmallClass() + "-" + treeRequest.getThinClass()).findFirst());
                    } catch (DbException e) {
                        e.printStackTrace();
                        // Pads only the lists the failed step did not reach: if the type lookup
                        // succeeded and the unit lookup threw, only wpUnits gets a null.
                        if (treeTypes.size() <= i) treeTypes.add(null);
                        if (wpUnits.size() <= i) wpUnits.add(null);
                    }
                }
                adapter.notifyDataSetChanged();
                // The total is updated only when the response carries page info.
                if(result.getPageinfo() != null) {
                    tv_zs.setText(result.getPageinfo().getTotal() + "");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dialog.dismiss();
                // A failed load-more is undone: page 3 failing drops back to 2, so the next scroll
                // asks for page 3 again.
                if (page > 1) {
                    page--;
                    loadMoreView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
                // Clearing selectMore lets the next idle scroll start another load; a page-1
                // request stops the swipe spinner and a later page hides the footer.
                selectMore = false;
                if (requestPage == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreView.setVisibility(View.GONE);
                }
            }
        });
    }

    /*处理刷新和加载更多消息*/
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // REFRESH restarts at page 1; LOADMORE advances the page before the request, and a
                // failed load steps it back.
                case REFRESH:
                    page = 1;
                    searchTree();
                    break;
                case LOADMORE:
                    // Raised before searchTree reads it, so the request asks for the next page.
                    page++;
                    searchTree();
                    break;
            }
        }
    };

    /**
     * Counts only trees; the footer row is added by the ListView itself.
     */
    class TreeAdapter extends BaseAdapter {
        private LayoutInflater lif = getLayoutInflater();

        public TreeAdapter() {
        }


        @Override
        public int getCount() {
            return trees.size();
        }

        @Override
        public Object getItem(int position) {
            return trees.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            if (view == null) {
                // The inflated row keeps its TextViews in a ViewItem tag, so recycled rows skip
                // the findViewById lookups.
                view = lif.inflate(R.layout.view_list_data_four, null);
                vi = new ViewItem();
                vi.itemindex = (TextView) view.findViewById(R.id.item_index);
                vi.itemvalue1 = (TextView) view.findViewById(R.id.item_value_1);
                vi.itemvalue2 = (TextView) view.findViewById(R.id.item_value_2);
                vi.itemvalue3 = (TextView) view.findViewById(R.id.item_value_3);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            // The shown index is 1-based.
            vi.itemindex.setText(position + 1 + "");
            // Null entries from the database lookups show as empty text.
            vi.itemvalue1.setText(wpUnits.get(position) != null ? wpUnits.get(position).getName() : "");
            vi.itemvalue2.setText(treeTypes.get(position) != null ? treeTypes.get(position).getTreeTypeName() : "");
            vi.itemvalue3.setText(trees.get(position).getSupervisorTime());
            return view;
        }
    }

    /*自定义控件集合*/
    class ViewItem {
        private TextView itemindex, itemvalue1, itemvalue2, itemvalue3;
    }

}
