/*
 * Lets a surveyor narrow a plot down through land, unit project, small class and thin class, then
 * pick a tree type and move on to entering or locating a tree. Each level is chosen from a dialog
 * built from grouped WpUnit4App rows in the local database. onCreate preloads the configured
 * default land and unit project. Each later picker queries using the selections above it, so the
 * pickers work top down, and a null selection higher up makes the lower picker do nothing. A
 * launch flag switches the screen into a mode that only hands back the chosen thin class. A QR
 * scan instead fetches an existing tree from the server and opens it for re-entry.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.move.TreeMoveInfoActivity;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tree_clsss)
public class TreeClsssActivity extends BaseActivity {

    @ViewInject(R.id.et_land)
    TextView et_land;
    @ViewInject(R.id.et_unitProject)
    TextView et_unitProject;
    @ViewInject(R.id.et_smallclass)
    TextView et_smallclass;
    @ViewInject(R.id.et_thinclass)
    TextView et_thinclass;
    @ViewInject(R.id.et_treetype)
    TextView et_treetype;

    /**
     * Current selection at each level. A lower level is only offered once the level above it is
     * non-null.
     */
    private WpUnit4App mSelectLand;
    private WpUnit4App mSelectUnitProject;
    private WpUnit4App mSelectSmallClass;
    private WpUnit4App mSelectThinClass;
    private TreeType mSelectTreeType;
    private int action = 0;
    /**
     * Options last loaded for each level. The dialog's which index maps straight into these lists,
     * so a list must stay unchanged between showing its dialog and handling the click.
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();
    List<WpUnit4App> wpUnitListSmallClass = new ArrayList<>();
    List<WpUnit4App> wpUnitListThinClass = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //直接加载默认项目的地块
        try {
            // Grouping by LandNo while filtering on the default LandNo yields at most one row, so
            // the land list holds only the default land. The other selected columns come from one
            // row of that group.
            List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").where("LandNo", "=", AppSetting.getAppSetting(TreeClsssActivity.this).DEFAULTLANDNO.get()).groupBy("LandNo").findAll();
            for (DbModel dbModel : dbModels) {
                wpUnitListLand.add(new WpUnit4App(dbModel.getString("No"), dbModel.getString("Land"), dbModel.getString("LandNo"),
                        dbModel.getString("Region"), dbModel.getString("RegionNo"), dbModel.getString("SmallClass"), dbModel.getString("SmallClassName"),
                        dbModel.getString("ThinClass"), dbModel.getString("ThinClassName"), dbModel.getString("TreeTypeName"), dbModel.getString("UnitProject"), dbModel.getString("UnitProjectNo")));
            }
            // With no matching row, get(0) throws IndexOutOfBoundsException and the project query
            // is skipped. The catch below swallows the exception, leaving mSelectLand null so
            // every later picker stays inert.
            mSelectLand = wpUnitListLand.get(0);
            et_land.setText(mSelectLand.getLand());
            //加载项目
            List<DbModel> dbModelsPro = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").where("LandNo", "=", mSelectLand.getLandNo()).and("UnitProjectNo", "=", AppSetting.getAppSetting(TreeClsssActivity.this).DEFAULTUNITPROJECTNO.get()).groupBy("UnitProjectNo").findAll();
            for (DbModel dbModel : dbModelsPro) {
                wpUnitListUnitProject.add(new WpUnit4App(dbModel.getString("No"), dbModel.getString("Land"), dbModel.getString("LandNo"),
                        dbModel.getString("Region"), dbModel.getString("RegionNo"), dbModel.getString("SmallClass"), dbModel.getString("SmallClassName"),
                        dbModel.getString("ThinClass"), dbModel.getString("ThinClassName"), dbModel.getString("TreeTypeName"), dbModel.getString("UnitProject"), dbModel.getString("UnitProjectNo")));
            }
            mSelectUnitProject = wpUnitListUnitProject.get(0);
            et_unitProject.setText(mSelectUnitProject.getUnitProject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断是否调查期间
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date now = new Date();
        Date start = null, end = null;
        try {
            start = format.parse(AppSetting.getAppSetting(TreeClsssActivity.this).STARTTIME.get());
            end = format.parse(AppSetting.getAppSetting(TreeClsssActivity.this).ENDTIME.get());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (start != null && end != null && now.getTime() > start.getTime() && now.getTime() < end.getTime())
            findViewById(R.id.btn_save).setEnabled(false);

        // In value-only mode the navigation buttons and tree-type row are hidden and the get-value
        // button is shown, so the screen ends by handing back a thin class rather than a tree
        // type.
        if (getIntent().getBooleanExtra("GETVALUE_NO_TREETYPE", false)) {
            findViewById(R.id.ll_buttons).setVisibility(View.GONE);
            findViewById(R.id.ll_treetype).setVisibility(View.GONE);
            findViewById(R.id.ll_getvalue).setVisibility(View.VISIBLE);
        }
    }

    @Event(value = R.id.et_land, type = View.OnClickListener.class)
    private void onLand(View view) {
        // Labels are built in list order so the dialog's which index matches wpUnitListLand.
        String[] data = new String[wpUnitListLand.size()];
        for (int i = 0; i < wpUnitListLand.size(); i++) {
            data[i] = wpUnitListLand.get(i).getLand();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(TreeClsssActivity.this);
        builder.setTitle("地块");
        // indexOf gives -1 when the current selection is not in the list, and the dialog then
        // shows no item checked.
        builder.setSingleChoiceItems(data, mSelectLand == null ? 0 : wpUnitListLand.indexOf(mSelectLand), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the land changes here; the lower selections keep their values.
                mSelectLand = wpUnitListLand.get(which);
                et_land.setText(mSelectLand.getLand());
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Event(value = R.id.et_unitProject, type = View.OnClickListener.class)
    private void onUnitProject(View view) {
        // Without a land nothing happens, since the query needs its LandNo.
        if (mSelectLand != null) {
            try {
                // Unlike onCreate, this reloads every project of the land, one entry per
                // UnitProjectNo, and replaces the single preloaded entry.
                List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").where("LandNo", "=", mSelectLand.getLandNo()).groupBy("UnitProjectNo").findAll();
                wpUnitListUnitProject.clear();
                for (DbModel dbModel : dbModels) {
                    wpUnitListUnitProject.add(new WpUnit4App(dbModel.getString("No"), dbModel.getString("Land"), dbModel.getString("LandNo"),
                            dbModel.getString("Region"), dbModel.getString("RegionNo"), dbModel.getString("SmallClass"), dbModel.getString("SmallClassName"),
                            dbModel.getString("ThinClass"), dbModel.getString("ThinClassName"), dbModel.getString("TreeTypeName"), dbModel.getString("UnitProject"), dbModel.getString("UnitProjectNo")));
                }
                String[] data = new String[wpUnitListUnitProject.size()];
                for (int i = 0; i < wpUnitListUnitProject.size(); i++) {
                    data[i] = wpUnitListUnitProject.get(i).getUnitProject();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(TreeClsssActivity.this);
                builder.setTitle("标段");
                builder.setSingleChoiceItems(data, mSelectUnitProject == null ? 0 : wpUnitListUnitProject.indexOf(mSelectUnitProject), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new project clears the small and thin class, because those lists are
                        // filtered by project. The tree type is kept.
                        mSelectUnitProject = wpUnitListUnitProject.get(which);
                        et_unitProject.setText(mSelectUnitProject.getUnitProject());
                        mSelectSmallClass = null;
                        et_smallclass.setText("");
                        mSelectThinClass = null;
                        et_thinclass.setText("");
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Event(value = R.id.et_smallclass, type = View.OnClickListener.class)
    private void onSmallClass(View view) {
        // Guarded by the project only. mSelectLand is also dereferenced, and it is non-null
        // whenever a project exists, because a project is only preloaded or picked after a land is
        // set, and the land is never reset to null.
        if (mSelectUnitProject != null) {
            try {
                // Gives one entry per SmallClass code within the chosen land and project. The
                // dialog shows SmallClassName, but grouping is on the code.
                List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").where("LandNo", "=", mSelectLand.getLandNo()).and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo()).groupBy("SmallClass").findAll();
                wpUnitListSmallClass.clear();
                for (DbModel dbModel : dbModels) {
                    wpUnitListSmallClass.add(new WpUnit4App(dbModel.getString("No"), dbModel.getString("Land"), dbModel.getString("LandNo"),
                            dbModel.getString("Region"), dbModel.getString("RegionNo"), dbModel.getString("SmallClass"), dbModel.getString("SmallClassName"),
                            dbModel.getString("ThinClass"), dbModel.getString("ThinClassName"), dbModel.getString("TreeTypeName"), dbModel.getString("UnitProject"), dbModel.getString("UnitProjectNo")));
                }
                String[] data = new String[wpUnitListSmallClass.size()];
                for (int i = 0; i < wpUnitListSmallClass.size(); i++) {
                    data[i] = wpUnitListSmallClass.get(i).getSmallClassName();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(TreeClsssActivity.this);
                builder.setTitle("小班");
                // Changing the land does not reset lower selections, so an earlier small
                // class or thin class can remain selected after the land changes.
                builder.setSingleChoiceItems(data, mSelectSmallClass == null ? 0 : wpUnitListSmallClass.indexOf(mSelectSmallClass), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectSmallClass = wpUnitListSmallClass.get(which);
                        et_smallclass.setText(mSelectSmallClass.getSmallClassName());
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Event(value = R.id.et_thinclass, type = View.OnClickListener.class)
    private void onThinClass(View view) {
        // Requires a small class. Land and project are then non-null too, because a small class
        // can only be picked after both.
        if (mSelectSmallClass != null) {
            try {
                // Thin classes are filtered by all three upper keys and grouped by ThinClass. Each
                // entry's No is later used to build the tree number in onNext.
                List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").where("LandNo", "=", mSelectLand.getLandNo()).and("SmallClass", "=", mSelectSmallClass.getSmallClass()).and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo()).groupBy("ThinClass").findAll();
                wpUnitListThinClass.clear();
                for (DbModel dbModel : dbModels) {
                    wpUnitListThinClass.add(new WpUnit4App(dbModel.getString("No"), dbModel.getString("Land"), dbModel.getString("LandNo"),
                            dbModel.getString("Region"), dbModel.getString("RegionNo"), dbModel.getString("SmallClass"), dbModel.getString("SmallClassName"),
                            dbModel.getString("ThinClass"), dbModel.getString("ThinClassName"), dbModel.getString("TreeTypeName"), dbModel.getString("UnitProject"), dbModel.getString("UnitProjectNo")));
                }
                String[] data = new String[wpUnitListThinClass.size()];
                for (int i = 0; i < wpUnitListThinClass.size(); i++) {
                    data[i] = wpUnitListThinClass.get(i).getThinClassName();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(TreeClsssActivity.this);
                builder.setTitle("细班");
                builder.setSingleChoiceItems(data, mSelectThinClass == null ? 0 : wpUnitListThinClass.indexOf(mSelectThinClass), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectThinClass = wpUnitListThinClass.get(which);
                        et_thinclass.setText(mSelectThinClass.getThinClassName());
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Event(value = R.id.tv_treetype, type = View.OnClickListener.class)
    private void onTreeType(View view) {
        // The tree-type picker opens only once a thin class exists. Its answer comes back through
        // onActivityResult with request code 1000.
        if (mSelectThinClass != null) {
            Intent intent = new Intent(this, TreeTypeSelectActivity.class);
            startActivityForResult(intent, 1000);
        }
    }

    @Event(value = R.id.btn_getvalue, type = View.OnClickListener.class)
    private void onGetValue(View view) {
        // Does nothing outside value-only mode or before a thin class is chosen.
        if (getIntent().getBooleanExtra("GETVALUE_NO_TREETYPE", false)) {
            if (mSelectThinClass != null) {
                Intent intent = new Intent();
                intent.putExtra("ThinClass", mSelectThinClass);
                // If FROM equals MOVE in any letter case, the thin class is forwarded to
                // TreeMoveInfoActivity as a new screen. Otherwise it is returned to the caller as
                // the result. Either way this screen then closes.
                if (getIntent().hasExtra("FROM") && getIntent().getStringExtra("FROM").equalsIgnoreCase("MOVE")) {
                    intent.setClass(this, TreeMoveInfoActivity.class);
                    startActivity(intent);
                } else
                    setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Event(value = R.id.btn_save, type = View.OnClickListener.class)
    private void onNext(View view) {
        //判断是否调查期间
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date now = new Date();
        Date start = null, end = null;
        try {
            start = format.parse(AppSetting.getAppSetting(TreeClsssActivity.this).STARTTIME.get());
            end = format.parse(AppSetting.getAppSetting(TreeClsssActivity.this).ENDTIME.get());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (start != null && end != null && now.getTime() > start.getTime() && now.getTime() < end.getTime())
            return;

        // A thin class and a tree type are both required; without either, the click is silently
        // ignored.
        if (mSelectThinClass != null && mSelectTreeType != null) {
            String menu = getIntent()
                    .getStringExtra("MENU");
            // Any MENU extra, whatever its value, routes to the locating screen with a tree number
            // made of the thin class No, a dash and the tree-type name. For example, No "A12" and
            // type "Pine" give "A12-Pine". Without the extra, the full objects go to
            // TreeInfoActivity.
            if (menu != null) {
                Intent intent = new Intent(this, TreeLocationActivity.class);
                intent.putExtra("NO", mSelectThinClass.getNo() + "-" + mSelectTreeType.getTreeTypeName());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, TreeInfoActivity.class);
                intent.putExtra("ThinClass", mSelectThinClass);
                intent.putExtra("TreeType", mSelectTreeType);
                startActivity(intent);
            }
        }
    }

    @Event(value = R.id.btn_read_rq, type = View.OnClickListener.class)
    private void onReadRQ(View view) {
        action = 0;
        // Starts a QR-only scan through the custom capture screen. The result arrives in
        // onActivityResult under the scanner's own request code.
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
     * Looks up an existing tree by its scanned code. A non-null record is opened in
     * TreeMasterActivity and flagged for re-entry. A null record raises a toast asking the user to
     * add a new entry instead. onFinished closes the loading dialog that onActivityResult shows
     * before calling here, whether the request succeeded or failed.
     */
    private void findSupperResult(String zzbm) {
        XUtil.Get("http://203.0.113.10/tree/tree/" + zzbm, null, new SmartCallBack<TreeRequest>() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(TreeRequest treeRequest) {
                super.onSuccess(treeRequest);
                if (treeRequest != null) {
                    Intent intent = new Intent(TreeClsssActivity.this, TreeMasterActivity.class);
                    intent.putExtra("tree", treeRequest);
                    intent.putExtra("ReInput", true);
                    startActivity(intent);
                } else {
                    Toast.makeText(TreeClsssActivity.this, "请选择新增录入", Toast.LENGTH_LONG).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled result from either the tree-type picker or the scanner is ignored, so the
        // previous selection stays.
        if (resultCode == RESULT_CANCELED) {
            return;
        } else {
            if (requestCode == 1000) {
                try {
                    // The picker returns the chosen id; if the id is absent, the lookup uses -1.
                    // If no row matches, findFirst gives null, setText throws, and the empty catch
                    // leaves mSelectTreeType null, so saving stays inactive.
                    mSelectTreeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", intent.getIntExtra("id", -1)).findFirst();
                    et_treetype.setText(mSelectTreeType.getTreeTypeName());
                } catch (Exception e) {
                }
            } else {
                // parseActivityResult returns null for request codes that are not the scanner's,
                // so unrelated results fall through without action.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                if (result != null) {
                    // Only QR results trigger the server lookup. The dialog is relabelled and
                    // shown first, then closed in findSupperResult's onFinished.
                    if (result.getFormatName().equals("QR_CODE")) {
                        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在查询");
                        dialog.show();
                        findSupperResult(StringUtil.getUTF8(result.getContents()));
                    }
                }
            }

        }
    }
}
