/*
 * Runs in the foreground and logs the device's track as Position rows tagged with ROUTEUSER and
 * ROUTEID from AppSetting. The first start command creates and configures the location client, and
 * later ones reuse it. Every start command refreshes the ongoing notification and schedules an
 * Alarmreceiver broadcast five minutes out. Updates begin only when ROUTEID is non-empty.
 * onLocationChanged filters each fix against the last saved fix and time kept in two fields before
 * saving through DbHelper. onDestroy unregisters, stops and destroys the client.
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

public class InspectService extends Service implements AMapLocationListener {
    /**
     * Null until the first start command, after which it is shared by all later ones. onDestroy
     * resets it so the next start builds a fresh client.
     */
    public AMapLocationClient locationClient = null;
    /**
     * Holds the last stored fix, or null before anything is stored. It is used to require a change
     * in both latitude and longitude.
     */
    private AMapLocation lastLocation;
    /**
     * Holds the time of the last stored fix. It begins at 0, so the first fix with a positive
     * timestamp is accepted.
     */
    private long lastGpsTime;

    public InspectService() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Schedules an RTC_WAKEUP alarm that starts this service now and again every 300000 ms, which
     * is 5 minutes.
     */
    public void startAlarm(){
        AlarmManager am = (AlarmManager) RFIDApp.getInstance().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, InspectService.class);
        PendingIntent pendSender = PendingIntent.getService(this, 0, intent, 0);
        // Cancelling the same PendingIntent (this service, request code 0) first keeps only one
        // repeating schedule in place.
        am.cancel(pendSender);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                300000L, pendSender);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("HTTP","start service");
        try {
            if (locationClient == null) {
                // Only one client is ever created per service instance, so the listener is set a
                // single time.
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
                    .setContentTitle("正在巡检中...").setContentText("雄安森林").setWhen(System.currentTimeMillis())
                    .setTicker("持续定位中").build();
            noti.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            // Called on each start command with id 1, so the existing notification is replaced
            // rather than a new one added.
            startForeground(1, noti);

            AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
            int Minutes = 300000; //间隔
            // For example, 500,000 ms since boot gives a trigger time of 800,000 ms. The elapsed
            // clock keeps running while the device sleeps.
            long triggerAtTime = SystemClock.elapsedRealtime()+Minutes;  //系统开机到现在的时间+Minutes毫秒

            Intent i = new Intent(this, Alarmreceiver.class);
            i.setAction("arui.alarm.action");
            // Using the same intent with request code 0 returns the same PendingIntent, so each
            // call moves the single pending alarm forward.
            PendingIntent sender = PendingIntent.getBroadcast(this, 0, i, 0);
            manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, sender);
            // No updates are started while ROUTEID is empty. The configured client just waits.
            if (AppSetting.getAppSetting(RFIDApp.getInstance()).ROUTEID.get().length() > 0) {
                //启动定位
                locationClient.startLocation();
            }
        } catch (Exception ex) {
            // A failure during setup is logged, and the base result is still returned.
            Log.e("HTTP", ex.getMessage());
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the client only if it was created and is currently running.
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
                // The fix must be newer than the last stored one, and after the first store both
                // coordinates must differ. For example: last stored at time 3000 with latitude
                // 38.9 and longitude 115.9, then a fix at time 3100 with latitude 39.0 and
                // longitude 115.9. That fix is ignored because its longitude did not change.
                if ((lastGpsTime < aMapLocation.getTime()) &&
                        (lastLocation ==null ||
                                (aMapLocation.getLatitude() != lastLocation.getLatitude() &&
                                        aMapLocation.getLongitude() != lastLocation.getLongitude()))) {
                    // This check runs for every fix, so emptying ROUTEID halts recording while
                    // updates keep arriving.
                    if (AppSetting.getAppSetting(RFIDApp.getInstance()).ROUTEID.get().length() > 0) {
                        HashMap<String, Double> pos = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        try {
                            // The baseline moves before the save, so a failed save is still
                            // treated as the latest stored fix.
                            lastGpsTime = aMapLocation.getTime();
                            lastLocation = aMapLocation;
                            Position position = new Position();
                            position.setGPSTime(DateUtil.timeStamp2Date(aMapLocation.getTime(), ""));
                            position.setPatroler(AppSetting.getAppSetting(RFIDApp.getInstance()).ROUTEUSER.get());
                            position.setRouteID(AppSetting.getAppSetting(RFIDApp.getInstance()).ROUTEID.get());
                            // Coordinates are taken from the "lon" and "lat" keys of the map
                            // returned by GPSUtils.delta.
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
