/*
 * Builds and sends HTTP requests through xUtils for the app. Each method creates a new
 * RequestParams for the URL and attaches the same five headers: latitude, longitude, user id, IMEI
 * and an encrypted user id. These values are read from AppSetting at the moment of the call, so a
 * changed setting affects only requests made afterwards. The method then adds its own query, form,
 * JSON or file content, passes the request to x.http(), and returns the Cancelable so the caller
 * can abort it. The outcome is delivered to the supplied callback.
 */
package com.tallalia.rfid.utils;

import android.util.Log;

import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.utils.encryption.AESUtils;

import java.io.File;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XUtil
{
    /**
     * Sends a GET request whose map entries become query-string parameters; for example,
     * {"id":"7"} on ".../item" yields ".../item?id=7". This is the only method here that sets its
     * own read timeout, 60 000 ms; the others keep the xUtils default.
     */
    public static <T> Callback.Cancelable Get(String url, Map<String, String> params, Callback.CommonCallback<T> callback) {
        RequestParams entity = new RequestParams(url);
        entity.setReadTimeout(60 * 1000);
        // The empty-string concatenation turns each setting into text, so a null value is sent as
        // the literal "null". IMEI is passed without concatenation and so keeps its original
        // value.
        entity.addHeader("LAT", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LAT.get());
        entity.addHeader("LON", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LON.get());
        entity.addHeader("USERID", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get());
        entity.addHeader("IMEI", AppSetting.getAppSetting(RFIDApp.getInstance()).IMEI.get());

        // The SINGNINFO header carries AESUtils.encrypt applied to the same user-id text that is
        // sent in the USERID header.
        entity.addHeader("SINGNINFO",AESUtils.encrypt(""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get()));
        // A null map skips the loop, and the request goes out with headers only.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                entity.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        // The request is dispatched first and logged afterwards, so the log line shows the
        // parameters exactly as they were sent.
        Callback.Cancelable cancelable = x.http().get(entity, callback);
        Log.d("HTTP", entity.toString());
        return cancelable;
    }

    /**
     * Sends a POST request. The map values are Objects and are added through addParameter, so
     * non-string values are passed to xUtils unchanged. A null map sends headers only.
     */
    public static <T> Callback.Cancelable Post(String url, Map<String, Object> params, Callback.CommonCallback<T> callback) {
        RequestParams entity = new RequestParams(url);
        entity.addHeader("LAT", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LAT.get());
        entity.addHeader("LON", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LON.get());
        entity.addHeader("USERID", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get());
        entity.addHeader("IMEI", AppSetting.getAppSetting(RFIDApp.getInstance()).IMEI.get());

        entity.addHeader("SINGNINFO",AESUtils.encrypt(""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get()));
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                entity.addParameter(entry.getKey(), entry.getValue());
            }
        }
        Callback.Cancelable cancelable = x.http().post(entity, callback);
        return cancelable;
    }

    /**
     * Sends a DELETE request that carries no parameters or body, only the shared headers; anything
     * the server needs must already be in the URL.
     */
    public static <T> Callback.Cancelable Delete(String url, Callback.CommonCallback<T> callback) {
        RequestParams entity = new RequestParams(url);
        entity.addHeader("LAT", "" + AppSetting.getAppSetting(RFIDApp.getInstance()).LAT.get());
        entity.addHeader("LON", "" + AppSetting.getAppSetting(RFIDApp.getInstance()).LON.get());
        entity.addHeader("USERID", "" + AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get());
        entity.addHeader("IMEI", AppSetting.getAppSetting(RFIDApp.getInstance()).IMEI.get());

        entity.addHeader("SINGNINFO", AESUtils.encrypt("" + AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get()));

        Callback.Cancelable cancelable = x.http().request(HttpMethod.DELETE, entity, callback);
        return cancelable;
    }

    /**
     * Sends a POST request with a raw JSON body. The URL and body are logged before the request is
     * built. A null body leaves the request with no content, while the request is still flagged as
     * JSON.
     */
    public static <T> Callback.Cancelable PostJson(String url, String jsonBody, Callback.CommonCallback<T> callback) {
        Log.d("HTTP", url + " : " + jsonBody);
        RequestParams entity = new RequestParams(url);
        entity.addHeader("LAT", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LAT.get());
        entity.addHeader("LON", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LON.get());
        entity.addHeader("USERID", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get());
        entity.addHeader("IMEI", AppSetting.getAppSetting(RFIDApp.getInstance()).IMEI.get());

        entity.addHeader("SINGNINFO",AESUtils.encrypt(""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get()));
        entity.setAsJsonContent(true);
        if (jsonBody != null) {
            entity.setBodyContent(jsonBody);
        }
        Callback.Cancelable cancelable = x.http().post(entity, callback);
        return cancelable;
    }


    /**
     * Same as PostJson except that it uses the PUT method through the generic request call,
     * because the HTTP helper has no dedicated put method.
     */
    public static <T> Callback.Cancelable PutJson(String url, String jsonBody, Callback.CommonCallback<T> callback) {
        Log.d("HTTP", url + " : " + jsonBody);
        RequestParams entity = new RequestParams(url);
        entity.addHeader("LAT", "" + AppSetting.getAppSetting(RFIDApp.getInstance()).LAT.get());
        entity.addHeader("LON", "" + AppSetting.getAppSetting(RFIDApp.getInstance()).LON.get());
        entity.addHeader("USERID", "" + AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get());
        entity.addHeader("IMEI", AppSetting.getAppSetting(RFIDApp.getInstance()).IMEI.get());

        entity.addHeader("SINGNINFO", AESUtils.encrypt("" + AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get()));
        entity.setAsJsonContent(true);
        if (jsonBody != null) {
            entity.setBodyContent(jsonBody);
        }
        Callback.Cancelable cancelable = x.http().request(HttpMethod.PUT,entity, callback);
        return cancelable;
    }


    /**
     * Sends a multipart POST request built from the map entries. This lets callers mix text fields
     * with file values under names they choose.
     */
    public static <T> Callback.Cancelable UpLoadFile(String url, Map<String, Object> params, Callback.CommonCallback<T> callback) {
        RequestParams entity = new RequestParams(url);
        entity.addHeader("LAT", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LAT.get());
        entity.addHeader("LON", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LON.get());
        entity.addHeader("USERID", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get());
        entity.addHeader("IMEI", AppSetting.getAppSetting(RFIDApp.getInstance()).IMEI.get());

        entity.addHeader("SINGNINFO",AESUtils.encrypt(""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get()));
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                entity.addParameter(entry.getKey(), entry.getValue());
            }
        }

        // Multipart mode makes xUtils encode every added parameter as a part of one
        // multipart/form-data body.
        entity.setMultipart(true);
        Callback.Cancelable cancelable = x.http().post(entity, callback);
        return cancelable;
    }


    /**
     * Uploads a single file as a multipart POST under the fixed field name "upload"; the server
     * must expect exactly that field.
     */
    public static <T> Callback.Cancelable UpLoadFile(String url, File file, Callback.CommonCallback<T> callback) {
        RequestParams entity = new RequestParams(url);
        entity.addHeader("LAT", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LAT.get());
        entity.addHeader("LON", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LON.get());
        entity.addHeader("USERID", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get());
        entity.addHeader("IMEI", AppSetting.getAppSetting(RFIDApp.getInstance()).IMEI.get());

        entity.addHeader("SINGNINFO",AESUtils.encrypt(""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get()));
        entity.addBodyParameter("upload", file);
        entity.setMultipart(true);
        Callback.Cancelable cancelable = x.http().post(entity, callback);
        return cancelable;
    }

    /**
     * Downloads the URL with a GET request and writes the response to savePath; the callback then
     * receives the download result.
     */
    public static <T> Callback.Cancelable DownLoadFile(String url, String savePath,Callback.CommonCallback<T> callback) {
        RequestParams entity = new RequestParams(url);
        entity.addHeader("LAT", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LAT.get());
        entity.addHeader("LON", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).LON.get());
        entity.addHeader("USERID", ""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get());
        entity.addHeader("IMEI", AppSetting.getAppSetting(RFIDApp.getInstance()).IMEI.get());

        entity.addHeader("SINGNINFO",AESUtils.encrypt(""+AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get()));
        // Auto-resume lets xUtils continue from a partial file already at savePath instead of
        // starting over.
        entity.setAutoResume(true);
        entity.setSaveFilePath(savePath);
        Callback.Cancelable cancelable = x.http().get(entity, callback);
        return cancelable;
    }


}
