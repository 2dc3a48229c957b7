/*
 * Loads one tree's transplant record by its code, shows it, lets a user with role 1 re-enter
 * measurements, cover counts and photos, and posts the edited record back; it can also post a
 * death, survival or pending status for the code. appandChild binds the photo grids and hides
 * every optional row, then loads the record, after which initView reveals just the rows that the
 * tree type's comma-separated parameter list names. The shared request object is filled from the
 * server, edited through the widgets, and on upload copied back from them. Photos go through a
 * background thread that uploads each group's local files and swaps their paths for server
 * references in the record; the record is posted only after every group has answered. Captured
 * photos reach the fragment through the CameraResult callbacks, and the location, area and QR
 * results arrive through onActivityResult.
 */
package com.tallalia.rfid.activity.move;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.ImageActivity;
import com.tallalia.rfid.activity.RTKInfoActivity;
import com.tallalia.rfid.activity.TreeClsssActivity;
import com.tallalia.rfid.activity.TreeInfoRePlantActivity;
import com.tallalia.rfid.activity.TreeMasterActivity;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.adpter.ImageAdapter;
import com.tallalia.rfid.interfacer.NurseryActionInterface;
import com.tallalia.rfid.interfacer.TreeInterface;
import com.tallalia.rfid.model.DeathModel;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeCover;
import com.tallalia.rfid.model.TreeLocation;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DataTransfer;
import com.tallalia.rfid.utils.DbHelper;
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

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements CameraCore.CameraResult so that the CameraProxy built in appandChild reports captured
 * photos through onSuccess and onFail; the TreeInterface callback findTree is left empty.
 */
@ContentView(R.layout.fragment_tree_move_info)
public class TreeMoveInfoFragment extends BaseFragment implements TreeInterface, CameraCore.CameraResult {

    @ViewInject(R.id.ll_noinfo)
    LinearLayout ll_noinfo;
    /**
     * Shows either the stored coordinates as "x,y" or the literal 未定位 when the record has no
     * location.
     */
    @ViewInject(R.id.et_location)
    TextView et_location;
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
    @ViewInject(R.id.et_treetype)
    EditText et_treetype;
    @ViewInject(R.id.et_wzbh)
    EditText et_wzbh;

    @ViewInject(R.id.et_dj)
    EditText et_dj;
    @ViewInject(R.id.et_xj)
    EditText et_xj;
    @ViewInject(R.id.et_gd)
    EditText et_gd;
    @ViewInject(R.id.et_gf)
    EditText et_gf;

    /**
     * Lists the cover counts, one row per TreeCover, through mddataAdapter over treeCovers.
     */
    @ViewInject(R.id.lv_md)
    ExListView lv_md;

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

    @ViewInject(R.id.et_md)
    EditText et_md;

    @ViewInject(R.id.gv_xjfj)
    ExGridView gv_xjfj;
    @ViewInject(R.id.gv_gdfj)
    ExGridView gv_gdfj;
    @ViewInject(R.id.gv_gffj)
    ExGridView gv_gffj;
    @ViewInject(R.id.gv_tqzjfj)
    ExGridView gv_tqzjfj;
    @ViewInject(R.id.gv_tqhdfj)
    ExGridView gv_tqhdfj;
    @ViewInject(R.id.gv_fzslfj)
    ExGridView gv_fzslfj;

    /**
     * Each switch mirrors a 0/1 flag of the record: initView checks it when the flag is 1, and
     * uploadResult writes 1 for checked and 0 otherwise.
     */
    @ViewInject(R.id.st_jg)
    Switch st_jg;
    @ViewInject(R.id.st_gp)
    Switch st_gp;
    @ViewInject(R.id.st_szjz)
    Switch st_szjz;
    @ViewInject(R.id.st_bch)
    Switch st_bch;
    @ViewInject(R.id.st_gxwzbpg)
    Switch st_gxwzbpg;

    /**
     * The same list instance is handed to MDAdapter, so it is cleared and refilled in place rather
     * than reassigned; a new list here would leave the adapter drawing the old one.
     */
    List<TreeCover> treeCovers = new ArrayList<>();
    /**
     * The record being shown and edited; set by findSupperResult (or findReplant), overwritten
     * field by field on upload, and then posted as JSON.
     */
    TreeRequest request;
    /**
     * Average density with two decimals; its text is parsed back as a number when tv_zzl is
     * recomputed.
     */
    @ViewInject(R.id.tv_pjmd)
    TextView tv_pjmd;
    /**
     * Whole-number product of area and average density, truncated by an int cast.
     */
    @ViewInject(R.id.tv_zzl)
    TextView tv_zzl;
    @ViewInject(R.id.et_yssj)
    EditText et_yssj;
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;
    @ViewInject(R.id.et_zzsj)
    EditText et_zzsj;
    /**
     * Nine image adapters, each paired with the photo list of the same prefix and the grid
     * gv_<prefix>fj; all are created in initGridView.
     */
    private ImageAdapter gdadapter, xjadapter, djadapter, tqzjadapter, tqhdadapter, fzsladapter, mdadapter, mjadapter, gfadapter;
    @ViewInject(R.id.gv_djfj)
    ExGridView gv_djfj;


    @ViewInject(R.id.gv_mdfj)
    ExGridView gv_mdfj;
    @ViewInject(R.id.gv_mjfj)
    ExGridView gv_mjfj;
    @ViewInject(R.id.sv_main)
    ScrollView sv_main;

    @ViewInject(R.id.ll_replant)
    LinearLayout llReplant;
    @ViewInject(R.id.btn_replant)
    Button btnReplant;

    /**
     * Each photo list holds either a local file path for a new capture or a stored reference as it
     * came from the server; uploadFile tells the two apart by prefix.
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

    MDAdapter mddataAdapter;
    /**
     * When true, a role 1 user can edit cover counts by long press and the inputs stay enabled;
     * hindAllExt also forces it on when the intent's reback extra is "1".
     */
    private boolean reInput = false;//重新录入
    /**
     * When true, a missing code raises no alert and the location picker does not open.
     */
    private boolean onlyShow = false;
    /**
     * When true, hindAllExt shows the status area ll_death, and a loaded record whose BD is not
     * among the account's sections hides it again.
     */
    private boolean death = false;
    /**
     * Code used for the lookup and for status posts; appandChild calls length() on it, so it must
     * not be null, and an empty value skips the delayed auto-load.
     */
    private String zzbm = "";
    /**
     * Comes from the loaded record or from the RTK activity; null means no location, and that null
     * is uploaded as is.
     */
    TreeLocation location = null;
    private CameraProxy cameraProxy;
    /**
     * capturePath and photoBtnValue are set together by onTQPhoto before the camera opens and read
     * by onSuccess to file the photo; a second capture before the first result overwrites both.
     */
    private String capturePath = "";
    private int photoBtnValue = 0;

    /**
     * Stamps YSSJ, ZZSJ and the location time on upload, each with its own call to new Date().
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * sxm and treetype come from the intent only in the replant case and are passed on unchanged
     * by replant(); treetype is -1 when the extra is absent.
     */
    private String sxm;
    private int treetype;
    /**
     * Written by uploadFile's callbacks and read by the upload thread: local path maps to the
     * server reference, to "" on failure, and remote entries map to themselves. It is cleared
     * before each photo group so its size counts only that group's answers.
     */
    private Map<String, String> fileMap = new HashMap<>();
    /**
     * Set by initView from the loaded record; it stays null until the first load completes, and
     * uploadResult checks for that.
     */
    TreeType mTreeType;
    /**
     * mThinClass drives the area labels and the land numbers written on upload; thinclass is only
     * looked up by findReplant and only passed on by replant().
     */
    WpUnit4App mThinClass, thinclass;

    /**
     * Read only when the intent carries sstatus, and compared with "0" when the replant extra is
     * "3".
     */
    private String sstatus;

    /**
     * Sets the flags directly on the new instance and leaves death false; zzbm should be non-null,
     * since appandChild calls length() on it.
     */
    public static TreeMoveInfoFragment newInstance(boolean reInput, boolean onlyShow, String zzbm) {
        TreeMoveInfoFragment treeInfoFragment = new TreeMoveInfoFragment();
        treeInfoFragment.reInput = reInput;
        treeInfoFragment.onlyShow = onlyShow;
        treeInfoFragment.zzbm = zzbm;
        return treeInfoFragment;
    }

    /**
     * Same as the three-flag form, but also sets death, which shows the status buttons and enables
     * the section check on load.
     */
    public static TreeMoveInfoFragment newInstance(boolean reInput, boolean onlyShow, boolean death, String zzbm) {
        TreeMoveInfoFragment treeInfoFragment = new TreeMoveInfoFragment();
        treeInfoFragment.reInput = reInput;
        treeInfoFragment.onlyShow = onlyShow;
        treeInfoFragment.zzbm = zzbm;
        treeInfoFragment.death = death;
        return treeInfoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void appandChild(final View view) {

        // Replant mode: remembers sxm and treetype for replant() and fetches that record so
        // thinclass is ready before the button is pressed.
        if (getActivity().getIntent().hasExtra("replant")) {
            sxm = getActivity().getIntent().getStringExtra("sxm");
            treetype = getActivity().getIntent().getIntExtra("treetype", -1);
            findReplant(sxm);
            if (getActivity().getIntent().hasExtra("sstatus")) {
                sstatus = getActivity().getIntent().getStringExtra("sstatus");
            }
            // The replant row appears only when replant is "3" and sstatus is "0"; in that case
            // sstatus must have been supplied, because it is compared without a null check.
            if (getActivity().getIntent().getStringExtra("replant").equals("3")) {
                if (sstatus.equals("0")) {
                    llReplant.setVisibility(View.VISIBLE);
                } else {
                    llReplant.setVisibility(View.GONE);
                }
            } else {
                llReplant.setVisibility(View.GONE);
            }
        }

        // Grids must get their adapters before initView notifies them; hindAllExt then hides the
        // grids again until the tree type names their parameters.
        initGridView();
        hindAllExt(view);

        // A reback of "1" shows the save row here, and hindAllExt reads the same extra to turn on
        // reInput.
        if (getActivity().getIntent().hasExtra("reback")) {
            if (getActivity().getIntent().getStringExtra("reback").equals("1")) {
                view.findViewById(R.id.ll_save).setVisibility(View.VISIBLE);
            }
        }
        // The posted runnable runs only after this method returns, by which point cameraProxy and
        // mddataAdapter below exist; findSupperResult's callback notifies mddataAdapter, so it
        // relies on that.
        if (zzbm.length() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    et_zzbm.setText(zzbm);
                    findSupperResult(zzbm);
                }
            }, 500);
        }

        // The proxy reports back to this fragment through the CameraResult methods onSuccess and
        // onFail.
        cameraProxy = new CameraProxy(this, getActivity());
        // The adapter reads treeCovers directly, so every change to that list followed by
        // notifyDataSetChanged shows up in lv_md.
        mddataAdapter = new MDAdapter(treeCovers, getLayoutInflater());
        lv_md.setAdapter(mddataAdapter);
    }

    /**
     * Fetches the record for the replant code, stores it in request and looks up its area unit
     * into thinclass; no widgets are updated here.
     */
    private void findReplant(String sxm) {
        XUtil.Get("http://203.0.113.10/tree/tree/" + sxm, null, new SmartCallBack<TreeRequest>() {
            @TargetApi(17)
            @Override
            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                if (result != null) {
                    request = result;
                    try {
                        // UnitProjectNo is the last dash segment of BD, so "L-R-U" yields "U",
                        // matching the LandNo-RegionNo-UnitProjectNo form that uploadResult
                        // writes; a BD without a dash is used whole, and findFirst gives null when
                        // no row matches.
                        thinclass = DbHelper.getDb().selector(WpUnit4App.class)
                                .where("LandNo", "=", request.getLand())
                                .and("RegionNo", "=", request.getRegion())
                                .and("SmallClass", "=", request.getSmallClass())
                                .and("ThinClass", "=", request.getThinClass())
                                .and("UnitProjectNo", "=", request.getBD().split("-")[request.getBD().split("-").length - 1]).findFirst();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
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

    /**
     * Public entry to load another code: it updates zzbm, the code field and the record, so the
     * view must already exist.
     */
    public void getData(String zzbm) {
        this.zzbm = zzbm;
        et_zzbm.setText(zzbm);
        findSupperResult(zzbm);
    }

    /**
     * Reloads the current code; only null is skipped, so an empty code is still requested.
     */
    public void findSupperResult() {
        if (zzbm != null) {
            findSupperResult(zzbm);
        }
    }

    /**
     * Fetches the record for a code and drives everything that depends on it: the no-info panel,
     * cover counts for types without QR codes, the flows fragment, initView, the master info
     * lookup, and the section check in death mode.
     */
    private void findSupperResult(String zzbm) {
        XUtil.Get("http://203.0.113.10/tree/tree/" + zzbm, null, new SmartCallBack<TreeRequest>() {
            @TargetApi(17)
            @Override
            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                if (result != null) {
                    // An IsTransplant of 0 swaps the main scroll view for the no-info panel, but
                    // the code goes on filling the widgets anyway.
                    if (result.getIsTransplant() == 0) {
                        sv_main.setVisibility(View.GONE);
                        ll_noinfo.setVisibility(View.VISIBLE);
                    }
                    request = result;
                    // Types with HaveQRCode 0 are counted by covers: the counts replace treeCovers
                    // in place, the summary is computed, and the code row and extra info are
                    // hidden.
                    if (result.getTreeTypeObj().getHaveQRCode() == 0) {
                        treeCovers.clear();
                        treeCovers.addAll(result.getTreeCovers());
                        mddataAdapter.notifyDataSetChanged();
                        et_mj.setText("" + result.getMJ());

                        // Example: covers of 50 and 30 give sum 80, 80 / 25.0 = 3.2 per cover
                        // unit, divided by 2 covers gives 1.6, shown as "1.60"; with MJ 12.5 the
                        // count is (int) 20.0 = 20. With no covers the division is 0.0 / 0, which
                        // formats as NaN.
                        int sum = 0;
                        for (TreeCover tc : request.getTreeCovers()) {
                            sum += tc.getNum();
                        }
                        tv_pjmd.setText(String.format("%.2f", (sum / 25.0) / request.getTreeCovers().size()));
                        // The count here uses the unrounded average, while afterTextChanged and
                        // MDAdapter multiply the two-decimal text, so the two paths can differ by
                        // rounding.
                        tv_zzl.setText("" + (int) (result.getMJ() * ((sum / 25.0) / request.getTreeCovers().size())));
                        getView().findViewById(R.id.rl_zzbm).setVisibility(View.GONE);
                        getView().findViewById(R.id.ll_exinfo).setVisibility(View.GONE);
                    }
                    ((NurseryActionInterface) getActivity()).getTreeFlowsFragment().updateRequest(request);
                    // Must run before the HaveQRCode test below, because initView is what sets
                    // mTreeType.
                    initView(getView(), result);

                    // Types without QR codes ask for master info with empty keys; other types pass
                    // the dash-joined land, region, small class and thin class codes, plus the BD.
                    if (mTreeType.getHaveQRCode() == 0) {
                        ((NurseryActionInterface) getActivity()).findMasterInfo("", "");
                    } else {
                        ((NurseryActionInterface) getActivity()).findMasterInfo(result.getLand() + "-" + result.getRegion() + "-" + result.getSmallClass() + "-" + result.getThinClass(), result.getBD());
                    }

                    // In death mode the record's BD must appear in the account's DEFAULTSECTIONS
                    // text, otherwise the status buttons are hidden and an alert explains why.
                    if (death) {
                        if (!AppSetting.getAppSetting(getActivity()).DEFAULTSECTIONS.get().contains(result.getBD())) {
                            getView().findViewById(R.id.ll_death).setVisibility(View.GONE);
                            new AlertDialog.Builder(getActivity()).setTitle("账户与苗木标段不一致，无法进行操作!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                } else {
                    // A null result means the code is unknown; the alert is skipped for onlyShow
                    // screens.
                    if (!onlyShow) {
                        new AlertDialog.Builder(getActivity()).setTitle("无此顺序码!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            // Runs after success or error, so the host's loading dialog always closes; the host
            // must be a TreeMasterActivity for this cast.
            @Override
            public void onFinished() {
                super.onFinished();
                ((TreeMasterActivity) getActivity()).dialog.dismiss();
            }
        });
    }

    /**
     * Puts the screen into its pre-load state: every optional row and photo grid is hidden, and
     * inputs are editable only for role 1 in reInput mode; initView later reveals rows per tree
     * type.
     */
    private void hindAllExt(View view) {
        if (getActivity().getIntent().hasExtra("reback")) {
            if (getActivity().getIntent().getStringExtra("reback").equals("1")) {
                reInput = true;
            }
        }
        view.findViewById(R.id.rl_land).setVisibility(View.GONE);
        view.findViewById(R.id.rl_region).setVisibility(View.GONE);
        view.findViewById(R.id.rl_smallclass).setVisibility(View.GONE);
        view.findViewById(R.id.rl_thinclass).setVisibility(View.GONE);
        view.findViewById(R.id.rl_treetype).setVisibility(View.GONE);
        view.findViewById(R.id.rl_bd).setVisibility(View.GONE);
        view.findViewById(R.id.rl_location).setVisibility(View.GONE);
        view.findViewById(R.id.rl_jg).setVisibility(View.GONE);
        view.findViewById(R.id.rl_gp).setVisibility(View.GONE);
        view.findViewById(R.id.rl_gxwzbpg).setVisibility(View.GONE);
        view.findViewById(R.id.rl_szjz).setVisibility(View.GONE);
        view.findViewById(R.id.rl_bch).setVisibility(View.GONE);
        view.findViewById(R.id.ll_md).setVisibility(View.GONE);
        view.findViewById(R.id.ll_mj).setVisibility(View.GONE);
        view.findViewById(R.id.ll_gd).setVisibility(View.GONE);
        view.findViewById(R.id.ll_gf).setVisibility(View.GONE);
        view.findViewById(R.id.ll_xj).setVisibility(View.GONE);
        view.findViewById(R.id.ll_dj).setVisibility(View.GONE);
        view.findViewById(R.id.ll_tqzj).setVisibility(View.GONE);
        view.findViewById(R.id.ll_tqhd).setVisibility(View.GONE);
        view.findViewById(R.id.ll_fzsl).setVisibility(View.GONE);
        view.findViewById(R.id.ll_djfzsl).setVisibility(View.GONE);


        // Editing of cover counts is offered only when both reInput is on and the account's
        // ROLE_ID is 1; every other case takes the read-only branch.
        if (reInput && AppSetting.getAppSetting(getActivity()).ROLE_ID() == 1) {
            lv_md.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Pre-fills the dialog with the current count; the digits-only key listener
                    // means parseInt sees nothing but digits.
                    final EditText et_check_code = new EditText(getActivity());
                    et_check_code.setText("" + treeCovers.get(position).getNum());
                    et_check_code.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    et_check_code.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    new AlertDialog.Builder(getActivity()).setTitle("数量").setView(et_check_code).setPositiveButton("完成", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Empty input keeps the old count, but the list is refreshed either
                            // way, and in reInput mode MDAdapter recomputes the summary while
                            // drawing.
                            if (et_check_code.getText().toString().length() > 0) {
                                treeCovers.get(position).setNum(Integer.parseInt(et_check_code.getText().toString()));
                            }
                            mddataAdapter.notifyDataSetChanged();
                        }
                    }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).setCancelable(false).create().show();
                    return false;
                }
            });
        } else {

            // Read-only mode: the photo buttons get zero width instead of being hidden, and the
            // save row, add button, text fields and switches are all turned off.
            setWidth(view.findViewById(R.id.btn_gdfj), 0);
            setWidth(view.findViewById(R.id.btn_gffj), 0);
            setWidth(view.findViewById(R.id.btn_xjfj), 0);
            setWidth(view.findViewById(R.id.btn_djfj), 0);
            setWidth(view.findViewById(R.id.btn_tqzjfj), 0);
            setWidth(view.findViewById(R.id.btn_tqhdfj), 0);
            setWidth(view.findViewById(R.id.btn_fzslfj), 0);
            view.findViewById(R.id.ll_save).setVisibility(View.GONE);
            view.findViewById(R.id.btn_add).setVisibility(View.GONE);
            et_md.setEnabled(false);
            et_mj.setEnabled(false);
            et_dj.setEnabled(false);
            et_xj.setEnabled(false);
            et_gd.setEnabled(false);
            et_gf.setEnabled(false);


            et_tqzj.setEnabled(false);
            et_tqhd.setEnabled(false);
            et_djfzsl.setEnabled(false);
            et_fzsl.setEnabled(false);
            st_jg.setEnabled(false);
            st_gp.setEnabled(false);
            st_gxwzbpg.setEnabled(false);
            st_szjz.setEnabled(false);
            st_bch.setEnabled(false);
        }
        // Grids start hidden in every mode; initView shows the ones whose parameter the tree type
        // lists.
        gv_mdfj.setVisibility(View.GONE);
        gv_mjfj.setVisibility(View.GONE);
        gv_gdfj.setVisibility(View.GONE);
        gv_gffj.setVisibility(View.GONE);
        gv_xjfj.setVisibility(View.GONE);
        gv_djfj.setVisibility(View.GONE);
        gv_tqhdfj.setVisibility(View.GONE);
        gv_tqzjfj.setVisibility(View.GONE);
        gv_fzslfj.setVisibility(View.GONE);
        if (death) {
            view.findViewById(R.id.ll_death).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collapses or resizes a view by its layout width; the view must sit in a RelativeLayout, or
     * the cast of its layout params throws ClassCastException.
     */
    private void setWidth(View view, int width) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Each of the nine photo groups gets the same wiring: its list is cleared, an ImageAdapter is
     * built on it, a tap opens ImageActivity with the path in the IMG extra, and a long press asks
     * before removing that entry.
     */
    private void initGridView() {
        djPhotos.clear();
        djadapter = new ImageAdapter(getActivity(), djPhotos);
        gv_djfj.setAdapter(djadapter);
        gv_djfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", djPhotos.get(position));
                startActivity(intent);
            }
        });
        // The delete prompt removes by the position captured at long-press time, and the refresh
        // shifts later photos down so grid positions match the list again.
        gv_djfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        djPhotos.remove(position);
                        djadapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                // Returning true consumes the long press, so the tap handler does not also open
                // the image.
                return true;
            }
        });

        // Same view and delete wiring, for the xj group.
        xjPhotos.clear();
        xjadapter = new ImageAdapter(getActivity(), xjPhotos);
        gv_xjfj.setAdapter(xjadapter);
        gv_xjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", xjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_xjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

        // Same view and delete wiring, for the gd group.
        gdPhotos.clear();
        gdadapter = new ImageAdapter(getActivity(), gdPhotos);
        gv_gdfj.setAdapter(gdadapter);
        gv_gdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", gdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_gdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

        gfPhotos.clear();
        gfadapter = new ImageAdapter(getActivity(), gfPhotos);
        gv_gffj.setAdapter(gfadapter);
        gv_gffj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", gfPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_gffj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

        // Same view and delete wiring, for the tqzj group.
        tqzjPhotos.clear();
        tqzjadapter = new ImageAdapter(getActivity(), tqzjPhotos);
        gv_tqzjfj.setAdapter(tqzjadapter);
        gv_tqzjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", tqzjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_tqzjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

        tqhdPhotos.clear();
        tqhdadapter = new ImageAdapter(getActivity(), tqhdPhotos);
        gv_tqhdfj.setAdapter(tqhdadapter);
        gv_tqhdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", tqhdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_tqhdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

        fzslPhotos.clear();
        fzsladapter = new ImageAdapter(getActivity(), fzslPhotos);
        gv_fzslfj.setAdapter(fzsladapter);
        gv_fzslfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", fzslPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_fzslfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
        // Same view and delete wiring for the mj group, then for the md group after it.
        mjPhotos.clear();
        mjadapter = new ImageAdapter(getActivity(), mjPhotos);
        gv_mjfj.setAdapter(mjadapter);
        gv_mjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", mjPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_mjfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

        mdPhotos.clear();
        mdadapter = new ImageAdapter(getActivity(), mdPhotos);
        gv_mdfj.setAdapter(mdadapter);
        gv_mdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", mdPhotos.get(position));
                startActivity(intent);
            }
        });
        gv_mdfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

    }


    /**
     * Fills every widget from the loaded record: it shows the basic rows, resolves the area unit,
     * reveals the parameter rows the tree type names, sets the values and switches, and rebuilds
     * all nine photo lists.
     */
    private void initView(View view, TreeRequest request) {
        view.findViewById(R.id.rl_land).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_region).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_smallclass).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_thinclass).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_treetype).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_bd).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_location).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_jg).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_gp).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_gxwzbpg).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_szjz).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_bch).setVisibility(View.VISIBLE);
        try {
            // Same lookup as findReplant, keyed on the record's land codes and the last BD
            // segment; any exception leaves mThinClass as it was.
            mThinClass = DbHelper.getDb().selector(WpUnit4App.class)
                    .where("LandNo", "=", request.getLand())
                    .and("RegionNo", "=", request.getRegion())
                    .and("SmallClass", "=", request.getSmallClass())
                    .and("ThinClass", "=", request.getThinClass())
                    .and("UnitProjectNo", "=", request.getBD().split("-")[request.getBD().split("-").length - 1]).findFirst();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // When no unit is found the area labels keep their previous text, and on upload the record
        // keeps its own land fields, since the override there needs mThinClass.
        if (mThinClass != null) {
            et_land.setText(mThinClass.getLand());
            et_region.setText(mThinClass.getRegion());
            et_smallclass.setText(mThinClass.getSmallClassName());
            et_thinclass.setText(mThinClass.getThinClassName());
            et_bd.setText(mThinClass.getUnitProject());
        }

        et_treetype.setText(request.getTreeTypeObj().getTreeTypeName());
        // getTreeTypeObj must be non-null here, and its parameter list is split on commas with no
        // trimming, so a label with spaces around it matches none of the checks.
        mTreeType = request.getTreeTypeObj();

        // Each recognised label shows its input row and its photo grid; unknown labels are
        // ignored, and a label listed twice just sets the same visibility again.
        for (String param : mTreeType.getTreeParam().split(",")) {
            if (param.equals("密度")) {
                view.findViewById(R.id.ll_md).setVisibility(View.VISIBLE);
                gv_mdfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("面积")) {
                view.findViewById(R.id.ll_mj).setVisibility(View.VISIBLE);
                gv_mjfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("高度")) {
                view.findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                gv_gdfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("冠幅")) {
                view.findViewById(R.id.ll_gf).setVisibility(View.VISIBLE);
                gv_gffj.setVisibility(View.VISIBLE);
            }
            if (param.equals("胸径")) {
                view.findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);
                gv_xjfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("地径")) {
                view.findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                gv_djfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("土球直径")) {
                view.findViewById(R.id.ll_tqzj).setVisibility(View.VISIBLE);
                gv_tqzjfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("土球厚度")) {
                view.findViewById(R.id.ll_tqhd).setVisibility(View.VISIBLE);
                gv_tqhdfj.setVisibility(View.VISIBLE);
            }
            if (param.equals("分枝数量")) {
                view.findViewById(R.id.ll_fzsl).setVisibility(View.VISIBLE);
                gv_fzslfj.setVisibility(View.VISIBLE);
            }
            // This parameter has an input row but no photo grid, matching checkExtInput, which
            // asks it for text only.
            if (param.equals("地径超过1cm分枝数量")) {
                view.findViewById(R.id.ll_djfzsl).setVisibility(View.VISIBLE);
            }
        }

        et_zzbm.setText(request.getZZBM());

        et_mj.setText("" + request.getMJ());
        // Area accepts digits and dots only; the filter below limits it to two decimals.
        et_mj.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        et_mj.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        et_mj.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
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
                // Recomputes the count from the shown average and the new area, e.g. "1.60" ×
                // "12.5" = 20.0 → 20; when either text does not parse, tv_zzl keeps its previous
                // value.
                if (tv_pjmd.getText().toString().length() > 0 && s.toString().length() > 0) {
                    try {
                        tv_zzl.setText("" + (int) (Double.parseDouble(tv_pjmd.getText().toString()) * Double.parseDouble(s.toString())));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Numbers are shown through string concatenation, so a stored 12 appears as "12.0" and a
        // count as "12".
        et_md.setText("" + request.getMD());
        et_dj.setText("" + request.getDJ());
        et_xj.setText("" + request.getXJ());
        et_gd.setText("" + request.getGD());
        et_gf.setText("" + request.getGF());
        et_tqhd.setText("" + request.getTQHD());
        et_tqzj.setText("" + request.getTQZJ());
        // A switch is on only when its flag equals 1; any other stored value shows as off.
        st_jg.setChecked(request.getJG() == 1);
        st_gp.setChecked(request.getGP() == 1);
        st_gxwzbpg.setChecked(request.getGXWZ() == 1);
        st_szjz.setChecked(request.getSZJZ() == 1);
        st_bch.setChecked(request.getBCH() == 1);
        et_fzsl.setText("" + request.getFZS());
        et_djfzsl.setText("" + request.getDBFZS());
        // Stored coordinates are shown with six decimals and kept in location, so an upload
        // without a new fix resends them.
        if (request.getLocation() != null) {
            location = request.getLocation();
            et_location.setText(String.format("%.6f,%.6f", location.getX(), location.getY()));
        } else {
            et_location.setText("未定位");
        }

        // A null or empty stored string leaves the group with no photos; otherwise each
        // comma-separated entry becomes one photo reference.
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
        mdPhotos.clear();
        if (request.getMDFJ() != null && request.getMDFJ().length() > 0) {
            for (String s : request.getMDFJ().split(",")) {
                mdPhotos.add(s);
            }
            mdadapter.notifyDataSetChanged();
        }
        mjPhotos.clear();
        if (request.getMJFJ() != null && request.getMJFJ().length() > 0) {
            for (String s : request.getMJFJ().split(",")) {
                mjPhotos.add(s);
            }
            mjadapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks the inputs the tree type requires: each listed parameter among the seven checked
     * needs non-empty text and at least one photo, except the branch-count-over-1cm one, which
     * needs text only. Density and area are not checked, and the first gap stops the scan with
     * false.
     */
    private boolean checkExtInput() {
        boolean result = true;
        for (String param : mTreeType.getTreeParam().split(",")) {
            if (param.equals("高度")) {
                if (et_gd.getText().toString().length() == 0 || gdPhotos.size() == 0) {
                    result = false;
                    break;
                }
            }
            if (param.equals("冠幅")) {
                if (et_gf.getText().toString().length() == 0 || gfPhotos.size() == 0) {
                    result = false;
                    break;
                }
            }
            if (param.equals("胸径")) {
                if (et_xj.getText().toString().length() == 0 || xjPhotos.size() == 0) {
                    result = false;
                    break;
                }
            }
            if (param.equals("地径")) {
                if (et_dj.getText().toString().length() == 0 || djPhotos.size() == 0) {
                    result = false;
                    break;
                }
            }
            if (param.equals("土球直径")) {
                if (et_tqzj.getText().toString().length() == 0 || tqzjPhotos.size() == 0) {
                    result = false;
                    break;
                }
            }
            if (param.equals("土球厚度")) {
                if (et_tqhd.getText().toString().length() == 0 || tqhdPhotos.size() == 0) {
                    result = false;
                    break;
                }
            }
            if (param.equals("分枝数量")) {
                if (et_fzsl.getText().toString().length() == 0 || fzslPhotos.size() == 0) {
                    result = false;
                    break;
                }
            }
            if (param.equals("地径超过1cm分枝数量")) {
                if (et_djfzsl.getText().toString().length() == 0) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    @Event(R.id.btn_add)
    private void onAdd(View view) {
        final EditText et_check_code = new EditText(getActivity());
        et_check_code.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        et_check_code.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        new AlertDialog.Builder(getActivity()).setTitle("数量").setView(et_check_code).setPositiveButton("完成", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (et_check_code.getText().toString().length() == 0) {
                    return;
                }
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

    @Event(R.id.btn_upload)
    private void uploadResult(View view) {
        // An area that does not parse (a lone dot or two dots) counts as incomplete.
        if (request == null || mTreeType == null || et_mj.getText().toString().matches("\\.|.*\\..*\\..*")) {
            Toast.makeText(getActivity(), "请填写完整资料!", Toast.LENGTH_SHORT).show();
            return;
        }
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传");
        dialog.show();
        // The record is flagged as transplanted before the check, so the flag is set even when the
        // check then fails.
        request.setIsTransplant(1);
        // Types with QR codes need a code in et_zzbm, types without need none; every type needs a
        // BD label and whatever checkExtInput requires.
        if (((mTreeType.getHaveQRCode() == 1 && et_zzbm.getText().toString().length() > 0) || mTreeType.getHaveQRCode() == 0) && et_bd.getText().toString().length() > 0 && checkExtInput()) {

            // A resolved or newly picked unit overrides the land codes, and BD is rebuilt as
            // LandNo-RegionNo-UnitProjectNo, e.g. "L-R-U", the form initView splits to find the
            // unit.
            if (mThinClass != null) {
                request.setLand(mThinClass.getLandNo());
                request.setRegion(mThinClass.getRegionNo());
                request.setSmallClass(mThinClass.getSmallClass());
                request.setThinClass(mThinClass.getThinClass());
                request.setBD(mThinClass.getLandNo()
                        + "-" + mThinClass.getRegionNo()
                        + "-" + mThinClass.getUnitProjectNo());
            }
            request.setTreeType(mTreeType.getID());
            request.setZZBM(et_zzbm.getText().toString());

            // Each number is parsed only when its field has text; an empty field leaves the value
            // loaded from the server in the record.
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
            if (et_fzsl.getText().toString().length() > 0) {
                request.setFZS(Integer.parseInt(et_fzsl.getText().toString()));
            }
            if (et_djfzsl.getText().toString().length() > 0) {
                request.setDBFZS(Integer.parseInt(et_djfzsl.getText().toString()));
            }
            // The adapter's list itself is stored in the record, so counts edited in the dialog
            // travel with the upload.
            request.setTreeCovers(treeCovers);

            request.setJG(st_jg.isChecked() ? 1 : 0);
            request.setGP(st_gp.isChecked() ? 1 : 0);
            request.setGXWZ(st_gxwzbpg.isChecked() ? 1 : 0);
            request.setSZJZ(st_szjz.isChecked() ? 1 : 0);
            request.setBCH(st_bch.isChecked() ? 1 : 0);
            // Each photo group is joined into one comma-separated string; the thread below splits
            // these strings again and swaps the local paths.
            request.setDJFJ(DataTransfer.Joiner(djPhotos, ","));
            request.setXJFJ(DataTransfer.Joiner(xjPhotos, ","));
            request.setGDFJ(DataTransfer.Joiner(gdPhotos, ","));
            request.setGFFJ(DataTransfer.Joiner(gfPhotos, ","));
            request.setMDFJ(DataTransfer.Joiner(mdPhotos, ","));
            request.setMJFJ(DataTransfer.Joiner(mjPhotos, ","));
            request.setTQHDFJ(DataTransfer.Joiner(tqhdPhotos, ","));
            request.setTQZJFJ(DataTransfer.Joiner(tqzjPhotos, ","));
            request.setFZSFJ(DataTransfer.Joiner(fzslPhotos, ","));
            // Stamps the uploading user from the app settings and the current time in the
            // formatter's pattern.
            request.setInputer(AppSetting.getAppSetting(getActivity()).USERID.get(true));
            request.setYSSJ(formatter.format(new Date()));
            request.setZZSJ(formatter.format(new Date()));
            // The location carries the code from the field, so a location fix is tied to the tree
            // being uploaded.
            if (location != null) {
                location.setSXM(et_zzbm.getText().toString());
            }
            request.setLocation(location);
            request.setLocationTime(formatter.format(new Date()));

            // Uploads run off the UI thread because the loop below sleeps while it waits for
            // callbacks.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean fileSendSuccess = true;
                        String fj = "";
                        // Groups run one after another: clear fileMap, upload the group's files,
                        // wait until every file has an entry, then replace each successful local
                        // path with its reference.
                        fileMap.clear();
                        fj = request.getDJFJ();
                        // An empty joined string skips the group. Example: "a.jpg,upload/b.jpg"
                        // maps "upload/b.jpg" to itself at once; "a.jpg" maps to the server's
                        // reply later; once both are present the loop ends and "a.jpg" is replaced
                        // in fj.
                        if (fj.length() > 0) {
                            String[] files = request.getDJFJ().split(",");
                            int fileCount = files.length;
                            uploadFile(files);
                            // Polls once a second; the loop ends once every file of the group has
                            // an entry, whether a reference or the empty failure mark.
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1000);
                            }
                            for (String file : files) {
                                // An empty entry marks the whole upload failed but keeps its local
                                // path in fj; the remaining groups are still processed before the
                                // decision is made.
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    // String.replace swaps every occurrence of the local path in
                                    // the joined string for the server reference.
                                    fj = fj.replace(file, fileMap.get(file));
                                }
                            }
                            request.setDJFJ(fj);
                        }
                        // Same steps for the gd group; fileMap is cleared first so that the
                        // previous group's entries do not count toward this one.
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
                        // Same steps for the xj, gf, md, mj, fzs, tqzj and tqhd groups, in that
                        // order.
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
                        // The record is posted only if every attachment in every group uploaded.
                        // The loading dialog is dismissed either way, with a message on a failure.
                        if (fileSendSuccess) {
                            uploadResult(request);
                        }
                        // The flag is copied into a final local so the UI runnable can read it.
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
        } else {
            Toast.makeText(getActivity(), "请填写完整资料!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives each path an entry in fileMap: paths starting with "upload" or "https" count as
     * already stored and map to themselves, an existing local file is uploaded and maps to the
     * reply or to "" on error, and a missing file maps to "" at once.
     */
    private void uploadFile(String[] files) {
        for (final String filePath : files) {
            if (!filePath.startsWith("upload") && !filePath.startsWith("https")) {
                File img = new File(filePath);
                if (img.exists()) {
                    // The upload is asynchronous; its result arrives in these callbacks, which the
                    // polling loop in the upload thread waits for.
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
            } else {
                fileMap.put(filePath, filePath);
            }
        }
    }

    /**
     * Posts the finished record as JSON; a response code of 1 shows a success alert whose button
     * closes the host activity, and any other code shows a failure alert and leaves the screen
     * open.
     */
    private void uploadResult(TreeRequest request) {
        XUtil.PostJson("http://203.0.113.10/tree/treetransplant", JSON.toJSONString(request), new SmartCallBack<TreeResponse>() {
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    new AlertDialog.Builder(getActivity()).setTitle("上传成功!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    }).show();
                } else {
                    new AlertDialog.Builder(getActivity()).setTitle("上传失败!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
            }
        });
    }


    @Event(R.id.btnchangearea)
    private void changeBD(View view) {
        Intent intent = new Intent(getContext(), TreeClsssActivity.class);
        intent.putExtra("GETVALUE_NO_TREETYPE", true);
        getActivity().startActivityForResult(intent, 9002);
    }

    @Event(value = R.id.btn_location)
    private void onLocation(View view) {
        if (!onlyShow) {
            startActivityForResult(new Intent(getActivity(), RTKInfoActivity.class), 9001);
        }
    }

    @Event(value = {R.id.btn_djfj, R.id.btn_xjfj, R.id.btn_gffj, R.id.btn_gdfj, R.id.btn_tqzjfj, R.id.btn_tqhdfj, R.id.btn_mdfj, R.id.btn_mjfj, R.id.btn_fzslfj})
    private void onTQPhoto(View view) {
        if (et_zzbm.length() > 0) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断是否插入sd卡
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                File dir = new File(Environment.getExternalStorageDirectory(), "photo");
                // The file goes to photo/<code>_<yyyyMMddHHmmss>.jpg under external storage, so
                // two captures of one code within the same second share a name.
                capturePath = dir.getAbsolutePath() + "/" + et_zzbm.getText() + "_" + formatter.format(curDate) + ".jpg";
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The button id is kept so onSuccess can file the photo in the matching group.
                photoBtnValue = view.getId();
                cameraProxy.getPhoto2Camera(capturePath);
            } else {
                Toast.makeText(getActivity(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), "请先扫描二维码", Toast.LENGTH_LONG).show();
        }
    }

    @Event(R.id.btn_death)
    private void death(View view) {
        String[] items = new String[]{"种植时期不适宜", "苗龄过大或过小", "挖掘苗质量差", "起苗前苗木失水", "种植地土质不好", "苗木栽植不及时", "栽植深度不适宜", "填土不实", "浇水不及时", "苗木带病虫害", "养护管理不当", "原因不详"};
        final boolean[] isChecked = new boolean[items.length];
        new AlertDialog.Builder(getActivity()).setTitle("状态").setMultiChoiceItems(items, isChecked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked_) {
                isChecked[which] = isChecked_;
            }
        }).setPositiveButton("死亡", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String season = "";
                // Chosen causes are concatenated in list order, each followed by a comma, so
                // picking items 0 and 2 gives items[0] + "," + items[2] + ","; with none picked
                // the string is empty.
                for (int i = 0; i < isChecked.length; i++) {
                    if (isChecked[i]) {
                        season = season + items[i];
                        season = season + ",";
                    }
                }
                // The status record carries the user id, input type 1, status 0, the code in zzbm
                // and the cause text; a code of 1 in the reply closes the host activity after the
                // alert.
                DeathModel deathModel = new DeathModel();
                deathModel.setInputer(AppSetting.getAppSetting(getActivity()).USERID.get());
                deathModel.setInputType(1);
                deathModel.setStatus(0);
                deathModel.setSxm(zzbm);
                deathModel.setSeason(season);

                XUtil.PostJson("http://203.0.113.10/tree/treestatus", JSON.toJSONString(deathModel), new SmartCallBack<JsonResponse>() {
                    @Override
                    public void onSuccess(JsonResponse result) {
                        super.onSuccess(result);
                        if (result.getCode() == 1) {
                            new AlertDialog.Builder(getActivity()).setTitle("提交成功!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getActivity().finish();
                                }
                            }).show();
                        } else {
                            new AlertDialog.Builder(getActivity()).setTitle("提交失败!" + result.getMsg()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                    }
                });
            }
        }).setNegativeButton("取消", null).show();
    }

    @Event(R.id.btn_over)
    private void over(View view) {
        new AlertDialog.Builder(getActivity()).setTitle("确定将该苗木标记成活吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DeathModel deathModel = new DeathModel();
                deathModel.setInputer(AppSetting.getAppSetting(getActivity()).USERID.get());
                deathModel.setInputType(1);
                deathModel.setStatus(2);
                deathModel.setSxm(zzbm);
                deathModel.setSeason("");

                XUtil.PostJson("http://203.0.113.10/tree/treestatus", JSON.toJSONString(deathModel), new SmartCallBack<JsonResponse>() {
                    @Override
                    public void onSuccess(JsonResponse result) {
                        super.onSuccess(result);
                        if (result.getCode() == 1) {
                            new AlertDialog.Builder(getActivity()).setTitle("提交成功!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getActivity().finish();
                                }
                            }).show();
                        } else {
                            new AlertDialog.Builder(getActivity()).setTitle("提交失败!" + result.getMsg()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                    }
                });
            }
        }).setNegativeButton("取消", null).show();

    }

    @Event(R.id.btn_wait)
    private void wait(View view) {
        new AlertDialog.Builder(getActivity()).setTitle("确定将该苗木标记待定吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DeathModel deathModel = new DeathModel();
                deathModel.setInputer(AppSetting.getAppSetting(getActivity()).USERID.get());
                deathModel.setInputType(1);
                deathModel.setStatus(3);
                deathModel.setSxm(zzbm);
                deathModel.setSeason("");

                XUtil.PostJson("http://203.0.113.10/tree/treestatus", JSON.toJSONString(deathModel), new SmartCallBack<JsonResponse>() {
                    @Override
                    public void onSuccess(JsonResponse result) {
                        super.onSuccess(result);
                        if (result.getCode() == 1) {
                            new AlertDialog.Builder(getActivity()).setTitle("提交成功!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getActivity().finish();
                                }
                            }).show();
                        } else {
                            new AlertDialog.Builder(getActivity()).setTitle("提交失败!" + result.getMsg()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                    }
                });
            }
        }).setNegativeButton("取消", null).show();

    }


    @Event(R.id.btn_replant)
    private void replant(View v) {
        Intent intent = new Intent(getActivity(), TreeInfoRePlantActivity.class);
        intent.putExtra("replant", "replant");
        intent.putExtra("thinclass", thinclass);
        intent.putExtra("sxm", sxm);
        intent.putExtra("treetype", treetype);
        startActivity(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 0) {
            // camera and picture request codes go to the camera proxy
            if (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 ||
                    requestCode == 1004 || requestCode == 1005 || requestCode == 400) {
                // Camera and gallery codes go to the proxy, which reports back through onSuccess
                // or onFail.
                cameraProxy.onResult(requestCode, resultCode, data);
            } else if (requestCode == 9001) {
                // Unlike initView, the new coordinates are shown without rounding, as plain x,y
                // concatenation.
                location = (TreeLocation) data.getSerializableExtra("LOCATION");
                et_location.setText(location.getX() + "," + location.getY());
            } else if (requestCode == 9002) {
                // The picked unit replaces mThinClass, so the next upload writes its land numbers
                // and rebuilds BD from it.
                WpUnit4App wpUnit4App = (WpUnit4App) data.getSerializableExtra("ThinClass");
                et_land.setText(wpUnit4App.getLand());
                et_region.setText(wpUnit4App.getRegion());
                et_smallclass.setText(wpUnit4App.getSmallClass());
                et_thinclass.setText(wpUnit4App.getThinClass());
                mThinClass = wpUnit4App;
            } else {
                // Any other code is treated as a barcode scan; only QR_CODE results are used,
                // converted through StringUtil.getUTF8, and they load a record only while the view
                // exists.
                IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (intentResult != null) {
                    if (intentResult.getFormatName().equals("QR_CODE")) {
                        String result = intentResult.getContents();
                        result = StringUtil.getUTF8(result);
                        zzbm = result;
                        if (getView() != null) {
                            et_zzbm.setText(zzbm);
                            findSupperResult(zzbm);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(String filePath) {
        final File file = new File(capturePath);
        if (file.exists()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Source and target are the same file, so the compressed image overwrites
                        // the capture.
                        NativeUtil.compressBitmap(capturePath, capturePath);
                        // An id matching none of the cases files the photo nowhere, but
                        // capturePath is still cleared.
                        switch (photoBtnValue) {
                            case R.id.btn_djfj:
                                djPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        djadapter.notifyDataSetChanged();
                                    }
                                });

                                break;
                            case R.id.btn_xjfj:
                                xjPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        xjadapter.notifyDataSetChanged();
                                    }
                                });

                                break;
                            case R.id.btn_gdfj:
                                gdPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        gdadapter.notifyDataSetChanged();
                                    }
                                });

                                break;
                            case R.id.btn_gffj:
                                gfPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        gfadapter.notifyDataSetChanged();
                                    }
                                });

                                break;
                            case R.id.btn_mdfj:
                                mdPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mdadapter.notifyDataSetChanged();
                                    }
                                });

                                break;
                            case R.id.btn_mjfj:
                                mjPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mjadapter.notifyDataSetChanged();
                                    }
                                });

                                break;
                            case R.id.btn_tqhdfj:
                                tqhdPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tqhdadapter.notifyDataSetChanged();
                                    }
                                });

                                break;
                            case R.id.btn_tqzjfj:
                                tqzjPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tqzjadapter.notifyDataSetChanged();
                                    }
                                });

                                break;
                            case R.id.btn_fzslfj:
                                fzslPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        fzsladapter.notifyDataSetChanged();
                                    }
                                });

                                break;
                        }
                        // Clearing the path ends this capture; a later onTQPhoto sets a new one.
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
    public void findTree(TreeRequest tree) {

    }


    /**
     * Draws the cover list: each row shows its 1-based index, the count and a per-row density; in
     * reInput mode every row bind also recomputes the average density and count.
     */
    class MDAdapter extends BaseAdapter {
        private List<TreeCover> mConvers;
        private LayoutInflater lif;

        public MDAdapter(List<TreeCover> datas, LayoutInflater lif) {
            this.lif = lif;
            mConvers = datas;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Reports that not every row is enabled while the inherited isEnabled is kept, which
            // also affects how ListView draws dividers.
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
            // Ids are just positions, so they shift when a cover is added or removed.
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TreeCover treeCover = mConvers.get(i);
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
            vi.tv_xh.setText(((i + 1) + ""));
            vi.tv_sl.setText(treeCover.getNum() + "");
            // Each row's density is its count over 25.0, e.g. 50 → "2.00" and 30 → "1.20".
            vi.tv_md.setText(String.format("%.2f", treeCover.getNum() / 25.0));
            // The summary is recomputed while rows draw, so edits made in the add or long-press
            // dialogs update the average and the count as soon as the list refreshes; with an
            // empty list no row is drawn and the summary keeps its old text.
            if (reInput) {
                int sum = 0;
                for (TreeCover tc : treeCovers) {
                    sum += tc.getNum();
                }
                tv_pjmd.setText(String.format("%.2f", (sum / 25.0) / treeCovers.size()));
                if (et_mj.getText().toString().length() > 0) {
                    try {
                        // The count multiplies the rounded average text by the area text, e.g.
                        // "1.60" × "12.5" → 20; unparsable text leaves tv_zzl unchanged.
                        tv_zzl.setText("" + (int) (Double.parseDouble(tv_pjmd.getText().toString()) * Double.parseDouble(et_mj.getText().toString())));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            return view;
        }

        /**
         * Holder kept in each row's tag so the three TextViews are found once per inflated row.
         */
        class ViewItem {
            private TextView tv_xh;
            private TextView tv_md;
            private TextView tv_sl;
        }
    }
}
