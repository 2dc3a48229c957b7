/*
 * Lets the user pick a section level by level, using rows from the local WpUnit4App table.
 * onCreate preselects the land and the unit project from the stored defaults. Small class and thin
 * class are then chosen in single-choice dialogs, and each dialog's items are queried with the
 * choices made above it as filters. The mSelect fields hold those choices: small class needs a
 * unit project, thin class needs a small class, and picking a new small class clears the thin
 * class. Enter opens TypeAcceptanceActivity with a section string and a shortened record number.
 */
package com.tallalia.rfid.activity.acceptance.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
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

@ContentView(R.layout.activity_section_pick)
public class SectionPickActivity extends BaseActivity {
    private int action=0;

    /**
     * Each list holds one WpUnit4App per distinct value of the column its query groups by. The
     * small class and thin class lists are rebuilt every time their dialog opens.
     */
    List<WpUnit4App>wpUnitListLand=new ArrayList<>();
    List<WpUnit4App>wpUnitListUnitProject=new ArrayList<>();
    List<WpUnit4App>wpUnitListSmallClass=new ArrayList<>();
    List<WpUnit4App>wpUnitListThinClass=new ArrayList<>();

    @ViewInject(R.id.et_smallclass)
    TextView et_smallclass;

    @ViewInject(R.id.et_thinclass)
    TextView et_thinclass;

    @ViewInject(R.id.et_unitProject)
    TextView et_unitProject;

    @ViewInject(R.id.et_land)
    TextView et_land;

    /**
     * These four fields hold the current choice at each level and stay null until set. Later
     * queries read the LandNo, UnitProjectNo and SmallClass of the choices above them.
     */
    @ViewInject(R.id.et_treetype)
    private WpUnit4App mSelectLand;

    @ViewInject(R.id.et_treetype)
    private WpUnit4App mSelectSmallClass;

    @ViewInject(R.id.et_treetype)
    private WpUnit4App mSelectThinClass;

    @ViewInject(R.id.et_treetype)
    private WpUnit4App mSelectUnitProject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The query filters on a single LandNo and groups by LandNo, so the result holds at
            // most one row.
            List<DbModel> dbModels= DbHelper.getDb().selector(WpUnit4App.class)
                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .where("LandNo","=",AppSetting.getAppSetting(this).DEFAULTLANDNO.get())
                    .groupBy("LandNo")
                    .findAll();
            for (DbModel dbModel : dbModels) {
                wpUnitListLand.add(new WpUnit4App(dbModel.getString("No"),dbModel.getString("Land"),dbModel.getString("LandNo"),dbModel.getString("Region"),dbModel.getString("RegionNo"),dbModel.getString("SmallClass"),dbModel.getString("SmallClassName"),dbModel.getString("ThinClass"),dbModel.getString("ThinClassName"),dbModel.getString("TreeTypeName"),dbModel.getString("UnitProject"),dbModel.getString("UnitProjectNo")));
            }
            // If no row matched, get(0) throws IndexOutOfBoundsException and the catch below skips
            // the rest. mSelectUnitProject then stays null, and onSmallClass does nothing.
            mSelectLand=wpUnitListLand.get(0);
            et_land.setText(mSelectLand.getLand());

            // This query works like the land query, limited to the chosen land and the stored
            // default unit project number. It also returns at most one row.
            List<DbModel> dbModels2= DbHelper.getDb().selector(WpUnit4App.class)
                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .where("LandNo","=",mSelectLand.getLandNo())
                    .and("UnitProjectNo","=",AppSetting.getAppSetting(this).DEFAULTUNITPROJECTNO.get())
                    .groupBy("UnitProjectNo")
                    .findAll();
            for (DbModel dbModel2 : dbModels2) {
                wpUnitListUnitProject.add(new WpUnit4App(dbModel2.getString("No"),dbModel2.getString("Land"),dbModel2.getString("LandNo"),dbModel2.getString("Region"),dbModel2.getString("RegionNo"),dbModel2.getString("SmallClass"),dbModel2.getString("SmallClassName"),dbModel2.getString("ThinClass"),dbModel2.getString("ThinClassName"),dbModel2.getString("TreeTypeName"),dbModel2.getString("UnitProject"),dbModel2.getString("UnitProjectNo")));
            }
            mSelectUnitProject=wpUnitListUnitProject.get(0);
            et_unitProject.setText(mSelectUnitProject.getUnitProject());

        }catch (Exception e){
            // Any failure here ends the setup early, and only the fields already set stay filled.
            e.printStackTrace();
        }

    }
    @Event(value = R.id.et_smallclass, type = View.OnClickListener.class)
    private void onSmallClass(View v) {
        // mSelectLand is assigned in onCreate before mSelectUnitProject, so it is also non-null
        // whenever this check passes.
        if(null!=mSelectUnitProject){
            try {
                List<DbModel> dbModels4= DbHelper.getDb().selector(WpUnit4App.class)
                        .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                        .where("LandNo","=",mSelectLand.getLandNo())
                        .and("UnitProjectNo","=",mSelectUnitProject.getUnitProjectNo())
                        .groupBy("SmallClass")
                        .findAll();
                // The list is cleared before refilling so that reopening the dialog does not show
                // the same entries twice.
                wpUnitListSmallClass.clear();
                for (DbModel dbModel2 : dbModels4) {
                    wpUnitListSmallClass.add(new WpUnit4App(dbModel2.getString("No"),dbModel2.getString("Land"),dbModel2.getString("LandNo"),dbModel2.getString("Region"),dbModel2.getString("RegionNo"),dbModel2.getString("SmallClass"),dbModel2.getString("SmallClassName"),dbModel2.getString("ThinClass"),dbModel2.getString("ThinClassName"),dbModel2.getString("TreeTypeName"),dbModel2.getString("UnitProject"),dbModel2.getString("UnitProjectNo")));
                }


                // The labels line up with wpUnitListSmallClass by index, so which in the click
                // handler picks the matching object.
                String[] itemStrings=new String[wpUnitListSmallClass.size()];
                for (int i = 0; i < wpUnitListSmallClass.size(); i++) {
                    itemStrings[i]=wpUnitListSmallClass.get(i).getSmallClassName();
                }

                AlertDialog.Builder alertBuilder=new AlertDialog.Builder(this);
                alertBuilder.setTitle("小班");

                // With nothing chosen, the first item is checked. Otherwise indexOf finds the
                // earlier choice among the new objects through WpUnit4App.equals, and a result of
                // -1 leaves no item checked.
                alertBuilder.setSingleChoiceItems(itemStrings, mSelectSmallClass==null?0 :wpUnitListSmallClass.indexOf(mSelectSmallClass), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectSmallClass=wpUnitListSmallClass.get(which);
                        et_smallclass.setText(mSelectSmallClass.getSmallClassName());
                        // The thin class list is filtered by small class, so the old thin class is
                        // dropped and its text cleared, and onEnter then asks for a thin class
                        // again.
                        mSelectThinClass=null;
                        et_thinclass.setText("");
                        dialog.dismiss();
                    }
                });

                alertBuilder.create().show();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
    @Event(value = R.id.et_thinclass, type = View.OnClickListener.class)
    private void onThinClass(View v) {
        if(null!=mSelectSmallClass){
            try {
                // Thin classes are limited to the chosen land, small class and unit project, with
                // one row per ThinClass.
                List<DbModel> dbModels4= DbHelper.getDb().selector(WpUnit4App.class)
                        .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                        .where("LandNo","=",mSelectLand.getLandNo())
                        .and("SmallClass","=",mSelectSmallClass.getSmallClass())
                        .and("UnitProjectNo","=",mSelectUnitProject.getUnitProjectNo())
                        .groupBy("ThinClass")
                        .findAll();
                wpUnitListThinClass.clear();
                for (DbModel dbModel2 : dbModels4) {
                    wpUnitListThinClass.add(new WpUnit4App(dbModel2.getString("No"),dbModel2.getString("Land"),dbModel2.getString("LandNo"),dbModel2.getString("Region"),dbModel2.getString("RegionNo"),dbModel2.getString("SmallClass"),dbModel2.getString("SmallClassName"),dbModel2.getString("ThinClass"),dbModel2.getString("ThinClassName"),dbModel2.getString("TreeTypeName"),dbModel2.getString("UnitProject"),dbModel2.getString("UnitProjectNo")));
                }


                String[] itemStrings=new String[wpUnitListThinClass.size()];
                for (int i = 0; i < wpUnitListThinClass.size(); i++) {
                    itemStrings[i]=wpUnitListThinClass.get(i).getThinClassName();
                }

                AlertDialog.Builder alertBuilder=new AlertDialog.Builder(this);
                alertBuilder.setTitle("细班");

                // The checked item follows the same rule as in the small class dialog: 0 when
                // nothing is chosen, otherwise the index of the earlier choice, or -1.
                alertBuilder.setSingleChoiceItems(itemStrings, mSelectThinClass==null?0 :wpUnitListThinClass.indexOf(mSelectThinClass), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectThinClass=wpUnitListThinClass.get(which);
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

    @Event(value = R.id.et_section_enter, type = View.OnClickListener.class)
    private void onEnter(View v) {
        // Small class is checked before thin class, so the user is told about the first level
        // still missing.
        if(null==mSelectSmallClass||mSelectSmallClass.equals("")){
            Toast.makeText(SectionPickActivity.this,"请选择小班",Toast.LENGTH_SHORT).show();
        }else if(null==mSelectThinClass||mSelectSmallClass.equals("")){
            Toast.makeText(SectionPickActivity.this,"请选择细班",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent=new Intent(SectionPickActivity.this,TypeAcceptanceActivity.class);
            // The section string joins three numbers of the unit project with hyphens. For
            // example, LandNo "L1", RegionNo "R2" and UnitProjectNo "U3" give "L1-R2-U3".
            intent.putExtra("section",mSelectUnitProject.getLandNo()+"-"+mSelectUnitProject.getRegionNo()+"-"+mSelectUnitProject.getUnitProjectNo());
            // Only the first 15 characters of the thin class row's No are passed on, so No needs
            // at least 15 characters or substring throws StringIndexOutOfBoundsException.
            intent.putExtra("no",mSelectThinClass.getNo().substring(0,15));
            startActivity(intent);
        }
    }
}
