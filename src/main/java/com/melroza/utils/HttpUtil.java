/*
 * Probes which transport is connected, performs blocking HTTP GET requests, and shows a dialog
 * that can send the user to system settings. checkNetwork reads the Wi-Fi and mobile states into
 * two static fields and maps them to a NetworkState. Both GET helpers build a new
 * DefaultHttpClient for each call, with a 15 s connect timeout and a 20 s read timeout. They
 * swallow every exception and report failure only through the return value: an empty string for
 * the text variant, null for the byte variant.
 */
package com.melroza.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

    public static enum NetworkState {
        WIFI, MOBILE, NONE
    }

    /**
     * Shared by all callers and overwritten on each checkNetwork call; nothing else in this class
     * reads them.
     */
    private static State wifiState = null;
    private static State mobileState = null;

    public static NetworkState checkNetwork(Context context) {

        NetworkState netWorkState = NetworkState.NONE;

        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // If getNetworkInfo returns null for a transport the device lacks, getState throws and
            // the empty catch leaves the result NONE.
            wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    .getState();
            mobileState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    .getState();

            // Wi-Fi connected gives WIFI whatever the mobile state, through this branch or the
            // last one; only mobile connected gives MOBILE; neither gives NONE. For example, Wi-Fi
            // CONNECTED with mobile CONNECTED reaches the last branch and returns WIFI.
            if ((null != wifiState)
                    && (null != mobileState)
                    && (mobileState != State.CONNECTED)
                    && (wifiState == State.CONNECTED)) {
                netWorkState = NetworkState.WIFI;
            } else if ((null != wifiState) && (null != mobileState)
                    && (mobileState == State.CONNECTED)
                    && (wifiState != State.CONNECTED)) {
                netWorkState = NetworkState.MOBILE;
            } else if ((null != wifiState)
                    && (null != mobileState)
                    && (mobileState != State.CONNECTED)
                    && (wifiState != State.CONNECTED)) {
                netWorkState = NetworkState.NONE;
            } else if ((null != wifiState)
                    && (null != mobileState)
                    && (mobileState == State.CONNECTED)
                    && (wifiState == State.CONNECTED)) {
                netWorkState = NetworkState.WIFI;
            }
        } catch (Exception e) {

        }

        return netWorkState;
    }

    public static String requestToServerByGet(String url) {

        // An empty result means either a non-200 status or a failure, and callers cannot tell it
        // apart from an empty 200 body.
        String resultStr = "";
        HttpGet httpGet = new HttpGet(url);

        HttpClient httpClient = new DefaultHttpClient();

        try {
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            // Any status other than 200 leaves the body unread.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                resultStr = EntityUtils.toString(httpResponse.getEntity(),
                        HTTP.UTF_8);
            }

        } catch (Exception e) {

        }

        return resultStr;
    }

    /**
     * Sends the same request but returns raw bytes; it is synchronized on the class, so concurrent
     * calls run one at a time. null means a non-200 status or a failure, while a 200 with an empty
     * body gives a zero-length array.
     */
    public static synchronized byte[] requestToServerByGet_agps(String url) {

        byte[] resultStr = null;
        HttpGet httpGet = new HttpGet(url);

        HttpClient httpClient = new DefaultHttpClient();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream in = httpResponse.getEntity().getContent();
                // The body is copied in 128-byte chunks until read returns -1; a 300-byte body
                // that fills each read arrives as 128, 128 and 44 bytes.
                byte[] data = new byte[128];

                while (true) {

                    int len = in.read(data);
                    if (len == -1) {
                        break;
                    } else {
                        out.write(data, 0, len);
                    }
                }

                // The array is assigned before the streams close, so if close throws, the
                // exception is swallowed and this array is still returned.
                resultStr = out.toByteArray();
                if (in != null) {
                    in.close();
                }
                out.close();

            }

        } catch (Exception e) {

        }

        return resultStr;
    }

    /**
     * Title, message and button labels are looked up by resource name through ResourceIdLookup; OK
     * opens the system Settings screen and Cancel only dismisses. The context must be able to host
     * a dialog.
     */
    public static void showNoNetworkDialog(final Context context, Drawable icon) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(ResourceIdLookup.getStringId(context, "no_network_title")))
                .setMessage(context.getString(ResourceIdLookup.getStringId(context, "app_need_network")))
                .setPositiveButton(context.getString(ResourceIdLookup.getStringId(context, "btn_ok")), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        context.startActivity(new Intent(Settings.ACTION_SETTINGS));

                    }
                }).setNegativeButton(context.getString(ResourceIdLookup.getStringId(context, "btn_cancel")), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        if (null != icon) {
            builder.setIcon(icon);
        }

        builder.create().show();

    }
}
