/*
 * Sets up libraries when the process starts, then keeps device location and server data in step
 * for the rest of the process. onCreate stores the singleton, creates the message notification
 * channel, starts the SendTempContent thread, configures the update, crash and statistics
 * services, and starts AMap location updates. Each location fix is converted and stored in
 * AppSetting. The thread loops every 40 seconds, polling messages and the user's login device and
 * sending queued patrol and curing positions from the local database. Queued rows are removed only
 * inside upload success callbacks, so unsent data survives a failed request.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.stat.StatService;
import com.tallalia.rfid.model.ConstructSampling;
import com.tallalia.rfid.model.CuringPosition;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.LoginResponse;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.Position;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeLocationRequest;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.GGSPositonHelper;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.XUtil;

import ezy.boost.update.UpdateManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.x;

public class RFIDApp extends Application implements AMapLocationListener {


    /**
     * Set in onCreate, so getInstance returns null before the Application is created; the sender
     * thread reads it on every pass.
     */
    private static RFIDApp instance;
    /**
     * Channel id shared by the channel created in onCreate and the builder in getMessage; on
     * Android O and later a notification must name an existing channel.
     */
    private static final String MESSAGE_CHANNEL = "message";
    /**
     * Only stored and returned through its accessors; nothing in this class reads it.
     */
    private GGSPositonHelper nfcSerialHelper = null;
    /**
     * Written by callers through setTopActivity; getUser uses it as the Intent context when it
     * forces a new login.
     */
    private Activity topActivity;
    /**
     * Public and created lazily in startLocation, with this class registered as its listener.
     */
    public AMapLocationClient locationClient = null;

    @Override
    public void onCreate() {

        super.onCreate();

        // xUtils is initialised first because the database and HTTP helpers used by the sender
        // thread run on it.
        x.Ext.init(this);

        // Assigned before the thread starts, since the thread's loop calls getInstance for
        // settings and notifications.
        instance = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(MESSAGE_CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The thread loops without end and has no stop flag, so it runs for the life of the
        // process.
        SendTempContent sendTempContent = new SendTempContent();
        sendTempContent.start();

        UpdateManager.setUrl("http://203.0.113.10/system/updateinfo", "wmap");
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        StatService.registerActivityLifecycleCallbacks(this);

        // Location starts last, once settings and services are ready for onLocationChanged to
        // write to.
        startLocation();

    }

    /**
     * Creates the client once and asks for a fix every 60000 ms, which is one per minute. It
     * starts the client only when it is not already running, so a second call re-applies the
     * option and listener without a duplicate start.
     */
    private void startLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(60000);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        if (locationClient != null) {
            if (!locationClient.isStarted()) {
                locationClient.startLocation();
            }
        }

    }

    /**
     * attachBaseContext runs before onCreate. MultiDex.install must happen here so that classes in
     * secondary dex files can load, and Bugly's Tinker patching is installed right after it.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

        Beta.installTinker();
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public void setTopActivity(Activity topActivity) {
        this.topActivity = topActivity;
    }

    /**
     * Static accessor used by the thread and its callbacks instead of a stored Context.
     */
    public static RFIDApp getInstance() {

        return instance;
    }

    public GGSPositonHelper getNfcSerialHelper() {
        return nfcSerialHelper;
    }

    public void setNfcSerialHelper(GGSPositonHelper nfcSerialHelper) {
        this.nfcSerialHelper = nfcSerialHelper;
    }

    /**
     * AMap reports error code 0 for a valid fix; any other code is ignored and the stored
     * coordinates keep their last values. GPSUtils.delta returns a map read by its "lat" and "lon"
     * keys, and each double is narrowed to float, which keeps about 7 significant digits, so a
     * latitude of 30.123456789 is stored as roughly 30.123457. Any exception, such as a missing
     * key making doubleValue() fail on null, is printed and that fix is dropped.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {


        if (aMapLocation != null) {

            if (aMapLocation.getErrorCode() == 0) {
                try {
                    HashMap<String, Double> pos = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    AppSetting.getAppSetting(this).LAT.set((float) pos.get("lat").doubleValue());
                    AppSetting.getAppSetting(this).LON.set((float) pos.get("lon").doubleValue());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

    }

    /**
     * Pattern for the stime and etime query values and for LASTTIME; HH gives 24-hour time. It is
     * used only in getMessage on the sender thread.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Created while the Application is constructed on the main thread, so it handles messages on
     * the main looper. Only what == 1 is acted on. It builds a notification with the launcher icon
     * and setDefaults(-1), which turns on every default sound, vibration and light, and posts it
     * with id 0. getMessage uses the same id, so either notification replaces the other. Errors
     * are only logged.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message paramMessage) {

            if (paramMessage.what == 1) {
                try {
                    com.tallalia.rfid.model.Message message = (com.tallalia.rfid.model.Message) paramMessage.obj;

                    NotificationManager notifyManager = (NotificationManager) getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getInstance()).setSmallIcon(R.mipmap.ic_launcher).setDefaults(-1);
                    Notification notification = notifyBuilder.build();
                    //通知唯一标识  
                    notifyManager.notify(0, notification);
                } catch (Exception ex) {
                    Log.d("ContentValues", "show message Error" + ex.getMessage());
                }

            }

        }
    };

    /**
     * Background worker started once from onCreate. Its upload methods post JSON through XUtil and
     * delete the sent rows from DbHelper's database in their success callbacks.
     */
    class SendTempContent extends Thread {
        /**
         * Maps each local file path to its upload result. A path starting with "upload" maps to
         * itself, and a failed or missing upload maps to an empty string. Upload results arrive
         * later in callbacks, so the map can be incomplete when uploadFile returns.
         */
        private Map<String, String> fileMap = new HashMap<>();

        private void uploadFile(String[] fileArray) {

            for (final String filePath : fileArray) {
                // A path starting with "upload" is treated as already uploaded and is not sent
                // again.
                if (filePath.startsWith("upload")) {
                    fileMap.put(filePath, filePath);
                } else {
                    File img = new File(filePath);
                    if (img.exists()) {
                        // The upload is asynchronous; the callback writes the returned string, or
                        // "" on error, under the same path key.
                        XUtil.UpLoadFile("http://203.0.113.10/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                fileMap.put(filePath, result);
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                fileMap.put(filePath, "");
                            }

                            @Override
                            public void onFinished() {
                                super.onFinished();
                            }
                        });
                    } else {
                        fileMap.put(filePath, "");
                    }
                }
            }


        }

        /**
         * Posts one tree record as JSON. Any successful HTTP response deletes the local row
         * whatever the response code, while an HTTP error leaves the row in the database. A failed
         * delete is only printed.
         */
        private void uploadResult(final TreeRequest request) {
            XUtil.PostJson("http://203.0.113.10/tree/tree", JSON.toJSONString(request), new SmartCallBack<TreeResponse>() {
                @Override
                public void onSuccess(TreeResponse result) {
                    super.onSuccess(result);
                    try {
                        DbHelper.getDb().delete(request);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Log.e("result", result.toString());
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


        /**
         * Same flow as uploadResult for a nursery record, which is deleted on any successful
         * response.
         */
        private void uploadNurseryResult(final NurseryRequest request) {
            XUtil.PostJson("http://203.0.113.10/tree/nursery", JSON.toJSONString(request), new SmartCallBack<TreeResponse>() {
                @Override
                public void onSuccess(TreeResponse result) {
                    super.onSuccess(result);
                    try {
                        DbHelper.getDb().delete(request);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Log.e("result", result.toString());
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

        /**
         * Same flow for a construction sampling record, with the reply parsed as JsonResponse
         * instead of TreeResponse.
         */
        private void uploadConstructSampling(final ConstructSampling request) {
            XUtil.PostJson("http://203.0.113.10/tree/constructsampling", JSON.toJSONString(request), new SmartCallBack<JsonResponse>() {
                @Override
                public void onSuccess(JsonResponse result) {
                    super.onSuccess(result);
                    try {
                        DbHelper.getDb().delete(request);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Log.e("result", result.toString());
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

        /**
         * Sends the whole list in one request and, on success, deletes every listed row in a
         * single delete call.
         */
        private void uploadLocationResult(final List<TreeLocationRequest> request) {
            XUtil.PostJson("http://203.0.113.10/tree/locationtree", JSON.toJSONString(request), new SmartCallBack<TreeResponse>() {
                @Override
                public void onSuccess(TreeResponse result) {
                    super.onSuccess(result);
                    try {
                        DbHelper.getDb().delete(request);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Log.e("result", result.toString());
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

        /**
         * Unlike uploadResult, the supervisor record is deleted only when the response code is 1;
         * any other code leaves the row in place.
         */
        private void uploadSupperResult(final TreeRequest request) {
            XUtil.PostJson("http://203.0.113.10/tree/supervisortree", JSON.toJSONString(request), new SmartCallBack<TreeResponse>() {
                @Override
                public void onSuccess(TreeResponse result) {
                    super.onSuccess(result);
                    if (result.getCode() == 1) {
                        try {


                            DbHelper.getDb().delete(request);

                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("result", result.toString());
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

        /**
         * Each pass runs getMessage, sends up to 10 patrol positions and up to 10 curing
         * positions, runs getUser, then sleeps 40 s. The two batch reads have their own try
         * blocks, so a failure in one table skips neither the other table nor getUser. The outer
         * catch covers getMessage and getUser.
         */
        @Override
        public void run() {
            while (true) {
                try {
                    getMessage();
                    try {
                        // limit(10) with offset 0 always takes the first 10 rows. Rows leave the
                        // table only when the upload callback deletes them, so unsent rows are
                        // read again on later passes. At 10 rows per 40 s, at most 900 patrol rows
                        // go out per hour.
                        List<Position> all = DbHelper.getDb().selector(Position.class).limit(10).offset(0).findAll();
                        if (all != null && all.size() > 0) {
                            uploadLocation(all);
                        }
                    } catch (Exception ex) {
                    }
                    // Same batching for curing positions, which are sent by uploadCuringLocation.
                    try {
                        List<CuringPosition> curing = DbHelper.getDb().selector(CuringPosition.class).limit(10).offset(0).findAll();
                        if (curing != null && curing.size() > 0) {
                            uploadCuringLocation(curing);
                        }
                    } catch (Exception ex) {
                    }


                    getUser();
                } catch (Exception ex) {
                    Log.d(ContentValues.TAG, "send GPS ERROR " + ex.getMessage());
                }

                try {
                    // 40 * 1000 ms is 40 seconds. If the sleep is interrupted, the loop logs it
                    // and starts the next pass at once.
                    Thread.sleep(40 * 1000);
                } catch (Exception ex) {
                    Log.d(ContentValues.TAG, "sleep error ");
                }

            }

        }

        /**
         * Does nothing while USERID is -1, the value getUser writes when it logs the user out. The
         * query window starts at LASTTIME, or one day before now when LASTTIME is empty, and ends
         * now. LASTTIME moves to the window's end only on success, so the next window also covers
         * a failed poll. Example: with empty LASTTIME the first call asks for the past 24 hours,
         * and after it succeeds the next call, 40 s later, asks for roughly those 40 s.
         */
        private void getMessage() {

            if (AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get() != -1) {
                String starttime = AppSetting.getAppSetting(RFIDApp.getInstance()).LASTTIME.get();
                if (starttime.length() == 0) {
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(new Date());//取当前日期。  
                    ca.add(Calendar.DAY_OF_MONTH, -1);//日期减1 
                    starttime = formatter.format(ca.getTime());
                }

                final String endtime = formatter.format(new Date());

                Map<String, String> maps = new HashMap<>();
                maps.put("userid", String.valueOf(AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get(true)));
                maps.put("stime", starttime);
                maps.put("etime", endtime);

                XUtil.Get("http://203.0.113.10/system/msgs", maps, new SmartCallBack<JsonResponse<List<com.tallalia.rfid.model.Message>>>() {
                    @Override
                    public void onSuccess(JsonResponse<List<com.tallalia.rfid.model.Message>> result) {
                        super.onSuccess(result);
                        AppSetting.getAppSetting(RFIDApp.getInstance()).LASTTIME.set(endtime);

                        // Only the last message in the returned list is shown, with its getTree_BM
                        // value as the title and getMsg_Content as the text. Id 0 means each new
                        // notification replaces the previous one.
                        if (result.getContent().size() > 0) {


                            NotificationManager notifyManager = (NotificationManager) getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

                            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getInstance(), MESSAGE_CHANNEL).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(result.getContent().get(result.getContent().size() - 1).getTree_BM()).setContentText(result.getContent().get(result.getContent().size() - 1).getMsg_Content()).setDefaults(-1);
                            Notification notification = notifyBuilder.build();
                            //通知唯一标识  
                            notifyManager.notify(0, notification);
                        }

                        Log.e("result", result.toString());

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

        }

        /**
         * Asks the server for the account's user record and compares its Login_IMEI with the
         * stored IMEI. On a mismatch, and only while UPDATEDLG is false, it sets UPDATEDLG, clears
         * the stored password and sets USERID to -1, which stops getMessage and getUser on later
         * passes. It then opens LoginActivity with Login_Time as an extra. UPDATEDLG is not reset
         * here, so this jump to login happens at most once until other code clears the flag.
         */
        private void getUser() {

            if (AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.get() != -1) {

                Map<String, String> maps = new HashMap<>();
                maps.put("username", AppSetting.getAppSetting(RFIDApp.getInstance()).ACCOUNT.get());


                XUtil.Get("http://203.0.113.10/system/user", maps, new SmartCallBack<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse result) {
                        super.onSuccess(result);

                        if (!result.getLogin_IMEI().equals(AppSetting.getAppSetting(RFIDApp.getInstance()).IMEI.get())) {
                            if (!AppSetting.getAppSetting(RFIDApp.getInstance()).UPDATEDLG.get()) {
                                AppSetting.getAppSetting(RFIDApp.getInstance()).UPDATEDLG.set(true);
                                AppSetting.getAppSetting(RFIDApp.getInstance()).UPWD.set("");
                                AppSetting.getAppSetting(RFIDApp.getInstance()).USERID.set(-1);

                                // startActivity is called on the Application rather than an
                                // Activity, so FLAG_ACTIVITY_NEW_TASK is required; CLEAR_TASK
                                // removes the activities already in that task.
                                Intent it = new Intent(getTopActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                it.putExtra("Login_Time", result.getLogin_Time());
                                startActivity(it);


                            }
                        }

                        Log.e("result", result.toString());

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

        }

        /**
         * Sends the patrol position batch read in run. Rows are deleted only when the response
         * code is 1, and errors are logged with the exception message.
         */
        private void uploadLocation(final List<Position> request) {
            XUtil.PostJson("http://203.0.113.10/tree/patrolpositions", JSON.toJSONString(request), new SmartCallBack<JsonResponse>() {
                @Override
                public void onSuccess(JsonResponse result) {
                    super.onSuccess(result);

                    if (result.getCode() == 1) {
                        try {
                            DbHelper.getDb().delete(request);
                        } catch (DbException e) {
                            Log.e("HTTP", "DBERROR:" + e.getMessage() + e.getStackTrace());
                        }
                    }
                    Log.e("result", result.toString());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    Log.e("HTTP", ex.getMessage() + ex.getStackTrace());
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });

        }

        /**
         * Same as uploadLocation, but for curing positions on the curing endpoint.
         */
        private void uploadCuringLocation(final List<CuringPosition> request) {
            XUtil.PostJson("http://203.0.113.10/curing/curingpositions", JSON.toJSONString(request), new SmartCallBack<JsonResponse>() {
                @Override
                public void onSuccess(JsonResponse result) {
                    super.onSuccess(result);

                    if (result.getCode() == 1) {
                        try {
                            DbHelper.getDb().delete(request);
                        } catch (DbException e) {
                            Log.e("HTTP", "DBERROR:" + e.getMessage() + e.getStackTrace());
                        }
                    }
                    Log.e("result", result.toString());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    Log.e("HTTP", ex.getMessage() + ex.getStackTrace());
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });

        }

    }

}
