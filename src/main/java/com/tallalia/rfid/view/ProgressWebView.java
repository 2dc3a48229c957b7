/*
 * A WebView with a thin green progress bar drawn over the page, forwarding page events to an
 * optional OnWebViewCallback. Every constructor runs init, which adds the bar, applies the web
 * settings, and installs a WebViewClient for tel: links, page start and finish, and load and SSL
 * errors. It also installs a chrome client that drives the bar and shows JavaScript alerts, and it
 * forwards titles and file-chooser requests. The callback field is read at each event, so setting
 * it after construction still takes effect, and while it is null those events are dropped.
 * onScrollChanged moves the bar with the scroll offset so it stays at the top of the visible area.
 */
package com.tallalia.rfid.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {

    private ProgressBar bar;
    private Context context;
    /**
     * Public and also set through setCallback; every use checks it for null.
     */
    public OnWebViewCallback callback;


    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Replaces the whole user-agent string with this prefix plus the package name rather than
        // appending to the default one.
        setUserAgent("MQQBrowser_Android_" + context.getPackageName());
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 6 pixels tall; the height is in raw pixels, not dp.
        bar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 6));
        bar.setProgressDrawable(new ColorDrawable(android.graphics.Color.GREEN));

        // WebView is an AbsoluteLayout, so the bar is added with AbsoluteLayout params at x=0,
        // y=0. onScrollChanged casts them to that type and moves the bar.
        addView(bar);

        setVerticalScrollBarEnabled(false);
        final WebSettings webSetting = getSettings();
        webSetting.setAllowContentAccess(true);
        webSetting.setDatabaseEnabled(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSetting.setAllowFileAccess(true);// 设置可以访问文件
        webSetting.setAllowFileAccessFromFileURLs(false);// 不允许通过file url加载的Javascript读取其他的本地文件
        webSetting.setAllowUniversalAccessFromFileURLs(false);// 不允许通过file url加载的Javascript访问其他的源，包括其他的文件和http，https等
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);//设置支持缩放
        webSetting.setBuiltInZoomControls(false);//不显示缩放按钮
        webSetting.setSupportMultipleWindows(false);//多窗口显示
        webSetting.setJavaScriptEnabled(true);// 是否允许执行javascript脚本
        webSetting.setGeolocationEnabled(false);
        webSetting.setLoadsImagesAutomatically(true);// 支持自动加载图片
        // Page loads are fetched from the network instead of the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //explicitly set the max storage size for the appcache.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(context.getCacheDir().getAbsolutePath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);//support plugins.
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setDefaultFontSize(14);
        webSetting.setDefaultFixedFontSize(14);
        webSetting.setMinimumFontSize(10);
        webSetting.setMinimumLogicalFontSize(10);
        webSetting.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Writes back the mode the settings already report, so the platform default stays in
            // effect.
            webSetting.setMixedContentMode(webSetting.getMixedContentMode());
        }
        // This switch is static and applies to every WebView in the process, not just this one.
        setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);    //console调试（仅可调试版本）
        setWebChromeClient(new X5WebChromeClient());
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("urlLoading", url);
                boolean process = false;
                // 电话链接交给系统处理
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    process = true;
                }
                return process;
            }


            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (callback != null) {
                    // State 1 marks a finished load; onPageStarted reports the same URL stream
                    // with state 0.
                    callback.onLoadCallback(url,1);
                }
            }

            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (callback != null) {
                    callback.onLoadCallback(s,0);
                }
            }

            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The load is cancelled on any certificate error, and the callback is not told
                // about it here.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl){
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (callback != null) {
                    // Only the fact of an error is passed on; the code, description and URL stay
                    // here.
                    callback.onReceivedError();
                }
            }
        });
        //同步cookie
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
    }

    public void setCallback(OnWebViewCallback callback) {
        this.callback = callback;
    }

    public void setProgressDrawable(int color) {
        // color is a packed ARGB int, e.g. Color.BLUE.
        bar.setProgressDrawable(new ColorDrawable(color));
    }

    public void setUserAgent(String ua) {
        getSettings().setUserAgentString(ua);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves the progress bar to the current scroll offsets before the superclass handles
        // the scroll.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) bar.getLayoutParams();
        // E.g. after scrolling to (0, 300) the bar sits at y=300 in content coordinates, which is
        // the top edge of what is on screen.
        lp.x = l;
        lp.y = t;
        bar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private class X5WebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView webView, String s, final String message, final JsResult result) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ProgressWebView.this.getContext())
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            dialogBuilder.setCancelable(false);
            dialogBuilder.create();
            dialogBuilder.show();
            return true;
        }

        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again if hidden and sets the
            // level. For example, 40 fills 40 of the bar's default maximum of 100.
            if (newProgress == 100) {
                bar.setVisibility(GONE);
            } else {
                if (bar.getVisibility() == GONE) {
                    bar.setVisibility(VISIBLE);
                }
                bar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (callback != null) {
                callback.onReceivedTitle(title);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (callback != null) {
                callback.openFileChooser(uploadMsg);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            if (callback != null) {
                callback.onShowFileChooser(valueCallback);
            }
            // Returns true in every case, which tells the WebView that the app handles the chooser
            // and will answer valueCallback.
            return true;
        }
    }

    public interface OnWebViewCallback {
        /**
         * state is 0 when a page starts loading and 1 when it finishes.
         */
        void onLoadCallback(String loadUrl,int state);

        void onReceivedError();

        void openFileChooser(ValueCallback<Uri> uploadMsg);

        void onShowFileChooser(ValueCallback<Uri[]> valueCallback);

        void onUrlCallback(String url);

        void onReceivedTitle(String title);
    }

}
