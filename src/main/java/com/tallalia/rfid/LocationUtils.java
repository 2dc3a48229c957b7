/*
 * Receives satellite positioning callbacks and passes GGA fixes to a web page as JavaScript. The
 * receiver callbacks and the network service callback each post a Message to mHandler, so the
 * handling runs on the handler's thread rather than the caller's. The handler dispatches by code:
 * 9 logs differential-data progress, 100 turns a fix into a locationChanged script, and 101 and
 * 102 only cast their payload. The web view and location listener methods have empty bodies, and
 * stopGPS detaches this object from the GPS manager when one is set.
 */
package com.tallalia.rfid;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.utils.gpsutils.GPSManager;
import com.tallalia.rfid.view.X5ProgressWebView;

import rfid.tallalia.com.enriquebranches.GGAPosition;
import rfid.tallalia.com.enriquebranches.GGAReceiver;

public class LocationUtils implements X5ProgressWebView.OnWebViewCallback, GpsStatus.Listener, LocationListener, GpsStatus.NmeaListener, GGAReceiver {
    private Context context;
    private GPSManager gpsManager;
    private X5ProgressWebView wvH5;

    public LocationUtils(Context context){
        this.context=context;
    }




    @Override
    public void onUrlCallback(String url) {

    }

    @Override
    public void onLoadCallback(String url, int progress) {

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

    @Override
    public void onGpsStatusChanged(int event) {

    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {

    }

    @Override
    public void onLocationChanged(Location location) {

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

    /**
     * Stops GPS and BeiDou reception, then removes this object as the status, location and NMEA
     * listener; it does nothing while gpsManager is null.
     */
    public void stopGPS() {
        if (gpsManager != null) {
            gpsManager.stopGPS();
            gpsManager.stopBeiDou();
            gpsManager.getLocationManager().removeGpsStatusListener(this);
            gpsManager.getLocationManager().removeUpdates(this);
            gpsManager.getLocationManager().removeNmeaListener(this);
        }
    }




    @Override
    public void OnReceivedGGA(GGAPosition gga) {
        // Code 100 sends the fix to gga_msgs; the -1 arguments are not read for this code.
        mHandler.obtainMessage(100, -1, -1, gga).sendToTarget();
    }

    @Override
    public void OnReceivedGST(GGAPosition gst) {
        mHandler.obtainMessage(101, -1, -1, gst).sendToTarget();
    }

    @Override
    public void OnReceivedGGAAndGST(String info) {
        // Code 102 carries a String rather than a GGAPosition, which matches the cast in case 102.
        mHandler.obtainMessage(102, 0, 0, info).sendToTarget();
    }

    @Override
    public void OnStateChange(int paramInt) {

    }

    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs
     * this object, and that thread must have one.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // differential data progress
                case 9:
                    data_msgs(msg.arg1, msg.arg2);
                    break;
                // GGA position
                case 100:
                    gga_msgs((GGAPosition) msg.obj);
                    break;
                // GST position
                case 101:
                    GGAPosition gst = (GGAPosition) msg.obj;
                    break;
                // combined GGA and GST text
                case 102:
                    String info = (String) msg.obj;
                    break;
            }
        }
    };

    @Override
    public void OnNetWorkServiceCallBack(int what, int msg1, int msg2, Object obj) {
        // The service's codes are passed on unchanged, so a what of 9 reaches data_msgs with msg1
        // as the state and msg2 as the byte count.
        mHandler.obtainMessage(what, msg1, msg2, obj).sendToTarget();
    }

    private void data_msgs(int state, int num) {
        switch (state) {
            // State 4 is ignored, and every other state logs the byte count.
            case 4:
                break;
            default:
                Log.d("gps", "正在接收差分数据,字节数:" + num);
                break;
        }
    }

    /**
     * GGA消息回调
     */
    private void gga_msgs(final GGAPosition gga) {
        // For example, longitude 113.5 and latitude 22.3 give
        // javascript:locationChanged(113.5,22.3,'',true), with each value joined in as its string
        // form.
        callH5("javascript:locationChanged(" + gga.getLongitude() + "," + gga.getLatitude() + ",'',true)");
    }

    private void callH5(final String js) {
        // The script is logged before the null check, so it shows in the log even when it is not
        // run.
        Log.d("HTTP", js);
        // wvH5 is never assigned here, so the script is only run once a web view is present.
        if (wvH5 != null) {
            wvH5.loadUrl(js);
        }
    }
}
