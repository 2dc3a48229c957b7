// Stand-in for czy1121's ezy.boost.update.UpdateManager (a JitPack-only library no registry serves).
// check() asks the URL given to setUrl, on a background thread, with the app's package name, its
// versionCode and the channel; the answer is JSON
// {"hasUpdate":bool,"versionCode":int,"versionName":"..","updateContent":"..","url":".."}.
// When it offers a newer versionCode, a dialog on the main thread offers that version; "update"
// opens its url with ACTION_VIEW.
package ezy.boost.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UpdateManager {
    private static final String TAG = "UpdateManager";
    private static String sUrl;
    private static String sChannel;

    public static void setUrl(String url, String channel) {
        sUrl = url;
        sChannel = channel;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private boolean mWifiOnly;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setWifiOnly(boolean wifiOnly) {
            mWifiOnly = wifiOnly;
            return this;
        }

        public void check() {
            if (mWifiOnly && !isWifi()) {
                Log.d(TAG, "not on wifi, update check skipped");
                return;
            }
            final int versionCode;
            try {
                versionCode = mContext.getPackageManager()
                        .getPackageInfo(mContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "no package info", e);
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final JSONObject info = new JSONObject(ask(versionCode));
                        if (info.optBoolean("hasUpdate") && info.optInt("versionCode") > versionCode) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showUpdate(info);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "update check failed", e);
                    }
                }
            }, "UpdateManager").start();
        }

        private boolean isWifi() {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
        }

        private String ask(int versionCode) throws Exception {
            String query = "package=" + URLEncoder.encode(mContext.getPackageName(), "UTF-8")
                    + "&version=" + versionCode
                    + "&channel=" + URLEncoder.encode(sChannel == null ? "" : sChannel, "UTF-8");
            URL url = new URL(sUrl + (sUrl.indexOf('?') < 0 ? "?" : "&") + query);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + conn.getResponseCode());
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                in.close();
                return out.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        }

        private void showUpdate(JSONObject info) {
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                return;
            }
            final String apkUrl = info.optString("url");
            new AlertDialog.Builder(mContext)
                    .setTitle("发现新版本 " + info.optString("versionName"))
                    .setMessage(info.optString("updateContent"))
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // In this stub the update button only hands the url to ACTION_VIEW;
                            // the real UpdateManager downloads the APK itself and then installs
                            // it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .show();
        }
    }
}
