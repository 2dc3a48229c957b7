/*
 * Lets the user pick a land and then one of that land's unit projects from the local WpUnit4App
 * table, and either stores the choice as app defaults or returns it to the caller. onCreate fills
 * the land list once and preselects the first land and its first unit project. The land dialog
 * changes mSelectLand. The unit-project dialog requeries the rows whose LandNo matches mSelectLand
 * before it shows them. The boolean extra GETVALUE picks the mode: when true, the save button
 * reads as a confirm button and onNext hands the choice back as an activity result; otherwise
 * onNext writes it to AppSetting, and both paths then finish.
 */
package com.tallalia.rfid.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 地块和标段选择页面
 */
@ContentView(R.layout.activity_unit_project_select)
public class UnitProjectSelectActivity extends AppCompatBaseActivity {
    @ViewInject(R.id.et_UnitProject)
    TextView et_UnitProject;
    @ViewInject(R.id.et_land)
    TextView et_land;
    @ViewInject(R.id.btn_save)
    Button btn_save;

    //地块
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    //标段
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();

    /**
     * Holds one of the very objects in wpUnitListLand, so the land dialog can compare it by
     * reference and find its position with indexOf.
     */
    private WpUnit4App mSelectLand; //选中的地块
    /**
     * Becomes null after a different land is picked, and onNext refuses to save while it is null,
     * so a unit project must be chosen again for each new land.
     */
    private WpUnit4App mSelectUnitProject; //选中的标段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag set by the caller; when it is true the page acts as a picker that returns a result
        // instead of editing defaults, and onNext reads the same flag again.
        if (getIntent().getBooleanExtra("GETVALUE", false)) {
            btn_save.setText("确认");
        }

        //加载地块和标段的数据
        try {
            List<DbModel> landList;
            // Grouping by LandNo gives one row per land, and the same twelve columns are read back
            // by name into each WpUnit4App.
            landList = DbHelper.getDb().selector(WpUnit4App.class)
                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .groupBy("LandNo")
                    .findAll();
            for (DbModel unitModel:landList) {
                wpUnitListLand.add(new WpUnit4App(unitModel.getString("No"), unitModel.getString("Land"), unitModel.getString("LandNo"),
                        unitModel.getString("Region"), unitModel.getString("RegionNo"),
                        unitModel.getString("SmallClass"), unitModel.getString("SmallClassName"),
                        unitModel.getString("ThinClass"), unitModel.getString("ThinClassName"),
                        unitModel.getString("TreeTypeName"), unitModel.getString("UnitProject"), unitModel.getString("UnitProjectNo")));
            }
            // With an empty table get(0) throws, the catch below swallows it, and both selections
            // stay null, so the unit-project dialog and the save button then do nothing.
            mSelectLand = wpUnitListLand.get(0);
            et_land.setText(mSelectLand.getLand());

            List<DbModel> unitProjectList;
            // Only unit projects of the preselected land are loaded, one row per UnitProjectNo, so
            // the default pair shown at start belongs together.
            unitProjectList = DbHelper.getDb().selector(WpUnit4App.class)
                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .where("LandNo", "=", mSelectLand.getLandNo())
                    .groupBy("UnitProjectNo")
                    .findAll();
            for (DbModel unitModel:unitProjectList) {
                wpUnitListUnitProject.add(new WpUnit4App(unitModel.getString("No"), unitModel.getString("Land"), unitModel.getString("LandNo"),
                        unitModel.getString("Region"), unitModel.getString("RegionNo"),
                        unitModel.getString("SmallClass"), unitModel.getString("SmallClassName"),
                        unitModel.getString("ThinClass"), unitModel.getString("ThinClassName"),
                        unitModel.getString("TreeTypeName"), unitModel.getString("UnitProject"), unitModel.getString("UnitProjectNo")));
            }
            // If the first land has no unit projects this throws as well, leaving mSelectLand set
            // but mSelectUnitProject null.
            mSelectUnitProject = wpUnitListUnitProject.get(0);
            et_UnitProject.setText(mSelectUnitProject.getUnitProject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(value = R.id.et_land, type = View.OnClickListener.class)
    private void onLand(View view) {
        // Labels are built in list order, so the which index passed to the click handler maps
        // straight back into wpUnitListLand.
        String[] landName = new String[wpUnitListLand.size()];
        for (int i = 0; i < wpUnitListLand.size(); i++) {
            landName[i] = wpUnitListLand.get(i).getLand();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("地块");
        // Pre-checks the current land's position, or the first row when no land is selected yet.
        builder.setSingleChoiceItems(landName,mSelectLand == null ? 0 : wpUnitListLand.indexOf(mSelectLand), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking a different land clears mSelectUnitProject, so a unit project from
                // another land cannot be saved; the unit project dialog must be reopened.
                if (wpUnitListLand.get(which) != mSelectLand) {
                    mSelectUnitProject = null;
                    et_UnitProject.setText("");
                }
                mSelectLand = wpUnitListLand.get(which);
                et_land.setText(mSelectLand.getLand());
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Event(value = R.id.et_UnitProject, type = View.OnClickListener.class)
    private void onUnitProject(View view) {
        // Without a land there is no LandNo to filter on, so no dialog is shown.
        if (mSelectLand == null)
            return;

        try {
            List<DbModel> unitProjectList;
            // Requeried on every open so the list follows the land chosen last; clearing the list
            // before refilling it keeps rows of an earlier land out.
            unitProjectList = DbHelper.getDb().selector(WpUnit4App.class)
                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .where("LandNo", "=", mSelectLand.getLandNo())
                    .groupBy("UnitProjectNo")
                    .findAll();
            wpUnitListUnitProject.clear();
            for (DbModel unitModel:unitProjectList) {
                wpUnitListUnitProject.add(new WpUnit4App(unitModel.getString("No"), unitModel.getString("Land"), unitModel.getString("LandNo"),
                        unitModel.getString("Region"), unitModel.getString("RegionNo"),
                        unitModel.getString("SmallClass"), unitModel.getString("SmallClassName"),
                        unitModel.getString("ThinClass"), unitModel.getString("ThinClassName"),
                        unitModel.getString("TreeTypeName"), unitModel.getString("UnitProject"), unitModel.getString("UnitProjectNo")));
            }

            String[] unitName = new String[wpUnitListUnitProject.size()];
            for (int i = 0; i < wpUnitListUnitProject.size(); i++) {
                unitName[i] = wpUnitListUnitProject.get(i).getUnitProject();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("标段");
            // Pre-checks the position indexOf finds for the current unit project, or the first row
            // when a land change has cleared it.
            builder.setSingleChoiceItems(unitName,
                    mSelectUnitProject == null ? 0 : wpUnitListUnitProject.indexOf(mSelectUnitProject),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mSelectUnitProject = wpUnitListUnitProject.get(which);
                            et_UnitProject.setText(mSelectUnitProject.getUnitProject());
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Event(value = R.id.btn_save, type = View.OnClickListener.class)
    private void onNext(View view) {
        // Saving requires a unit project; tapping save before one is picked leaves the page open.
        if (mSelectUnitProject == null)
            return;

        if (!getIntent().getBooleanExtra("GETVALUE", false)) {
            // LandNo and RegionNo come from the unit project row, which was queried under the
            // selected land's LandNo, so the four stored defaults describe the same land.
            AppSetting.getAppSetting(UnitProjectSelectActivity.this)
                    .DEFAULTUNITPROJECT.set(mSelectUnitProject.getUnitProject());
            AppSetting.getAppSetting(UnitProjectSelectActivity.this)
                    .DEFAULTUNITPROJECTNO.set(mSelectUnitProject.getUnitProjectNo());
            AppSetting.getAppSetting(UnitProjectSelectActivity.this)
                    .DEFAULTLANDNO.set(mSelectUnitProject.getLandNo());
            AppSetting.getAppSetting(UnitProjectSelectActivity.this)
                    .DEFAULTREGIONNO.set(mSelectUnitProject.getRegionNo());
        } else {
            Intent intent = new Intent();
            // Joins the three codes with hyphens: codes L1, R2 and U3 give "L1-R2-U3", and the
            // unit project's name goes under Name.
            intent.putExtra("No",
                    mSelectUnitProject.getLandNo() + "-" + mSelectUnitProject.getRegionNo() + "-" + mSelectUnitProject.getUnitProjectNo());
            intent.putExtra("Name", mSelectUnitProject.getUnitProject());
            setResult(Activity.RESULT_OK, intent);
        }

        // Runs in both modes; in the defaults mode no result is set before finishing.
        finish();
    }
}
