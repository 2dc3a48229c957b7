/*
 * Creates or edits an existing-forest record: the user picks a land and a tree type, traces a
 * track from position fixes, and saves geometry, area, land and tree type to the server. Fixes
 * arrive through the GGAReceiver callbacks from the serial helper. While isTrace is set they are
 * appended to positons, and each fix is also passed through mHandler to update the text views and
 * the web map's locationChanged function. The status button starts a route by POST, which stores
 * the route user, time and id in AppSetting and starts a one-second label timer and
 * InspectService. A second press ends the route by PUT, clears those settings and asks the page's
 * area function for an area from the points. onSave writes the points as LINESTRING text, and
 * getPoints parses that text back when a record arrives as the "EF" extra.
 */
package com.tallalia.rfid.activity.existforest.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.TreeTypeSelectActivity;
import com.tallalia.rfid.model.ExistingForest;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.service.InspectService;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.gpsutils.GPSManager;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.db.table.DbModel;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rfid.tallalia.com.enriquebranches.GGAPosition;
import rfid.tallalia.com.enriquebranches.GGAReceiver;

/**
 * Only the GGAReceiver callbacks do work; the GpsStatus and LocationListener methods are left
 * empty.
 */
@ContentView(R.layout.activity_new_forest)
public class NewForestActivity extends AppCompatBaseActivity implements X5ProgressWebView.OnWebViewCallback, GpsStatus.Listener, LocationListener, GpsStatus.NmeaListener, GGAReceiver {
    @ViewInject(R.id.tv_land)
    private EditText tv_land;
    @ViewInject(R.id.et_treetype)
    private EditText et_treetype;

    @ViewInject(R.id.tv_region_code)
    private TextView tv_region_code;
    @ViewInject(R.id.llH5)
    private LinearLayout llH5;
    private ImageButton btn_close;
    /**
     * Built in code rather than injected, then added to llH5 in initView.
     */
    private X5ProgressWebView wvH5;
    private GPSManager gpsManager;
    private WpUnit4App mSelectLand;    // 当前选的小班数据实体
    private WpUnit4App mSelectUnitProject;// 当前选的细班数据实体
    private TreeType mSelectTreeType;
    /**
     * Set only when opened with an "EF" extra; when non-null, onSave copies its id into the
     * payload.
     */
    private ExistingForest mExistingForest;
    /**
     * Area shown in tv_region_code: loaded from the record, replaced by the page's area result
     * when a route ends, and sent by onSave.
     */
    private double tempArea;
    @ViewInject(R.id.tv_seed)
    TextView tvSeed;
    @ViewInject(R.id.tv_status)
    TextView tvStatus;
    @ViewInject(R.id.tv_lat)
    TextView tvLat;
    @ViewInject(R.id.tv_lnt)
    TextView tvLnt;
    @ViewInject(R.id.tv_state)
    private TextView btnState;
    //小班数据列表
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    /**
     * Holds one entry per distinct LandNo after initData runs.
     */
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // initView creates the web view before initData registers the GGA receiver, whose messages
        // reach callH5.
        initView();
        initData();
    }

    private void initData() {

        gpsManager = new GPSManager(this);
        RFIDApp.getInstance().getNfcSerialHelper().ConnectSerialPort();
        // Registers this activity for fix callbacks; onDestroy removes it again, guarded by
        // gpsManager, which is set just above.
        RFIDApp.getInstance().getNfcSerialHelper().putGGAReceiver(this);

        // Only when a CORS IP is set: the IP, port, user id, password and mount point go to
        // ConnectNet4Serial in that order.
        if (AppSetting.getAppSetting(this).CORS_IP.get().length() > 0) {
            String[] params = {
                    AppSetting.getAppSetting(this).CORS_IP.get(),
                    "" + AppSetting.getAppSetting(this).CORS_PORT.get(),
                    AppSetting.getAppSetting(this).CORS_USER_ID.get(),
                    AppSetting.getAppSetting(this).CORS_PWD.get(),
                    AppSetting.getAppSetting(this).CORS_MOUNTPOINT.get(),
            };
            RFIDApp.getInstance().getNfcSerialHelper().ConnectNet4Serial(params);
            Toast.makeText(this, "mNetWorkService开启", Toast.LENGTH_SHORT).show();
            Log.i("Cors", "mNetWorkService开启");
        }
        try {

            // Grouping by LandNo yields one row per land code; the ungrouped columns come from
            // whichever row SQLite picks for each group.
            List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").groupBy("LandNo").findAll();
            wpUnitListLand.clear();
            for (DbModel model : dbModels) {
                // The constructor takes No first and TreeTypeName before UnitProject, an order
                // that differs from the select list.
                wpUnitListLand.add(new WpUnit4App(model.getString("No"), model.getString("Land"), model.getString("LandNo"), model.getString("Region"), model.getString("RegionNo"), model.getString("SmallClass"), model.getString("SmallClassName"), model.getString("ThinClass"), model.getString("ThinClassName"), model.getString("TreeTypeName"), model.getString("UnitProject"), model.getString("UnitProjectNo")));
            }

            if (mSelectLand == null && !wpUnitListLand.isEmpty()) {
                // The first land is the default when the table has any rows.
                mSelectLand = wpUnitListLand.get(0);
            }
            if (mSelectLand != null) {
                tv_land.setText(mSelectLand.getLand());
            }


            if (getIntent().hasExtra("EF")) {
                mExistingForest = (ExistingForest) getIntent().getSerializableExtra("EF");
                for (WpUnit4App w : wpUnitListLand) {
                    // Section holds the land name onSave sent; if nothing matches, the default
                    // first land stays selected.
                    if (w.getLand().equals(mExistingForest.getSection())) {
                        mSelectLand = w;
                        tv_land.setText(mSelectLand.getLand());
                        break;
                    }
                }
                // The lookup is by display name because onSave stores et_treetype's text; it
                // yields null when no TreeType has that name.
                mSelectTreeType=DbHelper.getDb().selector(TreeType.class).where("treetypename","=",mExistingForest.getTreeType()).findFirst();
                // Without a match, the stored name is shown as is.
                et_treetype.setText(mSelectTreeType != null ? mSelectTreeType.getTreeTypeName() : mExistingForest.getTreeType());
                tv_region_code.setText(mExistingForest.getArea() + "");
                tempArea = mExistingForest.getArea();
                // Rebuilds the saved track, so a new trace appends to these points and a later
                // save keeps them.
                positons = getPoints(mExistingForest.getAreaGeom());

            }


        } catch (Exception e) {
        }

    }

    private void initView() {

        wvH5 = new X5ProgressWebView(this);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llH5.addView(wvH5, l);

        // Exposes this activity to page scripts as "native", which lets them call the
        // @JavascriptInterface method startLocationChange.
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);

        // The page supplies the locationChanged and area functions that this activity calls later.
        wvH5.loadUrl("file:///android_asset/html/navigationview3.html");

        btnState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label decides the action: "开始" starts a route, and any other text, such as
                // the timer's "结束" plus elapsed time, ends it.
                if (((TextView) view).getText().toString().equals("开始")) {


                    JSONObject json = new JSONObject();
                    json.put("Patroler", AppSetting.getAppSetting(NewForestActivity.this).USERID.get(true));
                    XUtil.PostJson("http://203.0.113.10/tree/patrolroute", json.toString(), new SmartCallBack<JsonResponse>() {

                        @Override
                        public void onSuccess(JsonResponse result) {
                            super.onSuccess(result);
                            // Code 1 counts as success, and the reply's msg is the new route id
                            // stored as ROUTEID.
                            if (result.getCode() == 1) {
                                AppSetting.getAppSetting(NewForestActivity.this).ROUTEUSER.set(AppSetting.getAppSetting(NewForestActivity.this).USERID.get(true));
                                AppSetting.getAppSetting(NewForestActivity.this).ROUTETIME.set(new Date().getTime());
                                AppSetting.getAppSetting(NewForestActivity.this).ROUTEID.set(result.getMsg());
                                // Starts the label timer, which reads ROUTEID and ROUTETIME.
                                handler.postDelayed(runnable, DELYED);
                                RFIDApp.getInstance().startService(new Intent(NewForestActivity.this, InspectService.class));
                                // Turns on point recording in OnReceivedGGA.
                                startLocationChange();
                            } else {

                                Toast.makeText(NewForestActivity.this, "开始失败", Toast.LENGTH_LONG).show();
                            }
                        }


                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);

                            Toast.makeText(NewForestActivity.this, "开始失败", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                        }
                    });


                } else {



                    JSONObject json = new JSONObject();
                    // Ends the route whose id the start reply stored.
                    json.put("ID", AppSetting.getAppSetting(NewForestActivity.this).ROUTEID.get());
                    XUtil.PutJson("http://203.0.113.10/tree/patrolroute", json.toString(), new SmartCallBack<JsonResponse>() {

                        @Override
                        public void onSuccess(JsonResponse result) {
                            super.onSuccess(result);
                            // The route fields are cleared once the PUT replies, so the next timer
                            // tick resets the label to "开始".
                            AppSetting.getAppSetting(NewForestActivity.this).ROUTEUSER.set(-1);
                            AppSetting.getAppSetting(NewForestActivity.this).ROUTETIME.set(0L);
                            AppSetting.getAppSetting(NewForestActivity.this).ROUTEID.set("");
                            RFIDApp.getInstance().stopService(new Intent(NewForestActivity.this, InspectService.class));
                            // Passes every collected point as a JSON array of X/Y objects; the
                            // page's return value comes back as text.
                            wvH5.evaluateJavascript("javascript:area(" + JSON.toJSONString(positons) + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                    // Recording stops only when the page replies, so fixes keep
                                    // being added until then, and keep being added if the PUT
                                    // fails.
                                    isTrace=false;
                                    // A call that returns nothing comes back as the text "null",
                                    // and the area then stays as it was.
                                    if (value != null && !value.equals("null")) {
                                        // Expects a bare number, e.g. "12.5" gives 12.5.
                                        tempArea = Double.parseDouble(value);


                                        tv_region_code.setText(tempArea + "");
                                    }
                                }
                            });

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);

                            Toast.makeText(NewForestActivity.this, "结束失败", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                        }
                    });


                }


            }
        });

    }

    @Event(value = R.id.tv_land)
    private void onSection(View views) {
        // Names are built in list order, so the chosen dialog index maps straight back into
        // wpUnitListLand.
        final String[] items = new String[wpUnitListLand.size()];
        for (int i = 0; i < wpUnitListLand.size(); i++) {
            items[i] = wpUnitListLand.get(i).getLand();
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

        alertBuilder.setTitle("地块");
        // mSelectLand comes from this list (the default or the "EF" match), so indexOf finds its
        // position.
        alertBuilder.setSingleChoiceItems(items, mSelectLand == null ? 0 : wpUnitListLand.indexOf(mSelectLand), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int index) {
                mSelectLand = wpUnitListLand.get(index);
                tv_land.setText(mSelectLand.getLand());
                arg0.dismiss();
            }
        });

        alertBuilder.create().show();
    }


    @Event(value = R.id.et_treetype)
    private void onSelectTreeType(View view) {
        Intent intent = new Intent(this, TreeTypeSelectActivity.class);
        // The request code 1000 is matched in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick keeps the current tree type.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 1000:
                try {
                    // A missing "id" extra gives -1, which matches no row; findFirst then returns
                    // null, and the next line throws into the empty catch, leaving the text
                    // unchanged while mSelectTreeType becomes null.
                    mSelectTreeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", data.getIntExtra("id", -1)).findFirst();
                    et_treetype.setText(mSelectTreeType.getTreeTypeName());
                } catch (Exception e) {

                }


                break;
        }
    }

    @Override
    public void onUrlCallback(String title) {

    }

    @Override
    public void onLoadCallback(String url, int newProgress) {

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
     * Called from page script through the "native" bridge and after a route starts successfully.
     */
    @JavascriptInterface
    public void startLocationChange() {
        isTrace = true;
    }


    /**
     * Runs script through a javascript: URL, which returns no result, unlike the
     * evaluateJavascript call used for area.
     */
    private void callH5(final String js) {
        Log.d("HTTP", js);
        wvH5.loadUrl(js);
    }

    @Override
    public void OnReceivedGGA(final GGAPosition ggaPosition) {

        // Only fixes with non-empty latitude text are recorded; the numeric longitude becomes X
        // and the latitude becomes Y.
        if (isTrace) {
            if (ggaPosition.getLatitude() != null && ggaPosition.getLatitude().length() > 0)
                positons.add(new XY(ggaPosition.getMLongitude(), ggaPosition.getMLatitude()));
        }
        // Every fix is forwarded as message 100, whether tracing or not, so the views and the map
        // keep updating.
        Message msg = mHandler.obtainMessage(100, -1, -1, ggaPosition);
        msg.sendToTarget();
    }

    @Override
    public void OnReceivedGST(GGAPosition ggaPosition) {
        // Handled as 101, where the position is read but not used.
        Message msg = mHandler.obtainMessage(101, -1, -1, ggaPosition);
        msg.sendToTarget();
    }

    @Override
    public void OnStateChange(int state) {

    }

    @Override
    public void OnNetWorkServiceCallBack(int what, int msg1, int msg2, Object obj) {
        // Passes network-service events through unchanged; what 9 is logged in mHandler.
        Message msg = mHandler.obtainMessage(what, msg1, msg2, obj);
        msg.sendToTarget();
    }

    @Override
    public void OnReceivedGGAAndGST(String strGGA) {
        // The raw text arrives as message 102, which mHandler does not act on.
        Message msg = mHandler.obtainMessage(102, 0, 0, strGGA);
        msg.sendToTarget();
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
    public void onDestroy() {
        super.onDestroy();
        // Stops the label timer; the route fields stay stored in AppSetting.
        handler.removeCallbacks(runnable);

        if (gpsManager != null) {
            RFIDApp.getInstance().getNfcSerialHelper().removeGGAReceiver(this);
            gpsManager.stopGPS();
            gpsManager.stopBeiDou();
            gpsManager.getLocationManager().removeGpsStatusListener(this);
            gpsManager.getLocationManager().removeUpdates(this);
            gpsManager.getLocationManager().removeNmeaListener(this);
        }
    }

    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Codes: 9 from the network service, 100 a fix, 101 GST data, 102 raw GGA and GST
            // text.
            switch (msg.what) {
                case 9:

                    // arg1 of 4 is ignored; any other value logs the byte count carried in arg2.
                    switch (msg.arg1) {
                        case 4:
                            break;
                        default:
                            Log.d("gps", "正在接收差分数据,字节数:" + msg.arg2);
                            break;
                    }
                    break;
                case 100:
                    GGAPosition ggaPosition = (GGAPosition) msg.obj;
                    tvSeed.setText(ggaPosition.getCounts());
                    tvStatus.setText(ggaPosition.getQuality());
                    tvLat.setText(ggaPosition.getLatitude());
                    tvLnt.setText(ggaPosition.getLongitude());

                    // Coordinates are inserted unquoted, so they must be numeric text; longitude
                    // comes before latitude.
                    callH5("javascript:locationChanged(" + ggaPosition.getLongitude() + "," + ggaPosition.getLatitude() + ",'',true)");
                    break;
                case 101:
                    GGAPosition ggaPosition2 = (GGAPosition) msg.obj;

                    break;
                case 102:
                    String strGGAAndGst = (String) msg.obj;
                    break;
                default:
            }
        }
    };

    /**
     * One track point, with X holding longitude and Y latitude as OnReceivedGGA fills them. It is
     * Serializable, and fastjson turns it into an object with X and Y for the page.
     */
    public static class XY implements Serializable {
        public double X;
        public double Y;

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

        public XY() {
        }

        public XY(double x, double y) {
            X = x;
            Y = y;
        }
    }


    /**
     * The shared track: filled by getPoints, appended in OnReceivedGGA, and read by point() on
     * save and by the area call.
     */
    public List<XY> positons = new ArrayList<>();

    /**
     * Joins the points as "x y" pairs separated by commas, e.g. (1.5, 2) and (3, 4) give
     * "LINESTRING(1.5 2.0,3.0 4.0)", and an empty list gives "LINESTRING()".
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


    /**
     * Reverses point(): it strips the prefix and every ")", splits on commas, then splits each
     * pair on one space. Other spacing, such as a space after a comma, makes parseDouble throw.
     * Null or empty input gives an empty list.
     */
    public List<XY> getPoints(String point) {
        List<XY> points = new ArrayList<>();
        if (point == null || point.isEmpty()) {
            return points;
        }
        String[] ps = point.replace("LINESTRING(", "").replace(")", "").split(",");
        for (String p : ps) {

            // Skips the single empty piece that "LINESTRING()" leaves after splitting.
            if (p.isEmpty()) continue;
            String[] xy = p.split(" ");

            points.add(new XY(Double.parseDouble(xy[0]), Double.parseDouble(xy[1])));
        }

        return points;
    }


    /**
     * Set by startLocationChange and cleared when the page replies to the area call.
     */
    private boolean isTrace = false;

    @Event(R.id.btn_save)
    private void onSave(View view) {
        try {
            ExistingForest existingForest = new ExistingForest();
            // Geometry and area are sent as they are, even while a trace is still running.
            existingForest.setAreaGeom(point(positons));
            existingForest.setArea(tempArea);
            // Sends the land's display name, which loading matches again.
            existingForest.setSection(tv_land.getText().toString());
            // Sends the tree type's display name, by which loading finds the TreeType again.
            existingForest.setTreeType(et_treetype.getText().toString());
            existingForest.setInputer("" + AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get() + "");
            if (mExistingForest != null) {
                // The id is sent only when editing a loaded record.
                existingForest.setId(mExistingForest.getId());
            }

            XUtil.PostJson("http://203.0.113.10/tree/addexistingforests", JSON.toJSONString(existingForest), new SmartCallBack<JsonResponse>() {

                        @Override
                        public void onSuccess(JsonResponse result) {
                            super.onSuccess(result);
                            // The screen closes only on success; on error it stays open with the
                            // entered data.
                            finish();
                            Log.e("result", result.toString());

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            Log.e("aaa", "onError:----- ", ex);
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                        }
                    }
            );
        } catch (Exception e) {

        }

    }

    private Handler handler = new Handler();
    /**
     * Timer period in milliseconds.
     */
    private int DELYED = 1000;
    /**
     * Day, hour, minute and second lengths in milliseconds, used to split the elapsed route time.
     */
    long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
    long nh = 1000 * 60 * 60;//一小时的毫秒数
    long nm = 1000 * 60;//一分钟的毫秒数
    long ns = 1000;//一秒钟的毫秒数

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A cleared ROUTEID makes the next tick set "开始" and skip the repost, which ends the
            // loop.
            if (AppSetting.getAppSetting(NewForestActivity.this).ROUTEID.get().length() > 0) {
                try {

                    Date date = new Date();
                    // e.g. 3,725,000 ms gives hour 1, min 125,000 / 60,000 = 2, sec 5,000 / 1,000
                    // = 5, shown as "01:02:05"; whole days drop out, so 25 hours shows "01:00:00".
                    long diff = (date.getTime() - AppSetting.getAppSetting(NewForestActivity.this).ROUTETIME.get());
                    //获得相差的小时
                    long hour = diff % nd / nh;
                    //获得相差的分钟
                    long min = diff % nd % nh / nm;
                    //获得相差的秒
                    long sec = diff % nd % nh % nm / ns;
                    btnState.setText("结束\n" + String.format("%02d:%02d:%02d", hour, min, sec));
                    // Reposting keeps the one-second loop going; an exception skips it and stops
                    // the timer.
                    handler.postDelayed(this, DELYED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                btnState.setText("开始");
            }


        }
    };

}
