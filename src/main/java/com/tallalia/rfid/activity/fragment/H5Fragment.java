/*
 * Hosts a web page inside a fragment and lets the page's script ask for the device location.
 * newInstance stores the URL. appandChild builds the web view at runtime, registers this fragment
 * with it under the script name "native", adds it to the injected container and loads the URL.
 * getLocation asks for a single high-accuracy fix, and startLocationChange asks for repeating
 * fixes. Both share one lazily created location client and register this fragment as its listener.
 * onDestroy stops and releases that client before the superclass teardown runs.
 */
package com.tallalia.rfid.activity.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.view.X5ProgressWebView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.fragment_h5)
public class H5Fragment extends BaseFragment implements X5ProgressWebView.OnWebViewCallback, AMapLocationListener {
    @ViewInject(R.id.ll_container)
    private LinearLayout llContainer;
    /**
     * Built in appandChild instead of being injected, so it stays null until that method has run.
     */
    private X5ProgressWebView wvH5;

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    /**
     * Only newInstance assigns this in the shown code; while it is empty, appandChild adds the
     * view but loads nothing.
     */
    private String baseUrl = "";
    private boolean isOnce = false;
    /**
     * Becomes true on the first startLocationChange and is never cleared here; while it is true,
     * getLocation leaves the running client and its repeating option untouched.
     */
    private boolean isTrace = false;

    public static H5Fragment newInstance(String url) {
        H5Fragment fragment = new H5Fragment();
        fragment.baseUrl = url;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化网站
     *
     * @param view
     */
    @Override
    public void appandChild(View view) {
        wvH5 = new X5ProgressWebView(getContext());
        wvH5.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The fragment itself becomes the script object, so its @JavascriptInterface methods are
        // reachable from the page as native.getLocation and native.startLocationChange.
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);

        llContainer.addView(wvH5);
        if (baseUrl.length() > 0)
            wvH5.loadUrl(baseUrl);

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
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onReceivedError() {

    }

    @JavascriptInterface
    public void getLocation() {
        if (!isTrace) {
            if (locationClient == null)
                locationClient = new AMapLocationClient(getContext());
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One fix and then the client stops, with cached and mock positions refused so each
            // call reports a fresh reading.
            locationOption.setOnceLocation(true);
            locationOption.setMockEnable(false);
            locationOption.setLocationCacheEnable(false);
            locationOption.setSensorEnable(true);
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(this);
            if (null != locationClient) {
                // A client that is already running is not started a second time.
                if (!locationClient.isStarted())
                    locationClient.startLocation();
            }
        }
        isOnce = true;
    }

    @JavascriptInterface
    public void startLocationChange() {
        // Set before any setup, so a getLocation call from then on skips its one-shot
        // configuration.
        isTrace = true;
        if (locationClient == null)
            locationClient = new AMapLocationClient(getContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // No once-only flag is set here, so the client keeps reporting, one fix every 5000 ms (5
        // seconds).
        locationOption.setInterval(5000);
        locationOption.setMockEnable(false);
        locationOption.setLocationCacheEnable(false);
        locationOption.setSensorEnable(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        if (null != locationClient) {
            if (!locationClient.isStarted())
                locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onDestroy() {
        // Teardown runs stop, unregister, destroy, then null. A later getLocation or
        // startLocationChange would build a new client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
