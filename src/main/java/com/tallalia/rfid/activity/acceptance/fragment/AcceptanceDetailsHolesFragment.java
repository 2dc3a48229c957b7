/*
 * Runs an acceptance screen with two modes, picked by the Intent's status extra. In trace mode,
 * position fixes arrive through the serial GGA receiver and are appended to positons while a route
 * is open. When the route ends, the embedded web map's area() returns their area, which is added
 * to sumArea. In detail mode it loads one acceptance record, fills the fields and may draw the
 * stored geometry on the map. In both modes initArea sums the plan rows into the design area and
 * count. appandChild must run initView before initArea and initData, because initView creates the
 * lists and the web view that their callbacks use.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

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
import com.tallalia.rfid.activity.acceptance.entity.HolesDetailsBean;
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

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rfid.tallalia.com.enriquebranches.GGAPosition;
import rfid.tallalia.com.enriquebranches.GGAReceiver;

/**
 * Fragment whose page is an embedded web map, fed with fixes from the GGA receiver. The GPS
 * status, location and NMEA listener methods have empty bodies, so only the GGA receiver and web
 * view callbacks do any work here.
 */
@ContentView(R.layout.fragment_acceptance_details_holes)
public class AcceptanceDetailsHolesFragment
        extends BaseFragment
        implements X5ProgressWebView.OnWebViewCallback    , GpsStatus.Listener,
        LocationListener, GpsStatus.NmeaListener, GGAReceiver {

    @ViewInject(R.id.tv_design_sum)
    TextView tv_design_sum;


    @ViewInject(R.id.tv_six)
    TextView tvSix;

    @ViewInject(R.id.et_sum_real)
    EditText etRealNum;
    @ViewInject(R.id.et_sum_point)
    EditText etSumPoint;
    @ViewInject(R.id.et_real_area)
    EditText etRealArea;
    @ViewInject(R.id.tv_pass_rate)
    TextView tvPassRate;

    /**
     * Plan rows from initArea; it is cleared and refilled on each successful response, and its
     * sums go into area and num.
     */
    List<TreeTypeList> list;
    @ViewInject(R.id.tv_design_area)
    TextView tvDesignArea;
    @ViewInject(R.id.tv_design_density)
    TextView tv_design_density;
    @ViewInject(R.id.tv_density)
    TextView tv_density;

    @ViewInject(R.id.tv_belt_area)
    TextView tvBeltArea;
    @ViewInject(R.id.llH5)
    private LinearLayout llH5;

    /**
     * Created in initView and added to fill llH5; every JavaScript call from this class goes
     * through it.
     */
    private X5ProgressWebView wvH5;
    /**
     * Trace points with longitude as X and latitude as Y. While isTrace is set, each fix is
     * appended; when the route ends, the list is sent to area(), saved as a LINESTRING and then
     * cleared.
     */
    public List<XY> positons = new ArrayList<>();
    private double tempValue = 0;

    /**
     * Running total of the areas that area() returns, in the same unit as area. It is divided by
     * mu only for display, and getBeltArea returns it raw.
     */
    private double sumArea = 0;
    /**
     * Area returned by the most recent area() call, before it is added to sumArea.
     */
    private double tempArea;
    private double tempDesignArea;

    /**
     * Trace point that fastjson serializes through its public X and Y fields. These are the same
     * keys that format() writes for stored geometry, so the page's area() gets one shape of input
     * from both paths.
     */
    public static class XY implements Serializable {
        public double X;
        public double Y;
        public XY(){}
        public XY(double X,double Y){
            this.X=X;
            this.Y=Y;
        }
    }
    /**
     * Divisor applied to every area before display (area, SampleTapeArea, sumArea). getValue
     * multiplies the displayed belt area by it again to get back the stored unit.
     */
    private double mu = 666.6666667;
    /**
     * Design area summed over the plan rows in initArea. It starts at 0 and is only ever added to,
     * and it is the denominator in the 5% check after a trace.
     */
    private double area;
    /**
     * Design count summed over the plan rows, in the same loop pass as area.
     */
    int num = 0;
    @ViewInject(R.id.tv_seed)
    TextView tvSeed;
    @ViewInject(R.id.tv_status)
    TextView tvStatus;
    @ViewInject(R.id.tv_lat)
    TextView tvLat;
    @ViewInject(R.id.tv_lnt)
    TextView tvLnt;
    @ViewInject(R.id.tv_one)
    TextView tvOne;
    @ViewInject(R.id.tv_two)
    TextView tvTwo;
    @ViewInject(R.id.tv_four)
    TextView tvFour;
    /**
     * Last status passed to onLoadCallback; any nonzero value makes onResume ask the page to draw
     * the stored route.
     */
    private int status;
    /**
     * GPS管理
     */
    private GPSManager gpsManager;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment. Receiver callbacks post messages here, and the view updates and
     * JavaScript calls then run on that thread. Codes: 9 network service, 100 GGA, 101 GST, 102
     * combined text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Differential network callback: arg1 of 4 is ignored, and any other value logs
                // arg2 as the number of bytes received.
                case 9:
                    // 差分网络服务回调
                    switch (msg.arg1) {
                        case 4:
                            return;
                        default:
                            Log.d("gps", "正在接收差分数据,字节数:" + msg.arg2);
                            return;
                    }
                // Shows satellite count, fix quality, latitude and longitude, then moves the map
                // marker. The fix is drawn whether or not a trace is being recorded.
                case 100:
                    //收到GGA数据并处理
                    GGAPosition ggaPostion = (GGAPosition) msg.obj;
                    tvSeed.setText(ggaPostion.getCounts());
                    tvStatus.setText(ggaPostion.getQuality());
                    tvLat.setText(ggaPostion.getMLatitude() + "");
                    tvLnt.setText(ggaPostion.getMLongitude() + "");
                    // Longitude goes first; for example, longitude 120.5 and latitude 30.25 give
                    // locationChanged(120.5,30.25,'',true).
                    callH5("javascript:locationChanged(" + ggaPostion.getMLongitude() + "," + ggaPostion.getMLatitude() + ",'',true)");
                    break;
                // GST and combined messages are unpacked but not used further.
                case 101:
                    //收到GST数据
                    GGAPosition gstPostion = (GGAPosition) msg.obj;
                    break;
                case 102:
                    String info = (String) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

    @ViewInject(R.id.rl_start)
    RelativeLayout rl_start;

    @ViewInject(R.id.tv_state)
    TextView btnState;

    @ViewInject(R.id.sc)
    Switch sc;
    List<AcceptanceDetailsBean> acceptanceDetailsBeans;


    @ViewInject(R.id.rl_count)
    RelativeLayout rl_count;

    private int typeStatus;// Intent 中的 status，1 时显示轨迹记录

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // typeStatus stays 0 when the Intent has no status extra, so only an explicit 1 selects
        // trace mode.
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("status")) {
            typeStatus = getActivity().getIntent().getIntExtra("status", -1);
        }
        if (typeStatus == 1) {
            // Trace-mode setup: gpsManager is created here, so it is non-null only in this mode,
            // which is what onDestroy tests.
            gpsManager = new GPSManager(getActivity());
            RFIDApp.getInstance().getNfcSerialHelper().ConnectSerialPort();
            // Registers this fragment for GGA, GST and network callbacks from the serial helper;
            // onDestroy removes it again.
            RFIDApp.getInstance().getNfcSerialHelper().putGGAReceiver(this);
            // The differential network is started only when a CORS address is saved; otherwise
            // only the serial port is used.
            if (AppSetting.getAppSetting(getActivity()).CORS_IP.get().length() > 0) {
                // Passed by position: address, port as text, user ID, password, mount point.
                String[] params =
                        {
                                AppSetting.getAppSetting(getActivity()).CORS_IP.get(), "" + AppSetting.getAppSetting(getActivity()).CORS_PORT.get(),
                                AppSetting.getAppSetting(getActivity()).CORS_USER_ID.get(), AppSetting.getAppSetting(getActivity()).CORS_PWD.get(), AppSetting.getAppSetting(getActivity()).CORS_MOUNTPOINT.get()};
                RFIDApp.getInstance().getNfcSerialHelper().ConnectNet4Serial(params);
                Toast.makeText(getActivity(), "mNetWorkService开启", Toast.LENGTH_SHORT).show();
                Log.i("Cors", "mNetWorkService开启");
            }

        }
        // The view itself comes from the base class, driven by the ContentView annotation on this
        // class.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the one-second timer so it no longer writes to btnState after destruction.
        handler.removeCallbacks(runnable);
        // gpsManager exists only in trace mode, like the serial GGA receiver. No GPS or NMEA
        // listener is registered here, so those removals are for safety only.
        if (gpsManager != null) {
            RFIDApp.getInstance().getNfcSerialHelper().removeGGAReceiver(this);
            gpsManager.stopGPS();
            gpsManager.stopBeiDou();
            gpsManager.getLocationManager().removeGpsStatusListener(this);
            gpsManager.getLocationManager().removeUpdates(this);
            gpsManager.getLocationManager().removeNmeaListener(this);
        }
    }
    @Override
    public void appandChild(View view) {

        // Order matters: initView reads the Intent extras and creates acceptanceDetailsBeans, list
        // and wvH5, which the other two methods and their callbacks use.
        initView();
        initArea();
        initData();
    }

    /**
     * In trace mode, wires the start/stop button. Otherwise it hides the counting and start rows
     * and loads the stored acceptance details for acceptanceid.
     */
    private void initData() {
        if (typeStatus == 1) {
            // 轨迹记录
            rl_start.setVisibility(View.VISIBLE);
            btnState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label decides the action. "开始" starts a route; any other label, such as
                    // the timer's "结束" plus elapsed time, ends it.
                    if (((TextView) view).getText().toString().equals("开始")) {
                        JSONObject json = new JSONObject();
                        json.put("Patroler", AppSetting.getAppSetting(getActivity()).USERID.get(true));
                        // Start request posting the user as Patroler. Only code 1 counts as
                        // success, and the response message is kept as the route ID.
                        XUtil.PostJson("http://203.0.113.10/tree/patrolroute", json.toString(), new SmartCallBack<JsonResponse>() {
                            @Override
                            public void onSuccess(JsonResponse result) {
                                super.onSuccess(result);
                                if (result.getCode() == 1) {
                                    AppSetting.getAppSetting(getActivity()).ROUTEUSER.set(AppSetting.getAppSetting(getActivity()).USERID.get(true));
                                    // Start time in milliseconds; the timer runnable subtracts it
                                    // from the current time to show the elapsed time.
                                    AppSetting.getAppSetting(getActivity()).ROUTETIME.set(new Date().getTime());
                                    AppSetting.getAppSetting(getActivity()).ROUTEID.set(result.getMsg());
                                    // Starts the timer; the runnable keeps rescheduling itself
                                    // while ROUTEID is non-empty.
                                    handler.postDelayed(runnable, DELYED);
                                    RFIDApp.getInstance().startService(new Intent(getActivity(), InspectService.class));
                                    // Called directly here as well as from the page, so points are
                                    // recorded from the first fix after a successful start.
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
                    } else {

                        JSONObject json = new JSONObject();
                        json.put("ID", AppSetting.getAppSetting(getActivity()).ROUTEID.get());
                        // End request sent as a PUT with the stored route ID.
                        XUtil.PutJson("http://203.0.113.10/tree/patrolroute", json.toString(), new SmartCallBack<JsonResponse>() {
                            @Override
                            public void onSuccess(JsonResponse result) {
                                super.onSuccess(result);
                                AppSetting.getAppSetting(getActivity()).ROUTEUSER.set(-1);
                                AppSetting.getAppSetting(getActivity()).ROUTETIME.set(0L);
                                // An empty route ID makes the timer's next tick reset the label to
                                // "开始" and stop rescheduling.
                                AppSetting.getAppSetting(getActivity()).ROUTEID.set("");
                                RFIDApp.getInstance().stopService(new Intent(getActivity(), InspectService.class));
                                // Sends the trace as a JSON array of X/Y objects. The page's
                                // return value comes back as a string through the ValueCallback.
                                wvH5.evaluateJavascript("javascript:area(" + JSON.toJSONString(positons) + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        // Tracing stops before the points are saved and cleared,
                                        // so no new fix is appended between those steps.
                                        isTrace = false;
                                        // The LINESTRING built by point() is saved before positons
                                        // is cleared.
                                        AppSetting.getAppSetting(getActivity()).POSITIONS.set(point(positons));
                                        positons.clear();
                                        // A null result or the text "null" from the page adds
                                        // nothing to sumArea and shows no popup.
                                        if (value != null && !value.equals("null")) {
                                            tempArea = Double.parseDouble(value);
                                            // Areas from several traces add up; positons is
                                            // cleared after each trace, so each area is new.
                                            sumArea = sumArea + tempArea;

                                            // With design area 10000 and sumArea 600, the ratio is
                                            // 0.06, so about 0.9 (600 / mu) is shown unformatted.
                                            // At a ratio of 0.05 or less, a popup offers to walk
                                            // another route or keep the current total.
                                            if (sumArea / area > 0.05) {

                                                tvBeltArea.setText(sumArea / mu + "");
                                            } else {
                                                View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_note_area, null);
                                                final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

                                                TextView tvGo = (TextView) v.findViewById(R.id.tv_go);
                                                TextView tvNo = (TextView) v.findViewById(R.id.tv_no);

                                                // Dims the activity window to 0.4 alpha while the
                                                // popup is open; the dismiss listener restores it to
                                                // 1.
                                                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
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
                                                // "Go" repeats the start request exactly. sumArea is
                                                // not reset, so the next route's area is added on
                                                // top.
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
                                                                    RFIDApp.getInstance().startService(new Intent(getActivity(), InspectService.class));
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
                                                // "No" accepts the total so far, shows it, clears
                                                // the route settings and stops the inspect service.
                                                // Tracing was already switched off.
                                                tvNo.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        tvBeltArea.setText(sumArea / mu + "");
                                                        popupWindow.dismiss();
                                                        AppSetting.getAppSetting(getActivity()).ROUTEUSER.set(-1);
                                                        AppSetting.getAppSetting(getActivity()).ROUTETIME.set(0L);
                                                        AppSetting.getAppSetting(getActivity()).ROUTEID.set("");
                                                        RFIDApp.getInstance().stopService(new Intent(getActivity(), InspectService.class));
                                                    }

                                                });
                                                popupWindow.setContentView(v);
                                                popupWindow.setFocusable(true);
                                                popupWindow.setTouchable(true);
                                                popupWindow.setOutsideTouchable(true);
                                                // Shown centred over the map container;
                                                // setFocusable(true) lets the popup's own buttons
                                                // take input.
                                                popupWindow.showAtLocation(llH5, Gravity.CENTER, 0, 0);
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                // On failure the route settings are kept, so the timer keeps
                                // running and the label stays "结束".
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
            // 显示验收详情
            rl_count.setVisibility(View.GONE);
            rl_start.setVisibility(View.GONE);

            Map<String, String> maps = new HashMap<>();
            maps.put("acceptanceid", acceptanceid + "");
            XUtil.Get("http://203.0.113.10/tree/acceptancedetails", maps, new SmartCallBack<List<AcceptanceDetailsBean>>() {
                @Override
                public void onSuccess(List<AcceptanceDetailsBean> result) {
                    super.onSuccess(result);
                    // Cleared before refilling so a repeated load does not keep stale rows. Only
                    // the first record is read.
                    acceptanceDetailsBeans.clear();
                    if (result.size() > 0) {
                        acceptanceDetailsBeans.addAll(result);

                        // 验收状态为2或3
                        if (acceptanceDetailsBeans.get(0).getStatus() == 2 || acceptanceDetailsBeans.get(0).getStatus() == 3) {

                            if (acceptanceDetailsBeans.get(0).getGeom() != null && !acceptanceDetailsBeans.get(0).getGeom().equals("")) {
                                // Turns the stored WKT into the X/Y array that area() expects.
                                final String show = format(acceptanceDetailsBeans.get(0).getGeom().toString());
                                // The page gets two seconds to load before area() is called.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The page gets two seconds to load before area() is called.
                                        callH5("javascript:area(" + show + ")");
                                    }
                                }, 2000);

                            }
                            // The stored sample area is divided by mu; for example, 1333.3333334
                            // becomes "2.00".
                            tvBeltArea.setText("" + String.format("%.2f", acceptanceDetailsBeans.get(0).getSampleTapeArea() /mu));

                            tv_design_sum.setText(acceptanceDetailsBeans.get(0).getDesignNum() + "");
                            etRealNum.setFocusable(false);
                            etRealNum.setText(acceptanceDetailsBeans.get(0).getActualNum() + "");
                            etSumPoint.setFocusable(false);
                            etSumPoint.setText(acceptanceDetailsBeans.get(0).getLoftingNum() + "");
                            // Lofting count per displayed area unit; for example, 100 points over
                            // about 2 gives "50.00".
                            double density=(acceptanceDetailsBeans.get(0).getLoftingNum()+0.0)/(acceptanceDetailsBeans.get(0).getSampleTapeArea()/mu) ;
                            tv_density.setText(""+String.format("%.2f",density));
                            tvPassRate.setText(acceptanceDetailsBeans.get(0).getScore() + "");

                        } else if (acceptanceDetailsBeans.get(0).getStatus() == 4) {
                            tvBeltArea.setText("" + String.format("%.2f", acceptanceDetailsBeans.get(0).getSampleTapeArea()/mu));

                            tv_design_sum.setText(acceptanceDetailsBeans.get(0).getDesignNum() + "");

                            etRealNum.setText(acceptanceDetailsBeans.get(0).getActualNum() + "");
                            // As in the status 2/3 branch, SampleTapeArea is converted to mu, so the
                            // density is per mu.
                            double density=(acceptanceDetailsBeans.get(0).getLoftingNum()+0.0)/(acceptanceDetailsBeans.get(0).getSampleTapeArea()/mu) ;
                            tv_density.setText(""+String.format("%.2f",density));
                            etSumPoint.setText(acceptanceDetailsBeans.get(0).getLoftingNum() + "");

                            tvPassRate.setText(acceptanceDetailsBeans.get(0).getScore() + "");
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

    /**
     * Fetches plan rows for section and thinclass, then sums area and num. A non-positive sum or
     * an empty list shows a data error toast and finishes the activity. Otherwise it displays the
     * design area, count and density.
     */
    private void initArea() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        XUtil.Get("http://203.0.113.10/route/thinclassplans", maps, new SmartCallBack<JsonResponse<List<TreeTypeList>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeTypeList>> result) {
                super.onSuccess(result);
                list.clear();
                if (result.getContent().size() > 0) {
                    list.addAll(result.getContent());
                    // Two passes over the same list: the first adds each row's area, the second
                    // each row's count.
                    for (int i = 0; i < list.size(); i++) {
                        area = area + list.get(i).getArea();

                    }
                    for (int i = 0; i < list.size(); i++) {

                        num += list.get(i).getNum();

                    }
                    if (area <= 0) {
                        Toast.makeText(getActivity(), "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    if (num <= 0) {
                        Toast.makeText(getActivity(), "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    // Design area shown per mu; for example, 6666.666667 becomes "10.00".
                    tvDesignArea.setText(String.format("%.2f", area/mu) + "");

                    tv_design_sum.setText(num + "");
                    // Design density is the count per displayed area: 500 trees over 10.00 gives
                    // "50.00".
                    double per=(num+0.0)/(area/mu);
                    tv_design_density.setText(String.format("%.2f",per));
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

    /**
     * Read from the activity Intent in initView: acceptanceid keys the detail request, while
     * section and thinclass key the plan request.
     */
    private String section, acceptanceid;
    private String thinclass;

    /**
     * Reads the extras and creates the lists. It then builds the web view to fill llH5, exposes
     * this fragment to the page as "native" and loads the bundled map page.
     */
    private void initView() {
        if (getActivity().getIntent() != null) {
            section = getActivity().getIntent().getStringExtra("section");
            thinclass = getActivity().getIntent().getStringExtra("thinclass");
            acceptanceid = getActivity().getIntent().getStringExtra("acceptanceid");

        }
        acceptanceDetailsBeans = new ArrayList<>();

        list = new ArrayList<>();

        wvH5 = new X5ProgressWebView(getActivity());
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llH5.addView(wvH5, l);
        // Lets the page call the methods marked @JavascriptInterface: startLocationChange and
        // getHeader.
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);
        wvH5.loadUrl("file:///android_asset/html/navigationview3.html");
    }

    /**
     * Arguments are empty; both modes and all keys come from the host activity's Intent, not from
     * this Bundle.
     */
    public static AcceptanceDetailsHolesFragment newInstance() {
        Bundle args = new Bundle();
        AcceptanceDetailsHolesFragment fragment = new AcceptanceDetailsHolesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the page has reported a nonzero load status, it asks for today's trace of the
        // stored route. The range runs from 00:00:00 to 23:59:59.
        if (status != 0) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            // Calendar months start at 0, hence the +1. Parts are not zero-padded, so a
            // single-digit month or day is written with one digit.
            String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
            callH5("javascript:showTrace('" + AppSetting.getAppSetting(getActivity()).ROUTEID.get() + "','" + date + " 00:00:00','" + date + " 23:59:59')");
        }
    }

    /**
     * Runs JavaScript by loading a javascript: URL; unlike evaluateJavascript, this gives no
     * return value.
     */
    private void callH5(final String js) {
        Log.d("HTTP", js);
        wvH5.loadUrl(js);
    }

    @Override
    public void onUrlCallback(String url) {

    }

    @Override
    public void onLoadCallback(String url, int status) {
        // Stored for onResume, which draws the stored route only when this value is nonzero.
        this.status = status;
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
     * Gates OnReceivedGGA's appends. startLocationChange sets it, and the area() callback clears
     * it when a route ends.
     */
    private boolean isTrace = false;

    /**
     * Callable from the page through the "native" interface and directly after a successful start
     * request.
     */
    @JavascriptInterface
    public void startLocationChange() {
        isTrace = true;
    }

    /**
     * Reused by every getValue call, which overwrites its fields each time.
     */
    HolesDetailsBean holesDetailsBean = new HolesDetailsBean();

    /**
     * Rebuilds the result from the displayed text, so every field must hold a number; an empty or
     * non-numeric text makes valueOf throw NumberFormatException. The belt area is multiplied by
     * mu to undo the display conversion.
     */
    public HolesDetailsBean getValue() {
        holesDetailsBean.setDesignArea(area);
        holesDetailsBean.setDesignDensity(Double.valueOf(tv_design_density.getText().toString()));
        holesDetailsBean.setBeltArea(Double.valueOf(tvBeltArea.getText().toString()) * mu);
        holesDetailsBean.setDesignNum(Integer.valueOf(tv_design_sum.getText().toString()));
        holesDetailsBean.setRealNum(Integer.valueOf(etRealNum.getText().toString()));
        holesDetailsBean.setRealDensity(Double.valueOf(tv_density.getText().toString()));
        holesDetailsBean.setPointNum(Integer.valueOf(etSumPoint.getText().toString()));
        double point = Double.valueOf(etSumPoint.getText().toString());
        double designDensity = Double.valueOf(tv_design_density.getText().toString());
        double beltArea = Double.valueOf(tvBeltArea.getText().toString());
        // Pass rate is 100 minus the percentage deviation of the actual density from the design
        // density. For example, 55 points over belt area 1.00 with design density 50 gives a ratio
        // of 1.1, so 90.
        double per = 100 - Math.abs(1 - (point / beltArea / designDensity)) * 100;

        holesDetailsBean.setPassRate(per);

        return holesDetailsBean;
    }

    /**
     * Writes the points as WKT, X then Y, separated by a space. For example, two points give
     * "LINESTRING(120.5 30.25,120.6 30.3)", and an empty list gives "LINESTRING()".
     */
    public String point(List<XY> positions) {
        StringBuilder sb = new StringBuilder();
        sb.append("LINESTRING(");
        for (int i = 0; i < positions.size(); i++) {
            if (i != 0)
                sb.append(",");
            sb.append(positions.get(i).X + " " + positions.get(i).Y);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void OnReceivedGGA(GGAPosition ggaPosition) {
        // A fix is kept only while tracing and only when its latitude text is non-empty. The
        // message below is sent in every case, so the display keeps updating between routes.
        if (isTrace && ggaPosition.getLatitude() != null && ggaPosition.getLatitude().length() > 0) {
            positons.add(new XY(ggaPosition.getMLongitude(), ggaPosition.getMLatitude()));

        }
        mHandler.obtainMessage(100, -1, -1, ggaPosition).sendToTarget();

    }

    @Override
    public void OnReceivedGST(GGAPosition ggaPosition) {
        // GST data is forwarded as code 101, which the handler receives without further use.
        mHandler.obtainMessage(101, -1, -1, ggaPosition).sendToTarget();

    }

    @Override
    public void OnStateChange(int state) {

    }

    @Override
    public void OnNetWorkServiceCallBack(int what, int msg1, int msg2, Object obj) {
        // Network service codes are passed through unchanged, so what becomes msg.what; only code
        // 9 is handled.
        mHandler.obtainMessage(what, msg1, msg2, obj).sendToTarget();
    }

    @Override
    public void OnReceivedGGAAndGST(String info) {
        // Combined GGA/GST text is forwarded as code 102.
        mHandler.obtainMessage(102, 0, 0, info).sendToTarget();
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

    int realSum;

    /**
     * Returns -1 when the actual count is empty or numerically zero; otherwise it returns its
     * integer value. "0.0" gives -1, while a fraction such as "1.5" passes the Double check and
     * then fails in Integer.valueOf.
     */
    public int realSum() {
        if (etRealNum.getText().toString() == null || etRealNum.getText().toString().equals("") || Double.valueOf(etRealNum.getText().toString()) == 0) {
            realSum = -1;
        } else {
            realSum = Integer.valueOf(etRealNum.getText().toString());
        }
        return realSum;
    }

    int pointSum;

    /**
     * Same rule as realSum, applied to the lofting point count.
     */
    public int pointSum() {
        if (etSumPoint.getText().toString().equals("") || etSumPoint.getText() == null || Double.valueOf(etSumPoint.getText().toString()) == 0) {
            pointSum = -1;
        } else {
            pointSum = Integer.valueOf(etSumPoint.getText().toString());
        }
        return pointSum;
    }

    /**
     * Raw summed design area, not divided by mu.
     */
    public Double getDesignArea() {

        return area;
    }

    /**
     * Raw sumArea, not divided by mu. Only trace mode adds to it, so it stays 0 in detail mode.
     */
    public Double getBeltArea() {
        return sumArea;
    }

    /**
     * Bound to the btn_count click through the xUtils Event annotation. It checks in turn the
     * actual count, the point count and the belt area, and shows a toast for the first one that is
     * empty or zero.
     */
    @Event(R.id.btn_count)
    private void onCount(View view) {

        if (etRealNum.getText().toString() == null || etRealNum.getText().toString().equals("") || etRealNum.getText().toString().equals("0")) {
            Toast.makeText(getActivity(), "请输入实际数量", Toast.LENGTH_SHORT).show();

        } else if (etSumPoint.getText().toString() == null || etSumPoint.getText().toString().equals("") || etSumPoint.getText().toString().equals("0")) {
            Toast.makeText(getActivity(), "请输入放点数量", Toast.LENGTH_SHORT).show();
        } else if (tvBeltArea.getText().toString().equals("0.00") || tvBeltArea.getText().toString().equals("0") || Double.valueOf(tvBeltArea.getText().toString()) == 0) {
            Toast.makeText(getActivity(), "样带面积不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Design density read back from the displayed count and displayed design area, both
            // already in display units.
            double designMiDu = Double.valueOf(tv_design_sum.getText().toString()) / (Double.valueOf(tvDesignArea.getText().toString()));

            double midu = (Double.valueOf(etSumPoint.getText().toString()) / (Double.valueOf(tvBeltArea.getText().toString())));

            // Both bounds are exclusive. With a design density of 50, a sample density of 52
            // passes, with a ratio of 1.04, and gives a pass rate of "96.00".
            if (midu < 1.1 * designMiDu && midu > 0.9 * designMiDu) {
                double a = 100 - Math.abs(1 - (Double.valueOf(etSumPoint.getText().toString()) / Double.valueOf(tvBeltArea.getText().toString()) / (Double.valueOf(tv_design_sum.getText().toString()) / (Double.valueOf(tvDesignArea.getText().toString()))))) * 100;
                tv_density.setText("" + String.format("%.2f", midu));
                tvPassRate.setText("" + String.format("%.2f", a));
                // The formatted pass rate is posted on the default EventBus as a String event.
                EventBus.getDefault().post("" + String.format("%.2f", a));
            } else {
                Toast.makeText(getActivity(), "抽检密度不在合格范围内", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public String format(String wkt) {
        // Drops the first 11 characters, the length of "LINESTRING(", and the last character.
        // Pairs are split on commas, and each pair on a single space.
        String[] awkt = wkt.substring(11, wkt.length() - 1).split(",");
        String jsonStr = "[";
        for (int i = 0; i < awkt.length; i++) {
            String[] acoord = awkt[i].split(" ");
            double x = Double.parseDouble(acoord[0]);
            double y = Double.parseDouble(acoord[1]);
            if (i != 0) {
                jsonStr += ",";
            }
            // Keys use single quotes, and each number is rendered as a Java double: "LINESTRING(1
            // 2,3 4)" becomes [{'X':1.0,'Y':2.0},{'X':3.0,'Y':4.0}].
            jsonStr += "{'X':" + x + ",'Y':" + y + "}";
        }
        jsonStr += "]";
        return jsonStr;
    }


    /**
     * Drives the route timer and the two-second delayed area() call in detail mode. onDestroy
     * removes only the timer from it.
     */
    private Handler handler = new Handler();
    /**
     * Timer tick in milliseconds.
     */
    private int DELYED = 1000;
    /**
     * Milliseconds per day, hour, minute and second, used to split the elapsed time.
     */
    long nd = 1000 * 24 * 60 * 60;
    long nh = 1000 * 60 * 60;
    long nm = 1000 * 60;
    long ns = 1000;

    /**
     * While a route ID is stored, it shows the time elapsed since ROUTETIME and reschedules
     * itself; once the ID is empty, it resets the label and stops. Taking diff % nd drops whole
     * days, so hours wrap at 24. A diff of 3725000 ms shows 01:02:05.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (AppSetting.getAppSetting(getActivity()).ROUTEID.get().length() > 0) {
                try {

                    Date date = new Date();
                    // 获得两个时间的毫秒时间差异
                    long diff = date.getTime() - AppSetting.getAppSetting(getActivity()).ROUTETIME.get();
                    long hour = diff % nd / nh;
                    long min = diff % nd % nh / nm;
                    long sec = diff % nd % nh % nm / ns;
                    btnState.setText("结束\n" + String.format("%02d:%02d:%02d", hour, min, sec));
                    // Rescheduling is inside the try, so an exception in the tick stops the timer
                    // until the next start.
                    handler.postDelayed(this, DELYED);
                    System.out.println("do...");
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("exception...");
                }
            } else {
                btnState.setText("开始");
            }
        }
    };

    /**
     * Called by the page through the "native" interface. It returns a Gson JSON object of the
     * saved latitude, longitude, user ID and IMEI. SINGNINFO is the AES-encrypted user ID text.
     */
    @JavascriptInterface
    public String getHeader() {
        JsonObject header = new JsonObject();
        header.addProperty("LAT", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).LAT.get()));
        header.addProperty("LON", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).LON.get()));
        header.addProperty("USERID", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get()));
        header.addProperty("IMEI", AppSetting.getAppSetting(getActivity()).IMEI.get());
        header.addProperty("SINGNINFO", AESUtils.encrypt("" +
                String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get())));
        return header.toString();
    }
}
