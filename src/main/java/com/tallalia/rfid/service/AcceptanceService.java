/*
 * Runs as a foreground service that records the device's track while a route is set in AppSetting.
 * Each start command does several things: it builds and configures the location client once,
 * reposts the ongoing notification, schedules a one-shot broadcast to Alarmreceiver five minutes
 * ahead, and starts location updates only when ROUTEID is non-empty. Fixes arrive in
 * onLocationChanged. It compares each fix with the last saved one, held in two fields, and stores
 * accepted fixes as Position rows through DbHelper. onDestroy stops and releases the client.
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
import com.tallalia.rfid.model.Position;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DateUtil;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.GPSUtils;

import java.util.HashMap;

import org.xutils.ex.DbException;

public class AcceptanceService extends Service implements AMapLocationListener {
    /**
     * Stays null until the first onStartCommand. It is reused by later start commands and set back
     * to null in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    /**
     * Holds the last fix that was saved, or null before the first save. A new fix is kept only if
     * both its latitude and its longitude differ from this one.
     */
    private AMapLocation lastLocation;
    /**
     * Holds the time of the last saved fix. It starts at 0, so any fix with a positive time passes
     * the first check.
     */
    private long lastGpsTime;

    public AcceptanceService() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets an RTC_WAKEUP repeating alarm that fires at once and then every 300000 ms (5 minutes).
     * Each firing sends a start command to this service.
     */
    public void startAlarm(){
        AlarmManager am = (AlarmManager) RFIDApp.getInstance().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AcceptanceService.class);
        PendingIntent pendSender = PendingIntent.getService(this, 0, intent, 0);
        // Cancels the matching PendingIntent first (same service intent, request code 0), so
        // repeated calls leave a single repeating schedule.
        am.cancel(pendSender);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                300000L, pendSender);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("HTTP","start service");
        try {
            if (locationClient == null) {
                // The client is created only once, so later start commands do not register the
                // listener a second time.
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
                    .setContentTitle("验收进行中...").setContentText("雄安森林").setWhen(System.currentTimeMillis())
                    .setTicker("持续定位中").build();
            // With these flags the notification cannot be swiped away while the service is in the
            // foreground.
            noti.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            startForeground(1, noti);

            AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
            int Minutes = 300000; //间隔
            // For example, at 1,000,000 ms since boot the broadcast is due at 1,300,000 ms.
            // Elapsed time also counts during sleep.
            long triggerAtTime = SystemClock.elapsedRealtime()+Minutes;  //系统开机到现在的时间+Minutes毫秒

            Intent i = new Intent(this, Alarmreceiver.class);
            i.setAction("arui.alarm.action");
            // The intent and request code 0 are the same on every call, so this is the same
            // PendingIntent each time and set replaces the pending alarm rather than adding
            // another.
            PendingIntent sender = PendingIntent.getBroadcast(this, 0, i, 0);
            manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, sender);
            // If ROUTEID is empty, the client stays configured but idle and nothing is recorded.
            if (AppSetting.getAppSetting(RFIDApp.getInstance()).ROUTEID.get().length() > 0) {
                //启动定位
                locationClient.startLocation();
            }
        } catch (Exception ex) {
            // Any setup failure is only logged, and the base result is still returned.
            Log.e("HTTP", ex.getMessage());
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when the client exists and is running. Clearing the field lets a later
        // start build a new client.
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
            if (aMapLocation.getErrorCode() == 0) {// 可在其中解析amapLocation获取相应内容。
                // A fix is kept only if it is newer than the last saved one and, after the first
                // save, both coordinates changed. For example: last saved at time 1000 with
                // latitude 39.1 and longitude 116.2, then a fix at time 2000 with latitude 39.1
                // and longitude 116.3. That fix is skipped because its latitude is unchanged.
                if ((lastGpsTime < aMapLocation.getTime()) &&
                        (lastLocation ==null ||
                                (aMapLocation.getLatitude() != lastLocation.getLatitude() &&
                                aMapLocation.getLongitude() != lastLocation.getLongitude()))) {
                    // ROUTEID is checked again for each fix, so clearing it stops recording even
                    // while the client keeps running.
                    if (AppSetting.getAppSetting(RFIDApp.getInstance()).ROUTEID.get().length() > 0) {
                        HashMap<String, Double> pos = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        try {
                            // The baseline is updated before the save, so a fix whose save throws
                            // still counts as saved for later comparisons.
                            lastGpsTime = aMapLocation.getTime();
                            lastLocation = aMapLocation;
                            Position position = new Position();
                            position.setGPSTime(DateUtil.timeStamp2Date(aMapLocation.getTime(), ""));
                            position.setPatroler(AppSetting.getAppSetting(RFIDApp.getInstance()).ROUTEUSER.get());
                            position.setRouteID(AppSetting.getAppSetting(RFIDApp.getInstance()).ROUTEID.get());
                            // X and Y come from the "lon" and "lat" entries of the map returned by
                            // GPSUtils.delta, not from the raw fix.
                            position.setX(pos.get("lon"));
                            position.setY(pos.get("lat"));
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
