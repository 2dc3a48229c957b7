/*
 * Shows curing tasks fetched from the server in a pull-to-refresh ListView, filtered by a
 * one-column curing-type drop-down whose entries come from a separate types request. onCreate sets
 * up the views, then getCuringTypes runs, and when it ends it starts the first searchCartPacket.
 * Pull-to-refresh and stopping at the list bottom both send a message to mHandler, which sets page
 * and calls searchCartPacket again. mBases feeds both the menu rows and the type-name lookups,
 * curingTasks feeds TreeAdapter, and page decides whether results replace or extend the list. The
 * activity also receives camera results, compresses the captured image, and can upload files into
 * fileMap.
 */
package com.tallalia.rfid.activity.curing;

import android.app.Dialog;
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

import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.model.CuringTask;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.DateUtil;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 养护点检计划
 */
@ContentView(R.layout.activity_curing_remark)
public class RemarkListActivity extends AppCompatBaseActivity implements CameraCore.CameraResult {
    @ViewInject(R.id.gvProjectShadows)
    private ListView gvProjectShadows;

    @ViewInject(R.id.ddmenu)
    DropDownMenu mMenu;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Reads curingTasks directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    private TreeAdapter adapter;
    private Dialog dlgNewProjectShadow;
    private Dialog dlgViewProjectShadow;
    /**
     * Type picked in the drop-down or preset from the "curingtype" extra; while null, searches
     * send currentType instead.
     */
    private Base mSelectBase;
    private Base mSelectBaseDlg;
    /**
     * Sent as the "size" parameter of every task request.
     */
    private final int PAGESIZE = 9999;
    private String[] mProjectShows;
    private String currentType;
    /**
     * Message codes for mHandler: REFRESH resets page to 1 and LOADMORE advances it, and both then
     * reload.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    private View loadMoreView;//加载更多的页面
    final String[] strings = {"选择类别"};
    /**
     * Row i of the drop-down maps to mBases.get(i), so this list and mProjectShows must stay in
     * the same order.
     */
    private List<Base> mBases = new ArrayList<>();
    /**
     * Replaced when page 1 loads and appended to on later pages.
     */
    private List<CuringTask> curingTasks = new ArrayList<>();
    /**
     * Page number sent with each request; the value 1 also makes onFinished stop the swipe spinner
     * instead of hiding the footer.
     */
    private int page = 1;
    private String mSection = "";
    /**
     * Last captured image path that existed on disk; a camera callback whose file is missing keeps
     * the previous value.
     */
    private String capturePath = "";
    private CameraProxy cameraProxy;
    /**
     * Created with the activity, so both refresh and load-more searches start on the thread that
     * built it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    page = 1;
                    searchCartPacket();
                    break;
                case LOADMORE:
                    page++;
                    searchCartPacket();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraProxy = new CameraProxy(this, this);
        // Caller-supplied types serve getCuringType until getCuringTypes replaces the list with
        // the server's.
        mBases = (List<Base>) getIntent().getSerializableExtra("BASES");
        init();
        Intent intent = getIntent();
        if (intent != null) {
            // Read before getCuringTypes runs, so the first search already carries the range; a
            // missing extra gives null, which leaves stime or etime out of the request.
            startTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");
        }
        getCuringTypes();
        /**
         * 在onCreate方法去自动获取焦点，一定要加上measure,不然没有效果
         */
        mSwipeRefreshLayout.measure(0, 0);
        // The spinner stays until the first search finishes, since page is 1 then and onFinished
        // clears it.
        mSwipeRefreshLayout.setRefreshing(true);

    }

    private void init() {
        adapter = new TreeAdapter(getLayoutInflater());
        gvProjectShadows.setAdapter(adapter);
        gvProjectShadows.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RemarkListActivity.this, CuringInspectDetailActivity.class);
                // Passes the task, its type name resolved through mBases, and its status and id as
                // strings.
                intent.putExtra("CuringTask", (Serializable) curingTasks.get(position));
                intent.putExtra("CuringType", getCuringType(curingTasks.get(position).getCuringType()));
                intent.putExtra("status", "" + curingTasks.get(position).getStatus());
                intent.putExtra("curingId", "" + curingTasks.get(position).getId());
                startActivity(intent);
            }
        });
        initView(getLayoutInflater());
        mMenu.setmMenuCount(1);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(16);
        mMenu.setmMenuTitleTextColor(0xffffffff);
        mMenu.setmMenuListTextSize(16);
        mMenu.setmMenuListTextColor(0xff000000);
        mMenu.setmMenuBackColor(0x00000000);
        mMenu.setmMenuPressedBackColor(0xffffffff);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        mMenu.setDefaultMenuTitle(strings);
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int RowIndex, int ColumnIndex) {
                // RowIndex indexes mBases directly, which works because getCuringTypes built the
                // menu items from mBases in the same order.
                mSelectBase = mBases.get(RowIndex);
                searchCartPacket();
            }
        });
    }

    private void initView(LayoutInflater inflater) {
        // Inflated hidden; it becomes visible when scrolling stops at the bottom and is hidden
        // again in onFinished of a later page.
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        /**
         * 初始化SwipeRefreshLayout的主题色
         */
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);
        /**
         * 初始化事件监听
         */
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Goes through mHandler after 10 ms, where page is set back to 1 before searching.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });

        gvProjectShadows.setOnScrollListener(new AbsListView.OnScrollListener() {
            //最后一个可见项的索引
            int visibleLastIndex = 0;
            int visibleItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // lastIndex equals the task count, so with 10 tasks the load triggers when
                        // the last visible index reaches 10.
                        int itemsLastIndex = adapter.getCount() - 1;    //数据集最后一项的索引
                        int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项
                        if (visibleLastIndex == lastIndex) {
                            loadMoreView.setVisibility(View.VISIBLE);
                            // Waits 2000 ms and then sends LOADMORE, whose handler increments page
                            // and searches.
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                // For example, first visible 3 with 8 visible rows gives 3 + 8 - 1 = 10.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped before any request code is checked, so neither the camera
        // flow nor the section picker sees them.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 1001:
            case 1003:
            case 1002:
            case 1004:
            case 1005:
            case 400:
                // These codes belong to the camera flow; cameraProxy handles them and reports back
                // through onSuccess or onFail.
                cameraProxy.onResult(requestCode, resultCode, data);
                break;
            case 101:
                // Code 101 carries a section: its Name is shown in the new-record dialog and its
                // No is kept in mSection.
                if (dlgNewProjectShadow != null) {
                    ((TextView) dlgNewProjectShadow.findViewById(R.id.et_section)).setText(data.getStringExtra("Name"));
                }
                mSection = data.getStringExtra("No");
                break;
        }
    }

    @Override
    public void onSuccess(final String filePaht) {
        // Only an existing file replaces capturePath; otherwise the earlier capture is used below.
        if (new File(filePaht).exists()) {
            capturePath = filePaht;
        }
        if (new File(capturePath).exists()) {
            // Compression runs off the main thread, and the preview is then set back on the UI
            // thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        NativeUtil.compressBitmap(capturePath, filePaht);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Uses dlgNewProjectShadow without a null check, so the new-record
                                // dialog has to exist whenever a capture succeeds.
                                dlgNewProjectShadow.findViewById(R.id.btn_img).setVisibility(View.GONE);
                                dlgNewProjectShadow.findViewById(R.id.iv_img).setVisibility(View.VISIBLE);
                                xUtilsImageUtils.display((ImageView) dlgNewProjectShadow.findViewById(R.id.iv_img), capturePath);
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.start();
        }

    }

    @Override
    public void onFail(String message) {

    }

    /**
     * Keyed by the path given to uploadFile; the value is the server result, the path itself for
     * remote paths, or "" on error or a missing file, and it is filled asynchronously.
     */
    private Map<String, String> fileMap = new HashMap<>();

    //上传图片
    private void uploadFile(final String filePath) {
        // Paths beginning with "upload" or "https" are not uploaded and map to themselves.
        if (filePath.startsWith("upload") || filePath.startsWith("https")) {
            fileMap.put(filePath, filePath);
            return;
        } else {
            File img = new File(filePath);
            if (img.exists()) {
                XUtil.UpLoadFile("http://203.0.113.10/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        fileMap.put(filePath, result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        fileMap.put(filePath, "");
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
            } else {
                fileMap.put(filePath, "");
            }
        }
    }

    private void getCuringTypes() {
        // Sends no parameters; the reply replaces mBases only when its code is 200.
        XUtil.Get("http://203.0.113.10/curing/curingtypes", null, new SmartCallBack<JsonResponse<List<Base>>>() {
            @Override
            public void onSuccess(JsonResponse<List<Base>> result) {
                super.onSuccess(result);
                if (result.getCode() == 200) {
                    mBases = result.getContent();
                    // The extra entry sits at index 0, so menu row 0 selects it and the server's
                    // types start at row 1.
                    mBases.add(0, new Base("不限"));
                    mProjectShows = new String[mBases.size()];
                    for (int i = 0; i < mBases.size(); i++) {
                        mProjectShows[i] = mBases.get(i).getBase_Name();
                    }
                    List<String[]> items = new ArrayList<>();
                    items.add(mProjectShows);
                    mMenu.setmMenuItems(items);
                    // Preselects the type whose ID matches the extra; if none matches, mSelectBase
                    // stays null.
                    if (getIntent().hasExtra("curingtype")) {
                        for (int i = 0; i < mBases.size(); i++) {
                            if (mBases.get(i).getID() == getIntent().getIntExtra("curingtype", -1)) {
                                mSelectBase = mBases.get(i);
                                break;
                            }
                        }
                    }
                }
                // The first search runs once the types request completes, whatever its code. On
                // an error it runs from onError.
                searchCartPacket();
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                searchCartPacket();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Builds the query from the selected type, page size, page and optional time range, then fills
     * curingTasks from the reply, replacing it on page 1 and appending otherwise.
     */
    private void searchCartPacket() {
        Map<String, String> maps = new HashMap<>();
        if (mSelectBase != null) {
            maps.put("curingtype", "" + mSelectBase.getID());
        } else {
            maps.put("curingtype", currentType);
        }
        // Sent on every call, page 1 and later pages alike.
        maps.put("size", PAGESIZE + "");
        maps.put("page", page + "");
        if (startTime != null) {
            maps.put("stime", startTime);
        }
        if (endTime != null) {
            maps.put("etime", endTime);
        }
        XUtil.Get("http://203.0.113.10/curing/curings", maps, new SmartCallBack<JsonResponse<List<CuringTask>>>() {
            @Override
            public void onSuccess(JsonResponse<List<CuringTask>> result) {
                super.onSuccess(result);
                // Clearing happens only after a reply arrives, so a failed refresh leaves the old
                // rows visible.
                if (page == 1) {
                    curingTasks.clear();
                }
                // An empty page adds nothing, and the list stays as it was.
                if (result.getContent().size() > 0) {
                    curingTasks.addAll(result.getContent());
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
                // Runs after both success and error, so the spinner or footer is always cleared.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Binds curingTasks rows to view_list_task_remark views, picking a status icon from the task's
     * start and end times.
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
        public Object getItem(int position) {
            return curingTasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0; the click handler relies on position alone.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewItem vi;
            // New rows are inflated and their views cached in a ViewItem tag; recycled rows reuse
            // that tag.
            if (convertView == null) {
                convertView = lif.inflate(R.layout.view_list_task_remark, null);
                vi = new ViewItem();
                vi.txt_last = (TextView) convertView.findViewById(R.id.txt_last);
                vi.txt_CuringType = (TextView) convertView.findViewById(R.id.txt_CuringType);
                vi.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
                vi.txt_info = (TextView) convertView.findViewById(R.id.txt_info);
                vi.txt_CuringMans = (TextView) convertView.findViewById(R.id.txt_CuringMans);
                vi.txt_Area = (TextView) convertView.findViewById(R.id.txt_Area);
                vi.img_state = (ImageView) convertView.findViewById(R.id.img_state);

                convertView.setTag(vi);
            } else {
                vi = (ViewItem) convertView.getTag();
            }
            try {
                CuringTask curingTask = curingTasks.get(position);
                String thinclass = "";
                if (!StringUtil.empty(curingTask.getSection())) {
                    WpUnit4App dbModels = DbHelper.getDb().selector(WpUnit4App.class)
                            .where("No", "=", curingTask.getSection()).findFirst();
                    if (dbModels != null) {
                        thinclass += dbModels.getThinClassName();
                    }

                }
                vi.txt_CuringType.setText(getCuringType(curingTasks.get(position).getCuringType()));
                // Counts the comma-separated names, so "a,b,c" shows 3.
                vi.txt_CuringMans.setText("" + curingTasks.get(position).getCuringMans().split(",").length);
                vi.txt_Area.setText("" + StringUtil.myround(curingTasks.get(position).getArea(), 1));
                if (curingTasks.get(position).getStartTime() != null && curingTasks.get(position).getEndTime() != null) {
                    vi.txt_last.setText(getShortTime(curingTasks.get(position).getStartTime()) + " -- " + getShortTime(curingTasks.get(position).getEndTime()));
                    // Difference of the two timestamps parsed with the pattern, treated below as
                    // seconds.
                    int last = DateUtil.date2TimeStampValue(curingTasks.get(position).getEndTime(), "yyyy-MM-dd HH:mm:ss") - DateUtil.date2TimeStampValue(curingTasks.get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                    // For example, 3725 gives 3725 / 3600 = 1, 3725 / 60 % 60 = 2, 3725 % 60 = 5,
                    // shown as 01:02:05.
                    vi.txt_time.setText(String.format("%02d:%02d:%02d", last / 3600, last / 60 % 60, last % 60));
                    vi.img_state.setVisibility(View.VISIBLE);
                    vi.img_state.setImageResource(R.mipmap.icon_do);
                } else if (curingTasks.get(position).getStartTime() == null) {
                    vi.img_state.setVisibility(View.VISIBLE);
                    vi.img_state.setImageResource(R.mipmap.icon_undo);
                    vi.txt_last.setText("任务未进行");
                    vi.txt_time.setText("00:00:00");
                } else if (curingTasks.get(position).getStartTime() != null && curingTasks.get(position).getEndTime() == null) {
                    vi.txt_time.setText(" -- " + getShortTime(curingTasks.get(position).getEndTime()));
                    vi.txt_last.setText("任务进行中");
                    vi.img_state.setVisibility(View.VISIBLE);
                    vi.img_state.setImageResource(R.mipmap.icon_running);
                }
                vi.txt_info.setText("涉及细班" + curingTasks.get(position).getThinClass());


            } catch (Exception e) {
                // Any failure while binding is printed, and the row is returned with whatever
                // fields were already set.
                e.printStackTrace();
            }

            return convertView;
        }

    }

    class ViewItem {
        private TextView txt_Area;
        private TextView txt_CuringType;
        private TextView txt_CuringMans;
        private TextView txt_time;
        private TextView txt_info;
        private ImageView img_state;
        private TextView txt_last;

    }

    /**
     * Linear search of mBases by ID; returns "" when no type matches.
     */
    private String getCuringType(int id) {
        for (Base base : mBases) {
            if (base.getID() == id) {
                return base.getBase_Name();
            }
        }
        return "";
    }

    /**
     * Keeps the date part from its sixth character onward and the first five characters of the
     * time, so yyyy-MM-dd HH:mm:ss becomes MM-dd HH:mm; empty input or input without exactly one
     * space gives "".
     */
    private String getShortTime(String time) {
        if (!StringUtil.empty(time)) {
            String[] datetime = time.split(" ");
            if (datetime.length == 2) {
                return datetime[0].substring(5, datetime[0].length()) + " " + datetime[1].substring(0, 5);
            }
        }
        return "";
    }

    /**
     * These initial values are replaced in onCreate by the intent's extras, which may be null.
     */
    private String startTime = "";
    private String endTime = "";
}
