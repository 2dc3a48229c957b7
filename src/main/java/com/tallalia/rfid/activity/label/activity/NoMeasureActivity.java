/*
 * Searches a server for trees that match a chosen nursery, vehicle, tree type and date range, on a
 * screen that switches from a filter panel to a result list. onCreate fills in the vehicle and a
 * default range of today to tomorrow. initData then reads the default land and unit project from
 * the local database, which later form the query's section. Each filter row opens a picker with
 * startActivityForResult, and onActivityResult copies the returned values into shared fields and
 * labels. onFind checks the required labels and sends the request; on success it hides the filter
 * panel and shows rows, and clicking a row opens a detail screen.
 */
package com.tallalia.rfid.activity.label.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.TreeMasterViewActivity;
import com.tallalia.rfid.activity.TreeTypeSelectActivity;
import com.tallalia.rfid.activity.label.adapter.TreeFindResultAdapter;
import com.tallalia.rfid.activity.register.NurseryChooseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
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

//未测量树木查找
@ContentView(R.layout.activity_no_measure)
public class NoMeasureActivity extends BaseActivity {

    @ViewInject(R.id.tv_date)
    TextView tvDate;
    @ViewInject(R.id.tv_car)
    TextView tvCar;
    @ViewInject(R.id.et_land)
    TextView et_land;
    @ViewInject(R.id.et_unitProject)
    TextView et_unitProject;
    @ViewInject(R.id.tv_tree_type)
    TextView tvTreeType;
    @ViewInject(R.id.ll_list)
    LinearLayout llList;
    @ViewInject(R.id.ll_pick)
    LinearLayout llPick;
    @ViewInject(R.id.lv_list)
    ListView lv_list;
    @ViewInject(R.id.tv_nursery)
    TextView tvNursery;
    /**
     * Default range set in initView: today and the following day. onFind uses these only while the
     * picked start or end is still empty.
     */
    private String startTime;
    private String endTime;
    //选择的开始时间
    private String start = "";
    //选择的结束时间
    private String end = "";
    //选择的树木类型
    private int treeId;
    //所选择的苗圃ID
    private String ID;
    private int action = 0;
    /**
     * Holds the result rows. The item click listener reads this field, so once onSuccess replaces
     * the list, clicks index into the new one.
     */
    List<NurseryRequest> bases;
    TreeFindResultAdapter treeFindResultAdapter;
    private WpUnit4App mSelectLand;
    private WpUnit4App mSelectSmallClass;
    private WpUnit4App mSelectUnitProject;
    private WpUnit4App mSelectThinClass;
    TreeType mSelectTreeType;
    /**
     * Filled by initData; only the first element of each list is kept as the selection.
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
//初始化数据

    private void initData() {
        // The whole lookup sits in one try block. Any failure, such as a database error or get(0)
        // on an empty result, stops at that step, leaves the later selections null and only prints
        // the stack trace.
        try {
            // Filtering on LandNo with = and grouping by the same column yields at most one row:
            // the default land stored in AppSetting.
            List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .where("LandNo", "=", AppSetting.getAppSetting(this).DEFAULTLANDNO.get())
                    .groupBy("LandNo")
                    .findAll();
            for (DbModel wpunit :
                    dbModels) {
                // Columns are read by name and passed by position, and the constructor order
                // differs from the select order: No comes first and TreeTypeName comes before
                // UnitProject.
                wpUnitListLand.add(new WpUnit4App(wpunit.getString("No"), wpunit.getString("Land"), wpunit.getString("LandNo"), wpunit.getString("Region"), wpunit.getString("RegionNo"), wpunit.getString("SmallClass"), wpunit.getString("SmallClassName"), wpunit.getString("ThinClass"), wpunit.getString("ThinClassName"),
                        wpunit.getString("TreeTypeName"), wpunit.getString("UnitProject"), wpunit.getString("UnitProjectNo")));
            }
            mSelectLand = wpUnitListLand.get(0);
            et_land.setText(mSelectLand.getLand());
            // Narrows to the default unit project within the chosen land; the same
            // filter-and-group pattern again returns at most one row.
            List<DbModel> dbModels1 = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .where("LandNo", "=", mSelectLand.getLandNo()).and("UnitProjectNo", "=", AppSetting.getAppSetting(this).DEFAULTUNITPROJECTNO.get())
                    .groupBy("UnitProjectNo")
                    .findAll();
            for (DbModel wpunit :
                    dbModels1) {
                wpUnitListUnitProject.add(new WpUnit4App(wpunit.getString("No"), wpunit.getString("Land"), wpunit.getString("LandNo"), wpunit.getString("Region"), wpunit.getString("RegionNo"), wpunit.getString("SmallClass"), wpunit.getString("SmallClassName"), wpunit.getString("ThinClass"), wpunit.getString("ThinClassName"),
                        wpunit.getString("TreeTypeName"), wpunit.getString("UnitProject"), wpunit.getString("UnitProjectNo")));

            }
            // onFind later dereferences mSelectUnitProject, so if this line is not reached a query
            // click is refused with a message.
            mSelectUnitProject = wpUnitListUnitProject.get(0);
            et_unitProject.setText(mSelectUnitProject.getUnitProject());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //    初始化页面
    private void initView() {
        // A carNo extra from the caller prefills the vehicle label, which onFind requires to be
        // non-empty.
        if (getIntent() != null) {
            String carNo = getIntent().getStringExtra("carNo");
            tvCar.setText(carNo);
        }
        // The adapter wraps this empty list, but it is attached to lv_list only by the first
        // non-empty result.
        bases = new ArrayList<>();
        treeFindResultAdapter = new TreeFindResultAdapter(bases, this);
        // Starting state: the filter panel is visible and the results stay hidden until a query
        // succeeds.
        llList.setVisibility(View.GONE);
        llPick.setVisibility(View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
        Date startDate = new Date();
        calendar.setTime(startDate);

        // Calendar.MONTH is zero-based, hence the +1. %02d pads to two digits, so month index 2
        // prints as 03.
        startTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        // Calendar.add rolls over month and year ends, so endTime is always the calendar day after
        // startTime.
        calendar.add(Calendar.DATE, 1);
        endTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        tvDate.setText(startTime + "~" + endTime);

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the clicked row's getZZBM value under the extra key sxm.
                Intent intent = new Intent(NoMeasureActivity.this, TreeMasterViewActivity.class);
                intent.putExtra("sxm", bases.get(i).getZZBM());
                startActivity(intent);
            }
        });
    }

    //    选择苗圃
    @Event(type = View.OnClickListener.class, value = R.id.tv_nursery)
    private void onPickNursery(View view) {
        Intent intent = new Intent(this, NurseryChooseActivity.class);
        // The picker returns display text in msg and the nursery key in orgPk; both are handled
        // under request code 1050.
        intent.putExtra("type", "miss");
        startActivityForResult(intent, 1050);

    }

    //    选择日期
    @Event(type = View.OnClickListener.class, value = R.id.tv_date)
    private void onPickDate(View view) {
        Intent intent = new Intent(this, CalenderPickerActivity.class);
        // Sends the default range, not a range already picked, as the calendar's initial START and
        // END.
        intent.putExtra("START", startTime);
        intent.putExtra("END", endTime);
        startActivityForResult(intent, 1051);

    }

    //    选择树种
    @Event(type = View.OnClickListener.class, value = R.id.tv_tree_type)
    private void onPickTreeType(View view) {
        Intent intent = new Intent(this, TreeTypeSelectActivity.class);
        startActivityForResult(intent, 1052);

    }

    //    选择车辆
    @Event(type = View.OnClickListener.class, value = R.id.tv_car)
    private void onPickCar(View view) {

        // The picker returns a carNo extra under request code 1053, the same key initView reads.
        Intent intent = new Intent(this, CarPacketLabelActivity.class);
        startActivityForResult(intent, 1053);
    }

    //    点击查询
    @Event(type = View.OnClickListener.class, value = R.id.btn_query)
    private void onFind(View view) {
        // The checks run nursery, then vehicle, then tree type, so only the first missing filter
        // is reported.
        if (!"".equals(tvNursery.getText().toString()) && tvNursery.getText().toString() != null) {
            if (!"".equals(tvCar.getText().toString()) && tvCar.getText().toString() != null) {
                if (!"".equals(tvTreeType.getText().toString()) && tvTreeType.getText().toString() != null) {
                    if (mSelectUnitProject == null) {
                        Toast.makeText(this, "没有找到匹配数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Map<String, String> maps = new HashMap<>();
                    // Joins three codes with hyphens; for example, land L1, region R2 and unit
                    // project U3 give L1-R2-U3.
                    maps.put("section", mSelectUnitProject.getLandNo() + "-" + mSelectUnitProject.getRegionNo() + "-" + mSelectUnitProject.getUnitProjectNo());
                    // ID is set only by the nursery picker result under request code 1050.
                    maps.put("nbid", ID);
                    maps.put("licensePlate", tvCar.getText().toString());
                    // treeId is the int from the tree type picker, sent as text. It is -1 if the
                    // picker returned no id extra.
                    maps.put("treetype", String.valueOf(treeId));
                    // An empty picked value falls back to the default, so a query made without the
                    // date picker covers today to tomorrow.
                    if (start.equals("")) {
                        maps.put("stime", startTime);
                    } else {
                        maps.put("stime", start);
                    }

                    if (end.equals("")) {
                        maps.put("etime", endTime);
                    } else {
                        maps.put("etime", end);
                    }
                    XUtil.Get("http://203.0.113.10/tree/noplantfind", maps, new SmartCallBack<JsonResponse<List<NurseryRequest>>>() {
                        @Override
                        public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                            super.onSuccess(result);
                            // The panels swap on any successful response, even an empty one.
                            llPick.setVisibility(View.GONE);
                            llList.setVisibility(View.VISIBLE);
                            // bases is cleared before the size check, so an empty response clears
                            // the held data and the adapter is told the list is empty.
                            bases.clear();
                            if (result.getContent().size() > 0) {
                                // bases now points to the response list, which is also handed to
                                // the adapter.
                                bases = result.getContent();
                                lv_list.setAdapter(treeFindResultAdapter);
                                treeFindResultAdapter.setData(bases);
                            } else {
                                treeFindResultAdapter.notifyDataSetChanged();
                                Toast.makeText(NoMeasureActivity.this, "没有找到匹配数据", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Errors and completion only delegate to SmartCallBack; neither
                            // changes the panels or shows a message.
                            super.onError(ex, isOnCallback);
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                        }
                    });
                } else {
                    Toast.makeText(this, "请选择树种", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请选择车辆", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请选择苗圃", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the returned Intent is checked, not resultCode. A picker that returns no Intent
        // leaves every field unchanged.
        if (data != null) {
            switch (requestCode) {
                case 1050:
                    // The nursery label takes its text from msg, and the query key comes from
                    // orgPk.
                    tvNursery.setText(data.getStringExtra("msg"));
                    ID = data.getStringExtra("orgPk");
                    break;
                case 1051:
                    // Picked dates override the defaults in onFind, and the label shows them
                    // joined with ~.
                    start = data.getStringExtra("start");
                    end = data.getStringExtra("end");
                    tvDate.setText(start + "~" + end);
                    break;
                case 1052:
                    // Stores the id in treeId for the query, then loads the matching TreeType row
                    // to get its display name.
                    treeId = data.getIntExtra("id", -1);
                    try {
                        mSelectTreeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", data.getIntExtra("id", -1)).findFirst();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    tvTreeType.setText(mSelectTreeType.getTreeTypeName());

                    break;
                case 1053:
                    String carNo = data.getStringExtra("carNo");
                    tvCar.setText(carNo);
                    break;
            }
        }
    }
}
