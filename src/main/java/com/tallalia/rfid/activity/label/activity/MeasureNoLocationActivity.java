/*
 * Drives a search for trees that have lost their tag, plus a menu jump to tag replacement. The
 * user narrows the area through four chained pickers (land, unit project, small class, thin
 * class). Each picker queries the local WpUnit4App table, filtered by the picks above it. Tree
 * type, planting date range and optional inputer come back from other activities through
 * onActivityResult. The confirm button checks the displayed fields, builds query parameters from
 * the stored selections and fetches matching TreeRequest records. On success it swaps the form's
 * scroll view for the result list.
 */
package com.tallalia.rfid.activity.label.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.TreeReplaceActivity;
import com.tallalia.rfid.activity.TreeTypeSelectActivity;
import com.tallalia.rfid.activity.acceptance.entity.CStatus;
import com.tallalia.rfid.activity.label.adapter.NoLocationTreeFindResultAdapter;
import com.tallalia.rfid.activity.register.NurseryChooseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_measure_no_location)
public class MeasureNoLocationActivity extends BaseActivity {
    /**
     * Menu entry most recently picked in the drop-down; it is written on every selection.
     */
    CStatus cSelect;
    /**
     * Default title shown on the single drop-down column before anything is picked; it matches the
     * label of entry 0.
     */
    final String[] strings = {"丢牌查找"};
    @ViewInject(R.id.ddmenu)
    DropDownMenu mMenu;

    private int action = 0;
    @ViewInject(R.id.scr_layout)
    ScrollView scroLayout;
    @ViewInject(R.id.et_land)
    TextView et_land;
    @ViewInject(R.id.et_unitProject)
    TextView et_unitProject;
    @ViewInject(R.id.et_smallclass)
    TextView et_smallclass;
    @ViewInject(R.id.et_thinclass)
    TextView et_thinclass;

    /**
     * Labels taken from mSelect in order, so menu row index i maps back to mSelect.get(i).
     */
    private String[] types;
    List<CStatus> mSelect;

    /**
     * Current pick at each level of the land → unit project → small class → thin class chain. A
     * null at one level keeps the pickers below it from opening.
     */
    private WpUnit4App mSelectLand;
    private WpUnit4App mSelectUnitProject;
    private WpUnit4App mSelectSmallClass;
    private WpUnit4App mSelectThinClass;
    TreeType mSelectTreeType;

    /**
     * Option lists for the four pickers. Land and unit project are seeded in initData; each
     * picker's click handler clears and refills its own list before showing the dialog.
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();
    List<WpUnit4App> wpUnitListSmallClass = new ArrayList<>();
    List<WpUnit4App> wpUnitListThinClass = new ArrayList<>();

    private String carNo;
    private String orgPk;
    private String start;
    private String end;
    /**
     * Default planting range, today to tomorrow, set in initView and used when the user has not
     * picked a range.
     */
    private String startTime;
    private String endTime;
    /**
     * Empty until CalenderPickerActivity returns a range; onFindResult tests for "" to choose
     * between these and the defaults.
     */
    private String startPlant = "";
    private String endPlant = "";
    @ViewInject(R.id.tv_nursery)
    TextView tvNursery;
    @ViewInject(R.id.tv_date)
    TextView tvDate;
    @ViewInject(R.id.tv_date_plant)
    TextView tvDatePlant;
    @ViewInject(R.id.tv_tree_type)
    TextView tvTreeType;
    @ViewInject(R.id.tv_car)
    TextView tvCar;

    @ViewInject(R.id.tv_name)
    TextView tvName;
    List<User> mUsers;
    /**
     * -1 means no inputer has been picked, and onFindResult then leaves the "inputer" parameter
     * out.
     */
    private int nameId = -1;
    /**
     * Tree type id from TreeTypeSelectActivity; it is sent as "treetype" in the search.
     */
    private int treeId;

    @ViewInject(R.id.ll_list)
    LinearLayout ll_list;

    @ViewInject(R.id.lv_list)
    ListView lv_list;

    /**
     * Rows shown in the result list; onSuccess replaces it with the server's content list.
     */
    List<TreeRequest> bases;

    NoLocationTreeFindResultAdapter findResultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initData and the menu setup because it creates the adapter and the
        // default date range. It also writes to tvDatePlant, so the injected views must already be
        // bound.
        initView();
        initMenu();
        initData();
    }

    private void initMenu() {


        // Two entries: index 0 keeps the user on this screen, and index 1 hands off to tag
        // replacement.
        mSelect = new ArrayList<>();
        mSelect.add(new CStatus(0, "丢牌查找"));
        mSelect.add(new CStatus(1, "标牌替换"));
        types = new String[mSelect.size()];
        for (int i = 0; i < mSelect.size(); i++) {
            types[i] = mSelect.get(i).getName();
        }
        // One String[] per menu column; setmMenuCount(1) matches the single array added here.
        List<String[]> items = new ArrayList<>();
        items.add(types);

        mMenu.setmMenuItems(items);
        mMenu.setmMenuCount(1);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(16);
        mMenu.setmMenuTitleTextColor(0xffffffff);
        mMenu.setmMenuListTextSize(16);
        mMenu.setmMenuListTextColor(0xff000000);
        mMenu.setmMenuBackColor(0x00000000);
        mMenu.setmMenuPressedBackColor(0xffffffff);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        mMenu.setDefaultMenuTitle(strings);

        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int RowIndex, int ColumnIndex) {
                // RowIndex indexes mSelect directly, since types was built from mSelect in the
                // same order.
                cSelect = mSelect.get(RowIndex);

                switch (RowIndex) {
                    case 0:
                        break;
                    case 1:
                        startActivity(new Intent(MeasureNoLocationActivity.this, TreeReplaceActivity.class));
                        // finish() closes this screen after launching the replacement screen, so
                        // Back from there does not return here.
                        finish();
                        break;
                }
            }
        });
    }

    private void initData() {
        try {

            // Loads users whose role is one of the listed codes. Both a null result and an empty
            // result show the same prompt to refresh the base data in settings.
            mUsers = DbHelper.getDb().selector(User.class).where("role", "in", new int[]{1, 8, 10, 15, 61, 67}).findAll();

            if (mUsers == null) {
                Toast.makeText(MeasureNoLocationActivity.this, "请在设置中更新基础数据", Toast.LENGTH_SHORT).show();
            } else if (mUsers.size() > 0) {
                User[] users = new User[mUsers.size()];
                for (int i = 0; i < mUsers.size(); i++) {
                    users[i] = mUsers.get(i);
                }
                // Sorting uses User's natural ordering. The list is copied into an array, sorted,
                // and wrapped again with Arrays.asList, which gives a fixed-size list.
                Arrays.sort(users);
                mUsers = Arrays.asList(users);
            } else Toast.makeText(MeasureNoLocationActivity.this, "请在设置中更新基础数据", Toast.LENGTH_SHORT).show();
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            // Filtering on the default land number and grouping by LandNo yields at most one row.
            // The land picker therefore starts with only the configured default land.
            List<DbModel> dbModels = DbHelper.getDb()
                    .selector(WpUnit4App.class)
                    .select("Land", "LandNo", "Region", "RegionNo", "SmallClass", "SmallClassName", "ThinClass",
                            "ThinClassName", "UnitProject", "UnitProjectNo", "TreeTypeName", "No")
                    .where("LandNo", "=", AppSetting.getAppSetting(this).DEFAULTLANDNO.get())
                    .groupBy("LandNo").findAll();
            for (DbModel m : dbModels) {
                wpUnitListLand.add(new WpUnit4App(m.getString("No"), m.getString("Land"), m.getString("LandNo"),
                        m.getString("Region"), m.getString("RegionNo"), m.getString("SmallClass"),
                        m.getString("SmallClassName"), m.getString("ThinClass"),
                        m.getString("ThinClassName"), m.getString("TreeTypeName"), m.getString("UnitProject"), m.getString("UnitProjectNo")));
            }
            // If no row matched, get(0) throws. The broad catch below swallows it, which leaves
            // mSelectLand null and the land text empty.
            mSelectLand = wpUnitListLand.get(0);
            et_land.setText(mSelectLand.getLand());


            // Same pattern for the unit project: filtered to the default unit project number of
            // the chosen land, grouped so there is at most one row. An empty result again ends in
            // the catch with mSelectUnitProject null.
            List<DbModel> dModels = DbHelper.getDb()
                    .selector(WpUnit4App.class)
                    .select("Land", "LandNo", "Region", "RegionNo", "SmallClass", "SmallClassName", "ThinClass",
                            "ThinClassName", "UnitProject", "UnitProjectNo", "TreeTypeName", "No")
                    .where("LandNo", "=", mSelectLand.getLandNo())
                    .and("UnitProjectNo", "=", AppSetting.getAppSetting(this).DEFAULTUNITPROJECTNO.get())
                    .groupBy("UnitProjectNo").findAll();
            for (DbModel dbModel : dModels) {
                wpUnitListUnitProject.add(new WpUnit4App(dbModel.getString("No"), dbModel.getString("Land"), dbModel.getString("LandNo"),
                        dbModel.getString("Region"), dbModel.getString("RegionNo"), dbModel.getString("SmallClass"),
                        dbModel.getString("SmallClassName"), dbModel.getString("ThinClass"),
                        dbModel.getString("ThinClassName"), dbModel.getString("TreeTypeName"),
                        dbModel.getString("UnitProject"), dbModel.getString("UnitProjectNo")));
            }
            mSelectUnitProject = wpUnitListUnitProject.get(0);
            et_unitProject.setText(mSelectUnitProject.getUnitProject());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Event(R.id.et_land)
    private void onLand(View view) {


        // The land list is not re-queried here; it offers only what initData loaded.
        String[] wpUnitArrayLand = new String[wpUnitListLand.size()];
        for (int i = 0; i < wpUnitListLand.size(); i++) {
            wpUnitArrayLand[i] = wpUnitListLand.get(i).getLand();
        }
        AlertDialog.Builder buidler = new AlertDialog.Builder(this);
        buidler.setTitle("地块");
        // The checked item is the current pick's position. If the list holds no element equal to
        // mSelectLand, indexOf gives -1, and no item is pre-checked.
        buidler.setSingleChoiceItems(wpUnitArrayLand, mSelectLand == null ? 0 : wpUnitListLand.indexOf(mSelectLand), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mSelectLand = wpUnitListLand.get(i);
                et_land.setText(mSelectLand.getLand());
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = buidler.create();
        alertDialog.show();


    }

    @Event(R.id.et_unitProject)
    private void onUnitProject(View view) {

        // Without a land nothing happens; this also covers initData having failed to load one.
        if (mSelectLand != null) {
            try {
                // Unlike initData, this query lists every unit project of the chosen land, one row
                // per distinct UnitProjectNo.
                List<DbModel> dbModels = DbHelper.getDb()
                        .selector(WpUnit4App.class)
                        .select("Land", "LandNo", "Region", "RegionNo", "SmallClass", "SmallClassName", "ThinClass",
                                "ThinClassName", "UnitProject", "UnitProjectNo", "TreeTypeName", "No")
                        .where("LandNo", "=", mSelectLand.getLandNo())
                        .groupBy("UnitProjectNo").findAll();
                wpUnitListUnitProject.clear();
                for (DbModel m : dbModels) {
                    wpUnitListUnitProject.add((new WpUnit4App(m.getString("No"), m.getString("Land"), m.getString("LandNo"),
                            m.getString("Region"), m.getString("RegionNo"), m.getString("SmallClass"),
                            m.getString("SmallClassName"), m.getString("ThinClass"),
                            m.getString("ThinClassName"), m.getString("TreeTypeName"), m.getString("UnitProject"), m.getString("UnitProjectNo"))));
                }

                String[] wpUnitArrayUnitProject = new String[wpUnitListUnitProject.size()];
                for (int i = 0; i < wpUnitListUnitProject.size(); i++) {
                    wpUnitArrayUnitProject[i] = wpUnitListUnitProject.get(i).getUnitProject();
                }
                AlertDialog.Builder buidler = new AlertDialog.Builder(this);
                buidler.setTitle("标段");
                buidler.setSingleChoiceItems(wpUnitArrayUnitProject,
                        mSelectUnitProject == null ? 0 : wpUnitListUnitProject.indexOf(mSelectUnitProject),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mSelectUnitProject = wpUnitListUnitProject.get(i);
                                et_unitProject.setText(mSelectUnitProject.getUnitProject());
                                // Stores the chosen section as LandNo-RegionNo-UnitProjectNo
                                // joined by hyphens. This is the same format onFindResult sends as
                                // the "section" parameter.
                                AppSetting.getAppSetting(MeasureNoLocationActivity.this).CURRENTSECTIONS.set(mSelectUnitProject.getLandNo() + "-" + mSelectUnitProject.getRegionNo() + "-" + mSelectUnitProject.getUnitProjectNo());

                                dialogInterface.dismiss();
                            }
                        });
                AlertDialog dialog = buidler.create();
                dialog.show();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }


    }

    @Event(R.id.et_smallclass)
    private void onSmallClass(View view) {
        // Requires a unit project. The query below also reads mSelectLand, which is set whenever a
        // unit project was picked through the dialog or loaded in initData.
        if (mSelectUnitProject != null) {
            try {
                // Grouping by SmallClass gives one option per small class within the chosen land
                // and unit project. The dialog shows SmallClassName, while later filtering uses
                // the SmallClass code.
                List<DbModel> modelList = DbHelper.getDb()
                        .selector(WpUnit4App.class)
                        .select("Land", "LandNo", "Region", "RegionNo", "SmallClass", "SmallClassName", "ThinClass",
                                "ThinClassName", "UnitProject", "UnitProjectNo", "TreeTypeName", "No")
                        .where("LandNo", "=", mSelectLand.getLandNo())
                        .and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo())
                        .groupBy("SmallClass").findAll();
                wpUnitListSmallClass.clear();
                for (DbModel m : modelList) {
                    wpUnitListSmallClass.add(new WpUnit4App(m.getString("No"), m.getString("Land"), m.getString("LandNo"),
                            m.getString("Region"), m.getString("RegionNo"), m.getString("SmallClass"),
                            m.getString("SmallClassName"), m.getString("ThinClass"),
                            m.getString("ThinClassName"), m.getString("TreeTypeName"), m.getString("UnitProject"), m.getString("UnitProjectNo")));
                }
                String[] wpUnitArraySmallClass = new String[wpUnitListSmallClass.size()];
                for (int i = 0; i < wpUnitListSmallClass.size(); i++) {
                    wpUnitArraySmallClass[i] = wpUnitListSmallClass.get(i).getSmallClassName();
                }
                AlertDialog.Builder buidler = new AlertDialog.Builder(this);
                buidler.setTitle("小班");
                buidler.setSingleChoiceItems(wpUnitArraySmallClass, mSelectSmallClass == null ? 0 : wpUnitListSmallClass.indexOf(mSelectSmallClass),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mSelectSmallClass = wpUnitListSmallClass.get(i);
                                et_smallclass.setText(mSelectSmallClass.getSmallClassName());
                                dialogInterface.dismiss();
                            }
                        });
                AlertDialog dialog = buidler.create();
                dialog.show();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Event(R.id.et_thinclass)
    private void onThinClass(View view) {
        // Opens only after a small class is chosen. Options are one row per ThinClass inside the
        // chosen land, small class and unit project.
        if (mSelectSmallClass != null) {
            try {
                List<DbModel> dbModels = DbHelper.getDb()
                        .selector(WpUnit4App.class)
                        .select("Land", "LandNo", "Region", "RegionNo", "SmallClass", "SmallClassName", "ThinClass",
                                "ThinClassName", "UnitProject", "UnitProjectNo", "TreeTypeName", "No")
                        .where("LandNo", "=", mSelectLand.getLandNo())
                        .and("SmallClass", "=", mSelectSmallClass.getSmallClass())
                        .and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo())
                        .groupBy("ThinClass").findAll();
                wpUnitListThinClass.clear();
                for (DbModel m : dbModels) {
                    wpUnitListThinClass.add(new WpUnit4App(m.getString("No"), m.getString("Land"), m.getString("LandNo"),
                            m.getString("Region"), m.getString("RegionNo"), m.getString("SmallClass"),
                            m.getString("SmallClassName"), m.getString("ThinClass"),
                            m.getString("ThinClassName"), m.getString("TreeTypeName"), m.getString("UnitProject"), m.getString("UnitProjectNo")));
                }
                String[] wpUnitArrayThinClass = new String[wpUnitListThinClass.size()];
                for (int i = 0; i < wpUnitListThinClass.size(); i++) {
                    wpUnitArrayThinClass[i] = wpUnitListThinClass.get(i).getThinClassName();
                }
                AlertDialog.Builder buidler = new AlertDialog.Builder(this);
                buidler.setTitle("细班");
                buidler.setSingleChoiceItems(wpUnitArrayThinClass, mSelectThinClass == null ? 0 : wpUnitListThinClass.indexOf(mSelectThinClass),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The chosen thin-class row also carries the No value that
                                // onFindResult cuts down for the search.
                                mSelectThinClass = wpUnitListThinClass.get(i);
                                et_thinclass.setText(mSelectThinClass.getThinClassName());
                                dialogInterface.dismiss();
                            }
                        });
                AlertDialog dialog = buidler.create();
                dialog.show();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        // Computes today and tomorrow as zero-padded yyyy-MM-dd strings. MONTH is zero-based, so
        // it gets +1; a month field of 0 prints as "01". Adding one day on the last day of a month
        // rolls the date into the next month, or the next year in December.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        bases = new ArrayList<>();
        // The adapter is built over the initial empty list, and onFindResult attaches it to the
        // ListView only once results arrive.
        findResultAdapter = new NoLocationTreeFindResultAdapter(bases, this);
        startTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        calendar.add(Calendar.DATE, 1);
        endTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        tvDatePlant.setText(startTime + "~" + endTime);
    }

    @Event(R.id.ll_nursery)
    private void onPickNursery(View v) {
        Intent intent = new Intent(this, NurseryChooseActivity.class);
        // The "type" extra tells NurseryChooseActivity which mode to use; the picked nursery comes
        // back under request code 1050.
        intent.putExtra("type", "miss");
        startActivityForResult(intent, 1050);
    }

    @Event(R.id.ll_date_plant)
    private void onPickDatePlant(View v) {
        Intent intent = new Intent(this, CalenderPickerActivity.class);
        // Passes the current default range so the picker can open on it. The chosen range returns
        // under 1054 and is stored in startPlant/endPlant.
        intent.putExtra("START", startTime);
        intent.putExtra("END", endTime);
        startActivityForResult(intent, 1054);
    }

    @Event(R.id.ll_tree_type)
    private void onPickTreeType(View V) {
        Intent intent = new Intent(this, TreeTypeSelectActivity.class);
        startActivityForResult(intent, 1052);
    }

    @Event(R.id.ll_car)
    private void onPickCar(View v) {
        Intent intent = new Intent(this, CarPacketLabelActivity.class);
        startActivityForResult(intent, 1053);
    }


    @Event(R.id.ll_plant_name)
    private void onPickName(View v) {
        // The inputer can be picked only after a unit project exists; the result returns under
        // 1055.
        if (mSelectUnitProject != null) {
            Intent intent = new Intent(this, UserSelectorSGActivity.class);
            startActivityForResult(intent, 1055);
        } else {
            Toast.makeText(this, "请选择标段", Toast.LENGTH_SHORT).show();
        }

    }

    @Event(R.id.btn_confirm)
    private void onFindResult(View v) {
        // Validation reads the on-screen text rather than the selection fields, so a picker counts
        // as filled once its dialog or result has set the label.
        if ("".equals(et_smallclass.getText().toString())) {
            Toast.makeText(this, "请选择小班", Toast.LENGTH_SHORT).show();
        } else if ("".equals(et_thinclass.getText().toString())) {
            Toast.makeText(this, "请选择细班", Toast.LENGTH_SHORT).show();
        } else if ("".equals(tvTreeType.getText().toString())) {
            Toast.makeText(this, "请选择树种", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> maps = new HashMap<>();
            // Land, region and unit project numbers are joined by hyphens. For example, land "A",
            // region "B" and unit project "C" give "A-B-C".
            maps.put("section", mSelectUnitProject.getLandNo() + "-" + mSelectUnitProject.getRegionNo() + "-" + mSelectUnitProject.getUnitProjectNo());
            String no = mSelectThinClass.getNo();
            // the query only takes the leading 15 characters of the thin-class number
            no = no.substring(0, 15);

            maps.put("no", no);
            // The inputer filter is sent only when a user was picked under 1055. Otherwise the
            // search is not narrowed by inputer.
            if (nameId != -1)
                maps.put("inputer", "" + nameId);
            maps.put("treetype", String.valueOf(treeId));
            // A picked planting range takes priority. With no pick, the today–tomorrow default
            // from initView is sent.
            if (startPlant.equals("")) {
                maps.put("stime", startTime);
            } else {
                maps.put("stime", startPlant);
            }
            if (endPlant.equals("")) {
                maps.put("etime", endTime);
            } else {
                maps.put("etime", endPlant);
            }


            // Sends the parameters as a GET request and expects a JsonResponse whose content is a
            // list of TreeRequest.
            XUtil.Get("http://203.0.113.10/tree/nolocationfind", maps, new SmartCallBack<JsonResponse<List<TreeRequest>>>() {
                @Override
                public void onSuccess(JsonResponse<List<TreeRequest>> result) {
                    super.onSuccess(result);
                    // Hides the form and shows the list even when nothing matched. In that case
                    // the list stays as it was and a no-match toast appears.
                    ll_list.setVisibility(View.VISIBLE);
                    scroLayout.setVisibility(View.GONE);
                    bases.clear();
                    if (result.getContent().size() > 0) {
                        // bases is replaced by the server's list, and that same list is handed to
                        // the adapter through setData.
                        bases = result.getContent();
                        lv_list.setAdapter(findResultAdapter);
                        findResultAdapter.setData(bases);
                    } else {
                        Toast.makeText(MeasureNoLocationActivity.this, "没有找到匹配数据", Toast.LENGTH_SHORT).show();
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

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent (for example when the child closes without returning data) skips every
        // case. resultCode is not checked.
        if (data != null) {
            switch (requestCode) {
                case 1050:
                    tvNursery.setText(data.getStringExtra("msg"));
                    orgPk = data.getStringExtra("orgPk");
                    break;
                case 1051:
                    start = data.getStringExtra("start");
                    end = data.getStringExtra("end");
                    tvDate.setText(start + "~" + end);
                    break;
                case 1052:
                    // The id is stored first, then resolved to a TreeType row so its name can be
                    // shown. The id extra defaults to -1 when it is missing.
                    treeId = data.getIntExtra("id", -1);
                    try {
                        mSelectTreeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", data.getIntExtra("id", -1)).findFirst();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    tvTreeType.setText(mSelectTreeType.getTreeTypeName());
                    break;
                case 1053:
                    carNo = data.getStringExtra("carNo");
                    tvCar.setText(carNo);
                    break;
                // The returned range overrides the defaults for the next search through startPlant
                // and endPlant.
                case 1054:
                    startPlant = data.getStringExtra("start");
                    endPlant = data.getStringExtra("end");
                    tvDatePlant.setText(startPlant + "~" + endPlant);
                    break;
                case 1055:
                    // The user id arrives as a String extra and is parsed to an int, so it must be
                    // a decimal number.
                    nameId = Integer.valueOf(data.getStringExtra("id"));
                    tvName.setText(data.getStringExtra("name"));
                    break;
            }
        }
    }
}
