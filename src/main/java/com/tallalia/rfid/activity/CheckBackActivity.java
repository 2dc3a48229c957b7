/*
 * Collects a written reason and any number of photos, then posts a supervisor sampling result for
 * the record named by the SXM and PACKID extras. Photos are taken through CameraProxy into a
 * "photo" folder on external storage. Each is compressed in place on a worker thread and only then
 * shown in the grid. Submitting shows the loading dialog, uploads the photos one at a time and
 * posts the joined server paths with the form. The dialog closes when a photo upload fails or when
 * the post completes.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.adpter.ImageAdapter;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DataTransfer;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.view.ExGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.bither.util.NativeUtil;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 抽检退回: the supervisor rejects one sampled nursery record (extras SXM, PACKID) with a reason
 * and photos; the counterpart of the approval in CheckTreeFragment (Status 0 instead of 1).
 * Answers RESULT_OK once the rejection is stored.
 */
@ContentView(value = R.layout.activity_check_back)
public class CheckBackActivity extends AppCompatBaseActivity implements CameraCore.CameraResult {

    @ViewInject(R.id.et_info)
    EditText et_info;
    @ViewInject(R.id.gv_photos)
    ExGridView gv_photos;

    private String sxm;
    private String packId;
    private CameraProxy cameraProxy;
    /**
     * Path of the last requested capture; it is set on each button press and handed to the camera.
     */
    private String capturePath = "";
    /**
     * Local files shown in the grid and uploaded in this order; entries are added only after
     * compression, on the UI thread.
     */
    private List<String> photos = new ArrayList<>();
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sxm = getIntent().getStringExtra("SXM");
        packId = getIntent().getStringExtra("PACKID");
        cameraProxy = new CameraProxy(this, this);
        adapter = new ImageAdapter(this, photos);
        gv_photos.setAdapter(adapter);
    }

    @Event(value = R.id.btn_photo, type = View.OnClickListener.class)
    private void onPhoto(View view) {
        // Photos are taken only while external storage is mounted; otherwise the user is told to
        // insert an SD card and nothing is stored.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory(), "photo");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file name is the record's SXM, an underscore and a yyyyMMddHHmmss timestamp,
            // with a .jpg suffix.
            capturePath = dir.getAbsolutePath() + "/" + sxm + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            cameraProxy.getPhoto2Camera(capturePath);
        } else {
            Toast.makeText(this, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(final String filePath) {
        // Only a file that exists is added. Compression runs off the main thread and overwrites
        // the same path, and the list and grid are touched only back on the UI thread.
        if (new File(filePath).exists()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        NativeUtil.compressBitmap(filePath, filePath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                photos.add(filePath);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception ex) {
                        // If compression throws, the photo is not added to the grid.
                        ex.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to the camera proxy, which reports captures back through
        // the CameraResult callbacks.
        cameraProxy.onResult(requestCode, resultCode, data);
    }

    @Event(value = R.id.btn_submit, type = View.OnClickListener.class)
    private void onSubmit(View view) {
        // The reason is required but photos are not; with none, uploadPhoto goes straight to the
        // post.
        if (StringUtil.empty(et_info.getText().toString())) {
            Toast.makeText(this, "请填写退回原因", Toast.LENGTH_SHORT).show();
            return;
        }
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传...");
        dialog.show();
        uploadPhoto(0, new ArrayList<String>());
    }

    /**
     * Uploads the photos one after the other, then sends the rejection with their server paths.
     */
    private void uploadPhoto(final int index, final List<String> uploaded) {
        // Base case, reached after the last photo or at once when there are none; uploaded then
        // holds one server result per photo, in grid order.
        if (index >= photos.size()) {
            uploadResult(DataTransfer.Joiner(uploaded, ","));
            return;
        }
        XUtil.UpLoadFile("http://203.0.113.10/OSSUploadHandler.ashx", new File(photos.get(index)), new SmartCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                uploaded.add(result);
                // The next upload starts only from this success callback, so uploads never overlap
                // and the results keep the order of photos.
                uploadPhoto(index + 1, uploaded);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed photo ends the chain: nothing is posted, the dialog closes, and a new
                // submit starts again from the first photo.
                dialog.dismiss();
                Toast.makeText(CheckBackActivity.this, "照片上传失败!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void uploadResult(String pics) {
        JSONObject json = new JSONObject();
        try {
            json.put("PackID", packId);
            json.put("SXM", sxm);
            // Status 0 marks the sampling as rejected; 1 is the approval sent by CheckTreeFragment.
            json.put("Status", 0);
            json.put("SupervisorInfo", et_info.getText().toString());
            json.put("SupervisorPics", pics);
            // The timestamp is taken on the device at submit time.
            json.put("SupervisorTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
            json.put("Supervisor", AppSetting.getAppSetting(this).USERID.get(true));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        XUtil.PostJson("http://203.0.113.10/tree/supervisorsampling", json.toString(), new SmartCallBack<TreeResponse>() {
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                // Only code 1 counts as stored; on any other code the screen stays open with the
                // form intact so it can be sent again.
                if (result.getCode() == 1) {
                    Toast.makeText(CheckBackActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(CheckBackActivity.this, "提交失败!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Closed in onFinished so the dialog goes away after a stored result, a rejected
                // one or a network error alike.
                dialog.dismiss();
            }
        });
    }
}
