/*
 * Lets the user attach camera photos to a curing report and submit them with the device's current
 * position. shPhotos backs the photo grid and always ends with an empty placeholder entry, which
 * is drawn as the camera tile. Tapping that tile captures a photo to capturePath, and onSuccess
 * compresses the photo and inserts it before the placeholder. The location client keeps the first
 * successful fix in aMapLocation. Submitting runs on a worker thread: it uploads local photos,
 * polls fileMap until each path has a result, swaps local paths for uploaded ones in fj, and then
 * posts the report.
 */
package com.tallalia.rfid.activity.curing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.CheckSelectorActivity;
import com.tallalia.rfid.activity.ImageActivity;
import com.tallalia.rfid.model.CuringPosition;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DataTransfer;
import com.tallalia.rfid.utils.DateUtil;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.view.ExGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Acts as the location listener for its own AMapLocationClient and as the result receiver for
 * CameraProxy.
 */
@ContentView(R.layout.activity_curing_report)
public class ReportInfoActivity extends BaseActivity implements AMapLocationListener, CameraCore.CameraResult {
    @ViewInject(R.id.et_SupervisorInfo)
    EditText et_SupervisorInfo;
    @ViewInject(R.id.gv_shfj)
    ExGridView gv_shfj;
    /**
     * Read from the launching intent and used only to name captured photo files.
     */
    private String CuringID;
    private ImageAdapter shadapter;
    private AMapLocationClient locationClient = null;
    private AMapLocation aMapLocation;
    private CameraProxy cameraProxy;
    /**
     * Set just before the camera is launched, read back in onSuccess, and reset to empty once the
     * photo is added to the list.
     */
    private String capturePath = "";//指定路径
    /**
     * Comma-joined picture list sent as the report's pics. It keeps its initial empty value until
     * a submit finds at least one real photo.
     */
    String fj = "";
    /**
     * Reset at the start of each submit and cleared if any file's upload result is the empty
     * string.
     */
    boolean fileSendSuccess = true;

    /**
     * Maps each submitted path to its upload result: the server's string, the path itself when it
     * is already remote, or "" on failure. The submit thread polls its size, while upload
     * callbacks fill it.
     */
    private Map<String, String> fileMap = new HashMap<>();
    /**
     * The adapter holds this same list object, so every insert here must be followed by
     * notifyDataSetChanged. The last element is the "" placeholder.
     */
    private List<String> shPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds the placeholder so the grid starts with a single camera tile.
        shPhotos.add("");
        CuringID = getIntent().getStringExtra("CuringID");
        cameraProxy = new CameraProxy(this, this);
        shadapter = new ImageAdapter(ReportInfoActivity.this, shPhotos);
        gv_shfj.setAdapter(shadapter);
        gv_shfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the camera tile and any other position opens the image
                // viewer. With two photos the size is 3, so positions 0 and 1 open the viewer and
                // position 2 captures.
                if (position != shPhotos.size() - 1) {
                    Intent intent = new Intent(ReportInfoActivity.this, ImageActivity.class);
                    intent.putExtra("IMG", shPhotos.get(position));
                    startActivity(intent);
                } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date curDate = new Date(System.currentTimeMillis());
                    File dir = new File(Environment.getExternalStorageDirectory(), "photo");
                    // Produces <external>/photo/<CuringID>_<yyyyMMddHHmmss>.jpg, so the name
                    // changes once per second.
                    capturePath = dir.getAbsolutePath() + "/" + CuringID + "_" + formatter.format(curDate) + ".jpg";
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    cameraProxy.getPhoto2Camera(capturePath);
                } else {
                    Toast.makeText(ReportInfoActivity.this,
                            "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Sets up high-accuracy positioning every 5000 ms, with mock locations and the cache off
        // and sensors on. onLocationChanged stops the client after the first good fix.
        this.locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(5000);
        locationOption.setMockEnable(false);
        locationOption.setLocationCacheEnable(false);
        locationOption.setSensorEnable(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these request codes are forwarded to cameraProxy, which parses the capture or
        // selection result; any other result is ignored.
        if (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004 || requestCode == 1005 || requestCode == 400 || requestCode == 400) {
            //处理拍照数据
            cameraProxy.onResult(requestCode, resultCode, data);
        }
    }

    @Event(type = View.OnClickListener.class, value = R.id.btn_submit)
    private void onSubmit(View view) {
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传");
        // Both exit paths of the worker below dismiss this dialog on the UI thread.
        dialog.show();
        // The upload waits and sleeps, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fileMap.clear();
                    fileSendSuccess = true;
                    // A size above 1 means at least one real photo besides the placeholder.
                    if (shPhotos.size() > 1) {
                        List<String> photos = new ArrayList<>();
                        photos.addAll(shPhotos);
                        // Works on a copy so that dropping the placeholder does not touch the list
                        // shown in the grid.
                        photos.remove(photos.size() - 1);
                        fj = DataTransfer.Joiner(photos, ",");
                        // Join-then-split yields the file array, e.g. ["a.jpg","b.jpg"] becomes
                        // "a.jpg,b.jpg" and then two entries.
                        String[] files = fj.split(",");
                        int fileCount = files.length;
                        uploadFile(files);
                        // Sleeps one second at a time until uploadFile and its callbacks have
                        // stored an entry for every file.
                        while (fileMap.size() < fileCount) {
                            Thread.sleep(1000);
                        }
                        // Each successful entry replaces its path inside fj, e.g. "a.jpg,b.jpg"
                        // with a.jpg→R1 becomes "R1,b.jpg". A single "" result marks the whole
                        // submit as failed.
                        for (final String file : files) {
                            if (fileMap.get(file).equals("")) {
                                fileSendSuccess = false;
                            } else {
                                fj = fj.replace(file, fileMap.get(file));
                            }
                        }
                    }
                    // The report is posted only if every photo has a usable result.
                    if (fileSendSuccess) {
                        uploadResult(fj);
                    }
                    // The dialog is dismissed here even though uploadResult's post finishes
                    // asynchronously; the activity closes later in its onSuccess.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (!fileSendSuccess) {
                                Toast.makeText(ReportInfoActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } catch (Exception ignored) {
                    // Any exception here is reported as a report failure, including the
                    // missing-fix case described in uploadResult.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(ReportInfoActivity.this, "上报失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Paths starting with "upload" or "https" count as already remote and map to themselves, a
     * missing local file maps to "", and an existing file is uploaded asynchronously. Every branch
     * writes one fileMap entry for the path, directly or from a callback, which the polling loop
     * in onSubmit counts on.
     */
    private void uploadFile(final String[] files) {
        for (final String filePath : files) {
            if (!filePath.startsWith("upload") && !filePath.startsWith("https")) {
                File img = new File(filePath);
                if (img.exists()) {
                    XUtil.UpLoadFile("http://203.0.113.10/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            // The server's reply string becomes the picture reference used in fj.
                            fileMap.put(filePath, result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            // An empty value is the failure marker that onSubmit checks.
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
            } else {
                // Mapping a remote path to itself makes its replacement in fj a no-op.
                fileMap.put(filePath, filePath);
            }
        }
    }

    @Event(type = View.OnClickListener.class, value = R.id.btn_add)
    private void onAdd(View view) {
        // The selector's result comes back as request code 1001, which onActivityResult passes to
        // cameraProxy.
        startActivityForResult(new Intent(ReportInfoActivity.this, CheckSelectorActivity.class), 1001);
    }

    private void uploadResult(String fj) {
        // This depends on a fix having arrived in onLocationChanged. If aMapLocation is still
        // null, this throws and the outer catch dismisses the loading dialog with a message.
        HashMap<String, Double> pos = GPSUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        CuringPosition position = new CuringPosition();
        // Fix time is converted from the location's timestamp. The user and curing id come from
        // AppSetting, not from the intent's CuringID.
        position.setGPSTime(DateUtil.timeStamp2Date(aMapLocation.getTime(), ""));
        position.setCuringMan(AppSetting.getAppSetting(RFIDApp.getInstance()).CURINGUSER.get());
        position.setCuringID(AppSetting.getAppSetting(RFIDApp.getInstance()).CURINGID.get());
        // GPSUtils.delta returns a map keyed "lon" and "lat"; X takes the longitude and Y the
        // latitude.
        position.setX(pos.get("lon"));
        position.setY(pos.get("lat"));
        position.setPics(fj);
        position.setRemark(et_SupervisorInfo.getText().toString());
        JSONObject jsonObject = new JSONObject();
        try {
            List<CuringPosition> positions = new ArrayList<>();
            // The endpoint receives a JSON array, so the single record is wrapped in a list.
            positions.add(position);
            XUtil.PostJson("http://203.0.113.10/curing/curingpositions", JSON.toJSONString(positions), new SmartCallBack<JsonResponse>() {
                @Override
                public void onSuccess(JsonResponse result) {
                    super.onSuccess(result);
                    // Only a successful post returns RESULT_OK and closes the screen. On error the
                    // user stays on it and can submit again.
                    setResult(RESULT_OK);
                    ReportInfoActivity.this.finish();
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
        } catch (Exception e) {
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only fixes with error code 0 are kept. Failed fixes leave the client running on its
            // 5-second interval.
            if (aMapLocation.getErrorCode() == 0) {
                this.aMapLocation = aMapLocation;
                if (null != locationClient && locationClient.isStarted()) {
                    // Stops, destroys and nulls the client after the first good fix, so
                    // aMapLocation keeps that fix and later checks skip the client.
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

    /**
     * Grid adapter over shPhotos in which the final entry is always rendered as the camera icon.
     */
    class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mPhotos;

        public ImageAdapter(Context c, List<String> photos) {
            mContext = c;
            mPhotos = photos;
        }

        public int getCount() {
            return mPhotos.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // 为指定的item创建展示的view
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageview;
            if (convertView == null) {
                imageview = new ImageView(mContext);
                int W = getWindowManager().getDefaultDisplay().getWidth();
                // Tile height is a quarter of the screen width, e.g. 1080 px wide gives 270 px
                // tiles.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, W / 4);
                imageview.setLayoutParams(params);
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                imageview.setPadding(8, 8, 8, 8);
            } else {
                imageview = (ImageView) convertView;
            }
            if (position == mPhotos.size() - 1) {
                imageview.setImageResource(R.mipmap.icon_camare);
            } else {
                // Other entries are local file paths shown through file URIs.
                imageview.setImageURI(Uri.fromFile(new File(mPhotos.get(position))));
            }
            return imageview;
        }
    }

    @Override
    public void onSuccess(String filePaht) {
        File file = new File(capturePath);
        if (file.exists()) {
            //压缩存储
            new Thread() {
                public void run() {
                    try {
                        // Compresses the photo in place on a background thread, overwriting the
                        // captured file.
                        NativeUtil.compressBitmap(capturePath, capturePath);
                        // Inserting at size-1 keeps the placeholder last, e.g. ["a",""] becomes
                        // ["a","new",""].
                        shPhotos.add(shPhotos.size() - 1, capturePath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter's views must be refreshed on the UI thread.
                                shadapter.notifyDataSetChanged();
                            }
                        });
                        capturePath = "";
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
}
