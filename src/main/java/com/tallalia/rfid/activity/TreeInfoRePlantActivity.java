/*
 * Collects and submits a replanting record for one tree type within one unit. The intent supplies
 * the tree type id and the unit, and the tree type's comma-separated parameter list decides which
 * measurement rows and photo grids appear. For QR-coded types, a scanned code passes through a
 * chain of server lookups (status, existing tree, nursery, prior sampling) that sets hasMP and may
 * prefill the form. Photos taken through cameraProxy land in per-measurement path lists, each
 * shown by an ImageAdapter. Saving validates the form, builds a TreeRequest, uploads local photos
 * on a worker thread, swaps their paths for server names, then posts the request as JSON.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.ConstructSampling;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeCover;
import com.tallalia.rfid.model.TreeLocation;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DataTransfer;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.utils.camera.CameraProxy;
import com.tallalia.rfid.utils.xUtilsImageUtils;
import com.tallalia.rfid.view.ExGridView;
import com.tallalia.rfid.view.ExListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Describe：数据采集 数据编辑
 */
@ContentView(R.layout.activity_tree_info)
public class TreeInfoRePlantActivity extends BaseActivity implements CameraCore.CameraResult, AMapLocationListener {

    /**
     * Shows the RTK fix returned under request code 9001 as "x,y" with six decimals, or a fallback
     * text when formatting throws.
     */
    @ViewInject(R.id.et_location)
    TextView et_location;

    /**
     * Unit context fields: initData fills these five from mThinClass, and uploadResult refuses to
     * send anything while et_bd is empty.
     */
    @ViewInject(R.id.et_land)
    EditText et_land;
    @ViewInject(R.id.et_region)
    EditText et_region;
    @ViewInject(R.id.et_smallclass)
    EditText et_smallclass;
    @ViewInject(R.id.et_thinclass)
    EditText et_thinclass;
    @ViewInject(R.id.et_bd)
    EditText et_bd;

    /**
     * Filled with the tree type name in initData.
     */
    @ViewInject(R.id.et_treetype)
    EditText et_treetype;
    @ViewInject(R.id.et_wzbh)
    EditText et_wzbh;
    /**
     * Receives the scanned code only after findSupperResult finds no existing tree for it; while
     * empty, QR-coded types can neither take photos nor upload, and its text also prefixes photo
     * file names and becomes the location's SXM.
     */
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;
    @ViewInject(R.id.et_zzbm1)
    EditText et_zzbm1;

    /**
     * Measurement inputs; uploadResult parses each non-empty one as a double into the request, and
     * showData fills them back from a prior sampling.
     */
    @ViewInject(R.id.et_dj)
    EditText et_dj;
    @ViewInject(R.id.et_xj)
    EditText et_xj;
    @ViewInject(R.id.et_gd)
    EditText et_gd;
    @ViewInject(R.id.et_gf)
    EditText et_gf;
    @ViewInject(R.id.et_md)
    EditText et_md;
    /**
     * Average density: the sum of all TreeCover counts divided by 25.0 and then by the row count,
     * with two decimals; rewritten whenever MDAdapter binds a row and after searchTree replies.
     */
    @ViewInject(R.id.tv_pjmd)
    TextView tv_pjmd;
    /**
     * TreeCover rows shown by MDAdapter; btn_addmd appends rows and a long press edits a row's
     * count.
     */
    @ViewInject(R.id.lv_md)
    ExListView lv_md;
    /**
     * Total computed as tv_pjmd times et_mj, truncated to int; uploadResult sends it as Num unless
     * it still reads "=d*S" or fails to parse.
     */
    @ViewInject(R.id.tv_zzl)
    TextView tv_zzl;
    /**
     * Area input, limited in initGridView to digits and one dot with at most two decimals; each
     * edit recomputes tv_zzl.
     */
    @ViewInject(R.id.et_mj)
    EditText et_mj;

    /**
     * On upload et_fzsl and et_djfzsl are parsed as ints, et_tqzj and et_tqhd as doubles; empty
     * fields leave the request value unset.
     */
    @ViewInject(R.id.et_fzsl)
    EditText et_fzsl;
    @ViewInject(R.id.et_djfzsl)
    EditText et_djfzsl;
    @ViewInject(R.id.et_tqzj)
    EditText et_tqzj;
    @ViewInject(R.id.et_tqhd)
    EditText et_tqhd;

    /**
     * Yes/no flags sent as 1 for checked and 0 otherwise; each recolours its label red in its
     * flagged state, which is checked for st_jg, st_gp and st_bch and unchecked for st_gxwzbpg and
     * st_szjz, the two that start checked.
     */
    @ViewInject(R.id.st_jg)
    Switch st_jg;
    @ViewInject(R.id.st_gp)
    Switch st_gp;
    @ViewInject(R.id.st_gxwzbpg)
    Switch st_gxwzbpg;
    @ViewInject(R.id.st_szjz)
    Switch st_szjz;
    @ViewInject(R.id.st_bch)
    Switch st_bch;

    /**
     * One photo grid per measurement, each bound in initGridView to the matching path list and
     * shown only when the tree type lists that measurement.
     */
    @ViewInject(R.id.gv_djfj)
    ExGridView gv_djfj;
    @ViewInject(R.id.gv_xjfj)
    ExGridView gv_xjfj;
    @ViewInject(R.id.gv_gdfj)
    ExGridView gv_gdfj;
    @ViewInject(R.id.gv_gffj)
    ExGridView gv_gffj;
    @ViewInject(R.id.gv_mdfj)
    ExGridView gv_mdfj;
    @ViewInject(R.id.gv_mjfj)
    ExGridView gv_mjfj;
    @ViewInject(R.id.gv_tqzjfj)
    ExGridView gv_tqzjfj;
    @ViewInject(R.id.gv_tqhdfj)
    ExGridView gv_tqhdfj;
    @ViewInject(R.id.gv_fzslfj)
    ExGridView gv_fzslfj;

    /**
     * Enabled by checkStatus and findSupperResult; findSupperResult hides it when the scanned code
     * already belongs to a tree.
     */
    @ViewInject(R.id.btn_save)
    Button btn_save;

    /**
     * Each adapter keeps a reference to its own list, so code changes the list and then calls
     * notifyDataSetChanged on the paired adapter.
     */
    private ImageAdapter djadapter, xjadapter, gdadapter, gfadapter, mdadapter, mjadapter, tqzjadapter, tqhdadapter, fzsladapter;
    /**
     * Photo path lists: local files after capture, or strings starting "upload" or "https" once
     * stored remotely; uploadResult joins each with commas into the request.
     */
    private List<String> djPhotos = new ArrayList<String>();
    private List<String> xjPhotos = new ArrayList<String>();
    private List<String> gdPhotos = new ArrayList<String>();
    private List<String> gfPhotos = new ArrayList<String>();
    private List<String> mdPhotos = new ArrayList<String>();
    private List<String> mjPhotos = new ArrayList<String>();

    private List<String> tqzjPhotos = new ArrayList<String>();
    private List<String> tqhdPhotos = new ArrayList<String>();

    private List<String> fzslPhotos = new ArrayList<String>();

    /**
     * Target file of the capture in progress: set by onTQPhoto, read by onSuccess and reset to
     * empty after the path is added, so only one capture is tracked at a time.
     */
    private String capturePath = "";
    /**
     * View id of the photo button that started the capture; onSuccess switches on it to pick the
     * list that receives the new path.
     */
    private int photoBtnValue = 0;//当前拍照的按钮

    /**
     * Launches the camera and reports through onSuccess and onFail; onActivityResult forwards the
     * camera request codes to it.
     */
    private CameraProxy cameraProxy;
    private String thinclass;
    /**
     * Read from the intent and sent as OldSXM with every upload.
     */
    private String sxm;//苗包二维码
    /**
     * Defaults to -1 when the intent lacks the extra.
     */
    private int treetype;//树种ID
    /**
     * Shared pattern for YSSJ, ZZSJ and LocationTime; onTQPhoto builds its own compact pattern for
     * file names.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    TreeRequest perTree = null;
    /**
     * Set true only in searchNursery when the nursery record's tree type matches mTreeType, and
     * cleared on each non-cancelled scan result; uploadResult refuses QR-coded types while it is
     * false.
     */
    boolean hasMP = false;
    /**
     * RTK location from RTKInfoActivity; uploadResult stamps it with the current et_zzbm before
     * attaching it, and attaches null when no fix was taken.
     */
    TreeLocation location = null;
    boolean flag = false;

    /**
     * Order matters here. The two default-on switches are checked before initGridView attaches
     * their listeners, so no recolouring fires for them. mddataAdapter must exist before initData,
     * because searchTree's callback notifies it. The user list is loaded last from the local
     * database.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cameraProxy = new CameraProxy(this, this);
        st_gxwzbpg.setChecked(true);
        st_szjz.setChecked(true);

        initGridView();
        // The adapter holds the same treeCovers instance the activity mutates, so changes only
        // need notifyDataSetChanged.
        mddataAdapter = new MDAdapter(treeCovers, getLayoutInflater());
        lv_md.setAdapter(mddataAdapter);
        // Long press edits a row's count: the dialog is prefilled with the current number and
        // accepts digits only; confirming with empty text leaves the row as it was, otherwise the
        // parsed value replaces the count and the refresh recomputes tv_pjmd and tv_zzl through
        // MDAdapter.getView.
        lv_md.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                final EditText et_check_code = new EditText(TreeInfoRePlantActivity.this);
                et_check_code.setText(treeCovers.get(position).getNum() + "");

                et_check_code.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
                et_check_code.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

                new AlertDialog.Builder(TreeInfoRePlantActivity.this).setTitle("数量").setView(et_check_code)
                        .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (et_check_code.getText().toString().length() == 0) return;
                                treeCovers.get(position).setNum(Integer.parseInt(et_check_code.getText().toString()));
                                mddataAdapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).setCancelable(false).create().show();
                // Returns false, reporting the long press as not consumed.
                return false;
            }
        });

        initData();

        // Only prepares the loading dialog's message; this method does not show the dialog.
        TextView tv_msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        tv_msg.setText("正在获取");

        try {
            // Loads users whose role is one of the listed ids; when any are found they are copied
            // into an array and sorted, which relies on User being Comparable, and mUsers becomes
            // the fixed-size list view of that array.
            mUsers = DbHelper.getDb().selector(User.class).where("role", "in", new int[]{2, 5, 11, 12, 57}).findAll();

            if (mUsers.size() > 0) {

                User[] users = new User[mUsers.size()];
                for (int i = 0; i < mUsers.size(); i++) {
                    users[i] = mUsers.get(i);
                }
                Arrays.sort(users);
                mUsers = Arrays.asList(users);
            } else {
                // Without matching users, only a hint to refresh base data in settings is shown.
                Toast.makeText(this, "请到设置中更新基础数据", Toast.LENGTH_SHORT).show();
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tree type chosen by id in initData; its TreeParam, HaveQRCode, TreeTypeNo and ID drive row
     * visibility, validation, the photo precondition and the nursery check.
     */
    TreeType mTreeType;
    /**
     * Unit from the intent; supplies names for display and numbers for requests and the searchTree
     * query.
     */
    WpUnit4App mThinClass;
    MDAdapter mddataAdapter;

    /**
     * Density sample rows shared with MDAdapter; filled by btn_addmd and searchTree and sent whole
     * as TreeCovers.
     */
    List<TreeCover> treeCovers = new ArrayList<>();

    /**
     * 初始化基础数据
     */
    private void initData() {

        thinclass = getIntent().getStringExtra("thinclass");
        sxm = getIntent().getStringExtra("sxm");
        treetype = getIntent().getIntExtra("treetype", -1);

        try {
            // A DbException is only printed; since it leaves the try early, it skips both
            // assignments and leaves mTreeType and mThinClass unset.
            mTreeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", treetype).findFirst();
            mThinClass = (WpUnit4App) getIntent().getSerializableExtra("thinclass");

        } catch (DbException e) {
            e.printStackTrace();
        }

        // Types without a QR code skip scanning: the location, scan and code rows are hidden, the
        // submit button is shown, and the user's existing cover-tree record for this unit is
        // requested.
        if (mTreeType != null && mTreeType.getHaveQRCode() == 0) {
            findViewById(R.id.rl_location).setVisibility(View.GONE);
            findViewById(R.id.btn_readline).setVisibility(View.GONE);
            findViewById(R.id.rl_zzbm).setVisibility(View.GONE);
            findViewById(R.id.ll_exinfo).setVisibility(View.GONE);
            findViewById(R.id.btn_submit).setVisibility(View.VISIBLE);

            //查询已有数据
            searchTree();
        }

        // Everything is hidden first so the loop below shows exactly the rows named in TreeParam;
        // this also resets visibility when initView runs initData again.
        hindAllExt();

        if (mTreeType != null) {
            et_treetype.setText(mTreeType.getTreeTypeName());
            // TreeParam is split on commas without trimming, so names must match exactly and
            // unknown names are ignored. Example: "高度,冠幅" shows ll_gd, gv_gdfj, ll_gf and gv_gffj.
            // "地径超过1cm分枝数量" has a row but no photo grid.
            for (String param : mTreeType.getTreeParam().split(",")) {
                if (param.equals("密度")) {
                    findViewById(R.id.ll_md).setVisibility(View.VISIBLE);
                    gv_mdfj.setVisibility(View.VISIBLE);
                }
                if (param.equals("面积")) {
                    findViewById(R.id.ll_mj).setVisibility(View.VISIBLE);
                    gv_mjfj.setVisibility(View.VISIBLE);
                }
                if (param.equals("高度")) {
                    findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                    gv_gdfj.setVisibility(View.VISIBLE);
                }
                if (param.equals("冠幅")) {
                    findViewById(R.id.ll_gf).setVisibility(View.VISIBLE);
                    gv_gffj.setVisibility(View.VISIBLE);
                }
                if (param.equals("胸径")) {
                    findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);
                    gv_xjfj.setVisibility(View.VISIBLE);
                }
                if (param.equals("地径")) {
                    findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                    gv_djfj.setVisibility(View.VISIBLE);
                }
                if (param.equals("土球直径")) {
                    findViewById(R.id.ll_tqzj).setVisibility(View.VISIBLE);
                    gv_tqzjfj.setVisibility(View.VISIBLE);
                }
                if (param.equals("土球厚度")) {
                    findViewById(R.id.ll_tqhd).setVisibility(View.VISIBLE);
                    gv_tqhdfj.setVisibility(View.VISIBLE);
                }
                if (param.equals("分枝数量")) {
                    findViewById(R.id.ll_fzsl).setVisibility(View.VISIBLE);
                    gv_fzslfj.setVisibility(View.VISIBLE);
                }
                if (param.equals("地径超过1cm分枝数量")) {
                    findViewById(R.id.ll_djfzsl).setVisibility(View.VISIBLE);
                }
            }
        }

        // mThinClass is dereferenced here without a check, so the intent must carry the unit.
        et_land.setText(mThinClass.getLand());
        et_region.setText(mThinClass.getRegion());
        et_smallclass.setText(mThinClass.getSmallClassName());
        et_thinclass.setText(mThinClass.getThinClassName());
        et_bd.setText(mThinClass.getUnitProject());

        // Starts a one-shot location fix whose result later supplies X and Y for the upload.
        initLocation();
    }

    /**
     * 获取当前定位
     */
    AMapLocationClient locationClient = null;
    /**
     * Last successful fix; uploadResult sends its longitude as X and latitude as Y, and leaves
     * both unset when no fix has succeeded.
     */
    AMapLocation lastLocation = null;

    /**
     * Reuses the client when present, otherwise creates one; since onLocationChanged drops the
     * client after every fix, each call after a completed fix builds a new client. The options ask
     * for a single high-accuracy fix with mock locations and the cache disabled and sensors
     * enabled.
     */
    private void initLocation() {
        //初始化client
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位模式
         */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**
         * 设置只定位一次
         */
        option.setOnceLocation(true);

        /**
         * 不允许模拟位置
         */
        option.setMockEnable(false);
        /**
         * 关闭缓存机制
         */
        option.setLocationCacheEnable(false);
        option.setSensorEnable(true);
        /**
         * 给定位客户端对象设置定位参数
         */
        locationClient.setLocationOption(option);
        // The activity itself receives the fix in onLocationChanged.
        locationClient.setLocationListener(this);

        // Starts only when not already running, so a repeated call during a pending fix does not
        // restart it.
        if (locationClient != null && !locationClient.isStarted()) {
            //开始定位
            locationClient.startLocation();
        }
    }

    /**
     * Error code 0 is the success case; a null fix or any other code keeps the previous
     * lastLocation and shows a failure toast. The client is stopped and released either way, so a
     * new fix needs another initLocation call.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            lastLocation = aMapLocation;
        } else {
            Toast.makeText(this, "定位失败", Toast.LENGTH_LONG).show();
        }
        locationClient.stopLocation();
        locationClient = null;
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {

        // Area input accepts only digits and a dot.
        et_mj.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
        et_mj.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        // On each insert, a "." into empty text becomes "0.", and once the text has a dot followed
        // by two characters, every further insertion is rejected wherever the cursor sits.
        // Example: with "12.34", typing "5" anywhere returns "" and is dropped; "12.3" still
        // accepts a digit. Returning null keeps the input unchanged, and deletions still go
        // through because an empty replacement removes the range.
        et_mj.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String substr = dest.toString().substring(index);
                    if (substr.length() == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});

        // Whenever the area changes and both it and tv_pjmd are non-empty, tv_zzl becomes their
        // product truncated to int; non-numeric text is only logged. Example: average 1.60 and
        // area 12.5 give 20.
        et_mj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tv_pjmd.getText().toString().length() > 0 && s.toString().length() > 0) {
                    try {
                        tv_zzl.setText("" + (int) (Double.parseDouble(tv_pjmd.getText().toString()) * Double.parseDouble(s.toString())));
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        // Every photo grid follows this pattern: a tap opens ImageActivity with the path under
        // "IMG", and a long press asks for confirmation, removes that path from the list and
        // refreshes the adapter.
        djadapter = new ImageAdapter(this, djPhotos);
        gv_djfj.setAdapter(djadapter);

        gv_djfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeInfoRePlantActivity.this, ImageActivity.class);
                intent.putExtra("IMG", djPhotos.get(position));
                startActivity(intent);
            }
        });

        // The tapped position is captured when the dialog opens, and confirmation removes that
        // index from djPhotos; returning true marks the long press as handled.
        gv_djfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                djPhotos.remove(position);
                                djadapter.notifyDataSetChanged();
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
        });

        // Same tap and delete wiring as the dj grid, over xjPhotos.
        xjadapter = new ImageAdapter(this, xjPhotos);
        gv_xjfj.setAdapter(xjadapter);

        gv_xjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeInfoRePlantActivity.this, ImageActivity.class);
                intent.putExtra("IMG", xjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_xjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                xjPhotos.remove(position);
                                xjadapter.notifyDataSetChanged();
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
        });

        // Same wiring over gdPhotos.
        gdadapter = new ImageAdapter(this, gdPhotos);
        gv_gdfj.setAdapter(gdadapter);

        gv_gdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeInfoRePlantActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_gdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                gdPhotos.remove(position);
                                gdadapter.notifyDataSetChanged();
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
        });

        // Same wiring over gfPhotos.
        gfadapter = new ImageAdapter(this, gfPhotos);
        gv_gffj.setAdapter(gfadapter);

        gv_gffj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeInfoRePlantActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gfPhotos.get(position));
                startActivity(intent);
            }
        });

        gv_gffj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                gfPhotos.remove(position);
                                gfadapter.notifyDataSetChanged();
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
        });

        // Same wiring over mdPhotos.
        mdadapter = new ImageAdapter(this, mdPhotos);
        gv_mdfj.setAdapter(mdadapter);

        gv_mdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeInfoRePlantActivity.this, ImageActivity.class);
                intent.putExtra("IMG", mdPhotos.get(position));
                startActivity(intent);
            }
        });

        gv_mdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mdPhotos.remove(position);
                                mdadapter.notifyDataSetChanged();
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
        });

        // Same wiring over mjPhotos.
        mjadapter = new ImageAdapter(this, mjPhotos);
        gv_mjfj.setAdapter(mjadapter);

        gv_mjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeInfoRePlantActivity.this, ImageActivity.class);
                intent.putExtra("IMG", mjPhotos.get(position));
                startActivity(intent);
            }
        });

        gv_mjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mjPhotos.remove(position);
                                mjadapter.notifyDataSetChanged();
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
        });


        // Same wiring over tqhdPhotos.
        tqhdadapter = new ImageAdapter(this, tqhdPhotos);
        gv_tqhdfj.setAdapter(tqhdadapter);

        gv_tqhdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeInfoRePlantActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqhdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_tqhdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tqhdPhotos.remove(position);
                                tqhdadapter.notifyDataSetChanged();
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
        });

        // Same wiring over tqzjPhotos.
        tqzjadapter = new ImageAdapter(this, tqzjPhotos);
        gv_tqzjfj.setAdapter(tqzjadapter);

        gv_tqzjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeInfoRePlantActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqzjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_tqzjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tqzjPhotos.remove(position);
                                tqzjadapter.notifyDataSetChanged();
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
        });

        // Same wiring over fzslPhotos.
        fzsladapter = new ImageAdapter(this, fzslPhotos);
        gv_fzslfj.setAdapter(fzsladapter);

        gv_fzslfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeInfoRePlantActivity.this, ImageActivity.class);
                intent.putExtra("IMG", fzslPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_fzslfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                fzslPhotos.remove(position);
                                fzsladapter.notifyDataSetChanged();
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
        });

        // st_jg turns tv_jg red while checked and grey otherwise; st_gp and st_bch follow the same
        // rule for their labels.
        st_jg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((TextView) findViewById(R.id.tv_jg)).setTextColor(getResources().getColor(R.color.ind_red));
                } else {
                    ((TextView) findViewById(R.id.tv_jg)).setTextColor(getResources().getColor(R.color.gray_666666));
                }
            }
        });
        st_gp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((TextView) findViewById(R.id.tv_gp)).setTextColor(getResources().getColor(R.color.ind_red));
                } else {
                    ((TextView) findViewById(R.id.tv_gp)).setTextColor(getResources().getColor(R.color.gray_666666));
                }
            }
        });
        // Inverse rule: tv_gxwzbpg turns red while the switch is unchecked, and st_szjz does the
        // same, so for these default-on switches red marks a switch turned off.
        st_gxwzbpg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    ((TextView) findViewById(R.id.tv_gxwzbpg)).setTextColor(getResources().getColor(R.color.ind_red));
                } else {
                    ((TextView) findViewById(R.id.tv_gxwzbpg)).setTextColor(getResources().getColor(R.color.gray_666666));
                }
            }
        });
        st_szjz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    ((TextView) findViewById(R.id.tv_szjz)).setTextColor(getResources().getColor(R.color.ind_red));
                } else {
                    ((TextView) findViewById(R.id.tv_szjz)).setTextColor(getResources().getColor(R.color.gray_666666));
                }
            }
        });
        st_bch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((TextView) findViewById(R.id.tv_bch)).setTextColor(getResources().getColor(R.color.ind_red));
                } else {
                    ((TextView) findViewById(R.id.tv_bch)).setTextColor(getResources().getColor(R.color.gray_666666));
                }
            }
        });
    }

    /**
     * Checks only the measurements named in TreeParam. Each of the seven photo-backed ones needs
     * both its text and at least one photo, "地径超过1cm分枝数量" needs only text, and "密度" and "面积" are
     * not checked here. It stops at the first gap and returns false; a TreeParam naming none of
     * these yields true.
     */
    private boolean checkExtInput() {
        boolean result = true;

        for (String param : mTreeType.getTreeParam().split(",")) {

            if (param.equals("高度") && (et_gd.getText().toString().length() == 0 || gdPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (param.equals("冠幅") && (et_gf.getText().toString().length() == 0 || gfPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (param.equals("胸径") && (et_xj.getText().toString().length() == 0 || xjPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (param.equals("地径") && (et_dj.getText().toString().length() == 0 || djPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (param.equals("土球直径") && (et_tqzj.getText().toString().length() == 0 || tqzjPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (param.equals("土球厚度") && (et_tqhd.getText().toString().length() == 0 || tqhdPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (param.equals("分枝数量") && (et_fzsl.getText().toString().length() == 0 || fzslPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (param.equals("地径超过1cm分枝数量") && et_djfzsl.getText().toString().length() == 0) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Hides all ten measurement rows and all nine photo grids; callers then reveal what the tree
     * type needs, so a new measurement needs an entry here as well as in the show loops.
     */
    private void hindAllExt() {
        findViewById(R.id.ll_md).setVisibility(View.GONE);
        findViewById(R.id.ll_mj).setVisibility(View.GONE);

        findViewById(R.id.ll_gd).setVisibility(View.GONE);
        findViewById(R.id.ll_gf).setVisibility(View.GONE);

        findViewById(R.id.ll_xj).setVisibility(View.GONE);
        findViewById(R.id.ll_dj).setVisibility(View.GONE);

        findViewById(R.id.ll_tqzj).setVisibility(View.GONE);
        findViewById(R.id.ll_tqhd).setVisibility(View.GONE);

        findViewById(R.id.ll_fzsl).setVisibility(View.GONE);
        findViewById(R.id.ll_djfzsl).setVisibility(View.GONE);

        gv_fzslfj.setVisibility(View.GONE);
        gv_mdfj.setVisibility(View.GONE);
        gv_mjfj.setVisibility(View.GONE);

        gv_gdfj.setVisibility(View.GONE);
        gv_gffj.setVisibility(View.GONE);

        gv_xjfj.setVisibility(View.GONE);
        gv_djfj.setVisibility(View.GONE);

        gv_tqhdfj.setVisibility(View.GONE);
        gv_tqzjfj.setVisibility(View.GONE);
    }


    /**
     * Starts a QR-only scan with camera 0 through MipCaptureActivity; the result returns to
     * onActivityResult, where codes other than the camera codes, 9001 and 100 are handled as the
     * scan.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_readline)
    private void onReadRQ(View view) {
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setCameraId(0)//前置或者后置，默认后置
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .setCaptureActivity(MipCaptureActivity.class) // 设置自定义的扫描activity
                .initiateScan(); // 初始化扫描
    }

    /**
     * Shared handler for the nine photo buttons. A capture is allowed once et_zzbm holds a code,
     * or when the tree type number starts with "4", and it also needs mounted external storage.
     * The file goes to <external storage>/photo/<code>_<yyyyMMddHHmmss>.jpg: code "A1" gives "A1_"
     * plus a 14-digit stamp, and with no code the name starts with "_".
     */
    @Event(type = View.OnClickListener.class, value = {R.id.btn_tqzjfj, R.id.btn_djfj, R.id.btn_xjfj,
            R.id.btn_gdfj, R.id.btn_gffj, R.id.btn_mdfj, R.id.btn_mjfj, R.id.btn_tqhdfj, R.id.btn_fzslfj})
    private void onTQPhoto(View view) {
        if (et_zzbm.length() > 0 || mTreeType.getTreeTypeNo().startsWith("4")) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {


                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                Date curDate = new Date(System.currentTimeMillis());
                File dir = new File(Environment.getExternalStorageDirectory(), "photo");
                capturePath = dir.getAbsolutePath() + "/" + et_zzbm.getText() + "_" + formatter.format(curDate) + ".jpg";

                // The directory is created on demand before the camera writes into it.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Recorded before the camera opens so onSuccess knows which list to extend.
                photoBtnValue = view.getId();
                cameraProxy.getPhoto2Camera(capturePath);

            } else {
                Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "请先扫描二维码", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves without a supervisor: -1 fails the id >= 0 test in uploadResult, so Supervisor stays
     * unset.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_save)
    private void onSave(View view) {

        uploadResult(-1);

    }

    /**
     * Appends a density row with the entered count, ignoring empty input; notifying the adapter
     * rebinds the rows, which recomputes tv_pjmd and tv_zzl.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_addmd)
    private void onAdd(View view) {

        final EditText et_check_code = new EditText(TreeInfoRePlantActivity.this);
        et_check_code.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
        et_check_code.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        new AlertDialog.Builder(TreeInfoRePlantActivity.this).setTitle("数量").setView(et_check_code)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (et_check_code.getText().toString().length() == 0) return;
                        TreeCover treeCover = new TreeCover();
                        treeCover.setNum(Integer.parseInt(et_check_code.getText().toString()));
                        treeCovers.add(treeCover);
                        mddataAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        }).setCancelable(false).create().show();
    }

    /**
     * The gate has four conditions. HaveQRCode 1 needs a code in et_zzbm, 0 does not, and any
     * other value fails. et_bd must be non-empty, and checkExtInput must pass. The area must not
     * be a lone "." or contain two dots: "12.5" and "0." pass, while "1.2.3" and "." fail. Failing
     * shows a fill-in-all-data toast and sends nothing.
     */
    private void uploadResult(final int id) {
        if (((mTreeType.getHaveQRCode() == 1 && et_zzbm.getText().toString().length() > 0) || mTreeType.getHaveQRCode() == 0) && et_bd.getText().toString().length() > 0 && checkExtInput() && !et_mj.getText().toString().matches("\\.|.*\\..*\\..*")) {

            // Shows the loading dialog; each branch below dismisses it again.
            TextView tv_msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
            tv_msg.setText("上传中...");
            dialog.show();

            // QR-coded types stay blocked until searchNursery has confirmed a nursery record of
            // the same tree type for the scanned code.
            if (!hasMP && mTreeType.getHaveQRCode() == 1) {
                //提示苗木来源不明，不允许栽植！
                Toast.makeText(TreeInfoRePlantActivity.this, "苗木来源不明，不允许栽植！", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            } else {
                final TreeRequest request = new TreeRequest();
                // A supervisor id is attached only for ids from the supervisor picker; onSave
                // passes -1.
                if (id >= 0) {
                    request.setSupervisor(id);
                }

                request.setOldSXM(sxm);

                request.setLand(mThinClass.getLandNo());
                request.setRegion(mThinClass.getRegionNo());
                // BD joins three unit numbers with dashes: land "L1", region "R2" and unit project
                // "U3" give "L1-R2-U3". searchTree builds the same string for its section filter.
                request.setBD(mThinClass.getLandNo() + "-" + mThinClass.getRegionNo() + "-" + mThinClass.getUnitProjectNo());

                request.setSmallClass(mThinClass.getSmallClass());
                request.setThinClass(mThinClass.getThinClass());
                request.setTreeType(mTreeType.getID());
                request.setZZBM(et_zzbm.getText().toString());

                // Each measurement is set only when its text is non-empty, so blank fields stay
                // unset; non-empty text is parsed directly.
                if (et_dj.getText().toString().length() > 0) {//获取地径
                    request.setDJ(Double.parseDouble(et_dj.getText().toString()));
                }

                if (et_xj.getText().toString().length() > 0) {//获取胸径
                    request.setXJ(Double.parseDouble(et_xj.getText().toString()));
                }

                if (et_gd.getText().toString().length() > 0) {//获取高度
                    request.setGD(Double.parseDouble(et_gd.getText().toString()));
                }

                if (et_gf.getText().toString().length() > 0) {//获取冠幅
                    request.setGF(Double.parseDouble(et_gf.getText().toString()));
                }

                if (et_md.getText().toString().length() > 0) {//获取密度
                    request.setMD(Double.parseDouble(et_md.getText().toString()));
                }

                if (et_mj.getText().toString().length() > 0) {//获取面积
                    request.setMJ(Double.parseDouble(et_mj.getText().toString()));
                }

                if (et_tqzj.getText().toString().length() > 0) {//获取土球直径
                    request.setTQZJ(Double.parseDouble(et_tqzj.getText().toString()));
                }

                if (et_tqhd.getText().toString().length() > 0) {//获取土球厚度
                    request.setTQHD(Double.parseDouble(et_tqhd.getText().toString()));
                }

                if (et_fzsl.getText().toString().length() > 0) {//获取分枝数量
                    request.setFZS(Integer.parseInt(et_fzsl.getText().toString()));
                }

                if (et_djfzsl.getText().toString().length() > 0) {//获取地径超过1cm分枝数量
                    request.setDBFZS(Integer.parseInt(et_djfzsl.getText().toString()));
                }

                // tv_zzl becomes Num unless empty or still showing the "=d*S" placeholder; a parse
                // failure is printed and Num stays unset.
                if (tv_zzl.getText().toString().length() > 0 && tv_zzl.getText().toString().equals("=d*S") == false) {//获取株数
                    try {
                        request.setNum(Integer.parseInt(tv_zzl.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The whole density row list is sent along with the five switches.
                request.setTreeCovers(treeCovers);
                request.setJG(st_jg.isChecked() ? 1 : 0);
                request.setGP(st_gp.isChecked() ? 1 : 0);
                request.setGXWZ(st_gxwzbpg.isChecked() ? 1 : 0);
                request.setSZJZ(st_szjz.isChecked() ? 1 : 0);
                request.setBCH(st_bch.isChecked() ? 1 : 0);

                // Each photo list is joined with commas; these strings may still hold local paths,
                // which the worker thread replaces with server names.
                request.setDJFJ(DataTransfer.Joiner(djPhotos, ","));
                request.setXJFJ(DataTransfer.Joiner(xjPhotos, ","));
                request.setGDFJ(DataTransfer.Joiner(gdPhotos, ","));
                request.setGFFJ(DataTransfer.Joiner(gfPhotos, ","));
                request.setMDFJ(DataTransfer.Joiner(mdPhotos, ","));
                request.setMJFJ(DataTransfer.Joiner(mjPhotos, ","));
                request.setTQHDFJ(DataTransfer.Joiner(tqhdPhotos, ","));
                request.setTQZJFJ(DataTransfer.Joiner(tqzjPhotos, ","));

                request.setFZSFJ(DataTransfer.Joiner(fzslPhotos, ","));

                // Inputer comes from the stored user id setting; the time fields below are
                // formatted from the current time with the shared pattern.
                request.setInputer(AppSetting.getAppSetting(this).USERID.get(true));
                request.setYSSJ(formatter.format(new Date()));
                request.setZZSJ(formatter.format(new Date()));


                // location is null until an RTK fix arrives; when present it takes the current
                // code as SXM.
                if (location != null) {
                    location.setSXM(et_zzbm.getText().toString());
                }

                request.setLocation(location);
                request.setLocationTime(formatter.format(new Date()));

                if (lastLocation != null) {
                    request.setX(lastLocation.getLongitude());
                    request.setY(lastLocation.getLatitude());
                }

                // Runs off the UI thread because it blocks. For each of the nine attachment fields
                // in turn, it uploads the listed files and sleeps in one-second steps until
                // fileMap holds an entry for every distinct path. It then rewrites the joined
                // string with the returned names. M turns false if any entry is empty, and the
                // request is posted only when every file succeeded.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean M = true;
                            // fileMap is cleared before each group because its size is the
                            // completion count the wait loop compares against.
                            fileMap.clear();
                            String fj = request.getDJFJ();
                            // An empty attachment string skips the group. Example:
                            // "/photo/a.jpg,upload/b.jpg" splits into two paths, b maps to itself
                            // at once and a waits for its upload; a result of "upload/c.jpg" turns
                            // the field into "upload/c.jpg,upload/b.jpg". A failed path maps to ""
                            // and stays unreplaced.
                            if (fj.length() > 0) {
                                String[] files = request.getDJFJ().split(",");
                                int fileCount = files.length;
                                uploadFile(files);
                                // The upload callbacks fill fileMap while this thread polls; the
                                // loop ends only when every path has an entry.
                                while (fileMap.size() < fileCount) {
                                    Thread.sleep(1000);
                                }
                                for (String file : files) {
                                    if (fileMap.get(file).equals("")) {
                                        M = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setDJFJ(fj);
                            }
                            // Same upload-and-rewrite step for the GD attachments.
                            fileMap.clear();
                            fj = request.getGDFJ();
                            if (fj.length() > 0) {
                                String[] files = request.getGDFJ().split(",");
                                int fileCount = files.length;
                                uploadFile(files);
                                while (fileMap.size() < fileCount) {
                                    Thread.sleep(1000);
                                }
                                for (String file : files) {
                                    if (fileMap.get(file).equals("")) {
                                        M = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setGDFJ(fj);
                            }
                            // Same step for the XJ attachments.
                            fileMap.clear();
                            fj = request.getXJFJ();
                            if (fj.length() > 0) {
                                String[] files = request.getXJFJ().split(",");
                                int fileCount = files.length;
                                uploadFile(files);
                                while (fileMap.size() < fileCount) {
                                    Thread.sleep(1000);
                                }
                                for (String file : files) {
                                    if (fileMap.get(file).equals("")) {
                                        M = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setXJFJ(fj);
                            }
                            // Same step for the GF attachments.
                            fileMap.clear();
                            fj = request.getGFFJ();
                            if (fj.length() > 0) {
                                String[] files = request.getGFFJ().split(",");
                                int fileCount = files.length;
                                uploadFile(files);
                                while (fileMap.size() < fileCount) {
                                    Thread.sleep(1000);
                                }
                                for (String file : files) {
                                    if (fileMap.get(file).equals("")) {
                                        M = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setGFFJ(fj);
                            }
                            // Same step for the MD attachments.
                            fileMap.clear();
                            fj = request.getMDFJ();
                            if (fj.length() > 0) {
                                String[] files = request.getMDFJ().split(",");
                                int fileCount = files.length;
                                uploadFile(files);
                                while (fileMap.size() < fileCount) {
                                    Thread.sleep(1000);
                                }
                                for (String file : files) {
                                    if (fileMap.get(file).equals("")) {
                                        M = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setMDFJ(fj);
                            }
                            // Same step for the MJ attachments.
                            fileMap.clear();
                            fj = request.getMJFJ();
                            if (fj.length() > 0) {
                                String[] files = request.getMJFJ().split(",");
                                int fileCount = files.length;
                                uploadFile(files);
                                while (fileMap.size() < fileCount) {
                                    Thread.sleep(1000);
                                }
                                for (String file : files) {
                                    if (fileMap.get(file).equals("")) {
                                        M = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setMJFJ(fj);
                            }
                            // Same step for the FZS attachments.
                            fileMap.clear();
                            fj = request.getFZSFJ();
                            if (fj.length() > 0) {
                                String[] files = request.getFZSFJ().split(",");
                                int fileCount = files.length;
                                uploadFile(files);
                                while (fileMap.size() < fileCount) {
                                    Thread.sleep(1000);
                                }
                                for (String file : files) {
                                    if (fileMap.get(file).equals("")) {
                                        M = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setFZSFJ(fj);
                            }
                            // Same step for the TQZJ attachments.
                            fileMap.clear();
                            fj = request.getTQZJFJ();
                            if (fj.length() > 0) {
                                String[] files = request.getTQZJFJ().split(",");
                                int fileCount = files.length;
                                uploadFile(files);
                                while (fileMap.size() < fileCount) {
                                    Thread.sleep(1000);
                                }
                                for (String file : files) {
                                    if (fileMap.get(file).equals("")) {
                                        M = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setTQZJFJ(fj);
                            }
                            // Same step for the TQHD attachments.
                            fileMap.clear();
                            fj = request.getTQHDFJ();
                            if (fj.length() > 0) {
                                String[] files = request.getTQHDFJ().split(",");
                                int fileCount = files.length;
                                uploadFile(files);
                                while (fileMap.size() < fileCount) {
                                    Thread.sleep(1000);
                                }
                                for (String file : files) {
                                    if (fileMap.get(file).equals("")) {
                                        M = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setTQHDFJ(fj);
                            }

                            // The JSON post happens only when every group succeeded; otherwise
                            // nothing is sent and the user is asked to retry.
                            if (M) {
                                uploadResult(request);
                            }
                            // Copied to a final local so the UI runnable can read it.
                            final boolean uploaded = M;
                            // The loading dialog is dismissed here in both cases; after a post,
                            // its callback dismisses it again when the request finishes.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    if (!uploaded) {
                                        Toast.makeText(TreeInfoRePlantActivity.this, "图片上传失败，请重试!", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Any exception, such as an interrupted sleep, ends the upload with
                            // the dialog dismissed and nothing posted.
                            dialog.dismiss();
                        }
                    }
                }).start();
            }

        } else {
            Toast.makeText(this, "请填写完整资料!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps each attachment path of the current group to its server name, to itself for an
     * already-remote path, or to "" for a failure or missing file; written by uploadFile and its
     * callbacks, read by the worker thread.
     */
    private Map<String, String> fileMap = new HashMap<>();

    /**
     * Adds one entry per path. Strings starting "upload" or "https" count as already stored and
     * map to themselves at once. An existing local file is uploaded and maps to the reply on
     * success or "" on error, and a missing file maps to "" immediately. The method returns before
     * uploads finish, which is why the worker waits on fileMap's size.
     */
    private void uploadFile(String[] files) {
        for (final String filePath : files) {
            if (filePath.startsWith("upload") || filePath.startsWith("https")) {
                fileMap.put(filePath, filePath);
            } else {
                File img = new File(filePath);
                if (img.exists()) {

                    XUtil.UpLoadFile("http://203.0.113.10/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            // The reply string is taken as the stored file name that replaces the
                            // local path.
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
     * Posts the request serialised to JSON with fastjson. Code 1 shows a success dialog whose OK
     * closes the activity; any other code shows a failure dialog and keeps the form for another
     * try. onFinished dismisses the loading dialog for every outcome.
     */
    private void uploadResult(TreeRequest request) {


        XUtil.PostJson("http://203.0.113.10/tree/repairtree", JSON.toJSONString(request), new SmartCallBack<TreeResponse>() {
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);

                if (result.getCode() == 1) {

                    new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                            .setTitle("上传成功!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .show();

                } else {
                    new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                            .setTitle("上传失败!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            })
                            .show();
                }

                // Logged after either dialog is shown.
                Log.e("result", result.toString());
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
    }

    /**
     * Resets the form when a scanned code has no prior sampling. Measurement texts are emptied,
     * and switches return to their onCreate defaults, which now fires the colour listeners. All
     * photo lists are cleared and refreshed. initData re-reads the intent, re-applies row
     * visibility and starts a new location fix, while et_zzbm, treeCovers and hasMP are left as
     * they are.
     */
    private void initView() {
        et_dj.setText("");
        et_xj.setText("");
        et_gd.setText("");
        et_gf.setText("");
        et_md.setText("");
        et_mj.setText("");
        et_tqzj.setText("");
        et_tqhd.setText("");
        et_fzsl.setText("");
        et_djfzsl.setText("");

        st_jg.setChecked(false);
        st_gp.setChecked(false);
        st_gxwzbpg.setChecked(true);
        st_szjz.setChecked(true);
        st_bch.setChecked(false);

        djPhotos.clear();
        gdPhotos.clear();
        gfPhotos.clear();
        mdPhotos.clear();
        xjPhotos.clear();
        mjPhotos.clear();
        fzslPhotos.clear();
        tqzjPhotos.clear();
        tqhdPhotos.clear();

        djadapter.notifyDataSetChanged();
        gdadapter.notifyDataSetChanged();
        gfadapter.notifyDataSetChanged();
        mdadapter.notifyDataSetChanged();
        xjadapter.notifyDataSetChanged();
        mjadapter.notifyDataSetChanged();
        fzsladapter.notifyDataSetChanged();
        tqzjadapter.notifyDataSetChanged();
        tqhdadapter.notifyDataSetChanged();

        perTree = null;
        initData();
    }


    /**
     * 显示数据
     */
    private void showData(ConstructSampling request) {

        // Fills the form from a prior sampling of the scanned code; rows named in TreeParam are
        // revealed again without hiding the others first.
        for (String param : mTreeType.getTreeParam().split(",")) {
            if (param.equals("密度")) {
                findViewById(R.id.ll_md).setVisibility(View.VISIBLE);
                gv_mdfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("面积")) {
                findViewById(R.id.ll_mj).setVisibility(View.VISIBLE);
                gv_mjfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("高度")) {
                findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                gv_gdfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("冠幅")) {
                findViewById(R.id.ll_gf).setVisibility(View.VISIBLE);
                gv_gffj.setVisibility(View.VISIBLE);
            }
            if (param.equals("胸径")) {
                findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);
                gv_xjfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("地径")) {
                findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                gv_djfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("土球直径")) {
                findViewById(R.id.ll_tqzj).setVisibility(View.VISIBLE);
                gv_tqzjfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("土球厚度")) {
                findViewById(R.id.ll_tqhd).setVisibility(View.VISIBLE);
                gv_tqhdfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("分枝数量")) {
                findViewById(R.id.ll_fzsl).setVisibility(View.VISIBLE);
                gv_fzslfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("地径超过1cm分枝数量")) {
                findViewById(R.id.ll_djfzsl).setVisibility(View.VISIBLE);
            }
        }

        // Values are shown through string concatenation, so the text is the getter value's string
        // form.
        et_dj.setText(request.getDJ() + "");
        et_xj.setText(request.getXJ() + "");
        et_gd.setText(request.getGD() + "");
        et_gf.setText(request.getGF() + "");

        et_tqhd.setText(request.getTQHD() + "");
        et_tqzj.setText(request.getTQZJ() + "");
        et_djfzsl.setText(request.getDBFZS() + "");
        et_fzsl.setText(request.getFZS() + "");

        et_md.setText(request.getMD() + "");//获取密度
        et_mj.setText(request.getMJ() + "");//获取面积


        // Each photo list is rebuilt from its comma-joined attachment string; entries starting
        // "upload" are loaded by ImageAdapter from the server, others as given.
        mjPhotos.clear();
        if (request.getMJFJ() != null && request.getMJFJ().length() > 0) {
            for (String s : request.getMJFJ().split(",")) {
                mjPhotos.add(s);
            }
            mjadapter.notifyDataSetChanged();
        }

        mdPhotos.clear();
        if (request.getMDFJ() != null && request.getMDFJ().length() > 0) {
            for (String s : request.getMDFJ().split(",")) {
                mdPhotos.add(s);
            }
            mdadapter.notifyDataSetChanged();
        }

        djPhotos.clear();
        if (request.getDJFJ() != null && request.getDJFJ().length() > 0) {
            for (String s : request.getDJFJ().split(",")) {
                djPhotos.add(s);
            }
            djadapter.notifyDataSetChanged();
        }

        xjPhotos.clear();
        if (request.getXJFJ() != null && request.getXJFJ().length() > 0) {
            for (String s : request.getXJFJ().split(",")) {
                xjPhotos.add(s);
            }
            xjadapter.notifyDataSetChanged();
        }

        gdPhotos.clear();
        if (request.getGDFJ() != null && request.getGDFJ().length() > 0) {
            for (String s : request.getGDFJ().split(",")) {
                gdPhotos.add(s);
            }
            gdadapter.notifyDataSetChanged();
        }

        gfPhotos.clear();
        if (request.getGFFJ() != null && request.getGFFJ().length() > 0) {
            for (String s : request.getGFFJ().split(",")) {
                gfPhotos.add(s);
            }
            gfadapter.notifyDataSetChanged();
        }

        tqhdPhotos.clear();
        if (request.getTQHDFJ() != null && request.getTQHDFJ().length() > 0) {
            for (String s : request.getTQHDFJ().split(",")) {
                tqhdPhotos.add(s);
            }
            tqhdadapter.notifyDataSetChanged();
        }

        tqzjPhotos.clear();
        if (request.getTQZJFJ() != null && request.getTQZJFJ().length() > 0) {
            for (String s : request.getTQZJFJ().split(",")) {
                tqzjPhotos.add(s);
            }
            tqzjadapter.notifyDataSetChanged();
        }

        fzslPhotos.clear();
        if (request.getFZSFJ() != null && request.getFZSFJ().length() > 0) {
            for (String s : request.getFZSFJ().split(",")) {
                fzslPhotos.add(s);
            }
            fzsladapter.notifyDataSetChanged();
        }
    }

    /**
     * Dispatch by request code. Camera codes go to cameraProxy whatever the result. For the rest,
     * a cancelled result (code 0) is ignored. 9001 brings an RTK location, 100 a chosen
     * supervisor, and any other code is handled as a scan, for which ZXing's parser returns null
     * when it did not issue the request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004 || requestCode == 1005
                || requestCode == 400 || requestCode == 400) {
            cameraProxy.onResult(requestCode, resultCode, data);
        } else {
            if (resultCode != 0) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (requestCode == 9001) {
                    Toast.makeText(this, "定位获取成功!", Toast.LENGTH_SHORT).show();

                    // Example: X 116.4 and Y 39.9 show as "116.400000,39.900000"; if formatting
                    // throws, for example for a null location, a success text is shown instead.
                    location = (TreeLocation) data.getSerializableExtra("LOCATION");
                    try {
                        String loc = String.format("%.6f,%.6f", location.getX(), location.getY());
                        et_location.setText(loc);
                    } catch (Exception ex) {
                        et_location.setText("定位成功!");
                    }


                } else if (requestCode == 100) {
                    // Confirming sends the form with this user's ID as supervisor; cancelling does
                    // nothing.
                    final User user = (User) data.getSerializableExtra("USER");

                    new AlertDialog.Builder(TreeInfoRePlantActivity.this)
                            .setTitle("确定选择监理:" + user.Full_Name + "(" + user.User_Name + ")?")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    uploadResult(user.ID);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                        }
                    }).show();
                } else {
                    // Each non-cancelled scan result clears hasMP first, so the upload gate waits
                    // for the new code's nursery check.
                    hasMP = false;
                    if (result != null && result.getFormatName().equals("QR_CODE")) {
                        perTree = null;
                        // The contents go through StringUtil.getUTF8 before the status check; the
                        // dialog shown right after is dismissed by the lookup chain.
                        checkStatus(StringUtil.getUTF8(result.getContents()));

                        TextView tv_msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
                        tv_msg.setText("正在查询");
                        dialog.show();

                    }
                }
            }
        }
    }


    /**
     * First step of the scan chain: only status "3" or "7" lets the code proceed, enabling save
     * and starting the existing-tree check and the nursery check side by side. Any other reply
     * dismisses the dialog with a toast that the seedlings' vehicle has not passed.
     */
    private void checkStatus(final String zzbm) {

        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", zzbm);
        XUtil.Get("http://203.0.113.10/tree/treesamplingstatus", maps, new SmartCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (result.equals("3") || result.equals("7")) {

                    findSupperResult(zzbm);
                    btn_save.setEnabled(true);
                    searchNursery(zzbm);

                } else {
                    dialog.dismiss();
                    Toast.makeText(TreeInfoRePlantActivity.this, "苗木所属车辆还未通过!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Asks whether a tree already exists for the code. A non-null reply hides save and asks for a
     * fresh code; a null reply shows save and puts the code in et_zzbm, which unlocks photos and
     * upload. The dialog is dismissed when the request finishes.
     */
    private void findSupperResult(final String zzbm) {
        btn_save.setEnabled(true);
        //检测是否有其他数据
        XUtil.Get("http://203.0.113.10/tree/tree/" + zzbm, null, new SmartCallBack<TreeRequest>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                if (result != null) {
                    Toast.makeText(TreeInfoRePlantActivity.this, "请使用全新二维码", Toast.LENGTH_LONG).show();
                    btn_save.setVisibility(View.GONE);
                } else {
                    btn_save.setVisibility(View.VISIBLE);
                    et_zzbm.setText(zzbm);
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
    }

    /**
     * 拍照成功
     */
    @Override
    public void onSuccess(String imgUrl) {

        // The passed imgUrl is ignored and capturePath is used. If the file exists, a background
        // thread compresses it in place, adds the path to the list chosen by photoBtnValue,
        // refreshes that adapter on the UI thread and clears capturePath; a missing file changes
        // nothing.
        final File file = new File(capturePath);
        if (file.exists()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The same path is source and target, so the compressed image replaces the
                        // capture.
                        NativeUtil.compressBitmap(capturePath, capturePath);

                        switch (photoBtnValue) {
                            case R.id.btn_djfj:
                                djPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        djadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_xjfj:
                                xjPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        xjadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_gdfj:
                                gdPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        gdadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_gffj:
                                gfPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        gfadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_tqzjfj:
                                tqzjPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tqzjadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_tqhdfj:
                                tqhdPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tqhdadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_mjfj:
                                mjPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mjadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_mdfj:
                                mdPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mdadapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case R.id.btn_fzslfj:
                                fzslPhotos.add(capturePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        fzsladapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                        }
                        // Cleared only after the switch, and only when compression did not throw.
                        capturePath = "";
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }.start();
        }
    }

    /**
     * A failed capture is ignored; capturePath and photoBtnValue keep their values until the next
     * capture overwrites them.
     */
    @Override
    public void onFail(String message) {

    }

    /**
     * 获取RTK信息按钮事件
     */
    @Event(type = View.OnClickListener.class, value = R.id.rl_location)
    private void onLocation(View view) {
        // RTKInfoActivity returns its result under 9001, handled in onActivityResult.
        startActivityForResult(new Intent(this, RTKInfoActivity.class), 9001);
    }

    /**
     * Loads prior sampling for the code: a non-empty list fills the form from its first entry via
     * showData, and an empty one resets it with initView.
     */
    private void searchConstructSampling(String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", "" + sxm);
        XUtil.Get("http://203.0.113.10/tree/packnurserys", maps, new SmartCallBack<JsonResponse<List<ConstructSampling>>>() {
            @Override
            public void onSuccess(JsonResponse<List<ConstructSampling>> result) {
                super.onSuccess(result);
                if (result.getContent().size() > 0) {
                    showData(result.getContent().get(0));
                } else {
                    initView();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });

    }

    /**
     * Nursery check. No record blocks planting with a toast. A first record whose tree type
     * differs from mTreeType asks for another tree type. A match sets hasMP and loads any prior
     * sampling. Only the first record is compared.
     */
    private void searchNursery(final String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", "" + sxm);
        XUtil.Get("http://203.0.113.10/tree/nurserys", maps, new SmartCallBack<JsonResponse<List<NurseryRequest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                super.onSuccess(result);
                if (result.getContent().size() == 0) {
                    Toast.makeText(TreeInfoRePlantActivity.this, "苗木来源不明，不允许栽植！", Toast.LENGTH_LONG).show();
                } else {
                    if (result.getContent().get(0).getTreeType() != mTreeType.getID()) {
                        Toast.makeText(TreeInfoRePlantActivity.this, "树种类型与苗圃输入不一致，请重新选择树种！", Toast.LENGTH_LONG).show();
                    } else {
                        hasMP = true;
                        searchConstructSampling(sxm);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });

    }

    /**
     * For types without QR codes, fetches this user's cover-tree record for the unit. It filters
     * on the same land, region, dashed section, small and thin class used in uploads, with status
     * "-1". A non-null reply replaces treeCovers and the area, then recomputes the average and
     * total.
     */
    private void searchTree() {

        Map<String, String> maps = new HashMap<>();
        maps.put("land", mThinClass.getLandNo());
        maps.put("region", mThinClass.getRegionNo());
        maps.put("section", mThinClass.getLandNo() + "-" + mThinClass.getRegionNo() + "-" + mThinClass.getUnitProjectNo());
        maps.put("smallclass", mThinClass.getSmallClass());
        maps.put("thinclass", mThinClass.getThinClass());
        maps.put("inputer", AppSetting.getAppSetting(this).USERID.get() + "");
        maps.put("status", "-1");
        XUtil.Get("http://203.0.113.10/tree/covertree", maps, new SmartCallBack<TreeRequest>() {
            @Override
            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);

                if (result != null) {
                    treeCovers.clear();
                    treeCovers.addAll(result.getTreeCovers());
                    mddataAdapter.notifyDataSetChanged();
                    // Setting the area fires the TextWatcher with the old tv_pjmd; the two lines
                    // below then overwrite both values from the reply.
                    et_mj.setText(result.getMJ() + "");

                    int sum = 0;
                    for (TreeCover tc : result.getTreeCovers()) {
                        sum += tc.getNum();
                    }

                    // Example: counts 30 and 20 sum to 50, and 50 / 25.0 / 2 gives "1.00"; with an
                    // area of 120.0, tv_zzl shows 120. The int cast truncates, so 1.25 times 10.5
                    // shows 13.
                    tv_pjmd.setText(String.format("%.2f", sum / 25.0 / result.getTreeCovers().size()));
                    tv_zzl.setText("" + (int) (result.getMJ() * (sum / 25.0 / result.getTreeCovers().size())));

                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }

    /**
     * 图片显示Adapter
     */
    class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mPhotos; // 路径path集合

        /**
         * Keeps the caller's list by reference, so changes to it appear after
         * notifyDataSetChanged.
         */
        public ImageAdapter(Context c, List<String> photos) {
            mContext = c;
            mPhotos = photos;
        }

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        /**
         * getItem and getItemId return fixed values; the grid listeners read the path lists by
         * position instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a recycled ImageView when given. A new one gets a height of a quarter of the
         * display width, for example 270 px on a 1080 px display, with the image stretched to fill
         * and 8 px padding.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageview;
            if (convertView == null) {
                imageview = new ImageView(mContext);
                int W = TreeInfoRePlantActivity.this.getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, W / 4);
                imageview.setLayoutParams(params);
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                imageview.setPadding(8, 8, 8, 8);
            } else {
                imageview = (ImageView) convertView;
            }
            // Paths starting "upload" are relative server names and get the server base prefixed;
            // anything else, local paths and "https" URLs alike, goes to the loader as is.
            if (mPhotos.get(position).startsWith("upload")) {
                xUtilsImageUtils.display(imageview, "http://203.0.113.10/" + mPhotos.get(position), 0);
            } else {
                xUtilsImageUtils.display(imageview, mPhotos.get(position), 0);
            }

            return imageview;
        }
    }


    /**
     * Shows each TreeCover as index, count and count divided by 25.0; binding any row also
     * refreshes the activity's average and total.
     */
    class MDAdapter extends BaseAdapter {

        private LayoutInflater lif;
        private List<TreeCover> mConvers;

        public MDAdapter(List<TreeCover> mConvers, LayoutInflater lif) {
            this.lif = lif;
            this.mConvers = mConvers;
        }

        /**
         * Reports that not every row is enabled.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getCount() {
            return this.mConvers.size();
        }

        @Override
        public Object getItem(int position) {
            return mConvers.get(position);
        }

        /**
         * The position doubles as the row id.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows reuse a ViewItem holder kept in the view's tag.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            TreeCover treeCover = mConvers.get(position);
            ViewItem vi;
            if (view == null) {
                view = lif.inflate(R.layout.view_list_md, null);
                vi = new ViewItem();

                vi.tv_xh = (TextView) view.findViewById(R.id.tv_xh);
                vi.tv_sl = (TextView) view.findViewById(R.id.tv_sl);
                vi.tv_md = (TextView) view.findViewById(R.id.tv_md);

                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }

            // Example: row 0 with count 40 shows "1", "40" and "1.60".
            vi.tv_xh.setText("" + (position + 1));
            vi.tv_sl.setText("" + treeCover.getNum());
            vi.tv_md.setText(String.format("%.2f", treeCover.getNum() / 25.0));


            // Recomputed over the activity's treeCovers, the same list this adapter holds, every
            // time a row is bound; getView runs only when there is at least one row, so the
            // divisor is non-zero.
            int sum = 0;
            for (TreeCover tc : treeCovers) {
                sum += tc.getNum();
            }
            tv_pjmd.setText(String.format("%.2f", sum / 25.0 / treeCovers.size()));

            // The total follows only when an area is entered; non-numeric text is logged and
            // tv_zzl keeps its last value.
            if (et_mj.getText().toString().length() > 0) {
                try {
                    tv_zzl.setText("" + (int) (Double.parseDouble(tv_pjmd.getText().toString()) * Double.parseDouble(et_mj.getText().toString())));
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
            return view;
        }

        /**
         * Holder for the three text views of view_list_md.
         */
        class ViewItem {
            private TextView tv_xh;
            private TextView tv_sl;
            private TextView tv_md;


        }
    }

    /**
     * Users whose role is one of the ids queried in onCreate, sorted by User's natural order when
     * any were found.
     */
    List<User> mUsers;


}
