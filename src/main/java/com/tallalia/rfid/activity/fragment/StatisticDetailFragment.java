/*
 * Shows tree planting statistics as charts in an embedded web page. The fragment creates a web
 * view that loads a local chart page, then sends data to the page by loading "javascript:" URLs
 * that call page functions with JSON arguments. Data arrives through reflash as a list of
 * ComprehensiveStat, where index 0 is the totals row and indices 1 onward are one row per section;
 * a delayed runnable turns that list into a totals view, a section list, a multi-series bar chart,
 * a pie chart and a bar chart. The page can call reflashBarChart and reflashPieChart through the
 * "native" bridge. Types 1 and 2 and the pie chart fetch TreeStat lists over HTTP and draw from
 * their callbacks. Every draw goes through sendJs, so appandChild must have created wvH5 before
 * any chart call.
 */
package com.tallalia.rfid.activity.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.model.ComprehensiveStat;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeStat;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout provides ll_container, which is injected into llContainer and later receives the web
 * view.
 */
@ContentView(R.layout.fragment_h5)
public class StatisticDetailFragment extends BaseFragment implements X5ProgressWebView.OnWebViewCallback {

    /**
     * Series labels for reflashMilutBarChart; each label's index must match the case with the same
     * number in its switch, which picks the getter (0 is getOutNurseryNum through 6 is
     * getLocationNum), so a label without a case gets an empty data array.
     */
    String[] header = new String[]{"出圃量", "进场量", "进场退苗", "监理退苗", "业主退苗", "栽植量", "栽植定位"};
    int[] colors = new int[]{-17613, -48060, -16737844, -6736948, -10053376, -5609780, -30720};
    int[] pipColors = new int[]{-16332381, -15512};
    /**
     * Section code sent as the "section" query parameter of both check-stat requests; it is set
     * only in newInstance.
     */
    private String sectoin;
    /**
     * Day-only string; the requests append " 23:59:59" so the range ends at the close of this day.
     */
    private String endTime;
    /**
     * Created in appandChild; sendJs dereferences it.
     */
    private X5ProgressWebView wvH5;
    /**
     * List from the last reflash: element 0 holds totals and elements 1 onward hold one section
     * each; it stays null until the first reflash.
     */
    private List<ComprehensiveStat> mComs;
    /**
     * Day-only string; the requests append " 00:00:00" so the range starts at the beginning of
     * this day.
     */
    private String startTime;
    @ViewInject(R.id.ll_container)
    private LinearLayout llContainer;

    /**
     * The arguments are assigned straight to the new instance's fields; reflashTime may later
     * replace startTime and endTime.
     */
    public static StatisticDetailFragment newInstance(String sectoin, String startTime, String endTime) {
        StatisticDetailFragment fragment = new StatisticDetailFragment();
        fragment.sectoin = sectoin;
        fragment.startTime = startTime;
        fragment.endTime = endTime;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void appandChild(View view) {
        wvH5 = new X5ProgressWebView(getContext());
        wvH5.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);
        llContainer.addView(wvH5);
        sendJs("file:///android_asset/highCharts.html");

    }

    /**
     * A redraw is scheduled 1000 ms after the tab becomes visible, but only once data exists; if
     * no data has arrived yet, reflash schedules the draw when it comes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("TAG", " setUserVisibleHint() --> isVisibleToUser = " + isVisibleToUser);
        if (isVisibleToUser && mComs != null) {
            handler.postDelayed(runnable, 1000);
        }
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Stores the list even when the fragment is hidden, so setUserVisibleHint can draw it later.
     * When visible, the first draw from here waits 2000 ms and later ones wait 100 ms.
     */
    public void reflash(List<ComprehensiveStat> coms) {
        mComs = coms;
        if (getView() != null && isVisible()) {

            if (isFirst) {
                handler.postDelayed(runnable, 2000);
                isFirst = false;
            } else {
                handler.postDelayed(runnable, 100);
            }

        }
    }

    /**
     * Only reflash reads and clears this, so the 2000 ms delay applies to its first visible call
     * alone.
     */
    boolean isFirst = true;

    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the fragment, and all posted runnables run there.
     */
    Handler handler = new Handler();

    /**
     * Full redraw from mComs: the totals and section list go first, then the three charts.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {

            // With rows present, row 0 fills the totals object under the short keys showTotal
            // reads; an empty list sends an empty object instead.
            if (mComs.size() > 0) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("name", mComs.get(0).getUnitProject());
                    data.put("mmcpl", mComs.get(0).getOutNurseryNum());
                    data.put("mmjcl", mComs.get(0).getNurseryNum());
                    data.put("jctml", mComs.get(0).getNurseryBackNum());
                    data.put("jlcctml", mComs.get(0).getSurpervisorBackNum());
                    data.put("yzcctml", mComs.get(0).getOwnerBackNum());
                    data.put("zzl", mComs.get(0).getTreeNum());
                    data.put("zzdwl", mComs.get(0).getLocationNum());

                    sendJs("javascript:showTotal(" + data.toString() + ")");

                    // Rows from index 1 become {name, value} pairs of unit project and section
                    // code; row 0 is skipped because it holds the totals.
                    JSONArray sections = new JSONArray();
                    new JSONObject();
                    for (int i = 1; i < mComs.size(); i++) {
                        data = new JSONObject();
                        data.put("name", mComs.get(i).getUnitProject());
                        data.put("value", mComs.get(i).getSection());
                        sections.put(data);
                    }

                    sendJs("javascript:showSection(" + sections.toString() + ")");
                } catch (Exception e) {


                }

            } else {
                sendJs("javascript:showTotal({})");
            }

            // The charts are drawn in both branches. The pie chart needs at least one section row
            // and always shows the first section, index 1.
            reflashMilutBarChart();
            if (mComs != null && mComs.size() > 1) {
                reflashPieChart(mComs.get(1).getSection());
            }
            // Type 0 builds its bar chart from mComs alone, with no request.
            reflashBarChart(0);
        }
    };

    public void showLoadding() {
        sendJs("javascript:showLoadding()");
    }

    /**
     * Stores the new range and redraws bar type 0 after 500 ms. That chart ignores the dates; the
     * new range only takes effect in later type 1 or 2 requests.
     */
    public void reflashTime(String start, String end) {
        this.startTime = start;
        this.endTime = end;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reflashBarChart(0);
            }
        }, 500);

    }

    /**
     * One column per section row: ydata1 is the nursery entry count and ydata2 is that count minus
     * nursery returns, so 120 entered and 15 returned give 120 and 105. Errors are logged and no
     * chart is sent.
     */
    private void getTreeWorker() {
        try {
            JSONObject data = new JSONObject();
            JSONArray xdata = new JSONArray();
            JSONArray ydata1 = new JSONArray();
            JSONArray ydata2 = new JSONArray();

            for (int i = 1; i < mComs.size(); i++) {
                ydata1.put(mComs.get(i).getNurseryNum());
                ydata2.put(mComs.get(i).getNurseryNum() - mComs.get(i).getNurseryBackNum());
                xdata.put(mComs.get(i).getUnitProject());
            }

            data.put("xdata", xdata);
            data.put("ydata1", ydata1);
            data.put("ydata2", ydata2);
            sendJs("javascript:showBarChart(" + data.toString() + ")");
        } catch (Exception e) {
            Log.e("HTML", e.getMessage() + e.getStackTrace());
        }
    }

    /**
     * Requests supervisor check counts for the stored section and day range. The callback groups
     * rows by label, then draws one column per section in mComs order.
     */
    private void getTreeSupervisorCheckStat() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("stime", startTime + " 00:00:00");
        maps.put("etime", endTime + " 23:59:59");
        maps.put("section", sectoin);
        XUtil.Get("http://203.0.113.10/tree/treesupervisorcheckstat", maps, new SmartCallBack<List<TreeStat>>() {
            @Override
            public void onSuccess(final List<TreeStat> result) {
                super.onSuccess(result);
                // Keyed by label in first-seen order. Each value holds "UnitProject" (the code
                // rebuilt from the local WpUnit4App row), "No" (the status 0 count) and "Yes" (the
                // count for any other status).
                LinkedHashMap<String, Map<String, Object>> vals = new LinkedHashMap<>();

                for (TreeStat t : result) {
                    Map<String, Object> v;
                    if (vals.containsKey(t.getLabel())) {
                        v = vals.get(t.getLabel());
                    } else {
                        v = new HashMap<>();
                        vals.put(t.getLabel(), v);
                        // The label is split on "-" and its first three parts query the local
                        // table. If the label has fewer than three parts or no row is found, the
                        // exception is caught, "UnitProject" stays unset and that group never
                        // matches a column.
                        String[] land = t.getLabel().split("-");
                        try {
                            WpUnit4App wpUnit4App = DbHelper.getDb().selector(WpUnit4App.class).where("LandNo", "=", land[0]).and("RegionNo", "=", land[1]).and("UnitProjectNo", "=", land[2]).findFirst();
                            v.put("UnitProject", wpUnit4App.getLandNo() + "-" + wpUnit4App.getRegionNo() + "-" + wpUnit4App.getUnitProjectNo());
                        } catch (Exception e) {
                            Log.e("HTML", e.getMessage() + e.getStackTrace());
                        }
                    }
                    // A second row with the same label and status replaces the earlier count
                    // instead of adding to it.
                    if (t.getStatus() == 0) {
                        v.put("No", t.getNum());
                    } else {
                        v.put("Yes", t.getNum());
                    }
                }
                try {
                    JSONObject data = new JSONObject();
                    JSONArray xdata = new JSONArray();
                    JSONArray ydata1 = new JSONArray();
                    JSONArray ydata2 = new JSONArray();

                    // Columns follow the mComs order, not the server order. A section is matched
                    // by comparing the rebuilt "land-region-unitproject" string to its section
                    // code. ydata1 is Yes plus No and ydata2 is Yes. For example, Yes 30 and No 10
                    // give 40 and 30. A section with no match gets 0 in both, so the values stay
                    // under their labels.
                    for (int i = 1; i < mComs.size(); i++) {
                        xdata.put(mComs.get(i).getUnitProject());
                        for (Map.Entry<String, Map<String, Object>> entry : vals.entrySet()) {
                            if (entry.getValue().get("UnitProject") != null && entry.getValue().get("UnitProject").equals(mComs.get(i).getSection())) {

                                ydata2.put(entry.getValue().containsKey("Yes") ? (int) entry.getValue().get("Yes") : 0);
                                ydata1.put((entry.getValue().containsKey("Yes") ? (int) entry.getValue().get("Yes") : 0) + (entry.getValue().containsKey("No") ? (int) entry.getValue().get("No") : 0));
                                break;
                            }
                        }
                        if (ydata1.length() < xdata.length()) {
                            ydata1.put(0);
                            ydata2.put(0);
                        }
                    }
                    data.put("xdata", xdata);
                    data.put("ydata1", ydata1);
                    data.put("ydata2", ydata2);
                    sendJs("javascript:showBarChart(" + data.toString() + ")");
                } catch (Exception e) {
                    Log.e("HTML", e.getMessage() + e.getStackTrace());
                }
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

    /**
     * Same flow as getTreeSupervisorCheckStat, using the owner check endpoint. Grouping, matching
     * by rebuilt section code and zero filling work the same way, but local lookup failures here
     * are not logged.
     */
    private void getTreeOwnerCheckStat() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("stime", startTime + " 00:00:00");
        maps.put("etime", endTime + " 23:59:59");
        maps.put("section", sectoin);
        XUtil.Get("http://203.0.113.10/tree/treeownercheckstat", maps, new SmartCallBack<List<TreeStat>>() {
            @Override
            public void onSuccess(final List<TreeStat> result) {
                super.onSuccess(result);

                LinkedHashMap<String, Map<String, Object>> vals = new LinkedHashMap<>();
                for (TreeStat t : result) {
                    Map<String, Object> v;
                    if (vals.containsKey(t.getLabel())) {
                        v = vals.get(t.getLabel());
                    } else {
                        v = new HashMap<>();
                        vals.put(t.getLabel(), v);
                        String[] land = t.getLabel().split("-");
                        try {
                            WpUnit4App wpUnit4App = DbHelper.getDb().selector(WpUnit4App.class).where("LandNo", "=", land[0]).and("RegionNo", "=", land[1]).and("UnitProjectNo", "=", land[2]).findFirst();
                            v.put("UnitProject", wpUnit4App.getLandNo() + "-" + wpUnit4App.getRegionNo() + "-" + wpUnit4App.getUnitProjectNo());
                        } catch (Exception e) {

                        }
                    }
                    if (t.getStatus() == 0) {
                        v.put("No", t.getNum());
                    } else {
                        v.put("Yes", t.getNum());
                    }
                }

                try {
                    JSONObject data = new JSONObject();
                    JSONArray xdata = new JSONArray();
                    JSONArray ydata1 = new JSONArray();
                    JSONArray ydata2 = new JSONArray();

                    // Columns follow the mComs order. A group matches when its rebuilt code equals
                    // the row's section code, and an unmatched section gets 0 in both arrays,
                    // keeping the value arrays the same length as xdata.
                    for (int i = 1; i < mComs.size(); i++) {
                        xdata.put(mComs.get(i).getUnitProject());
                        for (Map.Entry<String, Map<String, Object>> entry : vals.entrySet()) {
                            if (entry.getValue().get("UnitProject") != null && entry.getValue().get("UnitProject").equals(mComs.get(i).getSection())) {

                                ydata2.put(entry.getValue().containsKey("Yes") ? (int) entry.getValue().get("Yes") : 0);
                                ydata1.put((entry.getValue().containsKey("Yes") ? (int) entry.getValue().get("Yes") : 0) + (entry.getValue().containsKey("No") ? (int) entry.getValue().get("No") : 0));
                                break;
                            }
                        }
                        if (ydata1.length() < xdata.length()) {
                            ydata1.put(0);
                            ydata2.put(0);
                        }
                    }


                    data.put("xdata", xdata);
                    data.put("ydata1", ydata1);
                    data.put("ydata2", ydata2);
                    sendJs("javascript:showBarChart(" + data.toString() + ")");
                } catch (Exception e) {
                    Log.e("HTML", e.getMessage() + e.getStackTrace());
                }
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

    /**
     * Reached from the page through the "native" bridge and from Java. Type 0 is posted to handler
     * so getTreeWorker runs on the handler's thread, while types 1 and 2 start their requests
     * directly; any other value does nothing.
     */
    @JavascriptInterface
    public void reflashBarChart(int type) {
        switch (type) {
            case 0:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getTreeWorker();
                    }
                });
                break;
            case 1:
                getTreeSupervisorCheckStat();
                break;
            case 2:
                getTreeOwnerCheckStat();
                break;
        }
    }

    /**
     * Requests statistics for a single section code with stattype "Section". Only the first result
     * row is used: its complete and uncomplete counts become two slices, in that order. An empty
     * result sends an empty array, so the page can clear the chart.
     */
    @JavascriptInterface
    public void reflashPieChart(String no) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("stattype", "Section");
        maps.put("section", no);
        XUtil.Get("http://203.0.113.10/tree/treestatbyspecfield", maps, new SmartCallBack<List<TreeStat>>() {
            @Override
            public void onSuccess(final List<TreeStat> result) {
                super.onSuccess(result);
                if (result.size() > 0) {
                    TreeStat treeStat = result.get(0);
                    try {
                        JSONArray data = new JSONArray();
                        JSONObject object = new JSONObject();
                        object.put("y", treeStat.getComplete());
                        object.put("name", "已栽植");
                        data.put(object);
                        object = new JSONObject();
                        object.put("y", treeStat.getUnComplete());
                        object.put("name", "待栽植");
                        data.put(object);
                        sendJs("javascript:showPipChart(" + data.toString() + ")");
                    } catch (Exception e) {
                        Log.e("HTML", e.getMessage() + e.getStackTrace());
                    }
                } else {
                    try {
                        sendJs("javascript:showPipChart([])");
                    } catch (Exception e) {
                        Log.e("HTML", e.getMessage() + e.getStackTrace());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }

    /**
     * Every web view callback in this class has an empty body; the fragment does not act on the
     * page's URL, load, title, error or file chooser events.
     */
    @Override
    public void onUrlCallback(String url) {

    }

    @Override
    public void onLoadCallback(String url, int status) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> uploadMsg) {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onReceivedError() {

    }

    /**
     * Builds one series per header label, each holding one value per section row. For example, 3
     * sections give 7 series of 3 values, plus an xdata of 3 unit project names. Both loops start
     * at index 1, so each value lines up with its name.
     */
    private void reflashMilutBarChart() {
        try {
            JSONObject data = new JSONObject();
            JSONArray xdata = new JSONArray();
            JSONArray ydata = new JSONArray();

            for (int i = 0; i < header.length; i++) {
                JSONObject y = new JSONObject();
                y.put("name", header[i]);
                JSONArray yydata = new JSONArray();

                for (int j = 1; j < mComs.size(); j++) {
                    switch (i) {
                        case 0:
                            yydata.put(mComs.get(j).getOutNurseryNum());
                            break;
                        case 1:
                            yydata.put(mComs.get(j).getNurseryNum());
                            break;
                        case 2:
                            yydata.put(mComs.get(j).getNurseryBackNum());
                            break;
                        case 3:
                            yydata.put(mComs.get(j).getSurpervisorBackNum());
                            break;
                        case 4:
                            yydata.put(mComs.get(j).getOwnerBackNum());
                            break;
                        case 5:
                            yydata.put(mComs.get(j).getTreeNum());
                            break;
                        case 6:
                            yydata.put(mComs.get(j).getLocationNum());
                            break;
                    }
                }
                y.put("data", yydata);
                ydata.put(y);
            }

            for (int i = 1; i < mComs.size(); i++) {
                xdata.put(mComs.get(i).getUnitProject());
            }
            data.put("xdata", xdata);
            data.put("ydata", ydata);
            sendJs("javascript:showMilutBarChart(" + data.toString() + ")");
        } catch (Exception e) {
            Log.e("HTML", e.getMessage() + e.getStackTrace());
        }
    }

    /**
     * A "javascript:" URL runs its code in the current page, and a file URL replaces the page.
     * Chart data is put into the call as JSON text, so the JSON produces a valid script argument.
     */
    private void sendJs(String content) {
        Log.d("JS", content);
        wvH5.loadUrl(content);
    }
}
