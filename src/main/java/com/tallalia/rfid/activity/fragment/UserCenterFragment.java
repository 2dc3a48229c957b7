/*
 * Shows a set of TreeFragment list pages chosen by the user's role, in a pager with a matching
 * radio tab bar, a date range shared by all pages, a running total and a packet bar, and also
 * offers QR scanning and a search dialog. initView reads the role, builds parallel lists of tab
 * titles and pages, reveals one radio button per title and wires the radio group and pager so each
 * follows the other. Button handlers start activities by request code (100 calendar, 101 packet,
 * 1000 tree type, the scanner's own code otherwise), and onActivityResult routes each code back:
 * new dates and refreshes go to every page, and a scanned code triggers a server lookup. The
 * search dialog narrows land, unit project, small class and thin class through local database
 * queries, keeping each choice in a field so the next opening shows it again.
 */
package com.tallalia.rfid.activity.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.CarPacketActivity;
import com.tallalia.rfid.activity.MipCaptureActivity;
import com.tallalia.rfid.activity.TreeMasterActivity;
import com.tallalia.rfid.activity.TreeTypeSelectActivity;
import com.tallalia.rfid.adpter.TreePagerAdapter;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.shihao.library.XRadioGroup;

import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_user_center)
public class UserCenterFragment extends BaseFragment {
    @ViewInject(R.id.ll_packet)
    LinearLayout mPacket;
    @ViewInject(R.id.tab_viewpager)
    ViewPager mPager;
    @ViewInject(R.id.tv_starttime)
    TextView mStartTime;
    @ViewInject(R.id.tv_endtime)
    TextView mEndTime;
    @ViewInject(R.id.rg_buttons)
    XRadioGroup mGroup;
    @ViewInject(R.id.tv_total)
    TextView mTotal;
    @ViewInject(R.id.btn_search)
    ImageButton btn_search;

    /**
     * Pages of the pager, one TreeFragment per tab; index i here matches index i of mTabTitles and
     * of mGourpIds, and both listeners in initView rely on that.
     */
    private List<Fragment> mFragmentArrays = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();
    /**
     * Ids of the eight radio buttons in tab order; initView indexes this list by title position,
     * so no role may have more than eight tabs.
     */
    private List<Integer> mGourpIds = new ArrayList<>();

    /**
     * Current choices of the search dialog; they outlive the dialog, so reopening it restores
     * them, and each later level is only offered once the level before it is set.
     */
    private WpUnit4App mSelectLand;
    private WpUnit4App mSelectUnitProject;
    private WpUnit4App mSelectSmallClass;
    private WpUnit4App mSelectThinClass;
    private TreeType mSelectTreeType;

    /**
     * Views of the search dialog, reassigned each time onSearch inflates it; et_treetype is also
     * written by onActivityResult when a tree type comes back.
     */
    TextView et_UnitProject;
    TextView et_land;
    TextView et_smallclass;
    TextView et_thinclass;
    TextView et_treetype;
    TextView et_sxm;

    /**
     * Candidate rows for each dialog level, built from grouped database queries; the small and
     * thin class lists are cleared before each rebuild so picker entry i maps to row i.
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();
    List<WpUnit4App> wpUnitListSmallClass = new ArrayList<>();
    List<WpUnit4App> wpUnitListThinClass = new ArrayList<>();

    /**
     * Returns a new fragment with no arguments set.
     */
    public static UserCenterFragment newInstance(String param1, String param2) {
        UserCenterFragment fragment = new UserCenterFragment();
        return fragment;
    }

    /**
     * Passes the inflated view on to initView, where all setup happens.
     */
    @Override
    public void appandChild(View view) {
        initView(view); //业务处理
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the tabs and pages for the current role and links the tab bar to the pager; each page
     * is created with the starting date range and the dialog field.
     */
    private void initView(View view) {
//        获取当前时间
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar.MONTH counts from zero, hence the +1; the start of the range is today,
        // formatted as yyyy-MM-dd.
        String startTime = String.format("%04d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        // The end is one day later; add carries over month and year, so on the last day of a month
        // the end becomes the first day of the next month.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        String endTime = String.format("%04d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));

        mStartTime.setText(startTime);
        mEndTime.setText(endTime);

        // The order here fixes which button belongs to which page index.
        mGourpIds.add(R.id.btn_one);
        mGourpIds.add(R.id.btn_two);
        mGourpIds.add(R.id.btn_three);
        mGourpIds.add(R.id.btn_four);
        mGourpIds.add(R.id.btn_five);
        mGourpIds.add(R.id.btn_six);
        mGourpIds.add(R.id.btn_seven);
        mGourpIds.add(R.id.btn_eight);

        AppSetting.getAppSetting(getActivity());
        // Each role adds its titles and page type codes pairwise, so title i labels page i; a role
        // outside 0 to 3 adds nothing, which leaves no tab shown and an empty pager.
        switch (AppSetting.ROLE_ID()) {
            case 0: {
                mTabTitles.add("已打包");
                mTabTitles.add("已填报");
                // Type 5 is the only page type that shows the packet bar and that onPacket acts
                // on.
                mFragmentArrays.add(TreeFragment.newInstance(8, dialog, startTime, endTime));
                mFragmentArrays.add(TreeFragment.newInstance(5, dialog, startTime, endTime));
                break;
            }
            case 1: {
                // Within role 1 the DUTY setting picks between an eight-tab set, which uses every
                // radio button, and a six-tab set.
                if (AppSetting.getAppSetting(getActivity()).DUTY.get().equals("施工整改人")) {
                    mTabTitles.add("抽检退苗");
                    mTabTitles.add("抽检通过");
                    mTabTitles.add("质量不合格");
                    mTabTitles.add("抽查合格");
                    mTabTitles.add("大数据退回");
                    mTabTitles.add("已定位");
                    mTabTitles.add("已测量");
                    mTabTitles.add("已移栽");
                    mFragmentArrays.add(TreeFragment.newInstance(100, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(101, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(109, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(103, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(110, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(104, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(105, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(111, dialog, startTime, endTime));
                } else {
                    mTabTitles.add("抽检退苗");
                    mTabTitles.add("抽检通过");
                    mTabTitles.add("待处理");
                    mTabTitles.add("已定位");
                    mTabTitles.add("已测量");
                    mTabTitles.add("已移栽");
                    mFragmentArrays.add(TreeFragment.newInstance(100, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(101, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(102, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(104, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(105, dialog, startTime, endTime));
                    mFragmentArrays.add(TreeFragment.newInstance(111, dialog, startTime, endTime));
                }
                break;
            }
            case 2: {
                mTabTitles.add("抽检退苗");
                mTabTitles.add("抽检通过");
                mTabTitles.add("抽查合格");
                mTabTitles.add("质量审核");
                mTabTitles.add("质量不合格");
                mTabTitles.add("大数据退回");
                mTabTitles.add("大数据审核");
                mFragmentArrays.add(TreeFragment.newInstance(200, dialog, startTime, endTime));
                mFragmentArrays.add(TreeFragment.newInstance(201, dialog, startTime, endTime));
                mFragmentArrays.add(TreeFragment.newInstance(202, dialog, startTime, endTime));
                mFragmentArrays.add(TreeFragment.newInstance(203, dialog, startTime, endTime));
                mFragmentArrays.add(TreeFragment.newInstance(204, dialog, startTime, endTime));
                mFragmentArrays.add(TreeFragment.newInstance(205, dialog, startTime, endTime));
                mFragmentArrays.add(TreeFragment.newInstance(206, dialog, startTime, endTime));
                break;
            }
            case 3: {
                mTabTitles.add("抽检退苗");
                mTabTitles.add("抽检通过");
                mTabTitles.add("抽查退苗");
                mTabTitles.add("抽查通过");
                mTabTitles.add("待处理");
                mFragmentArrays.add(TreeFragment.newInstance(300, dialog, startTime, endTime));
                mFragmentArrays.add(TreeFragment.newInstance(301, dialog, startTime, endTime));
                mFragmentArrays.add(TreeFragment.newInstance(308, dialog, startTime, endTime));
                mFragmentArrays.add(TreeFragment.newInstance(302, dialog, startTime, endTime));
                mFragmentArrays.add(TreeFragment.newInstance(303, dialog, startTime, endTime));
                break;
            }
        }
        // Only the first mTabTitles.size() buttons are made visible and labelled; the rest keep
        // whatever visibility the layout gives them.
        for (int i = 0; i < mTabTitles.size(); i++) {
            ((RadioButton) view.findViewById(mGourpIds.get(i))).setVisibility(View.VISIBLE);
            ((RadioButton) view.findViewById(mGourpIds.get(i))).setText(mTabTitles.get(i));
        }
        // Checks the first tab when at least one exists, which keeps get(0) away from an empty
        // list.
        if (mTabTitles.size() > 0) {
            ((RadioButton) view.findViewById(mGourpIds.get(0))).setChecked(true);
        }
        // The adapter gets the same list objects, so page order equals tab order.
        TreePagerAdapter pagerAdapter = new TreePagerAdapter(getChildFragmentManager(), mFragmentArrays, mTabTitles);
        mPager.setAdapter(pagerAdapter);

        mGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup radioGroup, int checkedId) {
                // indexOf turns the checked button id back into a page index; false switches pages
                // without the scroll animation.
                mPager.setCurrentItem(mGourpIds.indexOf(checkedId), false);
                TreeFragment mTreeFrag = ((TreeFragment) mFragmentArrays.get(mPager.getCurrentItem()));
                // The total label is filled from the page that has just become current.
                setTotalNum(mTreeFrag.getType(), mTreeFrag.getTotal());
                // The packet bar is hidden first and shown again only for a page of type 5.
                mPacket.setVisibility(View.GONE);
                if (mTreeFrag.getType() == 5) {
                    mPacket.setVisibility(View.VISIBLE);
                }
            }
        });
        mPager.setOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the matching button keeps the tab bar in step when the user swipes
                // between pages.
                mGroup.check(mGourpIds.get(position));
                TreeFragment mTreeFrag = ((TreeFragment) mFragmentArrays.get(position));
                setTotalNum(mTreeFrag.getType(), mTreeFrag.getTotal());
                mPacket.setVisibility(View.GONE);
                if (mTreeFrag.getType() == 5) {
                    mPacket.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Starts a scan limited to QR codes in the custom capture activity; the result arrives in the
     * default branch of onActivityResult.
     */
    @Event(value = R.id.btn_erweima, type = View.OnClickListener.class)
    private void onReadRQ(View view) {
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        // 设置要扫描的条码类型，ONE_D_CODE_TYPES：一维码，QR_CODE_TYPES-二维码
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);

        integrator.setCameraId(0); // 选择使用前置摄像头还是后置摄像头
        integrator.setBeepEnabled(true); // 设置是否开启声音提示
        integrator.setBarcodeImageEnabled(false);// 生成的扫码结果是否带图片
        integrator.setOrientationLocked(false);//是否旋转拍摄方向
        integrator.setCaptureActivity(MipCaptureActivity.class);
        integrator.initiateScan();
    }


    /**
     * Asks the server for the record matching the scanned code, which is appended to the path. A
     * non-null reply opens TreeMasterActivity with ReInput set and the record attached, while null
     * shows a toast. onFinished closes the dialog that onActivityResult showed before calling
     * here.
     */
    private void findSupperResult(String zzbm) {
        XUtil.Get("http://203.0.113.10/tree/tree/" + zzbm, null, new SmartCallBack<TreeRequest>() {
            @TargetApi(17)
            @Override
            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                if (result != null) {
                    Intent intent = new Intent(getActivity(), TreeMasterActivity.class);
                    intent.putExtra("ReInput", true);
                    intent.putExtra("tree", result);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "请选择新增录入", Toast.LENGTH_LONG).show();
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
     * Routes results by request code: 100 from onDate, 101 from onPacket, 1000 from the tree type
     * picker, and anything else goes to the ZXing parser. Cancelled results are dropped before any
     * branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 100:
                    // Shows the new range in the header and passes it to every page, so all tabs
                    // reload with the same range.
                    String start = data.getStringExtra("start");
                    String end = data.getStringExtra("end");
                    mStartTime.setText(start);
                    mEndTime.setText(end);
                    for (Fragment fragment : mFragmentArrays) {
                        ((TreeFragment) fragment).reflushDate(start, end);
                    }
                    break;
                case 101:
                    // After packing, every page reloads with its current range.
                    for (Fragment fragment : mFragmentArrays) {
                        ((TreeFragment) fragment).reflushDate();
                    }
                    break;
                case 1000:
                    try {
                        // Looks up the chosen tree type by the returned id, using -1 when the
                        // extra is missing; any exception here is caught, so the label keeps its
                        // old text.
                        mSelectTreeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", data.getIntExtra("id", -1)).findFirst();
                        et_treetype.setText(mSelectTreeType.getTreeTypeName());
                    } catch (Exception e) {

                    }
                    break;
                default:

                    // parseActivityResult returns null when the request code is not the scanner's,
                    // so unrelated results fall through without effect.
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    // Only a QR_CODE result starts a lookup.
                    if ((result != null) && (result.getFormatName().equals("QR_CODE"))) {
                        // The loading text is set and the dialog shown here, and the callback in
                        // findSupperResult dismisses it.
                        TextView id_tv_loadingmsg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
                        id_tv_loadingmsg.setText("正在查询");
                        dialog.show();
                        findSupperResult(StringUtil.getUTF8(result.getContents()));
                    }
            }

        }
    }

    /**
     * Opens the date picker with the current range; the chosen range comes back under request code
     * 100. The request is started on the activity, not on the fragment.
     */
    @Event(value = R.id.btn_calender, type = View.OnClickListener.class)
    private void onDate(View view) {
        Intent intent = new Intent(getActivity(), CalenderPickerActivity.class);
        intent.putExtra("START", mStartTime.getText().toString());
        intent.putExtra("END", mEndTime.getText().toString());
        getActivity().startActivityForResult(intent, 100);
    }

    /**
     * Acts only when the current page is type 5 and has at least one selected item; the selection
     * goes out as a serializable list, and the result comes back under 101.
     */
    @Event(value = R.id.btn_packet, type = View.OnClickListener.class)
    private void onPacket(View view) {
        TreeFragment fragment = ((TreeFragment) mFragmentArrays.get(mPager.getCurrentItem()));
        if (fragment.getType() == 5 && (fragment.getSelectNurseris().size() > 0)) {
            Intent intent = new Intent(getActivity(), CarPacketActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("LIST", (ArrayList) (fragment.getSelectNurseris()));
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 101);
        }
    }

    /**
     * Writes num into the total label only when type matches the current page's type, so counts
     * for pages not on screen are ignored; for example, with page type 101 current, a call with
     * type 100 changes nothing.
     */
    public void setTotalNum(int type, int num) {
        if (((TreeFragment) mFragmentArrays.get(mPager.getCurrentItem())).getType() == type) {
            mTotal.setText("" + num);
        }
    }

    /**
     * Shows the search dialog. Land and unit project are preset from the default numbers in the
     * settings by taking the first row of each grouped query; small class, thin class and tree
     * type are picked by tapping, each one only after the previous one is chosen.
     */
    @Event(value = R.id.btn_search, type = View.OnClickListener.class)
    private void onSearch(View v) {
        final Dialog dlg = new Dialog(getContext(), R.style.MyDialogStyleCenter);
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_search_jl_zgr, null);
        //这里的按钮有些多余了
        ImageButton btn_scan = (ImageButton) view.findViewById(R.id.btn_scan);
        et_UnitProject = (TextView) view.findViewById(R.id.et_section);
        et_land = (TextView) view.findViewById(R.id.et_land);
        et_smallclass = (TextView) view.findViewById(R.id.et_smallclass);
        et_thinclass = (TextView) view.findViewById(R.id.et_thinclass);
        et_treetype = (TextView) view.findViewById(R.id.et_treetype);
        et_sxm = (TextView) view.findViewById(R.id.et_sxm);

        ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_close);

        try {
            // Filtered to the default land and grouped by LandNo, so at most one row comes back;
            // if none does, get(0) throws and the catch below skips the unit project step.
            List<DbModel> LandDbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").where("LandNo", "=", AppSetting.getAppSetting(getActivity()).DEFAULTLANDNO.get()).groupBy("LandNo").findAll();
            for (DbModel model : LandDbModels) {
                wpUnitListLand.add(new WpUnit4App(
                        model.getString("No"),
                        model.getString("Land"),
                        model.getString("LandNo"),
                        model.getString("Region"),
                        model.getString("RegionNo"),
                        model.getString("SmallClass"),
                        model.getString("SmallClassName"),
                        model.getString("ThinClass"),
                        model.getString("ThinClassName"),
                        model.getString("TreeTypeName"),
                        model.getString("UnitProject"),
                        model.getString("UnitProjectNo")));
            }
            mSelectLand = wpUnitListLand.get(0);
            et_land.setText(mSelectLand.getLand());
            // Narrowed to the chosen land and the default unit project, grouped so each unit
            // project number appears once.
            List<DbModel> UnitProjectDbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").where("LandNo", "=", mSelectLand.getLandNo()).and("UnitProjectNo", "=", AppSetting.getAppSetting(getActivity()).DEFAULTUNITPROJECTNO.get()).groupBy("UnitProjectNo").findAll();

            for (DbModel model : UnitProjectDbModels) {
                wpUnitListUnitProject.add(new WpUnit4App(
                        model.getString("No"),
                        model.getString("Land"),
                        model.getString("LandNo"),
                        model.getString("Region"),
                        model.getString("RegionNo"),
                        model.getString("SmallClass"),
                        model.getString("SmallClassName"),
                        model.getString("ThinClass"),
                        model.getString("ThinClassName"),
                        model.getString("TreeTypeName"),
                        model.getString("UnitProject"),
                        model.getString("UnitProjectNo")));
            }
            mSelectUnitProject = wpUnitListUnitProject.get(0);
            et_UnitProject.setText(mSelectUnitProject.getUnitProject());
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Dialog finalDlg = dlg;
        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finalDlg.dismiss();
            }
        });

        et_smallclass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Nothing opens until a unit project is set.
                if (mSelectUnitProject != null) {
                    try {
                        // Lists each small class once within the chosen land and unit project.
                        List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo", "=", mSelectLand.getLandNo())
                                .and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo())
                                .groupBy("SmallClass").findAll();
                        wpUnitListSmallClass.clear();
                        for (DbModel model : dbModels) {
                            wpUnitListSmallClass.add(new WpUnit4App(
                                    model.getString("No"),
                                    model.getString("Land"),
                                    model.getString("LandNo"),
                                    model.getString("Region"),
                                    model.getString("RegionNo"),
                                    model.getString("SmallClass"),
                                    model.getString("SmallClassName"),
                                    model.getString("ThinClass"),
                                    model.getString("ThinClassName"),
                                    model.getString("TreeTypeName"),
                                    model.getString("UnitProject"),
                                    model.getString("UnitProjectNo")));
                        }
                        String[] items = new String[wpUnitListSmallClass.size()];
                        for (int i = 0; i < wpUnitListSmallClass.size(); i++) {
                            items[i] = wpUnitListSmallClass.get(i).getSmallClassName();
                        }
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                        alertBuilder.setTitle("小班");
                        // Preselects entry 0 when nothing was chosen before, otherwise the
                        // position indexOf finds for the earlier choice.
                        alertBuilder.setSingleChoiceItems(items, mSelectSmallClass == null ? 0 : wpUnitListSmallClass.indexOf(mSelectSmallClass), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int index) {
                                // A new small class clears the thin class choice, because thin
                                // classes are listed per small class; the tree type field then
                                // stays inert until a thin class is picked again.
                                mSelectSmallClass = wpUnitListSmallClass.get(index);
                                mSelectThinClass = null;
                                et_smallclass.setText(mSelectSmallClass.getSmallClassName());
                                arg0.dismiss();
                            }
                        });
                        alertBuilder.create().show();

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Restores the thin class label from an earlier opening of the dialog.
        if (mSelectThinClass != null) {
            et_thinclass.setText(mSelectThinClass.getThinClassName());
        }

        et_thinclass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Thin classes are offered only after a small class is chosen.
                if (mSelectSmallClass != null) {
                    try {
                        // Adds the chosen small class to the filter, so only its thin classes are
                        // listed, each once.
                        List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo", "=", mSelectLand.getLandNo())
                                .and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo())
                                .and("SmallClass", "=", mSelectSmallClass.getSmallClass())
                                .groupBy("ThinClass").findAll();
                        wpUnitListThinClass.clear();
                        for (DbModel model : dbModels) {
                            wpUnitListThinClass.add(new WpUnit4App(
                                    model.getString("No"),
                                    model.getString("Land"),
                                    model.getString("LandNo"),
                                    model.getString("Region"),
                                    model.getString("RegionNo"),
                                    model.getString("SmallClass"),
                                    model.getString("SmallClassName"),
                                    model.getString("ThinClass"),
                                    model.getString("ThinClassName"),
                                    model.getString("TreeTypeName"),
                                    model.getString("UnitProject"),
                                    model.getString("UnitProjectNo")));
                        }
                        String[] items = new String[wpUnitListThinClass.size()];
                        for (int i = 0; i < wpUnitListThinClass.size(); i++) {
                            items[i] = wpUnitListThinClass.get(i).getThinClassName();
                        }
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                        alertBuilder.setTitle("细班");
                        alertBuilder.setSingleChoiceItems(items, mSelectThinClass == null ? 0 : wpUnitListThinClass.indexOf(mSelectThinClass), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int index) {
                                mSelectThinClass = wpUnitListThinClass.get(index);
                                et_thinclass.setText(mSelectThinClass.getThinClassName());
                                arg0.dismiss();
                            }
                        });
                        alertBuilder.create().show();

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Restores the tree type label from an earlier choice.
        if (mSelectTreeType != null) {
            et_treetype.setText(mSelectTreeType.getTreeTypeName());
        }
        et_treetype.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The tree type picker opens only after a thin class is chosen; the picked id
                // comes back under request code 1000.
                if (mSelectThinClass != null) {
                    Intent intent = new Intent(getActivity(), TreeTypeSelectActivity.class);
                    getActivity().startActivityForResult(intent, 1000);
                }
            }
        });
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalDlg.dismiss();
            }
        });

        // This is the dialog's own search button from the inflated view, not the btn_search field
        // bound from the fragment layout; tapping it closes the dialog.
        Button btn_search = (Button) view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDlg.dismiss();
            }
        });
        dlg.setContentView(view);
        dlg.show();
    }
}
