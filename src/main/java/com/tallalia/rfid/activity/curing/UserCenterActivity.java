/*
 * Lists the signed-in user's curing tasks with status 2 from a paged HTTP endpoint, optionally
 * filtered by a curing type picked in a one-column drop-down menu, and opens a detail screen when
 * a row is tapped. onCreate builds the adapter and menu, then getCuringTypes loads the types,
 * inserts a catch-all entry at index 0 and starts the first searchCurings. Pull-to-refresh and
 * scroll-to-end post REFRESH or LOADMORE messages to mHandler, which reset or advance page before
 * searching again. The shared curingTasks list backs TreeAdapter and is cleared only when page is
 * 1. Camera captures arrive through CameraCore.CameraResult, are compressed on a worker thread and
 * then shown in the dialog's image view, while uploadFile records each path's upload result in
 * fileMap.
 */
package com.tallalia.rfid.activity.curing;

import android.app.Activity;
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
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DateUtil;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_curing_usercenter)
public class UserCenterActivity extends AppCompatBaseActivity implements CameraCore.CameraResult {

    /**
     * Sent as the "size" query parameter on every search, so each page asks the server for up to
     * 9999 tasks.
     */
    private final int PAGESIZE = 9999;
    /**
     * Message codes handled by mHandler: REFRESH resets page to 1 and LOADMORE increments it, and
     * both then call searchCurings.
     */
    private final int REFRESH = 0x1;
    private final int LOADMORE = 0x2;
    @ViewInject(R.id.gvProjectShadows)
    private ListView gvProjectShadows;
    @ViewInject(R.id.ddmenu)
    DropDownMenu mMenu;

    /**
     * Default title for the menu's single column, applied through setDefaultMenuTitle.
     */
    final String strings[] = {"选择类别"};

    /**
     * Starts as the "BASES" intent extra and is replaced by the server list once types load, with
     * a placeholder at index 0 so a menu row index equals a list index; getCuringType resolves
     * names from here.
     */
    private List<Base> mBases = new ArrayList<>();
    private ArrayList<CuringTask> curingTasks = new ArrayList<>();

    private String[] mProjectShows;

    /**
     * One-based page sent with each search; it also decides whether results replace or append and
     * which loading indicator onFinished hides.
     */
    private int page = 1;

    /**
     * Null means no type filter, in which case searchCurings leaves out the curingtype parameter.
     */
    private Base mSelectBase;
    /**
     * Filled from the "No" extra of a request-101 result.
     */
    private String mSection = "";
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private CameraProxy cameraProxy;
    /**
     * Last camera path that existed on disk; onSuccess keeps the previous value when a newly
     * reported path does not exist.
     */
    private String capturePath = "";

    /**
     * Written asynchronously by getCuringInfo from the fetched curing record and forwarded as
     * extras to the detail screen.
     */
    private String supervisorTime, supervisorInfo, supervisorPics;
    private JSONObject object;

    /**
     * Prepares the load-more footer view, the refresh spinner's colours and listener, and the
     * scroll listener that requests further pages.
     */
    private void initView(LayoutInflater inflater) {
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);

        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // The refresh is routed through mHandler with a 10 ms delay, so the search
                        // runs from the message queue rather than inside the gesture callback.
                        mHandler.sendEmptyMessageDelayed(REFRESH, 10);
                    }
                });
        // Tracks the visible window in onScroll and acts on it only when scrolling stops.
        gvProjectShadows.setOnScrollListener(new AbsListView.OnScrollListener() {
            int visibleItemCount;       // 当前窗口可见项总数
            int visibleLastIndex = 0;   // 最后的可视项索引

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        int itemsLastIndex = adapter.getCount() - 1;    //数据集最后一项的索引
                        // Load-more fires only when the last visible position equals the adapter
                        // count, one past the last task index; with 20 tasks, itemsLastIndex is 19
                        // and lastIndex is 20.
                        int lastIndex = itemsLastIndex + 1;
                        if (visibleLastIndex == lastIndex) {
                            loadMoreView.setVisibility(View.VISIBLE);
                            // The 2000 ms delay keeps the footer visible before page is advanced
                            // and the next search starts.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = LOADMORE;
                                    // arg1 is the first visible position; for example,
                                    // visibleLastIndex 20 with 8 visible items gives 13.
                                    // handleMessage reads only msg.what.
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                // For example, a firstVisibleItem of 5 with 8 visible items gives a last visible
                // index of 12.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    private TreeAdapter adapter;
    private View loadMoreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is both the context and the result listener, so captures come back through
        // onSuccess and onFail.
        cameraProxy = new CameraProxy(this, this);

        // Unchecked cast of the launching intent's list; it serves lookups until getCuringTypes
        // replaces it.
        mBases = (List<Base>) getIntent().getSerializableExtra("BASES");

        init();

        // The first search starts from this call, either in its success branch or in onFinished
        // when the types could not be loaded.
        getCuringTypes();

        //加载progress
        mSwipeRefreshLayout.measure(0, 0);
        // The spinner stays on until the first page's onFinished clears it.
        mSwipeRefreshLayout.setRefreshing(true);

        // Only role IDs 2 and 3 make btn_add visible; other roles keep the layout's default
        // visibility.
        if (AppSetting.getAppSetting(UserCenterActivity.this).ROLE_ID() == 2
                || AppSetting.getAppSetting(UserCenterActivity.this).ROLE_ID() == 3)
            findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
    }

    private void init() {
        adapter = new TreeAdapter(getLayoutInflater());
        gvProjectShadows.setAdapter(adapter);
        // Tapping a row launches the detail screen with request code 1000, passing the task, its
        // type name, the previous curing ID, the supervisor fields and the curing ID, and starts a
        // fetch of this task's supervisor data.
        gvProjectShadows.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UserCenterActivity.this, CuringInspectDetailActivity.class);
                intent.putExtra("CuringTask", (Serializable) curingTasks.get(position));
                // Resolves the type ID against mBases, and sends an empty string when no type
                // matches.
                intent.putExtra("CuringType", getCuringType(curingTasks.get(position).getCuringType()));
                intent.putExtra("id", "" + curingTasks.get(position).getPrevCuringID());
                intent.putExtra("supervisorTime", supervisorTime);
                intent.putExtra("supervisorPics", supervisorPics);
                intent.putExtra("supervisorInfo", supervisorInfo);
                intent.putExtra("curingId", "" + curingTasks.get(position).getId());
                getCuringInfo(position);
                startActivityForResult(intent, 1000);
            }
        });

        initView(getLayoutInflater());

        // One menu column, with up to six rows shown at once.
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
                // Row 0 is the placeholder inserted by getCuringTypes, so choosing it clears the
                // filter; other rows index mBases directly because the menu items were built from
                // it in the same order.
                if (RowIndex == 0)
                    mSelectBase = null;
                else
                    mSelectBase = mBases.get(RowIndex);
                searchCurings();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; codes 1001–1005 and 400 go to cameraProxy, and 101
        // carries a chosen section's name and number.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1001:
                case 1003:
                case 1002:
                case 1004:
                case 1005:
                case 400:
                    cameraProxy.onResult(requestCode, resultCode, data);
                    break;
                case 101:
                    // The dialog may not exist yet, but mSection is updated either way.
                    if (dlgNewProjectShadow != null)
                        ((TextView) dlgNewProjectShadow.findViewById(R.id.et_section)).setText(data.getStringExtra("Name"));
                    mSection = data.getStringExtra("No");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSuccess(final String filePaht) {
        File curFile = new File(filePaht);
        if (curFile.exists()) {
            capturePath = filePaht;
        }
        File file = new File(capturePath);
        if (file.exists()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // When the reported file exists, source and destination are the same path,
                        // so the image is compressed in place.
                        NativeUtil.compressBitmap(capturePath, filePaht);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
     * Paths starting with "upload" or "https" are mapped to themselves without a request. Existing
     * local files are uploaded and mapped to the server's response, or to "" on error, and a
     * missing file maps to "" straight away; the upload entries appear only when the callback
     * runs.
     */
    private void uploadFile(final String filePath) {
        if (filePath.startsWith("upload") || filePath.startsWith("https"))
            fileMap.put(filePath, filePath);
        else {
            File img = new File(filePath);
            if (img.exists()) {
                XUtil.UpLoadFile("http://203.0.113.1/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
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
            } else
                fileMap.put(filePath, "");
        }
    }

    /**
     * Created as a field during activity construction, so it posts to the main thread, where the
     * search and UI updates run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    // Resetting to page 1 makes searchCurings replace the list rather than append
                    // to it.
                    page = 1;
                    searchCurings();
                    break;
                case LOADMORE:
                    page++;
                    searchCurings();
                    break;
            }
        }
    };

    /**
     * Fetches the curing types, rebuilds mBases and the menu items from them, and starts a search.
     */
    private void getCuringTypes() {
        XUtil.Get("http://203.0.113.1/curing/curingtypes", null, new SmartCallBack<JsonResponse<List<Base>>>() {
            @Override
            public void onSuccess(JsonResponse<List<Base>> result) {
                super.onSuccess(result);
                if (result.getCode() == 200) {
                    mBases = result.getContent();

                    // The placeholder shifts the server's types by one, which keeps menu rows and
                    // list indices aligned.
                    mBases.add(0, new Base("不限"));

                    mProjectShows = new String[mBases.size()];
                    for (int i = 0; i < mBases.size(); i++) {
                        mProjectShows[i] = mBases.get(i).getBase_Name();
                    }

                    List<String[]> items = new ArrayList<>();
                    items.add(mProjectShows);
                    mMenu.setmMenuItems(items);

                    searchCurings();
                }

                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // mProjectShows is still null only when no successful type load has happened, for
                // example on an error or a non-200 code, so the task list is still searched once,
                // unfiltered.
                if (mProjectShows == null)
                    searchCurings();
            }
        });
    }

    /**
     * Builds the query from the current user, the optional type filter, fixed status 2, PAGESIZE
     * and page, then fills or extends curingTasks.
     */
    private void searchCurings() {
        Map<String, String> maps = new HashMap<>();
        maps.put("curingman", "" + AppSetting.getAppSetting(UserCenterActivity.this).USERID.get(true));
        if (mSelectBase != null)
            maps.put("curingtype", "" + mSelectBase.getID());
        maps.put("status", "2");
        maps.put("size", "" + PAGESIZE);
        maps.put("page", "" + page);

        XUtil.Get("http://203.0.113.1/curing/curingtasks", maps, new SmartCallBack<JsonResponse<List<CuringTask>>>() {
            @Override
            public void onSuccess(JsonResponse<List<CuringTask>> result) {
                super.onSuccess(result);
                // Page 1 replaces the list and later pages append to it; an empty response leaves
                // the existing rows unchanged.
                if (page == 1)
                    curingTasks.clear();
                if (result.getContent().size() > 0)
                    curingTasks.addAll(result.getContent());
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
                // Page 1 hides the pull spinner, including the one started in onCreate, and later
                // pages hide the footer.
                if (page == 1)
                    mSwipeRefreshLayout.setRefreshing(false);
                else
                    loadMoreView.setVisibility(View.GONE);
            }
        });
    }

    private Dialog dlgNewProjectShadow, dlgViewProjectShadow;
    private Base mSelectBaseDlg;
    /**
     * Maps each local or remote image path to its upload result, with "" recorded for a missing
     * file or a failed upload.
     */
    private Map<String, String> fileMap = new HashMap<>();

    /**
     * Reads curingTasks directly, so every change to that list must be followed by
     * notifyDataSetChanged, as searchCurings does.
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
            // Every row reports ID 0; the click handler works from position instead.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            // Recycled rows reuse the ViewItem holder stored in the tag, so findViewById runs only
            // for newly inflated rows.
            if (view == null) {
                view = lif.inflate(R.layout.view_list_curing, null);
                vi = new ViewItem();

                vi.item_State = (ImageView) view.findViewById(R.id.item_State);
                vi.txt_CuringType = (TextView) view.findViewById(R.id.txt_CuringType);
                vi.txt_StartTime = (TextView) view.findViewById(R.id.txt_StartTime);
                vi.txt_EndTime = (TextView) view.findViewById(R.id.txt_EndTime);
                vi.txt_CuringMans = (TextView) view.findViewById(R.id.txt_CuringMans);
                vi.txt_Area = (TextView) view.findViewById(R.id.txt_Area);
                vi.txt_last = (TextView) view.findViewById(R.id.txt_last);

                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }

            // Any exception while binding is printed, and the row is returned with only the fields
            // set before it.
            try {
                vi.txt_CuringType.setText(getCuringType(curingTasks.get(position).getCuringType()));
                // Counts comma-separated names, so "a,b,c" shows 3; an empty string still shows 1,
                // because split returns one empty element.
                vi.txt_CuringMans.setText("" + curingTasks.get(position).getCuringMans().split(",").length);
                vi.txt_Area.setText("" + StringUtil.myround(curingTasks.get(position).getArea(),1));

                // There are three cases: not started shows the planned times; started but not
                // ended shows the actual start with a blank end; and ended shows both actual
                // times, the done icon and the duration.
                if (StringUtil.empty(curingTasks.get(position).getEndTime())) {
                    if (StringUtil.empty(curingTasks.get(position).getStartTime())) {
                        vi.txt_StartTime.setText(getShortTime(curingTasks.get(position).getPlanStartTime()));
                        vi.txt_EndTime.setText(getShortTime(curingTasks.get(position).getPlanEndTime()));
                    } else {
                        vi.txt_StartTime.setText(getShortTime(curingTasks.get(position).getStartTime()));
                        vi.txt_EndTime.setText("");
                    }

                    vi.item_State.setImageResource(R.mipmap.icon_undo);

                } else {
                    vi.txt_StartTime.setText(getShortTime(curingTasks.get(position).getStartTime()));
                    vi.txt_EndTime.setText(getShortTime(curingTasks.get(position).getEndTime()));

                    vi.item_State.setImageResource(R.mipmap.icon_do);

                    if (curingTasks.get(position).getStartTime() != null) {
                        // The difference is formatted as seconds, so 3725 shows as 01:02:05.
                        int last = DateUtil.date2TimeStampValue(curingTasks.get(position).getEndTime(), "yyyy-MM-dd HH:mm:ss")
                                - DateUtil.date2TimeStampValue(curingTasks.get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                        // A non-positive difference leaves txt_last as it was.
                        if (last > 0)
                            vi.txt_last.setText(String.format("%02d:%02d:%02d", last / 3600, (last / 60) % 60, last % 60));
                    } else {
                        vi.txt_last.setText("");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return view;
        }
    }

    class ViewItem {
        private ImageView item_State;
        private TextView txt_CuringType;
        private TextView txt_StartTime;
        private TextView txt_EndTime;
        private TextView txt_CuringMans;
        private TextView txt_Area;
        private TextView txt_last;
    }

    /**
     * Linear search over mBases; an unknown ID returns an empty string.
     */
    private String getCuringType(int id) {
        for (Base base : mBases) {
            if (base.getID() == id)
                return base.getBase_Name();
        }
        return "";
    }

    /**
     * Drops the date text up to and including the first "/" and the seconds after the last ":", so
     * "Y/M/D h:m:s" becomes "M/D h:m"; input without exactly one space returns "", and a date
     * without "/" is kept whole.
     */
    private String getShortTime(String time) {
        if (!StringUtil.empty(time)) {
            String datetime[] = time.split(" ");
            if (datetime.length == 2) {
                return datetime[0].substring(datetime[0].indexOf("/") + 1, datetime[0].length()) + " " + datetime[1].substring(0, datetime[1].lastIndexOf(":"));
            }
        }
        return "";
    }

    /**
     * Fetches one curing record and stores its three supervisor fields; a missing key throws at
     * that field, leaving it and the later fields with their previous values.
     */
    private void getCuringInfo(int position) {
        XUtil.Get("http://203.0.113.1/curing/curing/" + curingTasks.get(position).getId(), null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    object = new JSONObject(s);
                    supervisorInfo = object.getString("SupervisorInfo");
                    supervisorPics = object.getString("SupervisorPics");
                    supervisorTime = object.getString("SupervisorTime");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
