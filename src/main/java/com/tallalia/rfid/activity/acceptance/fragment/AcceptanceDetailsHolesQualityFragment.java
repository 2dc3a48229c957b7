/*
 * Drives an acceptance screen for hole-digging quality, in one of two modes picked by the intent's
 * status extra. In live mode it connects a serial positioning receiver, and can also connect a
 * correction-data network when one is configured. Received fixes are shown on screen and, while
 * tracing is on, collected into a route that a web map page turns into a sample-belt area. In
 * review mode it loads a saved acceptance record and draws its stored geometry on the same page.
 * In both modes, qualified and unqualified counters keep a pass rate up to date, publish it on
 * EventBus and feed getValue.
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
import android.widget.ImageView;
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
import com.tallalia.rfid.activity.acceptance.entity.HolesQualityDetailsBean;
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
import org.xutils.view.annotation.ViewInject;

import rfid.tallalia.com.enriquebranches.GGAPosition;
import rfid.tallalia.com.enriquebranches.GGAReceiver;

/**
 * Implements the web-view callback, the platform GPS and location listeners, and GGAReceiver. Of
 * the platform listener methods, only onLoadCallback, the GGA/GST callbacks and the network
 * callback have bodies.
 */
@ContentView(R.layout.fragment_acceptance_details_holes_quality)
public class AcceptanceDetailsHolesQualityFragment extends BaseFragment implements X5ProgressWebView.OnWebViewCallback, GpsStatus.Listener, LocationListener, GpsStatus.NmeaListener, GGAReceiver {
    /**
     * Base for the three routes below; every request URL is HOST followed by one of them.
     */
    private static final String HOST = "http://203.0.113.10";
    private static final String ROUTE_AREA_XMLY = "/route/thinclassplans";
    private static final String ROUTEAPI = "/tree/patrolroute";
    private static final String ROUTELIST = "/tree/acceptancedetails";

    /**
     * Real planted count. It stays non-focusable until a route starts or stops in live mode;
     * realSum() and getValue() parse its text.
     */
    @ViewInject(R.id.et_real_sum)
    EditText etRealSum;
    @ViewInject(R.id.tv_two)
    TextView tvTwo;
    /**
     * Shows the qualified-hole counter, which is mirrored in etSumValue.
     */
    @ViewInject(R.id.et_sum)
    private TextView etSum;
    @ViewInject(R.id.tv_pass_rate)
    TextView tvPassRate;
    @ViewInject(R.id.tv_check_ok)
    TextView tvCheckOk;
    @ViewInject(R.id.tv_check_not_ok)
    TextView tvCheckNotOk;
    @ViewInject(R.id.img_add)
    private ImageView imgAdd;
    @ViewInject(R.id.img_delete)
    private ImageView imgDelete;

    @ViewInject(R.id.img_add_left)
    private ImageView imgAddLeft;
    @ViewInject(R.id.img_delete_left)
    private ImageView imgDeleteLeft;

    /**
     * Shows the unqualified-hole counter, which is mirrored in etSumValueLeft.
     */
    @ViewInject(R.id.et_sum_left)
    private TextView etSumLeft;

    @ViewInject(R.id.tv_design_sum)
    TextView tvDesignSum;
    @ViewInject(R.id.tv_belt_area)
    TextView tvBeltArea;
    /**
     * Serves as both the start/stop button and the elapsed-time display. The runnable rewrites its
     * text each second, and the click handler branches on that text.
     */
    @ViewInject(R.id.tv_state)
    TextView btnState;

    @ViewInject(R.id.llH5)
    private LinearLayout llH5;
    @ViewInject(R.id.sc)
    Switch sc;

    @ViewInject(R.id.rl_start)
    RelativeLayout rlStart;
    @ViewInject(R.id.ll_show_check)
    LinearLayout llShowCheck;
    @ViewInject(R.id.ll_do)
    LinearLayout llDo;

    @ViewInject(R.id.tv_seed)
    TextView tvSeed;
    @ViewInject(R.id.tv_status)
    TextView tvStatus;
    @ViewInject(R.id.tv_lat)
    TextView tvLat;
    @ViewInject(R.id.tv_lnt)
    TextView tvLnt;

    /**
     * Created only when typeStatus is 1, so onDestroy uses its non-null value to decide whether
     * serial and GPS teardown is needed.
     */
    private GPSManager gpsManager;

    private X5ProgressWebView wvH5;

    /**
     * Qualified count (right counter); etSumValueLeft below is the unqualified count. getValue
     * maps them to OkSum and NotOkSum respectively.
     */
    private int etSumValue;
    private int etSumValueLeft;

    private String acceptanceid;
    private String section;
    private String thinclass;
    private int treetype;
    /**
     * Last load status reported by the web view; onResume redraws the trace only when it is
     * non-zero.
     */
    private int status;
    /**
     * Read from the intent's status extra; 1 selects live mode, and any other value, including the
     * default 0 when the extra is absent, selects review mode.
     */
    private int typeStatus;

    List<AcceptanceDetailsBean> acceptanceDetailsBeans;

    /**
     * Order matters here. initView reads acceptanceid, section, thinclass and treetype from the
     * intent and creates acceptanceDetailsBeans, and both initArea and initData use those values.
     */
    @Override
    public void appandChild(View view) {
        initView();

        initArea();

        initData();
    }

    /**
     * A single instance that getValue overwrites and returns on each call, so every caller
     * receives the same object.
     */
    HolesQualityDetailsBean holesQualityDetailsBean = new HolesQualityDetailsBean();

    /**
     * Reads typeStatus before the view is built. In live mode it opens the serial port and
     * registers this fragment as the GGA receiver so that position callbacks start arriving.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("status")) {
            typeStatus = getActivity().getIntent().getIntExtra("status", -1);
        }

        if (typeStatus == 1) {
            gpsManager = new GPSManager(getActivity());
            RFIDApp.getInstance().getNfcSerialHelper().ConnectSerialPort();
            RFIDApp.getInstance().getNfcSerialHelper().putGGAReceiver(this);

            //初始化CorsNetWorkService
            if (AppSetting.getAppSetting(getActivity()).CORS_IP.get().length() > 0) {
                // The network connection is attempted only when a CORS IP is configured. The five
                // settings are passed in a fixed order: IP, port as text, user ID, password and
                // mount point.
                String strings[] = {
                        AppSetting.getAppSetting(getActivity()).CORS_IP.get(),
                        "" + AppSetting.getAppSetting(getActivity()).CORS_PORT.get(),
                        AppSetting.getAppSetting(getActivity()).CORS_USER_ID.get(),
                        AppSetting.getAppSetting(getActivity()).CORS_PWD.get(),
                        AppSetting.getAppSetting(getActivity()).CORS_MOUNTPOINT.get()};
                RFIDApp.getInstance().getNfcSerialHelper().ConnectNet4Serial(strings);

                Toast.makeText(getActivity(), "mNetWorkService开启", Toast.LENGTH_SHORT).show();
                Log.i("Cors", "mNetWorkService开启");
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the elapsed-time runnable so that it does not keep reposting itself after the
        // fragment is gone.
        handler.removeCallbacks(runnable);
        // Serial and GPS teardown runs only in live mode, the only mode in which gpsManager is
        // created.
        if (gpsManager != null) {
            RFIDApp.getInstance().getNfcSerialHelper().removeGGAReceiver(this);
            gpsManager.stopGPS();
            gpsManager.stopBeiDou();
            gpsManager.getLocationManager().removeGpsStatusListener(this);
            gpsManager.getLocationManager().removeUpdates(this);
            gpsManager.getLocationManager().removeNmeaListener(this);
        }
    }

    /**
     * Design data for the current section, thin class and tree type. Only element 0 is used, both
     * for its area and for its design count.
     */
    List<TreeTypeList> list = new ArrayList<>();
    //面积m
    private double area;
    /**
     * Accumulated area, in square metres, of every route finished in this session. tempArea holds
     * only the most recent route's area.
     */
    private double sumArea = 0;
    private double tempArea;
    private double tempDesignArea;
    //平方单位转化为亩
    private double meterTomu = 0;
    /**
     * Square metres per mu. For example, a sumArea of 1333.33 divided by mu gives about 2.0 for
     * the belt-area label.
     */
    private double mu = 666.6666667;

    /**
     * Fetches the design plan for the section, thin class and tree type. An empty result, a
     * non-positive area, a non-positive design count or a request error each show a toast and
     * finish the host activity. Otherwise the design count is written to tvDesignSum.
     */
    private void initArea() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("treetype", "" + treetype);
        XUtil.Get(HOST + ROUTE_AREA_XMLY, maps, new SmartCallBack<JsonResponse<List<TreeTypeList>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeTypeList>> result) {
                super.onSuccess(result);
                list.clear();
                // Each check reads list.get(0), so this size check must come before the other two.
                if (result.getContent().size() > 0) {
                    list.addAll(result.getContent());
                    area = list.get(0).getArea();
                    if (area <= 0) {
                        Toast.makeText(getActivity(), "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }

                    if (list.get(0).getNum() <= 0) {
                        Toast.makeText(getActivity(), "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    tvDesignSum.setText(list.get(0).getNum() + "");
                } else {
                    Toast.makeText(getActivity(), "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Toast.makeText(getActivity(), "获取设计数据失败", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Messages are posted here from the receiver callbacks, so all view updates run on the thread
     * that created this handler. What 100 carries a GGA fix, 101 a GST fix, 102 a JSON string, and
     * 9 a network-service event.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            String text = "正在接收差分数据,字节数:";
            switch (msg.what) {
                // Shows satellite count, fix quality, latitude and longitude, then moves the map
                // marker.
                case 100: {
                    GGAPosition firstPosition = (GGAPosition) msg.obj;
                    tvSeed.setText(firstPosition.getCounts());
                    tvStatus.setText(firstPosition.getQuality());
                    tvLat.setText("" + firstPosition.getMLatitude());
                    tvLnt.setText("" + firstPosition.getMLongitude());

                    // The page's locationChanged takes longitude first and latitude second, which
                    // is the reverse of the on-screen order.
                    callH5("javascript:locationChanged(" + firstPosition.getMLongitude() + "," + firstPosition.getMLatitude() + ",'',true)");

                    break;
                }
                case 101:
                    GGAPosition ggaPosition = (GGAPosition) msg.obj;
                    break;
                case 102: {
                    String json = (String) msg.obj;
                    break;
                }
                // A network-service event. An arg1 of 4 is ignored; any other value logs the byte
                // count from arg2.
                case 9:
                    switch (msg.arg1) {
                        case 4:
                            break;
                        default:
                            Log.d("gps", text + msg.arg2);
                    }
                    break;
            }
        }
    };

    /**
     * Sets up the screen for its mode, then wires the four counter buttons. The counter listeners
     * are attached in both modes.
     */
    private void initData() {

        // Live controls appear only in live mode and only when the stored duty is not the one
        // excluded role; every other case falls through to review mode.
        if (typeStatus == 1 && !AppSetting.getAppSetting(getActivity()).DUTY.get().equals("施工整改人")) {
            rlStart.setVisibility(View.VISIBLE);
            llDo.setVisibility(View.VISIBLE);
            llShowCheck.setVisibility(View.GONE);

            btnState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares against the same label the runnable writes when no route ID is
                    // stored, so this branch starts a route and the else branch ends it.
                    if (((TextView) view).getText().toString().equals("开始")) {
                        etRealSum.setFocusable(true);
                        etRealSum.setCursorVisible(true);
                        etRealSum.setFocusableInTouchMode(true);

                        JSONObject json = new JSONObject();
                        json.put("Patroler", AppSetting.getAppSetting(getActivity()).USERID.get(true));
                        XUtil.PostJson(HOST + ROUTEAPI, json.toString(), new SmartCallBack<JsonResponse>() {
                            @Override
                            public void onSuccess(JsonResponse result) {
                                super.onSuccess(result);
                                // On code 1, the server's msg is the new route ID. The ID, the
                                // user and the start time are stored before the timer starts,
                                // because the runnable reads ROUTEID and ROUTETIME on every tick.
                                if (result.getCode() == 1) {
                                    AppSetting.getAppSetting(getActivity()).ROUTEUSER.set(AppSetting.getAppSetting(getActivity()).USERID.get(true));
                                    AppSetting.getAppSetting(getActivity()).ROUTETIME.set(new Date().getTime());
                                    AppSetting.getAppSetting(getActivity()).ROUTEID.set(result.getMsg());

                                    // The first tick runs after DELYED ms and keeps rescheduling
                                    // itself for as long as ROUTEID is non-empty.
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
                    } else {
                        // Ends the route with a PUT of the stored ID. On success it clears
                        // ROUTEUSER, ROUTETIME and ROUTEID, which makes the runnable's next tick
                        // restore the start label and stop rescheduling.
                        JSONObject json = new JSONObject();
                        json.put("ID", AppSetting.getAppSetting(getActivity()).ROUTEID.get());
                        XUtil.PutJson(HOST + ROUTEAPI, json.toString(), new SmartCallBack<JsonResponse>() {
                            @Override
                            public void onSuccess(JsonResponse result) {
                                super.onSuccess(result);
                                AppSetting.getAppSetting(getActivity()).ROUTEUSER.set(-1);
                                AppSetting.getAppSetting(getActivity()).ROUTETIME.set(Long.valueOf(0));
                                AppSetting.getAppSetting(getActivity()).ROUTEID.set("");
                                RFIDApp.getInstance().stopService(new Intent(getActivity(), InspectService.class));
                                // Sends the collected points to the page's area() function, whose
                                // return value arrives in the callback as a string holding the
                                // enclosed area in square metres.
                                wvH5.evaluateJavascript("javascript:area(" + JSON.toJSONString(positons) + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        // Tracing stops before the points are saved and cleared,
                                        // so late GGA callbacks do not add to the list that is
                                        // being stored.
                                        isTrace = false;
                                        // Persists the route as LINESTRING text through point(),
                                        // then empties the list for the next route.
                                        AppSetting.getAppSetting(getActivity()).POSITIONS.set(point(positons));
                                        positons.clear();
                                        etRealSum.setFocusable(true);
                                        etRealSum.setCursorVisible(true);
                                        etRealSum.setFocusableInTouchMode(true);
                                        // A missing or "null" result leaves sumArea unchanged and
                                        // shows no popup.
                                        if (s != null && !s.equals("null")) {
                                            tempArea = Double.valueOf(s);
                                            sumArea = sumArea + tempArea;
                                            //提交保存,提示
                                            if ((Double.valueOf(etSumValue) + Double.valueOf(etSumValueLeft)) / list.get(0).getNum() > 0.05) {
                                                // Reached when checked holes exceed 5% of the design
                                                // count, computed in floating point. For example, 8
                                                // qualified plus 3 unqualified against a design
                                                // count of 200 gives 11/200 = 0.055, so sampling is
                                                // complete and the area is shown in mu without a
                                                // popup.
                                                Toast.makeText(getActivity(), "抽检数量已达标", Toast.LENGTH_LONG).show();
                                                tvBeltArea.setText(sumArea / mu + "");
                                                return;
                                            }
                                            View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_note_sum, null);
                                            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                                            TextView tvGo = v.findViewById(R.id.tv_go);
                                            TextView tvNo = v.findViewById(R.id.tv_no);

                                            // Dims the activity window to 40% opacity while the
                                            // popup is open; the dismiss listener restores full
                                            // opacity.
                                            final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                            lp.alpha = 0.4f;
                                            getActivity().getWindow().setAttributes(lp);

                                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {
                                                    //这里修改透明度
                                                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                                    lp.alpha = 1f;
                                                    getActivity().getWindow().setAttributes(lp);
                                                }
                                            });

                                            // Starts another route with the same POST-and-store
                                            // sequence as the start branch, so a further belt can
                                            // add to sumArea.
                                            tvGo.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    popupWindow.dismiss();
                                                    Log.d("111", "onClick: " + positons);

                                                    JSONObject json = new JSONObject();
                                                    json.put("Patroler", AppSetting.getAppSetting(getActivity()).USERID.get(true));
                                                    XUtil.PostJson(HOST + ROUTEAPI, json.toString(), new SmartCallBack<JsonResponse>() {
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

                                            // Finishes sampling: shows the accumulated area in mu
                                            // and clears the stored route fields again.
                                            tvNo.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    popupWindow.dismiss();
                                                    tvBeltArea.setText(sumArea / mu + "");
                                                    AppSetting.getAppSetting(getActivity()).ROUTEUSER.set(-1);
                                                    AppSetting.getAppSetting(getActivity()).ROUTETIME.set(Long.valueOf(0));
                                                    AppSetting.getAppSetting(getActivity()).ROUTEID.set("");
                                                    RFIDApp.getInstance().stopService(new Intent(getActivity(), InspectService.class));
                                                }
                                            });

                                            // The content view is set here, after the click
                                            // listeners have been attached to its children, and
                                            // just before the popup is shown centred over the map
                                            // container.
                                            popupWindow.setContentView(v);
                                            popupWindow.setFocusable(true);
                                            popupWindow.setTouchable(true);
                                            popupWindow.setOutsideTouchable(true);
                                            popupWindow.showAtLocation(llH5, Gravity.CENTER, 0, 0);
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
            // Review mode: the start controls are hidden and the saved result for this acceptance
            // and tree type is loaded instead.
            rlStart.setVisibility(View.GONE);
            llShowCheck.setVisibility(View.VISIBLE);
            llDo.setVisibility(View.GONE);

            Map<String, String> maps = new HashMap<>();
            maps.put("acceptanceid", acceptanceid + "");
            maps.put("treetype", treetype + "");
            // Only the first record of the response is displayed; an empty list leaves the labels
            // untouched.
            XUtil.Get(HOST + ROUTELIST, maps, new SmartCallBack<List<AcceptanceDetailsBean>>() {
                @Override
                public void onSuccess(List<AcceptanceDetailsBean> result) {
                    super.onSuccess(result);
                    acceptanceDetailsBeans.clear();
                    if (result.size() > 0) {
                        acceptanceDetailsBeans.addAll(result);
                        tvDesignSum.setText(acceptanceDetailsBeans.get(0).getDesignNum() + "");

                        etRealSum.setFocusable(false);
                        etRealSum.setText(acceptanceDetailsBeans.get(0).getActualNum() + "");

                        // The stored sample-belt area is in square metres; dividing by mu and
                        // formatting to two decimals shows it in mu, so 1333.33 appears as "2.00".
                        tvBeltArea.setText("" + String.format("%.2f", acceptanceDetailsBeans.get(0).getSampleTapeArea() / mu));
                        tvCheckOk.setText("" + acceptanceDetailsBeans.get(0).getDigHoleQualifiedNum());
                        tvCheckNotOk.setText("" + acceptanceDetailsBeans.get(0).getDigHoleUnQualifiedNum());

                        // Only a non-empty geometry is converted by format() and drawn on the map.
                        if (acceptanceDetailsBeans.get(0).getGeom() != null && !acceptanceDetailsBeans.get(0).getGeom().equals("")) {
                            final String show = format(acceptanceDetailsBeans.get(0).getGeom().toString());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The page gets two seconds to load before area() is called.
                                    callH5("javascript:area(" + show + ")");
                                }
                            }, 2000);
                        }

                        int hqn = acceptanceDetailsBeans.get(0).getDigHoleQualifiedNum();
                        int huqn = acceptanceDetailsBeans.get(0).getDigHoleUnQualifiedNum();

                        // The server's score is shown only when at least one hole was checked;
                        // otherwise a toast reports the zero denominator.
                        if (hqn + huqn != 0) {
                            tvPassRate.setText("" + acceptanceDetailsBeans.get(0).getScore());
                        } else {
                            Toast.makeText(getActivity(), "数据出问题了,分母为零了", Toast.LENGTH_SHORT).show();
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

        // Each counter listener re-reads its label before changing it, so the label text is the
        // source of truth. It then recomputes the pass rate and posts it on EventBus as a string.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the label to hold integer text; Integer.valueOf throws
                // NumberFormatException otherwise.
                etSumValue = Integer.valueOf(etSum.getText().toString());
                etSumValue += 1;
                etSum.setText(String.valueOf(etSumValue));

                if (etSumValue == 0) {
                    tvPassRate.setText("0");
                    EventBus.getDefault().post("0");
                } else if (etSumValue + etSumValueLeft != 0) {
                    // For example, 3 qualified and 1 unqualified gives result(1, 3) = 75.0.
                    tvPassRate.setText("" + result(etSumValueLeft, etSumValue));
                    EventBus.getDefault().post("" + result(etSumValueLeft, etSumValue));
                } else {
                    tvPassRate.setText("0");
                    EventBus.getDefault().post("0");
                }
            }
        });

        // The counter never goes below zero; at zero the label is reset to "0" and the pass rate
        // posted is 0.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSumValue = Integer.valueOf(etSum.getText().toString());
                if (etSumValue > 0) {
                    etSumValue -= 1;
                    etSum.setText(String.valueOf(etSumValue));

                    if (etSumValue + etSumValueLeft != 0) {
                        tvPassRate.setText("" + result(etSumValueLeft, etSumValue));
                        EventBus.getDefault().post("" + result(etSumValueLeft, etSumValue));
                    } else {
                        tvPassRate.setText("0");
                        EventBus.getDefault().post("0");
                    }
                } else {
                    etSum.setText("0");
                    tvPassRate.setText("0");
                    EventBus.getDefault().post("0");
                }
            }
        });

        // Incrementing the unqualified count lowers the rate. For example, going from 3 and 1 to 3
        // and 2 gives 3/5*100 = 60.0.
        imgAddLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSumValueLeft = Integer.valueOf(etSumLeft.getText().toString());
                etSumValueLeft += 1;
                etSumLeft.setText(String.valueOf(etSumValueLeft));

                if (etSumValue + etSumValueLeft != 0) {
                    tvPassRate.setText("" + result(etSumValueLeft, etSumValue));
                    EventBus.getDefault().post("" + result(etSumValueLeft, etSumValue));
                } else {
                    tvPassRate.setText("0");
                    EventBus.getDefault().post("0");
                }

            }
        });

        // Decrements before checking the value, so stepping down from 1 lands in the else branch
        // with a count of 0.
        imgDeleteLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                etSumValueLeft = Integer.valueOf(etSumLeft.getText().toString());
                etSumValueLeft -= 1;

                if (etSumValueLeft > 0) {
                    etSumLeft.setText(String.valueOf(etSumValueLeft));

                    if (etSumValue + etSumValueLeft != 0) {
                        tvPassRate.setText("" + result(etSumValueLeft, etSumValue));
                        EventBus.getDefault().post("" + result(etSumValueLeft, etSumValue));
                    } else {
                        tvPassRate.setText("0");
                        EventBus.getDefault().post("0");
                    }
                } else {
                    // With no unqualified holes, the pass rate is 100 if any qualified hole
                    // exists, and 0 otherwise.
                    etSumValueLeft = 0;
                    etSumLeft.setText("0");
                    if (etSumValue > 0) {
                        tvPassRate.setText("100");
                        EventBus.getDefault().post("100");
                    } else {
                        tvPassRate.setText("0");
                        EventBus.getDefault().post("0");
                    }
                }
            }
        });
    }

    /**
     * Returns b as a percentage of a+b, where a is the unqualified and b the qualified count. When
     * a+b is 0 the result is NaN, which every caller here avoids by checking the sum first.
     */
    public double result(double a, double b) {
        return (b / (a + b) * 100);
    }


    /**
     * Once the page has reported a non-zero load status, this redraws today's trace for the stored
     * route, bounded by the start and end of the current day.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (status != 0) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            // The month is made 1-based with +1, and no field is zero-padded.
            String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
            callH5("javascript:showTrace('" + AppSetting.getAppSetting(getActivity()).ROUTEID.get() + "','" + date + " 00:00:00','" + date + " 23:59:59')");
        }
    }

    /**
     * Reads the identifiers from the host activity's intent and creates the details list. It then
     * adds a full-size web view to llH5, exposes this fragment to page scripts as "native", and
     * loads the bundled map page.
     */
    private void initView() {
        etRealSum.setFocusable(false);

        if (getActivity().getIntent() != null) {
            acceptanceid = getActivity().getIntent().getStringExtra("acceptanceid");
            section = getActivity().getIntent().getStringExtra("section");
            thinclass = getActivity().getIntent().getStringExtra("thinclass");
            // If the extra is absent, treetype keeps the field default of 0 rather than -1.
            if (getActivity().getIntent().hasExtra("treetype")) {
                treetype = getActivity().getIntent().getIntExtra("treetype", -1);
            }
        }

        acceptanceDetailsBeans = new ArrayList<>();

        wvH5 = new X5ProgressWebView(getActivity());
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llH5.addView(wvH5, l);
        // Makes the @JavascriptInterface methods, startLocationChange and getHeader, callable from
        // the page through the "native" object.
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);
        wvH5.loadUrl("file:///android_asset/html/navigationview3.html");
    }

    /**
     * The argument bundle stays empty; all of the fragment's inputs come from the activity intent.
     */
    public static AcceptanceDetailsHolesQualityFragment newInstance() {
        Bundle args = new Bundle();
        AcceptanceDetailsHolesQualityFragment fragment = new AcceptanceDetailsHolesQualityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs script in the page by loading a javascript: URL, and logs it under the HTTP tag.
     */
    private void callH5(String js) {
        Log.d("HTTP", js);
        wvH5.loadUrl(js);
    }

    @Override
    public void onUrlCallback(String url) {

    }

    /**
     * Stores the status for onResume's showTrace check.
     */
    @Override
    public void onLoadCallback(String url, int status) {
        this.status = status;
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

    /**
     * Called for each GGA fix from the serial helper. The fix is always forwarded to mHandler as
     * what 100.
     */
    @Override
    public void OnReceivedGGA(GGAPosition ggaPosition) {
        // Points are collected only while a route is being traced and only when the fix carries
        // latitude text. Each point is stored as longitude X and latitude Y.
        if (isTrace && ggaPosition.getLatitude() != null && ggaPosition.getLatitude().length() > 0) {
            positons.add(new XY(ggaPosition.getMLongitude(), ggaPosition.getMLatitude()));
        }

        mHandler.obtainMessage(100, -1, -1, ggaPosition).sendToTarget();
    }

    @Override
    public void OnReceivedGST(GGAPosition ggaPosition) {
        mHandler.obtainMessage(101, -1, -1, ggaPosition).sendToTarget();
    }

    @Override
    public void OnStateChange(int state) {

    }

    /**
     * Forwards network-service events unchanged, so their what codes, such as 9, reach mHandler
     * directly.
     */
    @Override
    public void OnNetWorkServiceCallBack(int what, int msg1, int msg2, Object obj) {
        mHandler.obtainMessage(what, msg1, msg2, obj).sendToTarget();
    }

    @Override
    public void OnReceivedGGAAndGST(String json) {
        mHandler.obtainMessage(102, 0, 0, json).sendToTarget();
    }

    int realSum;

    /**
     * Returns the parsed real count, or -1 when the field is empty. The value is also cached in
     * the realSum field.
     */
    public int realSum() {
        if (etRealSum.getText().toString() != null && !etRealSum.getText().toString().equals("")) {
            realSum = Integer.valueOf(etRealSum.getText().toString());
        } else {
            realSum = -1;
        }
        return realSum;
    }

    private Handler handler = new Handler();
    /**
     * Tick interval of the elapsed-time runnable, in milliseconds.
     */
    private int DELYED = 1000;
    long dayMillis = 24 * 60 * 60 * 1000l;
    long hourMillis = 60 * 60 * 1000;
    long minuteMillis = 60 * 1000;
    long secondMillis = 1000;

    /**
     * While a route ID is stored, shows the time elapsed since ROUTETIME as HH:MM:SS and reposts
     * itself every DELYED ms. With no route ID it restores the start label and stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (AppSetting.getAppSetting(getActivity()).ROUTEID.get().length() > 0) {
                try {
                    Date date = new Date();
                    long diff = date.getTime() - AppSetting.getAppSetting(getActivity()).ROUTETIME.get();

                    // Remainders wrap the display every 24 hours. For example, a diff of 3,725,000
                    // ms gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
                    long hours = diff % dayMillis / hourMillis;
                    long minuties = diff % dayMillis % hourMillis / minuteMillis;
                    long seconds = diff % dayMillis % hourMillis % minuteMillis / secondMillis;

                    btnState.setText("结束\n" + String.format("%02d:%02d:%02d", hours, minuties, seconds));

                    // Rescheduling happens inside the try block, so an exception stops the timer.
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
     * Set by startLocationChange and cleared when a route ends; OnReceivedGGA collects points only
     * while it is true.
     */
    private boolean isTrace = false;

    /**
     * Called both natively, after a route starts successfully, and from page script through the
     * "native" interface.
     */
    @JavascriptInterface
    public void startLocationChange() {
        isTrace = true;
    }

    /**
     * Snapshots the screen into the shared bean. The area, design and real count labels must hold
     * numeric text, because valueOf throws otherwise.
     */
    public HolesQualityDetailsBean getValue() {
        // The label shows mu, so multiplying by mu turns it back into square metres.
        holesQualityDetailsBean.setBeltArea(Double.valueOf(tvBeltArea.getText().toString()) * mu);
        holesQualityDetailsBean.setDesignSum(Integer.valueOf(tvDesignSum.getText().toString()));
        holesQualityDetailsBean.setRealSum(Integer.valueOf(etRealSum.getText().toString()));

        holesQualityDetailsBean.setNotOkSum(etSumValueLeft);
        holesQualityDetailsBean.setOkSum(etSumValue);
        holesQualityDetailsBean.setCheckSum(etSumValue + etSumValueLeft);
        holesQualityDetailsBean.setDigHoleQualifiedNum(etSumValue);
        holesQualityDetailsBean.setDigHoleUnQualifiedNum(etSumValueLeft);
        // Guards against a zero total. For example, 3 qualified and 1 unqualified gives 3/4*100 =
        // 75.0.
        double per = etSumValue + etSumValueLeft == 0 ? 0 : (0.0 + etSumValue) / (etSumValue + etSumValueLeft) * 100;
        holesQualityDetailsBean.setPassRate(per);
        return holesQualityDetailsBean;
    }

    /**
     * Turns WKT text into the JSON-like array the page's area() expects. It drops the first 11
     * characters, which match the "LINESTRING(" prefix that point() writes, and the closing
     * parenthesis. For example, "LINESTRING(1 2,3 4)" becomes
     * [{'X':1.0,'Y':2.0},{'X':3.0,'Y':4.0}].
     */
    public String format(String wkt) {
        //截取,分割
        String[] awkt = wkt.substring(11, wkt.length() - 1).split(",");
        String jsonStr = "[";
        for (int i = 0; i < awkt.length; i++) {
            // Each vertex must be exactly "x y" separated by one space; extra spaces shift the
            // indexes and break the parse.
            String[] acoord = awkt[i].split(" ");
            double x = Double.parseDouble(acoord[0]);
            double y = Double.parseDouble(acoord[1]);

            if (i != 0) jsonStr += ",";
            jsonStr += "{'X':" + x + "" + ",'Y':" + y + "}";
        }
        jsonStr += "]";

        return jsonStr;
    }

    /**
     * Points for the route being traced, filled by OnReceivedGGA and cleared after the route is
     * saved.
     */
    public List<XY> positons = new ArrayList<>();

    /**
     * A longitude/latitude pair. Its public fields X and Y give the key names used when the list
     * is serialized for area().
     */
    public static class XY implements Serializable {
        public XY() {

        }

        public XY(double x, double y) {
            X = x;
            Y = y;
        }

        public double X;
        public double Y;
    }

    /**
     * Builds WKT from the points in order. For example, two points give "LINESTRING(1.0 2.0,3.0
     * 4.0)", and an empty list gives "LINESTRING()".
     */
    public String point(List<XY> poitions) {
        StringBuilder sb = new StringBuilder();
        sb.append("LINESTRING(");

        for (int i = 0; i < poitions.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(poitions.get(i).X + " " + poitions.get(i).Y);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Called from page script. It returns stored latitude, longitude, user ID and IMEI as a JSON
     * object, plus SINGNINFO, which holds the user ID encrypted with AESUtils.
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
}
