/*
 * Keeps a foreground service that stores the device's track as CuringPosition rows while a curing
 * ID is set. onStartCommand builds the location client on the first call and reuses it afterwards.
 * On every call it posts the ongoing notification and arms a one-shot broadcast to Alarmreceiver
 * five minutes later, and it starts updates only when CURINGID is non-empty. Each fix reaches
 * onLocationChanged. There it is checked against the last saved fix and time, held in two fields,
 * and then written through DbHelper together with CURINGUSER and CURINGID. onDestroy releases the
 * client.
 */
package com.tallalia.rfid.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.model.CuringPosition;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DateUtil;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.GPSUtils;

import java.util.HashMap;

import org.xutils.ex.DbException;

/**
 * 针对上报养护人员轨迹服务
 */
public class CuringService extends Service implements AMapLocationListener {
    /**
     * Created lazily by the first start command and cleared in onDestroy. Only one listener is
     * ever attached through it.
     */
    public AMapLocationClient locationClient = null;
    /**
     * Holds the most recently saved fix, or null before the first save. A fix is accepted only
     * when it differs from this one in both latitude and longitude.
     */
    private AMapLocation lastLocation;
    /**
     * Holds the timestamp of the most recently saved fix. Its initial value of 0 lets the first
     * timed fix through.
     */
    private long lastGpsTime;

    public CuringService() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Every context used here is the application instance rather than the service. The alarm fires
     * immediately and then repeats every 300000 ms (5 minutes), restarting this service each time.
     */
    public void startAlarm(){
        AlarmManager am = (AlarmManager) RFIDApp.getInstance().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(RFIDApp.getInstance(), CuringService.class);
        PendingIntent pendSender = PendingIntent.getService(RFIDApp.getInstance(), 0, intent, 0);
        // Removes any earlier schedule for the same PendingIntent (this service, request code 0),
        // so the repeating alarm is never doubled.
        am.cancel(pendSender);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                300000L, pendSender);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("HTTP","start CuringService");
        try {
            if (locationClient == null) {
                // Building the client only when the field is null keeps repeated start commands
                // from creating extra clients.
                locationClient = new AMapLocationClient(this);
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒
                locationOption.setInterval(10000L);
                //不允许模拟位置
                locationOption.setMockEnable(false);
                //设置是否开启定位缓存机制
                locationOption.setLocationCacheEnable(false);
                //设置是否返回地址信息
                locationOption.setNeedAddress(false);
                locationOption.setSensorEnable(true);
                //给定位客户端对象设置定位参数
                locationClient.setLocationOption(locationOption);
                //设置定位监听
                locationClient.setLocationListener(this);
            }
            //注册Notifycation
            Notification noti = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle("正在工作中...").setContentText("雄安森林").setWhen(System.currentTimeMillis())
                    .setTicker("持续定位中").build();
            noti.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            // Runs on every start command with notification id 1, so the same notification is
            // reused.
            startForeground(1, noti);

            AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
            int Minutes = 300000; //间隔
            // Example: 2,000,000 ms since boot gives a trigger at 2,300,000 ms. The elapsed clock
            // ignores wall-clock changes.
            long triggerAtTime = SystemClock.elapsedRealtime()+Minutes;  //系统开机到现在的时间+Minutes毫秒

            Intent i = new Intent(this, Alarmreceiver.class);
            i.setAction("arui.alarm.action");
            // Request code 0 and an identical intent yield the same PendingIntent on each call, so
            // only one one-shot alarm is ever pending.
            PendingIntent sender = PendingIntent.getBroadcast(this, 0, i, 0);
            manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, sender);
            // Location updates start only when a curing ID is stored. Otherwise the client is left
            // configured but not running.
            if (AppSetting.getAppSetting(RFIDApp.getInstance()).CURINGID.get().length() > 0) {
                //启动定位
                locationClient.startLocation();
            }
        } catch (Exception ex) {
            // Exceptions from setup are logged, and the method still returns the base Service
            // result.
            Log.e("HTTP", ex.getMessage());
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tear-down happens only for a client that is running. A cleared field means the next
        // start command creates a fresh client.
        if (locationClient != null &&
                locationClient.isStarted()) {// 如果AMapLocationClient是null的话或者AMapLocationClient是停止状态，就不进行unregisterListener操作
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            if (locationClient != null) {//销毁定位客户端，同时销毁本地定位服务。
                locationClient.onDestroy();
                locationClient = null;
            }

        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d("HTTP","location change");
        if (aMapLocation != null) {
            // A nonzero error code means no usable fix, and the callback does nothing.
            if (aMapLocation.getErrorCode() == 0) {// 可在其中解析amapLocation获取相应内容。
                // A fix must be newer than the last saved one, and after the first save both
                // coordinates must have changed. For example: last saved at time 500 with
                // longitude 116.2 and latitude 39.0, then a fix at time 600 with longitude 116.2
                // and latitude 39.5. That fix is dropped because its longitude is the same.
                if ((lastGpsTime < aMapLocation.getTime()) &&
                        (lastLocation ==null ||
                                (aMapLocation.getLatitude() != lastLocation.getLatitude() &&
                                        aMapLocation.getLongitude() != lastLocation.getLongitude()))) {
                    // CURINGID is tested again for each fix, so clearing it ends recording without
                    // stopping the client.
                    if (AppSetting.getAppSetting(RFIDApp.getInstance()).CURINGID.get().length() > 0) {
                        HashMap<String, Double> pos = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        try {
                            // Both fields are updated before the save, so a failed save still
                            // becomes the new baseline.
                            lastGpsTime = aMapLocation.getTime();
                            lastLocation = aMapLocation;
                            CuringPosition position = new CuringPosition();
                            position.setGPSTime(DateUtil.timeStamp2Date(aMapLocation.getTime(), ""));
                            position.setCuringMan(AppSetting.getAppSetting(RFIDApp.getInstance()).CURINGUSER.get());
                            position.setCuringID(AppSetting.getAppSetting(RFIDApp.getInstance()).CURINGID.get());
                            // X takes the "lon" entry and Y the "lat" entry of the map returned by
                            // GPSUtils.delta.
                            position.setX(pos.get("lon"));
                            position.setY(pos.get("lat"));
                            // Only DbException is caught. Any other exception thrown here leaves
                            // the callback.
                            DbHelper.getDb().save(position);
                        } catch (DbException e) {
                            Log.e("HTTP", e.getMessage());
                        }
                    }
                }
            }
        }
    }
}
