/*
 * Shows the current user's curing tasks in a paged list with pull-to-refresh and scroll-to-end
 * loading, and opens a task's detail screen when a row is tapped. Refresh and load-more both go
 * through mHandler, which sets page (reset to 1 or incremented) and then calls searchCuringTasks.
 * The request's callback clears the list on page 1, appends results, or rolls page back when a
 * later page is empty or fails. The scroll listener and the request callbacks share the
 * loadingMore flag and the footer view, so only one load-more runs at a time. Curing type names
 * come from a separate request into bases, which getCuringType searches when rows and intents are
 * built.
 */
package com.tallalia.rfid.activity.curing;

import android.content.Intent;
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
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.CheckSelectorActivity;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.model.CuringTask;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_task_list)
public class TaskListActivity extends BaseActivity {


    @ViewInject(R.id.lvTree)
    ListView lvTree;

    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * The adapter reads curingTasks directly, so every change to that list must be followed by
     * notifyDataSetChanged before the rows update.
     */
    TreeAdapter adapter;

    private final int PAGESIZE = 10;
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    /**
     * The first page is 1. LOADMORE increments page before the request, and an empty or failed
     * later page decrements it again, so the next load-more asks for the same page.
     */
    private int page = 1;
    /**
     * Set by the scroll listener when a load-more is queued, and cleared in onFinished of every
     * task search.
     */
    private boolean loadingMore = false;
    private View loadMoreView;

    /**
     * Indexed by list position in both the adapter and the click handler. The footer comes after
     * the last task, so positions 0 to size-1 map straight onto this list.
     */
    private List<CuringTask> curingTasks = new ArrayList<>();
    /**
     * Holds curing type id and name pairs. It stays empty until getCuringTypes succeeds, and until
     * then getCuringType returns "" for every task.
     */
    private List<Base> bases = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new TreeAdapter(this.getLayoutInflater());
        lvTree.setAdapter(adapter);
        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // With a non-empty CURINGID, only the task with that id or a task that already has
                // an end time opens; any other unfinished task shows a toast instead. Example:
                // with CURINGID "7", task 7 opens, finished task 3 opens, and unfinished task 5 is
                // refused. With an empty CURINGID every task opens.
                if (AppSetting.getAppSetting(TaskListActivity.this).CURINGID.get().length() > 0) {

                    if (AppSetting.getAppSetting(TaskListActivity.this).CURINGID.get().equals(curingTasks.get(i).getId()) ||
                            !StringUtil.empty(curingTasks.get(i).getEndTime())) {
                        // Both branches send the same four extras. "id" is the previous curing id
                        // turned into a string by concatenation.
                        Intent intent = new Intent(TaskListActivity.this, CuringInspectDetailActivity.class);
                        intent.putExtra("CuringTask", (Serializable) curingTasks.get(i));
                        intent.putExtra("CuringType", getCuringType(curingTasks.get(i).getCuringType()));
                        intent.putExtra("id", curingTasks.get(i).getPrevCuringID() + "");
                        intent.putExtra("curingId", curingTasks.get(i).getId());
                        startActivityForResult(intent, 1000);
                    } else {
                        Toast.makeText(TaskListActivity.this, "其他任务正在处理中...",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(TaskListActivity.this, CuringInspectDetailActivity.class);
                    intent.putExtra("id", curingTasks.get(i).getPrevCuringID() + "");
                    intent.putExtra("CuringTask", (Serializable) curingTasks.get(i));
                    intent.putExtra("CuringType", getCuringType(curingTasks.get(i).getCuringType()));
                    intent.putExtra("curingId", curingTasks.get(i).getId());
                    startActivityForResult(intent, 1000);
                }
            }
        });
        initView(getLayoutInflater());
        // The layout is measured first so that setRefreshing(true) can show the spinner before the
        // first layout pass.
        mSwipeRefreshLayout.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        mSwipeRefreshLayout.setRefreshing(true);

        // The first load takes the same REFRESH path as pull-to-refresh. Type names are fetched at
        // the same time, and rows already shown are redrawn when they arrive.
        mHandler.sendEmptyMessageDelayed(REFRESH,100);
        getCuringTypes();
        // The add button is made visible only for role id 1; for other roles it keeps the
        // visibility set in the layout.
        if (AppSetting.getAppSetting(this).ROLE_ID() == 1){
            findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
        }

    }

    private void initView(LayoutInflater inflater) {
        // The footer stays hidden until a load-more starts. It is added as non-selectable, so taps
        // on it never reach the item listener, whose position would be past the end of
        // curingTasks.
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView, null, false);
        lvTree.setFooterDividersEnabled(false);

        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // 设置下拉圆圈的背景
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(0xff00ffff);
        // 设置下拉圆圈上的颜色
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_red_dark,
                android.R.color.widget_edittext_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Sends REFRESH, which resets page to 1 so the response replaces the list instead
                // of appending to it.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });

        // 为ListView添加滚动侦听事件
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {

            // 最后一个可见项的索引
            int visibleLastIndex = 0;
            // Both fields are written by onScroll and read when scrolling stops, because
            // onScrollStateChanged receives no positions of its own.
            int visibleItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE: //空闲状态
                        // The list has adapter.getCount() task rows plus the footer, so the
                        // footer's position equals the task count. Example: with 10 tasks, the
                        // rows are 0 to 9 and the footer is 10, so a load-more starts only when
                        // scrolling stops with position 10 on screen.
                        int itemsLastIndex = adapter.getCount() - 1; //数据集最后一项的索引
                        int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项
                        if (visibleLastIndex == lastIndex && !loadingMore) {
                            loadingMore = true;
                            loadMoreView.setVisibility(View.VISIBLE);



                            // The load-more request is posted two seconds later; the loadingMore
                            // flag keeps a second scroll-idle event from queuing another one
                            // until the pending request finishes.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg= new Message();
                                    msg.what=LOADMORE;
                                    msg.arg1=visibleLastIndex-visibleItemCount+1;
                                    mHandler.sendMessage(msg);
                                }
                            },2000);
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
                // Example: first visible position 5 with 6 visible rows gives a last visible index
                // of 10.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });


    }

    private void getCuringTypes(){
        // Fetches the curing type list and replaces bases with the result, then redraws so type
        // names fill in on rows already shown.
        XUtil.Get("http://203.0.113.10/curing/curingtypes",null, new SmartCallBack<JsonResponse<List<Base>>>(){
            @Override
            public void onSuccess(JsonResponse<List<Base>> result) {
                super.onSuccess(result);
                bases.clear();
                bases.addAll(result.getContent());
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
            }
        });
    }

    private void searchCuringTasks() {
        Map<String, String> maps = new HashMap<String, String>();
        // Query for one page of the user's tasks with status 0 and a page size of 10. The page
        // number is read from the field at the moment the request is built.
        maps.put("curingman", AppSetting.getAppSetting(this).USERID.get(true) + "");
        maps.put("status", "0");
        maps.put("size", "10");
        maps.put("page", page + "");
        XUtil.Get("http://203.0.113.10/curing/curingtasks",maps,new SmartCallBack<JsonResponse<List<CuringTask>>>(){
            @Override
            public void onSuccess(JsonResponse<List<CuringTask>> result) {
                super.onSuccess(result);
                // Page 1 clears the list before appending, so a refresh replaces the old data
                // while later pages add to it.
                if (page == 1){
                    curingTasks.clear();
                }
                if (result.getContent().size() > 0){
                    curingTasks.addAll(result.getContent());
                } else if (page > 1) {
                    page--;
                    loadMoreView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed later page is rolled back the same way. A failed page 1 leaves the
                // current list as it is.
                if (page > 1) {
                    page--;
                    loadMoreView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends whichever indicator this request used: the spinner for page 1, the footer
                // for later pages. After a rollback, page may read 1 here, but the rollback has
                // already hidden the footer.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }else {
                    loadMoreView.setVisibility(View.GONE);
                }
                // Clearing the flag here, after success or error, lets the next scroll to the end
                // queue another load-more.
                loadingMore = false;
            }
        });
    }


    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message sets page before calling searchCuringTasks, because the request query
            // and its callback both read the shared page field.
            switch (msg.what) {
                case REFRESH:
                    page=1;
                    searchCuringTasks();
                    break;
                case LOADMORE:
                    page++;
                    searchCuringTasks();
                    break;
                default:
                    break;
            }
        }
    };

    @Event(value = R.id.btn_add, type = View.OnClickListener.class)
    private void onAdd(View view) {

        // Opens the selector screen with request code 1001.
        startActivityForResult(new Intent(this, CheckSelectorActivity.class), 1001);
    }

    /**
     * Builds one row per entry in curingTasks. Inflated rows are reused, with their child views
     * cached in a ViewItem stored as the view's tag.
     */
    class TreeAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public TreeAdapter(LayoutInflater lif) {
            this.lif = lif;
        }

        @Override
        public int getCount() {
            return curingTasks.size();
        }

        @Override
        public Object getItem(int i) {
            return curingTasks.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewItem vi;
            // Views are inflated and their children looked up only when no recycled view is passed
            // in; a recycled view's holder comes from its tag.
            if (view == null) {
                view = lif.inflate(R.layout.view_list_task, null);
                vi = new ViewItem();

                vi.item_State = (ImageView) view.findViewById(R.id.item_State);
                vi.txt_CuringType = (TextView) view.findViewById(R.id.txt_CuringType);
                vi.txt_StartTime = (TextView) view.findViewById(R.id.txt_StartTime);
                vi.txt_EndTime = (TextView) view.findViewById(R.id.txt_EndTime);
                vi.txt_CuringMans = (TextView) view.findViewById(R.id.txt_CuringMans);
                vi.txt_Area = (TextView) view.findViewById(R.id.txt_Area);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            try {
                vi.txt_CuringType.setText(getCuringType(curingTasks.get(i).getCuringType()));
                // Shows the number of comma-separated names. Example: "a,b,c" gives 3, and a
                // single name with no comma gives 1.
                vi.txt_CuringMans.setText(curingTasks.get(i).getCuringMans().split(",").length + "");
                vi.txt_Area.setText(StringUtil.myround(curingTasks.get(i).getArea(), 1) + "");
                // No end time means the task is unfinished. If it has not started, the planned
                // times are shown; otherwise the actual times are shown. It gets the running icon
                // when its id matches CURINGID and the undo icon otherwise. A task with an end
                // time shows its actual times and the done icon.
                if (StringUtil.empty(curingTasks.get(i).getEndTime())) {

                    if (StringUtil.empty(curingTasks.get(i).getStartTime())) {
                        vi.txt_StartTime.setText(getShortTime(curingTasks.get(i).getPlanStartTime()));
                        vi.txt_EndTime.setText(getShortTime(curingTasks.get(i).getPlanEndTime()));
                    } else {
                        vi.txt_StartTime.setText(getShortTime(curingTasks.get(i).getStartTime()));
                        vi.txt_EndTime.setText(getShortTime(curingTasks.get(i).getEndTime()));
                    }
                    if (AppSetting.getAppSetting(TaskListActivity.this).CURINGID.get().length() > 0 &&
                            AppSetting.getAppSetting(TaskListActivity.this).CURINGID.get().equals(curingTasks.get(i).getId())) {
                        vi.item_State.setImageResource(R.mipmap.icon_running);
                    } else {
                        vi.item_State.setImageResource(R.mipmap.icon_undo);
                    }
                } else {
                    vi.txt_StartTime.setText(getShortTime(curingTasks.get(i).getStartTime()));
                    vi.txt_EndTime.setText(getShortTime(curingTasks.get(i).getEndTime()));
                    vi.item_State.setImageResource(R.mipmap.icon_do);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return view;
        }


    }

    /**
     * Linear search of bases by id, returning the first match's name, or "" when no id matches or
     * the types have not loaded.
     */
    private String getCuringType(int id) {
        for (Base base : bases) {
            if (base.getID() == id) {
                return base.getBase_Name();
            }
        }
        return "";
    }

    /**
     * Drops everything up to and including the first "/" and everything from the last ":" on.
     * Example: "aa/bb cc:dd:ee" becomes "bb cc:dd". With no "/" the whole string is kept. With no
     * ":" the second substring throws, and getView's catch handles the exception.
     */
    private String getShortTime(String time) {
        if (!StringUtil.empty(time)) {
            String str = time.substring(time.indexOf("/") + 1, time.length());
            str = str.substring(0, str.lastIndexOf(":"));
            return str;
        } else {
            return "";
        }
    }

    /**
     * Caches a row's child views so getView looks them up once per inflated row.
     */
    class ViewItem {

        private ImageView item_State;
        private TextView txt_CuringType;
        private TextView txt_StartTime;
        private TextView txt_EndTime;
        private TextView txt_CuringMans;
        private TextView txt_Area;
    }

}
