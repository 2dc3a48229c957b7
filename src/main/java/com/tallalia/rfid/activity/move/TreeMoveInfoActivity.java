/*
 * Collects measurements and photos for one tree in the unit passed in the ThinClass extra, then
 * posts them as a TreeRequest marked IsTransplant 1. Scanning a QR code looks the tree up on the
 * server, and its tree type decides which parameter rows and photo grids are shown. Photos come
 * back from CameraProxy, are compressed in place, and go into one of nine path lists, each shown
 * by its own ImageAdapter. On save, or once a supervisor is picked, uploadResult(int) checks the
 * form and builds the request. A background thread then uploads each photo group, waits until
 * fileMap holds a result for every path, swaps local paths for server values and only then posts
 * the record. A separate list of covers with counts feeds an average in tv_pjmd and a total in
 * tv_zzl, derived from the area typed in et_mj.
 */
package com.tallalia.rfid.activity.move;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.tallalia.rfid.activity.ImageActivity;
import com.tallalia.rfid.activity.MipCaptureActivity;
import com.tallalia.rfid.activity.RTKInfoActivity;
import com.tallalia.rfid.activity.UserSelectorActivity;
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

@ContentView(R.layout.activity_tree_move_info)
public class TreeMoveInfoActivity extends BaseActivity implements CameraCore.CameraResult, AMapLocationListener {
    @ViewInject(R.id.et_land)
    EditText et_land;
    @ViewInject(R.id.et_wzbh)
    EditText et_wzbh;
    @ViewInject(R.id.et_region)
    EditText et_region;
    @ViewInject(R.id.et_smallclass)
    EditText et_smallclass;
    @ViewInject(R.id.et_thinclass)
    EditText et_thinclass;
    @ViewInject(R.id.et_bd)
    EditText et_bd;
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;
    @ViewInject(R.id.et_treetype)
    EditText et_treetype;
    /**
     * A TextView rather than an editor: it only displays the fix returned by RTKInfoActivity,
     * written in onActivityResult for request code 9001.
     */
    @ViewInject(R.id.et_location)
    TextView et_location;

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
    @ViewInject(R.id.et_mj)
    EditText et_mj;
    @ViewInject(R.id.et_tqzj)
    EditText et_tqzj;
    @ViewInject(R.id.et_tqhd)
    EditText et_tqhd;
    @ViewInject(R.id.et_fzsl)
    EditText et_fzsl;
    @ViewInject(R.id.et_djfzsl)
    EditText et_djfzsl;
    /**
     * The five switches are sent as 1 or 0 by uploadResult(int). Listeners set in initGridView
     * drive the colour of their labels.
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
     * One photo grid per measurement. Each grid is hidden by hindAllExt and shown again by
     * initTreeType only when its parameter is listed for the current tree type.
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
    @ViewInject(R.id.gv_tqhdfj)
    ExGridView gv_tqhdfj;
    @ViewInject(R.id.gv_tqzjfj)
    ExGridView gv_tqzjfj;
    @ViewInject(R.id.gv_fzslfj)
    ExGridView gv_fzslfj;
    /**
     * Enabled in findSupperResult each time a scanned code is looked up.
     */
    @ViewInject(R.id.btn_save)
    Button btn_save;

    /**
     * Photo entries for each measurement: local file paths, or values starting with upload or
     * https that count as already on the server. Each list is shared by reference with its
     * ImageAdapter. Editing the list and then calling notifyDataSetChanged on the matching adapter
     * is what refreshes the grid.
     */
    private List<String> djPhotos = new ArrayList<>();
    private List<String> xjPhotos = new ArrayList<>();
    private List<String> gdPhotos = new ArrayList<>();
    private List<String> gfPhotos = new ArrayList<>();
    private List<String> mdPhotos = new ArrayList<>();
    private List<String> mjPhotos = new ArrayList<>();
    private List<String> tqzjPhotos = new ArrayList<>();
    private List<String> tqhdPhotos = new ArrayList<>();
    private List<String> fzslPhotos = new ArrayList<>();
    /**
     * One adapter per photo list, created in initGridView. onSuccess and the delete dialogs notify
     * them after changing the list.
     */
    private ImageAdapter djadapter;
    private ImageAdapter xjadapter;
    private ImageAdapter gdadapter;
    private ImageAdapter gfadapter;
    private ImageAdapter mdadapter;
    private ImageAdapter mjadapter;
    private ImageAdapter tqzjadapter;
    private ImageAdapter tqhdadapter;
    private ImageAdapter fzsladapter;
    /**
     * Built in onCreate with this activity as both context and result receiver. onActivityResult
     * forwards the camera request codes to it.
     */
    private CameraProxy cameraProxy;
    /**
     * Target file of the capture in progress. onTQPhoto sets it and onSuccess reads it; a second
     * capture started before the first returns overwrites it. It is reset to empty after the photo
     * is filed.
     */
    private String capturePath = "";
    /**
     * View id of the button that started the capture. onTQPhoto stores it, and onSuccess matches
     * it against the R.id.btn_*fj cases to pick the list the new photo joins.
     */
    private int photoBtnValue = 0;

    /**
     * Lists treeCovers through MDAdapter. Long-pressing a row opens a dialog that edits that
     * cover's count.
     */
    @ViewInject(R.id.lv_md)
    ExListView lv_md;
    MDAdapter mddataAdapter;
    /**
     * tv_zzl holds an integer total and tv_pjmd a two-decimal average. Both are plain text, which
     * later code parses back with Double.parseDouble or Integer.parseInt.
     */
    @ViewInject(R.id.tv_zzl)
    TextView tv_zzl;
    @ViewInject(R.id.tv_pjmd)
    TextView tv_pjmd;
    /**
     * Shared list of covers: MDAdapter holds this same instance, searchTree replaces its contents
     * in place, and uploadResult(int) sends it. Assigning a new list to the field would detach it
     * from the adapter.
     */
    List<TreeCover> treeCovers = new ArrayList<>();

    /**
     * Unit record from the ThinClass intent extra. initData, uploadResult(int) and searchTree read
     * its land, region, project and class values from it, so it must be non-null.
     */
    WpUnit4App mThinClass;
    /**
     * Stays null until findSupperResult finds a scanned code on the server. uploadResult(int)
     * refuses to save while it is null.
     */
    TreeType mTreeType;
    /**
     * Filled in onCreate with the locally stored users whose role is one of the listed values,
     * sorted by User's natural order.
     */
    List<User> mUsers;

    /**
     * Format for the YSSJ, ZZSJ and LocationTime timestamps. onTQPhoto declares a local formatter
     * of its own for file names, which hides this field inside that method.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Fix returned by RTKInfoActivity. It stays null until request 9001 comes back; until then
     * uploadResult(int) attaches a null location.
     */
    TreeLocation location = null;
    /**
     * onLocationChanged sets this to null after each fix, so initLocation creates a fresh client
     * whenever it runs again.
     */
    AMapLocationClient locationClient = null;
    /**
     * Latest successful device fix. A failed fix keeps the earlier value, and if none ever arrives
     * uploadResult(int) leaves X and Y unset.
     */
    AMapLocation lastLocation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The proxy must exist before any photo button can be pressed, since onTQPhoto calls it
        // directly.
        cameraProxy = new CameraProxy(this, this);


        // These two switches are turned on before initGridView attaches the listeners. No listener
        // runs, so their labels keep the layout colour until the user toggles them.
        st_gxwzbpg.setChecked(true);
        st_szjz.setChecked(true);
        initGridView();

        // The adapter is given the shared treeCovers list. Later edits to that list appear once
        // notifyDataSetChanged is called.
        mddataAdapter = new MDAdapter(treeCovers, getLayoutInflater());
        lv_md.setAdapter(mddataAdapter);
        lv_md.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {


                // Editor for the count of the pressed cover, pre-filled with its current number.
                // DigitsKeyListener limits typing to 0 through 9, but the field can still be left
                // empty.
                final EditText et_check_code = new EditText(TreeMoveInfoActivity.this);
                et_check_code.setText(treeCovers.get(position).getNum() + "");
                et_check_code.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                et_check_code.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                new AlertDialog.Builder(TreeMoveInfoActivity.this)
                        .setTitle("数量").setView(et_check_code)
                        .setPositiveButton("完成", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    // An empty entry, or one past Integer.MAX_VALUE, makes
                                    // parseInt throw; the exception is only printed and the count
                                    // keeps its old value. The adapter refreshes either way, which
                                    // also recomputes tv_pjmd and tv_zzl in MDAdapter.getView.
                                    treeCovers.get(position).setNum(Integer.parseInt(et_check_code.getText().toString()));
                                } catch (NumberFormatException ex) {
                                    ex.printStackTrace();
                                }
                                mddataAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("退出", new DialogInterface.OnClickListener() {

                            // This button changes nothing. Because of setCancelable(false), the
                            // back key and taps outside cannot close the dialog, so one of the two
                            // buttons must be used.
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();


                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });
        // initData reads the intent extra and starts the location request. It has to run before
        // anything uses mThinClass.
        initData();
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在获取");
        try {
            // Reads users with a role of 2, 5, 11, 12 or 57 from the local xUtils database. A
            // DbException is only printed, which leaves mUsers as it was.
            mUsers = DbHelper.getDb().selector(User.class).where("role", "in", new int[]{2, 5, 11, 12, 57}).findAll();
            if (mUsers.size() > 0) {
                User[] users = new User[mUsers.size()];
                for (int i = 0; i < mUsers.size(); i++) {
                    users[i] = mUsers.get(i);
                }
                // Arrays.sort on an object array uses User's compareTo, so User must implement
                // Comparable or this throws ClassCastException. Arrays.asList then wraps the
                // sorted array as a fixed-size list.
                Arrays.sort(users);
                mUsers = Arrays.asList(users);


            } else {
                // With no matching users, the toast asks the user to refresh the base data in
                // settings.
                Toast.makeText(TreeMoveInfoActivity.this, "请到设置中更新基础数据", Toast.LENGTH_SHORT).show();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // The ThinClass extra is required; without it, each getter call below throws
        // NullPointerException.
        mThinClass = (WpUnit4App) getIntent().getSerializableExtra("ThinClass");
        et_land.setText(mThinClass.getLand());
        et_region.setText(mThinClass.getRegion());
        et_smallclass.setText(mThinClass.getSmallClassName());
        et_thinclass.setText(mThinClass.getThinClassName());
        // et_bd shows getUnitProject. uploadResult(int) requires this field to be non-empty, so a
        // unit with an empty value there cannot be saved.
        et_bd.setText(mThinClass.getUnitProject());


        // Starts a single location request. Its outcome arrives later in onLocationChanged.
        initLocation();

    }

    private void initTreeType() {
        // A type with HaveQRCode 0 is saved without a scanned code. The location, scan, code and
        // extra-info rows are hidden, btn_submit appears, and searchTree loads the covers for the
        // unit. mTreeType is read here before the later null check, so callers must pass a
        // non-null type.
        if (mTreeType.getHaveQRCode() == 0) {
            findViewById(R.id.rl_location).setVisibility(View.GONE);
            findViewById(R.id.btn_readline).setVisibility(View.GONE);
            findViewById(R.id.rl_zzbm).setVisibility(View.GONE);
            findViewById(R.id.ll_exinfo).setVisibility(View.GONE);
            findViewById(R.id.btn_submit).setVisibility(View.VISIBLE);

            searchTree();
        }

        // Every section is hidden first, so scanning a second code with a different type does not
        // leave the previous type's sections on screen.
        hindAllExt();
        if (mTreeType != null) {

            et_treetype.setText(mTreeType.getTreeTypeName());

            // TreeParam is a comma-separated list of parameter names, and each must equal a
            // literal below exactly. Example: "密度,面积" shows ll_md with gv_mdfj and ll_mj with
            // gv_mjfj. With "高度, 冠幅" the second name keeps its leading space and reveals nothing.
            String[] TreeParams = mTreeType.getTreeParam().split(",");
            for (String param : TreeParams) {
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
                // This parameter has only a text field and no photo grid. checkExtInput likewise
                // asks only for its text.
                if (param.equals("地径超过1cm分枝数量")) {
                    findViewById(R.id.ll_djfzsl).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initLocation() {
        // A running client is reused. onLocationChanged nulls this field after each fix, so in
        // practice a new client is built here on later calls.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        }
        // Options: high accuracy, one fix only, mock locations refused, no cached result, and
        // device sensors used.
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        locationOption.setMockEnable(false);
        locationOption.setLocationCacheEnable(false);

        locationOption.setSensorEnable(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        // isStarted stops a second start of a request that is already running.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 is kept as a fix. A null result or any other code shows a failure
        // toast and leaves lastLocation unchanged.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            lastLocation = aMapLocation;
        } else {
            Toast.makeText(TreeMoveInfoActivity.this, "定位失败", Toast.LENGTH_LONG).show();
        }
        // The client is stopped and dropped after the first callback, whether or not it succeeded.
        // There is no retry until initLocation runs again.
        locationClient.stopLocation();
        locationClient = null;
    }


    private void initGridView() {

        // Area input: only digits and a dot can be typed, and the filter below limits the decimal
        // part.
        et_mj.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        et_mj.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        et_mj.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {
                        // A dot typed into an empty field becomes "0.", so the text never starts
                        // with a bare dot.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // Once the text has a dot followed by two characters, each further
                        // insertion is dropped by returning an empty replacement. Example: dest
                        // "12.5" gives ".5", length 2, so one more digit is allowed; dest "12.50"
                        // gives ".50", length 3, so the next key is refused.
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            String str = dest.toString().substring(index);
                            if (str.length() == 3) {
                                return "";
                            }
                        }
                        // Returning null keeps the typed text unchanged.
                        return null;
                    }
                }
        });
        et_mj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recomputes tv_zzl as the integer part of tv_pjmd times the new area, and only
                // when both have text. Example: tv_pjmd "2.50" and area "10.5" give 26.25, shown
                // as 26. Text that does not parse is caught and leaves tv_zzl unchanged.
                if (tv_pjmd.getText().toString().length() > 0 && s.toString().length() > 0) {
                    try {
                        tv_zzl.setText("" + (int) (Double.parseDouble(tv_pjmd.getText().toString()) * Double.parseDouble(s.toString())));
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        // dj photo grid: a tap opens ImageActivity with the stored path in the IMG extra, and a
        // long press asks whether to delete the photo.
        djadapter = new ImageAdapter(this, djPhotos);
        gv_djfj.setAdapter(djadapter);
        gv_djfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(TreeMoveInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", djPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_djfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // position is captured when the dialog opens, and the list changes only if the
                // user confirms.
                new AlertDialog.Builder(TreeMoveInfoActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Removing the entry from the shared list and notifying the
                                // adapter drops it from the grid. No file on disk is touched here.
                                djPhotos.remove(position);
                                djadapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                // Returning true consumes the long press, so the tap listener does not also open
                // the image.
                return true;
            }
        });

        // The same tap-to-view and confirm-to-delete wiring, for the xj photos.
        xjadapter = new ImageAdapter(this, xjPhotos);
        gv_xjfj.setAdapter(xjadapter);
        gv_xjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMoveInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", xjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_xjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMoveInfoActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                xjPhotos.remove(position);
                                xjadapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }
        });

        // The same wiring for the gd photos, bound to gdPhotos and gdadapter.
        gdadapter = new ImageAdapter(this, gdPhotos);
        gv_gdfj.setAdapter(gdadapter);
        gv_gdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMoveInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_gdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMoveInfoActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                gdPhotos.remove(position);
                                gdadapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }
        });

        // The same wiring for the gf photos, bound to gfPhotos and gfadapter.
        gfadapter = new ImageAdapter(this, gfPhotos);
        gv_gffj.setAdapter(gfadapter);
        gv_gffj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMoveInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gfPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_gffj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMoveInfoActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                gfPhotos.remove(position);
                                gfadapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }
        });

        // The same wiring for the md photos, bound to mdPhotos and mdadapter.
        mdadapter = new ImageAdapter(this, mdPhotos);
        gv_mdfj.setAdapter(mdadapter);
        gv_mdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMoveInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", mdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_mdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMoveInfoActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mdPhotos.remove(position);
                                mdadapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }
        });

        // The same wiring for the mj photos, bound to mjPhotos and mjadapter.
        mjadapter = new ImageAdapter(this, mjPhotos);
        gv_mjfj.setAdapter(mjadapter);
        gv_mjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMoveInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", mjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_mjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMoveInfoActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mjPhotos.remove(position);
                                mjadapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }
        });

        // The same wiring for the tqhd photos, bound to tqhdPhotos and tqhdadapter.
        tqhdadapter = new ImageAdapter(this, tqhdPhotos);
        gv_tqhdfj.setAdapter(tqhdadapter);
        gv_tqhdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMoveInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqhdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_tqhdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMoveInfoActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tqhdPhotos.remove(position);
                                tqhdadapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }
        });

        // The same wiring for the tqzj photos, bound to tqzjPhotos and tqzjadapter.
        tqzjadapter = new ImageAdapter(this, tqzjPhotos);
        gv_tqzjfj.setAdapter(tqzjadapter);
        gv_tqzjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMoveInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqzjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_tqzjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMoveInfoActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tqzjPhotos.remove(position);
                                tqzjadapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }
        });

        // The same wiring for the fzsl photos, bound to fzslPhotos and fzsladapter.
        fzsladapter = new ImageAdapter(this, fzslPhotos);
        gv_fzslfj.setAdapter(fzsladapter);
        gv_fzslfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeMoveInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", fzslPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_fzslfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeMoveInfoActivity.this)
                        .setTitle("是否删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                fzslPhotos.remove(position);
                                fzsladapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }
        });


        // st_jg, st_gp and st_bch turn their label red when switched on and grey when off. The
        // listener only changes colour; the value itself is read at upload time.
        st_jg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TextView tv_jg = (TextView) findViewById(R.id.tv_jg);
                    tv_jg.setTextColor(getResources().getColor(R.color.ind_red));
                } else {
                    TextView tv_jg = (TextView) findViewById(R.id.tv_jg);
                    tv_jg.setTextColor(getResources().getColor(R.color.gray_666666));
                }
            }
        });
        st_gp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    TextView tv_gp = (TextView) findViewById(R.id.tv_gp);
                    tv_gp.setTextColor(getResources().getColor(R.color.ind_red));
                } else {
                    TextView tv_gp = (TextView) findViewById(R.id.tv_gp);
                    tv_gp.setTextColor(getResources().getColor(R.color.gray_666666));
                }
            }
        });
        // Inverted colouring: this label turns red when the switch is off. That matches the switch
        // being on by default from onCreate.
        st_gxwzbpg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isChecked) {
                    TextView tv_gxwzbpg = (TextView) findViewById(R.id.tv_gxwzbpg);
                    tv_gxwzbpg.setTextColor(getResources().getColor(R.color.ind_red));
                } else {
                    TextView tv_gxwzbpg = (TextView) findViewById(R.id.tv_gxwzbpg);
                    tv_gxwzbpg.setTextColor(getResources().getColor(R.color.gray_666666));
                }
            }
        });
        // Also inverted: red marks the off state, and on is the default from onCreate.
        st_szjz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isChecked) {
                    TextView tv_szjz = (TextView) findViewById(R.id.tv_szjz);
                    tv_szjz.setTextColor(getResources().getColor(R.color.ind_red));
                } else {
                    TextView tv_szjz = (TextView) findViewById(R.id.tv_szjz);
                    tv_szjz.setTextColor(getResources().getColor(R.color.gray_666666));
                }
            }
        });
        // Same rule as st_jg: red when on, grey when off.
        st_bch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    TextView tv_bch = (TextView) findViewById(R.id.tv_bch);
                    tv_bch.setTextColor(getResources().getColor(R.color.ind_red));
                } else {
                    TextView tv_bch = (TextView) findViewById(R.id.tv_bch);
                    tv_bch.setTextColor(getResources().getColor(R.color.gray_666666));
                }
            }
        });
    }

    private boolean checkExtInput() {
        // Walks the type's parameters and stops at the first one with missing input. 高度, 冠幅, 胸径,
        // 地径, 土球直径, 土球厚度 and 分枝数量 each need both their text and at least one photo; 地径超过1cm分枝数量
        // needs only text; any other name is not checked here. Example: "高度,冠幅" with et_gd filled
        // and two gd photos but no gf photo returns false.
        boolean result = true;
        // Reads mTreeType without a null test. uploadResult(int) calls this only after its &&
        // chain has confirmed that a type exists.
        String[] params = mTreeType.getTreeParam().split(",");
        for (String p : params) {
            if (p.equals("高度") && (et_gd.getText().toString().length() == 0 || gdPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (p.equals("冠幅") && (et_gf.getText().toString().length() == 0 || gfPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (p.equals("胸径") && (et_xj.getText().toString().length() == 0 || xjPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (p.equals("地径") && (et_dj.getText().toString().length() == 0 || djPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (p.equals("土球直径") && (et_tqzj.getText().toString().length() == 0 || tqzjPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (p.equals("土球厚度") && (et_tqhd.getText().toString().length() == 0 || tqhdPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (p.equals("分枝数量") && (et_fzsl.getText().toString().length() == 0 || fzslPhotos.size() == 0)) {
                result = false;
                break;
            }
            if (p.equals("地径超过1cm分枝数量") && et_djfzsl.getText().toString().length() == 0) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Hides every parameter row and photo grid before initTreeType reveals the listed ones. Hidden
     * sections keep their typed text and photos, and uploadResult(int) still reads and sends them.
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

    @Event(R.id.btn_readline)
    private void onReadRQ(View view) {
        // Starts a ZXing scan limited to QR codes, on camera 0, with a beep, no saved barcode
        // image and free orientation, shown in MipCaptureActivity. The result returns through
        // onActivityResult, where IntentIntegrator.parseActivityResult picks it out.
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setCameraId(0)  // Use a specific camera of the device
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .setCaptureActivity(MipCaptureActivity.class)
                .initiateScan();
    }

    /**
     * Bound to nine views by numeric id. The clicked view's id is kept in photoBtnValue and later
     * matched in onSuccess against the R.id.btn_*fj cases. An id that matches no case still
     * produces a compressed file, but the photo joins no list.
     */
    @Event(value = {2131755606, 2131755490, 2131755491, 2131755493, 2131755495, 2131755496, 2131756231, 2131756227, 2131756234})
    private void onTQPhoto(View view) {

        // A scanned code is required first, unless a tree type is known and its number starts with
        // "4". With no type yet, the code is always required.
        if (et_zzbm.getText().toString().length() <= 0 && (mTreeType == null || !mTreeType.getTreeTypeNo().startsWith("4"))) {
            Toast.makeText(this.getApplicationContext(), "请先扫描二维码", Toast.LENGTH_LONG).show();
            return;
        }

        // Photos are written to the photo folder of external storage, which must be mounted;
        // otherwise a toast is shown and nothing starts.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());
            File dir = new File(Environment.getExternalStorageDirectory(), "photo");
            // The file name is the scanned code, an underscore and a timestamp to the second.
            // Example: code T1 gives photo/T1_yyyyMMddHHmmss.jpg with the digits filled in. With
            // no code the name starts with the underscore, and two shots in the same second with
            // the same code get the same path.
            capturePath = dir.getAbsolutePath() + "/" + et_zzbm.getText() + "_" + formatter.format(curDate) + ".jpg";
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Records which button started the capture before the camera launches, because
            // onSuccess needs it to file the result.
            photoBtnValue = view.getId();
            cameraProxy.getPhoto2Camera(capturePath);
        } else {
            Toast.makeText(this.getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            return;
        }

    }


    @Event(R.id.btn_save)
    private void onSave(View view) {
        // -1 means no supervisor: uploadResult(int) sets Supervisor only for ids of 0 or more.
        uploadResult(-1);
    }

    @Event(R.id.btn_submit)
    private void onSubmmit(View view) {
        // Opens the user picker with request code 100. The chosen user comes back in
        // onActivityResult and must be confirmed before the upload starts.
        Intent intent = new Intent(this, UserSelectorActivity.class);
        startActivityForResult(intent, 100);
    }

    @Event(R.id.btn_add)
    private void onAdd(View view) {


        // Asks for a count and appends a new TreeCover holding it. An empty or overflowing entry
        // makes parseInt throw, so nothing is added, but the adapter still refreshes.
        final EditText et_check_code = new EditText(TreeMoveInfoActivity.this);
        et_check_code.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        et_check_code.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        new AlertDialog.Builder(TreeMoveInfoActivity.this)
                .setTitle("数量").setView(et_check_code)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        try {
                            TreeCover treeCover = new TreeCover();
                            treeCover.setNum(Integer.parseInt(et_check_code.getText().toString()));
                            treeCovers.add(treeCover);
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                        mddataAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setCancelable(false)
                .create()
                .show();

    }

    /**
     * Shared by saving (id -1) and by submitting to a confirmed supervisor (that user's ID). After
     * the checks it builds the request on the UI thread and hands photo upload and posting to a
     * background thread.
     */
    private void uploadResult(int id) {
        // Saving needs a scanned code when the tree type uses QR codes (HaveQRCode 1), or none
        // when HaveQRCode is 0. It also needs a non-empty bd field and every parameter required by
        // checkExtInput. Without a tree type, or with an area that does not parse (a lone dot or
        // two dots), the form counts as incomplete.
        if (mTreeType != null && ((mTreeType.getHaveQRCode() == 1 && et_zzbm.getText().toString().length() > 0) || mTreeType.getHaveQRCode() == 0) && et_bd.getText().toString().length() > 0 && checkExtInput() && !et_mj.getText().toString().matches("\\.|.*\\..*\\..*")) {
            ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("上传中...");
            // The loading dialog stays up through the photo uploads and the post. It is closed by
            // the worker thread, or by the post's onFinished.
            dialog.show();

            final TreeRequest request = new TreeRequest();
            // Every record sent from here is flagged with IsTransplant 1.
            request.setIsTransplant(1);
            if (id >= 0) {
                request.setSupervisor(id);
            }
            request.setLand(mThinClass.getLandNo());
            request.setRegion(mThinClass.getRegionNo());
            // BD is built from numbers, not from the text shown in et_bd: land, region and project
            // numbers joined by dashes. For example, L1, R2 and U3 give "L1-R2-U3". searchTree
            // sends the same string as section.
            request.setBD(mThinClass.getLandNo() + "-" + mThinClass.getRegionNo() + "-" + mThinClass.getUnitProjectNo());
            request.setSmallClass(mThinClass.getSmallClass());
            request.setThinClass(mThinClass.getThinClass());
            request.setTreeType(mTreeType.getID());

            // Sent even when empty, which is the case for types with HaveQRCode 0.
            request.setZZBM(et_zzbm.getText().toString());


            // Each measurement is set only when its field has text, so empty fields stay unset on
            // the request.
            if (et_dj.getText().toString().length() > 0) {
                request.setDJ(Double.parseDouble(et_dj.getText().toString()));
            }
            if (et_xj.getText().toString().length() > 0) {
                request.setXJ(Double.parseDouble(et_xj.getText().toString()));
            }
            if (et_gd.getText().toString().length() > 0) {
                request.setGD(Double.parseDouble(et_gd.getText().toString()));
            }
            if (et_gf.getText().toString().length() > 0) {
                request.setGF(Double.parseDouble(et_gf.getText().toString()));
            }
            if (et_md.getText().toString().length() > 0) {
                request.setMD(Double.parseDouble(et_md.getText().toString()));
            }
            if (et_mj.getText().toString().length() > 0) {
                request.setMJ(Double.parseDouble(et_mj.getText().toString()));
            }

            if (et_tqzj.getText().toString().length() > 0) {
                request.setTQZJ(Double.parseDouble(et_tqzj.getText().toString()));
            }
            if (et_tqhd.getText().toString().length() > 0) {
                request.setTQHD(Double.parseDouble(et_tqhd.getText().toString()));
            }
            // The two branch counts are parsed as whole numbers with Integer.parseInt, unlike the
            // decimal measurements above.
            if (et_fzsl.getText().toString().length() > 0) {
                request.setFZS(Integer.parseInt(et_fzsl.getText().toString()));
            }
            if (et_djfzsl.getText().toString().length() > 0) {
                request.setDBFZS(Integer.parseInt(et_djfzsl.getText().toString()));
            }

            // The total is sent only when tv_zzl has text other than the literal "=d*S". A value
            // that does not parse as an int is printed, and Num stays unset.
            if (tv_zzl.getText().toString().length() > 0 && !tv_zzl.getText().toString().equals("=d*S")) {
                try {
                    request.setNum(Integer.parseInt(tv_zzl.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Cover counts go out as they stand in treeCovers, including any edited through the
            // list dialogs.
            request.setTreeCovers(treeCovers);

            // Each switch becomes 1 when on and 0 when off.
            request.setJG(st_jg.isChecked() ? 1 : 0);
            request.setGP(st_gp.isChecked() ? 1 : 0);
            request.setGXWZ(st_gxwzbpg.isChecked() ? 1 : 0);
            request.setSZJZ(st_szjz.isChecked() ? 1 : 0);
            request.setBCH(st_bch.isChecked() ? 1 : 0);

            // Each photo list is joined with commas. The worker thread splits these strings on
            // commas again to replace paths, so every path must be free of commas.
            request.setDJFJ(DataTransfer.Joiner(djPhotos, ","));
            request.setXJFJ(DataTransfer.Joiner(xjPhotos, ","));
            request.setGDFJ(DataTransfer.Joiner(gdPhotos, ","));
            request.setGFFJ(DataTransfer.Joiner(gfPhotos, ","));
            request.setMDFJ(DataTransfer.Joiner(mdPhotos, ","));
            request.setMJFJ(DataTransfer.Joiner(mjPhotos, ","));
            request.setTQHDFJ(DataTransfer.Joiner(tqhdPhotos, ","));
            request.setTQZJFJ(DataTransfer.Joiner(tqzjPhotos, ","));
            request.setFZSFJ(DataTransfer.Joiner(fzslPhotos, ","));
            // A USERID of -1 counts as signed out: nothing is uploaded, and the user is asked to
            // log in again.
            if (AppSetting.getAppSetting(this).USERID.get() == -1) {
                Toast.makeText(TreeMoveInfoActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
            } else {
                request.setInputer(AppSetting.getAppSetting(this).USERID.get(true));
                // YSSJ, ZZSJ and LocationTime all take the current time in the yyyy-MM-dd HH:mm:ss
                // form of the shared formatter.
                request.setYSSJ(formatter.format(new Date()));
                request.setZZSJ(formatter.format(new Date()));


                // If there is an RTK fix, it is tagged with the scanned code before being
                // attached.
                if (location != null) {
                    location.setSXM(et_zzbm.getText().toString());
                }
                request.setLocation(location);

                request.setLocationTime(formatter.format(new Date()));

                // X takes the longitude and Y the latitude of the last successful device fix;
                // without one, both stay unset.
                if (lastLocation != null) {
                    request.setX(lastLocation.getLongitude());
                    request.setY(lastLocation.getLatitude());
                }

                // The photo upload waits with Thread.sleep, so it runs off the UI thread. UI
                // changes go back through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Stays true only if every photo in every group gets a non-empty server
                        // value.
                        boolean fileSendSuccess = true;
                        try {
                            // Groups run one after another in the order dj, gd, xj, gf, md, mj,
                            // fzs, tqzj, tqhd. fileMap is cleared before each group because the
                            // wait below compares its size with that group's path count.
                            fileMap.clear();
                            String fj = request.getDJFJ();
                            if (fj.length() > 0) {
                                String[] files = request.getDJFJ().split(",");
                                int fileCount = files.length;
                                // uploadFile returns at once. Entries appear in fileMap as the
                                // upload callbacks report.
                                uploadFile(files);
                                // Polls once a second until every path has an entry, success or
                                // failure, with no timeout. fileMap keeps one key per distinct
                                // path, so the loop ends only when the group's paths are all
                                // distinct.
                                while (fileMap.size() < fileCount) {
                                    Thread.sleep(1000);
                                }
                                // An empty value marks a failed upload. Any other value replaces
                                // the local path in the joined string: "/a.jpg,/b.jpg" with /a.jpg
                                // mapped to "upload/x.jpg" becomes "upload/x.jpg,/b.jpg".
                                // Processing goes on, so later groups are still attempted.
                                for (String file : files) {
                                    if (fileMap.get(file).equals("")) {
                                        fileSendSuccess = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }

                                }
                                // The rewritten string is written back so the posted JSON carries
                                // server values instead of local paths.
                                request.setDJFJ(fj);
                            }
                            // Same cycle for the gd photos.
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
                                        fileSendSuccess = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setGDFJ(fj);
                            }
                            // Same cycle for the xj photos.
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
                                        fileSendSuccess = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setXJFJ(fj);
                            }
                            // Same cycle for the gf photos.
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
                                        fileSendSuccess = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setGFFJ(fj);
                            }
                            // Same cycle for the md photos.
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
                                        fileSendSuccess = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setMDFJ(fj);
                            }
                            // Same cycle for the mj photos.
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
                                        fileSendSuccess = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setMJFJ(fj);
                            }
                            // Same cycle for the fzs photos.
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
                                        fileSendSuccess = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setFZSFJ(fj);
                            }
                            // Same cycle for the tqzj photos.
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
                                        fileSendSuccess = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setTQZJFJ(fj);
                            }
                            // Same cycle for the tqhd photos, the last group before the post.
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
                                        fileSendSuccess = false;
                                    } else {
                                        fj = fj.replace(file, fileMap.get(file));
                                    }
                                }
                                request.setTQHDFJ(fj);
                            }
                            // The record is posted only if every attachment in every group
                            // resolved. Otherwise the loading dialog is closed with a message.
                            if (fileSendSuccess) {
                                // The post is started from this worker thread, and its outcome is
                                // reported by the callbacks of uploadResult(TreeRequest).
                                uploadResult(request);
                            }
                            // A final copy is needed because the Runnable below captures it, and
                            // fileSendSuccess is reassigned so it is not effectively final.
                            final boolean uploaded = fileSendSuccess;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is closed here even when the post has just
                                    // started; the post's onFinished closes it again later.
                                    dialog.dismiss();
                                    if (!uploaded) {
                                        Toast.makeText(TreeMoveInfoActivity.this, "图片上传失败，请重试!", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Any exception during the uploads, including an interrupted sleep,
                            // ends the work with the dialog closed and no message shown.
                            dialog.dismiss();
                        }
                    }
                }).start();
            }
        } else {
            // Shown when any of the checks above fails; nothing is uploaded.
            Toast.makeText(TreeMoveInfoActivity.this, "请填写完整资料!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Results for the group being processed: each local path maps to its server value, or to an
     * empty string on failure. uploadFile fills it from callbacks while the worker thread polls
     * its size.
     */
    private Map<String, String> fileMap = new HashMap<>();

    private void uploadFile(String[] files) {
        // Paths starting with upload or https count as already on the server and map to themselves
        // at once. Existing local files are sent to the upload handler. Missing files map to an
        // empty string immediately. Each path therefore gets one entry once its case is resolved.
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
                            // The handler's response body is stored as the value that later
                            // replaces the local path.
                            fileMap.put(filePath, result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            // An empty value is how the worker thread recognises a failed upload.
                            fileMap.put(filePath, "");
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                        }
                    });
                } else {
                    // A file that no longer exists counts as failed without any network call.
                    fileMap.put(filePath, "");
                }
            }
        }

    }

    private void uploadResult(TreeRequest request) {
        // Posts the request, serialised by fastjson, to the tree record endpoint. Response code 1
        // counts as success, and confirming that dialog finishes the activity. Any other code
        // shows a failure dialog and leaves the form filled so it can be sent again.
        XUtil.PostJson("http://203.0.113.10/tree/treetransplant", JSON.toJSONString(request), new SmartCallBack<TreeResponse>() {
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    new AlertDialog.Builder(TreeMoveInfoActivity.this)
                            .setTitle("上传成功!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                } else {
                    new AlertDialog.Builder(TreeMoveInfoActivity.this)
                            .setTitle("上传失败!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error shows no dialog of its own; onFinished still closes the loading
                // dialog.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the loading dialog is closed either way.
                dialog.dismiss();
            }
        });
    }

    /**
     * Resets the measurement fields, switches and photo lists and reruns initData, which also
     * requests a new device fix. The switch defaults match onCreate. The listeners are attached by
     * now, so any switch whose state changes here also resets its label colour.
     */
    private void initView() {
        et_dj.setText("");
        et_xj.setText("");
        et_gd.setText("");
        et_gf.setText("");
        et_md.setText("");
        et_mj.setText("");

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


        djadapter.notifyDataSetChanged();
        gdadapter.notifyDataSetChanged();
        gfadapter.notifyDataSetChanged();
        mdadapter.notifyDataSetChanged();
        xjadapter.notifyDataSetChanged();
        mjadapter.notifyDataSetChanged();
        fzsladapter.notifyDataSetChanged();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes belong to the camera flow and go to CameraProxy, which reports back
        // through onSuccess or onFail.
        if (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004 || requestCode == 1005 || requestCode == 400 || requestCode == 400) {
            cameraProxy.onResult(requestCode, resultCode, data);
        } else {
            // A result code of 0 is RESULT_CANCELED, so a cancelled scan, user picker or RTK
            // screen is ignored.
            if (resultCode != 0) {
                // Parsed for every request code, but used only in the QR branch, after the 9001
                // and 100 cases have been ruled out.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (requestCode == 9001) {
                    Toast.makeText(TreeMoveInfoActivity.this, "定位获取成功!", Toast.LENGTH_SHORT).show();
                    // The returned fix is kept for uploadResult(int) and shown as x,y to six
                    // decimals. If formatting throws, for instance because no LOCATION extra came
                    // back, a plain success text is shown instead.
                    location = (TreeLocation) data.getSerializableExtra("LOCATION");
                    try {
                        String loc = String.format("%.6f,%.6f",
                                location.getX(), location.getY());
                        et_location.setText(loc);
                    } catch (Exception e) {
                        et_location.setText("定位成功!");
                    }
                } else if (requestCode == 100) {
                    // The picked user must be confirmed in a dialog before its ID goes to
                    // uploadResult(int) as supervisor. Cancelling does nothing.
                    final User userOther = (User) data.getSerializableExtra("USER");
                    new AlertDialog.Builder(this)
                            .setTitle("确定选择监理:" + userOther.Full_Name + "(" + userOther.User_Name + ")?")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    uploadResult(userOther.ID);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                } else if (result != null && result.getFormatName().equals("QR_CODE")) {
                    // Only QR scans are looked up. The contents pass through StringUtil.getUTF8
                    // first, and the loading dialog is shown while the lookup runs.
                    findSupperResult(StringUtil.getUTF8(result.getContents()));
                    ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在查询");
                    dialog.show();
                }
            }
        }
    }

    private void findSupperResult(final String zzbm) {
        // The save button is enabled as soon as a lookup starts, whatever its outcome.
        btn_save.setEnabled(true);

        // Uri.encode percent-escapes the code, so characters such as a slash or a space stay
        // inside one path segment.
        XUtil.Get("http://203.0.113.10/tree/tree/" + Uri.encode(zzbm), null, new SmartCallBack<TreeRequest>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                // Only a tree that is found updates the screen: the code is shown and its type
                // switches the visible sections. A null result or an error leaves the earlier code
                // and type in place.
                if (result != null) {
                    et_zzbm.setText(zzbm);
                    mTreeType = result.getTreeTypeObj();
                    initTreeType();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);


            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Closes the dialog shown by onActivityResult once the lookup ends, whether it
                // succeeded or not.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onSuccess(String filePath) {

        // The filePath argument is not read; the capture is taken from capturePath. If that file
        // was not written, nothing happens.
        File file = new File(capturePath);
        if (file.exists()) {
            // Compression runs on a worker thread. The list is changed there, and the matching
            // adapter is notified on the UI thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The output is written over the source file, so the stored path points to
                        // the compressed image.
                        NativeUtil.compressBitmap(capturePath, capturePath);
                        // photoBtnValue picks the list. Each btn_*fj id here must be among those
                        // bound to onTQPhoto for a capture to reach that list.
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
                        // Cleared once the photo is filed.
                        capturePath = "";
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * A failed capture is ignored: no message is shown, and capturePath keeps its value until the
     * next onTQPhoto overwrites it.
     */
    @Override
    public void onFail(String message) {

    }


    /**
     * Grid adapter over one photo list, held by reference so the owner edits the list and then
     * calls notifyDataSetChanged. getItem returns null and getItemId returns 0, so the grid click
     * listeners index the owner's list by position instead.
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

        // create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageview;
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                imageview = new ImageView(mContext);
                // Each new cell is a quarter of the screen width tall, and its width wraps the
                // image.
                int W = getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, W / 4);
                imageview.setLayoutParams(params);

                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                imageview.setPadding(8, 8, 8, 8);
            } else {
                // A recycled cell is reused as it is, keeping its size and padding.
                imageview = (ImageView) convertView;
            }

            // Values starting with upload are relative to the server, so the server host is put in
            // front. Anything else, a local path or an https link, goes to the loader unchanged.
            if (mPhotos.get(position).startsWith("upload")) {
                xUtilsImageUtils.display(imageview, "http://203.0.113.10/" + mPhotos.get(position), 0);
            } else {
                xUtilsImageUtils.display(imageview, mPhotos.get(position), 0);
            }


            return imageview;
        }
    }

    @Event(R.id.btn_location)
    private void onLocation(View view) {
        // Opens RTKInfoActivity with request code 9001. Its LOCATION extra is stored in
        // onActivityResult.
        startActivityForResult(new Intent(this, RTKInfoActivity.class), 9001);
    }

    //获取树身上的盖子列表
    private void searchTree() {
        // Query for the unit: land, region, a section built like BD in uploadResult(int), small
        // and thin class, the current user id as inputer, and status "-1".
        Map<String, String> maps = new HashMap<>();
        maps.put("land", mThinClass.getLandNo());
        maps.put("region", mThinClass.getRegionNo());
        maps.put("section", mThinClass.getLandNo() + "-" + mThinClass.getRegionNo() + "-" + mThinClass.getUnitProjectNo());
        maps.put("smallclass", mThinClass.getSmallClass());
        maps.put("thinclass", mThinClass.getThinClass());
        maps.put("inputer", "" + String.valueOf(AppSetting.getAppSetting(this).USERID.get()));
        maps.put("status", "-1");


        XUtil.Get("http://203.0.113.10/tree/covertree", maps, new SmartCallBack<TreeRequest>() {
            @Override
            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                if (result != null) {
                    // Contents are replaced in place so that MDAdapter, which holds this list,
                    // sees the new covers.
                    treeCovers.clear();
                    treeCovers.addAll(result.getTreeCovers());
                    mddataAdapter.notifyDataSetChanged();
                    // Setting the area fires the et_mj TextWatcher, which computes tv_zzl from the
                    // old tv_pjmd. The two lines below then overwrite both values with results
                    // from the fresh covers.
                    et_mj.setText(result.getMJ() + "");
                    int sum = 0;
                    for (TreeCover tc : result.getTreeCovers()) {
                        sum += tc.getNum();
                    }
                    // The average is the sum of counts divided by 25 and then by the number of
                    // covers. Example: counts 50 and 100 give 150 / 25.0 / 2 = 3.00, and with MJ
                    // 2.0 the total is (int) (2.0 * 3.0) = 6. With no covers the average is 0.0 /
                    // 0, printed as NaN, and the cast turns the total into 0.
                    tv_pjmd.setText(String.format("%.2f", sum / 25.0 / result.getTreeCovers().size()));
                    tv_zzl.setText("" + (int) (result.getMJ() * (sum / 25.0 / result.getTreeCovers().size())));

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The dialog is dismissed here and again in onFinished; dismissing a dialog that
                // is already closed has no effect.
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
     * List adapter over the shared treeCovers list. Each row shows its 1-based number, the cover's
     * count, and that count divided by 25 to two decimals. getView also refreshes tv_pjmd and
     * tv_zzl from the whole list each time a row is bound.
     */
    class MDAdapter extends BaseAdapter {
        private List<TreeCover> mConvers;
        private LayoutInflater lif;

        public MDAdapter(List<TreeCover> mConvers, LayoutInflater lif) {
            this.lif = lif;
            this.mConvers = mConvers;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Reports that not every item is enabled. Per-row enabling is left to the inherited
            // isEnabled, which BaseAdapter answers with true for each position.
            return false;
        }

        @Override
        public int getCount() {
            return mConvers.size();
        }

        @Override
        public Object getItem(int position) {
            return mConvers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift when a cover is added or removed ahead of them.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            ViewItem vi;
            TreeCover treeCover = mConvers.get(position);
            // Each row view is inflated once and keeps its three TextViews in a ViewItem tag, so
            // recycled views skip the lookups.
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
            vi.tv_xh.setText((position + 1) + "");
            vi.tv_sl.setText(treeCover.getNum() + "");
            // Example: a count of 40 shows 1.60.
            vi.tv_md.setText(String.format("%.2f", treeCover.getNum() / 25.0));

            // The sum is recomputed over the whole list for every bound row, so the labels reflect
            // the latest counts after each notifyDataSetChanged.
            int sum = 0;

            for (TreeCover tc : treeCovers) {
                sum += tc.getNum();
            }
            tv_pjmd.setText(String.format("%.2f", sum / 25.0 / treeCovers.size()));

            // The total is rebuilt from the text just written to tv_pjmd and from the area field.
            // A parse error is printed, and the previous total stays.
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
         * Holds one row's views; it is stored on the row with setTag.
         */
        class ViewItem {
            private TextView tv_xh;
            private TextView tv_sl;
            private TextView tv_md;
        }
    }
}
