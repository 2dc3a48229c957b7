/*
 * Shows one curing task, passed in as a serialized CuringTask extra, next to a map page in an
 * embedded X5 web view, and lets some roles start and finish that task on the server. onCreate
 * picks the layout from the stored role id: roles 1 and 4 get the start/finish button, a live
 * elapsed-time counter and the report button, while roles 2 and 3 get a read-only summary. The
 * running task is kept in AppSetting (CURINGID, CURINGTIME, CURINGUSER). onInspect writes or
 * clears those values, and the runnable reads them once a second. Native code drives the page by
 * loading javascript: URLs through callH5, with arguments quoted by jsString, and the page calls
 * back through the object registered as "native".
 */
package com.tallalia.rfid.activity.curing;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.Curing;
import com.tallalia.rfid.model.CuringPosition;
import com.tallalia.rfid.model.CuringTask;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.service.CuringService;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DateUtil;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.DialogHelper;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_curing_inspect_detail)
public class CuringInspectDetailActivity extends AppCompatBaseActivity implements X5ProgressWebView.OnWebViewCallback, AMapLocationListener {
    private static final String TAG = "";
    /**
     * onCreate reads these injected views right after super.onCreate, so they must be bound by
     * then. None of them is checked for null.
     */
    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_last)
    TextView tv_last;
    @ViewInject(R.id.txt_CuringType)
    TextView txt_CuringType;
    @ViewInject(R.id.txt_last1)
    TextView txt_last1;
    @ViewInject(R.id.txt_time1)
    TextView txt_time1;
    @ViewInject(R.id.txt_info)
    TextView txt_info;
    @ViewInject(R.id.txt_Area)
    TextView txt_Area;
    @ViewInject(R.id.txt_CuringMans)
    TextView txt_CuringMans;
    @ViewInject(R.id.ll_second)
    LinearLayout ll_second;
    @ViewInject(R.id.ll_style2)
    LinearLayout ll_style2;
    @ViewInject(R.id.rl_style1)
    RelativeLayout rl_style1;
    @ViewInject(R.id.btn_back_msg)
    ImageButton btn_back_msg;
    @ViewInject(R.id.ll_jlfk)
    LinearLayout ll_jlfk;
    @ViewInject(R.id.ll_ckjlfk)
    LinearLayout ll_ckjlfk;
    @ViewInject(R.id.btn_camare)
    Button btn_camare;
    @ViewInject(R.id.btn_back_msg_left)
    ImageButton btn_back_msg_left;
    @ViewInject(R.id.btn_curing_msg_right)
    ImageButton btn_curing_msg_right;
    @ViewInject(R.id.btn_curing_only_msg)
    ImageButton btn_curing_only_msg;
    @ViewInject(R.id.btn_inspect)
    Button btn_inspect;
    @ViewInject(R.id.llH5)
    private LinearLayout llH5;
    /**
     * Built in onCreate and added to llH5 by hand rather than injected. Every page load and every
     * callH5 goes through it.
     */
    private X5ProgressWebView wvH5;
    @ViewInject(R.id.btn_jlfk)
    Button btn_jlfk;
    @ViewInject(R.id.btn_ckjlfk)
    Button btn_ckjlfk;
    @ViewInject(R.id.iv_cv_img_activity)
    ImageView iv_cv_img_activity;

    /**
     * Title text taken from the CuringType extra. Each summary path also writes it into
     * txt_CuringType.
     */
    private String mCuringType;

    private List<CuringPosition> curingPositions = new ArrayList<>();

    private Handler handler = new Handler();
    /**
     * Tick period in milliseconds for the elapsed-time runnable. It is also the delay before the
     * runnable's first run.
     */
    private int DELYED = 1000;

    /**
     * Filled by getCuringInfo from the server's task record and forwarded to FlowsActivity by the
     * view-feedback buttons. They stay null until that request succeeds.
     */
    private String supervisorInfo;
    private String supervisorTime;
    private String prevCuring;
    private String supervisorPics;
    private String prevCuringID;
    private String curingPics;
    private String id;
    /**
     * Task handed in by the caller. Start and finish set its start and end times locally, so the
     * summary code sees the new state without reloading.
     */
    private CuringTask mCuringTask;
    private JSONObject jsonObject;
    private JSONObject object;
    private DialogHelper dialogHelper;
    private int status;

    /**
     * Used only by the runnable, to split an elapsed millisecond count into hours, minutes and
     * seconds.
     */
    long msPerDay = 24 * 60 * 60 * 1000;
    long msPerHour = 60 * 60 * 1000;
    long msPerMinute = 60 * 1000;
    long msPerSecond = 1 * 1000;


    /**
     * Created lazily by startLocationChange. It is released in onDestroy, or when a good fix
     * arrives while isTrace is false.
     */
    public AMapLocationClient locationClient=null;

    /**
     * isOnce gates a single locationCallBack call to the page. isTrace, set by
     * startLocationChange, keeps locationChanged calls flowing; when it is false, the next fix
     * shuts the client down.
     */
    private boolean isOnce=false;
    private boolean isTrace=false;

    /**
     * Ticks the running-task timer. While AppSetting holds a CURINGID, it redraws the button and
     * re-posts itself every DELYED ms. Once the id is cleared, the next tick does not re-post, so
     * the loop ends. If the task then has an end time, it swaps to the finished summary.
     */
    Runnable runnable = new Runnable() {

        public void run() {
            if(AppSetting.getAppSetting(CuringInspectDetailActivity.this).CURINGID.get().length()>0){
                try{
                    Date now = new Date();

                    // Elapsed time is measured from the CURINGTIME saved at start, not from the
                    // task's own start time, so the count carries on across leaving and reopening
                    // the screen.
                    long diff = now.getTime() - AppSetting.getAppSetting(CuringInspectDetailActivity.this).CURINGTIME.get();//时间差，毫秒
                    // Whole days are dropped by the modulo. Example: a diff of 3,725,000 ms gives
                    // hours 1, minutes 2, seconds 5, shown as 01:02:05. A diff of 25 hours shows
                    // 01:00:00.
                    long hours = diff % msPerDay / msPerHour;
                    long minutes = diff % msPerDay % msPerHour / msPerMinute;
                    long seconds = diff % msPerDay % msPerHour % msPerMinute / msPerSecond;
                    // The text now differs from the idle label, so the next tap on this button
                    // takes the finish branch of onInspect.
                    btn_inspect.setText("结束\n" + String.format("%02d:%02d:%02d", hours, minutes, seconds));
                    handler.postDelayed(this, DELYED);
                    System.out.println("do...");
                }catch (Exception ex){
                    ex.printStackTrace();
                    System.out.println("exception...");
                }
            }else{
                if(!StringUtil.empty(mCuringTask.getEndTime())){
                    btn_camare.setVisibility(View.GONE);
                    rl_style1.setVisibility(View.GONE);
                    ll_style2.setVisibility(View.VISIBLE);
                    txt_CuringType.setText(mCuringType);
                     if (mCuringTask.getStartTime() != null) {
                        txt_last1.setText(getShortTime(mCuringTask.getStartTime()) + " -- " + getShortTime(mCuringTask.getEndTime()));
                        // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss and
                        // subtracted as second counts. Example: 3725 seconds formats as 01:02:05.
                        // Hours are not wrapped, so 100 hours prints three digits.
                        int seconds = DateUtil.date2TimeStampValue(mCuringTask.getEndTime(), "yyyy-MM-dd HH:mm:ss") - DateUtil.date2TimeStampValue(mCuringTask.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                        txt_time1.setText(String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
                    }
                    txt_info.setText("涉及细班" + mCuringTask.getThinClass());
                    txt_CuringMans.setText(mCuringTask.getCuringMans());
                    txt_Area.setText("" + StringUtil.myround(mCuringTask.getArea(),1));
                    // Asks the page to draw the recorded track of this task, with the id quoted by
                    // jsString.
                    callH5("javascript:showCuringTrace(" + jsString(mCuringTask.getId()) + ")");
                }
            }
        }
    };
    List<Curing> curings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The web view must exist and carry the "native" bridge before any branch below calls
        // loadUrl. onLoadCallback, and the page's calls into startLocationChange and showTrace,
        // depend on both.
        wvH5 = new X5ProgressWebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        llH5.addView(wvH5, layoutParams);
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);

        // Both extras are read without a null check, and every role branch below dereferences
        // mCuringTask.
        mCuringTask = (CuringTask) getIntent().getSerializableExtra("CuringTask");
        mCuringType = getIntent().getStringExtra("CuringType");

        lbl_title.setText(mCuringType);
        // Branches on the stored role id. Role 0 only sets the avatar. Roles 1 and 4 share the
        // operating view. Roles 2 and 3 get the read-only summary from chooseShowView. Any other
        // id leaves the layout defaults.
        switch (AppSetting.getAppSetting(this).ROLE_ID()) {
            case 0:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_0);

                break;
            case 1:
            case 4:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_1);
                // Starts an asynchronous request. The supervisor fields it fills become available
                // later, to the feedback buttons.
                getCuringInfo();

                // A finished task gets only the static summary and the map. The return skips the
                // timer and start-button setup.
                if(!StringUtil.empty(mCuringTask.getEndTime())){
                    showMsg();
                    return;
                }

                // A linked previous task shows the view-pictures button. The feedback panel
                // ll_jlfk is hidden on every path here.
                if (mCuringTask.getPrevCuringID() != null && !mCuringTask.getPrevCuringID().equals("")) {
                    btn_back_msg.setVisibility(View.VISIBLE);
                    ll_jlfk.setVisibility(View.GONE);
                }else{
                    //上一个任务信息
                    if(prevCuring!=null){
                        btn_back_msg.setVisibility(View.VISIBLE);
                        ll_jlfk.setVisibility(View.GONE);
                    }else{
                        ll_jlfk.setVisibility(View.GONE);
                        btn_back_msg.setVisibility(View.GONE);
                    }
                }

                rl_style1.setVisibility(View.VISIBLE);
                ll_style2.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                tv_name.setText(AppSetting.getAppSetting(this).USER_NAME.get());
                tv_last.setVisibility(View.GONE);


                //如已开始工程师启动任务
                if(AppSetting.getAppSetting(this).CURINGID.get().length()>0){
                    handler.postDelayed(runnable, DELYED);
                 }else{
                    btn_inspect.setText("开始");
                }

                //如已开始启动摄像
                if(AppSetting.getAppSetting(this).CURINGID.get().length()>0){
                    btn_camare.setVisibility(View.VISIBLE);
                }
                // Loading the map page triggers onLoadCallback, which draws the task's planned or
                // actual shape.
                wvH5.loadUrl("file:///android_asset/html/navigationview2.html");
                break;
            case 2:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_2);
                chooseShowView();
                ifHasCuringCharge();
                ll_jlfk.setVisibility(View.VISIBLE);

                // The status extra is read without a null check. Status 1 keeps the feedback
                // panel. Status 2 hides the panel and returns early when supervisor info is
                // present; otherwise it keeps the panel and hides the view-feedback row.
                if(getIntent().getStringExtra("status").equals("1")){
                    ll_jlfk.setVisibility(View.VISIBLE);

                }else if(getIntent().getStringExtra("status").equals("2")){
                    if (mCuringTask.getSupervisorInfo() != null) {
                        btn_back_msg.setVisibility(View.VISIBLE);
                        ll_jlfk.setVisibility(View.GONE);
                        return;
                    }
                    ll_jlfk.setVisibility(View.VISIBLE);
                    ll_ckjlfk.setVisibility(View.GONE);
                }
                break;
            case 3:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_3);
                chooseShowView();

                // Existing supervisor info or a previous task each show the view-pictures button
                // instead of the feedback panel, and end onCreate. With neither, both feedback
                // rows are hidden.
                if (mCuringTask.getSupervisorInfo() != null) {
                    btn_back_msg.setVisibility(View.VISIBLE);
                    ll_jlfk.setVisibility(View.GONE);
                    return;
                }

                if (mCuringTask.getPrevCuring() != null) {
                    ll_jlfk.setVisibility(View.GONE);
                    btn_back_msg.setVisibility(View.VISIBLE);
                    return;
                }

                ll_jlfk.setVisibility(View.GONE);
                ll_ckjlfk.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Sets the message buttons from two facts: whether the task has a start time, and whether its
     * supervisor info is non-empty. Started with info shows the ll_second row; started without
     * info shows only the single message button. Unstarted with info shows btn_back_msg; unstarted
     * without info hides all three.
     */
    private void ifHasCuringCharge() {
         if (mCuringTask.getStartTime() != null) {
            if (!StringUtil.empty(mCuringTask.getSupervisorInfo())) {
                ll_second.setVisibility(View.VISIBLE);
            } else {
                btn_curing_only_msg.setVisibility(View.VISIBLE);
            }

        } else {

            if (!StringUtil.empty(mCuringTask.getSupervisorInfo())) {
                btn_back_msg.setVisibility(View.VISIBLE);
            } else {
                ll_second.setVisibility(View.GONE);
                btn_back_msg.setVisibility(View.GONE);
                btn_curing_only_msg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the task record for the curingId extra and copies five string fields from it, in
     * order. getString throws on a missing key, so the catch leaves that field and every later one
     * unchanged. Errors and cancels are ignored.
     */
    private void getCuringInfo() {
        String url = "http://203.0.113.176/curing/curing/" + getIntent().getStringExtra("curingId");
        XUtil.Get(url, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    object = new JSONObject(result);
                    supervisorInfo = object.getString("SupervisorInfo");
                    prevCuring = object.getString("PrevCuring");
                    prevCuringID = object.getString("PrevCuringID");
                    supervisorPics = object.getString("SupervisorPics");
                    supervisorTime = object.getString("SupervisorTime");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Read-only summary for roles 2 and 3; both branches show ll_style2 and hide rl_style1. With a
     * start and an end, it shows the time span and the duration. With only a start, it shows an
     * open span and a pending label. With no start, it shows a red not-started label and a zero
     * duration.
     */
    private void chooseShowView() {
        if (!StringUtil.empty(mCuringTask.getStartTime())) {
            rl_style1.setVisibility(View.GONE);
            ll_style2.setVisibility(View.VISIBLE);
            txt_CuringType.setText(mCuringType);
            if (mCuringTask.getStartTime() != null && mCuringTask.getEndTime() != null) {
                int seconds = DateUtil.date2TimeStampValue(mCuringTask.getEndTime(), "yyyy-MM-dd HH:mm:ss") - DateUtil.date2TimeStampValue(mCuringTask.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                txt_last1.setText(getShortTime(mCuringTask.getStartTime()) + " -- " + getShortTime(mCuringTask.getEndTime()));
                txt_time1.setText(String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
            } else if (mCuringTask.getStartTime() != null && mCuringTask.getEndTime() == null) {
                txt_last1.setText(getShortTime(mCuringTask.getStartTime()) + "--");
                txt_time1.setText("待结束");

            } else {
                txt_last1.setText("未进行养护任务");
                txt_last1.setTextColor(Color.RED);
                txt_time1.setText("00:00:00");
            }
            txt_info.setText("涉及细班" + mCuringTask.getThinClass());
            txt_Area.setText(""+StringUtil.myround(mCuringTask.getArea(),1));
            txt_CuringMans.setText(mCuringTask.getCuringMans());

        } else {
            rl_style1.setVisibility(View.GONE);
            ll_style2.setVisibility(View.VISIBLE);
            txt_CuringType.setText(mCuringType);
            txt_last1.setText("任务未开始");
            txt_last1.setTextColor(Color.RED);
            txt_time1.setText("00:00:00");
            txt_info.setText("涉及细班" + mCuringTask.getThinClass());
            txt_Area.setText(""+StringUtil.myround(mCuringTask.getArea(),1));
            txt_CuringMans.setText(mCuringTask.getCuringMans());
        }
        // The task's track is drawn once the page is in (onLoadCallback).
        wvH5.loadUrl("file:///android_asset/html/navigationview2.html");

        dialogHelper = new DialogHelper(this);
    }

    /**
     * Finished-task summary for roles 1 and 4. onCreate calls it only when getEndTime is
     * non-empty, so the end time is present here.
     */
    private void showMsg() {
        txt_CuringType.setText(mCuringType);
        if (mCuringTask.getStartTime() != null) {
            txt_last1.setText(getShortTime(mCuringTask.getStartTime()) + " -- " + getShortTime(mCuringTask.getEndTime()));
            int seconds = DateUtil.date2TimeStampValue(mCuringTask.getEndTime(), "yyyy-MM-dd HH:mm:ss") - DateUtil.date2TimeStampValue(mCuringTask.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            txt_time1.setText(String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
        } else {
            txt_last1.setText("未进行养护任务");
            txt_last1.setTextColor(Color.RED);
            txt_time1.setText("00:00:00");
        }
        txt_info.setText("涉及细班" + mCuringTask.getThinClass());
        txt_Area.setText(""+StringUtil.myround(mCuringTask.getArea(),1));
        txt_CuringMans.setText(mCuringTask.getCuringMans());

        wvH5.loadUrl("file:///android_asset/html/navigationview2.html");
    }

    /**
     * Stops the timer first, so no tick touches views after destruction, then releases the
     * location client. The client is stopped and destroyed only if it reports itself as started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);

        if (null != locationClient) {
            if (locationClient.isStarted()) {
                locationClient.unRegisterLocationListener(this);
                locationClient.stopLocation();
                if (null != locationClient) {
                    /**
                     * 如果AMapLocationClient是在当前Activity实例化的，
                     * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
                     */
                    locationClient.onDestroy();
                    locationClient = null;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume. startLocationChange reuses an existing client and starts it only
        // when it is not already running.
        startLocationChange();
    }

    /**
     * Toggles by the button's own text. The idle label starts the task; anything else, such as the
     * running timer text, finishes it.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_inspect)
    private void onInspect(View view) {
        if (((Button) view).getText().toString().equals("开始")) {
            Map<String, String> maps = new HashMap<>();
            maps.put("curingid", mCuringTask.getId());
            maps.put("curingman", AppSetting.getAppSetting(this).USERID.get(true).toString());

            // On code 1 the start is recorded in AppSetting as the user, the wall-clock start in
            // ms, and the task id. The runnable reads CURINGTIME and CURINGID, so both are set
            // before its first tick is posted. CuringService is started only after this state is
            // saved.
            XUtil.Get("http://203.0.113.176/curing/startcuring", maps, new SmartCallBack<JsonResponse>() {
                @Override
                public void onSuccess(JsonResponse result) {
                    super.onSuccess(result);
                        if (result.getCode() == 1) {
                            btn_camare.setVisibility(View.VISIBLE);
                            //更新养护用户
                            AppSetting.getAppSetting(CuringInspectDetailActivity.this).CURINGUSER.set(AppSetting.getAppSetting(CuringInspectDetailActivity.this).USERID.get(true));
                            AppSetting.getAppSetting(CuringInspectDetailActivity.this).CURINGTIME.set(new Date().getTime());
                            AppSetting.getAppSetting(CuringInspectDetailActivity.this).CURINGID.set(mCuringTask.getId());
                            mCuringTask.setStartTime(DateUtil.getNow());
                            handler.postDelayed(runnable, DELYED);
                            RFIDApp.getInstance().startService(new Intent(CuringInspectDetailActivity.this, CuringService.class));
                            Toast.makeText(CuringInspectDetailActivity.this, "启动任务成功", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CuringInspectDetailActivity.this, "启动任务失败", Toast.LENGTH_LONG).show();
                        }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    Toast.makeText(CuringInspectDetailActivity.this, "启动任务失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        } else {
            Map<String, String> maps = new HashMap<>();
            // Finishes the task id stored in AppSetting, not mCuringTask's id, so the request
            // targets whichever task was started last.
            maps.put("curingid", AppSetting.getAppSetting(this).CURINGID.get());
            maps.put("curingman", AppSetting.getAppSetting(this).USERID.get(true).toString());

            XUtil.Get("http://203.0.113.176/curing/finishcuring", maps, new SmartCallBack<JsonResponse>() {
                @Override
                public void onSuccess(JsonResponse result) {
                    super.onSuccess(result);
                        // Clearing CURINGID is what stops the timer. The next tick sees the empty
                        // id and does not re-post, and because the end time was just set, it
                        // redraws the finished summary.
                        if (result.getCode() == 1) {
                            Toast.makeText(CuringInspectDetailActivity.this, "结束任务成功", Toast.LENGTH_LONG).show();
                            mCuringTask.setEndTime(DateUtil.getNow());
                            // The reset values are user -1, time 0 and an empty id. onCreate and
                            // the runnable treat an empty id as no running task.
                            AppSetting.getAppSetting(CuringInspectDetailActivity.this).CURINGUSER.set(-1);
                            AppSetting.getAppSetting(CuringInspectDetailActivity.this).CURINGTIME.set((long) 0);
                            AppSetting.getAppSetting(CuringInspectDetailActivity.this).CURINGID.set("");
                            RFIDApp.getInstance().stopService(new Intent(CuringInspectDetailActivity.this, CuringService.class));
                        } else {
                            Toast.makeText(CuringInspectDetailActivity.this, "结束任务失败", Toast.LENGTH_LONG).show();
                        }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    Toast.makeText(CuringInspectDetailActivity.this, "结束任务失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinished() {
                    super.onFinished();

                }
            });

        }
    }

    /**
     * Opens the report screen for this task, with the current user id as the reporting user.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_camare)
    private void OnReport(View view) {
        Intent intent = new Intent(this, ReportInfoActivity.class);
        intent.putExtra("CuringID", mCuringTask.getId());
        intent.putExtra("CuringMan", AppSetting.getAppSetting(this).USERID.get(true).toString());
        startActivity(intent);
    }

    @Event(type = View.OnClickListener.class, value = R.id.btn_jlfk)
    private void OnFlows(View view) {
        Intent intent = new Intent(this, FlowsActivity.class);
        intent.putExtra("type", "jlfk");
        intent.putExtra("CuringTask", mCuringTask);
        startActivity(intent);
    }

    /**
     * OnMsgs and OnMsgLeft send the same extras. The supervisor fields come from getCuringInfo and
     * are null until that request succeeds.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_ckjlfk)
    private void OnMsgs(View view) {
        Intent intent = new Intent(this, FlowsActivity.class);
        intent.putExtra("type", "ckjlfk");
        intent.putExtra("CuringTask", mCuringTask);
        intent.putExtra("supervisorTime", supervisorTime);
        intent.putExtra("supervisorPics", supervisorPics);
        intent.putExtra("supervisorInfo", supervisorInfo);
        intent.putExtra("id", getIntent().getStringExtra("id"));
        startActivity(intent);
    }

    @Event(type = View.OnClickListener.class, value = R.id.btn_back_msg_left)
    private void OnMsgLeft(View view) {
        Intent intent = new Intent(this, FlowsActivity.class);
        intent.putExtra("type", "ckjlfk");
        intent.putExtra("CuringTask", mCuringTask);
        intent.putExtra("supervisorTime", supervisorTime);
        intent.putExtra("supervisorPics", supervisorPics);
        intent.putExtra("supervisorInfo", supervisorInfo);
        intent.putExtra("id", getIntent().getStringExtra("id"));
        startActivity(intent);
    }


    /**
     * These two buttons, and the one handled by showCuringPicsRight, all open the same screen,
     * keyed by the curingId extra.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.btn_back_msg, R.id.btn_curing_only_msg})
    private void showCuringPics(View view) {
        Intent intent = new Intent(this, CuringPositionInfoActivity.class);
        intent.putExtra("curingId", getIntent().getStringExtra("curingId"));
        startActivity(intent);
    }

    @Event(type = View.OnClickListener.class, value = R.id.btn_curing_msg_right)
    private void showCuringPicsRight(View view) {
        Intent intent = new Intent(this, CuringPositionInfoActivity.class);
        intent.putExtra("curingId", getIntent().getStringExtra("curingId"));
        startActivity(intent);
    }

    /**
     * Exposed to the page through the "native" bridge and also called from onResume. It sets
     * isTrace so fixes are forwarded to the page. Each call builds a fresh high-accuracy option
     * with a 5000 ms interval, with mock and cached fixes off, and starts the client only if it is
     * not running.
     */
    @JavascriptInterface
    public void startLocationChange() {
        isTrace=true;
        if (null == locationClient) {
            //初始化client
            locationClient = new AMapLocationClient(this);
        }
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //检测频率设置为5秒
        locationOption.setInterval(5000);
        locationOption.setMockEnable(false);
        locationOption.setLocationCacheEnable(false);
        locationOption.setSensorEnable(true);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
                /*设置定位回调监听*/
        locationClient.setLocationListener(this);
        if (null != locationClient) {
            if (!locationClient.isStarted()) {
                //启动定位
                locationClient.startLocation();
            }
        }
    }

    /**
     * Page calls through a JavaScript interface arrive off the UI thread, so tv_time is updated
     * through runOnUiThread. Only the time argument is shown.
     */
    @JavascriptInterface
    public void showTrace(final String time, final String distance){

      runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_time.setText(time);
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Fixes with a non-zero error code are ignored. Good fixes go through GPSUtils.delta,
        // which returns a map keyed "lon" and "lat". They are passed to the page in lon, lat
        // order, with the address quoted by jsString.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            HashMap<String,Double> pos= GPSUtils.delta(aMapLocation.getLatitude(),aMapLocation.getLongitude());
            if(isOnce) {
                callH5("javascript:locationCallBack(" + String.valueOf(pos.get("lon")) +"," + String.valueOf(pos.get("lat")) + "," + jsString(aMapLocation.getAddress()) + ")");
                isOnce=false;
            }

            if(isTrace){
                callH5("javascript:locationChanged("+ String.valueOf(pos.get("lon")) +"," + String.valueOf(pos.get("lat")) +"," + jsString(aMapLocation.getAddress()) +")");//定位成功回调信息，设置相关消息
            }else{
                // With tracing off, the first good fix stops and destroys the client. The next
                // startLocationChange call builds a new one.
                if (null != locationClient) {
                    if (locationClient.isStarted()) {
                        locationClient.unRegisterLocationListener(this);
                        locationClient.stopLocation();
                        if (null != locationClient) {
                            /**
                             * 如果AMapLocationClient是在当前Activity实例化的，
                             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
                             */
                            locationClient.onDestroy();
                            locationClient = null;
                        }
                    }
                }
            }
         }
    }

    /**
     * Runs JavaScript in the page by loading a javascript: URL. The page must already be loaded
     * for the called function to exist.
     */
    private void callH5(String str){
        Log.d("HTTP", str);
        wvH5.loadUrl(str);
    }

    /**
     * Builds a single-quoted JavaScript string literal. ASCII letters and digits are copied as
     * they are; every other char, including quotes, backslashes and line breaks, becomes a
     * backslash-u escape of four hex digits, so the value cannot end the literal early. Example: a
     * space is written as backslash, u, 0020. A surrogate pair is escaped one half at a time. A
     * null value becomes the quoted text null.
     */
    private static String jsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2).append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    @Override
    public void onUrlCallback(String url) {

    }

    /**
     * Status 0 is treated as no load and skipped. A finished task shows its actual WKT in red; an
     * unfinished task shows its planned WKT in green.
     */
    @Override
    public void onLoadCallback(String url, int status) {
        this.status=status;
        if(status!=0) {
            if(!StringUtil.empty(mCuringTask.getEndTime())) {
                callH5("javascript:showWKT(" + jsString(mCuringTask.getWKT()) + ",'red')");
            }else{
                callH5("javascript:showWKT(" + jsString(mCuringTask.getPlanWKT()) + ",'green')");
            }
            // Supervisors and owners (chooseShowView) see the task's track.
            if (AppSetting.getAppSetting(this).ROLE_ID() == 2 || AppSetting.getAppSetting(this).ROLE_ID() == 3) {
                callH5("javascript:showCuringTrace(" + jsString(mCuringTask.getId()) + ")");
            }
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

    /**
     * Trims a timestamp for display by dropping everything up to the first slash and the seconds
     * after the last colon. A value shaped yyyy/MM/dd HH:mm:ss returns MM/dd HH:mm. Without a
     * slash, indexOf gives -1, so the cut starts at 0 and yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd
     * HH:mm. Input that StringUtil.empty flags returns an empty string.
     */
    private String getShortTime(String longTime){
        String shortTime="";
        if(!StringUtil.empty(longTime)){
           String temp=longTime.substring(longTime.indexOf("/")+1,longTime.length());
           shortTime=temp.substring(0,temp.lastIndexOf(":"));
        }

        return shortTime;
    }

}
