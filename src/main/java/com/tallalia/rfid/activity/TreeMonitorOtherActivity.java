/*
 * Shows a paged list of trees fetched from the server for the current user as supervisor.
 * Pull-to-refresh reloads the first page, and a footer row loads the next page once scrolling
 * stops with it in view. Both triggers post a message to mHandler, which sets page and calls
 * searchTree. Its callback replaces or appends to trees, fills treeTypes in step from the local
 * database, then redraws. TreeAdapter reads both lists by row position and looks up each row's
 * unit record in the local database as it draws. Tapping a row opens TreeMasterActivity for that
 * tree.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tree_monitor_other)
public class TreeMonitorOtherActivity extends AppCompatBaseActivity {
    /**
     * Reads trees and treeTypes of this activity directly, so any change to those lists must be
     * followed by notifyDataSetChanged.
     */
    TreeAdapter adapter;
    @ViewInject(R.id.lvTree)
    ListView lvTree;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * These five views belong to the activity layout, not to list rows; onCreate fills the four
     * text views with column titles.
     */
    @ViewInject(R.id.item_img)
    ImageView item_img;
    @ViewInject(R.id.item_value_1)
    TextView item_value_1;
    @ViewInject(R.id.item_value_2)
    TextView item_value_2;
    @ViewInject(R.id.item_value_3)
    TextView item_value_3;
    @ViewInject(R.id.item_value_4)
    TextView item_value_4;
    /**
     * Footer row holding the load-more indicator; it stays in the list while hidden, so it always
     * takes the position just after the last tree.
     */
    private View loadMoreView;
    /**
     * A reply shorter than this means no further pages; searchTree sends the literal 10 as size,
     * so both must change together.
     */
    private final int PAGESIZE = 10;
    private final int REFRESH = 0x000001, LOADMORE = 0x000002;
    /**
     * 1-based number of the page asked for last; set by mHandler before each searchTree and
     * stepped back by onError when a later page fails.
     */
    private int page = 1;
    /**
     * True from the moment a load-more is scheduled until its request finishes, so another scroll
     * to the footer cannot queue a second one.
     */
    private boolean selectMore = false;
    /**
     * Set from the size of the last reply; once false, reaching the footer triggers nothing until
     * a refresh brings a full page again.
     */
    private boolean hasMore = true;
    /**
     * Kept in step with trees: the entry at index i is the type of the tree at i, or null when
     * none was found.
     */
    private List<TreeRequest> trees = new ArrayList<>();
    private List<TreeType> treeTypes = new ArrayList<>();

    /**
     * Created on the UI thread with no looper given, so messages are handled there in order.
     * REFRESH asks for page 1 and LOADMORE for the page after the last one asked, both through
     * searchTree.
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
                    page++;
                    searchTree();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TreeAdapter(getLayoutInflater());
        lvTree.setAdapter(adapter);
        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMonitorOtherActivity.this, TreeMasterActivity.class);
                intent.putExtra("ReInput", true);
                // position indexes trees directly; the only other list row is the footer, placed
                // after all data rows, and taps on it are ignored.
                if (position >= trees.size()) {
                    return;
                }
                // The tree travels in the intent as a Serializable, so TreeRequest must implement
                // it or this cast throws ClassCastException.
                intent.putExtra("tree", (Serializable) trees.get(position));
                startActivity(intent);
            }
        });
        initView(getLayoutInflater());
        // Titles go in the same slots getView fills: code, location, check time in slot 3 and tree
        // type in slot 4.
        item_value_1.setText("顺序码");
        item_value_2.setText("位置");
        item_value_4.setText("树种");
        item_value_3.setText("抽查时间");
        mSwipeRefreshLayout.measure(0,0);
        mSwipeRefreshLayout.setRefreshing(true);
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);
    }

    private void initView(LayoutInflater inflater){
        loadMoreView = inflater.inflate(R.layout.load_more,null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);

        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessageDelayed(REFRESH,10);
            }
        });

        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Adapter position of the last visible row, footer included, kept current by onScroll
            // and read when scrolling stops.
            int visibleLastIndex = 0;
            int visibleItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        int itemsLastIndex = adapter.getCount() - 1;
                        // Example: with 10 trees getCount is 10, the last tree sits at 9 and the
                        // footer at 10, so load-more starts only when the footer is the last
                        // visible row.
                        final int lastIndex = itemsLastIndex + 1;// 加上底部的loadMoreView项

                        if (visibleLastIndex == lastIndex && !selectMore && hasMore) {
                            selectMore = true;
                            loadMoreView.setVisibility(View.VISIBLE);
                            // Shows the footer spinner at once but waits 2000 ms before asking for
                            // the next page. Only one load-more is pending at a time, and none
                            // after a short page.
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
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });


    }

    /**
     * 查询树木
     */
    private void searchTree() {
        // Page number captured for this request; the success and finish callbacks use it rather
        // than page to decide whether to replace the list and which indicator to clear.
        final int requestPage = page;
        Map<String, String> maps = new HashMap<>();
        maps.put("supervisor", AppSetting.getAppSetting(this).USERID.get(true) + "");
        maps.put("samplingstatus", "-1");
        maps.put("size", "10");
        maps.put("page", page + "");
        XUtil.Get("http://203.0.113.10/tree/trees", maps, new SmartCallBack<JsonResponse<List<TreeRequest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeRequest>> result) {
                super.onSuccess(result);
                // A page-1 reply replaces both lists and later pages append. Example: a reply of
                // 10 trees keeps hasMore true, while one of 7 or 0 sets it false.
                if (requestPage == 1) {
                    trees.clear();
                    treeTypes.clear();
                }

                // A page shorter than PAGESIZE is the last one, so no further load-more is asked.
                hasMore = result.getContent().size() >= PAGESIZE;
                if (result.getContent().size() > 0) {
                    trees.addAll(result.getContent());
                    for (int i = 0; i < result.getContent().size(); i++) {
                        TreeRequest treeRequest = result.getContent().get(i);
                        try {
                            // One entry is added per tree even when findFirst finds nothing, or a
                            // DbException is thrown, so null entries keep the two lists aligned.
                            treeTypes.add(DbHelper.getDb().selector(TreeType.class).where("id", "=", treeRequest.getTreeType()).findFirst());
                        } catch (DbException e) {
                            e.printStackTrace();
                            treeTypes.add(null);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Undoes the increment of a failed load-more so the next one asks for the same
                // page: page 3 fails, page drops back to 2, and the next LOADMORE asks for 3
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                selectMore = false;
                // The requested page says which indicator to clear: the swipe spinner for page 1,
                // the footer for later pages. This runs after both success and error.
                if (requestPage == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreView.setVisibility(View.GONE);
                }
            }
        });
    }


    class TreeAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public TreeAdapter(LayoutInflater lif) {
            this.lif = lif;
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
            // Every row has id 0, so row clicks rely on position rather than id.
            return 0;
        }

        /**
         * Returns the first local unit record matching all five keys, or null when none matches or
         * the query throws DbException.
         */
        private WpUnit4App findWpUnitApp(String land, String region, String smallclass, String thinclass, String UnitProject) {
            WpUnit4App wp;
            try {
                wp = DbHelper.getDb().selector(WpUnit4App.class)
                        .where("LandNo", "=", land)
                        .and("RegionNo", "=", region)
                        .and("SmallClass", "=", smallclass)
                        .and("ThinClass", "=", thinclass)
                        .and("UnitProjectNo", "=", UnitProject)
                        .findFirst();
            } catch (DbException e) {
                e.printStackTrace();
                wp = null;
            }
            return wp;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            if (view == null) {
                view = lif.inflate(R.layout.view_list_data_four, null);
                vi = new ViewItem();
                vi.itemcheck = (ImageView) view.findViewById(R.id.item_check);
                vi.itemindex = (TextView) view.findViewById(R.id.item_index);
                vi.itemvalue1 = (TextView) view.findViewById(R.id.item_value_1);
                vi.itemvalue2 = (TextView) view.findViewById(R.id.item_value_2);
                vi.itemvalue3 = (TextView) view.findViewById(R.id.item_value_3);
                vi.itemvalue4 = (TextView) view.findViewById(R.id.item_value_4);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            // Any exception while filling the row is printed, and the row is returned with
            // whatever fields were set before it.
            try {
                vi.itemindex.setText((position + 1) + "");
                vi.itemvalue1.setText(trees.get(position).getZZBM());
                // The fifth key is the last dash-separated part of BD: "A-B-C" gives "C", and a
                // value with no dash is used whole. This query runs each time a row is drawn.
                WpUnit4App wp = findWpUnitApp(trees.get(position).getLand(), trees.get(position).getRegion(), trees.get(position).getSmallClass(), trees.get(position).getThinClass(), trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                vi.itemvalue2.setText(wp != null ? wp.getThinClassName() : "-");
                // Relies on treeTypes matching trees by index; a null entry shows a dash.
                vi.itemvalue4.setText(treeTypes.get(position)!=null ? treeTypes.get(position).getTreeTypeName() : "-");
                vi.itemvalue3.setText(trees.get(position).getCheckTime());


            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }


    class ViewItem {
        private ImageView itemcheck;
        private TextView itemindex;
        private TextView itemvalue1;
        private TextView itemvalue2;
        private TextView itemvalue3;
        private TextView itemvalue4;

    }


}
