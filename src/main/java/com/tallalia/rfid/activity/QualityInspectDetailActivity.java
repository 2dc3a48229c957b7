/*
 * Runs a patrol inspection screen made of an embedded web map page, a native header, a start/end
 * button and a bar of four record buttons. With an "id" extra it only draws that route's trace.
 * Otherwise it starts or ends the user's own patrol through server calls and keeps the route id,
 * start time and user in AppSetting. While a route id is stored, a one-second runnable shows the
 * elapsed time on the button. Native code runs page functions through callH5, the page calls back
 * through the "native" bridge, and AMap location fixes are passed to the page.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.service.InspectService;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.DialogHelper;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_quality_inspect_detail)
public class QualityInspectDetailActivity extends AppCompatBaseActivity implements X5ProgressWebView.OnWebViewCallback,AMapLocationListener {
    @ViewInject(R.id.iv_cv_img_activity)
    ImageView iv_cv_img_activity;

    @ViewInject(R.id.tv_time)
    TextView tv_time;

    @ViewInject(R.id.tv_name)
    TextView tv_name;

    @ViewInject(R.id.tv_distance)
    TextView tv_distance;


    @ViewInject(R.id.ll_tabbar)
    LinearLayout ll_tabbar;

    @ViewInject(R.id.btn_inspect)
    Button btn_inspect;

    @ViewInject(R.id.btn_tjjl)
    Button btn_tjjl;

    @ViewInject(R.id.btn_aqyh)
    Button btn_aqyh;

    @ViewInject(R.id.btn_zlqx)
    Button btn_zlqx;

    @ViewInject(R.id.btn_bwmsg)
    Button btn_bwmsg;

    /**
     * Page titles handed to H5Activity; indexes 0 to 3 match the tjjl, aqyh, zlqx and bwmsg
     * buttons in onAction.
     */
    private static final String[] mTitles = {"添加记录", "安全隐患", "质量缺陷", "不文明施工"};


    private X5ProgressWebView wvH5;
    private DialogHelper dialogHelper;
    /**
     * Last load status from onLoadCallback; it starts at 0, so onResume draws no trace before the
     * page has reported a load.
     */
    private int status;
    @ViewInject(R.id.llH5)
    private LinearLayout llH5;

    private Handler handler = new Handler();
    private int DELYED = 1000;
    /**
     * Milliseconds per day, hour, minute and second, used to split the elapsed patrol time.
     */
    long nd = 1000 * 24 * 60 * 60;
    long nh = 1000 * 60 * 60;
    long nm = 1000 * 60;
    long ns = 1000;

    public AMapLocationClient locationClient = null;
    /**
     * One-shot flag: when set, the next successful fix is also sent to locationCallBack and the
     * flag is cleared.
     */
    private boolean isOnce = false;
    /**
     * While true, each fix is passed to the page; when false, the next fix tears the location
     * client down.
     */
    private boolean isTrace = false;

    /**
     * Reschedules itself every second while a route id is stored; once the id is empty it resets
     * the label and stops posting, so ending a patrol also stops the timer.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.get().length()>0) {
                try {
                    Date nowTime = new Date();
                    long diff = nowTime.getTime() - AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTETIME.get();
                    // Whole days are dropped by the modulo, so the clock wraps after 24 hours; for
                    // example, diff 3,723,000 ms gives 1 h, 2 min and 3 s, shown as "01:02:03".
                    long hour = diff % nd / nh;
                    long min = diff % nd % nh / nm;
                    long sec = diff % nd % nh % nm / ns;
                    btn_inspect.setText("结束巡检\n" + String.format("%02d:%02d:%02d", hour, min, sec));
                    handler.postDelayed(this, DELYED);
                    System.out.println("do...");
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("exception...");
                }
            }else{
                btn_inspect.setText("开始巡检");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The web view is built in code and added to llH5, filling the container; the bridge is
        // registered under "native" before the page loads so its scripts can call back.
        wvH5 = new X5ProgressWebView(this);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llH5.addView(wvH5, l);
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);
        //默认隐藏
        ll_tabbar.setVisibility(View.GONE);
        // An "id" extra means the screen only shows that route's trace, so the tab bar and the
        // start/end button are hidden and the name comes from the intent.
        if (getIntent().hasExtra("id")) {
            ll_tabbar.setVisibility(View.GONE);
            btn_inspect.setVisibility(View.GONE);
            tv_name.setText(getIntent().getStringExtra("name"));
        } else {
            tv_time.setVisibility(View.GONE);
            tv_name.setText(AppSetting.getAppSetting(QualityInspectDetailActivity.this).USER_NAME.get());
            tv_distance.setVisibility(View.GONE);
            // If a patrol is already running from an earlier session, restart the timer and show
            // the record buttons.
            if (AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.get().length()>0) {
                handler.postDelayed(runnable, DELYED);
                ll_tabbar.setVisibility(View.VISIBLE);
            } else {
                btn_inspect.setText("开始巡检");
            }

        }
        wvH5.loadUrl("file:///android_asset/html/navigationview.html");

        dialogHelper = new DialogHelper(this);
        Drawable drawable1 = getResources().getDrawable(R.mipmap.menu_inspect_tjjl_disable);
        // setCompoundDrawables uses the bounds exactly as set, so without them the icons would not
        // be drawn at a usable size.
        drawable1.setBounds(0, -2, 50, 50);
        btn_tjjl.setCompoundDrawables(null, drawable1, null, null);
        Drawable drawable2 = getResources().getDrawable(R.mipmap.menu_inspect_aqyh_disable);
        drawable2.setBounds(0, -2, 50, 50);
        btn_aqyh.setCompoundDrawables(null, drawable2, null, null);
        Drawable drawable3 = getResources().getDrawable(R.mipmap.menu_inspect_zlqx_disable);
        drawable3.setBounds(0, -2, 50, 50);
        btn_zlqx.setCompoundDrawables(null, drawable3, null, null);
        Drawable drawable4 = getResources().getDrawable(R.mipmap.menu_inspect_bwmsg_disable);
        drawable4.setBounds(0, -2, 50, 50);
        btn_bwmsg.setCompoundDrawables(null, drawable4, null, null);


        AppSetting.getAppSetting(this);
        // Picks the avatar by role; for any role other than 0 to 3 the image view keeps its layout
        // default.
        switch (AppSetting.ROLE_ID()) {
            case 0:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_0);
                break;
            case 1:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_1);
                break;
            case 2:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_2);
                break;
            case 3:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-posting timer so it does not touch views after the activity is gone.
        handler.removeCallbacks(runnable);
        if (null != locationClient) {
            // The client is released only when it was started; an unstarted client keeps its
            // reference.
            if (locationClient.isStarted()) {
                locationClient.unRegisterLocationListener(this);
                locationClient.stopLocation();
                //销毁掉定位
                if (null != locationClient) {
                    locationClient.onDestroy();
                    locationClient = null;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking is restarted on every resume, which also sets isTrace again.
        startLocationChange();
        // Returning to the screen after the page has loaded redraws the trace.
        if (status != 0) {
            if (getIntent().hasExtra("id")) {
                callH5("javascript:showTrace('" + getIntent().getStringExtra("id")+"','"+ getIntent().getStringExtra("stime")+"','"+ getIntent().getStringExtra("etime")+"')");
            } else {
                if (AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.get().length()>0) {
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                // Calendar months are zero-based, hence the +1; parts are not zero-padded, so the
                // fifth day of the third month gives "-3-5".
                String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
                callH5("javascript:showTrace('" + AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.get() + "','" + date + " 00:00:00'" + ",'" + date + " 23:59:59')");
                }
            }
        }
    }

    @Event(value = {R.id.btn_tjjl, R.id.btn_aqyh, R.id.btn_zlqx, R.id.btn_bwmsg}, type = View.OnClickListener.class)
    private void onAction(View view) {
        Intent intent = new Intent(this, H5Activity.class);
        switch (view.getId()) {
            case R.id.btn_tjjl:
                intent.putExtra("title", mTitles[0]);
                intent.putExtra("url", "file:///android_asset/html/addRecord.html?istop=1&routeid="+AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.get());
                startActivity(intent);
                break;
            case R.id.btn_aqyh:
                intent.putExtra("title", mTitles[1]);
                intent.putExtra("url", "file:///android_asset/html/addUnsafe.html?istop=1&routeid="+AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.get());
                startActivity(intent);
                break;
            case R.id.btn_zlqx:
                intent.putExtra("title", mTitles[2]);
                intent.putExtra("url", "file:///android_asset/html/addQuality.html?istop=1&routeid="+AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.get());
                startActivity(intent);
                break;
            case R.id.btn_bwmsg:
                intent.putExtra("title", mTitles[3]);
                intent.putExtra("url", "file:///android_asset/html/addIncivilization.html?istop=1&routeid="+AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.get());
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Event(value = R.id.btn_inspect, type = View.OnClickListener.class)
    private void onInspect(View view) {
        Button btn = (Button) view;
        // The button label is the only state checked here: "开始巡检" means no patrol is running, and
        // any other text means one is.
        if (btn.getText().toString().equals("开始巡检")) {

            JSONObject json = new JSONObject();
            json.put("Patroler", AppSetting.getAppSetting(QualityInspectDetailActivity.this).USERID.get(true));

            XUtil.PostJson("http://203.0.113.10/tree/patrolroute", json.toString(), new SmartCallBack<JsonResponse>() {
                @Override
                public void onSuccess(JsonResponse result) {
                    super.onSuccess(result);
                    // Code 1 means the server created a route and put its id in msg; only then is
                    // local state written, the timer and tab bar started, and InspectService
                    // launched.
                    if (result.getCode() == 1) {
                        AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEUSER.set(AppSetting.getAppSetting(QualityInspectDetailActivity.this).USERID.get(true));
                        AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTETIME.set(new Date().getTime());
                        AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.set(result.getMsg());
                        handler.postDelayed(runnable, DELYED);
                        ll_tabbar.setVisibility(View.VISIBLE);
                        RFIDApp.getInstance().startService(new Intent(QualityInspectDetailActivity.this, InspectService.class));
                    } else {
                        Toast.makeText(QualityInspectDetailActivity.this, "启动巡检失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    Toast.makeText(QualityInspectDetailActivity.this, "启动巡检失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        } else {

            // Ending sends the route id with PUT, but the local state below is cleared right away
            // without waiting for the reply.
            JSONObject json = new JSONObject();
            json.put("ID", AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.get());

            XUtil.PutJson("http://203.0.113.10/tree/patrolroute", json.toString(), new SmartCallBack<JsonResponse>() {
                @Override
                public void onSuccess(JsonResponse result) {
                    super.onSuccess(result);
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
            // Clearing ROUTEID makes the timer's next tick set the label back to "开始巡检".
            AppSetting.getAppSetting(this).ROUTEUSER.set(-1);
            AppSetting.getAppSetting(this).ROUTETIME.set(0L);
            AppSetting.getAppSetting(this).ROUTEID.set("");
            RFIDApp.getInstance().stopService(new Intent(QualityInspectDetailActivity.this, InspectService.class));
            //隐藏
            ll_tabbar.setVisibility(View.GONE);
        }

    }

    @JavascriptInterface
    public void startLocationChange() {
        isTrace = true;
        //声明AMapLocationClient类对象
        if (null == locationClient) {
            locationClient = new AMapLocationClient(this);
        }
        //声明AMapLocationClientOption对象
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        /**
         * 高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
         */
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A fix is requested every 5000 ms.
        locationClientOption.setInterval(5000);
        //设置是否允许模拟定位
        locationClientOption.setMockEnable(false);
        //设置是否开启定位缓存机制
        locationClientOption.setLocationCacheEnable(false);
        //设置是否使用传感器
        locationClientOption.setSensorEnable(true);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationClientOption);
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //启动定位
        if (null != locationClient && !locationClient.isStarted()) {
            //启动定位
            locationClient.startLocation();
        }
    }


    @JavascriptInterface
    public void showTrace(final String time,final String distance) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_time.setText(time);
                tv_distance.setText(distance);
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
            if (aMapLocation.getErrorCode() == 0) {
                // The latitude and longitude are converted by GPSUtils, and the page receives the
                // "lon" value before the "lat" value.
                HashMap<String, Double> lonBaidu = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The address goes inside a single-quoted JS literal, so it is escaped; a null
                // address becomes the text null when concatenated.
                String address = escapeJs(aMapLocation.getAddress());
                if (isOnce) {
                    callH5("javascript:locationCallBack(" + String.valueOf(lonBaidu.get("lon")) + "," + String.valueOf(lonBaidu.get("lat")) + ",'" + address + "')");
                    isOnce = false;
                }
                if (isTrace) {
                    callH5("javascript:locationChanged(" + String.valueOf(lonBaidu.get("lon")) + "," + String.valueOf(lonBaidu.get("lat")) + ",'" + address + "')");
                } else {
                    // With tracking off, the first successful fix stops and destroys the client.
                    if (null != locationClient) {
                        if (locationClient.isStarted()) {
                            locationClient.unRegisterLocationListener(this);
                            locationClient.stopLocation();
                            //销毁掉定位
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

    // Escapes text placed inside a single-quoted JavaScript string literal
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example, it's becomes it\'s.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Runs script in the page by loading a javascript: URL and logs each call under the "HTTP"
     * tag.
     */
    private void callH5(String js) {
        Log.d("HTTP", js);
        wvH5.loadUrl(js);
    }

    @Override
    public void onUrlCallback(String url) {

    }

    @Override
    public void onLoadCallback(String url, int status) {
        this.status = status;
        if (status != 0) {
            if (getIntent().hasExtra("id")) {
                callH5("javascript:showTrace('" + getIntent().getStringExtra("id")+"','"+ getIntent().getStringExtra("stime")+"','"+ getIntent().getStringExtra("etime")+"')");
            } else {
                if (AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.get().length()>0) {
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
                callH5("javascript:showTrace('" + AppSetting.getAppSetting(QualityInspectDetailActivity.this).ROUTEID.get() + "','" + date + " 00:00:00'" + ",'" + date + " 23:59:59')");
                }
            }
        }
    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onReceivedError() {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> uploadMsg) {
    }
}
