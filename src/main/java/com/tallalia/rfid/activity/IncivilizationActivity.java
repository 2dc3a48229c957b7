/*
 * Shows a map page in an X5 web view and lets the user filter what it shows by a picked date and
 * by a land → unit project → small class → thin class chain read from the local database. Each
 * level's choice lives in an mSelect* field. Choosing a level clears every level below it, and
 * each level's dropdown queries only rows that match the levels above. relashData turns the date
 * and the choices into a JavaScript eventQuery call that callH5 runs in the page. The page can
 * also call getLocation through the "native" bridge, which starts a one-shot location request;
 * onLocationChanged converts the fix with GPSUtils.delta and sends it back as locationCallBack.
 * onDestroy tears down the location client and then the web view.
 */
package com.tallalia.rfid.activity;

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
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseFragmentActivity;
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
 * The activity is its own date-set listener, web view callback and location listener, so picked
 * dates, page events and location fixes all arrive at this one object and share its selection and
 * location fields.
 */
@ContentView(R.layout.activity_incivilization)
public class IncivilizationActivity extends BaseFragmentActivity
        implements DatePickerDialog.OnDateSetListener, X5ProgressWebView.OnWebViewCallback, AMapLocationListener {

    /**
     * Container that onCreate fills with the web view in code, since the web view is not declared
     * in the layout.
     */
    @ViewInject(R.id.llH5)
    private LinearLayout llH5;

    /**
     * Built in onCreate and set back to null by releaseWebViews. callH5 goes through this field
     * for every script it runs.
     */
    private X5ProgressWebView wvH5;

    public static final String DATEPICKER_TAG = "datepicker";

    /**
     * Built once in onCreate with today's date as its start value, then reused each time the time
     * label is tapped.
     */
    DatePickerDialog datePickerDialog;

    //region 控制控件定义
    TextView et_UnitProject; //标段
    /**
     * These fields and et_UnitProject are looked up again on every onSearch call, so they always
     * point at the views of the newest search dialog.
     */
    TextView et_land; //地块
    TextView et_smallclass; //小班
    TextView et_thinclass; //细班
    //endregion

    //region data
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    /**
     * Candidate rows for each level, cleared and refilled on each query. A dropdown's chosen index
     * is used directly as an index into the matching list, so the list and the items array must
     * stay in the same order.
     */
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();
    List<WpUnit4App> wpUnitListSmallClass = new ArrayList<>();
    List<WpUnit4App> wpUnitListThinClass = new ArrayList<>();
    //endregion


    String date="";

    /**
     * The current choice at each level. These fields outlive the search dialog, so reopening it
     * shows the earlier choices again. A lower level is only set after the levels above it,
     * because choosing a higher level nulls everything below.
     */
    private WpUnit4App mSelectLand;
    private WpUnit4App mSelectUnitProject;
    private WpUnit4App mSelectSmallClass;
    private WpUnit4App mSelectThinClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        wvH5 = new X5ProgressWebView(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        llH5.addView(wvH5, linearParams);
        // Exposes this activity to page scripts under the name "native"; getLocation is the method
        // here marked for page calls.
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);

        // eventtype=2 in the start URL matches the first argument that relashData passes to
        // eventQuery.
        wvH5.loadUrl("file:///android_asset/html/map.html?eventtype=2&no=&section=&");

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // Calendar.MONTH is zero-based and is passed on unchanged; onDateSet adds one back when it
        // formats the date.
        datePickerDialog = DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
    }


    @Event(value = R.id.tvTime, type = View.OnClickListener.class)
    private void onChangeTime(View view){
        // Picking a date calls onDateSet, which stores the date and reloads the page query at
        // once, without going through the search dialog.
        datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
    }

    @Event(value = R.id.tvZD, type = View.OnClickListener.class)
    private void onSearch(View view){

        // A new dialog and view tree are built on every tap; only the selection fields carry state
        // from one dialog to the next.
        final Dialog dlg = new Dialog(this, R.style.MyDialogStyleCenter);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_search_small, null);

        ImageButton btnScan = (ImageButton) v.findViewById(R.id.btn_scan);
        // The section field in the layout is the unit project level.
        et_UnitProject = (TextView) v.findViewById(R.id.et_section);
        et_land = (TextView) v.findViewById(R.id.et_land);
        et_smallclass = (TextView) v.findViewById(R.id.et_smallclass);
        et_thinclass = (TextView) v.findViewById(R.id.et_thinclass);
        final ImageButton btn_close = (ImageButton) v.findViewById(R.id.btn_close);


        try {
            // One row per distinct LandNo. Each DbModel becomes a WpUnit4App, with constructor
            // arguments in the order No, Land, LandNo, Region, RegionNo, SmallClass,
            // SmallClassName, ThinClass, ThinClassName, TreeTypeName, UnitProject, UnitProjectNo,
            // the same order used by every query below.
            List<DbModel> dbLand = DbHelper.getDb().selector(WpUnit4App.class)
                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .groupBy("LandNo")
                    .findAll();
            wpUnitListLand.clear();
            for (DbModel db : dbLand) {
                wpUnitListLand.add(new WpUnit4App(
                        db.getString("No"),
                        db.getString("Land"),
                        db.getString("LandNo"),
                        db.getString("Region"),
                        db.getString("RegionNo"),
                        db.getString("SmallClass"),
                        db.getString("SmallClassName"),
                        db.getString("ThinClass"),
                        db.getString("ThinClassName"),
                        db.getString("TreeTypeName"),
                        db.getString("UnitProject"),
                        db.getString("UnitProjectNo")));
            }
            // Defaults to the first land when none is chosen yet. On an empty table, get(0)
            // throws; the empty catch swallows it, so et_land stays blank and mSelectLand stays
            // null.
            if (mSelectLand == null) {
                mSelectLand = wpUnitListLand.get(0);
            }
            et_land.setText(mSelectLand.getLand());
        }catch (Exception e){
        }

        //region 点击事件
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        et_land.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String[] items = new String[wpUnitListLand.size()];
                for (int i = 0; i < wpUnitListLand.size(); i++) {
                    items[i] = wpUnitListLand.get(i).getLand();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(IncivilizationActivity.this);
                builder.setTitle("地块");
                // Preselects the earlier choice. If indexOf finds no match it returns -1, and the
                // list opens with nothing checked.
                builder.setSingleChoiceItems(items,(mSelectLand == null) ? 0 : wpUnitListLand.indexOf(mSelectLand), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int index) {
                        mSelectLand = wpUnitListLand.get(index);
                        // A new land makes the lower choices meaningless, because those rows were
                        // filtered by the old land, so they are all cleared.
                        mSelectUnitProject = null;
                        mSelectSmallClass = null;
                        mSelectThinClass = null;
                        et_land.setText(mSelectLand.getLand());
                        arg0.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        // Restores the text of a unit project chosen in an earlier dialog.
        if (mSelectUnitProject != null) {
            et_UnitProject.setText(mSelectUnitProject.getUnitProject());
        }
        et_UnitProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping does nothing until a land is chosen.
                if (mSelectLand != null) {

                    try {
                        // Unit projects within the chosen land, one per distinct UnitProjectNo.
                        List<DbModel> dbSection = DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo", "=",mSelectLand.getLandNo())
                                .groupBy("UnitProjectNo")
                                .findAll();

                        wpUnitListUnitProject.clear();
                        for (DbModel db : dbSection) {
                            wpUnitListUnitProject.add(new WpUnit4App(
                                    db.getString("No"),
                                    db.getString("Land"),
                                    db.getString("LandNo"),
                                    db.getString("Region"),
                                    db.getString("RegionNo"),
                                    db.getString("SmallClass"),
                                    db.getString("SmallClassName"),
                                    db.getString("ThinClass"),
                                    db.getString("ThinClassName"),
                                    db.getString("TreeTypeName"),
                                    db.getString("UnitProject"),
                                    db.getString("UnitProjectNo")));
                        }

                        final String[] items = new String[wpUnitListUnitProject.size()];
                        for (int i = 0; i < wpUnitListUnitProject.size(); i++) {
                            items[i] = wpUnitListUnitProject.get(i).getUnitProject();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(IncivilizationActivity.this);
                        builder.setTitle("标段");
                        builder.setSingleChoiceItems(items,(mSelectUnitProject == null) ? 0 : wpUnitListUnitProject.indexOf(mSelectUnitProject), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int index) {
                                mSelectUnitProject = wpUnitListUnitProject.get(index);
                                // Small and thin class rows were filtered by the old unit project,
                                // so they are cleared.
                                mSelectSmallClass = null;
                                mSelectThinClass = null;
                                et_UnitProject.setText(mSelectUnitProject.getUnitProject());
                                arg0.dismiss();
                            }
                        });
                        builder.create().show();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        if (mSelectSmallClass != null) {
            et_smallclass.setText(mSelectSmallClass.getSmallClassName());
        }
        et_smallclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A unit project can only be set after a land, and choosing a land clears it, so
                // mSelectLand is also non-null inside this branch.
                if (mSelectUnitProject != null) {

                    try {
                        // Rows of the chosen land and unit project, one per distinct SmallClass
                        // code. The list shows SmallClassName.
                        List<DbModel> dbSmallClass = DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo", "=", mSelectLand.getLandNo())
                                .and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo())
                                .groupBy("SmallClass")
                                .findAll();

                        wpUnitListSmallClass.clear();
                        for (DbModel db : dbSmallClass) {
                            wpUnitListSmallClass.add(new WpUnit4App(
                                    db.getString("No"),
                                    db.getString("Land"),
                                    db.getString("LandNo"),
                                    db.getString("Region"),
                                    db.getString("RegionNo"),
                                    db.getString("SmallClass"),
                                    db.getString("SmallClassName"),
                                    db.getString("ThinClass"),
                                    db.getString("ThinClassName"),
                                    db.getString("TreeTypeName"),
                                    db.getString("UnitProject"),
                                    db.getString("UnitProjectNo")));
                        }

                        final String[] items = new String[wpUnitListSmallClass.size()];
                        for (int i = 0; i < wpUnitListSmallClass.size(); i++) {
                            items[i] = wpUnitListSmallClass.get(i).getSmallClassName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(IncivilizationActivity.this);
                        builder.setTitle("小班");
                        builder.setSingleChoiceItems(items,(mSelectSmallClass == null) ? 0 : wpUnitListSmallClass.indexOf(mSelectSmallClass), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int index) {
                                mSelectSmallClass = wpUnitListSmallClass.get(index);
                                // Only the thin class depends on the small class, so it alone is
                                // cleared.
                                mSelectThinClass = null;
                                et_smallclass.setText(mSelectSmallClass.getSmallClassName());
                                arg0.dismiss();
                            }
                        });
                        builder.create().show();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        if (mSelectThinClass != null) {
            et_thinclass.setText(mSelectThinClass.getThinClassName());
        }
        et_thinclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Because of the clearing chain, a set small class means land and unit project are
                // set too, and all three are used in the filter.
                if (mSelectSmallClass != null) {

                    try {
                        // Rows matching land, unit project and small class, one per distinct
                        // ThinClass code.
                        List<DbModel> dbThinClass = DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo", "=", mSelectLand.getLandNo())
                                .and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo())
                                .and("SmallClass", "=", mSelectSmallClass.getSmallClass())
                                .groupBy("ThinClass")
                                .findAll();

                        wpUnitListThinClass.clear();
                        for (DbModel db : dbThinClass) {
                            wpUnitListThinClass.add(new WpUnit4App(
                                    db.getString("No"),
                                    db.getString("Land"),
                                    db.getString("LandNo"),
                                    db.getString("Region"),
                                    db.getString("RegionNo"),
                                    db.getString("SmallClass"),
                                    db.getString("SmallClassName"),
                                    db.getString("ThinClass"),
                                    db.getString("ThinClassName"),
                                    db.getString("TreeTypeName"),
                                    db.getString("UnitProject"),
                                    db.getString("UnitProjectNo")));
                        }

                        final String[] items = new String[wpUnitListThinClass.size()];
                        for (int i = 0; i < wpUnitListThinClass.size(); i++) {
                            items[i] = wpUnitListThinClass.get(i).getThinClassName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(IncivilizationActivity.this);
                        builder.setTitle("细班");
                        builder.setSingleChoiceItems(items,(mSelectThinClass == null) ? 0 : wpUnitListThinClass.indexOf(mSelectThinClass), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int index) {
                                // The thin class is the last level, so nothing below it needs
                                // clearing.
                                mSelectThinClass = wpUnitListThinClass.get(index);
                                et_thinclass.setText(mSelectThinClass.getThinClassName());
                                arg0.dismiss();
                            }
                        });
                        builder.create().show();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        // Cancel and close only dismiss the dialog. Choices made in the dropdowns are already
        // stored in the fields and are not rolled back, so the next relashData uses them.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        Button btn_search = (Button) v.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the query with the current date and choices, then closes the dialog.
                relashData();
                dlg.dismiss();
            }
        });

        dlg.setContentView(v);
        dlg.show();
    }

    @Event(value = R.id.btnGoMe, type = View.OnClickListener.class)
    private void onGoMe(View view){

        String UserType="";
        // Maps the role to a user type: role 2 gives "jl", role 3 gives "fxr", and role 1 gives
        // "sgbfzr" when the duty contains 组长, otherwise "fxr". Any other role leaves the type
        // empty.
        if(AppSetting.getAppSetting(this).ROLE_ID() == 2){
            UserType="jl";
        }else if(AppSetting.getAppSetting(this).ROLE_ID() == 3){
            UserType="fxr";
        }else if(AppSetting.getAppSetting(this).ROLE_ID() == 1){
            if(AppSetting.getAppSetting(this).DUTY.get().contains("组长")){
                UserType="sgbfzr";
            }else{
                UserType="fxr";
            }
        }

        // Opens H5Activity with a title and a local page URL whose query string carries the user
        // type, user id and route id.
        Intent i = new Intent(this, H5Activity.class);
        i.putExtra("title", getResources().getString(R.string.menu_bwmsg));
        i.putExtra("url", "file:///android_asset/html/incivilization.html?istop=1&usertype=" + UserType + "&userid=" + AppSetting.getAppSetting(this).USERID.get() + "&routeid=" + AppSetting.getAppSetting(this).ROUTEID.get());

        startActivity(i);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        // Months arrive zero-based and numbers are not zero-padded, so month index 2 and day 5
        // give "<year>-3-5".
        date = year + "-" + (month + 1 )+ "-" + day;

        relashData();
    }

    /**
     * relashData builds the filter arguments as strings, leaving each one empty when its input is
     * unset, and hands them to the page's eventQuery.
     */
    private void relashData()
    {
        String sectionNo = "";
        String landNo = "";
        String beginTime = "";
        String endTime = "";

        if(date.length() > 0)
        {
            // A picked date becomes a whole-day range, from 00:00:00 to 23:59:59 of that day.
            beginTime = date + " 00:00:00";
            endTime = date + " 23:59:59";
        }

        if(mSelectUnitProject != null)
        {
            // The section key joins the chosen unit project row's LandNo, RegionNo and
            // UnitProjectNo with dashes; for example, "A", "1" and "3" give "A-1-3".
            sectionNo = mSelectUnitProject.getLandNo() + "-" + mSelectUnitProject.getRegionNo() + "-" + mSelectUnitProject.getUnitProjectNo();
        }

        if(mSelectThinClass != null)
        {
            // The land key comes only from the thin class row
            // (LandNo-RegionNo-SmallClass-ThinClass). A small class chosen without a thin class
            // leaves it empty.
            landNo = mSelectThinClass.getLandNo() + "-" + mSelectThinClass.getRegionNo() + "-" + mSelectThinClass.getSmallClass() + "-" + mSelectThinClass.getThinClass();
        }

        // Argument order is event type 2, section key, land key, begin time, end time, with the
        // four strings in single quotes.
        callH5("javascript:eventQuery(2,'" + sectionNo + "','" + landNo + "','" + beginTime + "','" + endTime + "')");
    }

    /**
     * Logs the script under the tag "HTTP", then loads it as a javascript: URL, which runs it in
     * the current page instead of navigating away.
     */
    private void callH5(String funcCall){
        Log.d("HTTP", funcCall);
        wvH5.loadUrl(funcCall);
    }


    /**
     * The activity takes no action on these web view callbacks.
     */
    @Override
    public void onUrlCallback(String url) {

    }

    @Override
    public void onLoadCallback(String url, int progress) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onReceivedError() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters and stops the location client before destroying it, so a late fix is not
        // delivered to the activity as it is torn down.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        // The web view is released before super.onDestroy.
        releaseWebViews();
        super.onDestroy();
    }

    /**
     * The web view is removed from its parent before destroy. destroy runs only on API 18 and
     * above, and an IllegalArgumentException during removal is ignored. Nulling the field makes a
     * second call do nothing.
     */
    public synchronized void releaseWebViews() {
        if(wvH5 != null) {
            try {
                if (wvH5.getParent() != null) ((ViewGroup)wvH5.getParent()).removeView(wvH5);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) wvH5.destroy();
            } catch (IllegalArgumentException ex) {

            }
            wvH5 = null;
        }
    }

    /***
     * ****************************************************************************
     * 启动获取数据 定位 START
     * *****************************************************************************************************************************************************
     */

    public AMapLocationClient locationClient = null;
    /**
     * Set by getLocation and cleared by the first successful fix, so each page request gets
     * exactly one locationCallBack.
     */
    private boolean isOnce = false;				// 地图只定位一次标识
    /**
     * Called from page scripts. It reuses an existing client or builds one, sets high-accuracy,
     * one-shot, no-mock, no-cache and sensor options, and starts the client only if it is not
     * already running. All of this happens only when isTrace is false.
     */
    @JavascriptInterface
    public void getLocation(){
        if(!isTrace) {
            if (locationClient == null)
                locationClient = new AMapLocationClient(this);

            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);    //设置高精度模式
            mLocationOption.setOnceLocation(true);        //设置只能获取一次定位
            mLocationOption.setMockEnable(false);            //不使用模拟定位
            mLocationOption.setLocationCacheEnable(false);    //关闭缓存机制
            mLocationOption.setSensorEnable(true);            //使用传感器

            locationClient.setLocationOption(mLocationOption);
            locationClient.setLocationListener(this);

            if (null != locationClient) {
                if (!locationClient.isStarted()) {
                    locationClient.startLocation();
                }
            }
        }

        // Set even when isTrace skips the request setup, so a running trace also answers the next
        // fix with locationCallBack.
        isOnce = true;
    }

    /**
     * When true, every fix is also sent to the page as locationChanged and the client keeps
     * running. When false, the client is torn down after its first good fix.
     */
    private boolean isTrace = false;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if(aMapLocation !=null)
        {
            // Error code 0 is a successful fix; any other code is dropped without a reply to the
            // page.
            if(aMapLocation.getErrorCode()==0)
            {
                // GPSUtils.delta returns a map with "lat" and "lon" keys. The page functions
                // receive longitude first, then latitude, then the address in single quotes.
                HashMap<String, Double> gps = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                if (isOnce) {
                    callH5("javascript:locationCallBack(" + String.valueOf(gps.get("lon")) + "," + String.valueOf(gps.get("lat")) +",'" + aMapLocation.getAddress() + "')");
                    isOnce = false;
                }

                if(isTrace)
                {
                    callH5("javascript:locationChanged(" + String.valueOf(gps.get("lon")) + "," + String.valueOf(gps.get("lat")) +",'" + aMapLocation.getAddress() + "')");
                }
                else
                {
                    // Outside tracing, the client is destroyed after one fix, so the next
                    // getLocation builds a fresh client.
                    if(locationClient != null && locationClient.isStarted())
                    {
                        locationClient.unRegisterLocationListener(this);
                        locationClient.stopLocation();
                        if(locationClient != null) {
                            locationClient.onDestroy();
                            locationClient = null;
                        }
                    }
                }
            }
        }
    }
/***
 * ****************************************************************************
 * 启动获取数据 定位 END
 * *****************************************************************************************************************************************************
 */
}
