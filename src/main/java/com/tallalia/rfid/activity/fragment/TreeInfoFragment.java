/*
 * Shows one nursery tree record and, for permitted users, lets them edit and resubmit it. A record
 * comes from the tree service by its code (getData, a QR scan, or the zzbm passed to newInstance),
 * from a serialized TreeRequest in the launching intent (findTree), or, for a transplanted tree,
 * from the transplant endpoint. It lands in the shared request field, and initView fills the form.
 * initView shows only the measurement rows that the tree type's comma-separated parameter list
 * names. Photos taken for each measurement go into per-measurement path lists; on save the local
 * files are uploaded first and their paths are swapped for the returned ones before the record is
 * posted as JSON. The same screen also posts death, alive and pending status changes and opens the
 * replant screen; appandChild must run first because it builds the adapters and hides every
 * optional row that a later load turns back on.
 */
package com.tallalia.rfid.activity.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.ImageActivity;
import com.tallalia.rfid.activity.RTKInfoActivity;
import com.tallalia.rfid.activity.TreeClsssActivity;
import com.tallalia.rfid.activity.TreeInfoRePlantActivity;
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

@ContentView(R.layout.fragment_tree_master)
public class TreeInfoFragment extends BaseFragment implements TreeInterface, CameraCore.CameraResult {
    /**
     * xUtils fills each ViewInject field with the view of that id from the layout named by
     * ContentView, so none of these can be used before the fragment's view exists.
     */
    @ViewInject(R.id.et_treetype)
    EditText et_treetype;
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
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;
    @ViewInject(R.id.et_wzbh)
    EditText et_wzbh;
    @ViewInject(R.id.et_yssj)
    EditText et_yssj;
    @ViewInject(R.id.et_zzsj)
    EditText et_zzsj;
    @ViewInject(R.id.et_gd)
    EditText et_gd;
    @ViewInject(R.id.et_gf)
    EditText et_gf;
    @ViewInject(R.id.et_dj)
    EditText et_dj;
    @ViewInject(R.id.et_xj)
    EditText et_xj;
    @ViewInject(R.id.et_md)
    EditText et_md;
    @ViewInject(R.id.et_mj)
    EditText et_mj;
    @ViewInject(R.id.et_tqhd)
    EditText et_tqhd;
    @ViewInject(R.id.et_tqzj)
    EditText et_tqzj;
    /**
     * Shows either the tree's coordinates as "x,y" or a fixed placeholder when the record has no
     * location; a result for request 9001 overwrites it with the newly picked location.
     */
    @ViewInject(R.id.et_location)
    TextView et_location;
    @ViewInject(R.id.et_fzsl)
    EditText et_fzsl;
    @ViewInject(R.id.et_djfzsl)
    EditText et_djfzsl;
    /**
     * Each switch mirrors an int flag on the record: a stored 1 checks it, and on save a checked
     * switch writes 1 and an unchecked one 0.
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
     * Each grid shows the photo paths of one measurement through an ImageAdapter that initGridView
     * binds to the matching list below; a tap opens the image and a long press offers to remove
     * it.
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
     * Lists the ground-cover sample rows in treeCovers through MDAdapter; tv_pjmd holds their
     * average density as text with two decimals and tv_zzl the whole-number total, derived from
     * that average and the area in et_mj.
     */
    @ViewInject(R.id.lv_md)
    ExListView lv_md;
    @ViewInject(R.id.tv_pjmd)
    TextView tv_pjmd;
    @ViewInject(R.id.tv_zzl)
    TextView tv_zzl;

    /**
     * Shown only when the launching intent marks a replant with value "3" and a status of "0"; its
     * button opens the replant screen.
     */
    @ViewInject(R.id.ll_replant)
    LinearLayout llReplant;
    @ViewInject(R.id.btn_replant)
    Button btnReplant;
    /**
     * Tree type of the loaded record, assigned in initView; checkExtInput, the save path and the
     * post-load branches read it, so it is null until a record has been shown.
     */
    TreeType mTreeType;
    /**
     * Plot unit whose land, region, small class, thin class and unit-project numbers go into the
     * record on save; set by the local lookup in initView or by a section picked through request
     * 9002.
     */
    WpUnit4App mThinClass;
    /**
     * Each photo list holds the paths for one measurement: local file paths right after capture,
     * and the stored paths from the record after a load; on save each list is joined with "," into
     * its attachment field.
     */
    private ImageAdapter djadapter;
    private List<String> djPhotos = new ArrayList<>();

    private ImageAdapter xjadapter;
    private List<String> xjPhotos = new ArrayList<>();

    private ImageAdapter gdadapter;
    private List<String> gdPhotos = new ArrayList<>();

    private ImageAdapter gfadapter;
    private List<String> gfPhotos = new ArrayList<>();
    /**
     * Location sent with the record; taken from the loaded record or from the RTK screen result,
     * and left null when neither supplied one.
     */
    TreeLocation location = null;

    private ImageAdapter mdadapter;
    private List<String> mdPhotos = new ArrayList<>();
    private ImageAdapter mjadapter;
    private List<String> mjPhotos = new ArrayList<>();
    private ImageAdapter tqzjadapter;
    private List<String> tqzjPhotos = new ArrayList<>();
    private ImageAdapter tqhdadapter;
    private List<String> tqhdPhotos = new ArrayList<>();
    private ImageAdapter fzsladapter;
    private List<String> fzslPhotos = new ArrayList<>();
    /**
     * reInput switches on editing (also forced on by a "reback" extra of "1"), onlyShow stops the
     * location picker and the unknown-code alert, and death shows the status panel for marking the
     * tree dead, alive or pending.
     */
    private boolean reInput = false, onlyShow = false,death = false;
    /**
     * zzbm is the tree code being shown and the code sent in status changes; sstatus and sxm come
     * from the replant intent extras, and sxm is also the code looked up by findReplant.
     */
    private String zzbm = "", sstatus,sxm;
    private int treetype;
    /**
     * The flags and code are put straight on the new instance before it is attached, so
     * appandChild already sees them when it decides what to load and which rows to enable.
     */
    public static TreeInfoFragment newInstance(boolean reInput, boolean onlyShow, String zzbm) {
        TreeInfoFragment fragment = new TreeInfoFragment();
        fragment.reInput = reInput;
        fragment.onlyShow = onlyShow;
        fragment.zzbm = zzbm;
        return fragment;
    }

    /**
     * Same as the three-argument factory, with death also set so hindAllExt reveals the status
     * panel and each load checks that the account's sections include the tree's BD.
     */
    public static TreeInfoFragment newInstance(boolean reInput, boolean onlyShow, boolean death, String zzbm) {
        TreeInfoFragment fragment = new TreeInfoFragment();
        fragment.reInput = reInput;
        fragment.onlyShow = onlyShow;
        fragment.zzbm = zzbm;
        fragment.death = death;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the screen up in a fixed order: read the replant extras, bind the photo grids, hide the
     * optional rows and lock or unlock editing, then schedule the record load. The camera proxy
     * and the cover adapter are created last, yet the loads are posted to a Handler, so they run
     * after this method returns and find mddataAdapter already in place.
     */
    @Override
    public void appandChild(View view) {
        // For a replant launch the tree code and type come from the intent; findReplant fetches
        // that record so the replant button can pass on its plot unit.
        if (getActivity().getIntent().hasExtra("replant")){
             sxm = getActivity().getIntent().getStringExtra("sxm");
             treetype = getActivity().getIntent().getIntExtra("treetype",-1);
            findReplant(sxm);
            if (getActivity().getIntent().hasExtra("sstatus")){
                sstatus = getActivity().getIntent().getStringExtra("sstatus");
            }
              // The replant panel needs both conditions: a replant extra equal to "3" and a status
              // extra equal to "0". Any other combination, including a missing status, hides it.
              if (getActivity().getIntent().getStringExtra("replant").equals("3")&&"0".equals(sstatus)) {
                llReplant.setVisibility(View.VISIBLE);
            } else {
                llReplant.setVisibility(View.GONE);
            }
        }


        initGridView();
        // Must run before any record loads, because initView only turns rows back on and never
        // hides the ones this call switched off.
        hindAllExt(view);
        // A "reback" of "1" always shows the save bar, even though hindAllExt has just hidden it
        // for users whose role id is not 1.
        if (getActivity().getIntent().hasExtra("reback") && getActivity().getIntent().getStringExtra("reback").equals("1")) {
            view.findViewById(R.id.ll_save).setVisibility(View.VISIBLE);
        }

        // A non-empty code passed to newInstance takes priority over a TreeRequest in the intent;
        // the lookup is delayed by 500 ms and writes the code into et_zzbm before querying the
        // server.
        if (zzbm.length() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    et_zzbm.setText(zzbm);
                    findSupperResult(zzbm);
                }
            }, 500);

        } else if (getActivity().getIntent().getSerializableExtra("tree") != null) {
            // a row without label (ground cover) is shown as the list passed it
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    findTree((TreeRequest) getActivity().getIntent().getSerializableExtra("tree"));
                }
            });
        }
        // The proxy takes photos for onTQPhoto and reports back through onSuccess and onFail,
        // since this fragment implements CameraCore.CameraResult.
        cameraProxy = new CameraProxy(this, getActivity());
        mddataAdapter = new MDAdapter(treeCovers, getLayoutInflater());
        lv_md.setAdapter(mddataAdapter);
    }
    /**
     * request is the record the form edits and the save posts; every load path replaces it,
     * including findReplant. thinclass is the plot unit found for the replant record and is handed
     * to the replant screen.
     */
    TreeRequest request;
    WpUnit4App thinclass;
    /**
     * Fetches the record for the replant code, keeps it as request and looks up its plot unit in
     * the local database, so thinclass stays null until the response arrives and the lookup
     * matches. A database error is only printed, which also leaves thinclass null.
     */
    private void findReplant(String sxm) {
        XUtil.Get("http://203.0.113.1/tree/tree/" + sxm, null, new SmartCallBack<TreeRequest>() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)

            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                if (result != null) {
                    request = result;
                    try {
                        // The unit-project number is the part of BD after its last "-": for a BD
                        // of "L1-R2-U3" the split gives three parts and "U3" is matched against
                        // UnitProjectNo.
                        thinclass = DbHelper.getDb().selector(WpUnit4App.class)
                                .where("LandNo", "=",request.getLand())
                                .and("RegionNo", "=", request.getRegion())
                                .and("SmallClass", "=",request.getSmallClass())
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
     * Entry point for callers that already hold a code: stores it, shows it and starts the server
     * lookup.
     */
    public void getData(String zzbm) {
        this.zzbm = zzbm;
        et_zzbm.setText(zzbm);
        findSupperResult(zzbm);
    }

    /**
     * Reloads the current code, for example after an edit elsewhere; with a null code nothing is
     * requested.
     */
    public void findSupperResult() {
        if (zzbm != null)
            findSupperResult(zzbm);
    }

    /**
     * Fetches a record by code and fills the form. A record flagged as transplanted is fetched
     * again from the transplant endpoint, and only that second response is shown. A null result
     * raises an alert, unless onlyShow is set. The host activity must implement
     * NurseryActionInterface and extend AppCompatBaseActivity, because both casts below depend on
     * it.
     */
    private void findSupperResult(final String zzbm) {
        XUtil.Get("http://203.0.113.1/tree/tree/" + zzbm, null, new SmartCallBack<TreeRequest>() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)

            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                if (result != null) {
                    // With an IsTransplant of 1 this response is dropped: request is not updated,
                    // and findSupperResultBefore does all the filling.
                    if (result.getIsTransplant() == 1) {
                        findSupperResultBefore(zzbm);
                    } else {
                        request = result;
                        // A tree type with HaveQRCode 0 is recorded by ground-cover samples: the
                        // cover rows and area are loaded, averages computed, and the code and
                        // extra-info rows hidden since such records are not identified by a
                        // scanned code.
                        if (result.getTreeTypeObj().getHaveQRCode() == 0) {
                            treeCovers.clear();
                            treeCovers.addAll(result.getTreeCovers());
                            mddataAdapter.notifyDataSetChanged();
                            et_mj.setText("" + result.getMJ());
                            int sum = 0;
                            for (TreeCover tc : request.getTreeCovers()) {
                                sum += tc.getNum();
                            }
                            // Average density is the sum of all sample counts divided by 25.0 and
                            // then by the number of samples: counts 50 and 100 give 150 / 25.0 =
                            // 6.0, then 6.0 / 2 = 3.00. With no samples this is 0.0 / 0, which
                            // prints as NaN.
                            tv_pjmd.setText(String.format("%.2f", (sum / 25.0) / request.getTreeCovers().size()));
                            // The total is the area times that average, cut to an int: an area of
                            // 10.5 with an average of 3.0 gives 31.5, shown as 31.
                            tv_zzl.setText("" + (int) (result.getMJ() * ((sum / 25.0) / request.getTreeCovers().size())));
                            getView().findViewById(R.id.rl_zzbm).setVisibility(View.GONE);
                            getView().findViewById(R.id.ll_exinfo).setVisibility(View.GONE);
                        }
                        ((NurseryActionInterface) getActivity()).getTreeFlowsFragment().updateRequest(request);
                        // initView sets mTreeType, so the HaveQRCode check just below must come
                        // after it. For QR-coded types the master info is requested with the
                        // land-region-smallclass-thinclass key and the BD; otherwise it gets empty
                        // strings.
                        initView(getView(), result);
                        if (mTreeType.getHaveQRCode() == 0) {
                            ((NurseryActionInterface) getActivity()).findMasterInfo("", "");
                        } else {
                            ((NurseryActionInterface) getActivity()).findMasterInfo(result.getLand() + "-" + result.getRegion() + "-" + result.getSmallClass() + "-" + result.getThinClass(), result.getBD());
                        }
                        // In death mode the status panel is hidden and an alert shown when the
                        // account's default sections do not contain the tree's BD, so status
                        // changes are only offered for trees in the user's own sections.
                        if (death && !AppSetting.getAppSetting(getActivity()).DEFAULTSECTIONS.get().contains(result.getBD())) {
                            getView().findViewById(R.id.ll_death).setVisibility(View.GONE);
                            new AlertDialog.Builder(getActivity()).setTitle("账户与苗木标段不一致，无法进行操作!").setPositiveButton(
                                    "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface d, int which) {
                                            d.dismiss();
                                        }
                                    }).show();
                        }
                    }

                } else {
                    if (!onlyShow)
                        new AlertDialog.Builder(getActivity()).setTitle("无此顺序码!").setPositiveButton(
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        d.dismiss();
                                    }
                                }).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                // Dismisses the host's loading dialog whether the request succeeded or failed.
                super.onFinished();
                ((AppCompatBaseActivity) getActivity()).dialog.dismiss();
            }
        });
    }

    /**
     * Loads a transplanted tree from the transplant endpoint and fills the form exactly as the
     * non-transplant branch of findSupperResult does, including the ground-cover averages and the
     * section check in death mode.
     */
    private void findSupperResultBefore(final String zzbm) {
        XUtil.Get("http://203.0.113.1/tree/treetransplant/" + zzbm, null, new SmartCallBack<TreeRequest>() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)

            public void onSuccess(final TreeRequest result) {
                super.onSuccess(result);
                if (result != null) {
                    request = result;
                    if (result.getTreeTypeObj().getHaveQRCode() == 0) {
                        treeCovers.clear();
                        treeCovers.addAll(result.getTreeCovers());
                        mddataAdapter.notifyDataSetChanged();
                        et_mj.setText("" + result.getMJ());
                        int sum = 0;
                        for (TreeCover tc : request.getTreeCovers()) {
                            sum += tc.getNum();
                        }
                        tv_pjmd.setText(String.format("%.2f", (sum / 25.0) / request.getTreeCovers().size()));
                        tv_zzl.setText("" + (int) (result.getMJ() * ((sum / 25.0) / request.getTreeCovers().size())));
                        getView().findViewById(R.id.rl_zzbm).setVisibility(View.GONE);
                        getView().findViewById(R.id.ll_exinfo).setVisibility(View.GONE);
                    }
                    ((NurseryActionInterface) getActivity()).getTreeFlowsFragment().updateRequest(request);
                    initView(getView(), result);
                    if (mTreeType.getHaveQRCode() == 0) {
                        ((NurseryActionInterface) getActivity()).findMasterInfo("", "");
                    } else {
                        ((NurseryActionInterface) getActivity()).findMasterInfo(result.getLand() + "-" + result.getRegion() + "-" + result.getSmallClass() + "-" + result.getThinClass(), result.getBD());
                    }
                    if (death && !AppSetting.getAppSetting(getActivity()).DEFAULTSECTIONS.get().contains(result.getBD())) {
                        getView().findViewById(R.id.ll_death).setVisibility(View.GONE);
                        new AlertDialog.Builder(getActivity()).setTitle("账户与苗木标段不一致，无法进行操作!").setPositiveButton(
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        d.dismiss();
                                    }
                                }).show();
                    }
                } else {
                    if (!onlyShow)
                        new AlertDialog.Builder(getActivity()).setTitle("无此顺序码!").setPositiveButton(
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        d.dismiss();
                                    }
                                }).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                ((AppCompatBaseActivity) getActivity()).dialog.dismiss();

            }
        });
    }

    /**
     * Puts the form into its empty starting state: every location, flag and measurement row and
     * every photo grid is hidden, and initView later reveals those the loaded tree type needs.
     * Editing is unlocked only when reInput is true and the user's role id is 1; otherwise the
     * photo buttons are squeezed to zero width, the save bar and add button are hidden, and every
     * input is disabled.
     */
    private void hindAllExt(View view) {
        // A "reback" of "1" forces edit mode even when the factory passed reInput false.
        if (getActivity().getIntent().hasExtra("reback") && getActivity().getIntent().getStringExtra("reback").equals("1")) {
            reInput = true;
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

        // The md and mj photo buttons are not narrowed here, so only their grids and rows being
        // hidden keeps them out of view until initView shows those rows.
        if (!reInput || AppSetting.getAppSetting(getActivity()).ROLE_ID() != 1) {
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
        } else {
            // In edit mode a long press on a cover row opens a digits-only dialog preloaded with
            // that row's count; confirming stores the new count and redraws the list, and
            // MDAdapter then also recomputes the average and total.
            lv_md.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    final EditText et_check_code = new EditText(getActivity());
                    et_check_code.setText("" + treeCovers.get(position).getNum());
                    et_check_code.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    et_check_code.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    new AlertDialog.Builder(getActivity())
                            .setTitle("数量")
                            .setView(et_check_code)
                            .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // An empty entry leaves the count unchanged; the key listener
                                    // only accepts 0-9, so the text parses unless it is too long
                                    // for an int.
                                    if (et_check_code.getText().toString().length() == 0) return;
                                    treeCovers.get(position).setNum(Integer.parseInt(et_check_code.getText().toString()));
                                    mddataAdapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton("退出",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            }).setCancelable(false).create().show();
                    // Returning false leaves the long press unconsumed, so the list's own handling
                    // of it still runs.
                    return false;
                }
            });
        }
        // The grids are hidden separately from their rows, so initView must turn on both the row
        // and the grid for each parameter it shows.
        gv_mdfj.setVisibility(View.GONE);
        gv_mjfj.setVisibility(View.GONE);
        gv_gdfj.setVisibility(View.GONE);
        gv_gffj.setVisibility(View.GONE);
        gv_xjfj.setVisibility(View.GONE);
        gv_djfj.setVisibility(View.GONE);
        gv_tqhdfj.setVisibility(View.GONE);
        gv_tqzjfj.setVisibility(View.GONE);
        gv_fzslfj.setVisibility(View.GONE);

        if (death)
            view.findViewById(R.id.ll_death).setVisibility(View.VISIBLE);
    }

    /**
     * Only works for views whose parent is a RelativeLayout, because the layout params are cast to
     * that type; a width of 0 makes the button take no space while it stays in the layout.
     */
    private void setWidth(View view, int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Binds each measurement's photo list to its grid. A tap opens that path in ImageActivity, and
     * a long press asks before removing it. Each list is cleared first and its adapter rebuilt, so
     * calling this again drops photos added earlier. The nine blocks differ only in which list,
     * adapter and grid they use.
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
        gv_djfj.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Removal goes by the position from the long press; the adapter is
                                // notified afterwards so the grid matches the list.
                                djPhotos.remove(position);
                                djadapter.notifyDataSetChanged();

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

                // Returning true consumes the long press, so it does not also count as the tap
                // that opens the image.
                return true;
            }
        });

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
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() {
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
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() {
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
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() {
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
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() {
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
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() {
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
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() {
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
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() {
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
                new AlertDialog.Builder(getActivity()).setTitle("是否删除？").setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() {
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
     * Fills the form from a record. It reveals the location and flag rows, resolves the plot unit
     * from the local database, and shows the measurement rows the tree type lists. It also sets
     * mTreeType, which the save path and checkExtInput need. The area field is rigged to keep the
     * total in step with the average density. Each photo list is rebuilt from its comma-separated
     * field.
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
            // The same five-key lookup as findReplant, with the unit project taken from the last
            // "-" part of BD. If it throws or finds nothing, mThinClass keeps its earlier value,
            // which may be null or a unit from a previous load.
            mThinClass = DbHelper.getDb().selector(WpUnit4App.class)
                    .where("LandNo", "=",request.getLand())
                    .and("RegionNo", "=", request.getRegion())
                    .and("SmallClass", "=",request.getSmallClass())
                    .and("ThinClass", "=", request.getThinClass())
                    .and("UnitProjectNo", "=", request.getBD().split("-")[request.getBD().split("-").length - 1]).findFirst();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Without a matching unit the land, region, class and BD fields stay as they were, and an
        // empty et_bd later makes the save refuse the record.
        if (mThinClass != null) {
            et_land.setText(mThinClass.getLand());
            et_region.setText(mThinClass.getRegion());
            et_smallclass.setText(mThinClass.getSmallClassName());
            et_thinclass.setText(mThinClass.getThinClassName());
            et_bd.setText(mThinClass.getUnitProject());
        }

        et_treetype.setText(request.getTreeTypeObj().getTreeTypeName());
        mTreeType = request.getTreeTypeObj();
        // The tree type's parameters arrive as one comma-separated string, and each known name
        // turns on its row and, for most, its photo grid. Names are compared exactly, so a name
        // with spaces around it turns nothing on.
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
            // The branch count for ground diameter above 1 cm has a row but no photo grid,
            // matching checkExtInput, which asks only for its value.
            if (param.equals("地径超过1cm分枝数量")) {
                view.findViewById(R.id.ll_djfzsl).setVisibility(View.VISIBLE);
            }
        }

        et_zzbm.setText(request.getZZBM());

        et_mj.setText(request.getMJ() + "");

        // The digits-and-dot key listener limits typing to numbers with a decimal point, and the
        // filter below caps the decimals; a second dot can still be typed, and the save refuses
        // that text.
        et_mj.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        et_mj.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        // allow at most two digits after the decimal point; a leading "." becomes "0."
        et_mj.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // The check looks at the text already present: in "12.34" the part from the dot is
                // ".34", length 3, so every further insertion is dropped, wherever the cursor is.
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

        // Only afterTextChanged does work: each area change recomputes the total from the shown
        // average.
        et_mj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both the average and the area must be non-empty; the total is their product cut
                // to an int, e.g. "3.00" × "10.5" gives 31. Text that does not parse is caught and
                // leaves the old total shown.
                if (tv_pjmd.getText().toString().length() > 0 && s.toString().length() > 0)
                    try {
                        tv_zzl.setText("" + (int) (Double.parseDouble(tv_pjmd.getText().toString()) * Double.parseDouble(s.toString())));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
            }
        });


        et_md.setText(request.getMD() + "");
        et_dj.setText(request.getDJ() + "");
        et_xj.setText(request.getXJ() + "");
        et_gd.setText(request.getGD() + "");
        et_gf.setText(request.getGF() + "");
        et_tqhd.setText(request.getTQHD() + "");
        et_tqzj.setText(request.getTQZJ() + "");
        // Only a stored value of exactly 1 checks a switch; any other value leaves it off.
        st_jg.setChecked(request.getJG() == 1);
        st_gp.setChecked(request.getGP() == 1);
        st_gxwzbpg.setChecked(request.getGXWZ() == 1);
        st_szjz.setChecked(request.getSZJZ() == 1);
        st_bch.setChecked(request.getBCH() == 1);
        et_fzsl.setText(request.getFZS() + "");
        et_djfzsl.setText(request.getDBFZS() + "");
        // Coordinates are shown with six decimals here, while a location picked through request
        // 9001 is shown with the doubles' default formatting.
        if (request.getLocation() != null) {
            location = request.getLocation();
            et_location.setText(String.format("%.6f,%.6f", location.getX(), location.getY()));
        } else {
            et_location.setText("未定位");
        }

        // Each list is cleared even when the record has no attachments, so photos from a previous
        // load or capture never carry over. Empty entries from the split, such as a trailing ",",
        // are kept as paths.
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

        if (request.getSupervisorTime() != null && request.getSupervisorTime().length() > 0 && request.getSupervisorCheck() == 1 && request.getCheckStatus()!=1) {
        }
    }

    /**
     * Checks that every parameter the tree type lists has a value and, for all but one, at least
     * one photo. Density and area are not checked here; the first missing item stops the loop with
     * false.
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
            // This parameter needs only its value, since it has no photo list.
            if (param.equals("地径超过1cm分枝数量") && (et_djfzsl.getText().toString().length() == 0)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Sample rows for ground-cover types, shared by reference with MDAdapter, so every change to
     * this list must be followed by notifyDataSetChanged.
     */
    List<TreeCover> treeCovers = new ArrayList<>();
    MDAdapter mddataAdapter;

    /**
     * Asks for a digits-only count and appends a new cover row with it; an empty entry adds
     * nothing. The dialog cannot be dismissed by tapping outside, so only its two buttons close
     * it.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_add)
    private void onAdd(View view) {
        final EditText et_check_code = new EditText(getActivity());
        et_check_code.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        et_check_code.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        new AlertDialog.Builder(getActivity())
                .setTitle("数量")
                .setView(et_check_code)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (et_check_code.getText().toString().length() == 0) return;
                        TreeCover treeCover = new TreeCover();
                        treeCover.setNum(Integer.parseInt(et_check_code.getText().toString()));
                        treeCovers.add(treeCover);
                        mddataAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("退出",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).setCancelable(false).create().show();
    }

    /**
     * Validates the form, copies its values into request, then on a worker thread uploads local
     * photos and posts the record. The loading dialog stays up until that thread finishes or
     * validation fails. Numeric fields left empty keep the values the record already had.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_save)
    private void uploadResult(View view) {
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传");
        dialog.show();
        // Since && binds tighter than ||, the code is required only for types with HaveQRCode 1.
        // BD must be set, checkExtInput must pass, and the area text must be neither a lone "."
        // nor hold two or more dots: "1.2.3" matches the pattern and is refused.
        if ((mTreeType.getHaveQRCode() == 1 && et_zzbm.getText().toString().length() > 0 || mTreeType.getHaveQRCode() == 0) && et_bd.getText().toString().length() > 0 && checkExtInput() && !et_mj.getText().toString().matches("\\.|.*\\..*\\..*")) {
            // The BD sent is rebuilt as LandNo-RegionNo-UnitProjectNo from the unit, which is also
            // the form the load lookup splits when it takes the last part.
            if (mThinClass != null) {
                request.setLand(mThinClass.getLandNo());
                request.setRegion(mThinClass.getRegionNo());
                request.setSmallClass(mThinClass.getSmallClass());
                request.setThinClass(mThinClass.getThinClass());
                request.setBD(mThinClass.getLandNo() + "-" + mThinClass.getRegionNo() + "-" + mThinClass.getUnitProjectNo());
            }
            request.setTreeType(mTreeType.getID());
            request.setZZBM(et_zzbm.getText().toString());
            // The key listeners allow only digits and dots, so text passing these checks normally
            // parses; a value such as "1.2.3" in a field without the area check would throw here
            // on the UI thread.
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

            // The cover rows are attached by reference, so edits made through the long-press
            // dialog or the add button are what get sent.
            request.setTreeCovers(treeCovers);
            request.setJG(st_jg.isChecked() ? 1 : 0);
            request.setGP(st_gp.isChecked() ? 1 : 0);
            request.setGXWZ(st_gxwzbpg.isChecked() ? 1 : 0);
            request.setSZJZ(st_szjz.isChecked() ? 1 : 0);
            request.setBCH(st_bch.isChecked() ? 1 : 0);

            // Each attachment field is the joined list, still holding local file paths at this
            // point; the worker thread below swaps them for the paths the upload returns.
            request.setDJFJ(DataTransfer.Joiner(djPhotos, ","));
            request.setXJFJ(DataTransfer.Joiner(xjPhotos, ","));
            request.setGDFJ(DataTransfer.Joiner(gdPhotos, ","));
            request.setGFFJ(DataTransfer.Joiner(gfPhotos, ","));
            request.setMDFJ(DataTransfer.Joiner(mdPhotos, ","));
            request.setMJFJ(DataTransfer.Joiner(mjPhotos, ","));
            request.setTQHDFJ(DataTransfer.Joiner(tqhdPhotos, ","));
            request.setTQZJFJ(DataTransfer.Joiner(tqzjPhotos, ","));
            request.setFZSFJ(DataTransfer.Joiner(fzslPhotos, ","));
            request.setInputer(AppSetting.getAppSetting(getActivity()).USERID.get(true));

            // Both time fields and the location time are stamped with the moment of saving,
            // formatted as yyyy-MM-dd HH:mm:ss, not with any earlier value from the record.
            request.setYSSJ(formatter.format(new Date()));
            request.setZZSJ(formatter.format(new Date()));
            // The location is tagged with the current code so it stays linked to this tree; a null
            // location is sent as null.
            if (location != null)
                location.setSXM(et_zzbm.getText().toString());
            request.setLocation(location);
            request.setLocationTime(formatter.format(new Date()));

            // upload local photos first, then replace their paths with the returned ones
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean fileSendSuccess = true;
                        // fileMap collects one entry per path for the current field only, so it is
                        // cleared before each field, and the wait loop compares its size with that
                        // field's path count.
                        fileMap.clear();
                        String fj = request.getDJFJ();
                        if (fj.length() > 0) {
                            final String[] files = request.getDJFJ().split(",");
                            int fileCount = files.length;
                            uploadFile(files);
                            // Polls once a second until every path has an entry. Entries come from
                            // the upload callbacks or are added at once for remote and missing
                            // files. Three local photos whose uploads succeed lead to three
                            // entries and then the loop ends.
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1000);
                            }
                            // A path mapped to "" marks a failed or missing upload, and the whole
                            // save is then abandoned; any other path is replaced in the joined
                            // string by the server's value.
                            for (String file : files) {
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    fj = fj.replace(file, fileMap.get(file));
                                }
                            }
                            request.setDJFJ(fj);
                        }
                        fileMap.clear();
                        fj = request.getGDFJ();
                        if (fj.length() > 0) {
                            final String[] files = request.getGDFJ().split(",");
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
                        fileMap.clear();
                        fj = request.getXJFJ();
                        if (fj.length() > 0) {
                            final String[] files = request.getXJFJ().split(",");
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
                            final String[] files = request.getGFFJ().split(",");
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
                            final String[] files = request.getMDFJ().split(",");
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
                            final String[] files = request.getMJFJ().split(",");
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
                            final String[] files = request.getFZSFJ().split(",");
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
                            final String[] files = request.getTQZJFJ().split(",");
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
                            final String[] files = request.getTQHDFJ().split(",");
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

                        // The record is posted only when every photo in all nine fields resolved;
                        // otherwise the user is told to retry and request keeps the paths already
                        // swapped.
                        if (fileSendSuccess) {
                            uploadResult(request);
                        }
                        // The flag is copied into a final local so the UI-thread runnable can read
                        // it; that runnable closes the loading dialog either way, while the post's
                        // own outcome is reported later by uploadResult's callback.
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
            // On failed validation nothing is sent and the dialog opened above is closed straight
            // away.
            dialog.dismiss();
            Toast.makeText(getActivity(), "请填写完整资料!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps each attachment path of the field being uploaded to its stored path, or to "" on
     * failure; written from upload callbacks and read by the polling worker thread.
     */
    private Map<String, String> fileMap = new HashMap<>();

    /**
     * Resolves each path of one field into fileMap. Paths beginning "upload" or "https" are
     * already stored and map to themselves. An existing local file is uploaded asynchronously, and
     * its entry appears when the callback runs. A local path with no file maps to "" at once.
     */
    private void uploadFile(final String[] files) {
        for (final String filePath : files) {
            if (filePath.startsWith("upload") || filePath.startsWith("https")) {
                fileMap.put(filePath, filePath);
            } else {
                File img = new File(filePath);
                if (img.exists()) {
                    // The response body is taken as the stored path and written to fileMap under
                    // the local path it replaces; an error writes "" instead.
                    XUtil.UpLoadFile("http://203.0.113.1/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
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
     * Shared formatter for the time fields set on save; it is a field, so every save uses the same
     * pattern.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Posts the whole record as JSON with fastjson. A response code of 1 shows a success dialog
     * whose button closes the activity; any other code shows a failure dialog and leaves the
     * screen open for another try.
     */
    private void uploadResult(TreeRequest request) {
        XUtil.PostJson("http://203.0.113.1/tree/tree", JSON.toJSONString(request), new SmartCallBack<TreeResponse>() {
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    new AlertDialog.Builder(getActivity()).setTitle("上传成功!").setPositiveButton("确定",
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getActivity().finish();
                                }
                            }
                    ).show();
                } else {
                    new AlertDialog.Builder(getActivity()).setTitle("上传失败!").setPositiveButton("确定",
                            new AlertDialog.OnClickListener() {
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

    /**
     * capturePath is the file the camera writes to and is cleared after the photo is added;
     * photoBtnValue holds the id of the button pressed, which decides which list gets the photo.
     */
    private CameraProxy cameraProxy;
    private String capturePath = "";
    private int photoBtnValue = 0;

    /**
     * Opens the section picker without tree types; it is launched from the host activity, and the
     * 9002 branch of onActivityResult reads the chosen unit from the returned intent.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_change)
    private void changeBD(View view) {
        Intent intent = new Intent(getContext(), TreeClsssActivity.class);
        intent.putExtra("GETVALUE_NO_TREETYPE", true);
        getActivity().startActivityForResult(intent, 9002);
    }

    /**
     * In view-only mode tapping the location row does nothing; otherwise the RTK screen is opened
     * and its result arrives as request 9001.
     */
    @Event(type = View.OnClickListener.class, value = R.id.rl_location)
    private void onLocation(View view) {
        if (!onlyShow) {
            Intent intent = new Intent(getActivity(), RTKInfoActivity.class);
            startActivityForResult(intent, 9001);
        }
    }

    /**
     * One handler serves all nine photo buttons; the button's id is stored so onSuccess knows
     * which list the finished photo belongs to.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.btn_gdfj,
            R.id.btn_djfj, R.id.btn_tqzjfj, R.id.btn_xjfj, R.id.btn_gffj, R.id.btn_mjfj, R.id.btn_tqhdfj, R.id.btn_fzslfj, R.id.btn_mdfj})
    private void onTQPhoto(View view) {
        // A photo needs a code because the code becomes part of the file name; without one the
        // user is asked to scan first.
        if (et_zzbm.length() > 0) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                File dir = new File(Environment.getExternalStorageDirectory(), "photo");
                // The file is written to a "photo" folder on external storage and named
                // code_yyyyMMddHHmmss.jpg, so two shots in the same second for one code share a
                // name.
                capturePath = dir.getAbsolutePath() + "/" + et_zzbm.getText() + "_" + formatter.format(curDate) + ".jpg";
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                photoBtnValue = view.getId();
                cameraProxy.getPhoto2Camera(capturePath);
            } else {
                Toast.makeText(getActivity(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), "请先扫描二维码", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lets the user tick any number of death reasons and posts a status of 0 for the current code,
     * with the reasons joined into the season field. A response code of 1 closes the activity
     * after the confirmation dialog.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_death)
    private void death(View view) {
        final String[] items = new String[]{"种植时期不适宜", "苗龄过大或过小", "挖掘苗质量差", "起苗前苗木失水",
                "种植地土质不好", "苗木栽植不及时", "栽植深度不适宜", "填土不实",
                 "浇水不及时", "苗木带病虫害", "养护管理不当","原因不详"
        };
        // The array is shared with the listener, which records each tick, so the confirm handler
        // reads the final choices.
        final boolean[] isChecked = new boolean[items.length];
        new AlertDialog.Builder(getActivity())
                .setTitle("状态")
                .setMultiChoiceItems(items, isChecked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked2) {
                        isChecked[which] = isChecked2;
                    }
                })
                .setPositiveButton("死亡", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String season = "";
                        // Each ticked reason is followed by ",": ticking the first and the last
                        // gives "first,last,", and ticking none sends an empty string.
                        for (int i = 0; i < isChecked.length; i++) {
                            if (isChecked[i]) {
                                season += items[i];
                                season += ",";
                            }
                        }
                        DeathModel model = new DeathModel();
                        model.setInputer(AppSetting.getAppSetting(getActivity()).USERID.get());
                        model.setInputType(1);
                        model.setStatus(0);
                        model.setSxm(zzbm);
                        model.setSeason(season);
                        XUtil.PostJson("http://203.0.113.1/tree/treestatus", JSON.toJSONString(model), new SmartCallBack<JsonResponse>() {
                            @Override
                            public void onSuccess(JsonResponse result) {
                                super.onSuccess(result);
                                if (result.getCode() == 1) {
                                    new AlertDialog.Builder(getActivity()).setTitle("提交成功!").setPositiveButton("确定",
                                            new AlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    getActivity().finish();
                                                }
                                            }
                                    ).show();
                                } else {
                                    new AlertDialog.Builder(getActivity()).setTitle("提交失败!" + result.getMsg()).setPositiveButton("确定",
                                            new AlertDialog.OnClickListener() {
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


    /**
     * Confirms, then posts a status of 2 with an empty reason for the current code; the response
     * is handled like the death submission.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_over)
    private void over(View view) {
        new AlertDialog.Builder(getActivity())
                .setTitle("确定将该苗木标记成活吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DeathModel model = new DeathModel();
                        model.setInputer(AppSetting.getAppSetting(getActivity()).USERID.get());
                        model.setInputType(1);
                        model.setStatus(2);
                        model.setSxm(zzbm);
                        model.setSeason("");
                        XUtil.PostJson("http://203.0.113.1/tree/treestatus", JSON.toJSONString(model), new SmartCallBack<JsonResponse>() {
                            @Override
                            public void onSuccess(JsonResponse result) {
                                super.onSuccess(result);
                                if (result.getCode() == 1) {
                                    new AlertDialog.Builder(getActivity()).setTitle("提交成功!").setPositiveButton("确定",
                                            new AlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    getActivity().finish();
                                                }
                                            }
                                    ).show();
                                } else {
                                    new AlertDialog.Builder(getActivity()).setTitle("提交失败!" + result.getMsg()).setPositiveButton("确定",
                                            new AlertDialog.OnClickListener() {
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

    /**
     * Confirms, then posts a status of 3 with an empty reason for the current code, handled in the
     * same way as the other status posts.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_wait)
    private void wait(View view) {
        new AlertDialog.Builder(getActivity())
                .setTitle("确定将该苗木标记待定吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DeathModel model = new DeathModel();
                        model.setInputer(AppSetting.getAppSetting(getActivity()).USERID.get());
                        model.setInputType(1);
                        model.setStatus(3);
                        model.setSxm(zzbm);
                        model.setSeason("");
                        XUtil.PostJson("http://203.0.113.1/tree/treestatus", JSON.toJSONString(model), new SmartCallBack<JsonResponse>() {
                            @Override
                            public void onSuccess(JsonResponse result) {
                                super.onSuccess(result);
                                if (result.getCode() == 1) {
                                    new AlertDialog.Builder(getActivity()).setTitle("提交成功!").setPositiveButton("确定",
                                            new AlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    getActivity().finish();
                                                }
                                            }
                                    ).show();
                                } else {
                                    new AlertDialog.Builder(getActivity()).setTitle("提交失败!" + result.getMsg()).setPositiveButton("确定",
                                            new AlertDialog.OnClickListener() {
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

    /**
     * Opens the replant screen with the code and tree type read in appandChild and the unit from
     * findReplant, which is null if that lookup has not finished or found nothing.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_replant)
    private void replant(View view) {
        Intent intent = new Intent(getActivity(), TreeInfoRePlantActivity.class);
        intent.putExtra("replant", "replant");
        intent.putExtra("thinclass",thinclass);
        intent.putExtra("sxm",sxm);
        intent.putExtra("treetype",treetype);
        startActivity(intent);
    }


    /**
     * Dispatches results by request code: camera codes go to the camera proxy, 9001 brings a
     * location, 9002 a section unit, and anything else is parsed as a barcode scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so a cancelled picker or camera leaves
        // the form untouched.
        if (resultCode != 0) {
            if (requestCode == 1001 || requestCode == 1003 ||
                    requestCode == 1002 || requestCode == 1004 ||
                    requestCode == 1005 ||
                    requestCode == 400 || requestCode == 400) {

                cameraProxy.onResult(requestCode, resultCode, data);
            } else if (requestCode == 9001) {//地理位置返回
                // The RTK screen must return a TreeLocation under "LOCATION"; it replaces any
                // location loaded with the record.
                location = (TreeLocation) data.getSerializableExtra("LOCATION");
                et_location.setText(location.getX() + "," + location.getY());
            } else if (requestCode == 9002) {
                // The chosen unit replaces mThinClass, so the next save takes its land, region,
                // classes and unit project from this selection.
                WpUnit4App value = (WpUnit4App) data.getSerializableExtra("ThinClass");
                et_land.setText(value.getLand());
                et_region.setText(value.getRegion());
                et_smallclass.setText(value.getSmallClass());
                et_thinclass.setText(value.getThinClass());
                mThinClass = value;
            } else {
                // Any other code is handed to the ZXing integrator; only a QR_CODE result is used,
                // and its contents go through StringUtil.getUTF8 to become the new code.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

                if (result != null) {
                    if (result.getFormatName().equals("QR_CODE")) {
                        zzbm = StringUtil.getUTF8(result.getContents());
                        // The form is updated only while the fragment still has a view; without
                        // one the code is stored but nothing is loaded.
                        if (getView() != null) {
                            et_zzbm.setText(zzbm);
                            findSupperResult(zzbm);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the camera proxy when a photo is taken. The check uses capturePath, not the
     * filePath argument. When that file exists, a worker thread compresses it in place, adds the
     * path to the list picked by the stored button id, and notifies that list's adapter on the UI
     * thread.
     */
    @Override
    public void onSuccess(String filePath) {
        File f = new File(capturePath);
        if (f.exists()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        NativeUtil.compressBitmap(capturePath, capturePath);
                        // The ids btn_mjfj, btn_mdfj and the rest each have a case; a button id
                        // not listed here adds the photo to no list.
                        switch (photoBtnValue) {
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
                            case R.id.btn_tqzjfj:
                                tqzjPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tqzjadapter.notifyDataSetChanged();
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
                            case R.id.btn_djfj:
                                djPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        djadapter.notifyDataSetChanged();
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
                            case R.id.btn_mdfj:
                                mdPhotos.add(capturePath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mdadapter.notifyDataSetChanged();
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
                        // Clearing the path after the add means a later callback without a new
                        // capture finds no file and does nothing.
                        capturePath = "";
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

                    .start();
        }
    }

    @Override
    public void onFail(String message) {

    }

    /**
     * Shows a record passed in directly, through the interface, in the same way as
     * findSupperResult's non-transplant branch: it loads the cover rows for types with HaveQRCode
     * 0, shares the record with the flows fragment, fills the form and runs the section check in
     * death mode. The record is used as given, with no lookup by code and no transplant redirect.
     */
    @Override
    public void findTree(TreeRequest result) {
        request = result;
        if (result.getTreeTypeObj().getHaveQRCode() == 0) {
            treeCovers.clear();
            treeCovers.addAll(result.getTreeCovers());
            mddataAdapter.notifyDataSetChanged();
            et_mj.setText("" + result.getMJ());
            int sum = 0;
            for (TreeCover tc : request.getTreeCovers()) {
                sum += tc.getNum();
            }
            tv_pjmd.setText(String.format("%.2f", (sum / 25.0) / request.getTreeCovers().size()));
            tv_zzl.setText("" + (int) (result.getMJ() * ((sum / 25.0) / request.getTreeCovers().size())));
            getView().findViewById(R.id.rl_zzbm).setVisibility(View.GONE);
            getView().findViewById(R.id.ll_exinfo).setVisibility(View.GONE);
        }
        ((NurseryActionInterface) getActivity()).getTreeFlowsFragment().updateRequest(request);
        initView(getView(), result);
        if (mTreeType.getHaveQRCode() == 0) {
            ((NurseryActionInterface) getActivity()).findMasterInfo("", "");
        } else {
            ((NurseryActionInterface) getActivity()).findMasterInfo(result.getLand() + "-" + result.getRegion() + "-" + result.getSmallClass() + "-" + result.getThinClass(), result.getBD());
        }
        if (death && !AppSetting.getAppSetting(getActivity()).DEFAULTSECTIONS.get().contains(result.getBD())) {
            getView().findViewById(R.id.ll_death).setVisibility(View.GONE);
            new AlertDialog.Builder(getActivity()).setTitle("账户与苗木标段不一致，无法进行操作!").setPositiveButton(
                    "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            d.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Draws the cover rows from the list it is given (treeCovers), one row each with a 1-based
     * number, the count and its density. In edit mode every row drawn also refreshes the average
     * and total in the fragment.
     */
    class MDAdapter extends BaseAdapter {

        private LayoutInflater lif;
        private List<TreeCover> mConvers;

        public MDAdapter(List<TreeCover> mConvers, LayoutInflater lif) {
            this.lif = lif;
            this.mConvers = mConvers;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false tells the list that some rows may be disabled.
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
            return position;
        }

        /**
         * Reuses a recycled row via the ViewItem kept in its tag, so findViewById runs only when a
         * row is first inflated.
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
            vi.tv_xh.setText("" + (position + 1));
            vi.tv_sl.setText("" + treeCover.getNum());
            // A row's density is its count divided by 25.0 to two decimals: a count of 40 shows
            // 1.60.
            vi.tv_md.setText(String.format("%.2f", treeCover.getNum() / 25.0));
            // Only in edit mode does drawing a row recompute the average over all samples and,
            // when an area is entered, the total. Since rows are redrawn after each
            // notifyDataSetChanged, this keeps both in step with edits and additions.
            if (reInput) {
                int sum = 0;
                for (TreeCover tc : treeCovers) {
                    sum += tc.getNum();
                }
                tv_pjmd.setText(String.format("%.2f", (sum / 25.0) / treeCovers.size()));
                if (et_mj.getText().toString().length() > 0)
                    try {
                        tv_zzl.setText("" + (int) (Double.parseDouble(tv_pjmd.getText().toString()) * Double.parseDouble(et_mj.getText().toString())));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

            }
            return view;
        }

        /**
         * Holds the three text views of one inflated row so they are found only once.
         */
        class ViewItem {
            private TextView tv_xh;
            private TextView tv_sl;
            private TextView tv_md;


        }

    }
}
