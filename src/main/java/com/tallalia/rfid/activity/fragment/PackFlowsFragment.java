/*
 * Shows the review history of one packet and lets the current user submit a review decision with
 * optional photos. appandChild wires up the history list and a photo grid; when a packet is
 * present, searchTreeflows loads its flows, shows action panels based on the first flow's status
 * and the user's role, and starts one user-name lookup per flow. Tapping the grid's last slot
 * starts the camera through CameraProxy; onActivityResult forwards the result, and onSuccess
 * compresses the picture and inserts it into shPhotos. A submit button picks a status and node,
 * then a background thread uploads local photos through uploadFile, waits on fileMap, swaps in the
 * returned paths and posts the decision through uploadResult.
 */
package com.tallalia.rfid.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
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

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.CheckActivity;
import com.tallalia.rfid.activity.ImageActivity;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.LoginResponse;
import com.tallalia.rfid.model.PackFlow;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DataTransfer;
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
 * The layout is injected by xUtils from the annotation. Implementing CameraCore.CameraResult makes
 * this fragment the callback that CameraProxy reports captured photos to.
 */
@ContentView(R.layout.fragment_tree_history)
public class PackFlowsFragment extends BaseFragment implements CameraCore.CameraResult {
    /**
     * Filled by xUtils view injection, so it is only usable once the layout has been bound.
     */
    @ViewInject(R.id.lvTree)
    ExListView lvTree;

    PackFlowAdapter adapter;
    private CameraProxy cameraProxy;
    /**
     * The packet under review. It must be set before any photo is taken or any button is pressed,
     * because capture paths, the flow query and the submitted PackID all read its ID.
     */
    private CarPacket carPacket;
    /**
     * Backing list for PackFlowAdapter. Both onSubmit and canDo read index 0 as the state that
     * decides the next step.
     */
    private List<PackFlow> flows = new ArrayList<>();


    /**
     * The packet is stored directly on the instance, and appandChild later uses it to trigger the
     * history fetch.
     */
    public static PackFlowsFragment newInstance(CarPacket request) {
        PackFlowsFragment fragment = new PackFlowsFragment();
        fragment.carPacket = request;
        return fragment;
    }

    /**
     * Without a packet, appandChild skips the fetch. reflush can set the packet later, but it does
     * not load the flows.
     */
    public static PackFlowsFragment newInstance() {
        PackFlowsFragment fragment = new PackFlowsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Builds the history list and photo grid on the given root view. shPhotos must get its
     * placeholder before the grid adapter sees the list.
     */
    @Override
    public void appandChild(View view) {

        // The empty string is the camera slot. shPhotos always ends with it, and the grid and both
        // click listeners treat the last index as "take a photo", not as an image.
        shPhotos.add("");
        // Passing this as the result target routes capture results to onSuccess/onFail below.
        cameraProxy = new CameraProxy(this, getActivity());

        adapter = new PackFlowAdapter(getLayoutInflater());
        lvTree.setAdapter(adapter);
        // Without a packet no request is made, so the list stays empty and no action panel is
        // shown.
        if (carPacket != null){
            searchTreeflows(view);
        }

        gv_shfj = (ExGridView) view.findViewById(R.id.gv_shfj);
        et_sh = (EditText) view.findViewById(R.id.et_sh);
        et_yy = (EditText) view.findViewById(R.id.et_yy);
        shadapter = new ImageAdapter(getActivity(), shPhotos);
        gv_shfj.setAdapter(shadapter);
        gv_shfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Any slot other than the trailing placeholder opens that photo full screen in
                // ImageActivity.
                if (position != shPhotos.size() - 1) {
                    Intent i = new Intent(getActivity(), ImageActivity.class);
                    i.putExtra("IMG", shPhotos.get(position));
                    startActivity(i);
                } else if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    //获取当前时间，进一步转化为字符串
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date curDate = new Date(System.currentTimeMillis());
                    File dir = new File(Environment.getExternalStorageDirectory(), "photo");

                    // The capture file name joins the packet ID and the 14-digit timestamp. For
                    // packet ID 12 this gives <storage>/photo/12_<yyyyMMddHHmmss>.jpg.
                    capturePath = dir.getAbsolutePath() + "/" + carPacket.getID() + "_" + formatter.format(curDate) + ".jpg";
                    // The directory is created before the camera is asked to write into it.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // capturePath is kept in the field because the camera result comes back
                    // asynchronously, and onSuccess reads the path from there.
                    cameraProxy.getPhoto2Camera(capturePath);
                } else {
                    Toast.makeText(getActivity(), "请确认已经插入SD卡", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });

        gv_shfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only real photos can be deleted. A long press on the placeholder does nothing
                // but still consumes the event.
                if (position != shPhotos.size() - 1) {
                    new AlertDialog.Builder(getActivity()).setTitle("是否删除？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The position is never the last index, so the placeholder
                                    // stays last after the removal.
                                    shPhotos.remove(position);
                                    shadapter.notifyDataSetChanged();
                                }

                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }

                            })
                            .show();
                    return true;
                }
                return true;
            }
        });
    }

    /**
     * Stores a newer packet and, for role 1, hides the ll_sigong_tm panel once any sample has been
     * counted. It does not reload the flows.
     */
    public void reflush(CarPacket carPacket) {
        this.carPacket = carPacket;

        AppSetting.getAppSetting(getActivity());
        // getView() is checked because this can run before the fragment's view exists.
        if (AppSetting.ROLE_ID() == 1 && (carPacket.getUnQualifiedNum() + carPacket.getQualifiedNum()) > 0 && getView() != null) {
            getView().findViewById(R.id.ll_sigong_tm).setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the flows for the current packet and decides which action panels to show. It takes
     * the root view because the panels live there.
     */
    private void searchTreeflows(final View view) {
        Map<String, String> maps = new HashMap<>();
        maps.put("packid", carPacket.getID());
        XUtil.Get("http://203.0.113.10/tree/packflows", maps, new SmartCallBack<List<PackFlow>>() {
            @Override
            public void onSuccess(List<PackFlow> result) {
                super.onSuccess(result);
                // Clearing first keeps a repeated fetch from adding the same flows twice.
                flows.clear();
                if (result.size() > 0) {
                    // Only the status of the first returned flow is checked. Statuses and roles
                    // not listed here leave every panel at its layout default.
                    switch (result.get(0).getStatus()) {
                        case 0://施工提交审核
                            AppSetting.getAppSetting(getActivity());
                            switch (AppSetting.ROLE_ID()) {
                                case 1:
                                    view.findViewById(R.id.ll_sigong_tm).setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    // Role 2 sees its panels only while canDo is true. The canDo
                                    // method can toggle them afterwards.
                                    if (canDo) {
                                        view.findViewById(R.id.ll_needback).setVisibility(View.VISIBLE);
                                        view.findViewById(R.id.ll_jianli).setVisibility(View.VISIBLE);
                                    }
                                    break;
                            }
                            break;
                        case 1://监理合格
                        case 2://监理退苗
                            AppSetting.getAppSetting(getActivity());
                            switch (AppSetting.ROLE_ID()) {
                                case 1:
                                    view.findViewById(R.id.ll_needback).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.ll_sigong).setVisibility(View.VISIBLE);
                                    break;
                            }
                            break;
                        case 4://监理合格施工不同意
                        case 6://监理退苗施工不同意
                            AppSetting.getAppSetting(getActivity());
                            switch (AppSetting.ROLE_ID()) {
                                case 3:
                                    view.findViewById(R.id.ll_needback).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.ll_yezhu).setVisibility(View.VISIBLE);
                                    break;
                            }
                            break;
                    }
                } else {
                    // With no flows yet, role 2 gets its panels but loses btn_jlhg, and role 1
                    // gets ll_sigong_tm.
                    AppSetting.getAppSetting(getActivity());
                    if (AppSetting.ROLE_ID() == 2) {
                        view.findViewById(R.id.ll_needback).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.ll_jianli).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.btn_jlhg).setVisibility(View.GONE);

                    } else {
                        AppSetting.getAppSetting(getActivity());
                        if (AppSetting.ROLE_ID() == 1) {
                            view.findViewById(R.id.ll_sigong_tm).setVisibility(View.VISIBLE);
                        }
                    }
                }


                // Each flow fires its own asynchronous lookup. Names fill in as responses arrive,
                // in any order.
                for (PackFlow flow : result) {
                    getUserName(flow);
                }
                // The lookups hold the same PackFlow objects that are added here, so their later
                // setUser calls show up on the next adapter refresh.
                flows.addAll(result);
                adapter.notifyDataSetChanged();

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
     * Loads the creator of one flow and attaches it to that flow, then redraws the list.
     */
    private void getUserName(final PackFlow flow) {
        XUtil.Get("http://203.0.113.10/system/user/" + flow.getCreateUser(), null, new SmartCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse result) {
                super.onSuccess(result);
                // On a null result or an error the user stays unset, and the adapter shows an
                // empty name before the colon.
                if (result != null) {
                    flow.setUser(result);
                    adapter.notifyDataSetChanged();
                }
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

    @Override
    public void onSuccess(String filePaht) {
        File file = new File(capturePath);
        if (file.exists()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Compresses the picture in place, off the UI thread.
                        NativeUtil.compressBitmap(capturePath,capturePath);
                        // Inserting at size-1 keeps the placeholder last. For example, ["a",""]
                        // becomes ["a",new,""].
                        shPhotos.add(shPhotos.size() - 1, capturePath);
                        // Adapter changes must reach the grid on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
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

    /**
     * Camera and picker request codes are handed to CameraProxy, which in turn calls onSuccess or
     * onFail.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 || requestCode == 1003 || requestCode == 1002
                || requestCode == 1004 || requestCode == 1005 || requestCode == 400 || requestCode == 400) {
            cameraProxy.onResult(requestCode, resultCode, data);
        }
    }

    /**
     * Maps the pressed button to a new status and node label. Some buttons first enforce a
     * sampling check or require a reason, and the upload-and-post step runs on a worker thread.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.btn_sgty,
            R.id.btn_sgtm,
            R.id.btn_jlhg, R.id.btn_jltm,
            R.id.btn_sgbty,
            R.id.btn_yzhg, R.id.btn_yztm,
    })
    private void onSubmit(View view) {
        // If no branch assigns a status it stays 0. For example, btn_sgty when the first flow's
        // status is neither 1 nor 2.
        int status = 0;
        String node = "";
        switch (view.getId()) {
            case R.id.btn_sgty:
                // Agreement depends on the current status: status 1 gives 3 and status 2 gives 5.
                // This reads flows.get(0), so the history must already be loaded.
                if (flows.get(0).getStatus()==1){
                    status = 3;
                }else if (flows.get(0).getStatus()==2){
                    status = 5;
                }
                node = "施工审核";
                break;
            case R.id.btn_sgtm:
                status = 5;
                node = "施工退苗";
                // With an empty reason, a reason picker opens and the method returns without
                // submitting. The user must press the button again once et_yy holds text.
                if (et_yy.getText().toString().length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("问题选择");
                    builder.setMultiChoiceItems(bds,
                            selected, new DialogInterface.OnMultiChoiceClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which,
                                                    boolean isChecked) {
                                    // selected is a field, so ticks persist between openings and
                                    // are shared with the btn_jltm picker.
                                    selected[which] = isChecked;
                                }
                            });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Joins the checked labels with commas. With selected
                            // {true,false,true,false,false}, this gives bds[0] + "," + bds[2].
                            String bdStr = "";
                            for (int i = 0; i < selected.length; i++) {
                                if (selected[i]) {
                                    if (bdStr.length() > 0)
                                        bdStr += ",";
                                    bdStr += bds[i];
                                }
                            }
                            // Writing into et_yy is what lets the next press pass the empty-reason
                            // check. If nothing was ticked, the field is cleared and a toast asks
                            // for a reason.
                            et_yy.setText(bdStr);

                            if (bdStr.length() == 0) {
                                dialog.dismiss();
                                Toast.makeText(getActivity(), "必须选择原因!", Toast.LENGTH_LONG).show();
                            } else
                                dialog.dismiss();
                        }
                    });
                    builder.show();
                    return;
                }
                break;
            case R.id.btn_jlhg:
                int unQualifiedNum = carPacket.getUnQualifiedNum();
                // The host activity must be a CheckActivity. For example, 3 qualified plus 1
                // unqualified against a sampling total of 5 blocks the submit.
                if (carPacket.getQualifiedNum() + unQualifiedNum < ((CheckActivity) getActivity()).getmConstructSamplingTotal()) {
                    Toast.makeText(getContext(), "未抽检完成，请继续抽检!", Toast.LENGTH_SHORT).show();
                    return;
                }
                status = 1;
                node = "监理审核";
                break;
            case R.id.btn_jltm:
                int unQualifiedNum1 = carPacket.getUnQualifiedNum();
                if (carPacket.getQualifiedNum() + unQualifiedNum1 < ((CheckActivity) getActivity()).getmConstructSamplingTotal()) {
                    Toast.makeText(getContext(), "未抽检完成，请继续抽检!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The sampling check above must pass before a reason is even asked for.
                status = 2;
                node = "监理审核";
                if (et_yy.getText().toString().length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("问题选择");
                    builder.setMultiChoiceItems(bds,
                            selected, new DialogInterface.OnMultiChoiceClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which,
                                                    boolean isChecked) {
                                    selected[which] = isChecked;
                                }
                            });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String bdStr = "";
                            for (int i = 0; i < selected.length; i++) {
                                if (selected[i]) {
                                    if (bdStr.length() > 0)
                                        bdStr += ",";
                                    bdStr += bds[i];
                                }
                            }
                            et_yy.setText(bdStr);

                            if (bdStr.length() == 0) {
                                dialog.dismiss();
                                Toast.makeText(getActivity(), "必须选择原因!", Toast.LENGTH_LONG).show();
                            } else
                                dialog.dismiss();
                        }
                    });
                    builder.show();
                    return;
                }
                break;
            case R.id.btn_yzhg:
                // The two role-3 buttons set 7 or 8 directly and need no reason.
                status = 7;
                node = "业主审核";
                break;
            case R.id.btn_yztm:
                status = 8;
                node = "业主审核";
                break;
            case R.id.btn_sgbty:
                // Disagreement mirrors btn_sgty: status 1 gives 4 and status 2 gives 6.
                if (flows.get(0).getStatus()==1){
                    status = 4;
                }else if (flows.get(0).getStatus()==2){
                    status = 6;
                }
                node = "施工审核";
                break;
        }
        // Final copies are needed so the anonymous Runnable can capture them.
        final int finalStatus = status;
        final String finalNode = node;
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传");
        // The progress dialog stays up until the worker thread dismisses it.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Shared upload state is reset for each submission, since callbacks write into
                    // fileMap.
                    fileMap.clear();
                    fileSendSuccess = true;

                    // A size above 1 means at least one real photo sits in front of the
                    // placeholder. Otherwise fj keeps its previous value.
                    if (shPhotos.size() > 1) {
                        List<String> shp = new ArrayList<>();
                        shp.addAll(shPhotos);
                        // Drops the trailing placeholder so only real paths are uploaded.
                        shp.remove(shp.size() - 1);

                        fj = DataTransfer.Joiner(shp, ",");

                        String[] files = fj.split(",");
                        int fileCount = files.length;
                        // uploadFile records some entries right away and the rest from network
                        // callbacks.
                        uploadFile(files);
                        // wait until every file has an upload result
                        while (fileMap.size() < fileCount) {
                            // Polls once a second. The loop ends only once fileMap holds an entry
                            // for each file.
                            Thread.sleep(1000);
                        }
                        for (String file : files) {
                            // An empty value marks a failed file, and any one failure stops the
                            // post.
                            if (fileMap.get(file).equals("")) {
                                fileSendSuccess = false;
                            } else {
                                // Swaps the local path for the returned one. With fj
                                // "/a.jpg,/b.jpg" and /a.jpg mapped to "upload/x.jpg", fj becomes
                                // "upload/x.jpg,/b.jpg".
                                fj = fj.replace(file, fileMap.get(file));
                            }
                        }

                    }
                    // The dialog is dismissed whether or not the result was posted. A failed photo
                    // upload closes the progress dialog with a message.
                    if (fileSendSuccess)
                        uploadResult(fj, finalNode, finalStatus);
                    // Copied into a final local so the UI Runnable can read it.
                    final boolean uploaded = fileSendSuccess;

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (!uploaded) {
                                Toast.makeText(getActivity(), "图片上传失败，请重试!", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } catch (Exception ex) {
                }
            }
        }).start();


    }

    /**
     * Maps each submitted path to its server path. Already-remote paths map to themselves, and a
     * failed upload or missing file maps to "".
     */
    private Map<String, String> fileMap = new HashMap<>();

    /**
     * Posts the decision as JSON. On success it marks the host activity RESULT_OK and finishes it.
     */
    private void uploadResult(String fj, String node, int status) {
        JSONObject json = new JSONObject();

        try {
            json.put("CreateUser", AppSetting.getAppSetting(getActivity()).USERID.get(true));
            // The reason text and the comment text are concatenated with no separator.
            json.put("Info", et_yy.getText().toString() + et_sh.getText().toString());
            json.put("Node", node);
            json.put("Pics", fj);
            json.put("PackID", carPacket.getID());
            json.put("Status", status);
            // A failed post only reaches the base callback, and the activity stays open.
            XUtil.PostJson("http://203.0.113.10/tree/checkcarpack", json.toString(), new SmartCallBack<TreeResponse>() {
                @Override
                public void onSuccess(TreeResponse result) {
                    super.onSuccess(result);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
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
     * Gives every path a fileMap entry. Local files are uploaded, other paths are recorded
     * immediately.
     */
    private void uploadFile(String[] files) {
        for (final String filePath : files) {
            // Paths beginning with "upload" or "https" count as already on the server and pass
            // through unchanged.
            if (!filePath.startsWith("upload") && !filePath.startsWith("https")) {
                File img = new File(filePath);
                if (img.exists()) {
                    XUtil.UpLoadFile("http://203.0.113.10/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            // The server's response body is stored as the file's new path.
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
                    // A local file that no longer exists is recorded as a failure at once, so the
                    // wait loop still finishes.
                    fileMap.put(filePath, "");
                }
            } else {
                fileMap.put(filePath, filePath);
            }
        }
    }

    /**
     * et_yy holds the reason that btn_sgtm and btn_jltm require, and et_sh is appended after it in
     * Info.
     */
    EditText et_sh, et_yy;
    ExGridView gv_shfj;
    private ImageAdapter shadapter;
    /**
     * Local photo paths followed by the "" camera placeholder. The grid adapter shares this same
     * list.
     */
    private List<String> shPhotos = new ArrayList<>();
    /**
     * Reason labels, index-aligned with selected.
     */
    private CharSequence[] bds = {"存在截干现象", "有检疫性病虫害",
            "土球松垮", "信息录入错误", "苗圃照片造假"};
    /**
     * One flag per entry of bds. Both reason pickers read and write it.
     */
    private boolean[] selected = {false, false, false, false, false};

    /**
     * The path of the pending capture. It is set when the camera starts and read in onSuccess.
     */
    private String capturePath = "";
    private int photoBtnValue = 0;

    /**
     * Gates the role-2 panels while the first flow's status is 0.
     */
    private boolean canDo = false;

    /**
     * Acts only when the value changes, and only for role 2 with a first-flow status of 0 and an
     * existing view. It reads flows.get(0), so flows must hold an entry when the value changes.
     */
    public void canDo(boolean canDo) {
        if (this.canDo != canDo) {
            this.canDo = canDo;
            if (flows.get(0).getStatus() == 0) {
                if (getView() != null) {
                    AppSetting.getAppSetting(getActivity());
                    if (AppSetting.ROLE_ID() == 2) {
                        if (this.canDo) {
                            getView().findViewById(R.id.ll_needback).setVisibility(View.VISIBLE);
                            getView().findViewById(R.id.ll_jianli).setVisibility(View.VISIBLE);
                        } else {
                            getView().findViewById(R.id.ll_needback).setVisibility(View.GONE);
                            getView().findViewById(R.id.ll_jianli).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * The comma-joined photo list sent as Pics, rewritten in place with server paths during
     * submission.
     */
    String fj = "";
    /**
     * Cleared by any failed upload, and it decides whether uploadResult runs.
     */
    boolean fileSendSuccess = true;

    /**
     * Reads the fragment's flows list directly, so callers refresh it with notifyDataSetChanged
     * after changing that list.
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

        /**
         * Turns a status code from -1 to 8 into its label. Any other code gives an empty string.
         */
        private String getStatus(int status) {
            String s = "";
            switch (status) {
                case -1:
                    s = "打包";
                    break;
                case 0:
                    s = "施工提交";
                    break;
                case 1:
                    s = "监理合格";
                    break;
                case 2:
                    s = "监理退苗";
                    break;
                case 3:
                    s = "监理合格施工同意";
                    break;
                case 4:
                    s = "监理合格施工不同意";
                    break;
                case 5:
                    s = "监理退苗施工同意";
                    break;
                case 6:
                    s = "监理退苗施工不同意";
                    break;
                case 7:
                    s = "业主合格";
                    break;
                case 8:
                    s = "业主退苗";
                    break;
            }

            return s;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            // Holder pattern: the child views are looked up only when a row is inflated, then
            // reused through the tag.
            if (view == null) {
                view = lif.inflate(R.layout.view_treeflow_item, null);
                vi = new ViewItem();
                vi.tv_status = (TextView) view.findViewById(R.id.tv_status);
                vi.tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
                vi.et_info = (EditText) view.findViewById(R.id.et_info);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            vi.tv_status.setText(getStatus(flows.get(position).getStatus()));
            vi.tv_createTime.setText(flows.get(position).getCreateTime());
            // Shows the creator's Full_Name, or nothing before the colon while the lookup is
            // pending or failed.
            vi.et_info.setText((flows.get(position).getUser() != null ? flows.get(position).getUser().Full_Name : "") + ":" + flows.get(position).getInfo());
            return view;

        }

    }

    /**
     * Caches the three child views of a history row.
     */
    class ViewItem {
        private TextView tv_status;
        private TextView tv_createTime;
        private EditText et_info;
    }

    /**
     * mPhotos is the same list object as shPhotos, so changes made there show up after
     * notifyDataSetChanged.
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

        /**
         * Always null; the grid's click listeners read shPhotos instead.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // 创建一个ImageView
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageview = null;
            if (convertView == null) {
                imageview = new ImageView(mContext);
                // Each cell is a quarter of the display width tall. A 1080-pixel-wide screen gives
                // 270-pixel cells.
                int W = (getActivity().getWindowManager().getDefaultDisplay().getWidth());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, W / 4);
                imageview.setLayoutParams(params);
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                imageview.setPadding(8, 8, 8, 8);

            } else {
                imageview = (ImageView) convertView;
            }


            // The last slot is the placeholder and always shows the camera icon.
            if (position == mPhotos.size() - 1) {
                imageview.setImageResource(R.mipmap.icon_camare);
            } else {
                // Other slots load the local file path as a file URI.
                imageview.setImageURI(Uri.fromFile(new File(mPhotos.get(position))));
            }

            return imageview;
        }
    }
}
