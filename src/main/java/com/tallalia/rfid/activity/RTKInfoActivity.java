/*
 * Shows a live GNSS fix (latitude, longitude, altitude, solution quality, satellite count,
 * horizontal error, time and differential age) and returns it as a TreeLocation when the user
 * confirms. onCreate uses the model setting to pick one of four receiver paths: initUG905,
 * initM223, initX360 or initMM1. Each path delivers its results through Messages to mHandler,
 * through MyReceiver broadcasts, or through a one-second timer that calls FreshUI, so the
 * TextViews are only written on the main thread. Raw sentences and differential-data progress are
 * appended to mConversationArrayAdapter, which one of the init paths creates. onResume and onPause
 * start and stop that timer for the initMM1 path.
 */
package com.tallalia.rfid.activity;

import Albert.Constant.BoardType;
import Albert.Constant.Position3d;
import Albert.Constant.SolutionStatus;
import Albert.Constant.StreamType;
import Albert.Output.GNSSData;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.GeomagneticField;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.TreeLocation;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.x360h.connection.ConnectManager;
import com.tallalia.rfid.x360h.connection.bluetooth.MyBluetoothManager;
import com.tallalia.rfid.x360h.net.DiffDataManager;
import com.tallalia.rfid.x360h.receiver.ReceiverService;
import com.tallalia.rfid.x360h.receiver.entity.ReceiverAsw;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rfid.tallalia.com.enriquebranches.GGAPosition;
import rfid.tallalia.com.enriquebranches.GGAReceiver;
import rfid.tallalia.com.enriquebranches.NMEAParser;

/**
 * Implements GGAReceiver so the serial helper used by initM223 can push GGA, GST, state and
 * network callbacks into this screen. Each callback is turned into a Message for mHandler rather
 * than touching views directly.
 */
@ContentView(R.layout.activity_rtk_info)
public class RTKInfoActivity extends BaseActivity implements GGAReceiver{

    @ViewInject(R.id.lng)
    TextView lng;
    @ViewInject(R.id.lat)
    TextView lat;
    @ViewInject(R.id.alt)
    TextView alt;
    @ViewInject(R.id.quality)
    TextView quality;
    @ViewInject(R.id.date)
    TextView date;
    /**
     * Scrolling log of raw NMEA lines and differential-data progress, backed by
     * mConversationArrayAdapter.
     */
    @ViewInject(R.id.in)
    ListView mListView;
    @ViewInject(R.id.horErr)
    TextView horErr;
    @ViewInject(R.id.altErr)
    TextView altErr;
    @ViewInject(R.id.hdop)
    TextView hdop;
    @ViewInject(R.id.cnt)
    TextView cnt;
    @ViewInject(R.id.tv_bluetooth_status)
    TextView tv_bluetooth_status;
    @ViewInject(R.id.diffAge)
    TextView diffAge;
    /**
     * Stays null until one of the init paths creates it, which is why several mHandler branches
     * check for null before adding a line.
     */
    private ArrayAdapter<String> mConversationArrayAdapter;
    /**
     * Message code posted once per second by the StartFreshUI timer, so that FreshUI runs on the
     * main thread.
     */
    final private int MSG_UI_FRESH = 9988;
    /**
     * Null whenever no refresh timer is running. StopFreshUI resets it to null so a later
     * StartFreshUI can create a new Timer.
     */
    private Timer mFreshTimer = null;
    /**
     * True between onResume and onPause. initMM1 can run after a delay, and checks this flag so it
     * only starts the refresh timer while the screen is visible.
     */
    private boolean mResumed = false;

    private static final String BROADCAST_INTENT = "com.cyroto.gnssserver.COMMAND";

    /**
     * Registered in initX360 for the four receiver answer commands listed there.
     */
    private MyReceiver mReceiver = new MyReceiver();
    /**
     * Static, so the GNSS session outlives this activity instance. initMM1 stops a running session
     * before it reconfigures and restarts it.
     */
    public static BoardType mBoardType = BoardType.NovAtel;
    public static GNSSData mGNSS = null;
    private LocationManager mLocationManager;

    /**
     * Recomputed on every location update from MyLocationListner. Its declination is only written
     * to the log.
     */
    private GeomagneticField gmfield;
    @ViewInject(R.id.tv_cors_status)
    TextView tv_cors_status;
    /**
     * mHandler handles this code by logging the total differential bytes read through mGNSS.
     */
    private static final int TIMER_UI_FRESH_ID = 10000;
    private LocationListener gpsListener;

    /**
     * Formats GnssInfo times in mHandler. Its zone is reset to the device default before each use.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


    //获取卫星信息 卫星颗数
    private List<GpsSatellite> numSatelliteList = new ArrayList<GpsSatellite>();
    /**
     * Counts calls to restartNtrip. Once it reaches 5 without a solution, the activity finishes.
     */
    private int resetTime = 0;         // 重启的次数

    /**
     * Converts a degree-minute-second string to decimal degrees, or parses a plain decimal. Worked
     * example: "30°15′36″" gives 30 + 15/60 + 36/3600 = 30.26. A string without the degree sign
     * goes straight to Double.parseDouble, which throws NumberFormatException on non-numeric text.
     */
    private double changeUnit(String dd){
        double d;
        if(dd.contains("°")){
            String d1 =dd.split("°")[0];
            String m = dd.split("°")[1].split("′")[0];
            String s = dd.split("°")[1].split("′")[1].split("″")[0];
            d = Double.parseDouble(d1)+ Double.parseDouble(m)/60 + Double.parseDouble(s)/3600;
        }else{
            d = Double.parseDouble(dd);
        }
        return d;
    }
    /**
     * Maps the numeric solve status from GnssInfo.posType or PositionInfo to the label shown in
     * the quality view. Codes 0 through 11 have labels; any other value yields an empty string.
     */
    private String getPosType(int posType) {
        String s = "";
        switch (posType) {
            case 0:
                s = "未知";
                break;
            case 1:
                s = "基准站设置成功";
                break;
            case 2:
                s = "基准站设置不成功";
                break;
            case 3:
                s = "搜星";
                break;
            case 4:
                s = "单点";
                break;
            case 5:
                s = "伪差分";
                break;
            case 6:
                s = "浮动";
                break;
            case 7:
                s = "WASS差分";
                break;
            case 8:
                s = "宽带解";
                break;
            case 9:
                s = "CORS差分";
                break;
            case 10:
                s = "差分";
                break;
            case 11:
                s = "固定";
                break;
            default:
                break;
        }
        return s;
    }

    /**
     * Same idea as getPosType, but for string fix codes "0", "1" and "2". Any other code,
     * including null-free unknown text, returns an empty string.
     */
    private String getNPPosType( String posType) {
        String s = "";
        switch (posType) {
            case "0":
                s = "没有定位";
                break;
            case "1":
                s = "实时GPS";
                break;
            case "2":
                s = "差分GPS";
                break;
            default:
                break;
        }
        return s;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // UG905 is handled first and does not depend on BLUETOOL_ADD_BBC. The serial and Bluetooth
        // paths below only run when that setting is above zero.
        super.onCreate(savedInstanceState);
        if (AppSetting.getAppSetting(this).MODEL_NAME.get().equals("UG905"))
            initUG905();

        // BLUETOOL_ADD_BBC doubles as a start delay. A value of 1 connects immediately, and a
        // larger value n waits (n - 1) seconds; for example, 3 posts the init after 2000 ms. A
        // value of 0 or less skips these receiver paths entirely.
        if(AppSetting.getAppSetting(this).BLUETOOL_ADD_BBC.get() > 0) {
            if (AppSetting.getAppSetting(this).MODEL_NAME.get().equals("EC-1")) {
                if (AppSetting.getAppSetting(this).BLUETOOL_ADD_BBC.get() == 1) {
                    initM223();
                } else {
                    // Posting to mHandler keeps the delayed init on the main thread, which it
                    // needs because it builds dialogs and adapters and writes views.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initM223();
                        }
                    }, (AppSetting.getAppSetting(this).BLUETOOL_ADD_BBC.get()-1)*1000);
                }
            } else if (AppSetting.getAppSetting(this).MODEL_NAME.get().equals("X360M")) {
                if (AppSetting.getAppSetting(this).BLUETOOL_ADD_BBC.get() == 1) {
                    initX360();
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initX360();
                        }
                    }, (AppSetting.getAppSetting(this).BLUETOOL_ADD_BBC.get()-1)*1000);
                }
            }else if(AppSetting.getAppSetting(this).MODEL_NAME.get().equals("MM1")){
                if (AppSetting.getAppSetting(this).BLUETOOL_ADD_BBC.get() == 1) {
                    initMM1();
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initMM1();
                        }
                    }, (AppSetting.getAppSetting(this).BLUETOOL_ADD_BBC.get()-1)*1000);
                }
            }else {
                // For any other model name, only the status label is set; no connection is
                // attempted and no adapter is created.
                tv_bluetooth_status.setText(getString(R.string.title_connected_to, AppSetting.getAppSetting(this).BLUETOOL_NAME.get()));
            }
        }
    }

    private void initM223(){
        // Connects the serial helper to the stored device address, and sets the status label only
        // if ConnectToDevice reports success.
        if (AppSetting.getAppSetting(this).BLUETOOL_ADD.get().length()>0) {
            if (RFIDApp.getInstance().getNfcSerialHelper().ConnectToDevice(AppSetting.getAppSetting(this).BLUETOOL_ADD.get()))
                tv_bluetooth_status.setText(getString(R.string.title_connected_to, AppSetting.getAppSetting(this).BLUETOOL_NAME.get()));
        }else{
            // The dialog does not block. The registration, CORS and adapter steps below still run,
            // and the activity finishes only when the dialog is dismissed.
            new AlertDialog.Builder(this)
                    .setTitle("请先配置RTK!")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            d.dismiss();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            RTKInfoActivity.this.finish();
                        }
                    })
                    .show();
        }
        // Registers this screen for the helper's callbacks. onDestroy removes it again, so the
        // helper does not keep posting into a destroyed activity.
        RFIDApp.getInstance().getNfcSerialHelper().putGGAReceiver(this);
        if (AppSetting.getAppSetting(this).CORS_IP.get().length()>0) {
            // ConnectNet receives the CORS settings in this fixed order: host, port as text, user,
            // password, mount point.
            String[] params = new String[]{
                    AppSetting.getAppSetting(this).CORS_IP.get(),
                    AppSetting.getAppSetting(this).CORS_PORT.get() + "",
                    AppSetting.getAppSetting(this).CORS_USER_ID.get(),
                    AppSetting.getAppSetting(this).CORS_PWD.get(),
                    AppSetting.getAppSetting(this).CORS_MOUNTPOINT.get(),
            };
            RFIDApp.getInstance().getNfcSerialHelper().ConnectNet(params);
        }

        // The adapter is created after the connection calls, so a raw-text message that arrives
        // before this line is dropped by the null check in mHandler.
        mConversationArrayAdapter = new ArrayAdapter<String>(this,R.layout.listview_item_message);
        mListView.setAdapter(mConversationArrayAdapter);
    }

    private void initX360(){
        if (AppSetting.getAppSetting(this).BLUETOOL_ADD.get().length()>0) {
            // The Bluetooth manager needs the device name before connect. A connection that
            // already exists is reused rather than reopened.
            MyBluetoothManager.getInstance().setBlueName(AppSetting.getAppSetting(this).BLUETOOL_NAME.get());
            if (!ConnectManager.getInstance().isConnected())
                ConnectManager.getInstance().connect(this);
            // Starts polling the link status; the polling gives up after about 20 seconds.
            checkConnectStatus();
        }else{
            new AlertDialog.Builder(this)
                    .setTitle("请先配置RTK!")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            d.dismiss();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            RTKInfoActivity.this.finish();
                        }
                    })
                    .show();
        }

        // Login starts only when a CORS host is configured and no session exists yet. The
        // following check sets the label only if the login state already reads true; mHandler
        // cases 9, 12 and 13 also write tv_cors_status.
        if (AppSetting.getAppSetting(this).CORS_IP.get().length()>0 && !DiffDataManager.getInstance().isLogin())
            DiffDataManager.getInstance().login(this, mHandler);
        if (AppSetting.getAppSetting(this).CORS_IP.get().length()>0 && DiffDataManager.getInstance().isLogin())
            tv_cors_status.setText("登录差分服务器成功");

        // These four answer types are the only intents that the filter delivers to MyReceiver, and
        // MyReceiver checks for the same four actions.
        List<EnumReceiverCmd> cmds = new ArrayList<>();
        cmds.add(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA);
        cmds.add(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM);
        cmds.add(EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA);
        cmds.add(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_DOPSDATA);

        //注册接收广播
        mConversationArrayAdapter = new ArrayAdapter<String>(this,R.layout.listview_item_message);
        mListView.setAdapter(mConversationArrayAdapter);
        registerReceiver(mReceiver, ReceiverService.createReceiverAswIntentFilter(cmds));
    }

    private void initUG905(){
        // This path reads the phone's own location provider, so the Bluetooth status row is
        // hidden.
        findViewById(R.id.rl_bluetooth_status).setVisibility(View.GONE);
        //1.获取位置管理器对象
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //2.检查定位权限
        if (ActivityCompat.checkSelfPermission(RTKInfoActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "No promisi", Toast.LENGTH_SHORT).show();
        }else {
            //监听NMEA语句
            mLocationManager.addNmeaListener(new GpsStatus.NmeaListener() {
                @Override
                public void onNmeaReceived(long timestamp, String nmea) {
                    // Every sentence, of any type, is first posted as raw text (what 1, arg1 1)
                    // into the message log.
                    mHandler.obtainMessage(1, 1, 0 , nmea).sendToTarget();
                    Log.i("HTTP",nmea);
                    int type = -1;
                    try {
                        // Characters 1 to 5 hold the talker and sentence type; for example,
                        // "$GNGGA,..." gives "GNGGA". A sentence shorter than 6 characters throws
                        // here, and the catch below logs it.
                        switch (nmea.substring(1, 6)) {
                            case "GPGGA":
                                type = 0;
                                break;
                            case "GNGGA":
                                type = 1;
                                break;
                            case "GLGGA":
                                type = 2;
                                break;
                            case "GAGGA":
                                type = 3;
                                break;
                            case "GBGGA":
                                type = 4;
                                break;
                            case "GNGST":
                                type = 6;
                                break;
                            case "GPGST":
                                type = 5;
                                break;
                            case "GLGST":
                                type = 7;
                                break;
                            case "GAGST":
                                type = 8;
                                break;
                            case "GBGST":
                                type = 9;
                                break;
                        }
                        // Types 0 to 4 are GGA position sentences and 5 to 9 are GST error
                        // sentences. Any other sentence leaves type at -1 and is only logged.
                        switch (type) {
                            case 0:
                            case 1:// GNGGA
                            case 2:// GLGGA
                            case 3:// GAGGA
                            case 4:// GBGGA
                                // The indices follow the standard GGA field order: 1 time, 2
                                // latitude, 4 longitude, 6 fix quality, 7 satellites, 8 HDOP, 9
                                // altitude plus 11 geoid separation, and 13 differential age. When
                                // the parser returns null, each getter receives null instead.
                                String[] info = NMEAParser.PraserGGA(nmea);
                                mHandler.obtainMessage(1, 1, 0 , nmea).sendToTarget();
                                GGAPosition position = new GGAPosition();
                                position.setLatitude(NMEAParser.getLatitude(info != null ? info[2] : null));
                                position.setLongitude(NMEAParser.getLongitude(info != null ? info[4] : null));
                                position.setDate(NMEAParser.getDate(info != null ? info[1] : null));
                                position.setQuality(NMEAParser.getQuality(info != null ? info[6] : null));
                                position.setCounts(NMEAParser.getCounts(info != null ? info[7] : null));
                                position.setHdop(NMEAParser.getHdop(info != null ? info[8] : null));
                                position.setAltitude(NMEAParser.getAltitude(info != null ? info[9] : null, info != null ? info[11] : null));
                                position.setDgps(NMEAParser.getDgps(info != null ? info[13] : null));
                                // Goes through the same GGAReceiver callback as the serial helper,
                                // so the result reaches mHandler case 100.
                                OnReceivedGGA(position);
                                break;
                            case 5:// GPGST
                            case 6:// GNGST
                            case 7:// GLGST
                            case 8:// GAGST
                            case 9:// GBGST
                                info = NMEAParser.PraserGST(nmea);
                                position = new GGAPosition();
                                // In GST, fields 6 and 7 are the latitude and longitude error and
                                // field 8 is the altitude error. Only the horizontal error is
                                // shown by mHandler case 101.
                                position.setHorizontalError(NMEAParser.getHorizontalError(info != null ? info[6] : null, info != null ? info[7]:null));
                                position.setAltitudeError(NMEAParser.getAltitudeError(info != null ? info[8] : null));
                                OnReceivedGST(position);
                                break;
                        }
                    }catch (Exception e){
                        Log.e("HTTP", e.getMessage());
                    }
                }
            });
            // Only created here. onResume registers it for the UG905 model, which this method has
            // already set up.
            gpsListener = new MyLocationListner();
            mConversationArrayAdapter = new ArrayAdapter<String>(this,R.layout.listview_item_message);
            mListView.setAdapter(mConversationArrayAdapter);
        }
    }

    /**
     * Builds a satellite-count label. A null status gives a count of zero, and any event other
     * than a satellite-status update returns an empty string.
     */
    private String updateGpsStatus(int event, GpsStatus status) {
        StringBuilder sb = new StringBuilder("");
        if (status == null) {
            sb.append("搜索到卫星个数：0");
        } else if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int maxSatellites = status.getMaxSatellites();
            Iterator<GpsSatellite> it = status.getSatellites().iterator();
            numSatelliteList.clear();
            int count = 0;
            while (it.hasNext() && count <= maxSatellites) {
                GpsSatellite s = it.next();
                numSatelliteList.add(s);
                count++;
            }
            sb.append("搜索到卫星个数：" + numSatelliteList.size());
        }
        return sb.toString();
    }

    private void initMM1() {
        // As in initM223, the dialog does not stop the GNSS start below. An empty address is still
        // passed to SetBTAddress.
        if (AppSetting.getAppSetting(this).BLUETOOL_ADD.get().length()==0) {
            new AlertDialog.Builder(this)
                    .setTitle("请先配置RTK!")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            d.dismiss();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            RTKInfoActivity.this.finish();
                        }
                    })
                    .show();
        }

        // Reuses the static session. Stopping a running session first lets the stream type and
        // address be applied before the restart.
        if (mGNSS == null)
            mGNSS = new GNSSData();
        if (mGNSS.GNSSIsWorked())
            mGNSS.StopGNSS();

        mGNSS.SetStreamType(StreamType.BLUETOOTH);
        mGNSS.SetBTAddress(AppSetting.getAppSetting(this).BLUETOOL_NAME.get(), AppSetting.getAppSetting(this).BLUETOOL_ADD.get());
        // On success, the refresh timer starts now only if the screen is resumed and no timer
        // exists. The NTRIP attempt waits 2 s to give the receiver time to produce a solution. On
        // failure, the toast stays visible and the activity finishes after 4 s.
        if (mGNSS.StartGNSS(getApplicationContext(), mBoardType)) {
            if (mResumed && mFreshTimer == null)
                StartFreshUI();
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    restartNtrip();
                }
            }, 2000);
        }
        else
        {
            Toast.makeText(getApplicationContext(), "启动GNSS失败！", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    finish();
                }
            }, 4000);
        }
    }

    /**
     * Starts the NTRIP correction stream only once the receiver reports a solution. Each call
     * without one increments resetTime. Calls 1 to 4 re-check after 2 s, and the 5th schedules
     * finish after 4 s, so the activity gives up about 12 s after the first check.
     */
    private void restartNtrip() {
        resetTime++;
        SolutionStatus sol = mGNSS.getSolution();
        if(sol == SolutionStatus.NONE){
            Toast.makeText(getApplicationContext(), "还未定位，请稍后 ...", Toast.LENGTH_SHORT).show();
            if(resetTime < 5)
            {
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        restartNtrip();
                    }
                }, 2000);
            }
            else{
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        finish();
                    }
                }, 4000);
            }
        }
        else{

            // Integer.parseInt throws NumberFormatException if the stored port is empty or not
            // numeric. Progress and status from the stream are expected to arrive as mHandler
            // messages.
            mGNSS.StartNtrip(mHandler, AppSetting.getAppSetting(this).CORS_IP.get(), Integer.parseInt(AppSetting.getAppSetting(this).CORS_PORT.get()), AppSetting.getAppSetting(this).CORS_USER_ID.get(), AppSetting.getAppSetting(this).CORS_PWD.get(), 5, AppSetting.getAppSetting(this).CORS_MOUNTPOINT.get());
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // mLocationManager is set by initUG905, which onCreate runs for this same model, so it is
        // non-null on this path.
        if(AppSetting.getAppSetting(this).MODEL_NAME.get().equals("UG905")) {
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Toast.makeText(this, "gps可用", Toast.LENGTH_LONG).show();
                // If neither location permission is granted, onResume returns here and skips the
                // rest of the method.
                if (ActivityCompat.checkSelfPermission(RTKInfoActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(RTKInfoActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                //3.注册gps状态的监听
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,1000*5, 10,
                        gpsListener);
            } else {
                Toast.makeText(this, "请打开gps或者选择gps模式为准确度高", Toast.LENGTH_LONG).show();
                // Opens the system location settings. When the user comes back, onResume runs
                // again and re-checks the provider.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
        if(AppSetting.getAppSetting(this).MODEL_NAME.get().equals("MM1") &&
                AppSetting.getAppSetting(this).BLUETOOL_ADD_BBC.get() > 0) {
            // Restarts the refresh timer after a pause. StartFreshUI does nothing while mGNSS is
            // not working, for example before a delayed initMM1 has run.
            StartFreshUI();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        // Stops the timer so FreshUI messages are not sent while the screen is hidden. The same
        // condition as in onResume keeps the two calls paired.
        if(AppSetting.getAppSetting(this).MODEL_NAME.get().equals("MM1") &&
                AppSetting.getAppSetting(this).BLUETOOL_ADD_BBC.get() > 0)
            StopFreshUI();
    }

    /**
     * Checks the link once per second. mCount is reset on each call, so a call gets up to 20
     * failed checks, about 20 s, before it shows the not-connected dialog and drops the
     * connection. A successful check sets the label and stops polling.
     */
    private void checkConnectStatus(){
        mCount = 0;
        tv_bluetooth_status.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ConnectManager.getInstance().isConnected())
                    tv_bluetooth_status.setText(getString(R.string.title_connected_to, AppSetting.getAppSetting(RTKInfoActivity.this).BLUETOOL_NAME.get()));
                else {
                    mCount++;
                    if (mCount < 20) {
                        // Re-posts the same Runnable on the view, which keeps the retries on the
                        // main thread.
                        tv_bluetooth_status.postDelayed(this, 1000L);
                    }else{
                        new AlertDialog.Builder(RTKInfoActivity.this)
                                .setTitle(R.string.title_not_connected)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        d.dismiss();
                                        // The confirm button opens settings, and dismissing the
                                        // dialog also finishes this screen, so the user comes back
                                        // to a fresh instance.
                                        startActivity(new Intent(RTKInfoActivity.this, RTKSettingActivity.class));
                                    }
                                })
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        RTKInfoActivity.this.finish();
                                    }
                                })
                                .show();
                        tv_bluetooth_status.setText(R.string.title_not_connected);
                        ConnectManager.getInstance().disConnect();
                    }
                }
            }
        },1000L);
    }

    /**
     * Failed-check counter shared by the polling Runnable in checkConnectStatus.
     */
    private int mCount = 0;

    /**
     * Main-thread dispatcher for all receiver paths. It has no explicit Looper, so it binds to the
     * thread that creates the activity. Codes: 3 link state, 1 and 102 log text, 9/12/13/14 CORS
     * network events, 100/101 GGA and GST, 200/1000/2000 position snapshots, and the two timer
     * codes.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 3:
                    // arg1 carries the link state from OnStateChange: 3 connected, 2 connecting, 1
                    // listening, 0 not connected. A value of 0 shows the same settings-or-finish
                    // dialog as checkConnectStatus.
                    switch (msg.arg1) {
                        case 3:
                            mConversationArrayAdapter.clear();
                            tv_bluetooth_status.setText(getString(R.string.title_connected_to, AppSetting.getAppSetting(RTKInfoActivity.this).BLUETOOL_NAME.get()));
                            break;
                        case 2:
                            tv_bluetooth_status.setText(R.string.title_connecting);
                            break;
                        case 1:
                            tv_bluetooth_status.setText(R.string.title_listen);
                            break;
                        case 0:
                            new AlertDialog.Builder(RTKInfoActivity.this)
                                    .setTitle(R.string.title_not_connected)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface d, int which) {
                                            d.dismiss();
                                            startActivity(new Intent(RTKInfoActivity.this, RTKSettingActivity.class));
                                        }
                                    })
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            RTKInfoActivity.this.finish();
                                        }
                                    })
                                    .show();
                            tv_bluetooth_status.setText(R.string.title_not_connected);
                            break;
                    }
                    break;
                case 1:
                    // Only arg1 1 is handled. Both initUG905 and OnNetWorkServiceCallBack can
                    // supply it, and obj must be a String.
                    switch(msg.arg1){
                        case 1:
                            String s = (String)msg.obj;
                            if(mConversationArrayAdapter!= null)
                                mConversationArrayAdapter.add(s);
                            break;
                    }
                    break;
                case 9:
                    // arg1 4 carries the login reply code in arg2, where 200 means accepted. Any
                    // other arg1 is treated as a progress tick, with arg2 as the byte count.
                    switch(msg.arg1){
                        case 4:
                            //数据头
                            if(msg.arg2 == 200){
                                tv_cors_status.setText("登录差分服务器成功");
                            }else{
                                tv_cors_status.setText("该用户未授权，请重新确认");
                            }
                            break;
                        //正在接收差分数据
                        default:
                            String hintstr = "正在接收差分数据,字节数:" + msg.arg2;
                            Log.d("gps", hintstr);
                            if(mConversationArrayAdapter!= null){
                                mConversationArrayAdapter.add(hintstr);
                            }
                            break;
                    }
                    break;
                case 12:
                    Log.d("gps", "服务器连接正常!");
                    tv_cors_status.setText("登录差分服务器成功");
                    break;
                case 13:
                    Log.d("gps", "连接服务器失败!");
                    tv_cors_status.setText("该用户未授权，请重新确认");
                    break;
                case 14:
                    // arg1 is the retry number. The message is only logged and does not change any
                    // view.
                    String strHint = String.format("正在尝试连接服务器,第%d次!", msg.arg1);
                    Log.d("gps", strHint);
                    break;
                case MSG_UI_FRESH: // 刷新界面
                    FreshUI();
                    break;

                case TIMER_UI_FRESH_ID: // 蓝牙接收差分数据
                    // Size formatting example: 800 gives "800 bytes", 1536 gives "1.50K bytes",
                    // and 3145728 gives "3.000M bytes". Nothing is logged unless both the GNSS
                    // session and NTRIP are running.
                    if (mGNSS.GNSSIsWorked() && mGNSS.NtripIsWroked()) {
                        int iRevTotal = mGNSS.GetTotalReadBytes();
                        String strShowBytes;
                        if (iRevTotal < 1024)
                            strShowBytes = String.format("%d bytes", iRevTotal);
                        else if (iRevTotal < 1024 * 1024) {
                            double fKBytes = iRevTotal / 1024.0;
                            strShowBytes = String.format("%.2fK bytes", fKBytes);
                        } else {
                            double flBytes = iRevTotal / (1024.0 * 1024.0);
                            strShowBytes = String.format("%.3fM bytes", flBytes);
                        }
                        String res = "正在接收差分数据:" + strShowBytes;
                        Log.d("gps", res);
                        if (mConversationArrayAdapter != null) {
                            mConversationArrayAdapter.add(res);
                        }
                    }
                    break;
                case 100:
                    // GGA result from OnReceivedGGA. HDOP and the differential field are parsed
                    // but not shown here.
                    GGAPosition p = (GGAPosition) msg.obj;
                    lat.setText(p.getLatitude());
                    lng.setText(p.getLongitude());
                    date.setText(p.getDate());
                    quality.setText(p.getQuality());
                    cnt.setText(p.getCounts());
                    alt.setText(p.getAltitude());
                    break;
                case 101:
                    // GST result from OnReceivedGST. Only the horizontal error reaches the view.
                    GGAPosition p2 = (GGAPosition) msg.obj;
                    horErr.setText(p2.getHorizontalError());
                    break;
                case 102:
                    String s3 = (String)msg.obj;
                    // Unlike cases 1 and 9, there is no null check on the adapter here.
                    mConversationArrayAdapter.add(s3);
                    break;
                case 200:
                    // Snapshot with the horizontal RMS shown as error. Case 2000 shows HDOP
                    // instead.
                    GnssInfo info = (GnssInfo)msg.obj;
                    lat.setText(info.latitude+"");
                    lng.setText(info.longitude+"");
                    quality.setText(getPosType(info.posType));
                    cnt.setText(info.staUseCount+"/"+info.staCount);
                    alt.setText(info.altitude+"");
                    horErr.setText(info.hRMS+"");
                    if(info.time != null && !info.time.isEmpty()) {
                        // info.time is read as epoch milliseconds and shifted by the default
                        // zone's raw offset before formatting. A null or empty time leaves the
                        // date view unchanged, and non-numeric text throws NumberFormatException.
                        long longtime = Long.parseLong(info.time) + TimeZone.getDefault().getRawOffset();
                        format.setTimeZone(TimeZone.getDefault());
                        String time = format.format(new Date(longtime));
                        date.setText(time);
                    }
                    break;
                case 1000:
                    GGAPosition p_UG905 = (GGAPosition)msg.obj;
                    lat.setText(p_UG905.getLatitude());
                    lng.setText(p_UG905.getLongitude());
                    date.setText(p_UG905.getDate());
                    cnt.setText(p_UG905.getCounts());
                    alt.setText(p_UG905.getAltitude());
                    // On this path the error view holds HDOP, not a metric RMS value.
                    horErr.setText(p_UG905.getHdop());
                    quality.setText(p_UG905.getQuality());
                    break;
                case 2000:
                    GnssInfo gnssinfo = (GnssInfo)msg.obj;
                    // The leading spaces become part of the view text, and OnSelect later parses
                    // that text.
                    lat.setText("  " +gnssinfo.latitude);
                    lng.setText("  " +gnssinfo.longitude);
                    alt.setText("  " +gnssinfo.altitude);
                    cnt.setText(gnssinfo.staUseCount+"/"+gnssinfo.staCount);
                    quality.setText(getPosType(gnssinfo.posType));
                    horErr.setText(gnssinfo.hDop+"");

                    if(gnssinfo.time != null && !gnssinfo.time.isEmpty()) {
                        long longftime = Long.parseLong(gnssinfo.time) + TimeZone.getDefault().getRawOffset();
                        format.setTimeZone(TimeZone.getDefault());
                        String time = format.format(new Date(longftime));
                        date.setText(time);
                    }
                    break;
            }
        }
    };

    /**
     * The screen stops listening for GGA; only EC-1 is disconnected here. The other models keep
     * their connection when this screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RFIDApp.getInstance().getNfcSerialHelper().removeGGAReceiver(this);
        if(AppSetting.getAppSetting(this).MODEL_NAME.get().equals("EC-1")) {
            RFIDApp.getInstance().getNfcSerialHelper().DistinctDevice();
        }
    }

    @Override
    public void OnReceivedGGA(GGAPosition ggaPosition) {
        // The callbacks may arrive off the main thread. Each one only wraps its data in a Message,
        // and unused args are set to -1.
        mHandler.obtainMessage(100, -1, -1, ggaPosition).sendToTarget();
    }

    @Override
    public void OnReceivedGST(GGAPosition ggaPosition) {
        mHandler.obtainMessage(101, -1, -1, ggaPosition).sendToTarget();
    }

    @Override
    public void OnStateChange(int state) {
        // State goes in arg1 to match mHandler case 3.
        mHandler.obtainMessage(3,state, -1).sendToTarget();
    }

    @Override
    public void OnNetWorkServiceCallBack(int what, int msg1, int msg2, Object obj) {
        // Codes pass through unchanged, so the sender's what values must match the network cases
        // in mHandler.
        mHandler.obtainMessage(what, msg1, msg2, obj).sendToTarget();
    }

    @Override
    public void OnReceivedGGAAndGST(String info) {
        // Delivered as case 102, which appends the combined text to the log.
        mHandler.obtainMessage(102, 0, 0, info).sendToTarget();
    }

    @Event(R.id.btn_ok)
    private void OnSelect(View view){
        Intent mIntent = new Intent();
        String h = alt.getText().toString();
        String herror = horErr.getText().toString();
        String x = lng.getText().toString();
        String y = lat.getText().toString();
        if(herror.length()>0 && Double.parseDouble(herror) <0.1) {
            // Even with a good error value, nothing happens unless altitude, longitude and
            // latitude all have text.
            if (h.length() > 0 && herror.length() > 0 && x.length() > 0 && y.length() > 0) {
                TreeLocation location = new TreeLocation();
                location.setH(Double.parseDouble(h));
                location.setHerror(Double.parseDouble(herror));
                location.setX(GPSUtils.convertToDegree(x));
                location.setY(GPSUtils.convertToDegree(y));
                location.setSNNo(AppSetting.getAppSetting(this).BLUETOOL_ADD.get());
                location.setSNName(AppSetting.getAppSetting(this).BLUETOOL_NAME.get());
                mIntent.putExtra("LOCATION", location);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        }else
            Toast.makeText(this, "误差必须小于10公分!", Toast.LENGTH_LONG).show();
    }

    @Event(type = View.OnClickListener.class, value = R.id.toSettingBtn)
    private void onSetting(View view) {
        // Opens settings on top of this screen, so changes only take effect once this activity is
        // created again.
        startActivity(new Intent(this, RTKSettingActivity.class));
    }

    /**
     * Receives the updates requested in onResume. It computes the magnetic declination and logs
     * the fix, but writes no view.
     */
    private class MyLocationListner implements LocationListener {
        @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
        @Override
        public void onLocationChanged(Location location) {

            //经度
            Double longitude = location.getLongitude();
            //精度
            float accuracy = location.getAccuracy();
            //纬度
            Double latitude = location.getLatitude();
            //海拔
            Double altitude = location.getAltitude();
            float bearing = location.getBearing();
            // GeomagneticField expects latitude, longitude and altitude in metres, plus the
            // current time in milliseconds.
            gmfield = new GeomagneticField((float)location.getLatitude(), (float)location.getLongitude(),(float) location.getAltitude(), System.currentTimeMillis());
            Log.d("HTTP", "Altitude=" + altitude
                    + "\nLongitude=" + longitude
                    + "\nLatitude=" + latitude
                    + "\nDeclination=" + gmfield.getDeclination()
                    + "\nBearing=" + bearing
                    + "\nAccuracy="+accuracy);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * Only starts when the static session is working. The TimerTask runs on the Timer's own
     * thread, so it just sends MSG_UI_FRESH after a 1 s delay and then every 1 s.
     */
    private void StartFreshUI() {
        if (null != mGNSS && mGNSS.GNSSIsWorked()) {
            mFreshTimer = new Timer();
            mFreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mHandler != null)
                        mHandler.sendEmptyMessage(MSG_UI_FRESH);
                }
            }, 1000, 1000);
        }
    }

    private void StopFreshUI() {
        // Cancels the timer thread and clears the reference, which lets onResume start a new one.
        if (null != mFreshTimer) {
            mFreshTimer.cancel();
            mFreshTimer = null;
        }
    }

    /**
     * Reads the current state from mGNSS: latitude and longitude to 8 decimals, height to 2, and
     * the HRMS error. The differential age shows "N/A" whenever NTRIP is not running.
     */
    private void FreshUI() {
        if (null != mGNSS && mGNSS.GNSSIsWorked()) {
            Position3d curpt = new Position3d(mGNSS.getCurrentGPSPos());
            if (null != curpt) {
                lat.setText(String.format("%.8f", curpt.getLat()));
                lng.setText(String.format("%.8f", curpt.getLon()));
                alt.setText(String.format("%.2f", curpt.getHeight()));
            }
            quality.setText(mGNSS.getSolution().getNameResId());
            horErr.setText(String.format("%.2f", mGNSS.getRMS().getHrms()));
            date.setText(mGNSS.getUTCDate() + " " + mGNSS.getUTCTime());
            // Shown as used/total satellites, the same form as cases 200 and 2000.
            cnt.setText(mGNSS.getSatUsed() + "/" + mGNSS.getSatTotal());
            if(mGNSS.NtripIsWroked())
                diffAge.setText(mGNSS.getDiffAge()+"");
            else
                diffAge.setText("N/A");
        }
    }


    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the four actions requested in initX360 are decoded. Any other action is only
            // logged.
            String action = intent.getAction();
            if (action.equals(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA.name())
                    || action.equals(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM.name())
                    || action.equals(EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA.name())
                    || action.equals(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_DOPSDATA.name())) {
                // The decoded answer can be null; in that case nothing is updated.
                final ReceiverAsw asw = ReceiverService.getBroadcastData(intent);
                if (asw != null) {
                    // Keeps all view writes on the main thread, the same rule mHandler follows for
                    // the other paths.
                    RTKInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the satellite count and position answers update views. The
                            // satellite-data and DOP answers fall through to the default branch.
                            switch (asw.getReceiverCmdType()) {
                                case RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM://卫星数量
                                    if (asw.getParcelable() instanceof SatelliteNumber) {
                                        SatelliteNumber s = (SatelliteNumber) asw.getParcelable();
                                        cnt.setText(s.getSatUsedNum() + "/" + s.getSatNum());
                                    }
                                    break;
                                case RECEIVER_ASW_SET_GNSS_POSDATA://位置信息
                                    if (asw.getParcelable() instanceof PositionInfo) {
                                        PositionInfo p = (PositionInfo) asw.getParcelable();
                                        if (p != null && p.getSatellitePosition() != null && p.getSatellitePosition().getPosition() != null) {
                                            // Position X goes to latitude and Y to longitude, and
                                            // each is formatted by StringUtil.trandu2m with its
                                            // hemisphere letter.
                                            lat.setText(StringUtil.trandu2m(p.getSatellitePosition().getPosition().getX(), "N"));
                                            lng.setText(StringUtil.trandu2m(p.getSatellitePosition().getPosition().getY(), "E"));
                                            // "#0.000" keeps at least one integer digit and three
                                            // decimals; for example, 12.3456 becomes "12.346".
                                            DecimalFormat df = new DecimalFormat("#0.000");
                                            alt.setText(df.format(p.getSatellitePosition().getPosition().getZ()));
                                            diffAge.setText(String.valueOf(p.getDiffAge()));
                                            horErr.setText(df.format(p.getSatellitePrecision().getHpre()));
                                            // Solve status is mapped through getPosType, so a
                                            // value outside 0 to 11 shows an empty quality label.
                                            quality.setText(getPosType(p.getSatellitePosition().getEnumSolveStatus().getValue()));
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            } else {
                Log.d("err", action);
            }
        }
    }

}
