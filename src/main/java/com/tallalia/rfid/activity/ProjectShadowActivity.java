/*
 * Shows a grid of project shadow records fetched from a server, filtered by a base picked from a
 * one-column drop-down menu or fixed by the caller through a POSITION extra, and lets some roles
 * add a new record. onCreate reads the BASES extra, fills the menu and starts getPojectShadows.
 * Swipe refresh and scroll-to-end post REFRESH or LOADMORE to mHandler, which sets page and
 * fetches again. Adding runs from the onAdd dialog, through cameraProxy for a photo, to onSuccess,
 * which compresses and previews the picture in capturePath. Submitting starts a thread that
 * uploads the image via uploadFile, waits for fileMap to get an entry, then posts the record as
 * JSON, so mSection, capturePath, mSelectBaseDlg and fileMap are state shared by the dialog,
 * result callbacks and that thread.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adorkable.iosdialog.ActionSheetDialog;
import com.alibaba.fastjson.JSON;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.adpter.ProjectShadowAdapter;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.ProjectShadow;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_shadow)
public class ProjectShadowActivity extends AppCompatBaseActivity implements CameraCore.CameraResult {
    /**
     * dlgNewProjectShadow is rebuilt on each onAdd and later looked up by onActivityResult and
     * onSuccess to update its section text and picture preview.
     */
    private Dialog dlgNewProjectShadow, dlgViewProjectShadow;

    /**
     * Sent as the size parameter of every query, so each page asks for up to 9999 records.
     */
    private final int PAGESIZE = 9999;
    /**
     * Message codes for mHandler: REFRESH resets page to 1, LOADMORE advances it by one.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    @ViewInject(R.id.gvProjectShadows)
    private GridView gvProjectShadows;
    private ProjectShadowAdapter adapter;
    @ViewInject(R.id.ddmenu)
    DropDownMenu mMenu;
    /**
     * Default title of the single drop-down column, shown until a base is picked; its length
     * matches the menu count of 1 set in init.
     */
    final String[] strings = {"选择类别"};
    /**
     * Replaced in onCreate by the BASES extra; its order matches mProjectShows, so a menu row
     * index or dialog choice index maps straight to a Base.
     */
    private List<Base> mBases = new ArrayList<>();

    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps the
     * same reference, and it is passed whole to the detail screen.
     */
    private ArrayList<ProjectShadow> mProjectShadow = new ArrayList<>();
    /**
     * One-based page number sent with each query; onFinished also uses it to decide whether to
     * stop the swipe spinner (page 1) or hide loadMoreView.
     */
    private int page = 1;

    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View loadMoreView;
    /**
     * mSelectBase filters the grid, and null sends no pictype parameter; mSelectBaseDlg is the
     * type chosen inside the add dialog and becomes the new record's PicType.
     */
    private Base mSelectBase, mSelectBaseDlg;
    /**
     * Section number of the new record; an empty string means none chosen and blocks submit. It is
     * a field, so a value from an earlier dialog carries over.
     */
    private String mSection = "";
    private CameraProxy cameraProxy;
    /**
     * Path of the photo to upload; empty blocks submit. Set when the camera option is chosen and
     * replaced by the path returned to onSuccess when that file exists.
     */
    private String capturePath = "";
    /**
     * Base names in mBases order, used both as drop-down items and as choices in the type dialog.
     */
    private String[] mProjectShows;

    /**
     * Runs refresh and load-more on the thread that built the activity; both cases set page before
     * calling getPojectShadows, which reads it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    page = 1;
                    getPojectShadows();
                    break;
                case LOADMORE:
                    page += 1;
                    getPojectShadows();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sets up the pull-to-refresh spinner and the scroll listener that drives load-more.
     */
    private void initView(LayoutInflater inflater) {

        // Hidden at first; shown while a load-more is pending and hidden again in onFinished for
        // pages above 1.
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);

        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Goes through the handler rather than fetching directly, so page is reset to 1
                // first.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });

        // onScroll records the last visible position, and onScrollStateChanged checks it once
        // scrolling stops.
        gvProjectShadows.setOnScrollListener(new AbsListView.OnScrollListener() {
            int visibleLastIndex = 0;
            int visibleItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // 当不滚动时
                        int itemsLastIndex = adapter.getCount() - 1;    //数据集最后一项的索引
                        int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项
                        // Fires only when the last visible position equals adapter.getCount().
                        // With 20 items itemsLastIndex is 19 and lastIndex is 20, so a grid
                        // showing positions 12 to 19 has visibleLastIndex 19 and does not trigger.
                        if (visibleLastIndex == lastIndex) {
                            loadMoreView.setVisibility(View.VISIBLE);
                            // LOADMORE is sent after 2 seconds, while loadMoreView stays visible.
                            // arg1 carries the first visible position, for example 19 - 8 + 1 =
                            // 12, but handleMessage does not read it.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    message.what = LOADMORE;
                                    message.arg1 = visibleLastIndex - visibleItemCount + 1;
                                    mHandler.sendMessage(message);
                                }
                            }, 2000);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                // For example, firstVisibleItem 12 with 8 visible items gives a last visible index
                // of 19.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    /**
     * Order matters: cameraProxy and mBases must exist before init and the menu are built, and the
     * BASES extra is required because mBases.size() is read. A POSITION extra locks the grid to
     * that base and hides the menu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建全局变量
        cameraProxy = new CameraProxy(this, this);
        //检出传递到该页的Bases
        mBases = (List<Base>) getIntent().getSerializableExtra("BASES");
        //初始化GridView
        init();
        //装载 dropdownmenu中的menu
        mProjectShows = new String[mBases.size()];
        for (int i = 0; i < mBases.size(); i++)
            mProjectShows[i] = mBases.get(i).getBase_Name();

        // This local list shadows the strings field; it holds the one column of base names for the
        // menu.
        List<String[]> strings = new ArrayList<>();
        strings.add(mProjectShows);
        mMenu.setmMenuItems(strings);

        if (getIntent().hasExtra("POSITION")) {
            // The extra indexes mBases, so it must be below mBases.size().
            mSelectBase = mBases.get(getIntent().getIntExtra("POSITION", 0));
            mMenu.setVisibility(View.GONE);
        }

        mSwipeRefreshLayout.measure(0, 0);
        mSwipeRefreshLayout.setRefreshing(true);
        // First fetch uses page 1, so onFinished turns the spinner off afterwards.
        getPojectShadows();
        // The add button is shown only for role IDs 2 and 3; otherwise it keeps the visibility set
        // in the layout.
        if (AppSetting.getAppSetting(this).ROLE_ID() == 2 || AppSetting.getAppSetting(this).ROLE_ID() == 3){
            findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Binds the adapter to mProjectShadow, opens the detail screen on item clicks, sets up refresh
     * and scrolling, and styles the drop-down menu.
     */
    private void init() {
        adapter = new ProjectShadowAdapter(mProjectShadow, getLayoutInflater());
        gvProjectShadows.setAdapter(adapter);
        gvProjectShadows.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The full list plus the clicked position go to the detail screen, so it gets
                // every record, not just the clicked one.
                Intent intent = new Intent(ProjectShadowActivity.this, ProjectShadowViewActivity.class);
                intent.putExtra("PROJECTSHADOW", mProjectShadow);
                intent.putExtra("POSITION", position);
                startActivity(intent);
            }
        });


        initView(getLayoutInflater());

        mMenu.setmMenuCount(1);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(16);
        mMenu.setmMenuTitleTextColor(Color.WHITE);
        mMenu.setmMenuListTextSize(16);
        mMenu.setmMenuListTextColor(Color.BLACK);
        mMenu.setmMenuBackColor(Color.GRAY);
        mMenu.setmMenuPressedBackColor(Color.WHITE);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        // Uses the strings field (one title), not the local list built in onCreate.
        mMenu.setDefaultMenuTitle(strings);
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int RowIndex, int ColumnIndex) {
                // RowIndex indexes mBases because the menu items were built in the same order;
                // page is not reset here, so the query keeps the current page value.
                mSelectBase = mBases.get(RowIndex);
                getPojectShadows();
            }
        });
    }

    /**
     * Clears the grid at once, then queries with pictype only when a base is selected, plus page
     * and size. An empty or failed response leaves the grid empty; onFinished runs after success
     * or error to stop the matching indicator.
     */
    private void getPojectShadows() {
        mProjectShadow.clear();
        adapter.notifyDataSetChanged();
        Map<String, String> maps = new HashMap<>();
        if (mSelectBase != null)
            maps.put("pictype", "" + mSelectBase.getID());
        maps.put("page", "" + page);
        maps.put("size", "" + PAGESIZE);
        XUtil.Get("http://203.0.113.10/tree/projectshadows", maps, new SmartCallBack<JsonResponse<List<ProjectShadow>>>() {
            @Override
            public void onSuccess(JsonResponse<List<ProjectShadow>> result) {
                super.onSuccess(result);
                // A non-empty result replaces the list; an empty one leaves it as cleared at the
                // top of this method.
                if (result.getContent().size() > 0) {
                    mProjectShadow.clear();
                    mProjectShadow.addAll(result.getContent());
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
                // Page 1 came from the initial load or a refresh, so the swipe spinner stops;
                // later pages came from load-more, so its footer is hidden.
                if (page == 1)
                    mSwipeRefreshLayout.setRefreshing(false);
                else
                    loadMoreView.setVisibility(View.GONE);
            }
        });
    }


    @Event(type = View.OnClickListener.class, value = {R.id.btn_add})
    private void onAdd(View source) {
        dlgNewProjectShadow = new Dialog(this, R.style.MyDialogStyleCenter);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_projectshadow, null);
        ((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgNewProjectShadow.dismiss();
            }
        });
        ((Button) view.findViewById(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit needs a section, a non-empty title and a picture path; otherwise a toast
                // is shown and the dialog stays open.
                if (mSection.length() <= 0 ||
                        ((TextView) view.findViewById(R.id.et_title)).getText().toString().length() <= 0 ||
                        capturePath.length() <= 0) {
                    Toast.makeText(ProjectShadowActivity.this, "填写未完成", Toast.LENGTH_SHORT).show();
                } else {
                    dlgNewProjectShadow.dismiss();
                    final ProjectShadow projectShadow = new ProjectShadow();
                    // All record fields are read from the dialog before the thread starts; PicType
                    // comes from mSelectBaseDlg as it stands at submit time.
                    projectShadow.setInputer(AppSetting.getAppSetting(ProjectShadowActivity.this).USERID.get(true));
                    projectShadow.setTitle(((TextView) view.findViewById(R.id.et_title)).getText().toString());
                    projectShadow.setSection(mSection);
                    projectShadow.setPicType(mSelectBaseDlg.getID());
                    projectShadow.setRemark(((TextView) view.findViewById(R.id.et_remark)).getText().toString());
                    // Upload and post run off the UI thread because the wait loop below sleeps.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                boolean fileSendSuccess = true;
                                // fileMap is cleared so the loop waits for this upload's entry;
                                // uploadFile adds one entry per call, either at once or from its
                                // callback.
                                fileMap.clear();
                                uploadFile(capturePath);
                                // 等待图片上传回调写入结果
                                while (fileMap.size() < 1) {
                                    Thread.sleep(1000);
                                }
                                // An empty string is how uploadFile marks a failed or missing
                                // file; any other value is stored as Pics, the server reply or the
                                // original path for upload and https paths.
                                if (fileMap.get(capturePath).equals(""))
                                    fileSendSuccess = false;
                                else
                                    projectShadow.setPics(fileMap.get(capturePath));

                                if (fileSendSuccess) {
                                    // The record is serialized with fastjson; a response code of 1
                                    // means it was stored, and the grid is then reloaded.
                                    XUtil.PostJson("http://203.0.113.10/tree/projectshadow", JSON.toJSONString(projectShadow), new SmartCallBack<JsonResponse>() {
                                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                                        @Override
                                        public void onSuccess(JsonResponse result) {
                                            super.onSuccess(result);
                                            if (result.getCode() == 1) {
                                                Toast.makeText(ProjectShadowActivity.this, "上报成功", Toast.LENGTH_SHORT).show();
                                                getPojectShadows();
                                            } else {
                                                Toast.makeText(ProjectShadowActivity.this, "上报失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            super.onError(ex, isOnCallback);

                                        }

                                        @Override
                                        public void onFinished() {
                                            super.onFinished();
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    // This branch runs on the worker thread, so the toast is
                                    // posted to the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ProjectShadowActivity.this, "上报失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                }

            }
        });
        ((ImageButton) view.findViewById(R.id.btn_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo is saved under the external storage photo directory, so storage must
                // be mounted before either option is offered.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    new ActionSheetDialog(ProjectShadowActivity.this)
                            .builder()
                            .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    String savePath = "";
                                    // The yyyyMMddHHmmss pattern gives one 14-digit file name per
                                    // second.
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                                    Date curDate = new Date(System.currentTimeMillis());
                                    File storageDir = new File(Environment.getExternalStorageDirectory(), "photo");
                                    capturePath = storageDir.getAbsolutePath() + "/" + formatter.format(curDate) + ".jpg";
                                    savePath = capturePath;
                                    // The directory is created before the camera is called so the
                                    // save path can be written.
                                    if (!storageDir.exists()) {
                                        storageDir.mkdirs();
                                    }
                                    cameraProxy.getPhoto2Camera(savePath);
                                }
                            })
                            .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    cameraProxy.getPhoto2Album();
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
                }
            }
        });
        ((ImageButton) view.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgNewProjectShadow.dismiss();
            }
        });

        ((RelativeLayout) view.findViewById(R.id.ll_section)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectShadowActivity.this, UnitProjectSelectActivity.class);
                intent.putExtra("GETVALUE", true);
                // Request code 101 comes back to onActivityResult, which shows the chosen Name and
                // stores the No as mSection.
                startActivityForResult(intent, 101);
            }
        });

        // With no filter, the first base is used, so mBases must not be empty.
        if (mSelectBase != null)
            mSelectBaseDlg = mSelectBase;
        else
            mSelectBaseDlg = mBases.get(0);

        ((TextView) view.findViewById(R.id.et_type)).setText(mSelectBaseDlg.getBase_Name());

        ((RelativeLayout) view.findViewById(R.id.ll_type)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(ProjectShadowActivity.this)
                        .setTitle("选择类型")
                        .setSingleChoiceItems(mProjectShows, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((TextView) dlgNewProjectShadow.findViewById(R.id.et_type)).setText(mProjectShows[which]);
                                // which indexes mProjectShows and mBases alike, so the shown name
                                // and the stored Base stay in step.
                                mSelectBaseDlg = mBases.get(which);
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
            }
        });

        // Builds land-region-unitproject only when a default unit project number is saved;
        // otherwise mSection keeps its previous value.
        if (AppSetting.getAppSetting(this).DEFAULTUNITPROJECTNO.get().length() > 0) {
            mSection = AppSetting.getAppSetting(this).DEFAULTLANDNO.get()
                    + "-"
                    + AppSetting.getAppSetting(this).DEFAULTREGIONNO.get()
                    + "-"
                    + AppSetting.getAppSetting(this).DEFAULTUNITPROJECTNO.get();
        }
        ((TextView) view.findViewById(R.id.et_section)).setText(mSection);

        dlgNewProjectShadow.setContentView(view);
        dlgNewProjectShadow.show();
    }

    /**
     * Cancelled results are ignored. Codes 1001 to 1005 and 400 go to cameraProxy, and 101 is the
     * section picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        switch (requestCode) {
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 400:
                cameraProxy.onResult(requestCode, resultCode, data);
                break;
            case 101:
                // The dialog may not exist yet, so only the stored section number is updated in
                // that case.
                if (dlgNewProjectShadow != null) {
                    ((TextView) dlgNewProjectShadow.findViewById(R.id.et_section)).setText(data.getStringExtra("Name"));
                }
                mSection = data.getStringExtra("No");
                break;
        }
    }

    /**
     * Uses the returned path if that file exists, otherwise keeps capturePath. Compression from
     * capturePath into filePaht runs on a background thread, and then the placeholder button is
     * swapped for a preview on the UI thread; dlgNewProjectShadow must already exist.
     */
    @Override
    public void onSuccess(String filePaht) {
        if (new File(filePaht).exists()) {
            capturePath = filePaht;
        }
        if (new File(capturePath).exists()) {
            new Thread() {
                public void run() {
                    try {
                        NativeUtil.compressBitmap(capturePath, filePaht);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((ImageButton) dlgNewProjectShadow.findViewById(R.id.btn_img)).setVisibility(View.GONE);
                                ((ImageView) dlgNewProjectShadow.findViewById(R.id.iv_img)).setVisibility(View.VISIBLE);
                                xUtilsImageUtils.display((ImageView) dlgNewProjectShadow.findViewById(R.id.iv_img), capturePath);
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.start();

        }
    }

    /**
     * Camera failures are ignored, so capturePath keeps any path set when the camera was opened;
     * if that file does not exist, uploadFile records an empty result and submit reports failure.
     */
    @Override
    public void onFail(String message) {
    }

    /**
     * Maps a local path to its upload result, with an empty string for failure; written by
     * uploadFile, possibly from its callback, and polled by the submit thread.
     */
    private Map<String, String> fileMap = new HashMap<>();
    private void uploadFile(final String filePath) {
        // Paths starting with upload or https count as already uploaded and map to themselves
        // without a request.
        if (filePath.startsWith("upload") || filePath.startsWith("https")) {
            fileMap.put(filePath, filePath);
            return;
        }
        final File img = new File(filePath);
        if (img.exists()) {
            // On success the server's reply string is stored as the picture reference; on error an
            // empty string is stored so the waiting thread can report failure.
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
        } else
            fileMap.put(filePath, "");
    }
}
