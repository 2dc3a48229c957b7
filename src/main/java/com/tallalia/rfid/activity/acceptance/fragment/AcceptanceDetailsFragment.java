/*
 * Shows an acceptance map in a local web page and works out design, actual and sampled belt areas
 * for one section and thinclass. With the intent's status at 1 it opens the serial GNSS link, plus
 * a CORS network link when an IP is saved. It starts and ends patrol routes over HTTP, collects
 * fixes into positons while tracing, and asks the page's area() to measure them. Any other status
 * loads a stored acceptance record and draws its geometry. Route state lives in AppSetting as
 * ROUTEID, ROUTETIME and ROUTEUSER, which the one-second runnable reads to drive the button label.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.TreeTypeList;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.service.InspectService;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.encryption.AESUtils;
import com.tallalia.rfid.utils.gpsutils.GPSManager;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import rfid.tallalia.com.enriquebranches.GGAPosition;
import rfid.tallalia.com.enriquebranches.GGAReceiver;

/**
 * Of the listener interfaces implemented here, only the GGAReceiver callbacks and the web view
 * load callback do work; the GPS status, NMEA, location, title, error and file-chooser methods are
 * empty.
 */
@ContentView(R.layout.fragment_acceptance_details)
public class AcceptanceDetailsFragment extends BaseFragment implements X5ProgressWebView.OnWebViewCallback, GpsStatus.Listener, LocationListener, GpsStatus.NmeaListener, GGAReceiver {
    @ViewInject(R.id.llH5)
    private LinearLayout llH5;
    @ViewInject(R.id.tv_design_area)
    TextView tvDesignArea;
    @ViewInject(R.id.et_real_area)
    EditText etRealArea;
    @ViewInject(R.id.tv_belt_area)
    TextView tvBeltArea;
    @ViewInject(R.id.tv_one)
    TextView tvOne;
    @ViewInject(R.id.tv_two)
    TextView tvTwo;

    /** 开始/结束按钮 **/
    @ViewInject(R.id.tv_state)
    TextView btnState;
    /** 定位质量 **/
    @ViewInject(R.id.tv_status)
    TextView tvStatus;
    /** 卫星数 **/
    @ViewInject(R.id.tv_seed)
    TextView tvSeed;
    /** 经度 **/
    @ViewInject(R.id.tv_lnt)
    TextView tvLnt;
    /** 纬度 **/
    @ViewInject(R.id.tv_lat)
    TextView tvLat;
    @ViewInject(R.id.tv_tag)
    TextView tvTag;
    @ViewInject(R.id.sc)
    Switch sc;
    /** 地图 **/
    private X5ProgressWebView wvH5;
    /** 位置源 **/
    private GPSManager gpsManager;
    /**
     * Holds the last value passed to onLoadCallback; onResume draws today's trace only once this
     * is non-zero.
     */
    private int status;//页面加载状态
    private String acceptanceid, section, thinclass; //页面传入参数
    /**
     * Sum of the plan areas from initArea in square metres; it is only ever added to, and it is
     * the denominator of the 5% belt check when a route ends.
     */
    private double area; //设计面积累加值(平方米)
    /**
     * Copy of area taken after the plan sum, returned by getDesignArea in square metres.
     */
    private double tempDesignArea; //设计面积
    /**
     * Set by startLocationChange and cleared when the end-of-route area comes back; OnReceivedGGA
     * stores fixes only while this is true.
     */
    private boolean isTrace = false; //需不需要追踪坐标
    /**
     * Divisor that turns square metres into mu, e.g. 6666.6666667 m² / 666.6666667 = 10 mu;
     * getRealArea multiplies by it to go back.
     */
    private double mu = 666.6666667; //每亩的平方米数

    /** 记录GPS坐标 **/
    public List<XY> positons = new ArrayList<>();
    /** 累积面积 **/
    private double sumArea = 0, tempArea, meterTomu = 0;
    /**
     * Plan rows from initArea; the list is created in initView, so initView has to run before the
     * request is sent.
     */
    List<TreeTypeList> list;
    List<AcceptanceDetailsBean> acceptanceDetailsBeans;
    /**
     * Read from the intent in onCreateView; 1 means acceptance mode, and the field stays 0 when
     * the extra is absent.
     */
    private int typeStatus;//详情传过来的类型
    /**
     * Sum of the plan tree counts; a total of zero closes the activity just as a zero area does.
     */
    int num = 0;//判断有没有树木数据
    @ViewInject(R.id.rl_start)
    RelativeLayout rlStart;


    /**
     * Order matters: initView reads the intent extras and creates the lists and web view that
     * initArea and initData then use.
     */
    @Override
    public void appandChild(View view) {
        initView();
        initArea();
        initData();

    }

    /**
     * Reads the mode and, only in acceptance mode, creates GPSManager and registers this fragment
     * with the serial helper as its GGA receiver; onDestroy relies on gpsManager being non-null to
     * undo exactly this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 类型 1开始验收 其他查看详情
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("status")) {
            typeStatus = getActivity().getIntent().getIntExtra("status", -1);
        }
        if (typeStatus == 1) {
            gpsManager = new GPSManager(getActivity());
            RFIDApp.getInstance().getNfcSerialHelper().ConnectSerialPort();
            RFIDApp.getInstance().getNfcSerialHelper().putGGAReceiver(this);
            // A CORS link is opened only when an IP is saved; the five parameters are passed in
            // the order IP, port, user id, password, mount point.
            if (AppSetting.getAppSetting(getActivity()).CORS_IP.get().length() > 0) {
                String[] params = new String[5];
                params[0] = AppSetting.getAppSetting(getActivity()).CORS_IP.get();
                params[1] = "" + AppSetting.getAppSetting(getActivity()).CORS_PORT.get();
                params[2] = AppSetting.getAppSetting(getActivity()).CORS_USER_ID.get();
                params[3] = AppSetting.getAppSetting(getActivity()).CORS_PWD.get();
                params[4] = AppSetting.getAppSetting(getActivity()).CORS_MOUNTPOINT.get();
                RFIDApp.getInstance().getNfcSerialHelper().ConnectNet4Serial(params);
                Toast.makeText(getActivity(), "mNetWorkService开启", Toast.LENGTH_SHORT).show();
                Log.i("Cors", "mNetWorkService开启");
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the elapsed-time runnable so it no longer reschedules itself after the fragment is
        // destroyed.
        handler.removeCallbacks(runnable);
        // gpsManager exists only in acceptance mode, like the serial GGA receiver registered in
        // onCreateView.
        if (gpsManager != null) {
            RFIDApp.getInstance().getNfcSerialHelper().removeGGAReceiver(this);
            gpsManager.stopGPS();
            gpsManager.stopBeiDou();
            gpsManager.getLocationManager().removeGpsStatusListener(this);
            gpsManager.getLocationManager().removeUpdates(this);
            gpsManager.getLocationManager().removeNmeaListener(this);
        }
    }

    /** 获取设计面积 **/
    private void initArea() {
        // Requests the plan rows for this section and thinclass, both read from the intent in
        // initView.
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        XUtil.Get("http://203.0.113.10/route/thinclassplans", maps, new SmartCallBack<JsonResponse<List<TreeTypeList>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeTypeList>> result) {
                super.onSuccess(result);
                // Empty content, a zero total area or a zero tree count each shows the same toast
                // and finishes the activity.
                list.clear();
                if (result.getContent().size() > 0) {
                    list.addAll(result.getContent());
                    for (int i = 0; i < list.size(); i++) {
                        // Worked example: plan areas 4000 and 2666.6666667 give an area of
                        // 6666.6666667, which is shown below as "10.00" mu.
                        area += list.get(i).getArea();
                    }
                    if (area == 0) {
                        Toast.makeText(getActivity(), "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        num += list.get(i).getNum();
                    }
                    if (num == 0) {
                        Toast.makeText(getActivity(), "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    tempDesignArea = area;
                    // Converts to mu with two decimals for display, while tempDesignArea keeps the
                    // square-metre value for getDesignArea.
                    meterTomu = tempDesignArea / mu;
                    tvDesignArea.setText(String.format("%.2f", meterTomu));

                } else {
                    Toast.makeText(getActivity(), "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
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

    /** 处理逻辑判断 **/
    @SuppressLint("SetTextI18n")
    private void initData() {
        // Acceptance mode shows the start/end control; any other mode hides it and loads the saved
        // record instead.
        if (typeStatus == 1) {
            rlStart.setVisibility(View.VISIBLE);
            // The click branch follows the label the runnable writes: exactly the start label when
            // no ROUTEID is stored, otherwise the end label with the elapsed time, so a click
            // starts a route when none is running and ends the current one otherwise.
            btnState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //开始
                    if (((TextView) view).getText().toString().equals("开始")) {
                        // Starting posts the user id as Patroler; only a response code of 1 counts
                        // as success, and the new route id is taken from the response message.
                        JSONObject json = new JSONObject();
                        json.put("Patroler", AppSetting.getAppSetting(getActivity()).USERID.get(true));
                        XUtil.PostJson("http://203.0.113.10/tree/patrolroute", json.toString(), new SmartCallBack<JsonResponse>() {
                            @Override
                            public void onSuccess(JsonResponse result) {
                                super.onSuccess(result);
                                if (result.getCode() == 1) {
                                    // User, start time and route id are saved before the timer is
                                    // posted because every runnable tick reads ROUTEID and
                                    // ROUTETIME; startLocationChange then lets OnReceivedGGA begin
                                    // filling positons.
                                    AppSetting.getAppSetting(getActivity()).ROUTEUSER.set(AppSetting.getAppSetting(getActivity()).USERID.get(true));
                                    AppSetting.getAppSetting(getActivity()).ROUTETIME.set(new Date().getTime());
                                    AppSetting.getAppSetting(getActivity()).ROUTEID.set(result.getMsg());
                                    handler.postDelayed(runnable, DELYED);
                                    RFIDApp.getInstance().startService(new Intent(getContext(), InspectService.class));
                                    startLocationChange();
                                } else {
                                    Toast.makeText(getActivity(), "开始失败", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                Toast.makeText(getActivity(), "开始失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFinished() {
                                super.onFinished();
                            }
                        });
                    } else {//结束
                        // Ending sends a PUT with the stored route id; on success the stored route
                        // is cleared to user -1, time 0 and an empty id, so the next runnable tick
                        // shows the start label and stops rescheduling.
                        JSONObject json = new JSONObject();
                        json.put("ID", AppSetting.getAppSetting(getActivity()).ROUTEID.get());
                        XUtil.PutJson("http://203.0.113.10/tree/patrolroute", json.toString(), new SmartCallBack<JsonResponse>() {
                            @Override
                            public void onSuccess(JsonResponse result) {
                                super.onSuccess(result);
                                AppSetting.getAppSetting(getActivity()).ROUTEUSER.set(-1);
                                AppSetting.getAppSetting(getActivity()).ROUTETIME.set(0l);
                                AppSetting.getAppSetting(getActivity()).ROUTEID.set("");
                                RFIDApp.getInstance().stopService(new Intent(getContext(), InspectService.class));
                                // Passes the collected fixes as JSON to the page's area() and
                                // waits for its return value, which has to be a numeric string or
                                // the text null for Double.valueOf below.
                                wvH5.evaluateJavascript("javascript:" + "area(" + JSON.toJSONString(positons) + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        // Saves the trace as a LINESTRING built by point() and
                                        // stops tracing before the measured area is looked at.
                                        AppSetting.getAppSetting(getActivity()).POSITIONS.set(point(positons));
                                        isTrace = false;
                                        if (s != null && !s.equals("null")) {
                                            tempArea = Double.valueOf(s);
                                            // Each finished route adds to sumArea, so the belt
                                            // area is the total over all routes since the fragment
                                            // was created.
                                            sumArea = sumArea + tempArea;
                                            // Worked example: a design area of 10000 m² and a belt
                                            // total of 400 m² give 0.04, not above 0.05, so the
                                            // popup offers a new sample; 600 m² gives 0.06 and is
                                            // shown straight away in mu without rounding.
                                            if (sumArea / area > 0.05) {
                                                tvBeltArea.setText("" + sumArea / mu);
                                            } else {
                                                final View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_note_area, null);
                                                final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                                                TextView tvGo = v.findViewById(R.id.tv_go);
                                                TextView tvNo = v.findViewById(R.id.tv_no);
                                                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                                // Dims the activity window to 40% while the popup is
                                                // open; the dismiss listener puts it back to full
                                                // opacity.
                                                lp.alpha = 0.4f;
                                                getActivity().getWindow().setAttributes(lp);
                                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss() {
                                                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                                        lp.alpha = 1f;
                                                        getActivity().getWindow().setAttributes(lp);
                                                    }
                                                });
                                                // Sampling again starts a fresh route with the same
                                                // request and saves as the start button, but clears
                                                // positons first so the new trace leaves out the old
                                                // fixes; sumArea is kept.
                                                tvGo.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        popupWindow.dismiss();
                                                        JSONObject json = new JSONObject();
                                                        json.put("Patroler", AppSetting.getAppSetting(getActivity()).USERID.get(true));
                                                        XUtil.PostJson("http://203.0.113.10/tree/patrolroute", json.toString(), new SmartCallBack<JsonResponse>() {
                                                            @Override
                                                            public void onSuccess(JsonResponse result) {
                                                                super.onSuccess(result);
                                                                if (result.getCode() == 1) {
                                                                    AppSetting.getAppSetting(getActivity()).ROUTEUSER.set(AppSetting.getAppSetting(getActivity()).USERID.get(true));
                                                                    AppSetting.getAppSetting(getActivity()).ROUTETIME.set(new Date().getTime());
                                                                    AppSetting.getAppSetting(getActivity()).ROUTEID.set(result.getMsg());
                                                                    handler.postDelayed(runnable, DELYED);
                                                                    RFIDApp.getInstance().startService(new Intent(getContext(), InspectService.class));
                                                                    positons.clear();
                                                                    startLocationChange();
                                                                } else {
                                                                    Toast.makeText(getActivity(), "开始失败", Toast.LENGTH_LONG).show();
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable ex, boolean isOnCallback) {
                                                                super.onError(ex, isOnCallback);
                                                                Toast.makeText(getActivity(), "开始失败", Toast.LENGTH_LONG).show();
                                                            }

                                                            @Override
                                                            public void onFinished() {
                                                                super.onFinished();
                                                            }
                                                        });
                                                    }
                                                });
                                                tvNo.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Declining keeps the current total, shows it in mu
                                                        // and clears the stored route the same way a
                                                        // successful end does.
                                                        tvBeltArea.setText("" + sumArea / mu);
                                                        popupWindow.dismiss();
                                                        AppSetting.getAppSetting(getActivity()).ROUTEUSER.set(-1);
                                                        AppSetting.getAppSetting(getActivity()).ROUTETIME.set(0l);
                                                        AppSetting.getAppSetting(getActivity()).ROUTEID.set("");
                                                        RFIDApp.getInstance().stopService(new Intent(getContext(), InspectService.class));
                                                    }
                                                });
                                                // The popup is shown centred over the map container,
                                                // focusable and closed by touches outside it.
                                                popupWindow.setContentView(v);
                                                popupWindow.setFocusable(true);
                                                popupWindow.setTouchable(true);
                                                popupWindow.setOutsideTouchable(true);
                                                popupWindow.showAtLocation(llH5, Gravity.CENTER, 0, 0);

                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                Toast.makeText(getActivity(), "结束失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFinished() {
                                super.onFinished();
                            }
                        });
                    }
                }
            });
        } else {
            // View mode uses only the first returned record; its areas arrive in square metres and
            // are shown in mu with two decimals.
            rlStart.setVisibility(View.GONE);
            Map<String, String> maps = new HashMap<>();
            maps.put("acceptanceid", "" + acceptanceid);
            XUtil.Get("http://203.0.113.10/tree/acceptancedetails", maps, new SmartCallBack<List<AcceptanceDetailsBean>>() {
                @Override
                public void onSuccess(List<AcceptanceDetailsBean> result) {
                    super.onSuccess(result);
                    acceptanceDetailsBeans.clear();
                    if (result.size() > 0) {
                        acceptanceDetailsBeans.addAll(result);
                        // Made non-focusable so the real area cannot be edited in view mode.
                        etRealArea.setFocusable(false);
                        etRealArea.setText("" + String.format("%.2f", acceptanceDetailsBeans.get(0).getActualArea() / mu));
                        tvBeltArea.setText("" + String.format("%.2f", acceptanceDetailsBeans.get(0).getSampleTapeArea() / mu));
                        if (acceptanceDetailsBeans.get(0).getGeom() != null && !acceptanceDetailsBeans.get(0).getGeom().equals("")) {
                            // Converts the stored WKT geometry into the JS array format that
                            // area() accepts.
                            final String show = format(acceptanceDetailsBeans.get(0).getGeom().toString());
                            // 更新UI
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The page gets two seconds to load before area() is called.
                                    callH5("javascript:" + "area(" + show + ")");
                                }
                            }, 2000);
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
    }

    /** 地图已加载时显示当天轨迹 **/
    @Override
    public void onResume() {
        super.onResume();
        // While status is 0 the page counts as not loaded and nothing is drawn.
        if (status != 0) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            // Adds 1 because Calendar.MONTH counts from 0; month and day are not zero-padded.
            String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
            // Asks the page to draw the stored route's trace over the whole current day.
            callH5("javascript:" + "showTrace('" + AppSetting.getAppSetting(getActivity()).ROUTEID.get() + "','" + date + " 00:00:00','" + date + " 23:59:59')");
        }
    }

    /** 初始化界面 **/
    private void initView() {
        // The request parameters come from the activity intent, not from fragment arguments.
        if (getActivity().getIntent() != null) {
            acceptanceid = getActivity().getIntent().getStringExtra("acceptanceid");
            section = getActivity().getIntent().getStringExtra("section");
            thinclass = getActivity().getIntent().getStringExtra("thinclass");
        }
        acceptanceDetailsBeans = new ArrayList<>();
        list = new ArrayList<>();
        // The web view is created in code and added to llH5 so it fills the container.
        wvH5 = new X5ProgressWebView(getActivity());
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llH5.addView(wvH5, l);
        // Exposes this fragment to the page as the object native, so the page can call
        // startLocationChange and getHeader.
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);//注册主要控件的回调
        wvH5.loadUrl("file:///android_asset/html/navigationview3.html");
    }

    public static AcceptanceDetailsFragment newInstance() {
        // Arguments stay empty; every input is read from the hosting activity's intent instead.
        Bundle args = new Bundle();
        AcceptanceDetailsFragment fragment = new AcceptanceDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /** 调用H5方法的统一方式 **/
    private void callH5(String js) {
        // A javascript: URL passed to loadUrl runs the script in the current page; each call is
        // logged under the HTTP tag.
        Log.d("HTTP", js);
        wvH5.loadUrl(js);
    }


    @Override
    public void onUrlCallback(String s) {
    }

    @Override
    public void onLoadCallback(String s, int i) {
        // Records the web view's load value, which onResume compares with 0.
        status = i;
    }

    //============================================================================================提供给H5的接口
    @JavascriptInterface
    public void startLocationChange() {
        // Callable from the page through the native interface and also called natively once a
        // route starts; OnReceivedGGA records fixes only after this.
        isTrace = true;
    }

    //============================================================================================空实现
    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback) {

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

    /**
     * Design area in square metres; it stays 0 until the plan request has succeeded.
     */
    public Double getDesignArea() {
        return tempDesignArea;
    }

    /**
     * Converts the mu value in the field back to square metres; empty or non-numeric text makes
     * Double.valueOf throw NumberFormatException.
     */
    public Double getRealArea() {
        return Double.valueOf(etRealArea.getText().toString()) * mu;
    }

    /**
     * Belt total in square metres, summed over every finished route.
     */
    public Double getBeltArea() {
        return sumArea;
    }

    /**
     * Builds WKT with X then Y for each point: [XY(1,2), XY(3,4)] gives LINESTRING(1.0 2.0,3.0
     * 4.0), and an empty list gives LINESTRING().
     */
    public String point(List<XY> positions) {
        StringBuilder sb = new StringBuilder();
        sb.append("LINESTRING(");
        for (int i = 0; i < positions.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(positions.get(i).X + " " + positions.get(i).Y);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void onGpsStatusChanged(int i) {

    }

    @Override
    public void onNmeaReceived(long l, String s) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void OnReceivedGGA(GGAPosition ggaPosition) {
        // Stores a fix only while tracing and only when its latitude string is non-empty, but
        // posts every fix as message 100 so the labels and map marker still update.
        if (isTrace && ggaPosition.getLatitude() != null && ggaPosition.getLatitude().length() > 0) {
            positons.add(new XY(ggaPosition.getMLongitude(), ggaPosition.getMLatitude()));
        }
        mHandler.obtainMessage(100, -1, -1, ggaPosition).sendToTarget();
    }

    @Override
    public void OnReceivedGST(GGAPosition ggaPosition) {
        // GST data is posted as message 101, and the handler does nothing with it.
        mHandler.obtainMessage(101, -1, -1, ggaPosition).sendToTarget();
    }

    @Override
    public void OnStateChange(int state) {

    }

    @Override
    public void OnNetWorkServiceCallBack(int what, int msg1, int msg2, Object obj) {
        // Forwards network service callbacks with their codes unchanged; what 9 is the only such
        // code the handler acts on.
        mHandler.obtainMessage(what, msg1, msg2, obj).sendToTarget();
    }

    @Override
    public void OnReceivedGGAAndGST(String info) {
        // The combined GGA and GST string is posted as message 102, which the handler reads but
        // does not use.
        mHandler.obtainMessage(102, 0, 0, info).sendToTarget();
    }

    /**
     * One map point, with X holding longitude and Y latitude as OnReceivedGGA fills it; lists of
     * these are sent to area() as JSON and turned into WKT by point().
     */
    public static class XY implements Serializable {
        public double X;

        public double getX() {
            return X;
        }

        public void setX(double x) {
            X = x;
        }

        public double getY() {
            return Y;
        }

        public void setY(double y) {
            Y = y;
        }

        public double Y;

        public XY() {

        }

        public XY(double x, double y) {
            X = x;
            Y = y;
        }
    }

    /**
     * Reverses point(): it cuts off the first 11 characters, the length of "LINESTRING(", and the
     * closing bracket, then turns each "x y" pair into a JS object. For example, LINESTRING(1 2,3
     * 4) becomes [{'X':1.0,'Y':2.0},{'X':3.0,'Y':4.0}]. Pairs must be separated by a bare comma,
     * and values within a pair by a single space, or parsing fails.
     */
    public String format(String wkt) {
        String[] awkt = wkt.substring(11, wkt.length() - 1).split(",");
        String jsonStr = "[";
        for (int i = 0; i < awkt.length; i++) {
            String[] acoord = awkt[i].split(" ");
            double x = Double.parseDouble(acoord[0]);
            double y = Double.parseDouble(acoord[1]);
            if (i != 0) {
                jsonStr = jsonStr + ",";
            }
            jsonStr = jsonStr + "{" + "'X':" + x + ",'Y':" + y + "}";
        }
        jsonStr += "]";
        return jsonStr;
    }

    /**
     * Called by the page through the native interface; returns JSON with the stored location, user
     * id and IMEI, plus the user id encrypted by AESUtils under SINGNINFO.
     */
    @JavascriptInterface
    public String getHeader() {
        JsonObject header = new JsonObject();
        header.addProperty("LAT", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).LAT.get()));
        header.addProperty("LON", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).LON.get()));
        header.addProperty("USERID", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get()));
        header.addProperty("IMEI", AppSetting.getAppSetting(getActivity()).IMEI.get());
        header.addProperty("SINGNINFO", AESUtils.encrypt("" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get())));
        return header.toString();
    }

    /**
     * Handles receiver events on the handler's own thread so the view updates happen there; codes
     * 100 to 102 come from this class's callbacks, and other codes come from the network service.
     */
    Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100://GGA
                    GGAPosition position = (GGAPosition) msg.obj;
                    tvSeed.setText(position.getCounts());
                    tvStatus.setText(position.getQuality());
                    tvLat.setText("" + position.getMLatitude());
                    tvLnt.setText("" + position.getMLongitude());
                    // Moves the map marker using the getLongitude and getLatitude values, while
                    // the labels and positons use the M-prefixed getters.
                    callH5("javascript:" + "locationChanged(" + position.getLongitude() + "," + position.getLatitude() + ",'',true)");
                    break;
                case 101://GST
                    GGAPosition gstPosition = (GGAPosition) msg.obj;
                    break;
                // Differential data from the network link: an arg1 of 4 is ignored, and any other
                // value logs the byte count held in arg2.
                case 9:
                    switch (msg.arg1) {
                        case 4:
                            break;
                        default:
                            Log.d("gps", "正在接收差分数据,字节数:" + msg.arg2);
                    }

                    break;
                case 102:
                    String gpsStr = (String) msg.obj;
                    break;
            }
        }
    };

    private Handler handler = new Handler();
    /**
     * Tick period of runnable in milliseconds.
     */
    private int DELYED = 1000;
    long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
    long nh = 1000 * 60 * 60;// 一小时的毫秒数
    long nm = 1000 * 60;// 一分钟的毫秒数
    long ns = 1000;// 一秒钟的毫秒数

    /**
     * Re-posts itself every DELYED milliseconds while a route id is stored and writes the elapsed
     * time into the button; once the id is empty it writes the start label and stops.
     */
    Runnable runnable = new Runnable() {
        public void run() {
// 获得当前时间
            if (AppSetting.getAppSetting(getActivity()).ROUTEID.get().length() > 0) {
                try {
                    Date now = new Date();
                    long diff = now.getTime() - AppSetting.getAppSetting(getActivity()).ROUTETIME.get();
                    // Worked example: a difference of 3,725,000 ms gives 1 h, 2 min and 5 s, shown
                    // as 01:02:05; the % nd step makes the hours wrap after a full day.
                    long hour = diff % nd / nh;// 计算差多少小时
                    long min = diff % nd % nh / nm;// 计算差多少分钟
                    long sec = diff % nd % nh % nm / ns;// 计算差多少秒
                    // 输出结果
                    btnState.setText("结束\n" + String.format("%02d:%02d:%02d", hour, min, sec));
// 1000ms之后再次执行
                    handler.postDelayed(runnable, DELYED);
                } catch (Exception e) {
                    // An exception here skips the re-post inside the try block, so the timer stops
                    // after the stack trace is printed.
                    e.printStackTrace();
                }
            } else {
                btnState.setText("开始");
            }
        }
    };


}
