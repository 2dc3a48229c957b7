/*
 * Shows a supervisor's acceptance records fetched from a server and opens a detail screen for the
 * tapped record. At start it reads the default land from the local WpUnit4App table, builds the
 * list adapter, sets up a one-column status menu and loads records with status 1. Picking a menu
 * row reloads the list with a status chosen from the row's label. The search dialog narrows the
 * list by cascading section, small class and thin class picks read from the local table, plus an
 * acceptance type, and then reloads by thin class and check type. Both kinds of load replace the
 * contents of the single list shared with the adapter, and picks kept in fields survive reopening
 * the dialog.
 */
package com.tallalia.rfid.activity.acceptance.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.acceptance.adapter.AllAcceptanceAdapter;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceTypeBean;
import com.tallalia.rfid.activity.acceptance.entity.CStatus;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
* Title：所有验收
*/
@ContentView(R.layout.activity_acceptance_all)
public class AllAcceptanceActivity extends AppCompatBaseActivity {

    TextView et_land;
    /**
     * et_smallclass, et_thinclass and et_UnitProject are bound in showSearchDialog to views of the
     * dialog inflated on that call, so they stay null until the dialog first opens and then point
     * at the latest dialog.
     */
    TextView et_smallclass;
    TextView et_thinclass;
    TextView et_sxm;
    TextView et_treetype;
    TextView et_UnitProject;

    @ViewInject(R.id.lv_list)
    ListView lv_list;

    @ViewInject(R.id.ddmenu)
    DropDownMenu mMenu;
    /**
     * Menu labels in the same order as mSelect, so a row index reported by the menu indexes both
     * arrays.
     */
    private String[] types;

    /**
     * The four status rows, in the order shown in the menu. Their CStatus ids run 0 to 3, but the
     * status sent to the server is picked from the row's label, not from this id.
     */
    List<CStatus> mSelect;
    /**
     * Backing list handed to the adapter in initView. It is never reassigned; both network
     * callbacks clear and refill it in place so the adapter keeps seeing the same instance.
     */
    List<AcceptanceTypeBean> list;
    /**
     * Holds a reference to list, so every change to list must be followed by notifyDataSetChanged
     * on this adapter.
     */
    AllAcceptanceAdapter acceptanceAdapter;

    /**
     * Last status row picked in the menu; it is read only inside the menu listener.
     */
    CStatus cSelect;
    private TreeType mSelectTreeType;
    /**
     * Title shown on the menu before any pick, matching the status 1 load that onCreate starts.
     */
    final String[] strings= {"待办验收"};

    /**
     * Filled once in onCreate by a query that filters on one LandNo and groups by LandNo, so it
     * holds at most one entry.
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    private WpUnit4App mSelectLand;

    /**
     * Rebuilt on every tap of the section field; mSelectUnitProject is taken from it by dialog
     * index.
     */
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();
    private WpUnit4App mSelectUnitProject;

    /**
     * Rebuilt on every tap of the small class field, from rows of the chosen land and section
     * only.
     */
    List<WpUnit4App> wpUnitListSmallClass = new ArrayList<>();
    private WpUnit4App mSelectSmallClass;

    /**
     * Rebuilt on every tap of the thin class field, from rows of the chosen land, section and
     * small class.
     */
    List<WpUnit4App> wpUnitListThinClass = new ArrayList<>();
    private WpUnit4App mSelectThinClass;

    /**
     * Acceptance type labels for the search dialog. A label's position plus one is the check type
     * sent by search, so "挖穴" at index 2 sends 3.
     */
    String[] acceptanceType={"土地整理","放样点穴","挖穴","苗木质量","土球质量","苗木栽植","苗木支架","苗木浇水","大数据","造林面积"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {


            // Reads rows whose LandNo equals the default land number stored in AppSetting and
            // groups them by LandNo, giving one row for that land or none.
            List<DbModel> list = DbHelper.getDb().selector(WpUnit4App.class)
                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .where("LandNo","=",AppSetting.getAppSetting(this).DEFAULTLANDNO.get()).groupBy("LandNo").findAll();
            //所有地块


            for (DbModel db : list) {

                // Arguments follow the WpUnit4App constructor order, where TreeTypeName comes
                // before UnitProject and UnitProjectNo, not the order of the select list.
                wpUnitListLand.add(new WpUnit4App(db.getString("No"),
                        db.getString("Land"),
                        db.getString("LandNo"),
                        db.getString("Region"),
                        db.getString("RegionNo"),
                        db.getString("SmallClass"),
                        db.getString("SmallClassName"),
                        db.getString("ThinClass"),
                        db.getString("ThinClassName"),
                        db.getString("TreeTypeName"),
                        db.getString("UnitProject"),
                        db.getString("UnitProjectNo")));


            }

                    // When no row matched, get(0) throws, the catch below logs it and mSelectLand
                    // stays null, which makes the section field in the search dialog ignore taps.
                    mSelectLand = wpUnitListLand.get(0);


        } catch (Exception e) {
            // Database and lookup failures are only logged; the view setup and the first server
            // load below still run.
            e.printStackTrace();
        }
        // initView must run before initData, because the network callback clears list and notifies
        // acceptanceAdapter, both of which are created in initView.
        initView();
        initMenu();
        // Status 1 is the value the menu's first row, "待办验收", also sends, so the startup list
        // matches the default menu title.
        initData(1);
    }

    //请求网络获取数据
    private void initData(int s) {

        // The query always carries the supervisor id; a status entry is added only for s from 0 to
        // 4.
        Map<String, String> maps = new HashMap<>();
        // The supervisor parameter is the current user id read from AppSetting, turned into a
        // string.
        maps.put("supervisor",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).USERID.get()));
        // Each branch sends the same digit it tests for. Any other value of s sends no status, so
        // the server gets only the supervisor id.
        if(s==0){
            maps.put("status","0");
        }
        if(s==1){
            maps.put("status","1");
        }
        if(s==2){
            maps.put("status","2");
        }
        if(s==3){
            maps.put("status","3");
        }
        if(s==4){
            maps.put("status","4");
        }
        // The same endpoint serves both the status filter here and the thin class and check type
        // filter in search. Both callbacks replace the whole list contents.
        XUtil.Get("http://203.0.113.10/tree/acceptances", maps, new SmartCallBack<JsonResponse<List<AcceptanceTypeBean>>>() {
            @Override
            public void onSuccess(JsonResponse<List<AcceptanceTypeBean>> result) {
                // The base callback runs first, then the shown list is replaced.
                super.onSuccess(result);

                // Clearing before the refill means an empty result empties the screen instead of
                // leaving the previous rows.
                list.clear();
                if(result.getContent().size()>0) {
                    list.addAll(result.getContent());
                }
                // Needed because the adapter holds this same list instance, which was changed in
                // place.
                acceptanceAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures go only to the base callback, so the list keeps whatever rows it showed
                // before the request.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void initMenu() {
        // The order of these adds fixes the row index the menu reports in onSelected.
        mSelect = new ArrayList<>();
        mSelect.add(new CStatus(0, "待办验收"));
        mSelect.add(new CStatus(1, "正在验收"));
        mSelect.add(new CStatus(2, "验收完成"));
        mSelect.add(new CStatus(3, "验收退回"));

        // Copies the labels into a plain array because the menu takes one String array per column.
        types=new String[mSelect.size()];
        for (int i=0; i<mSelect.size(); i++){
            types[i]=mSelect.get(i).getName();
        }
        List<String[]> items=new ArrayList<>();
        items.add(types);
        // Exactly one array is added, which matches the column count of 1 set next.
        mMenu.setmMenuItems(items);

        mMenu.setmMenuCount(1);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(16);
        mMenu.setmMenuTitleTextColor(Color.WHITE);
        mMenu.setmMenuListTextSize(16);
        mMenu.setmMenuListTextColor(Color.BLACK);
        mMenu.setmMenuBackColor(Color.TRANSPARENT);
        mMenu.setmMenuPressedBackColor(Color.WHITE);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        // Without this the menu title would not reflect the status 1 list loaded in onCreate.
        mMenu.setDefaultMenuTitle(strings);
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int RowIndex, int ColumnIndex) {
                // RowIndex indexes mSelect directly, since types was built in the same order.
                cSelect=mSelect.get(RowIndex);
                // Labels map to statuses as "待办验收" to 1, "正在验收" to 4, "验收完成" to 2 and "验收退回" to 3.
                // For example, the second row, whose CStatus id is 1, requests status 4.
                if(cSelect.getName().equals("待办验收")){
                    initData(1);
                }
                if(cSelect.getName().equals("正在验收")){
                    initData(4);
                }
                if(cSelect.getName().equals("验收完成")){
                    initData(2);
                }
                if(cSelect.getName().equals("验收退回")){
                    initData(3);
                }
            }
        });

    }

    private void initView() {
        // Created once here and shared with the adapter; the network callbacks later mutate it but
        // never replace it.
        list = new ArrayList<>();

        acceptanceAdapter = new AllAcceptanceAdapter(list, this);
        lv_list.setAdapter(acceptanceAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent i;
                // Check types 1 to 11 each launch a screen; any other value makes the tap do
                // nothing. Every handled case sends the same extras: grouptype (the role id as a
                // string), type (equal to the check type), status, thinclass, section,
                // acceptanceid and checktype.
                switch (list.get(position).getCheckType()){
                    case 1:
                        i = new Intent(AllAcceptanceActivity.this, AcceptanceFlowActivity.class);
                        i.putExtra("grouptype",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).ROLE_ID.get()));
                        i.putExtra("type",1);
                        i.putExtra("status",list.get(position).getStatus());
                        i.putExtra("thinclass",list.get(position).getThinClass());
                        i.putExtra("section",list.get(position).getSection());
                        i.putExtra("acceptanceid", list.get(position).getID());
                        i.putExtra("checktype",list.get(position).getCheckType());
                        // Every case sets CONID and MEAID to -1 before starting the next screen,
                        // so values left by an earlier detail screen are replaced.
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).MEAID.set(-1);
                        startActivity(i);
                        break;

                    case 2:
                        i = new Intent(AllAcceptanceActivity.this, AcceptanceFlowActivity.class);
                        i.putExtra("status",list.get(position).getStatus());
                        i.putExtra("type",2);
                        i.putExtra("grouptype",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).ROLE_ID.get()));
                        i.putExtra("thinclass",list.get(position).getThinClass());
                        i.putExtra("section",list.get(position).getSection());
                        i.putExtra("acceptanceid", list.get(position).getID());
                        i.putExtra("checktype",list.get(position).getCheckType());
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).MEAID.set(-1);
                        startActivity(i);

                        break;

                    // Check types 3, 4, 5, 6 and 9 open AcceptanceQualityTreeActivity; types 1, 2,
                    // 7, 8, 10 and 11 open AcceptanceFlowActivity.
                    case 3:
                        i = new Intent(AllAcceptanceActivity.this, AcceptanceQualityTreeActivity.class);
                        i.putExtra("type",3);
                        i.putExtra("section",list.get(position).getSection());
                        i.putExtra("grouptype",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).ROLE_ID.get()));
                        i.putExtra("thinclass",list.get(position).getThinClass());
                        i.putExtra("acceptanceid", list.get(position).getID());
                        i.putExtra("checktype",list.get(position).getCheckType());
                        i.putExtra("status",list.get(position).getStatus());
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).MEAID.set(-1);
                        startActivity(i);

                        break;

                    case 4:
                        i = new Intent(AllAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        i.putExtra("type",4);
                        i.putExtra("section",list.get(position).getSection());
                        i.putExtra("thinclass",list.get(position).getThinClass());
                        i.putExtra("grouptype",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).ROLE_ID.get()));
                        i.putExtra("status",list.get(position).getStatus());
                        i.putExtra("acceptanceid", list.get(position).getID());
                        i.putExtra("checktype",list.get(position).getCheckType());
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).MEAID.set(-1);
                        startActivity(i);

                        break;

                    case 5:
                        i=new Intent(AllAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        i.putExtra("type",5);
                        i.putExtra("acceptanceid",list.get(position).getID());
                        i.putExtra("grouptype",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).ROLE_ID.get()));
                        i.putExtra("section",list.get(position).getSection());
                        i.putExtra("status",list.get(position).getStatus());
                        i.putExtra("thinclass",list.get(position).getThinClass());
                        i.putExtra("checktype",list.get(position).getCheckType());
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).MEAID.set(-1);
                        startActivity(i);
                        break;

                    case 6:
                        i = new Intent(AllAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        i.putExtra("type",6);
                        i.putExtra("grouptype",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).ROLE_ID.get()));
                        i.putExtra("acceptanceid", list.get(position).getID());
                        i.putExtra("section",list.get(position).getSection());
                        i.putExtra("thinclass",list.get(position).getThinClass());
                        i.putExtra("status",list.get(position).getStatus());
                        i.putExtra("checktype",list.get(position).getCheckType());
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).MEAID.set(-1);
                        startActivity(i);
                        break;

                    // Same extras as case 1, with type 7, and the flow screen as target.
                    case 7:
                        i= new Intent(AllAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        i.putExtra("thinclass",list.get(position).getThinClass());
                        i.putExtra("acceptanceid",list.get(position).getID());
                        i.putExtra("type",7);
                        i.putExtra("grouptype",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).ROLE_ID.get()));
                        i.putExtra("section",list.get(position).getSection());
                        i.putExtra("status",list.get(position).getStatus());
                        i.putExtra("checktype",list.get(position).getCheckType());
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).MEAID.set(-1);
                        startActivity(i);
                        break;

                    case 8:
                        i = new Intent(AllAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        i.putExtra("type",8);
                        i.putExtra("grouptype",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).ROLE_ID.get()));
                        i.putExtra("acceptanceid",list.get(position).getID());
                        i.putExtra("thinclass",list.get(position).getThinClass());
                        i.putExtra("section",list.get(position).getSection());
                        i.putExtra("checktype",list.get(position).getCheckType());
                        i.putExtra("status",list.get(position).getStatus());
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).MEAID.set(-1);
                        startActivity(i);
                        break;

                    // Same extras as case 3, with type 9, and the quality tree screen as target.
                    case 9:
                        i= new Intent(AllAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        i.putExtra("type",9);
                        i.putExtra("grouptype",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).ROLE_ID.get()));
                        i.putExtra("thinclass",list.get(position).getThinClass());
                        i.putExtra("section",list.get(position).getSection());
                        i.putExtra("acceptanceid", list.get(position).getID());
                        i.putExtra("status",list.get(position).getStatus());
                        i.putExtra("checktype",list.get(position).getCheckType());
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).MEAID.set(-1);
                        startActivity(i);
                        break;

                    case 10:
                        i= new Intent(AllAcceptanceActivity.this,AcceptanceFlowActivity.class);

                        i.putExtra("type",10);
                        i.putExtra("grouptype",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).ROLE_ID.get()));
                        i.putExtra("thinclass",list.get(position).getThinClass());
                        i.putExtra("section",list.get(position).getSection());
                        i.putExtra("acceptanceid", list.get(position).getID());
                        i.putExtra("status",list.get(position).getStatus());
                        i.putExtra("checktype",list.get(position).getCheckType());
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).MEAID.set(-1);
                        startActivity(i);
                        break;


                    // Check type 11 can only come from the server list; the search dialog sends
                    // check types up to 10.
                    case 11:
                        i= new Intent(AllAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        i.putExtra("type",11);
                        i.putExtra("grouptype",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).ROLE_ID.get()));
                        i.putExtra("acceptanceid",list.get(position).getID());
                        i.putExtra("section",list.get(position).getSection());
                        i.putExtra("thinclass",list.get(position).getThinClass());
                        i.putExtra("status",list.get(position).getStatus());
                        i.putExtra("checktype",list.get(position).getCheckType());
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AllAcceptanceActivity.this).MEAID.set(-1);
                        startActivity(i);
                        break;
                }
            }
        });
    }

    /*搜索框点击*/
    @Event(value = R.id.iv_search, type = View.OnClickListener.class)
    private void onSearch(View view) {
        // Builds a fresh dialog on every tap; the picks themselves persist in the activity's
        // fields.
        showSearchDialog();

    }


    private void showSearchDialog() {

        // The listeners created below capture dlg, so they close the dialog instance from this
        // call.
        final Dialog dlg = new Dialog(this, R.style.MyDialogStyleCenter);
        View view = LayoutInflater.from(this).inflate(com.tallalia.rfid.R.layout.dialog_search_small_thin, null);

        // The section text field in this layout has the id et_section.
        et_UnitProject = (TextView) view.findViewById(com.tallalia.rfid.R.id.et_section);
        et_smallclass = (TextView) view.findViewById(com.tallalia.rfid.R.id.et_smallclass);
        et_thinclass = (TextView) view.findViewById(com.tallalia.rfid.R.id.et_thinclass);

        ImageButton btn_close = (ImageButton) view.findViewById(com.tallalia.rfid.R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });


        // Section picker: each tap queries the local table again and shows a single-choice list.
        et_UnitProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Depends on mSelectLand from onCreate; when no default land row was found, the
                // tap does nothing.
                if (null != mSelectLand) {

                    try {
                        // Lists every section of the default land, one row per UnitProjectNo.
                        List<DbModel> list = DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo","=",AppSetting.getAppSetting(AllAcceptanceActivity.this).DEFAULTLANDNO.get()).groupBy("UnitProjectNo").findAll();
                        //所有标段

                        wpUnitListUnitProject.clear();
                        for (DbModel db : list) {

                            wpUnitListUnitProject.add(new WpUnit4App(db.getString("No"),
                                    db.getString("Land"),
                                    db.getString("LandNo"),
                                    db.getString("Region"),
                                    db.getString("RegionNo"),
                                    db.getString("SmallClass"),
                                    db.getString("SmallClassName"),
                                    db.getString("ThinClass"),
                                    db.getString("ThinClassName"),
                                    db.getString("TreeTypeName"),
                                    db.getString("UnitProject"),
                                    db.getString("UnitProjectNo")));

                        }

                        // Labels are built in list order, so the index passed to the dialog
                        // callback maps straight back into wpUnitListUnitProject.
                        String[] items = new String[wpUnitListUnitProject.size()];
                        for (int i = 0; i < wpUnitListUnitProject.size(); i++) {
                            items[i] = wpUnitListUnitProject.get(i).getUnitProject();
                        }

                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(AllAcceptanceActivity.this);
                        alertBuilder.setTitle("标段");
                        // Row 0 is checked when nothing has been picked. Otherwise indexOf looks
                        // the earlier pick up in the rebuilt list through WpUnit4App.equals, and a
                        // result of -1 leaves no row checked.
                        alertBuilder.setSingleChoiceItems(items, mSelectUnitProject == null ? 0 : wpUnitListUnitProject.indexOf(mSelectUnitProject),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int index) {
                                        // A new section drops the small and thin class picks and
                                        // blanks their fields, since those belonged to the
                                        // previous section.
                                        mSelectUnitProject = wpUnitListUnitProject.get(index);
                                        mSelectSmallClass = null;
                                        mSelectThinClass = null;
                                        et_smallclass.setText("");
                                        et_thinclass.setText("");
                                        et_UnitProject.setText(mSelectUnitProject.getUnitProject());
                                        dialog.dismiss();
                                    }
                                });
                        alertBuilder.create().show();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // On reopening, only the small and thin class fields are refilled from the kept picks; the
        // section field shows the layout's initial text.
        if (null != mSelectSmallClass) {
            et_smallclass.setText(mSelectSmallClass.getSmallClassName());

        }

        et_smallclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Small classes can be listed only after a section is picked.
                if (null != mSelectUnitProject) {

                    try {
                        // Filters by the chosen land and section and groups by SmallClass, giving
                        // one row per small class.
                        List<DbModel> list = DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo","=",mSelectLand.getLandNo()).and("UnitProjectNo","=",mSelectUnitProject.getUnitProjectNo()).groupBy("SmallClass").findAll();
                        //所选标段下的小班

                        wpUnitListSmallClass.clear();
                        for (DbModel db : list) {

                            wpUnitListSmallClass.add(new WpUnit4App(db.getString("No"),
                                    db.getString("Land"),
                                    db.getString("LandNo"),
                                    db.getString("Region"),
                                    db.getString("RegionNo"),
                                    db.getString("SmallClass"),
                                    db.getString("SmallClassName"),
                                    db.getString("ThinClass"),
                                    db.getString("ThinClassName"),
                                    db.getString("TreeTypeName"),
                                    db.getString("UnitProject"),
                                    db.getString("UnitProjectNo")));

                        }

                        String[] items = new String[wpUnitListSmallClass.size()];
                        for (int i = 0; i < wpUnitListSmallClass.size(); i++) {
                            items[i] = wpUnitListSmallClass.get(i).getSmallClassName();
                        }

                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(AllAcceptanceActivity.this);
                        alertBuilder.setTitle("小班");
                        alertBuilder.setSingleChoiceItems(items,
                                mSelectSmallClass == null ? 0 : wpUnitListSmallClass.indexOf(mSelectSmallClass)
                                ,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int index) {

                                        // Picking a small class drops the thin class pick, so the
                                        // search button does nothing until a thin class is picked
                                        // again.
                                        mSelectSmallClass = wpUnitListSmallClass.get(index);
                                        mSelectThinClass = null;
                                        et_smallclass.setText(mSelectSmallClass.getSmallClassName());
                                        dialog.dismiss();
                                    }
                                });
                        alertBuilder.create().show();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        if (null != mSelectThinClass) {
            et_thinclass.setText(mSelectThinClass.getThinClassName());
        }

        et_thinclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Thin classes can be listed only after a small class is picked, which in turn
                // needs a section and a land.
                if (null != mSelectSmallClass) {

                    try {
                        // Filters by land, section and small class together and groups by
                        // ThinClass, giving one row per thin class.
                        List<DbModel> list = DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo","=",mSelectLand.getLandNo()).and("UnitProjectNo","=",mSelectUnitProject.getUnitProjectNo()).and("SmallClass","=",mSelectSmallClass.getSmallClass()).groupBy("ThinClass").findAll();
                        //所选小班下的细班

                        wpUnitListThinClass.clear();
                        for (DbModel db : list) {

                            wpUnitListThinClass.add(new WpUnit4App(db.getString("No"),
                                    db.getString("Land"),
                                    db.getString("LandNo"),
                                    db.getString("Region"),
                                    db.getString("RegionNo"),
                                    db.getString("SmallClass"),
                                    db.getString("SmallClassName"),
                                    db.getString("ThinClass"),
                                    db.getString("ThinClassName"),
                                    db.getString("TreeTypeName"),
                                    db.getString("UnitProject"),
                                    db.getString("UnitProjectNo")));

                        }

                        String[] items = new String[wpUnitListThinClass.size()];
                        for (int i = 0; i < wpUnitListThinClass.size(); i++) {
                            items[i] = wpUnitListThinClass.get(i).getThinClassName();
                        }

                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(AllAcceptanceActivity.this);
                        alertBuilder.setTitle("细班");
                        alertBuilder.setSingleChoiceItems(items,
                                mSelectThinClass == null ? 0 : wpUnitListThinClass.indexOf(mSelectThinClass)
                                ,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int index) {

                                        // The stored row's No is what the search button trims to
                                        // 15 characters and sends as thinclass.
                                        mSelectThinClass = wpUnitListThinClass.get(index);
                                        et_thinclass.setText(mSelectThinClass.getThinClassName());
                                        dialog.dismiss();
                                    }
                                });
                        alertBuilder.create().show();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Looked up in the dialog view, not the activity, since it belongs to the inflated search
        // layout.
        final TextView tvType=view.findViewById(R.id.tv_type);
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertBuilder=new AlertDialog.Builder(AllAcceptanceActivity.this);
                alertBuilder.setTitle("验收类型");
                // Row 0 is preselected every time, whatever type the field currently shows.
                alertBuilder.setSingleChoiceItems(acceptanceType, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int index) {
                                // The label written here is the text the search button compares
                                // against acceptanceType to choose the check type.
                                tvType.setText(acceptanceType[index]);
                                dialog.dismiss();

                            }
                        });

                alertBuilder.create().show();
            }
        });



        //取消
        Button btn_cancel=(Button)view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; the section, small class and thin class picks
                // stay in their fields for the next opening.
                dlg.dismiss();
            }
        });


        //搜索
        Button btn_search=(Button)view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 未选细班时无法确定标段，不执行搜索
                if (null != mSelectThinClass) {
                    // Each label maps to its position in acceptanceType plus one. If the field's
                    // text matches no label, no search runs, but the dialog still closes below.
                    if(tvType.getText().equals("土地整理")){
                        // The thin class sent to the server is the first 15 characters of the chosen
                        // thin class's No. The No must be at least 15 characters long, or
                        // substring throws inside the click handler.
                        search(mSelectThinClass.getNo().substring(0,15),1);
                    }
                    if(tvType.getText().equals("放样点穴")){
                        search(mSelectThinClass.getNo().substring(0,15),2);
                    }
                    if(tvType.getText().equals("挖穴")){
                        search(mSelectThinClass.getNo().substring(0,15),3);
                    }
                    if(tvType.getText().equals("苗木质量")){
                        search(mSelectThinClass.getNo().substring(0,15),4);
                    }
                    if(tvType.getText().equals("土球质量")){
                        search(mSelectThinClass.getNo().substring(0,15),5);
                    }
                    if(tvType.getText().equals("苗木栽植")){
                        search(mSelectThinClass.getNo().substring(0,15),6);
                    }
                    if(tvType.getText().equals("苗木支架")){
                        search(mSelectThinClass.getNo().substring(0,15),7);
                    }
                    if(tvType.getText().equals("苗木浇水")){
                        search(mSelectThinClass.getNo().substring(0,15),8);
                    }
                    if(tvType.getText().equals("大数据")){
                        search(mSelectThinClass.getNo().substring(0,15),9);
                    }
                    if(tvType.getText().equals("造林面积")){
                        search(mSelectThinClass.getNo().substring(0,15),10);
                    }
                }
                // The dialog closes after every tap, whether or not a search was sent.
                dlg.dismiss();
            }
        });

        // The view must be set as content before show so that the dialog opens with the inflated
        // layout.
        dlg.setContentView(view);
        dlg.show();


    }


    /**
     * The query carries the supervisor id, the 15-character thin class and the check type, and no
     * status filter.
     */
    private void search(String section,int type) {

            // Unlike initData, this request has no status entry, so records of every status for
            // that thin class and check type come back.
            Map<String, String> maps = new HashMap<>();
            maps.put("supervisor",""+String.valueOf(AppSetting.getAppSetting(AllAcceptanceActivity.this).USERID.get()));
            maps.put("thinclass",section);
            // The check type is sent as a decimal string, for example 5 for "土球质量".
            maps.put("checktype",""+type);

            XUtil.Get("http://203.0.113.10/tree/acceptances", maps, new SmartCallBack<JsonResponse<List<AcceptanceTypeBean>>>() {
                @Override
                public void onSuccess(JsonResponse<List<AcceptanceTypeBean>> result) {
                    super.onSuccess(result);

                    // Same replacement as in initData: clear first so an empty result empties the
                    // screen.
                    list.clear();
                    if(result.getContent().size()>0) {
                        list.addAll(result.getContent());
                    }
                    // Required because list was mutated in place under the adapter.
                    acceptanceAdapter.notifyDataSetChanged();

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure the list keeps the rows from the previous load.
                    super.onError(ex, isOnCallback);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
    }


    /**
     * A serializable pair of doubles with public fields and matching accessors; as a non-static
     * inner class, each instance belongs to an activity instance.
     */
    class XY implements Serializable {
        /**
         * The no-argument constructor leaves X and Y at 0.0.
         */
        public XY() {

        }

        /**
         * Stores x and y directly into the public fields.
         */
        public XY(double x, double y) {
            X = x;
            Y = y;
        }

        public double X;
        public double Y;

        public double getX() {
            return X;
        }

        public void setX(double x) {
            X = x;
        }

        public double getY() {
            return Y;
        }

        public void setY(double y) {
            Y = y;
        }
    }
}
