/*
 * Shows a curing task's supervisor feedback and lets the user attach photos and submit either
 * feedback or a send-back. onCreate reads the CuringTask and the "type" extra to choose between
 * the input form and the read-only feedback list, and the photo grid keeps a trailing placeholder
 * cell that launches the camera. onSuccess compresses each captured photo on a worker thread and
 * inserts it before that placeholder. onSubmit runs on a worker thread: uploadFile fills fileMap
 * for each photo path from upload callbacks, the thread polls until every path has an entry, swaps
 * local paths in fj for server results, then uploadResult posts the JSON and finishes with
 * RESULT_OK on success.
 */
package com.tallalia.rfid.activity.curing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.ImageActivity;
import com.tallalia.rfid.model.Curing;
import com.tallalia.rfid.model.CuringTask;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DataTransfer;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.view.ExGridView;
import com.tallalia.rfid.view.ExListView;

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
 * The onCreate body uses the injected views directly, so they must already be bound once
 * super.onCreate returns.
 */
@ContentView(R.layout.activity_curing_flows)
public class FlowsActivity extends BaseActivity implements CameraCore.CameraResult {

    /**
     * Passed in under the "CuringTask" extra; onCreate dereferences it without a null check, so
     * the caller must always supply it.
     */
    CuringTask mCuringTask;

    @ViewInject(R.id.lvTree)
    ExListView lvTree;
    @ViewInject(R.id.ll_input)
    LinearLayout ll_input;
    @ViewInject(R.id.et_SupervisorInfo)
    EditText et_SupervisorInfo;
    @ViewInject(R.id.gv_shfj)
    ExGridView gv_shfj;
    @ViewInject(R.id.ll_action)
    LinearLayout ll_action;

    private final int PAGESIZE = 10;
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    private ImageAdapter shadapter;

    private JSONObject object;

    private CameraProxy cameraProxy;
    /**
     * Path of the photo currently being taken: set just before the camera starts, read in
     * onSuccess, and reset to "" once the photo is added to the grid.
     */
    private String capturePath = "";
    private int photoBtnValue = 0;

    /**
     * Local photo paths for the grid; onCreate appends a "" placeholder that must stay last,
     * because the grid draws the last cell as the camera button and onSuccess and onSubmit both
     * treat the last element as that placeholder. With two photos it holds [a.jpg, b.jpg, ""] and
     * position 2 is the camera.
     */
    private List<String> shPhotos  = new ArrayList<>();

    private int page = 1;
    PackFlowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCuringTask = (CuringTask) getIntent().getSerializableExtra("CuringTask");

        Intent intent = getIntent();
        if (intent != null) {
            // "jlfk" shows the input and action panes and hides the list, "ckjlfk" does the
            // reverse, and any other value leaves the layout defaults.
            if (intent.getStringExtra("type").equals("jlfk")) {
                ll_action.setVisibility(View.VISIBLE);
                lvTree.setVisibility(View.GONE);
                ll_input.setVisibility(View.VISIBLE);
            } else if (intent.getStringExtra("type").equals("ckjlfk")) {
                ll_input.setVisibility(View.GONE);
                ll_action.setVisibility(View.GONE);
                lvTree.setVisibility(View.VISIBLE);
            }
        }

        // flows gets one entry only when a supervisor time exists; PackFlowAdapter draws one row
        // per entry, so with no time the feedback list stays empty.
        if (!StringUtil.empty(mCuringTask.getSupervisorTime())) {
            flows.add(mCuringTask.getSupervisorInfo());
        }

        shPhotos.add("");

        // The proxy reports back through this activity's onSuccess and onFail.
        cameraProxy = new CameraProxy(this, this);

        adapter = new PackFlowAdapter(getLayoutInflater());
        lvTree.setAdapter(adapter);

        shadapter = new ImageAdapter(this, shPhotos, true);
        gv_shfj.setAdapter(shadapter);
        gv_shfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every cell except the last opens the photo full screen; the last cell is the
                // placeholder and starts the camera.
                if (position != shPhotos.size() - 1) { //预览照片
                    Intent intent = new Intent(FlowsActivity.this, ImageActivity.class);
                    intent.putExtra("IMG", shPhotos.get(position));
                    startActivity(intent);
                } else {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date curDate = new Date(System.currentTimeMillis());
                        File dir = new File(Environment.getExternalStorageDirectory(), "photo");
                        // For a task with id 42 the photo is saved as
                        // photo/42_<yyyyMMddHHmmss>.jpg under external storage, so each capture
                        // gets its own file.
                        capturePath = dir.getAbsolutePath() + "/" + mCuringTask.getId() + "_" + formatter.format(curDate) + ".jpg";
                        // The directory must exist before the camera writes into it.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        cameraProxy.getPhoto2Camera(capturePath);
                    } else {
                        Toast.makeText(FlowsActivity.this, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Runs after the "type" switch, so it overrides it: only ROLE_ID 2 keeps the action and
        // input panes, and any other role hides both whatever the type was.
        switch (AppSetting.getAppSetting(this).ROLE_ID()) {
            case 2:
                break;
            default:
                findViewById(R.id.ll_action).setVisibility(View.GONE);
                findViewById(R.id.ll_input).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSuccess(String filePaht) {
        // Checks the stored capturePath rather than the filePaht argument.
        File file = new File(capturePath);
        if (file.exists()) {
            // Compression runs off the UI thread and overwrites the captured file in place.
            new Thread() {
                @Override
                public void run() {
                    try {
                        NativeUtil.compressBitmap(capturePath, capturePath);
                        // Inserting at size - 1 keeps the placeholder last: [a, ""] becomes [a,
                        // new, ""].
                        shPhotos.add(shPhotos.size() - 1, capturePath);
                        // The grid adapter shares the shPhotos list, so it is told of the change
                        // on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these request codes belong to the camera proxy; other results are ignored.
        if (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004
                || requestCode == 1005 || requestCode == 400 || requestCode == 400) {
            cameraProxy.onResult(requestCode, resultCode, data);
        }
    }

    String supervisorInfo, supervisorPics, supervisorTime;

    /**
     * Field initializers run when the activity is constructed, before onCreate, so flows is ready
     * for onCreate even though it is declared further down.
     */
    private List<String> flows = new ArrayList<>();
    private List<Curing> curings = new ArrayList<Curing>();

    @Event(type = View.OnClickListener.class,
            value = {R.id.btn_th, R.id.btn_fk})
    private void onSubmit(final View view) {
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传");
        // The loading dialog stays up until the worker thread dismisses it on the UI thread.
        dialog.show();
        // 检查上传文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reset per submission so results from an earlier attempt cannot count toward
                    // this one.
                    fileMap.clear();
                    fileSendSuccess = true;
                    // 上传照片
                    if (shPhotos.size() > 1) {
                        List<String> photos = new ArrayList<>();
                        photos.addAll(shPhotos);
                        // Drops the trailing placeholder so it is neither uploaded nor joined into
                        // fj.
                        photos.remove(photos.size() - 1);
                        // fj starts as the comma-joined local paths and each path is later
                        // replaced by its server value: "p1,p2" with p1 mapped to "upload/x.jpg"
                        // becomes "upload/x.jpg,p2".
                        fj = DataTransfer.Joiner(photos, ",");
                        String[] files = fj.split(",");
                        int fileCount = files.length;
                        uploadFile(files);
                        // Waits, checking once a second, until fileMap holds an entry for every
                        // path; entries come either directly from uploadFile or later from the
                        // upload callbacks.
                        while (fileMap.size() < fileCount) {
                            Thread.sleep(1000);
                        }
                        for (String file : files) {
                            // An empty value marks a failed or missing file, and any single
                            // failure stops the result from being sent.
                            if (fileMap.get(file).equals("")) {
                                fileSendSuccess = false;
                            } else {
                                fj = fj.replace(file, fileMap.get(file));
                            }
                        }
                    }
                    if (fileSendSuccess) {
                        String node = et_SupervisorInfo.getText().toString();
                        String url = "";
                        // The pressed button picks the endpoint: btn_th sends the task back,
                        // btn_fk sends feedback.
                        switch (view.getId()) {
                            case R.id.btn_th:
                                url = "http://203.0.113.10/curing/back";
                                break;
                            case R.id.btn_fk:
                                url = "http://203.0.113.10/curing/feedback";
                                break;
                        }
                        uploadResult(url, node);
                    }
                    // Copied into a final local so the UI runnable can read it.
                    final boolean uploaded = fileSendSuccess;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (!uploaded) {
                                Toast.makeText(FlowsActivity.this, "图片上传失败，请重试!", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } catch (Exception ex) {

                }
            }
        }).start();
    }

    /**
     * Posts the task ID, the current user id as Supervisor, the typed note and the server photo
     * list in fj; only on success does it set RESULT_OK, close the activity and show a toast.
     */
    private void uploadResult(String url, String node) {
        JSONObject json = new JSONObject();
        try {
            json.put("ID", mCuringTask.getId());
            json.put("Supervisor", AppSetting.getAppSetting(FlowsActivity.this).USERID.get(true).toString());
            json.put("SupervisorInfo", node);
            json.put("SupervisorPics", fj);
            XUtil.PostJson(url, json.toString(), new SmartCallBack<TreeResponse>() {
                @Override
                public void onSuccess(TreeResponse result) {
                    super.onSuccess(result);
                    setResult(RESULT_OK);
                    finish();
                    Toast.makeText(FlowsActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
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
        } catch (Exception ex) {
        }
    }

    /**
     * Comma-joined photo list sent as SupervisorPics; stays "" when no photo was added.
     */
    String fj="";

    boolean fileSendSuccess = true;

    /**
     * Maps each local path to its server result, or to "" when the upload failed or the file is
     * missing.
     */
    private Map<String, String> fileMap = new HashMap<>();

    private void uploadFile(String[] files) {
        for (final String filePath : files) {
            // Values starting with "upload" or "https" are treated as already on the server and
            // map to themselves, so they are not uploaded again.
            if (filePath.startsWith("upload") || filePath.startsWith("https")) {
                fileMap.put(filePath, filePath);
            } else {
                final File img = new File(filePath);
                if (img.exists()) {
                    // The upload result string becomes the path's replacement in fj.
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
                    // A missing file is recorded at once as a failure, so the waiting loop still
                    // reaches its count.
                    fileMap.put(filePath, "");
                }
            }
        }
    }

    /**
     * Draws one row per entry in flows, but each row shows the task's own creation time,
     * supervisor info and pictures rather than the entry itself.
     */
    class PackFlowAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public PackFlowAdapter(LayoutInflater lif) {
            this.lif = lif;
        }

        @Override
        public int getCount() {
            return flows.size();
        }

        @Override
        public Object getItem(int position) {
            return flows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            // A new row is inflated only when there is no view to recycle; recycled rows reuse the
            // ViewItem stored in the tag.
            if (view == null) {
                //加载布局
                view = lif.inflate(R.layout.view_treeflow_item, null);
                vi = new ViewItem();
                vi.tv_status = (TextView) view.findViewById(R.id.tv_status);
                vi.tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
                vi.et_info = (EditText) view.findViewById(R.id.et_info);
                vi.gv_fj = (ExGridView) view.findViewById(R.id.gv_fj);
                view.setTag(vi);
            } else {
                //取出标记
                vi = (ViewItem) view.getTag();
            }

            vi.tv_status.setText("监理反馈");
            vi.tv_createTime.setText(mCuringTask.getCreateTime());
            vi.et_info.setText(mCuringTask.getSupervisorInfo());
            // The picture list is split on commas, so "a.jpg,b.jpg" gives two cells and a value
            // without a comma gives one.
            if (!StringUtil.empty(mCuringTask.getSupervisorPics())) {
                vi.gv_fj.setVisibility(View.VISIBLE);
                final List<String> mdPhotos = new ArrayList<>();
                if (mCuringTask.getSupervisorPics().contains(",")) {
                    for (String s : mCuringTask.getSupervisorPics().split(",")) {
                        mdPhotos.add(s);
                    }
                } else {
                    mdPhotos.add(mCuringTask.getSupervisorPics());
                }
                // edit is false here, so every cell shows a picture and none becomes the camera
                // button.
                ImageShowAdapter mdadapter = new ImageShowAdapter(FlowsActivity.this, mdPhotos, false);
                vi.gv_fj.setAdapter(mdadapter);
                vi.gv_fj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(FlowsActivity.this, ImageActivity.class);
                        intent.putExtra("IMG", mdPhotos.get(position));
                        startActivity(intent);
                    }
                });
            }
            return view;
        }
    }

    /**
     * Holds a row's child views so getView need not look them up again on recycled rows.
     */
    class ViewItem {
        private TextView tv_status, tv_createTime;
        private EditText et_info;
        private ExGridView gv_fj;
    }

    //加载本机的图片
    class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mPhotos;
        private boolean mEdit;

        /**
         * Keeps the list it is given rather than a copy, which is why changes to shPhotos show
         * after notifyDataSetChanged.
         */
        public ImageAdapter(Context c, List<String> photos, boolean edit) {
            mContext = c;
            mPhotos = photos;
            mEdit = edit;
        }

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageview;
            if (convertView == null) {
                imageview = new ImageView(mContext);
                // Cell height is a quarter of the screen width, e.g. 270 px on a 1080 px wide
                // display.
                int W = FlowsActivity.this.getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, W / 4);
                imageview.setLayoutParams(params);
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);//设置*缩放
                imageview.setPadding(8, 8, 8, 8);//边框大小
            } else {
                imageview = (ImageView) convertView;
            }
            // In edit mode the last cell is the camera icon; every other cell loads its local
            // file.
            if (position == mPhotos.size() - 1 && mEdit) {
                imageview.setImageResource(R.mipmap.icon_camare);
            } else {
                imageview.setImageURI(Uri.fromFile(new File(mPhotos.get(position))));
            }
            return imageview;
        }
    }

    //加载服务器上的图片
    class ImageShowAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mPhotos;
        private boolean mEdit;

        /**
         * Used for pictures already on the server, so the grid shows remote images instead of
         * local files.
         */
        public ImageShowAdapter(Context c, List<String> photos, boolean edit) {
            mContext = c;
            mPhotos = photos;
            mEdit = edit;
        }

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageview;
            if (convertView == null) {
                imageview = new ImageView(mContext);
                int W = FlowsActivity.this.getWindowManager().getDefaultDisplay().getWidth();

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, W / 4);
                imageview.setLayoutParams(params);
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);//设置*缩放
                imageview.setPadding(8, 8, 8, 8);//边框大小
            } else {
                imageview = (ImageView) convertView;
            }
            if (position == mPhotos.size() - 1 && mEdit) {
                imageview.setImageResource(R.mipmap.icon_camare);
            } else {
                // Full https addresses load as they are; any other value is treated as a path on
                // the fixed server base URL and is prefixed with it before loading.
                if (mPhotos.get(position).startsWith("https")) {
                    Glide.with(mContext).load(mPhotos.get(position)).into(imageview);
                } else {
                    Glide.with(mContext).load("http://203.0.113.10/" + mPhotos.get(position)).into(imageview);
                }
            }
            return imageview;
        }
    }

}
