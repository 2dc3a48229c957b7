/*
 * Shows a bundled HTML map in an X5 web view and links it to native code through a JavaScript
 * bridge named "native". The page can call getSxm, which reads a code from the page, queries the
 * tree-location service and pushes the first match's X/Y back through locationCallBack.
 * getLocation takes a single high-accuracy AMap fix, converts it with GPSUtils.delta and sends
 * lon, lat and address to the same page function. The scan button runs a ZXing QR scan whose text
 * is passed into the page's getValue before getSxm repeats the lookup. A one-column dropdown menu
 * switches to TreeReplaceActivity when its second entry is chosen.
 */
package com.tallalia.rfid.activity.label.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.MipCaptureActivity;
import com.tallalia.rfid.activity.TreeReplaceActivity;
import com.tallalia.rfid.activity.acceptance.entity.CStatus;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeLocation;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_location_find)
public class LocationFindActivity extends AppCompatBaseActivity implements X5ProgressWebView.OnWebViewCallback, AMapLocationListener {

    /**
     * Created by getLocation only when null; onLocationChanged destroys and nulls it when a fix
     * fails while it is running, so the next request builds a fresh client.
     */
    public AMapLocationClient locationClient = null;
    final String[] strings = {"丢牌查找"};
    /**
     * The dropdown's row index equals the list index, which is how onSelected finds the chosen
     * entry.
     */
    List<CStatus> mSelect;
    CStatus cSelect;
    private String[] types;
    @ViewInject(R.id.ddmenu)
    DropDownMenu mMenu;

    private X5ProgressWebView wvH5;
    IX5WebChromeClient.CustomViewCallback customViewCallback;

    @ViewInject(R.id.llH5)
    private LinearLayout llH5;

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;

    /**
     * Cleared and refilled on each successful lookup; only element 0 is sent to the page.
     */
    List<TreeLocation> bases = new ArrayList<>();
    private boolean isOnce = false;
    private boolean isTrace = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initMenu();
        initData();
    }


    private void initMenu() {
        mSelect = new ArrayList<>();
        mSelect.add(new CStatus(0, "丢牌查找"));
        mSelect.add(new CStatus(1, "标牌替换"));

        // Titles follow mSelect order, so types[i] is the name of mSelect.get(i).
        types = new String[mSelect.size()];
        for (int i = 0; i < mSelect.size(); i++) {
            types[i] = mSelect.get(i).getName();
        }

        List<String[]> items = new ArrayList<>();
        items.add(types);
        mMenu.setmMenuItems(items);
        mMenu.setmMenuCount(1);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(16);
        mMenu.setmMenuTitleTextColor(Color.WHITE);
        mMenu.setmMenuListTextSize(16);
        mMenu.setmMenuListTextColor(Color.BLACK);
        mMenu.setmMenuBackColor(Color.TRANSPARENT);
        mMenu.setmMenuPressedBackColor(Color.WHITE);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        mMenu.setDefaultMenuTitle(strings);
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int RowIndex, int ColumnIndex) {

                // Row 0 keeps this screen; row 1 starts TreeReplaceActivity and finishes this one
                // so back does not return here.
                cSelect = mSelect.get(RowIndex);
                switch (RowIndex) {
                    case 0:
                        break;
                    case 1:
                        Intent intent = new Intent(LocationFindActivity.this, TreeReplaceActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 2:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The scan result comes back through onActivityResult, where
     * IntentIntegrator.parseActivityResult decodes it.
     */
    @Event(
            type = View.OnClickListener.class,
            value = {R.id.btnScan})
    private void onScan(View v) {
        //创建IntentIntegrator对象
        IntentIntegrator integrator = new IntentIntegrator(this);
        //设置扫描类型，IntentIntegrator.ALL_CODE_TYPES 表示所有类型，在IntentIntegrator中有默认参数，也可以自己设置。
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        //设置扫描摄像头的id，0为后置，1为前置，默认为后置
        integrator.setCameraId(0);
        //设置是否有扫描成功的提示音
        integrator.setBeepEnabled(true);
        //不保存扫描到的条码图片
        integrator.setBarcodeImageEnabled(false);
        //该方法设置是否方向锁定,默认是true，可以设置为false
        integrator.setOrientationLocked(false);
        //该方法的作用是设置自定义扫描Activity
        integrator.setCaptureActivity(MipCaptureActivity.class);
        //该方法是执行后调用ZXing扫描
        integrator.initiateScan();
    }

    private void initData() {
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {

        // The web view is created in code and added to llH5, filling it in both directions.
        wvH5 = new X5ProgressWebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llH5.addView(wvH5, params);
        setTheme(R.style.ActionSheetStyleiOS7);

        // The bridge and callback are registered before loadUrl so the loaded page can call
        // native.getSxm and native.getLocation.
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);
        wvH5.loadUrl("file:///android_asset/html/mapTree.html");
    }

    @JavascriptInterface
    public void getSxm() {

        // Bridge methods run off the UI thread, so the web view call is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript runs the page's getSxm() and passes its return value
                // JSON-encoded, so a string arrives wrapped in double quotes.
                wvH5.evaluateJavascript("javascript:getSxm()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        getPosition(s.toString());

                    }
                });
            }
        });


    }

    private void getPosition(String sxm) {

        // Strips every double quote, e.g. the JSON result "T001" in quotes becomes T001 before it
        // is sent as the sxm parameter.
        String plainSxm = sxm.replace("\"", "");
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", plainSxm);
        maps.put("crs", "4326");
        XUtil.Get("http://203.0.113.10/tree/treelocations", maps, new SmartCallBack<JsonResponse<List<TreeLocation>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeLocation>> result) {
                super.onSuccess(result);
                bases.clear();
                // Only the first match is used, e.g. X 120.1 and Y 30.2 produce
                // locationCallBack(120.1,30.2); with no matches bases stays empty after clear()
                // and a toast reports it.
                if (result.getContent().size() > 0) {
                    bases.addAll(result.getContent());
                    double X = bases.get(0).getX();
                    double Y = bases.get(0).getY();
                    callH5("javascript:locationCallBack(" + X + "," + Y + ")");
                } else {

                    Toast.makeText(LocationFindActivity.this, "没有找到匹配数据", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }


    @JavascriptInterface
    public void getLocation() {

        // The fix is requested only while isTrace is false.
        if (!isTrace) {
            //初始化client
            if (locationClient == null) {
                // Reused across calls, so repeated requests do not create new clients.
                locationClient = new AMapLocationClient(this);
            }

            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次,默认为false
            option.setOnceLocation(true);
            //不允许模拟位置
            option.setMockEnable(false);
            // With caching off and once-location on, each start yields one fresh fix rather than a
            // stored position.
            option.setLocationCacheEnable(false);
            option.setSensorEnable(true);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(option);

            //设置定位回调监听
            locationClient.setLocationListener(this);

            //启动定位
            if (locationClient != null) {
                // A request made while a fix is still running does not restart it.
                if (!locationClient.isStarted())
                    locationClient.startLocation();
            }
        }

        isOnce = true;
    }


    /**
     * Runs page script by loading a javascript: URL in the web view and logs it under the tag
     * HTTP.
     */
    private void callH5(String js) {
        Log.d("HTTP", js);
        wvH5.loadUrl(js);
    }


    @Override
    public void onUrlCallback(String url) {

    }

    @Override
    public void onLoadCallback(String url, int cl) {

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
    public void onLocationChanged(AMapLocation aMapLocation) {
        //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {

            // Converts the AMap latitude and longitude with GPSUtils.delta and reads the "lon" and
            // "lat" keys, which the page receives in lon, lat order followed by the address in
            // single quotes.
            HashMap<String, Double> pos = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            callH5("javascript:locationCallBack(" + pos.get("lon") + "," + pos.get("lat") + ",'" + aMapLocation.getAddress() + "')");

        } else if (null != locationClient && locationClient.isStarted()) {
            //定位失败时停止定位并释放客户端
            locationClient.unRegisterLocationListener(this);
            // Stopping, destroying and nulling the client after a failure makes the next
            // getLocation build a new one; after a success the client is kept.
            locationClient.stopLocation();
            if (null != locationClient) {
                locationClient.onDestroy();
                locationClient = null;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //获取解析结果
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns without touching the page.
        if (resultCode != RESULT_CANCELED) { // 防止点击取消按钮后的程序出错

            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // Only a QR_CODE result continues, matching the QR_CODE_TYPES format set in
                // onScan.
                if (result.getFormatName().equals("QR_CODE")) {
                    // 以转义后的字符串字面量传入页面脚本
                    String sxm = JSONObject.quote(StringUtil.getUTF8(result.getContents()));
                    callH5("javascript:getValue(" + sxm + ")");
                    // After passing the scanned text to the page, getSxm reads the page's code
                    // back and starts the location lookup.
                    getSxm();
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
