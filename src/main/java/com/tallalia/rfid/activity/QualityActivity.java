/*
 * Shows a map page from the app's assets in an X5 web view and lets the user filter it by a date
 * and by a four-level cascade of picks: Land, UnitProject, SmallClass and ThinClass. Each level's
 * options come from grouped local database queries narrowed by the levels above it. relashData
 * turns the picks and the date into an eventQuery call run inside the page. The page calls back
 * through the "native" bridge to ask for a location fix or a user pick, and the results go back to
 * it through JavaScript callbacks. The selection fields, option lists, date, location flags and
 * location client are shared by the dialog listeners, the bridge methods and the callbacks.
 */
package com.tallalia.rfid.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseFragmentActivity;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 质量
 */
@ContentView(R.layout.activity_quality)
public class QualityActivity extends BaseFragmentActivity implements DatePickerDialog.OnDateSetListener, X5ProgressWebView.OnWebViewCallback,
        AMapLocationListener {
    /**
     * Fragment tag under which the date picker is shown each time the time field is tapped.
     */
    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Built once in onCreate with today preselected and reused for every tap, so it reopens on the
     * last chosen day.
     */
    DatePickerDialog datePickerDialog;
    @ViewInject(R.id.llH5)
    private LinearLayout llH5;

    /**
     * Built in code and added to llH5 rather than inflated from the layout; releaseWebViews
     * destroys it and sets it to null during onDestroy.
     */
    private X5ProgressWebView wvH5;

    /**
     * Bound again from the freshly inflated view each time onSearch runs, so these always point at
     * the views of the most recently opened search dialog.
     */
    TextView et_UnitProject;
    TextView et_land;
    TextView et_smallclass;
    TextView et_thinclass;

    /**
     * The current pick at each level, kept across dialog openings; choosing a level nulls the
     * levels below it, because their options were filtered by the old pick.
     */
    private WpUnit4App mSelectLand;
    private WpUnit4App mSelectSmallClass;
    private WpUnit4App mSelectThinClass;
    private WpUnit4App mSelectUnitProject;

    /**
     * Option lists for each level, cleared before each reload so that a dialog index `which` maps
     * straight back to an entry through get(which).
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<WpUnit4App>();
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<WpUnit4App>();
    List<WpUnit4App> wpUnitListSmallClass = new ArrayList<WpUnit4App>();
    List<WpUnit4App> wpUnitListThinClass = new ArrayList<WpUnit4App>();

    /**
     * Empty means no date filter; otherwise it is unpadded year-month-day, so month index 2 and
     * day 5 give a suffix of "-3-5".
     */
    String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view fills llH5 with match-parent width and height.
        wvH5 = new X5ProgressWebView(this);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .MATCH_PARENT);
        llH5.addView(wvH5, l);
        // Exposes this activity's @JavascriptInterface methods, getLocation and showUserSelector,
        // to page scripts under the name native.
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);
        // The first load uses eventtype 0 with empty no and section, which matches what relashData
        // sends when nothing is picked.
        wvH5.loadUrl("file:///android_asset/html/map.html?eventtype=0&no=&section=&");

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based and is passed through unchanged; onDateSet adds one back
        // when it builds the date string.
        datePickerDialog = DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar
                .MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Picking a date goes to onDateSet, which applies the filter at once without opening the
     * search dialog.
     */
    @Event(value = R.id.et_time, type = View.OnClickListener.class)
    private void onChangeTime(View view) {
        datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
    }

    /**
     * Builds a new search dialog on each tap: the Land options are loaded right away, and each
     * lower level is queried only when its field is tapped, using the picks above it.
     */
    @Event(value = R.id.tv_search, type = View.OnClickListener.class)
    private void onSearch(View v) {
        final Dialog dlg = new Dialog(this, R.style.MyDialogStyleCenter);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_search_small, null);
        ImageButton button = (ImageButton) view.findViewById(R.id.btn_scan);
        et_UnitProject = (TextView) view.findViewById(R.id.et_section);
        et_land = (TextView) view.findViewById(R.id.et_land);
        et_smallclass = (TextView) view.findViewById(R.id.et_smallclass);
        et_thinclass = (TextView) view.findViewById(R.id.et_thinclass);

        ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_close);
        // The query groups by LandNo, giving one row per land; if it returns no rows, get(0)
        // throws and the empty catch leaves mSelectLand null and et_land blank.
        try {
            List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass," +
                    "SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").groupBy("LandNo").findAll();
            // Cleared first so that opening the dialog again does not add duplicate entries.
            wpUnitListLand.clear();
            for (DbModel model : dbModels) {
                WpUnit4App wpUnit4App = new WpUnit4App(model.getString("No"), model.getString("Land"), model.getString("LandNo"), model
                        .getString("Region"), model.getString("RegionNo"), model.getString("SmallClass"), model.getString
                        ("SmallClassName"), model.getString("ThinClass"), model.getString("ThinClassName"), model.getString("TreeTypeName"),
                        model.getString("UnitProject"), model.getString("UnitProjectNo"));
                wpUnitListLand.add(wpUnit4App);
            }
            // The first land is chosen only on the first opening; later openings keep the earlier
            // pick.
            if (mSelectLand == null) {
                mSelectLand = wpUnitListLand.get(0);
            }
            et_land.setText(mSelectLand.getLand());
        } catch (Exception e) {

        }
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        et_land.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are built in list order, so the index the dialog reports matches the list
                // position.
                String[] items = new String[wpUnitListLand.size()];
                for (int i = 0; i < wpUnitListLand.size(); i++) {
                    items[i] = wpUnitListLand.get(i).getLand();
                }

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(QualityActivity.this);
                alertBuilder.setTitle("地块");
                // The checked row comes from indexOf, which depends on how WpUnit4App compares
                // instances; a result of -1 shows no row checked.
                alertBuilder.setSingleChoiceItems(items, mSelectLand == null ? 0 : wpUnitListLand.indexOf(mSelectLand), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new land makes every lower pick invalid, so all three are nulled and
                        // must be chosen again before their fields respond.
                        mSelectLand = wpUnitListLand.get(which);
                        mSelectSmallClass = null;
                        mSelectThinClass = null;
                        mSelectUnitProject = null;
                        et_land.setText(mSelectLand.getLand());
                        dialog.dismiss();
                    }
                });

                alertBuilder.create().show();
            }
        });

        // The dialog views are new on each opening, so earlier picks are written back into them
        // here.
        if (mSelectUnitProject != null) {
            et_UnitProject.setText(mSelectUnitProject.getUnitProject());
        }
        et_UnitProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a land is picked; the query keeps rows with that LandNo,
                // grouped so each UnitProjectNo appears once.
                if (mSelectLand != null) {
                    try {
                        List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo," +
                                "SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").where("LandNo"
                                , "=", mSelectLand.getLandNo()).groupBy("UnitProjectNo").findAll();
                        wpUnitListUnitProject.clear();
                        for (DbModel model : dbModels) {
                            WpUnit4App wpUnit4App = new WpUnit4App(model.getString("No"), model.getString("Land"), model.getString
                                    ("LandNo"), model.getString("Region"), model.getString("RegionNo"), model.getString("SmallClass"),
                                    model.getString("SmallClassName"), model.getString("ThinClass"), model.getString("ThinClassName"),
                                    model.getString("TreeTypeName"), model.getString("UnitProject"), model.getString("UnitProjectNo"));
                            wpUnitListUnitProject.add(wpUnit4App);
                        }
                        String[] items = new String[wpUnitListUnitProject.size()];
                        for (int i = 0; i < wpUnitListUnitProject.size(); i++) {
                            items[i] = wpUnitListUnitProject.get(i).getUnitProject();
                        }

                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(QualityActivity.this);
                        alertBuilder.setTitle("标段");
                        alertBuilder.setSingleChoiceItems(items, mSelectUnitProject == null ? 0 : wpUnitListUnitProject.indexOf
                                (mSelectUnitProject), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Land stays as it is; only the two levels below the section are
                                // reset.
                                mSelectUnitProject = wpUnitListUnitProject.get(which);
                                mSelectSmallClass = null;
                                mSelectThinClass = null;
                                et_UnitProject.setText(mSelectUnitProject.getUnitProject());
                                dialog.dismiss();
                            }
                        });
                        alertBuilder.create().show();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Restores the small-class text from an earlier opening.
        if (mSelectSmallClass != null) {
            et_smallclass.setText(mSelectSmallClass.getSmallClassName());
        }

        et_smallclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null mSelectUnitProject implies mSelectLand is set, because a unit project
                // can only be picked after a land, and mSelectLand is never set back to null.
                if (mSelectUnitProject != null) {
                    try {
                        // Filters by both the land and the section keys and groups by SmallClass.
                        List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo," +
                                "SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").where("LandNo"
                                , "=", mSelectLand.getLandNo()).and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo())
                                .groupBy("SmallClass").findAll();
                        wpUnitListSmallClass.clear();
                        for (DbModel model : dbModels) {
                            WpUnit4App wpUnit4App = new WpUnit4App(model.getString("No"), model.getString("Land"), model.getString
                                    ("LandNo"), model.getString("Region"), model.getString("RegionNo"), model.getString("SmallClass"),
                                    model.getString("SmallClassName"), model.getString("ThinClass"), model.getString("ThinClassName"),
                                    model.getString("TreeTypeName"), model.getString("UnitProject"), model.getString("UnitProjectNo"));
                            wpUnitListSmallClass.add(wpUnit4App);
                        }
                        String[] items = new String[wpUnitListSmallClass.size()];
                        for (int i = 0; i < wpUnitListSmallClass.size(); i++) {
                            items[i] = wpUnitListSmallClass.get(i).getSmallClassName();
                        }

                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(QualityActivity.this);
                        alertBuilder.setTitle("小班");
                        alertBuilder.setSingleChoiceItems(items, mSelectSmallClass == null ? 0 : wpUnitListSmallClass.indexOf
                                (mSelectSmallClass), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the thin-class pick depends on this level, so it is the
                                // only one reset.
                                mSelectSmallClass = wpUnitListSmallClass.get(which);
                                mSelectThinClass = null;
                                et_smallclass.setText(mSelectSmallClass.getSmallClassName());
                                dialog.dismiss();
                            }
                        });
                        alertBuilder.create().show();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Restores the thin-class text from an earlier opening.
        if (mSelectThinClass != null) {
            et_thinclass.setText(mSelectThinClass.getThinClassName());
        }
        et_thinclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectSmallClass != null) {
                    try {
                        // Narrows by all three upper keys and groups by ThinClass; this is the
                        // lowest level, so choosing here resets nothing.
                        List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo," +
                                "SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").where("LandNo"
                                , "=", mSelectLand.getLandNo()).and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo())
                                .and("SmallClass", "=", mSelectSmallClass.getSmallClass()).groupBy("ThinClass").findAll();
                        wpUnitListThinClass.clear();
                        for (DbModel model : dbModels) {
                            WpUnit4App wpUnit4App = new WpUnit4App(model.getString("No"), model.getString("Land"), model.getString
                                    ("LandNo"), model.getString("Region"), model.getString("RegionNo"), model.getString("SmallClass"),
                                    model.getString("SmallClassName"), model.getString("ThinClass"), model.getString("ThinClassName"),
                                    model.getString("TreeTypeName"), model.getString("UnitProject"), model.getString("UnitProjectNo"));
                            wpUnitListThinClass.add(wpUnit4App);
                        }
                        String[] items = new String[wpUnitListThinClass.size()];
                        for (int i = 0; i < wpUnitListThinClass.size(); i++) {
                            items[i] = wpUnitListThinClass.get(i).getThinClassName();
                        }

                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(QualityActivity.this);
                        alertBuilder.setTitle("细班");
                        alertBuilder.setSingleChoiceItems(items, mSelectThinClass == null ? 0 : wpUnitListThinClass.indexOf
                                (mSelectThinClass), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSelectThinClass = wpUnitListThinClass.get(which);
                                et_thinclass.setText(mSelectThinClass.getThinClassName());
                                dialog.dismiss();
                            }
                        });
                        alertBuilder.create().show();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Cancel closes the dialog without querying, but any picks made in it stay in the fields.
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        Button btn_search = (Button) view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current picks and date to the page before closing the dialog.
                relashData();
                dlg.dismiss();
            }
        });

        dlg.setContentView(view);
        dlg.show();
    }

    /**
     * Opens the quality page in H5Activity with the user id, route id and a user type in the URL;
     * a USERID of 0 or -1 shows a re-login toast instead.
     */
    @Event(value = R.id.tv_me, type = View.OnClickListener.class)
    private void onGoMe(View view) {
        if (AppSetting.getAppSetting(this).USERID.get() != 0 && AppSetting.getAppSetting(this).USERID.get() != -1) {
            String userType = "";
            // userType becomes "jl" for ROLE_ID 2, or "zgr" for ROLE_ID 1 with that exact DUTY; in
            // every other case it stays empty.
            if (AppSetting.getAppSetting(this).ROLE_ID() == 2) {//表示监理
                userType = "jl";
            } else if (AppSetting.getAppSetting(this).ROLE_ID() == 1 && AppSetting.getAppSetting(this).DUTY.get().equals("施工整改人")) {//施工单位 施工整改人
                userType = "zgr";
            }

            Intent intent = new Intent(this, H5Activity.class);
            intent.putExtra("title", getResources().getString(R.string.menu_zlqx));
            intent.putExtra("url", "file:///android_asset/html/quality.html?istop=1&usertype=" + userType + "&userid=" + String.valueOf
                    (AppSetting.getAppSetting(this).USERID.get()) + "&routeid=" + AppSetting.getAppSetting(this).ROUTEID.get());
            startActivity(intent);
        } else {
            Toast.makeText(this, "请退出账号重新登录！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so one is added; the numbers are not zero-padded.
        date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        relashData();
    }

    /**
     * Builds the four eventQuery arguments from the shared state; each one stays empty when its
     * filter is unset.
     */
    private void relashData() {
        String no = "";
        String section = "";
        String stime = "";
        String etime = "";

        // A chosen day becomes a whole-day range from 00:00:00 to 23:59:59 on that date.
        if (date.length() > 0) {
            stime = date + " 00:00:00";
            etime = date + " 23:59:59";
        }

        // section joins LandNo, RegionNo and UnitProjectNo with dashes: values L1, R2 and U3 give
        // "L1-R2-U3".
        if (mSelectUnitProject != null) {
            section = mSelectUnitProject.getLandNo() + "-" + mSelectUnitProject.getRegionNo() + "-" + mSelectUnitProject
                    .getUnitProjectNo();
        }

        // no joins LandNo, RegionNo, SmallClass and ThinClass, so a thin-class pick sends a
        // four-part key alongside the three-part section.
        if (mSelectThinClass != null) {
            no = mSelectThinClass.getLandNo() + "-" + mSelectThinClass.getRegionNo() + "-" + mSelectThinClass.getSmallClass() + "-" +
                    mSelectThinClass.getThinClass();
        }
        // The first argument, 0, matches the eventtype in the URL loaded in onCreate.
        callH5("javascript:eventQuery(0,'" + section + "','" + no + "','" + stime + "','" + etime + "')");
    }

    /**
     * 在页面中执行一段 JavaScript
     */
    private void callH5(String js) {
        // Every script sent to the page is logged under the tag HTTP.
        Log.d("HTTP", js);
        // A javascript: URL runs the script in the page already loaded rather than navigating away
        // from it.
        wvH5.loadUrl(js);
    }

    /**
     * 转义用于单引号 JavaScript 字符串中的文本
     */
    private static String escapeJs(Object value) {
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; a'b becomes a\'b, and a null value becomes the text "null".
        String s = String.valueOf(value);
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * The web-view callbacks from here down to onReceivedError are required by OnWebViewCallback
     * and do nothing in this activity.
     */
    @Override
    public void onUrlCallback(String url) {

    }

    @Override
    public void onLoadCallback(String url, int progress) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback) {

    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> valueCallback) {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onReceivedError() {

    }


    @Override
    protected void onDestroy() {
        // The location client is stopped and destroyed before the web view, and its listener is
        // unregistered so no callback can reach a torn-down activity.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        releaseWebViews();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    public synchronized void releaseWebViews() {
        if (null != wvH5) {
            try {
                if (wvH5 != null) {
                    ViewParent parent = wvH5.getParent();
                    if (parent != null) {
                        ((ViewGroup) wvH5.getParent()).removeView(wvH5);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        wvH5.destroy();
                    }
                }
            } catch (IllegalArgumentException e) {

            }
            wvH5 = null;
        }
    }


    @JavascriptInterface
    public void getLocation() {
        // While isTrace is false, creates the client if needed and asks for a single fresh
        // high-accuracy fix, with mock locations and the cache off and sensors on.
        if (!isTrace) {
            if (null == locationClient) {
                locationClient = new AMapLocationClient(this);
            }
            // A new option object is built on each call and replaces the client's earlier
            // settings.
            AMapLocationClientOption locationOption = new AMapLocationClientOption();

            /**
             * 设置定位模式为高精度模式
             */
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            //获取一次定位结果
            locationOption.setOnceLocation(true);

            //不允许模拟位置
            locationOption.setMockEnable(false);

            //关闭缓存机制
            locationOption.setLocationCacheEnable(false);
            //启用传感器
            locationOption.setSensorEnable(true);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //设置定位回调监听
            locationClient.setLocationListener(this);

            // startLocation is skipped if the client is already running, so repeated calls from
            // the page do not restart it.
            if (null != locationClient) {
                if (!locationClient.isStarted()) {
                    locationClient.startLocation();
                }
            }
        }
        // Set even when tracing, so the next successful fix is also reported to locationCallBack.
        isOnce = true;
    }

    /**
     * isOnce marks that the page is waiting for one locationCallBack; isTrace makes every fix go
     * to locationChanged and keeps the client alive.
     */
    private boolean isOnce = false;
    private boolean isTrace = false;

    //声明mLocationClient对象
    public AMapLocationClient locationClient = null;

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only fixes with error code 0 are handled; on a failure nothing reaches the page and
        // isOnce stays true.
        if (location != null) {
            if (location.getErrorCode() == 0) {
                // The map from GPSUtils.delta is read by the keys lon and lat, and longitude goes
                // first in both page callbacks.
                HashMap<String, Double> transform = GPSUtils.delta(location.getLatitude(), location.getLongitude());
                if (isOnce) {
                    callH5("javascript:locationCallBack(" + String.valueOf(transform.get("lon")) + "," + String.valueOf(transform.get
                            ("lat")) + ",'" + escapeJs(location.getAddress()) + "')");
                    isOnce = false;
                }

                if (isTrace) {
                    callH5("javascript:locationChanged(" + String.valueOf(transform.get("lon")) + "," + String.valueOf(transform.get
                            ("lat")) + ",'" + escapeJs(location.getAddress()) + "')");
                } else {
                    // Without tracing, the client is torn down after the fix, so the next
                    // getLocation builds a fresh one.
                    if (null != locationClient) {
                        if (locationClient.isStarted()) {
                            locationClient.unRegisterLocationListener(this);
                            locationClient.stopLocation();

                            if (null != locationClient) {
                                locationClient.onDestroy();
                                locationClient = null;
                            }
                        }
                    }
                }
            }
        }

    }

    @JavascriptInterface
    public void showUserSelector(int grouptype) {
        Intent intent = new Intent(this, UserSelectorActivity.class);
        intent.putExtra("grouptype", grouptype);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result that is not a cancel passes through the zxing parser; only request code 101
        // is handled further here.
        if (resultCode != RESULT_CANCELED) {
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (requestCode == 101) {
                // The USER extra must hold a serializable User; its ID and Full_Name are escaped
                // and handed to selectReorganizerUserCallBack in the page.
                User userOther = (User) data.getSerializableExtra("USER");
                callH5("javascript:selectReorganizerUserCallBack('" + escapeJs(userOther.ID) + "','" + escapeJs(userOther.Full_Name) + "')");
            }
        }

    }

}
