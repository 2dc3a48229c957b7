package com.tallalia.rfid.utils.gpsutils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 手机定位服务的入口: 调用者在 getLocationManager() 上注册自己的监听, 退出时先停止 GPS 与北斗再注销监听
 */
public class GPSManager {
    private LocationManager mLocationManager;

    public GPSManager(Context context) {
        // getSystemService may return null, and getLocationManager passes the value on as it is.
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public LocationManager getLocationManager() {
        return mLocationManager;
    }

    /**
     * 本类自身不启动定位 (GPS 与北斗由同一个 GPS_PROVIDER 提供, 监听都由调用者注册和注销), 这里没有要停止的
     */
    public void stopGPS() {
    }

    /**
     * 同 stopGPS
     */
    public void stopBeiDou() {
    }
}
