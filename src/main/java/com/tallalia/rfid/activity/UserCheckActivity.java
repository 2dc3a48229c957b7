/*
 * Shows an attendance punch screen: today's check-in and check-out rows, a calendar for looking up
 * past days, and a local map page hosted in a web view. The page calls back into the activity
 * through the "native" JavaScript interface. After it loads, getLocation asks for one fix and
 * forwards it to the page. isInArea records whether the user may punch and reloads today's records
 * through getCheckInfo. A punch button sets isPunch and asks for a fix; onLocationChanged then
 * posts the record, with any photo from onCamera, through uploadResult, which redraws the rows.
 * The flags isInArea, isOnce, isTrace and isPunch, plus capturePath, carry state between these
 * callbacks.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.CheckConfig;
import com.tallalia.rfid.model.CheckRecord;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.utils.xUtilsImageUtils;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：考勤打卡
 */
@ContentView(R.layout.activity_user_check)
public class UserCheckActivity extends BaseActivity implements X5ProgressWebView.OnWebViewCallback, AMapLocationListener, CameraCore.CameraResult {
    /**
     * Container for wvH5; the web view is added to it in code in onCreate rather than declared in
     * the layout.
     */
    @ViewInject(R.id.llH5)
    private LinearLayout llH5;

    /**
     * Created in onCreate, destroyed and set to null in onDestroy; callH5 loads JavaScript into
     * it.
     */
    private X5ProgressWebView wvH5;
    @ViewInject(R.id.calendarView)
    MaterialCalendarView calendarView;

    @ViewInject(R.id.sv_main)
    ScrollView sv_main;

    //上班动作
    @ViewInject(R.id.btn_addOnTime)
    LinearLayout btn_addOnTime;

    /**
     * Check-in button row. Its visibility also decides, in onLocationChanged, whether a punch is
     * posted as a check-in (visible) or a check-out (hidden).
     */
    @ViewInject(R.id.ll_button_on)
    LinearLayout ll_button_on;
    /**
     * Tapping it opens the camera for the check-in photo, and it then shows the compressed
     * capture; it is hidden once a check-in record is shown.
     */
    @ViewInject(R.id.img_on)
    ImageView img_on;
    /**
     * Shows the photo stored with an existing check-in record, loaded from the server.
     */
    @ViewInject(R.id.img_on_src)
    ImageView img_on_src;
    @ViewInject(R.id.tv_on_action)
    TextView tv_on_action;
    /**
     * Status text for the check-in row; it is cleared whenever getCheckInfo starts a lookup.
     */
    @ViewInject(R.id.tv_onstatus)
    TextView tv_onstatus;

    @ViewInject(R.id.tv_ontitle)
    TextView tv_ontitle;
    @ViewInject(R.id.tv_ontime)
    TextView tv_ontime;

    //下班动作
    @ViewInject(R.id.btn_addOffTime)
    LinearLayout btn_addOffTime;

    /**
     * Check-out button row; getCheckInfo shows it only while isInArea is set.
     */
    @ViewInject(R.id.ll_button_off)
    LinearLayout ll_button_off;
    @ViewInject(R.id.img_off)
    ImageView img_off;
    @ViewInject(R.id.img_off_src)
    ImageView img_off_src;
    @ViewInject(R.id.tv_off_action)
    TextView tv_off_action;
    @ViewInject(R.id.tv_offstatus)
    TextView tv_offstatus;
    @ViewInject(R.id.tv_offtitle)
    TextView tv_offtitle;
    @ViewInject(R.id.tv_offtime)
    TextView tv_offtime;

    /**
     * One location client serves punches, getLocation and startLocationChange. After a successful
     * fix, if it is still started, it is destroyed and set to null, so the next request builds a
     * new one.
     */
    public AMapLocationClient locationClient = null;

    /**
     * Rows read from the local database in onCreate; uploadResult compares punch times with the
     * on-duty and off-duty times of the first row.
     */
    List<CheckConfig> configs;

    private CameraProxy cameraProxy;

    /**
     * Path of the photo for the next punch. An empty string means no photo. onCamera sets it, and
     * onLocationChanged clears it after a punch.
     */
    private String capturePath = "";
    /**
     * Id of the view last tapped in onCamera; it is only stored here.
     */
    private int photoBtnValue = 0;
    /**
     * Id of the thumbnail, img_on or img_off, that shows the compressed photo in onSuccess.
     */
    private int actionImg;
    /**
     * Last answer from the page's isInArea call; getCheckInfo shows the punch buttons only while
     * it is true.
     */
    private boolean isInArea=false;
    /**
     * Set by getLocation so that the next successful fix is sent to the map page instead of being
     * treated as a punch; cleared when that fix arrives.
     */
    private boolean isOnce=false;
    /**
     * Set by startLocationChange and never cleared here; once set, getLocation no longer starts
     * its own request.
     */
    private boolean isTrace=false;
    /**
     * Set by a punch button tap and cleared when a fix is used to post the punch.
     */
    private boolean isPunch=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraProxy = new CameraProxy(this, this);

        // If the read throws, configs stays null and the check below closes the screen.
        try {
            configs = DbHelper.getDb().selector(CheckConfig.class).findAll();
        } catch (Exception ex) {
            Log.e("init", "CheckConfig error", ex);
        }

        if (configs == null || configs.size() == 0) {
            Toast.makeText(UserCheckActivity.this, "正在获取基础数据，如多次失败，请重启!", Toast.LENGTH_LONG).show();
            this.finish();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // CalendarDay counts months from zero, as Calendar does. This stops the picker from going
        // past today.
        calendarView.state().edit().setMaximumDate(CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))).commit();
        // The chosen day is passed on as year-month-day, with the month shifted to count from 1
        // and no zero padding: month index 2 and day 5 give a string ending in "-3-5".
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                if (selected && date != null) {
                    int year = date.getCalendar().get(Calendar.YEAR);
                    int month = date.getCalendar().get(Calendar.MONTH) + 1;
                    int day = date.getCalendar().get(Calendar.DATE);
                    getCheckInfo(year + "-" + month + "-" + day);
                }
            }
        });

        // The web view is built in code and stretched to fill llH5 on both axes.
        wvH5 = new X5ProgressWebView(UserCheckActivity.this);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        llH5.addView(wvH5, l);

        // Exposes this activity's @JavascriptInterface methods (isInArea, getLocation,
        // startLocationChange) to page scripts under the name "native".
        wvH5.addJavascriptInterface(this,
                "native");
        wvH5.setCallback(this);

        // Loads the bundled map page, passing the current user id as the pid query parameter.
        wvH5.loadUrl("file:///android_asset/html/map.html?pid=" + AppSetting.getAppSetting(this).USERID.get());
    }


    //region 新增打卡记录
    @Event(value = {R.id.btn_addOnTime, R.id.btn_addOffTime}, type = View.OnClickListener.class)
    private void onAddTime(View view) {
        // Set before the request starts so that onLocationChanged treats the coming fix as a punch
        // unless isOnce is also set.
        isPunch = true;
        //获取定位
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fresh fix: high accuracy, mock locations refused and no cached position, so the
        // punch uses a current reading.
        option.setOnceLocation(true);
        option.setMockEnable(false);
        option.setLocationCacheEnable(false);
        option.setSensorEnable(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        // A client that is already running, for example one tracking from startLocationChange, is
        // not started again.
        if (null != locationClient && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }
    //endregion

    //region 统计
    @Event(value = R.id.btn_total, type = View.OnClickListener.class)
    private void onShowTotal(View view) {
        // Opens the attendance statistics screen.
        startActivity(new Intent(UserCheckActivity.this, UserCheckStatisticsActivity.class));
    }
    //endregion

    //region 拍照事件

    /**
     * 描述：拍照事件
     *
     * @param view
     */
    @Event(value = {R.id.img_on, R.id.img_off}, type = View.OnClickListener.class)
    private void onCamera(View view) {
        // Remembered so that onSuccess knows which thumbnail should show the photo.
        actionImg = view.getId();
        // Photos are written to external storage; without mounted storage no photo is taken and a
        // toast asks the user to insert an SD card.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());
            File dir = new File(Environment.getExternalStorageDirectory(), "photo");
            // The file name joins the user id and the capture time, so user 42 gets a name of the
            // form 42_yyyyMMddHHmmss.jpg in the photo folder.
            capturePath = dir.getAbsolutePath() + "/" + AppSetting.getAppSetting(this).USERID.get() + "_" + formatter.format(curDate) + ".jpg";

            // The folder is created first so the camera has somewhere to write the file.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            photoBtnValue = view.getId();

            // The camera result returns through onActivityResult to cameraProxy, which then calls
            // onSuccess or onFail.
            cameraProxy.getPhoto2Camera(capturePath);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }
    //endregion

    //region 获取考勤信息

    /**
     * 描述：获取考勤信息
     *
     * @param date 日期 yyyy-MM-dd
     */
    private void getCheckInfo(String date) {
        // Old status and time text are cleared on the UI thread before the lookup, so values from
        // another day do not stay on screen; visibilities are not reset here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_onstatus.setText("");
                tv_ontime.setText("");

                tv_offstatus.setText("");
                tv_offtime.setText("");
            }
        });

        // The server takes the date string as given and the user id under the key userName.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("date", date);
        maps.put("userName", "" + AppSetting.getAppSetting(this).USERID.get());
        // GET of the user's records for that day; onSuccess updates the views directly from the
        // result.
        XUtil.Get("http://203.0.113.1/system/checkrecord/personal", maps, new SmartCallBack<JsonResponse<List<CheckRecord>>>() {
            @Override
            public void onSuccess(JsonResponse<List<CheckRecord>> result) {
                super.onSuccess(result);

                // With no records for the day, only the check-in button is offered, and only while
                // isInArea is set.
                if (result.getContent().size() == 0) {
                    if (isInArea) {
                        ll_button_on.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Each record fills one row according to PunchType: 0 is a check-in and 1 a
                    // check-out. An exception in one record ends only that record's handling.
                    for (CheckRecord checkRecord : result.getContent()) {
                        try {
                            //上班
                            if (checkRecord.PunchType == 0) {
                                tv_onstatus.setVisibility(View.VISIBLE);
                                img_on.setVisibility(View.GONE);
                                tv_ontitle.setText("上班打卡");
                                // State 0 to 3 map to absent, present, left early and late; any
                                // other value leaves the status text cleared.
                                switch (checkRecord.State) {
                                    case 0:
                                        tv_onstatus.setText("缺勤");
                                        break;
                                    case 1:
                                        tv_onstatus.setText("出勤");
                                        break;
                                    case 2:
                                        tv_onstatus.setText("早退");
                                        break;
                                    case 3:
                                        tv_onstatus.setText("迟到");
                                        break;
                                }
                                tv_ontime.setText(checkRecord.PunchTime);
                                // The image is shown only when the record has a path. A path
                                // starting with "https" is used as it is; any other path is
                                // prefixed with the server root.
                                if (!StringUtil.empty(checkRecord.OnPath)) {
                                    img_on_src.setVisibility(View.VISIBLE);
                                    if (checkRecord.OnPath.startsWith("https")) {
                                        xUtilsImageUtils.display(img_on_src, checkRecord.OnPath);
                                    } else {
                                        xUtilsImageUtils.display(img_on_src, "http://203.0.113.1/" + checkRecord.OnPath);
                                    }
                                }
                            }
                            //下班
                            if (checkRecord.PunchType == 1) {
                                tv_offstatus.setVisibility(View.VISIBLE);
                                img_off.setVisibility(View.GONE);
                                // The check-out button is hidden once a check-out record exists.
                                ll_button_off.setVisibility(View.GONE);

                                tv_offtitle.setText("下班打卡");
                                switch (checkRecord.State) {
                                    case 0:
                                        tv_offstatus.setText("缺勤");
                                        break;
                                    case 1:
                                        tv_offstatus.setText("出勤");
                                        break;
                                    case 2:
                                        tv_offstatus.setText("早退");
                                        break;
                                    case 3:
                                        tv_offstatus.setText("迟到");
                                        break;
                                }
                                tv_offtime.setText(checkRecord.PunchTime);
                                // Same path rule as for the check-in photo: an https path is used
                                // directly, anything else is prefixed with the server root.
                                if (!StringUtil.empty(checkRecord.OffPath)) {
                                    img_off_src.setVisibility(View.VISIBLE);
                                    if (checkRecord.OffPath.startsWith("https")) {
                                        xUtilsImageUtils.display(img_off_src, checkRecord.OffPath);
                                    } else {
                                        xUtilsImageUtils.display(img_off_src, "http://203.0.113.1/" + checkRecord.OffPath);
                                    }
                                }
                            } else {
                                // Reached for every record that is not a check-out, including a
                                // check-in, so a day with only a check-in offers the check-out
                                // button when isInArea is set.
                                if (isInArea) {
                                    ll_button_off.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception ex) {
                        }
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
            }
        });
    }
    //endregion

    private void uploadResult(String status, String json) {
        // The URL is the records base, then the user id, then status. User 42 punching in posts to
        // a path ending in /checkrecord/42/checkin-record/.
        XUtil.PostJson("http://203.0.113.1/system/checkrecord/" + AppSetting.getAppSetting(UserCheckActivity.this).USERID.get() + status, json, new SmartCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // With org.json, getJSONObject throws when the key is missing, which jumps to
                    // the catch and also skips the check-out block below.
                    if (result.getJSONObject("checkin_record") != null) {
                        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // A server time of the form yyyy-MM-ddTHH:mm:ssZ becomes yyyy-MM-dd
                        // HH:mm:ss by dropping the T and Z, and is then parsed in the device's
                        // default time zone.
                        Date onDuty = s.parse(result.getJSONObject("checkin_record").getString("check_time").replace("T", " ").replace("Z", ""));
                        tv_onstatus.setVisibility(View.VISIBLE);
                        img_on.setVisibility(View.GONE);

                        // A check-in later than the first config's on-duty time is shown as late;
                        // otherwise it is shown as normal.
                        if (onDuty.getTime() > configs.get(0).getOnDuty().getTime()) {
                            tv_onstatus.setText("迟到");
                        } else {
                            tv_onstatus.setText("正常");
                        }
                        tv_ontime.setText(new SimpleDateFormat("HH:mm:ss").format(onDuty));
                        // Only the first entry of imgs is shown; a missing or JSON-null imgs, or
                        // an empty array, shows no photo.
                        if (!result.getJSONObject("checkin_record").isNull("imgs") && result.getJSONObject("checkin_record").getJSONArray("imgs").length() > 0) {
                            String img = result.getJSONObject("checkin_record").getJSONArray("imgs").get(0).toString();
                            img_on_src.setVisibility(View.VISIBLE);
                            if (img.startsWith("https")) {
                                xUtilsImageUtils.display(img_on_src, img);
                            } else {
                                xUtilsImageUtils.display(img_on_src, "http://203.0.113.1/" + img);
                            }
                        }
                        // The check-in button is hidden once the server confirms the check-in, so
                        // a later punch is posted as a check-out.
                        ll_button_on.setVisibility(View.GONE);
                    }
                    // Unlike the check-in block, this tests with isNull first, so a missing
                    // check-out record skips the block without throwing.
                    if (!result.isNull("checkout_record")) {
                        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date offDuty = s.parse(result.getJSONObject("checkout_record").getString("check_time").replace("T", " ").replace("Z", ""));
                        tv_offstatus.setVisibility(View.VISIBLE);
                        img_off.setVisibility(View.GONE);
                        tv_offtitle.setText("下班打卡");

                        // A check-out earlier than the first config's off-duty time is shown as
                        // left early; otherwise it is shown as normal.
                        if (offDuty.getTime() < configs.get(0).getOffDuty().getTime()) {
                            tv_offstatus.setText("早退");
                        } else {
                            tv_offstatus.setText("正常");
                        }
                        tv_offtime.setText(new SimpleDateFormat("HH:mm:ss").format(offDuty));
                        img_off.setVisibility(View.GONE);
                        if (!result.getJSONObject("checkout_record").isNull("imgs") && result.getJSONObject("checkout_record").getJSONArray("imgs").length() > 0) {
                            String img = result.getJSONObject("checkout_record").getJSONArray("imgs").get(0).toString();
                            img_off_src.setVisibility(View.VISIBLE);
                            if (img.startsWith("https")) {
                                xUtilsImageUtils.display(img_off_src, img);
                            } else {
                                xUtilsImageUtils.display(img_off_src, "http://203.0.113.1/" + img);
                            }
                        }
                        // The check-out button is hidden once a check-out has been confirmed.
                        ll_button_off.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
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


    //region 定位回调
    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        // An error code of 0 marks a usable fix; any other result only shows a location-failed
        // toast.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // isOnce and isPunch select between two roles for the same listener. When isOnce is
            // false and onAddTime has set isPunch, a fix records a punch: it asks the server
            // whether the point lies inside the area, then uploads a check-in or check-out.
            // Otherwise, as when getLocation sets isOnce just after starting a request, the fix is
            // only passed to the map page and isOnce is cleared.
            if (!isOnce && isPunch) {
                isPunch = false;
                // The area query sends longitude as x and latitude as y.
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("x", aMapLocation.getLongitude() + "");
                maps.put("y", aMapLocation.getLatitude() + "");
                // The reply body is not read; any successful response goes on to build and post
                // the punch.
                XUtil.Get("http://203.0.113.1/route/isinland", maps, new SmartCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        CheckRecord checkRecord = new CheckRecord();
                        checkRecord.AreaGeom = aMapLocation.getLatitude() + " " + aMapLocation.getLongitude();
                        checkRecord.PunchTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                        checkRecord.GroupId = AppSetting.getAppSetting(UserCheckActivity.this).ROLES.get();
                        checkRecord.Post = AppSetting.getAppSetting(UserCheckActivity.this).DUTY.get();
                        checkRecord.OrgCode = AppSetting.getAppSetting(UserCheckActivity.this).ORG_ID.get();
                        checkRecord.Number = AppSetting.getAppSetting(UserCheckActivity.this).USER_ID_CARD.get();
                        checkRecord.Role = AppSetting.getAppSetting(UserCheckActivity.this).ROLES.get();
                        final String status;
                        // The check-in button's visibility picks the endpoint: visible posts a
                        // check-in, hidden posts a check-out.
                        if (ll_button_on.getVisibility() == View.VISIBLE) {
                            status = "/checkin-record/";
                        } else {
                            status = "/checkout-record/";
                        }

                        // Request body: the fix's coordinates and address, the current device
                        // time, and scope_id fixed at 1. A put failure is only printed and the
                        // body is still sent.
                        final JSONObject json = new JSONObject();
                        try {
                            json.put("lat", aMapLocation.getLatitude());
                            json.put("lng", aMapLocation.getLongitude());
                            json.put("address", aMapLocation.getAddress());
                            json.put("check_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                            json.put("scope_id", 1);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // An empty capturePath means no photo was taken, and the record is posted
                        // without images. If a path is set but the file does not exist, the record
                        // is also posted without images. The path is then cleared.
                        if (capturePath.length() > 0) {
                            final File img = new File(capturePath);
                            if (img.exists()) {
                                // The photo is uploaded first. onSuccess adds the returned string
                                // as the single imgs entry, and onFinished posts the record after
                                // either success or error, so an upload failure still sends the
                                // punch without images.
                                XUtil.UpLoadFile("http://203.0.113.1/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        super.onSuccess(result);
                                        try {
                                            JSONArray array = new JSONArray();
                                            array.put(result);
                                            json.put("imgs", array);
                                        } catch (JSONException ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        super.onError(ex, isOnCallback);
                                    }

                                    @Override
                                    public void onFinished() {
                                        super.onFinished();
                                        uploadResult(status, json.toString());
                                    }
                                });
                            } else {
                                uploadResult(status, json.toString());
                            }
                        } else {
                            uploadResult(status, json.toString());
                        }
                        // Cleared right after the upload is started; the upload already holds its
                        // own File, so the next punch starts with no photo.
                        capturePath = "";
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
                new com.alibaba.fastjson.JSONObject();
            } else {
                //把当前定位坐标传给页面，重置isOnce
                HashMap<String, Double> pos = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                callH5("javascript:locationCallBack(" + String.valueOf(pos.get("lon")) + "," + String.valueOf(pos.get("lat")) + ",'" + aMapLocation.getAddress() + "')");
                isOnce=false;
            }
            // After a successful fix the started client is stopped and destroyed. This also ends
            // continuous tracking from startLocationChange after its first usable fix.
            if (null != locationClient && locationClient.isStarted()) {
                locationClient.unRegisterLocationListener(this);
                locationClient.stopLocation();
                Log.d("HTTP", "locationClient stopLocation");
                if (null != locationClient) {
                    Log.d("HTTP", "locationClient onDestroy");
                    locationClient.onDestroy();
                    locationClient = null;
                }
            }
        } else {
            Toast.makeText(this, "定位失败", Toast.LENGTH_LONG).show();
        }
    }
    //endregion

    private void callH5(final String js) {
        // The JavaScript URL is loaded on the UI thread, because location and page callbacks can
        // arrive on other threads.
        Log.d("HTTP", js);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wvH5.loadUrl(js);
            }
        });
    }

    @Override
    public void onUrlCallback(String url) {

    }

    @Override
    public void onLoadCallback(String url, int status) {
        // When the view reports status 1 for a loaded page, the current position is requested so
        // that the page gets a first fix.
        if (status == 1) {
            getLocation();
        }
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

    //region 拍照回调

    /**
     * 描述：拍照回调
     *
     * @param filePaht 照片保存路径
     */
    @Override
    public void onSuccess(String filePaht) {
        // Checks the file at capturePath, not the path passed in. Compression runs on a new
        // thread, overwriting the capture in place before it is shown in the thumbnail chosen by
        // actionImg.
        File file = new File(capturePath);
        if (file.exists()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        NativeUtil.compressBitmap(capturePath, capturePath);
                        if (actionImg == R.id.img_on) {
                            xUtilsImageUtils.display(img_on, capturePath);
                        } else if (actionImg == R.id.img_off) {
                            xUtilsImageUtils.display(img_off, capturePath);
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onFail(String message) {

    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the listed request codes are passed to cameraProxy; any other result is ignored.
        if (requestCode == 1001
                || requestCode == 1003
                || requestCode == 1002
                || requestCode == 1004
                || requestCode == 1005

                || requestCode == 400
                || requestCode == 400) {
            cameraProxy.onResult(requestCode, resultCode, data);
        }
    }

    //region H5接口
    @JavascriptInterface
    public void isInArea(int result) {
        // A result of 0 means outside the area: isInArea is cleared, and both punch buttons and all
        // photos are hidden. Any other value sets isInArea. Either way, today's records are
        // reloaded.
        if (result == 0) {
            isInArea = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ll_button_on.setVisibility(View.GONE);
                    ll_button_on.requestLayout();
                    ll_button_off.setVisibility(View.GONE);
                    ll_button_off.requestLayout();

                    //清空图片
                    img_on.setVisibility(View.GONE);
                    img_on_src.setVisibility(View.GONE);
                    img_off.setVisibility(View.GONE);
                    img_off_src.setVisibility(View.GONE);
                    sv_main.requestLayout();
                }
            });
            Toast.makeText(this, "当前所在位置不在打卡区域范围!", Toast.LENGTH_LONG).show();
        } else {
            isInArea = true;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        // Reloads today's records, with the month shifted to count from 1 and each part
        // zero-padded, so month index 2 and day 5 give a string ending in "-03-05".
        getCheckInfo(String.format("%04d-%02d-%02d",c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1,c.get(Calendar.DATE)));
    }

    @JavascriptInterface
    public void getLocation() {
        // While tracking is on, no extra request is started; isOnce is still set, so the next
        // tracking fix goes to the page rather than to a punch.
        if (!isTrace) {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(this);
                // The new client is stopped before its options are set, then started below with a
                // single high-accuracy fix.
                locationClient.stopLocation();
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setMockEnable(false);
            option.setLocationCacheEnable(false);
            option.setSensorEnable(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
            Log.d("HTTP", "getLocation");
            locationClient.startLocation();

        }
        // Set after the request starts, on both paths, so the next successful fix is routed to the
        // map page.
        isOnce=true;
    }

    @JavascriptInterface
    public void startLocationChange() {
        // Continuous mode: one fix every 5000 ms, mock locations refused, and no cached positions.
        // isTrace stays set for the life of the activity.
        isTrace = true;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(1000 * 5);
        option.setMockEnable(false);
        option.setLocationCacheEnable(false);
        option.setSensorEnable(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        if (null != locationClient && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }
    //endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed and set to null; the location client is released only if it is
        // still started.
        wvH5.destroy();
        wvH5 = null;
        if (null != locationClient && locationClient.isStarted()) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            Log.d("HTTP", "locationClient stopLocation");
            if (null != locationClient) {
                Log.d("HTTP", "locationClient onDestroy");
                locationClient.onDestroy();
                locationClient = null;
            }
        }
    }
}
