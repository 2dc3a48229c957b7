/*
 * Records one planting inspection for a chosen tree type and the area unit held in mThinClass,
 * then uploads it. initData picks which measurement rows, photo grids and QR controls to show from
 * the type's comma-separated parameter list. A QR scan runs checkStatus, which starts
 * findSupperResult and searchNursery, and searchNursery may go on to searchConstructSampling to
 * prefill the form. Photos taken through CameraProxy go into nine path lists shown by ImageAdapter
 * grids, and density counts sit in treeCovers shown by MDAdapter. uploadResult validates the form,
 * builds a TreeRequest, uploads local photos on a worker thread through the shared fileMap, swaps
 * in the returned addresses and posts the record.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

@ContentView(R.layout.activity_tree_info)
public class TreeInfoActivity extends BaseActivity implements CameraCore.CameraResult, AMapLocationListener {

    /**
     * Re-enabled by findSupperResult for each scanned code; onSave sends the record without a
     * supervisor.
     */
    @ViewInject(R.id.btn_save)
    Button btn_save;
    /**
     * st_jg, st_gp and st_bch turn their label red when checked. st_gxwzbpg and st_szjz start
     * checked and turn red when cleared. uploadResult sends each switch as 1 or 0.
     */
    @ViewInject(R.id.st_jg)
    Switch st_jg; //是否结果
    @ViewInject(R.id.st_gp)
    Switch st_gp;
    @ViewInject(R.id.st_gxwzbpg)
    Switch st_gxwzbpg; //胸径位置是否满足规范
    @ViewInject(R.id.st_szjz)
    Switch st_szjz; //树种鉴正
    @ViewInject(R.id.st_bch)
    Switch st_bch;
    //TextView
    @ViewInject(R.id.tv_pjmd)
    TextView tv_pjmd; //平均密度
    /**
     * Derived, not typed: average density times area, truncated to an int. uploadResult parses it
     * into the request's count unless it still holds the literal =d*S text.
     */
    @ViewInject(R.id.tv_zzl)
    TextView tv_zzl; //种植量
    /**
     * Shows treeCovers through MDAdapter; a long press edits the count of one entry.
     */
    @ViewInject(R.id.lv_md)
    ExListView lv_md;
    /************************************************EditText*************************************************/
    @ViewInject(R.id.et_wzbh)
    EditText et_wzbh; // 位置编号
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm; // 栽种编码
    @ViewInject(R.id.et_region)
    EditText et_region; // 区域
    @ViewInject(R.id.et_bd)
    EditText et_bd; // 标段
    @ViewInject(R.id.et_land)
    EditText et_land; // 地块
    @ViewInject(R.id.et_zzbm1)
    EditText et_zzbm1; // 栽种编码
    @ViewInject(R.id.et_smallclass)
    EditText et_smallclass; // 小班
    @ViewInject(R.id.et_thinclass)
    EditText et_thinclass; // 细班
    @ViewInject(R.id.et_md)
    EditText et_md; // 测量位置密度
    @ViewInject(R.id.et_mj)
    EditText et_mj; // 面积
    @ViewInject(R.id.et_gd)
    EditText et_gd; // 高度（调查代表树）
    @ViewInject(R.id.et_tqzj)
    EditText et_tqzj; // 土球直径（调查代表树）
    @ViewInject(R.id.et_tqhd)
    EditText et_tqhd; // 土球厚度（调查代表树）
    @ViewInject(R.id.et_gf)
    EditText et_gf; // 冠幅（调查代表树）
    @ViewInject(R.id.et_xj)
    EditText et_xj; // 胸径（调查代表树）
    /**
     * Declared as a TextView despite the et_ prefix; onActivityResult writes the RTK fix here as
     * x,y.
     */
    @ViewInject(R.id.et_location)
    TextView et_location; // 定位
    @ViewInject(R.id.et_treetype)
    EditText et_treetype; //树种
    @ViewInject(R.id.et_dj)
    EditText et_dj; // 地径（调查代表树）
    @ViewInject(R.id.et_fzsl)
    EditText et_fzsl; // 分枝数量（调查代表树）
    @ViewInject(R.id.et_djfzsl)
    EditText et_djfzsl; // 地径超过1CM分枝数量（调查代表树）
    /*************************************************ExGridView*********************************************/
    @ViewInject(R.id.gv_fzslfj)
    ExGridView gv_fzslfj;//分枝数量附件
    @ViewInject(R.id.gv_mdfj)
    ExGridView gv_mdfj;//测量密度附件
    @ViewInject(R.id.gv_mjfj)
    ExGridView gv_mjfj;//面积附件
    @ViewInject(R.id.gv_gdfj)
    ExGridView gv_gdfj;//高度附件
    @ViewInject(R.id.gv_gffj)
    ExGridView gv_gffj;//冠幅附件
    @ViewInject(R.id.gv_xjfj)
    ExGridView gv_xjfj;//胸径附件
    @ViewInject(R.id.gv_djfj)
    ExGridView gv_djfj;//地径附件
    @ViewInject(R.id.gv_tqhdfj)
    ExGridView gv_tqhdfj;//土球厚度附件
    @ViewInject(R.id.gv_tqzjfj)
    ExGridView gv_tqzjfj;//土球直径附件

    //DataAdapter;
    private ImageAdapter djadapter;
    private ImageAdapter xjadapter;
    private ImageAdapter gfadapter;
    private ImageAdapter tqzjadapter;
    private ImageAdapter tqhdadapter;
    private ImageAdapter gdadapter;
    private ImageAdapter mdadapter;
    private ImageAdapter mjadapter;
    private ImageAdapter fzsladapter;

    /**
     * Holds the same treeCovers list object, so changing that list and then calling
     * notifyDataSetChanged refreshes the density table and the derived totals.
     */
    MDAdapter mddataAdapter;

    //data
    private List<String> djPhotos = new ArrayList<String>();
    /**
     * Each of the nine lists holds the attachment entries for one measurement: local file paths
     * after a photo, or server-relative addresses starting with upload when showData loads them.
     * The matching ImageAdapter reads the same list object, so the lists are changed in place and
     * never reassigned.
     */
    private List<String> xjPhotos = new ArrayList<String>();
    private List<String> gdPhotos = new ArrayList<String>();
    private List<String> gfPhotos = new ArrayList<String>();
    private List<String> mdPhotos = new ArrayList<String>();
    private List<String> mjPhotos = new ArrayList<String>();
    private List<String> tqzjPhotos = new ArrayList<String>();
    private List<String> tqhdPhotos = new ArrayList<String>();
    private List<String> fzslPhotos = new ArrayList<String>();

    // 拍照相关  使用com.tallalia.rfid.utils.camera的类
    private String capturePath = "";
    /**
     * Created in onCreate with this activity as both context and CameraResult, so onSuccess and
     * onFail receive camera outcomes; onActivityResult forwards the camera request codes to it.
     */
    private CameraProxy cameraProxy;
    //记录当前操作的按钮
    private int photoBtnValue = 0;

    // 日期格式化
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    //树种类型
    TreeType mTreeType;
    /**
     * Supplies the land, region, small-class, thin-class and unit-project values shown in the form
     * and sent with requests and searches; initData expects it to be non-null.
     */
    WpUnit4App mThinClass;//细班

    //查询出来的苗木定位点
    TreeRequest perTree = null;
    //苗圃中已有该苗木且树种一致
    boolean hasMP = false;

    /**
     * RTK fix returned by RTKInfoActivity under request 9001. It stays null until that screen
     * returns, and uploadResult then sends a null location.
     */
    TreeLocation location = null;
    /**
     * Created by initLocation and set back to null after the first callback, so each initLocation
     * call starts a fresh one-shot request.
     */
    AMapLocationClient locationClient = null;
    /**
     * Last successful fix from the location client; when present, its longitude and latitude
     * become the request's X and Y.
     */
    AMapLocation lastLocation = null;

    /**
     * Density sample counts: onAdd appends to it, the long-press dialog edits it, searchTree
     * replaces it, and uploadResult sends it as the request's tree covers.
     */
    List<TreeCover> treeCovers = new ArrayList<>();

    boolean flag = false;

    /**
     * Read from the replant intent in initData; only treetype is used afterwards, for the database
     * lookup.
     */
    private String thinclass;
    private String sxm;
    private int treetype;

    /**
     * For the attachment group being uploaded, maps each path to its server address, or to an
     * empty string when the upload failed or the file was missing. The worker thread in
     * uploadResult clears it for each group and polls its size, while uploadFile and its callbacks
     * fill it.
     */
    private Map<String, String> fileMap = new HashMap<String, String>();
    /**
     * Local users whose role is in the listed set, sorted in onCreate by User's natural ordering.
     */
    List<User> mUsers;
    /**
     * Sets up the camera proxy, default switch states, photo grids and density list, then reads
     * the intent in initData and loads the user list from the local database. mddataAdapter is
     * created before initData so that the searchTree callback started there has an adapter to
     * notify.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraProxy = new CameraProxy(this, this);

        // Both switches start checked with normal label colour; clearing either turns its label
        // red. initView restores the same defaults.
        st_gxwzbpg.setChecked(true);
        st_szjz.setChecked(true);

        initGridView();

        // The adapter receives the treeCovers list itself, not a copy, so later edits to
        // treeCovers show up after a notify.
        mddataAdapter = new MDAdapter(treeCovers, getLayoutInflater());
        lv_md.setAdapter(mddataAdapter);

        // A long press opens a digits-only dialog prefilled with the count at that position. An
        // empty entry leaves the count unchanged. On completion, notifyDataSetChanged makes
        // MDAdapter redraw its rows, which also recomputes the average density and the planting
        // amount.
        lv_md.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final EditText et_check_code = new EditText(TreeInfoActivity.this);
                et_check_code.setText("" + treeCovers.get(position).getNum());
                et_check_code.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                et_check_code.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                new AlertDialog.Builder(TreeInfoActivity.this).setTitle("数量")
                        .setView(et_check_code)
                        .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (et_check_code.getText().toString().length() > 0)
                                    treeCovers.get(position).setNum(Integer.parseInt(et_check_code.getText().toString()));
                                //获取密度
                                mddataAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setCancelable(false)
                        .create().show();
                return false;
            }
        });
        // Loads the tree type and thin class, adjusts visible rows and starts positioning; this
        // must follow the adapter setup above.
        initData();
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在获取");


        try {
            // Queries with an in clause on the role column. An empty result shows a toast asking
            // the user to refresh base data in settings; a database error is printed and leaves
            // mUsers null.
            mUsers = DbHelper.getDb().selector(User.class).where("role", "in", new int[]{2, 5, 11, 12, 57}).findAll();
            if (mUsers.size() > 0) {
                User[] users = new User[mUsers.size()];
                for (int i = 0; i < mUsers.size(); i++) {
                    users[i] = mUsers.get(i);
                }
                // Copies the users into an array so Arrays.sort can order them by User's own
                // compareTo, then wraps the array back into a fixed-size list.
                Arrays.sort(users);
                mUsers = Arrays.asList(users);
            } else {
                Toast.makeText(this, "请到设置中更新基础数据", Toast.LENGTH_SHORT).show();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }


    }

    /**
     * With the replant extra, the tree type is looked up in the local database by the treetype id;
     * the default is -1, and findFirst gives null when no row has that id. Without the extra, both
     * the type and the thin class arrive serialized in the intent.
     */
    private void initData() {
        if (getIntent().hasExtra("replant")) {
            thinclass = getIntent().getStringExtra("thinclass");
            sxm = getIntent().getStringExtra("sxm");
            treetype = getIntent().getIntExtra("treetype", -1);
            try {
                mTreeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", treetype).findFirst();
                mThinClass = (WpUnit4App) getIntent().getSerializableExtra("thinclass");
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            mTreeType = (TreeType) getIntent().getSerializableExtra("TreeType");
            mThinClass = (WpUnit4App) getIntent().getSerializableExtra("ThinClass");
        }

        // A type without a QR code also runs searchTree, so a cover record the server returns for
        // this plot and user prefills the density rows and the area.
        if (mTreeType != null && mTreeType.getHaveQRCode() == 0)//非二维码树种 隐藏所有与二维码有关的界面元素
        {
            // The location row, scan button, planting-code row and extra info are hidden, and the
            // submit button, which leads to a supervisor choice, is shown instead.
            findViewById(R.id.rl_location).setVisibility(View.GONE);
            findViewById(R.id.btn_readline).setVisibility(View.GONE);
            findViewById(R.id.rl_zzbm).setVisibility(View.GONE);
            findViewById(R.id.ll_exinfo).setVisibility(View.GONE);
            findViewById(R.id.btn_submit).setVisibility(View.VISIBLE);
            //非二维码树种查询是否已有数据
            searchTree();
        }
        // Every measurement row and grid is hidden first, and then only the ones named in the
        // type's comma-separated parameter string are shown. Names must match exactly: a parameter
        // string 高度,胸径 reveals only the height and breast-diameter rows and grids, and an unknown
        // name shows nothing.
        hindAllExt();
        //根据树种设置显示字段
        if (mTreeType != null) {

            et_treetype.setText(mTreeType.getTreeTypeName());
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
                    gv_fzslfj.setVisibility(View.VISIBLE);;
                }
                // This parameter has a row but no photo grid, and checkExtInput requires only its
                // value.
                if (param.equals("地径超过1cm分枝数量")) {
                    findViewById(R.id.ll_djfzsl).setVisibility(View.VISIBLE);
                }
            }
        }
        // Both intent paths need mThinClass to be set by this point, because its fields are read
        // directly.
        et_land.setText(mThinClass.getLand());
        et_region.setText(mThinClass.getRegion());
        et_smallclass.setText(mThinClass.getSmallClassName());
        et_thinclass.setText(mThinClass.getThinClassName());
        et_bd.setText(mThinClass.getUnitProject());

        // Starts a one-shot position request whose result arrives in onLocationChanged.
        initLocation();
    }

    /**
     * Reuses the client if one exists and otherwise creates one. It then asks for a single
     * high-accuracy fix with mock locations and the location cache disabled and sensors enabled,
     * so the stored position is fresh rather than an earlier cached one.
     */
    private void initLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        }
        //初始化client
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setMockEnable(false);
        option.setLocationCacheEnable(false);
        option.setSensorEnable(true);
        //设置定位参数
        locationClient.setLocationOption(option);
        // 设置定位监听
        locationClient.setLocationListener(this);
        if (null != locationClient) {
            boolean isStart = locationClient.isStarted();
            if (!isStart) {
                locationClient.startLocation();
            }
        }

    }


    /**
     * Keeps a fix only when its error code is 0; otherwise a failure toast is shown and
     * lastLocation keeps any earlier value. In both cases the client is stopped and dropped, so no
     * further update comes until initLocation runs again, which initView triggers through
     * initData.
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
     * Configures the area field, the nine photo grids and the colours of the five switch labels.
     * Each grid shares its list with its adapter: a tap opens ImageActivity with that entry, and a
     * long press asks for confirmation before removing the entry at that position.
     */
    private void initGridView() {
        et_mj.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // Accepts only digits and a dot; the filter below limits the decimals.
        et_mj.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        // 面积最多保留两位小数
        et_mj.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Typing a dot into an empty field inserts 0. instead, so typing . then 2 then 5
                // gives 0.25.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the existing text has a dot followed by two characters, every further
                // insertion is refused. For 12.34 the part from the dot is .34, length 3, so the
                // filter returns an empty string; returning null accepts the input unchanged.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});
        et_mj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the planting amount when the area changes and an average density is
                // shown: 2.40 × 10.5 = 25.2, truncated to 25. Text that is not a number, such as a
                // lone dot, is caught and the previous amount stays.
                if (tv_pjmd.getText().toString().length() > 0 && s.toString().length() > 0) {
                    try {
                        tv_zzl.setText("" + (int) (Double.parseDouble(tv_pjmd.getText().toString()) * Double.parseDouble(s.toString())));
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

// 地径添加加图片控件
        djadapter = new ImageAdapter(this, djPhotos);
        // A tap opens the picture; a confirmed long press removes the entry and refreshes this
        // grid. The other eight grids below repeat the same pattern with their own list and
        // adapter.
        gv_djfj.setAdapter(djadapter);
        gv_djfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(TreeInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", djPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_djfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeInfoActivity.this).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // position is the index captured when the long press happened; removing it
                        // shifts the later entries down by one.
                        djPhotos.remove(position);
                        djadapter.notifyDataSetChanged();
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

// 胸径添加加图片控件
        xjadapter = new ImageAdapter(this, xjPhotos);
        gv_xjfj.setAdapter(xjadapter);
        gv_xjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(TreeInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", xjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_xjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeInfoActivity.this).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

// 高度添加加图片控件
        gdadapter = new ImageAdapter(this, gdPhotos);
        gv_gdfj.setAdapter(gdadapter);
        gv_gdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(TreeInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_gdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeInfoActivity.this).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

// 冠幅添加加图片控件
        gfadapter = new ImageAdapter(this, gfPhotos);
        gv_gffj.setAdapter(gfadapter);
        gv_gffj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(TreeInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", gfPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_gffj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeInfoActivity.this).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

// 密度添加加图片控件
        mdadapter = new ImageAdapter(this, mdPhotos);
        gv_mdfj.setAdapter(mdadapter);
        gv_mdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(TreeInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", mdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_mdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeInfoActivity.this).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

// 面积添加加图片控件
        mjadapter = new ImageAdapter(this, mjPhotos);
        gv_mjfj.setAdapter(mjadapter);
        gv_mjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(TreeInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", mjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_mjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeInfoActivity.this).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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




// 土球厚度添加加图片控件
        tqhdadapter = new ImageAdapter(this, tqhdPhotos);
        gv_tqhdfj.setAdapter(tqhdadapter);
        gv_tqhdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(TreeInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqhdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_tqhdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeInfoActivity.this).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
// 土球直径添加加图片控件
        tqzjadapter = new ImageAdapter(this, tqzjPhotos);
        gv_tqzjfj.setAdapter(tqzjadapter);
        gv_tqzjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(TreeInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", tqzjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_tqzjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeInfoActivity.this).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

// 分枝数量添加加图片控件
        fzsladapter = new ImageAdapter(this, fzslPhotos);
        gv_fzslfj.setAdapter(fzsladapter);
        gv_fzslfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(TreeInfoActivity.this, ImageActivity.class);
                intent.putExtra("IMG", fzslPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_fzslfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(TreeInfoActivity.this).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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


        // st_jg, st_gp and st_bch turn their label red when switched on. The next two do the
        // opposite and turn red when switched off, which matches their checked defaults from
        // onCreate.
        st_jg.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((TextView) (TreeInfoActivity.this.findViewById(R.id.tv_jg))).setTextColor(TreeInfoActivity.this.getResources().getColor(R.color.ind_red));
                } else {
                    ((TextView) (TreeInfoActivity.this.findViewById(R.id.tv_jg))).setTextColor(TreeInfoActivity.this.getResources().getColor(R.color.gray_666666));
                }
            }
        });
        st_gp.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((TextView) (TreeInfoActivity.this.findViewById(R.id.tv_gp))).setTextColor(TreeInfoActivity.this.getResources().getColor(R.color.ind_red));
                } else {
                    ((TextView) (TreeInfoActivity.this.findViewById(R.id.tv_gp))).setTextColor(TreeInfoActivity.this.getResources().getColor(R.color.gray_666666));
                }
            }
        });
        st_gxwzbpg.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    ((TextView) (TreeInfoActivity.this.findViewById(R.id.tv_gxwzbpg))).setTextColor(TreeInfoActivity.this.getResources().getColor(R.color.ind_red));
                } else {
                    ((TextView) (TreeInfoActivity.this.findViewById(R.id.tv_gxwzbpg))).setTextColor(TreeInfoActivity.this.getResources().getColor(R.color.gray_666666));
                }
            }
        });
        st_szjz.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    ((TextView) (TreeInfoActivity.this.findViewById(R.id.tv_szjz))).setTextColor(TreeInfoActivity.this.getResources().getColor(R.color.ind_red));
                } else {
                    ((TextView) (TreeInfoActivity.this.findViewById(R.id.tv_szjz))).setTextColor(TreeInfoActivity.this.getResources().getColor(R.color.gray_666666));
                }
            }
        });
        st_bch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((TextView) (TreeInfoActivity.this.findViewById(R.id.tv_bch))).setTextColor(TreeInfoActivity.this.getResources().getColor(R.color.ind_red));
                } else {
                    ((TextView) (TreeInfoActivity.this.findViewById(R.id.tv_bch))).setTextColor(TreeInfoActivity.this.getResources().getColor(R.color.gray_666666));
                }
            }
        });
    }

    // 检查树种要求的字段与附件是否已填写
    private boolean checkExtInput() {
        // Walks the same parameter list as initData. Height, crown width, breast and ground
        // diameter, soil-ball diameter and thickness, and branch count each need both a value and
        // at least one photo; the branch-over-1cm count needs only its value. 密度 and 面积 are not
        // checked here. For example, parameters 高度,胸径 with a height, two height photos and no
        // breast-diameter photo return false.
        for (String param : mTreeType.getTreeParam().split(",")) {

            if (param.equals("高度") &&
                    (et_gd.getText().toString().length() == 0 || gdPhotos.size() == 0)) {
                return false;
            }
            if (param.equals("冠幅") &&
                    (et_gf.getText().toString().length() == 0 || gfPhotos.size() == 0)) {
                return false;
            }
            if (param.equals("胸径") &&
                    (et_xj.getText().toString().length() == 0 || xjPhotos.size() == 0)) {
                return false;
            }
            if (param.equals("地径") &&
                    (et_dj.getText().toString().length() == 0 || djPhotos.size() == 0)) {
                return false;
            }
            if (param.equals("土球直径") &&
                    (et_tqzj.getText().toString().length() == 0 || tqzjPhotos.size() == 0)) {
                return false;
            }
            if (param.equals("土球厚度") &&
                    (et_tqhd.getText().toString().length() == 0 || tqhdPhotos.size() == 0)) {
                return false;
            }
            if (param.equals("分枝数量") &&
                    (et_fzsl.getText().toString().length() == 0 || fzslPhotos.size() == 0)) {
                return false;
            }
            if (param.equals("地径超过1cm分枝数量") &&
                    (et_djfzsl.getText().toString().length() == 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hides all ten measurement rows and all nine photo grids so that initData can show again only
     * the ones the current type lists; initView relies on this when it runs initData again.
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
     * Starts a QR-only scan in MipCaptureActivity on camera index 0, with the beep on, no barcode
     * image kept and rotation allowed. The result returns through onActivityResult under the
     * library's request code and is handled in its last else branch.
     */
    @Event(value = {R.id.btn_readline}, type = View.OnClickListener.class)
    private void onReadRQ(View view) {
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(false)
                .setOrientationLocked(false)
                .setCaptureActivity(MipCaptureActivity.class)
                .initiateScan();
    }

    /**
     * All nine add-photo buttons share this handler. A planting code must be scanned first unless
     * the tree type number starts with 4. The photo is written to
     * photo/<code>_<yyyyMMddHHmmss>.jpg under external storage, so with an empty code the name
     * begins with an underscore. The pressed button's id goes into photoBtnValue, which onSuccess
     * uses to choose the list the photo joins, and each new press overwrites capturePath.
     */
    @Event(value = {R.id.btn_tqzjfj, R.id.btn_gdfj, R.id.btn_xjfj, R.id.btn_djfj, R.id.btn_gffj, R.id.btn_mdfj, R.id.btn_mjfj, R.id.btn_tqhdfj, R.id.btn_fzslfj}, type = View.OnClickListener.class)
    private void onTQPhoto(View view) {
        if (et_zzbm.length() <= 0 && !(mTreeType.getTreeTypeNo().startsWith("4"))) {
            Toast.makeText(getApplicationContext(), "请先扫描二维码", Toast.LENGTH_LONG).show();
        } else {
            //  调用系统相机
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // A local formatter with a compact pattern for file names, separate from the field
                // formatter used for request times.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                Date curDate = new Date(System.currentTimeMillis());
                File dir = new File(Environment.getExternalStorageDirectory(), "photo");
                capturePath = dir.getAbsolutePath() + "/" + et_zzbm.getText() + "_" + formatter.format(curDate) + ".jpg";
                // Creates the photo directory on first use, before the camera writes into it.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                photoBtnValue = view.getId();


                cameraProxy.getPhoto2Camera(capturePath);
            } else {
                Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Saves without a supervisor; -1 tells uploadResult not to set one.
     */
    @Event(value = {R.id.btn_save}, type = View.OnClickListener.class)
    private void onSave(View view) {
        uploadResult(-1);
    }


    /**
     * Asks for a supervisor in UserSelectorActivity. Request code 100 returns the chosen User to
     * onActivityResult, which asks for confirmation and then calls uploadResult with that user's
     * ID.
     */
    @Event(value = {R.id.btn_submit}, type = View.OnClickListener.class)
    private void onSubmmit(View view) {
        Intent intent = new Intent(this, UserSelectorActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * Appends a new density sample with the entered count, and an empty entry adds nothing. Counts
     * are digits only; for example, 40 shows as density 1.60 in the list.
     */
    @Event(value = {R.id.btn_add}, type = View.OnClickListener.class)
    private void onAdd(View view) {
        final EditText et_check_code = new EditText(this);
        et_check_code.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        et_check_code.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        new AlertDialog.Builder(this).setTitle("数量")
                .setView(et_check_code)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (et_check_code.getText().toString().length() == 0)
                            return;
                        TreeCover treeCover = new TreeCover();
                        treeCover.setNum(Integer.parseInt(et_check_code.getText().toString()));
                        treeCovers.add(treeCover);
                        mddataAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * id is the supervisor's user ID, or any negative value to leave it out. The method validates
     * the form, checks that the tree source is known, builds the request from the form, and hands
     * attachment upload and posting to a worker thread. The loading dialog stays open until that
     * work or a refusal ends it.
     */
    private void uploadResult(int id) {
        // QR-code tree types need a scanned planting code. Every type needs the section field and
        // every attachment required by checkExtInput. An area that does not parse (a lone dot or
        // two dots) counts as incomplete.
        if (((mTreeType.getHaveQRCode() == 1 && et_zzbm.getText().toString().length() > 0) || mTreeType.getHaveQRCode() == 0) &&
                et_bd.getText().toString().length() > 0 && checkExtInput() && !et_mj.getText().toString().matches("\\.|.*\\..*\\..*")) {//上传

            ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("上传中...");
            dialog.show();

            // The tree may be recorded for a replant, when searchNursery confirmed a nursery
            // record of the same type (hasMP), or when the type has no QR code; otherwise the
            // source is unknown and nothing is sent.
            if (getIntent().hasExtra("replant") || hasMP || mTreeType.getHaveQRCode() != 1) {
                final TreeRequest request = new TreeRequest();
                if (id >= 0) {
                    request.setSupervisor(id);
                }
                request.setLand(mThinClass.getLandNo());
                request.setRegion(mThinClass.getRegionNo());
                // The section is built as landNo-regionNo-unitProjectNo, the same form searchTree
                // sends as its section parameter; land L1, region R2 and project P3 give L1-R2-P3.
                request.setBD(mThinClass.getLandNo()+"-"+mThinClass.getRegionNo()+"-"+mThinClass.getUnitProjectNo());
                request.setSmallClass(mThinClass.getSmallClass());
                request.setThinClass(mThinClass.getThinClass());
                request.setTreeType(mTreeType.getID());

                request.setZZBM(et_zzbm.getText().toString());

                // Empty fields are left unset in the request; filled ones are parsed as numbers.
                if (et_dj.getText().toString().length() > 0)
                    request.setDJ(Double.parseDouble(et_dj.getText().toString()));
                if (et_xj.getText().toString().length() > 0)
                    request.setXJ(Double.parseDouble(et_xj.getText().toString()));
                if (et_gd.getText().toString().length() > 0)
                    request.setGD(Double.parseDouble(et_gd.getText().toString()));
                if (et_gf.getText().toString().length() > 0)
                    request.setGF(Double.parseDouble(et_gf.getText().toString()));
                if (et_md.getText().toString().length() > 0)
                    request.setMD(Double.parseDouble(et_md.getText().toString()));
                if (et_mj.getText().toString().length() > 0)
                    request.setMJ(Double.parseDouble(et_mj.getText().toString()));

                if (et_tqzj.getText().toString().length() > 0)
                    request.setTQZJ(Double.parseDouble(et_tqzj.getText().toString()));
                if (et_tqhd.getText().toString().length() > 0)
                    request.setTQHD(Double.parseDouble(et_tqhd.getText().toString()));

                if (et_fzsl.getText().toString().length() > 0)
                    request.setFZS(Integer.parseInt(et_fzsl.getText().toString()));
                if (et_djfzsl.getText().toString().length() > 0)
                    request.setDBFZS(Integer.parseInt(et_djfzsl.getText().toString()));

                // The count comes from the derived planting amount; text that fails parseInt is
                // caught, and the count stays unset.
                if (tv_zzl.getText().toString().length() > 0 && !tv_zzl.getText().toString().equals("=d*S")) {
                    try {
                        request.setNum(Integer.parseInt(tv_zzl.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                request.setTreeCovers(treeCovers);
                request.setJG(st_jg.isChecked() ? 1 : 0);
                request.setGP(st_gp.isChecked() ? 1 : 0);
                request.setGXWZ(st_gxwzbpg.isChecked() ? 1 : 0);
                request.setSZJZ(st_szjz.isChecked() ? 1 : 0);
                request.setBCH(st_bch.isChecked() ? 1 : 0);

                // Each photo list is joined with commas. The worker thread later splits these
                // strings and replaces local paths with uploaded addresses, and it skips any group
                // whose joined string is empty.
                request.setDJFJ(DataTransfer.Joiner(djPhotos, ","));
                request.setXJFJ(DataTransfer.Joiner(xjPhotos, ","));
                request.setGDFJ(DataTransfer.Joiner(gdPhotos, ","));
                request.setGFFJ(DataTransfer.Joiner(gfPhotos, ","));
                request.setMDFJ(DataTransfer.Joiner(mdPhotos, ","));
                request.setMJFJ(DataTransfer.Joiner(mjPhotos, ","));
                request.setTQHDFJ(DataTransfer.Joiner(tqhdPhotos, ","));
                request.setTQZJFJ(DataTransfer.Joiner(tqzjPhotos, ","));
                request.setFZSFJ(DataTransfer.Joiner(fzslPhotos, ","));

                // A user id of -1 leads to the re-login toast, and the request is dropped with the
                // dialog closed.
                if (AppSetting.getAppSetting(this).USERID.get() == -1) {
                    Toast.makeText(this, "请重新登录", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    request.setInputer(AppSetting.getAppSetting(this).USERID.get(true));
                    // Acceptance time, planting time and location time all get the current moment
                    // in yyyy-MM-dd HH:mm:ss.
                    request.setYSSJ(formatter.format(new Date()));
                    request.setZZSJ(formatter.format(new Date()));
                    // The RTK location is tagged with the planting code before it is attached.
                    if (location != null) {
                        location.setSXM(et_zzbm.getText().toString());
                    }
                    request.setLocation(location);
                    request.setLocationTime(formatter.format(new Date()));
                    if (lastLocation != null) {
                        request.setX(lastLocation.getLongitude());
                        request.setY(lastLocation.getLatitude());
                    }

                    // 先上传本地附件,再用返回的地址替换附件路径后提交
                    new Thread(new Runnable() {
                        // Processes the attachment groups in sequence. For each group, fileMap is
                        // cleared, uploadFile starts the uploads, and the thread sleeps in
                        // one-second steps until every path has an entry. Each path in the joined
                        // string is then replaced by its returned address, and any empty entry
                        // marks the whole submission as failed. Example: a.jpg,b.jpg with results
                        // upload/x.jpg and empty gives upload/x.jpg,b.jpg and fileSendSuccess
                        // false.
                        @Override
                        public void run() {
                            try {
                                boolean fileSendSuccess = true;

                                // Clearing before each group matters. The wait loop compares the
                                // map's size with this group's file count, so entries left from
                                // the previous group would end the wait early.
                                fileMap.clear();
                                // Group order is ground diameter, height, breast diameter, crown
                                // width, density, area, branch count, soil-ball diameter, then
                                // soil-ball thickness.
                                String fj = request.getDJFJ();
                                if (fj.length() > 0) {
                                    String[] files = request.getDJFJ().split(",");
                                    uploadFile(files);
                                    // Upload callbacks fill the map asynchronously, while
                                    // uploadFile enters remote paths and missing files itself
                                    // before returning.
                                    while (fileMap.size() < files.length) {
                                        Thread.sleep(1000);
                                    }
                                    for (String file : files) {
                                        if (fileMap.get(file).equals(""))
                                            fileSendSuccess = false;
                                        else
                                            fj = fj.replace(file, fileMap.get(file));
                                    }
                                    request.setDJFJ(fj);
                                }
                                fileMap.clear();
                                fj = request.getGDFJ();
                                if (fj.length() > 0) {
                                    String[] files = request.getGDFJ().split(",");
                                    uploadFile(files);
                                    while (fileMap.size() < files.length) {
                                        Thread.sleep(1000);
                                    }
                                    for (String file : files) {
                                        if (fileMap.get(file).equals(""))
                                            fileSendSuccess = false;
                                        else
                                            fj = fj.replace(file, fileMap.get(file));
                                    }
                                    request.setGDFJ(fj);
                                }
                                fileMap.clear();
                                fj = request.getXJFJ();
                                if (fj.length() > 0) {
                                    String[] files = request.getXJFJ().split(",");
                                    uploadFile(files);
                                    while (fileMap.size() < files.length) {
                                        Thread.sleep(1000);
                                    }
                                    for (String file : files) {
                                        if (fileMap.get(file).equals(""))
                                            fileSendSuccess = false;
                                        else
                                            fj = fj.replace(file, fileMap.get(file));
                                    }
                                    request.setXJFJ(fj);
                                }
                                fileMap.clear();
                                fj = request.getGFFJ();
                                if (fj.length() > 0) {
                                    String[] files = request.getGFFJ().split(",");
                                    uploadFile(files);
                                    while (fileMap.size() < files.length) {
                                        Thread.sleep(1000);
                                    }
                                    for (String file : files) {
                                        if (fileMap.get(file).equals(""))
                                            fileSendSuccess = false;
                                        else
                                            fj = fj.replace(file, fileMap.get(file));
                                    }
                                    request.setGFFJ(fj);
                                }
                                fileMap.clear();
                                fj = request.getMDFJ();
                                if (fj.length() > 0) {
                                    String[] files = request.getMDFJ().split(",");
                                    uploadFile(files);
                                    while (fileMap.size() < files.length) {
                                        Thread.sleep(1000);
                                    }
                                    for (String file : files) {
                                        if (fileMap.get(file).equals(""))
                                            fileSendSuccess = false;
                                        else
                                            fj = fj.replace(file, fileMap.get(file));
                                    }
                                    request.setMDFJ(fj);
                                }
                                fileMap.clear();
                                fj = request.getMJFJ();
                                if (fj.length() > 0) {
                                    String[] files = request.getMJFJ().split(",");
                                    uploadFile(files);
                                    while (fileMap.size() < files.length) {
                                        Thread.sleep(1000);
                                    }
                                    for (String file : files) {
                                        if (fileMap.get(file).equals(""))
                                            fileSendSuccess = false;
                                        else
                                            fj = fj.replace(file, fileMap.get(file));
                                    }
                                    request.setMJFJ(fj);
                                }
                                fileMap.clear();
                                fj = request.getFZSFJ();
                                if (fj.length() > 0) {
                                    String[] files = request.getFZSFJ().split(",");
                                    uploadFile(files);
                                    while (fileMap.size() < files.length) {
                                        Thread.sleep(1000);
                                    }
                                    for (String file : files) {
                                        if (fileMap.get(file).equals(""))
                                            fileSendSuccess = false;
                                        else
                                            fj = fj.replace(file, fileMap.get(file));
                                    }
                                    request.setFZSFJ(fj);
                                }
                                fileMap.clear();
                                fj = request.getTQZJFJ();
                                if (fj.length() > 0) {
                                    String[] files = request.getTQZJFJ().split(",");
                                    uploadFile(files);
                                    while (fileMap.size() < files.length) {
                                        Thread.sleep(1000);
                                    }
                                    for (String file : files) {
                                        if (fileMap.get(file).equals(""))
                                            fileSendSuccess = false;
                                        else
                                            fj = fj.replace(file, fileMap.get(file));
                                    }
                                    request.setTQZJFJ(fj);
                                }
                                fileMap.clear();
                                fj = request.getTQHDFJ();
                                if (fj.length() > 0) {
                                    String[] files = request.getTQHDFJ().split(",");
                                    uploadFile(files);
                                    while (fileMap.size() < files.length) {
                                        Thread.sleep(1000);
                                    }
                                    for (String file : files) {
                                        if (fileMap.get(file).equals(""))
                                            fileSendSuccess = false;
                                        else
                                            fj = fj.replace(file, fileMap.get(file));
                                    }
                                    request.setTQHDFJ(fj);
                                }

                                // The tree record is posted only if every attachment in every
                                // group uploaded. On any failure nothing is posted and a
                                // message says so when the loading dialog is dismissed below.
                                if (fileSendSuccess)
                                    uploadResult(request);
                                // Copied into a final local so the UI-thread runnable can read it.
                                final boolean uploaded = fileSendSuccess;


                                // Runs whether or not the post was started; the failure toast
                                // appears only when some attachment failed to upload.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        if (!uploaded) {
                                            Toast.makeText(TreeInfoActivity.this, "图片上传失败，请重试!", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });


                            } catch (Exception e) {
                                // Any exception on this thread, including an interrupted sleep,
                                // ends the work with the dialog closed and no message.
                                dialog.dismiss();
                            }
                        }
                    }).start();
                }

            } else {//苗木来源不明
                Toast.makeText(TreeInfoActivity.this, "苗木来源不明，不允许栽植！", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        } else {
            // Shown when validation fails; in this case the loading dialog was never opened.
            Toast.makeText(TreeInfoActivity.this, "请填写完整资料!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Adds one fileMap entry per path. Entries starting with upload or https are already on the
     * server and map to themselves. An existing local file is sent to the upload handler and maps
     * to the response text on success. A path with no file on disk maps at once to an empty
     * string.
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
                            // The response body itself is stored as the file's server address.
                            fileMap.put(filePath, result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            // A failed upload still adds an entry, so the waiting loop in
                            // uploadResult can finish; the empty string marks the failure.
                            fileMap.put(filePath, "");
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                        }
                    });
                } else {
                    // A missing local file counts as failed right away.
                    fileMap.put(filePath, "");
                }
            }
        }
    }

    /**
     * Posts the request as JSON. A response code of 1 shows a success dialog whose button finishes
     * the activity; any other code shows a failure dialog and keeps the form. onFinished closes
     * the loading dialog whether the call succeeded or failed.
     */
    private void uploadResult(TreeRequest request) {
        XUtil.PostJson("http://203.0.113.10/tree/tree", JSON.toJSONString(request), new SmartCallBack<TreeResponse>() {
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    new AlertDialog.Builder(TreeInfoActivity.this).setTitle("上传成功!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The screen closes only after the user acknowledges the success.
                            finish();
                        }
                    }).show();
                } else {
                    new AlertDialog.Builder(TreeInfoActivity.this).setTitle("上传失败!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
     * Clears the ten measurement fields and the nine photo lists, restores the switch defaults
     * from onCreate, drops perTree and runs initData again. That call hides and shows rows again
     * and starts a new location request. searchConstructSampling calls this method when the
     * scanned code has no packing record.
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
        //开关
        st_jg.setChecked(false);
        st_gp.setChecked(false);
        st_gxwzbpg.setChecked(true);
        st_szjz.setChecked(true);
        st_bch.setChecked(false);

        //附件
        djPhotos.clear();
        gdPhotos.clear();
        gfPhotos.clear();
        mdPhotos.clear();
        xjPhotos.clear();
        mjPhotos.clear();
        fzslPhotos.clear();
        tqzjPhotos.clear();
        tqhdPhotos.clear();
        //list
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

        // For a type without a QR code, this also runs searchTree again.
        initData();
    }


    /*******************************************UI初始化*************************************************/

    private void showData(ConstructSampling request) {
        //控件显示

        for (String param : mTreeType.getTreeParam().split(",")) {
            // Unlike initData, nothing is hidden first; rows named in the type's parameters are
            // shown in addition to whatever is already visible.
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

        // Each value from the record is written through string concatenation, whether or not its
        // row is visible.
        et_dj.setText("" + request.getDJ());
        et_xj.setText("" + request.getXJ());
        et_gd.setText("" + request.getGD());
        et_gf.setText("" + request.getGF());

        et_tqhd.setText("" + request.getTQHD());
        et_tqzj.setText("" + request.getTQZJ());
        et_djfzsl.setText("" + request.getDBFZS());
        et_fzsl.setText("" + request.getFZS());

        et_md.setText("" + request.getMD());
        //mj
        et_mj.setText("" + request.getMJ());

        // Each photo list is replaced by the record's comma-separated entries. Entries starting
        // with upload are prefixed with the host by ImageAdapter and mapped to themselves by
        // uploadFile on a later save. A null or empty string leaves the list empty.
        mjPhotos.clear();
        if (request.getMJFJ() == null || request.getMJFJ().length() == 0) {
        } else {
            for (String s : request.getMJFJ().split(",")) {
                mjPhotos.add(s);
            }
            mjadapter.notifyDataSetChanged();
        }

        mdPhotos.clear();
        if (request.getMDFJ() == null || request.getMDFJ().length() == 0) {
        } else {
            for (String s : request.getMDFJ().split(",")) {
                mdPhotos.add(s);
            }
            mdadapter.notifyDataSetChanged();
        }

        djPhotos.clear();
        if (request.getDJFJ() == null || request.getDJFJ().length() == 0) {
        } else {
            for (String s : request.getDJFJ().split(",")) {
                djPhotos.add(s);
            }
            djadapter.notifyDataSetChanged();
        }

        xjPhotos.clear();
        if (request.getXJFJ() == null || request.getXJFJ().length() == 0) {
        } else {
            for (String s : request.getXJFJ().split(",")) {
                xjPhotos.add(s);
            }
            xjadapter.notifyDataSetChanged();
        }

        gdPhotos.clear();
        if (request.getGDFJ() == null || request.getGDFJ().length() == 0) {
        } else {
            for (String s : request.getGDFJ().split(",")) {
                gdPhotos.add(s);
            }
            gdadapter.notifyDataSetChanged();
        }

        gfPhotos.clear();
        if (request.getGFFJ() == null || request.getGFFJ().length() == 0) {
        } else {
            for (String s : request.getGFFJ().split(",")) {
                gfPhotos.add(s);
            }
            gfadapter.notifyDataSetChanged();
        }
        tqhdPhotos.clear();
        if (request.getTQHDFJ() == null || request.getTQHDFJ().length() == 0) {
        } else {
            for (String s : request.getTQHDFJ().split(",")) {
                tqhdPhotos.add(s);
            }
            tqhdadapter.notifyDataSetChanged();
        }

        tqzjPhotos.clear();
        if (request.getTQZJFJ() == null || request.getTQZJFJ().length() == 0) {
        } else {
            for (String s : request.getTQZJFJ().split(",")) {
                tqzjPhotos.add(s);
            }
            tqzjadapter.notifyDataSetChanged();
        }
        fzslPhotos.clear();
        if (request.getFZSFJ() == null || request.getFZSFJ().length() == 0) {
        } else {
            for (String s : request.getFZSFJ().split(",")) {
                fzslPhotos.add(s);
            }
            fzsladapter.notifyDataSetChanged();
        }
    }


    /**
     * Routes results by request code. The listed camera codes go to cameraProxy, and any other
     * cancelled result is ignored. 9001 is the RTK location screen, 100 is the supervisor picker,
     * and any other code is treated as a scan result.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相机返回的结果交给cameraProxy处理
        if (requestCode == 1001
                || requestCode == 1003
                || requestCode == 1002
                || requestCode == 1004
                || requestCode == 1005
                || requestCode == 400
                || requestCode == 400) {
            cameraProxy.onResult(requestCode, resultCode, data);
        } else {
            if (resultCode != RESULT_CANCELED) {
                // Parsed for every non-camera result but used only in the last branch, where it is
                // null when the code is not the scanner's.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (requestCode == 9001) {
                    Toast.makeText(TreeInfoActivity.this, "定位获取成功!", Toast.LENGTH_SHORT).show();
                    // The RTK screen returns its fix as a serializable extra under LOCATION.
                    location = (TreeLocation) data.getSerializableExtra("LOCATION");
                    try {
                        // Shows x,y with six decimals: 120.1234567 and 30.5 become
                        // 120.123457,30.500000. If formatting throws, a plain success text is
                        // shown instead.
                        String loc = String.format("%.6f,%.6f", location.getX(), location.getY());
                        et_location.setText(loc);
                    } catch (Exception e) {
                        et_location.setText("定位成功!");
                    }


                } else if (requestCode == 100) {
                    // The picked user's full and login names are shown for confirmation, and
                    // confirming sends the record with that user as supervisor.
                    final User userOther = (User) data.getSerializableExtra("USER");
                    new AlertDialog.Builder(TreeInfoActivity.this)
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
                } else {
                    // hasMP is cleared for each new scan result, so an earlier code's nursery
                    // check cannot carry over to this one; only searchNursery sets it again.
                    hasMP = false;
                    if (result != null && result.getFormatName().equals("QR_CODE")) {

                        // Replants take the scanned code as it is. Other plantings go through
                        // checkStatus first, and findSupperResult may later put the code into the
                        // field.
                        if (getIntent().hasExtra("replant")) {
                            et_zzbm.setText(StringUtil.getUTF8(result.getContents()));
                        } else {
                            perTree = null;
                            checkStatus(StringUtil.getUTF8(result.getContents()));
                            ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在查询");
                            dialog.show();
                        }


                    }

                }
            }
        }
    }

    /**
     * Queries the sampling status of the scanned code. Only a response of exactly 3 or 7
     * continues, and it starts findSupperResult and searchNursery together. Any other answer
     * closes the dialog and shows a toast that the seedlings' vehicle has not passed. Both
     * follow-up requests close the same loading dialog in their onFinished.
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
                    searchNursery(zzbm);
                } else {
                    dialog.dismiss();
                    Toast.makeText(TreeInfoActivity.this, "苗木所属车辆还未通过!", Toast.LENGTH_SHORT).show();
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
     * 查找监理面的内容
     *
     * @param zzbm
     */
    private void findSupperResult(final String zzbm) {
        // Re-enables saving for the new code before the lookup finishes.
        btn_save.setEnabled(true);
        XUtil.Get("http://203.0.113.10/tree/tree/" + zzbm, null, new SmartCallBack<TreeRequest>() {
            @TargetApi(17)
            @Override
            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                // A returned record means this code was already entered. Its details open in
                // TreeMasterActivity with ReInput set, and the code field here stays unchanged. A
                // null result or a failed request puts the code into the form instead.
                if (result != null) {
                    //列出所有监理信息
                    Intent intent = new Intent(TreeInfoActivity.this, TreeMasterActivity.class);
                    intent.putExtra("ReInput", true);
                    intent.putExtra("tree", result);
                    startActivity(intent);
                } else {
                    et_zzbm.setText(zzbm);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                et_zzbm.setText(zzbm);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }


    /*********************************************拍照相关**************************************************/


    @Override
    public void onSuccess(String filePath) {
        // Called by CameraProxy after a capture, and works from capturePath and photoBtnValue set
        // by onTQPhoto rather than from the argument. If the file exists, a background thread
        // compresses it in place, appends the path to the list for the pressed button, refreshes
        // that grid on the UI thread and clears capturePath. A compression error skips the append.
        File file = new File(capturePath);

        if (file.exists()) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Compression writes back to the same path, so the stored path points
                            // at the compressed file.
                            net.bither.util.NativeUtil.compressBitmap(capturePath, capturePath);
                            // A button id outside the nine cases adds nothing, but capturePath is
                            // still cleared.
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
                            capturePath = "";
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }.start();
            }
        }

    /**
     * Camera failures add no path and show nothing.
     */
    @Override
    public void onFail(String message) {
    }

    /**
     * Opens the RTK screen; its result returns under 9001 and fills location and et_location.
     */
    @Event(value = {R.id.iv_location}, type = View.OnClickListener.class)
    private void onLocation(View view) {
        startActivityForResult(new Intent(this, RTKInfoActivity.class), 9001);
    }

    /**
     * Fetches packing records for the code. The first record prefills fields and photos through
     * showData, and an empty list resets the form through initView. The loading dialog closes in
     * onFinished and also on error.
     */
    private void searchConstructSampling(String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", "" + sxm);

        XUtil.Get("http://203.0.113.10/tree/packnurserys", maps, new SmartCallBack<JsonResponse<List<ConstructSampling>>>() {
            @Override
            public void onSuccess(JsonResponse<List<ConstructSampling>> result) {
                super.onSuccess(result);
                if (result.getContent().size() > 0)
                    showData(result.getContent().get(0));
                else {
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
     * Checks that the code has a nursery record and that the first record's tree type id matches
     * the chosen type's id. Only then is hasMP set, which uploadResult needs for QR types outside
     * replanting, and the chain goes on to searchConstructSampling. A missing record or a type
     * mismatch leaves hasMP false and shows a toast.
     */
    private void searchNursery(String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", "" + sxm);

        XUtil.Get("http://203.0.113.10/tree/nurserys", maps, new SmartCallBack<JsonResponse<List<NurseryRequest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                super.onSuccess(result);
                // An empty list here gives the same refusal message that uploadResult shows if
                // saving is tried afterwards.
                if (result.getContent().size() == 0) {
                    Toast.makeText(TreeInfoActivity.this, "苗木来源不明，不允许栽植！", Toast.LENGTH_LONG).show();
                } else if (result.getContent().get(0).getTreeType() != mTreeType.getID()) {
                    Toast.makeText(TreeInfoActivity.this, "树种类型与苗圃输入不一致，请重新选择树种！", Toast.LENGTH_LONG).show();
                } else {
                    hasMP = true;
                    //继续后续操作
                    searchConstructSampling(sxm);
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
     * Runs from initData for types without a QR code. It asks for the cover record of this plot
     * and user with status -1, building section as landNo-regionNo-unitProjectNo. When a record
     * comes back, its covers replace treeCovers and its area fills et_mj.
     */
    private void searchTree() {
        Map<String, String> maps = new HashMap<>();
        maps.put("land", mThinClass.getLandNo() );
        maps.put("region", mThinClass.getRegionNo());
        maps.put("section", mThinClass.getLandNo()+"-"+mThinClass.getRegionNo()+"-"+mThinClass.getUnitProjectNo());
        maps.put("smallclass", mThinClass.getSmallClass());
        maps.put("thinclass", mThinClass.getThinClass());
        maps.put("inputer", ""+String.valueOf(AppSetting.getAppSetting(this).USERID.get()));
        maps.put("status", "-1");

        XUtil.Get("http://203.0.113.10/tree/covertree", maps,  new SmartCallBack<TreeRequest>() {
            @Override
            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                if(result != null) {
                    treeCovers.clear();
                    treeCovers.addAll(result.getTreeCovers());
                    mddataAdapter.notifyDataSetChanged();

                    et_mj.setText(""+result.getMJ());
                    int sum = 0;
                    for (TreeCover tc: result.getTreeCovers()) {
                        sum += tc.getNum();
                    }
                    // Average density is the count total divided by 25, then by the number of
                    // covers: counts 50 and 30 give 80 / 25 = 3.2, and 3.2 / 2 = 1.60. The
                    // planting amount is the unrounded average times the area, truncated: area
                    // 10.5 gives 16.8, shown as 16. MDAdapter repeats this from the two-decimal
                    // average when its rows redraw.
                    tv_pjmd.setText(String.format("%.2f", (sum / 25.0 ) / result.getTreeCovers().size()));

                    tv_zzl.setText("" + (int)(result.getMJ() * (sum / 25.0 / result.getTreeCovers().size())));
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
     * Shows one list of attachment entries as images whose height is a quarter of the display
     * width. It reads the list it was given, so changes to the activity's lists appear after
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
         * The grid callbacks index the photo lists directly and never call getItem or getItemId.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageview;
            // New views get their layout parameters, scaling and padding once; recycled views keep
            // them and only get a new image.
            if (convertView == null) { // if it's not recycled, initialize some
                // attributes
                imageview = new ImageView(mContext);
                int width = getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        width / 4);
                imageview.setLayoutParams(params);
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                imageview.setPadding(8, 8, 8, 8);
            } else {
                imageview = (ImageView) convertView;
            }
            // Entries starting with upload are server-relative and get the server base address in
            // front; anything else, a local path or a full https address, is passed through
            // unchanged.
            if (mPhotos.get(position).startsWith("upload")) {
                xUtilsImageUtils.display(imageview, "http://203.0.113.10/" + mPhotos.get(position), 0);
            } else {
                xUtilsImageUtils.display(imageview, mPhotos.get(position), 0);
            }

            return imageview;
        }
    }

    /**
     * Shows treeCovers as numbered rows with each sample's count and density, and refreshes the
     * activity's average-density and planting-amount labels as it draws.
     */
    class MDAdapter extends BaseAdapter {
        private LayoutInflater lif;
        private List<TreeCover> mConvers;

        public MDAdapter(List<TreeCover> convers, LayoutInflater layoutInflater) {
            lif = layoutInflater;
            mConvers = convers;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }


        public int getCount() {
            return mConvers.size();
        }

        public Object getItem(int position) {
            return mConvers.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Holder kept in the row's tag so that recycled rows skip findViewById.
         */
        class ViewItem {
            private TextView tv_xh;
            private TextView tv_sl;
            private TextView tv_md;
        }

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
                vi
                        = (ViewItem) view.getTag();
            }
            // Row numbers start at 1; density is count / 25 with two decimals, so 40 gives 1.60.
            vi.tv_xh.setText((position + 1) + "");
            vi.tv_sl.setText(treeCover.getNum() + "");
            vi.tv_md.setText(String.format("%.2f", treeCover.getNum() / 25.0));

            // Each row draw also recomputes the overall average over the outer treeCovers, the
            // same list this adapter holds. When an area is entered, it also recomputes the
            // planting amount from the two-decimal average: 1.60 × 12 = 19.2, shown as 19. A
            // non-numeric area is caught, and the old amount stays.
            int sum = 0;
            for (TreeCover tc : treeCovers) {
                sum += tc.getNum();
            }
            tv_pjmd.setText(String.format("%.2f", (sum / 25.0) / treeCovers.size()));
            if (et_mj.getText().toString().length() > 0) {
                try {
                    tv_zzl.setText("" + (int) (Double.parseDouble(tv_pjmd.getText().toString()) * Double.parseDouble(et_mj.getText().toString())));
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
            return view;
        }


    }


}
