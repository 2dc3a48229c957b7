/*
 * Shows a local map page in an X5 web view and exposes this activity to the page's script as
 * native. The page can ask for a one-shot location, which arrives through onLocationChanged and is
 * pushed back by calling locationCallBack. It can open UserSelectorActivity, whose pick returns
 * through onActivityResult to selectReorganizerUserCallBack. It can also read a JSON header built
 * from stored settings. Every call into the page goes through callH5, which loads a javascript:
 * URL.
 */
package com.tallalia.rfid.activity.acceptance.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseFragmentActivity;
import com.tallalia.rfid.activity.UserSelectorActivity;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.encryption.AESUtils;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//我的故障界面

@ContentView(R.layout.activity_my_fault_report)
public class MyFaultReportActivity extends BaseFragmentActivity implements X5ProgressWebView.OnWebViewCallback, AMapLocationListener {


    @ViewInject(R.id.llH5)
    private LinearLayout llH5;
    private X5ProgressWebView wvH5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wvH5 = new X5ProgressWebView(this);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llH5.addView(wvH5, l);
        // Registered before the page loads, so script on map.html can call getLocation,
        // showUserSelector and getHeader through the name native.
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);

        String url = "file:///android_asset/html/map.html?eventtype=0&no=&section=&";
        wvH5.loadUrl(url);

    }

    private void callH5(String js) {
        Log.d("HTTP", js);
        wvH5.loadUrl(js);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String jsEscape(String value) {
        // A null value yields the text null, which callers wrap in quotes, so the page receives
        // the string 'null'. Backslashes are doubled first so the escapes added later are not
        // doubled again; for example it's becomes it\'s.
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * The X5ProgressWebView callbacks below have empty bodies, so URL changes, load progress, file
     * chooser requests, titles and load errors are ignored.
     */
    @Override
    public void onUrlCallback(String url) {

    }

    @Override
    public void onLoadCallback(String url, int step) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback) {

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
    protected void onDestroy() {
        releaseWebViews();
        super.onDestroy();
    }

    public synchronized void releaseWebViews() {
        if (wvH5 != null) {
            try {
                // The view is detached from its parent before destroy, which runs only on API 18
                // and above. An IllegalArgumentException from either step is swallowed, and the
                // field is cleared afterwards, so a second call does nothing.
                if (wvH5.getParent() != null) {
                    ((ViewGroup) wvH5.getParent()).removeView(wvH5);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    wvH5.destroy();
                }
            } catch (IllegalArgumentException e) {
            }
            wvH5 = null;
        }
    }

    public AMapLocationClient locationClient = null;
    @JavascriptInterface
    public void getLocation() {

        // With isTrace false, each call applies a single-shot, high-accuracy option with mock
        // locations and the cache off, and starts the client if it is idle; a client left from an
        // earlier call is reused.
        if (!isTrace) {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(this);
            }
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);

            mLocationOption.setMockEnable(false);
            mLocationOption.setLocationCacheEnable(false);
            mLocationOption.setSensorEnable(true);

            locationClient.setLocationOption(mLocationOption);
            locationClient.setLocationListener(this);

            if (locationClient != null) {
                if (!locationClient.isStarted()) {
                    locationClient.startLocation();
                }
            }
        }

        // Marks the next successful fix for delivery to locationCallBack; it is set even when
        // isTrace skips the setup above.
        isOnce = true;
    }
    private boolean isOnce = false;
    private boolean isTrace = false;
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 counts; any other result sends nothing to the page and leaves the
            // client running.
            if (aMapLocation.getErrorCode() == 0) {
                // The raw coordinates go through GPSUtils.delta, and the page receives its lon and
                // lat entries, longitude first.
                HashMap<String, Double> pos = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (isOnce) {
                    // Produces javascript:locationCallBack(lon,lat,'address') with the address
                    // passed through jsEscape; isOnce is then cleared so later fixes do not repeat
                    // the call.
                    callH5("javascript:locationCallBack(" + String.valueOf(pos.get("lon")) + "," + String.valueOf(pos.get("lat")) + ",'" + jsEscape(aMapLocation.getAddress()) + "')");
                    isOnce = false;
                }
                if (isTrace) {
                    callH5("javascript:locationChanged(" + String.valueOf(pos.get("lon")) + "," + String.valueOf(pos.get("lat")) + ",'" + jsEscape(aMapLocation.getAddress()) + "')");
                } else {
                    // Outside tracing, the first successful fix unregisters, stops and destroys
                    // the client and nulls the field, so the next getLocation builds a fresh
                    // client.
                    if (locationClient != null)
                        if (locationClient.isStarted()) {
                            locationClient.unRegisterLocationListener(this);
                            locationClient.stopLocation();
                            if (locationClient != null) {
                                locationClient.onDestroy();
                                locationClient = null;
                            }
                        }
                }
            }
        }
    }

    @JavascriptInterface
    public void showUserSelector(int GroupType) {
        Intent intent = new Intent(MyFaultReportActivity.this, UserSelectorActivity.class);
        intent.putExtra("grouptype", GroupType);
        // Request code 101 is what onActivityResult matches to send the chosen user back to the
        // page.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_CANCELED) {
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (requestCode == 101) {
                // A non-cancelled 101 result is expected to carry a User under USER; its ID and
                // full name are escaped and passed as two quoted strings, for example
                // selectReorganizerUserCallBack('42','name').
                User user = (User) data.getSerializableExtra("USER");
                callH5("javascript:selectReorganizerUserCallBack('" + jsEscape(String.valueOf(user.getID())) + "','" + jsEscape(user.getFull_Name()) + "')");
            }
        }
    }
    @JavascriptInterface
    public String getHeader(){
        // Returns a JSON object string: LAT, LON and USERID as text from the app settings, IMEI as
        // stored, and SINGNINFO as the AESUtils.encrypt result of the USERID text.
        JsonObject header = new JsonObject();
        header.addProperty("LAT",""+String.valueOf(AppSetting.getAppSetting(this).LAT.get()));
        header.addProperty("LON",""+String.valueOf(AppSetting.getAppSetting(this).LON.get()));
        header.addProperty("USERID",""+String.valueOf(AppSetting.getAppSetting(this).USERID.get()));
        header.addProperty("IMEI",AppSetting.getAppSetting(this).IMEI.get());
        header.addProperty("SINGNINFO", AESUtils.encrypt(""+String.valueOf(AppSetting.getAppSetting(this).USERID.get())));
        return header.toString();
    }
}
