/*
 * Hosts the web page named by the "url" extra in a web view and registers itself as the page's
 * "native" script bridge. Upload requests from the page open a camera-or-gallery action sheet, and
 * the resulting Uri (or null on cancel) goes back through whichever of the two pending upload
 * callbacks is set. The page can also ask for a one-shot or a continuous location fix, a sorted
 * list of users from the local database, or a user picked in another activity. Native code answers
 * by loading javascript: URLs through callH5. The location client, the isOnce/isTrace flags, the
 * pending callbacks and capturePath are shared between the bridge methods and the asynchronous
 * results.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baoyz.actionsheet.ActionSheet;
import com.tencent.smtt.sdk.ValueCallback;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.view.ProgressWebView;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.bither.util.NativeUtil;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_h5_native)
public class H5NativeActivity extends AppCompatBaseActivity implements X5ProgressWebView.OnWebViewCallback, AMapLocationListener, CameraCore.CameraResult {
    /**
     * Request code for the gallery picker started by chosePic; onActivityResult matches it to hand
     * the picked Uri to the pending upload callback.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;
    private static final int FILE_CAMERA_RESULT_CODE = 129;
    /**
     * Shared by getLocation and startLocationChange and created lazily by whichever runs first. It
     * is destroyed and nulled after a one-shot fix or in onDestroy, so both starters recreate it
     * when they find null.
     */
    public AMapLocationClient locationClient = null;
    Uri cameraUri;
    String imagePaths;
    @ViewInject(R.id.head)
    private RelativeLayout head;
    @ViewInject(R.id.wvH5)
    private ProgressWebView wvH5;

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;

    /**
     * Pending single-Uri upload callback. Every delivery path checks this one before
     * valuesCallback and nulls the one it answered, so the page gets exactly one answer per
     * request.
     */
    private ValueCallback<Uri> valueCallback;
    /**
     * Pending multi-Uri upload callback; results are wrapped in a one-element array.
     */
    private ValueCallback<Uri[]> valuesCallback;
    private CameraProxy cameraProxy;
    /**
     * Target file for the camera photo. openCarcme sets it, onSuccess reads it, and it is reset to
     * empty once the Uri has been built.
     */
    private String capturePath = "";
    String compressPath = "";
    /**
     * Set by getLocation so that the next successful fix is sent once to locationCallBack, then
     * cleared in onLocationChanged.
     */
    private boolean isOnce = false;
    /**
     * Set by startLocationChange. While true, every fix goes to locationChanged and the client
     * keeps running; nothing in this class sets it back to false.
     */
    private boolean isTrace = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is both the context and the CameraResult receiver, so capture outcomes come
        // back to onSuccess or onFail here.
        cameraProxy = new CameraProxy(this, this);
        setTheme(R.style.ActionSheetStyleiOS7);

        // Page script can then call the @JavascriptInterface methods below as
        // native.getLocation(), native.appBack() and so on.
        wvH5.addJavascriptInterface(this, "native");

        String url = getIntent().getStringExtra("url");
        // Without a URL nothing can be shown, so the user gets a toast and the activity closes at
        // once.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "地址不存在!", Toast.LENGTH_LONG).show();
            finish();
        } else {
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title))
                lbl_title.setText(title);
            wvH5.loadUrl(url);
            // The header stays hidden while the page is usable; onReceivedError makes it visible
            // again.
            head.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The extra defaults to 0, so unless the caller passes a nonzero "orientation", the screen
        // is forced to portrait before the activity resumes.
        if (this.getIntent().getIntExtra("orientation", 0) == 0) {
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        super.onResume();
    }

    @Override
    public void onUrlCallback(String url) {
        // Any URL containing "appback" is treated as a close request from the page. For example, a
        // navigation to ".../appback.html" finishes the activity.
        if (url.contains("appback")) {
            finish();
        }
    }

    @Override
    public void onLoadCallback(String url, int progress) {
        // The same check runs on progress updates, so the close also happens while such a URL is
        // still loading.
        if (url.contains("appback")) {
            finish();
        }
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onReceivedError() {
        head.setVisibility(View.VISIBLE);
    }


    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // The callback stays pending until onActivityResult (gallery), onSuccess (camera) or a
        // cancel answers it.
        valueCallback = uploadMsg;
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "相册")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        // Only a cancel answers with null here. A button press leaves the callback
                        // pending for the camera or gallery result.
                        if (isCancel) {
                            if (valueCallback != null) {
                                valueCallback.onReceiveValue(null);
                                valueCallback = null;
                            } else if (valuesCallback != null) {
                                valuesCallback.onReceiveValue(null);
                                valuesCallback = null;
                            }
                        }
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // The temp directory is created on every choice, giving compressPath =
                        // <external storage>/fuiou_wmp/temp/compress.jpg.
                        compressPath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp";
                        new File(compressPath).mkdirs();
                        compressPath = compressPath + File.separator + "compress.jpg";
                        // Index follows the order of the other-button titles: 0 is the first
                        // (camera), 1 the second (gallery).
                        switch (index) {
                            case 0:
                                openCarcme();
                                break;
                            case 1:
                                chosePic();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> uploadMsg) {
        // Same flow as openFileChooser, but for the array-valued callback used by
        // onShowFileChooser.
        valuesCallback = uploadMsg;
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "相册")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        if (isCancel) {
                            if (valueCallback != null) {
                                valueCallback.onReceiveValue(null);
                                valueCallback = null;
                            } else if (valuesCallback != null) {
                                valuesCallback.onReceiveValue(null);
                                valuesCallback = null;
                            }
                        }
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        compressPath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp";
                        new File(compressPath).mkdirs();
                        compressPath = compressPath + File.separator + "compress.jpg";
                        switch (index) {
                            case 0:
                                openCarcme();
                                break;
                            case 1:
                                chosePic();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }


    /**
     * Returns true only when external storage is mounted; otherwise it shows a toast and returns
     * false.
     */
    public final boolean checkSDcard() {
        boolean flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!flag) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * Names the photo <external storage>/photo/temp_<yyyyMMddHHmmss>.jpg, creating the directory
     * when needed. If storage is not mounted, only a toast is shown and the upload callback stays
     * pending.
     */
    private void openCarcme() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());
            File dir = new File(Environment.getExternalStorageDirectory(), "photo");
            capturePath = dir.getAbsolutePath() + "/temp_" + formatter.format(curDate) + ".jpg";
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The proxy's outcome arrives later through onActivityResult and then onSuccess or
            // onFail.
            cameraProxy.getPhoto2Camera(capturePath);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    private void chosePic() {
        // Asks any app that handles image content for one item; the Uri returns under
        // FILE_CHOOSER_RESULT_CODE.
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
        String IMAGE_UNSPECIFIED = "image/*";
        innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        startActivityForResult(wrapperIntent, FILE_CHOOSER_RESULT_CODE);
    }

    public void setLocationOption(boolean isOnce) {
    }


    /**
     * Requests a single high-accuracy fix with mock locations and caching disabled. If tracking is
     * already on, setup is skipped and only isOnce is set, so the next tracking fix also answers
     * locationCallBack.
     */
    @JavascriptInterface
    public void getLocation() {
        if (!isTrace) {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(this);
            }
            //设置定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();

            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);   //设置为true,表示只定位一次
            option.setMockEnable(false);
            option.setLocationCacheEnable(false);
            option.setSensorEnable(true);
            locationClient.setLocationOption(option);

            // 设置定位监听
            locationClient.setLocationListener(this);

            // Starting only when not already started keeps a repeated call from restarting a
            // running client.
            if (null != locationClient) {
                //启动定位
                if (null != locationClient && !locationClient.isStarted()) {
                    locationClient.startLocation();
                }
            }
        }
        // Set even when tracking, because onLocationChanged reads this flag to decide whether to
        // answer locationCallBack.
        isOnce = true;
    }


    @JavascriptInterface
    public void startLocationChange() {
        // Setting the flag first keeps onLocationChanged from stopping the client after the first
        // fix.
        isTrace = true;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        }
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();

        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Interval is in milliseconds: 5 * 1000 = one fix every 5 seconds.
        option.setInterval(5 * 1000);
        option.setMockEnable(false);
        option.setLocationCacheEnable(false);
        option.setSensorEnable(true);
        locationClient.setLocationOption(option);

        // 设置定位监听
        locationClient.setLocationListener(this);

        if (null != locationClient) {
            //启动定位
            if (null != locationClient && !locationClient.isStarted()) {
                locationClient.startLocation();
            }
        }
    }

    @JavascriptInterface
    public void appBack() {
        finish();
    }

    /**
     * Loads the users whose role is in the listed set and sorts them by User's natural ordering,
     * so User must be Comparable or Arrays.sort throws ClassCastException. The result goes to the
     * page's getJL as a JSON array; no matches gives getJL([]).
     */
    @JavascriptInterface
    public void getJL() {
        try {
            List<User> mUsers = DbHelper.getDb().selector(User.class).where("role", "in", new int[]{2, 5, 11, 12, 57}).findAll();
            User[] users = new User[mUsers.size()];
            for (int i = 0; i < mUsers.size(); i++) {
                users[i] = mUsers.get(i);
            }
            Arrays.sort(users);
            Arrays.asList(users);
            final String js = "javascript:getJL(" + JSON.toJSONString(users) + ")";
            // Bridge methods run off the UI thread, so the web view call is posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callH5(js);
                }
            });
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showUserSelector() {
        // The picked user comes back under request code 100 and is forwarded to the page's
        // selectUserCallBack.
        Intent intent = new Intent(this, UserSelectorActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only for a running client. A client stopped after a one-shot fix is already
        // destroyed and nulled in onLocationChanged.
        if (null != locationClient && locationClient.isStarted()) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            if (null != locationClient) {
                locationClient.onDestroy();
                locationClient = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera-related request codes go to the proxy first; the generic handling below still
        // runs for the same result.
        if (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004 || requestCode == 1005 || requestCode == 400 || requestCode == 400) {
            cameraProxy.onResult(requestCode, resultCode, data);
        }
        // For the gallery, data may be null, in which case the page receives a null Uri.
        if (resultCode == RESULT_OK) {
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                Uri result = null;
                if (data != null) {
                    result = data.getData();
                }
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(result);
                    valueCallback = null;
                } else if (valuesCallback != null) {
                    valuesCallback.onReceiveValue(new Uri[]{result});
                    valuesCallback = null;
                }
            } else if (requestCode == 100) {
                // Expects a User under the "USER" extra; its ID reaches the page as a quoted
                // string, e.g. selectUserCallBack('42').
                User user = (User) data.getSerializableExtra("USER");
                callH5("javascript:selectUserCallBack('" + user.ID + "')");
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (valueCallback != null) {
                valueCallback.onReceiveValue(null);
                valueCallback = null;
            } else if (valuesCallback != null) {
                valuesCallback.onReceiveValue(null);
                valuesCallback = null;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 is treated as a fix; failed fixes are dropped without telling the
            // page.
            if (aMapLocation.getErrorCode() == 0) {
                // The map returned by GPSUtils.delta holds the converted "lat" and "lon".
                // Longitude is passed first, then latitude, then the address in single quotes, as
                // in locationCallBack(lon,lat,'address').
                HashMap<String, Double> pos = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (isOnce) {
                    callH5("javascript:locationCallBack(" + String.valueOf(pos.get("lon")) + "," + String.valueOf(pos.get("lat")) + ",'" + aMapLocation.getAddress() + "')");
                    isOnce = false;
                }

                if (isTrace) {
                    callH5("javascript:locationChanged(" + String.valueOf(pos.get("lon")) + "," + String.valueOf(pos.get("lat")) + ",'" + aMapLocation.getAddress() + "')");
                } else {
                    if (null != locationClient && locationClient.isStarted()) {
                        locationClient.unRegisterLocationListener(this);
                        locationClient.stopLocation();
                        if (null != locationClient) {
                            locationClient.onDestroy();
                            locationClient = null;
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onSuccess(String filePaht) {
        final File file = new File(capturePath);
        if (file.exists()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Compresses the photo in place on a background thread, so the page
                        // receives the Uri of the compressed file.
                        NativeUtil.compressBitmap(
                                capturePath,
                                capturePath);
                        File cameraFile = new File(capturePath);
                        Uri result = Uri.fromFile(cameraFile);
                        capturePath = "";
                        if (valueCallback != null) {
                            valueCallback.onReceiveValue(result);
                            valueCallback = null;
                        } else if (valuesCallback != null) {
                            valuesCallback.onReceiveValue(new Uri[]{result});
                            valuesCallback = null;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onFail(String message) {

    }

    /**
     * Runs script in the page by loading a javascript: URL, logging it first under the "HTTP" tag.
     */
    private void callH5(String js) {
        Log.d("HTTP", js);

        wvH5.loadUrl(js);
    }

    interface OnBackListener {
        void onBack();
    }
}
