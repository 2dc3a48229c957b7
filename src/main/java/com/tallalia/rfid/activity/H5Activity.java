/*
 * Hosts a web page in an X5 progress web view and exposes the activity to that page as a
 * JavaScript bridge. Through it the page can ask for QR scans, device location, the stored user
 * ID, a user list from the local database and a user picker. Native results go back to the page as
 * "javascript:" URLs loaded through callH5, with string arguments escaped by toJsString. File
 * inputs on the page open an action sheet for camera or gallery, and the pending upload callback
 * waits in valueCallback or valuesCallback until onActivityResult, onSuccess or a cancel resolves
 * it. Location requests share one client and the isOnce and isTrace flags, which onLocationChanged
 * reads.
 */
package com.tallalia.rfid.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baoyz.actionsheet.ActionSheet;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.view.X5ProgressWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.bither.util.NativeUtil;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_h5)
public class H5Activity extends AppCompatBaseActivity implements X5ProgressWebView.OnWebViewCallback, AMapLocationListener, CameraCore.CameraResult {
    /**
     * Shared by getLocation and startLocationChange and created lazily by either. It is destroyed
     * and nulled by onLocationChanged after a one-shot fix, or by onDestroy.
     */
    public AMapLocationClient locationClient = null;

    /**
     * Request code for the gallery chooser started by chosePic. onActivityResult matches it only
     * when the result is RESULT_OK.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 128;
    private final static int FILE_CAMERA_RESULT_CODE = 129;
    private X5ProgressWebView wvH5;
    /**
     * Pending callback from the single-file openFileChooser path. Each resolving branch checks it
     * before valuesCallback and nulls it after delivering, so a callback is answered at most once.
     */
    private ValueCallback<Uri> valueCallback;
    /**
     * Pending callback from onShowFileChooser. It is answered with a one-element array, or with
     * null on cancel.
     */
    private ValueCallback<Uri[]> valuesCallback;
    @ViewInject(R.id.head)
    private RelativeLayout head;
    @ViewInject(R.id.llH5)
    private LinearLayout llH5;

    /**
     * Set by openCarcme before the camera starts and read again in onSuccess, which compresses
     * that file in place and then resets this field to empty.
     */
    private String capturePath = "";
    String compressPath = "";
    private FrameLayout fullscreenContainer;


    IX5WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * True while a getLocation request waits for its fix. onLocationChanged sends locationCallBack
     * once and then clears it.
     */
    private boolean isOnce = false;
    /**
     * Once startLocationChange sets this, nothing in this class clears it. Later fixes keep going
     * to locationChanged, and onLocationChanged no longer stops the client.
     */
    private boolean isTrace = false;
    /**
     * Non-null only while fullscreen video is shown. showCustomView, hideCustomView and the back
     * key all branch on it.
     */
    private View customView;
    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    private CameraProxy cameraProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The web view is built in code and added to llH5 with full-size params, so head, llH5 and
        // lbl_title must already be injected when onCreate reaches this point.
        wvH5 = new X5ProgressWebView(this);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llH5.addView(wvH5, l);

        // The fullscreen-video chrome client is installed only when the caller passes orientation
        // 1; otherwise no chrome client is set here.
        if (getIntent().getIntExtra("orientation", 0) == 1) {
            wvH5.setWebChromeClient(new X5WebChromeClient());
        }

        cameraProxy = new CameraProxy(this, this);
        setTheme(R.style.ActionSheetStyleiOS7);
        // Registers this activity under the name native, so the page calls each
        // JavascriptInterface method as native.methodName(). setCallback routes the
        // OnWebViewCallback events implemented below to this activity.
        wvH5.addJavascriptInterface(this, "native");
        wvH5.setCallback(this);

        String url = getIntent().getStringExtra("url");
        // Without a URL the activity shows a toast and finishes before anything loads. The return
        // keeps the rest of onCreate from running on a finishing activity.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(H5Activity.this, "地址不存在!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            lbl_title.setText(title);
        }
        wvH5.loadUrl(url);
        // The header stays hidden during normal loading and is shown again only by
        // onReceivedError.
        head.setVisibility(View.GONE);

    }

    /**
     * JavaScript bridge methods run off the UI thread, so the scanner launch is posted with
     * runOnUiThread. It scans QR formats only, with camera id 0 and MipCaptureActivity as the
     * capture screen. The result returns through onActivityResult and reaches the page as
     * getValue(...).
     */
    @android.webkit.JavascriptInterface
    public void getSxm() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new IntentIntegrator(H5Activity.this)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        .setCameraId(0)
                        .setBeepEnabled(true)
                        .setBarcodeImageEnabled(false)
                        .setOrientationLocked(false)
                        .setCaptureActivity(MipCaptureActivity.class)
                        .initiateScan();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onUrlCallback(String url) {
        // Any URL containing the substring appback, at any position, closes the activity.
        // onLoadCallback applies the same test on each progress update.
        if (url.contains("appback")) {
            finish();
        }
    }

    @Override
    public void onLoadCallback(String url, int progress) {
        if (url.contains("appback")) {
            finish();
        }
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onReceivedError() {
        // A load error brings back the header that onCreate hid.
        head.setVisibility(View.VISIBLE);
    }

    public void setLocationOption(boolean isOnce) {

    }

    /**
     * Walks private fields by reflection, from WebView's mWebViewCore through mBrowserFrame to the
     * static sConfigCallback, then replaces that object's mWindowManager with the given one. A
     * missing field throws and is only logged, and a null sConfigCallback ends the walk early; in
     * both cases nothing is changed.
     */
    public void setConfigCallback(WindowManager windowManager) {
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);
            if (null == configCallback) {
                return;
            }
            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the web view from its parent, then destroys it only on API 18 and above. An
     * IllegalArgumentException in either step is swallowed, and the field is nulled in every case,
     * so later calls do nothing.
     */
    public synchronized void releaseWebViews() {
        if (wvH5 != null) {
            try {
                if (wvH5.getParent() != null)
                    ((ViewGroup) wvH5.getParent()).removeView(wvH5);
                if (Build.VERSION.SDK_INT >= 18)
                    wvH5.destroy();
            } catch (IllegalArgumentException e) {
            }
            wvH5 = null;
        }
    }

    /**
     * Requests a one-shot high-accuracy fix with cache and mock locations off. When tracking is
     * on, no request is made, but setting isOnce still sends the next tracking fix to
     * locationCallBack as well. The option is set before the isStarted check, so calling this
     * while the client runs replaces its options without restarting it.
     */
    @android.webkit.JavascriptInterface
    public void getLocation() {
        if (!isTrace) {
            if (locationClient == null)
                locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(
                    AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            option.setOnceLocation(true);
            option.setMockEnable(false);
            option.setLocationCacheEnable(false);
            option.setSensorEnable(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
            if (null != locationClient && !locationClient.isStarted()) {
                locationClient.startLocation();
            }
        }
        isOnce = true;
    }

    /**
     * Switches to continuous tracking at one fix every 5000 ms. If a one-shot request is still
     * running, the client is not restarted but receives the new interval option. Setting isTrace
     * also stops onLocationChanged from destroying the client.
     */
    @android.webkit.JavascriptInterface
    public void startLocationChange() {
        isTrace = true;
        if (locationClient == null)
            locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        option.setInterval(5000);
        option.setMockEnable(false);
        option.setLocationCacheEnable(false);
        option.setSensorEnable(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        if (null != locationClient && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }

    @android.webkit.JavascriptInterface
    public int getUserID() {
        return AppSetting.getAppSetting(this).USERID.get();
    }

    @android.webkit.JavascriptInterface
    public void appBack() {
        finish();
    }

    /**
     * Loads users whose role is one of the six listed codes and whose duty matches the given
     * string. It copies them into an array sorted by User's natural ordering and sends the JSON
     * array to the page's getJL function on the UI thread. A database error is only logged, and
     * the page then gets no call.
     */
    @android.webkit.JavascriptInterface
    public void getJL() {


        try {
            List<User> mUsers = DbHelper.getDb().selector(User.class).where("role", "in", new int[]{1, 8, 10, 15, 61, 67}).and("duty", "=", "施工整改人").findAll();
            User[] users = new User[mUsers.size()];
            for (int i = 0; i < mUsers.size(); i++) {
                users[i] = mUsers.get(i);
            }
            Arrays.sort(users);
            Arrays.asList(users);
            final String js = "javascript:getJL(" + JSON.toJSONString(users) + ")";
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

    /**
     * Opens UserSelectorActivity. A grouptype of 1 uses request code 100 and any other value uses
     * 101; onActivityResult then calls selectUserCallBack with only the ID, or
     * selectReorganizerUserCallBack with the ID and escaped full name.
     */
    @android.webkit.JavascriptInterface
    public void showUserSelector(int grouptype) {
        Intent intent = new Intent(this, UserSelectorActivity.class);
        intent.putExtra("grouptype", grouptype);
        intent.putExtra("title", "施工整改人");
        startActivityForResult(intent, grouptype == 1 ? 100 : 101);
    }

    @Override
    protected void onDestroy() {
        // The web view is released first. The location client is stopped and destroyed only if it
        // is still started, since onLocationChanged may already have destroyed and nulled it.
        releaseWebViews();
        if (null != locationClient && locationClient.isStarted()) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();

            if (locationClient != null) {
                locationClient.onDestroy();
                locationClient = null;
            }
        }

        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is RESULT_CANCELED. Any pending file callback receives null so the page's
        // file input is not left waiting, and no other handling runs for that result.
        if (resultCode == 0) {
            if (valueCallback != null) {
                valueCallback.onReceiveValue(null);
                valueCallback = null;
            } else if (valuesCallback != null) {
                valuesCallback.onReceiveValue(null);
                valuesCallback = null;
            }
            return;
        }

        // IntentIntegrator returns a non-null result only for its own scan request code, so every
        // other request also reaches super. A QR result is escaped by toJsString before it goes to
        // getValue, so the scanned text arrives as one JavaScript string literal.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
                resultCode, data);

        if (result != null) {
            if (result.getFormatName().equals("QR_CODE")) {
                String sxm = toJsString(StringUtil.getUTF8(result.getContents()));
                callH5("javascript:getValue(" + sxm + ")");
            }

        } else {
            // handle other intents
            super.onActivityResult(requestCode, resultCode, data);
        }

        // request codes handled by the camera proxy
        if (requestCode == 1001
                || requestCode == 1003
                || requestCode == 1002
                || requestCode == 1004
                || requestCode == 1005
                || requestCode == 400
                || requestCode == 400
                ) {

            // The camera proxy gets its own request codes whether or not a scan was parsed. A
            // successful capture then arrives in onSuccess.
            cameraProxy.onResult(requestCode, resultCode, data);
        }


        if (resultCode == RESULT_OK) {
            // Gallery result: data may be null. In that case the callback still receives null, or
            // a one-element array holding null.
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                Uri result2 = null;
                if (data != null) {
                    result2 = data.getData();
                }
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(result2);
                    valueCallback = null;
                } else if (valuesCallback != null) {
                    valuesCallback.onReceiveValue(new Uri[]{result2});
                    valuesCallback = null;
                }
            } else if (requestCode == 100) {
                // The selector returns the picked User under the extra key USER.
                User user = (User) data.getSerializableExtra("USER");
                callH5("javascript:selectUserCallBack('" + user.ID + "')");
            } else if (requestCode == 101) {
                User user = (User) data.getSerializableExtra("USER");
                callH5("javascript:selectReorganizerUserCallBack('" + user.ID + "'," + toJsString(user.Full_Name) + ")");
            }

        }
    }

    /**
     * Stores the single-Uri callback and shows a sheet with cancel and two choices: index 0 opens
     * the camera and index 1 the gallery. A cancel dismissal resolves whichever callback is
     * pending with null.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        valueCallback = uploadMsg;

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "相册")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onDismiss(ActionSheet actionSheet,
                                          boolean isCancel) {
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
                    public void onOtherButtonClick(ActionSheet actionSheet,
                                                   int index) {

                        // On every button press, compressPath is rebuilt as a fixed compress.jpg
                        // under a temp directory on external storage, after that directory is
                        // created.
                        compressPath = Environment.getExternalStorageDirectory()
                                .getPath() + "/fuiou_wmp/temp";

                        new File(compressPath).mkdirs();
                        compressPath = compressPath + File.separator + "compress" + ".jpg";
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
     * Same flow as openFileChooser, but stores the Uri-array callback.
     */
    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> uploadMsg) {
        valuesCallback = uploadMsg;

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "相册")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onDismiss(ActionSheet actionSheet,
                                          boolean isCancel) {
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
                    public void onOtherButtonClick(ActionSheet actionSheet,
                                                   int index) {

                        compressPath = Environment.getExternalStorageDirectory()
                                .getPath() + "/fuiou_wmp/temp";

                        new File(compressPath).mkdirs();
                        compressPath = compressPath + File.separator + "compress" + ".jpg";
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
     * Returns whether the external storage state equals "mounted", the value of
     * Environment.MEDIA_MOUNTED, and shows a short toast when it is not.
     */
    public final boolean checkSDcard() {
        boolean flag = Environment.getExternalStorageState().equals("mounted");
        if (!flag) {

            Toast.makeText(H5Activity.this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * 直接调用摄像头
     */
    private void openCarcme() {
        // Names the capture file from the current time, as photo/temp_yyyyMMddHHmmss.jpg under
        // external storage, and creates the photo directory if needed. The camera proxy writes to
        // that path. Without mounted storage, only a toast is shown and no callback is resolved
        // here.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            File dir = new File(Environment.getExternalStorageDirectory(), "photo");
            capturePath = dir.getAbsolutePath() + "/temp" + "_" + formatter.format(curDate) + ".jpg";
            if (!dir.exists()) {
                dir.mkdirs();// 创建照片的存储目录
            }
            cameraProxy.getPhoto2Camera(capturePath);

        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a system chooser for any image type. The picked Uri returns in onActivityResult under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void chosePic() {

        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
        String IMAGE_UNSPECIFIED = "image/*";
        innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        startActivityForResult(wrapperIntent, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Runs script in the page by loading a javascript: URL, logged under the HTTP tag first.
     * WebView calls belong on the UI thread, which is why bridge methods post through
     * runOnUiThread.
     */
    private void callH5(String js) {
        Log.d("HTTP", js);
        wvH5.loadUrl(js);
    }

    private static String toJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        sb.append('"');
        return sb.toString();
    }

    /**
     * Checks the file named by capturePath rather than the filePaht argument. On a new thread,
     * NativeUtil compresses it in place, and its file Uri goes to whichever callback is pending.
     * If the file is missing, nothing is delivered.
     */
    @Override
    public void onSuccess(String filePaht) {

        final File file = new File(capturePath);
        if (file.exists()) {
            new Thread() {
                public void run() {
                    Uri result = null;
                    try {
                        NativeUtil.compressBitmap(capturePath, capturePath);
                        File cameraFile = new File(capturePath);
                        result = Uri.fromFile(cameraFile);
                        capturePath = "";
                        if (valueCallback != null) {
                            valueCallback.onReceiveValue(result);
                            valueCallback = null;
                        } else if (valuesCallback != null) {
                            valuesCallback.onReceiveValue(new Uri[]{result});
                            valuesCallback = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

    }

    @Override
    public void onFail(String msg) {

    }

    /**
     * Turns the web view's fullscreen video requests into calls to showCustomView and
     * hideCustomView. It also supplies an empty full-size frame as the video loading view.
     */
    private class X5WebChromeClient extends WebChromeClient {


        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(H5Activity.this);
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view,
                                     IX5WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    }

    private void showCustomView(View view,
                                IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The overlay is added straight to the window's decor view with full-size params, covering
        // the whole activity, and the status bar is hidden. The callback is kept so that
        // hideCustomView can report the exit.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(H5Activity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Black full-screen holder whose onTouchEvent returns true, consuming every touch that reaches
     * it so the views under the overlay receive none.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Reverses showCustomView: restores the status bar, removes the overlay and clears both
     * fields, then tells the web view the custom view is gone and makes it visible. Returns at
     * once when no custom view is showing.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        wvH5.setVisibility(View.VISIBLE);
    }

    /**
     * setFlags with FLAG_FULLSCREEN as the mask changes only that bit. The value 0 clears it and
     * shows the status bar; the flag itself sets it.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The back key release is always consumed: it closes fullscreen video first, else steps back
     * in the page history, else finishes. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        boolean ret = true;
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK: {

                ret = true;
                if (customView != null) {
                    hideCustomView();
                } else if (wvH5.canGoBack()) {
                    wvH5.goBack();
                } else {
                    finish();
                }

                break;
            }
            default:
                ret = super.onKeyUp(keyCode, event);

                break;
        }
        return ret;
    }

    interface OnBackListener {
        void onBack();
    }

    /**
     * Fixes with a non-zero error code are dropped. Coordinates are converted by GPSUtils.delta
     * and read back under the lon and lat keys, then sent as longitude, latitude and escaped
     * address. A pending one-shot request gets locationCallBack once, and with tracking on every
     * fix also goes to locationChanged. Without tracking, the first good fix stops, destroys and
     * nulls the client, so the next getLocation builds a new one.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                HashMap<String, Double> pos = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (isOnce) {
                    callH5("javascript:locationCallBack(" + String.valueOf(pos.get("lon")) + "," + String.valueOf(pos.get("lat")) + "," + toJsString(aMapLocation.getAddress()) + ")");
                    isOnce = false;
                }
                if (isTrace) {
                    callH5("javascript:locationChanged(" + String.valueOf(pos.get("lon")) + "," + String.valueOf(pos.get("lat")) + "," + toJsString(aMapLocation.getAddress()) + ")");
                } else if (null != locationClient && locationClient.isStarted()) {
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
