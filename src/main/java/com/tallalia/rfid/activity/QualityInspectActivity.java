/*
 * Shows the patrol routes recorded on one chosen day, with an optional section filter, and opens a
 * detail screen for a tapped route. onCreate sets the date to today and calls searchTree, which
 * sends a GET request with that day's time range and, if a section is chosen, a section key. The
 * response replaces the contents of the routes list, which the adapter reads directly. Both the
 * date picker and the search dialog change the query state (date, mSelectLand, mSelectUnitProject)
 * and then call searchTree again. The search dialog fills its land and section choices from the
 * local database.
 */
package com.tallalia.rfid.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseFragmentActivity;
import com.tallalia.rfid.model.PatrolRoute;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.xUtilsImageUtils;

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

/**
 * The activity registers itself as the date picker's listener, so onDateSet receives each date the
 * user confirms.
 */
@ContentView(R.layout.activity_quality_inspect)
public class QualityInspectActivity extends BaseFragmentActivity implements DatePickerDialog.OnDateSetListener {
    @ViewInject(R.id.lv_route)
    ListView lv_route;
    InspectUserAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is only ever changed in place (clear and
     * addAll) and never reassigned.
     */
    List<PatrolRoute> routes = new ArrayList<>();
    /**
     * date holds the chosen day as year-month-day without zero padding. The " 00:00:00" and "
     * 23:59:59" suffixes added later turn it into a whole-day range.
     */
    String startTime, endTime, date;
    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Created once in onCreate with today as its first selection, and shown again on each tap of
     * the change-time view.
     */
    DatePickerDialog datePickerDialog;

    /**
     * The adapter must exist before searchTree runs, because the request callback calls
     * adapter.notifyDataSetChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new InspectUserAdapter(this, routes);
        lv_route.setAdapter(adapter);
        lv_route.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QualityInspectActivity.this, QualityInspectDetailActivity.class);
                // The extras cover the whole day stored in date when the row is tapped, so the
                // detail screen queries the same day the list was loaded for.
                intent.putExtra("id", routes.get(position).getID());
                intent.putExtra("stime", date + " 00:00:00");
                intent.putExtra("etime", date + " 23:59:59");
                intent.putExtra("name", routes.get(position).getPatrolerUser().getFull_Name());
                startActivity(intent);
            }
        });
        Calendar c = Calendar.getInstance();//获取一个日历对象
        c.setTime(new Date());//设置当前日期
        CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        // The picker gets Calendar's zero-based month, the same form that onDateSet later receives
        // as monthOfYear.
        datePickerDialog = DatePickerDialog.newInstance(QualityInspectActivity.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        // Month 1 is added because Calendar months start at zero. For example, a year Y with
        // Calendar.MONTH 2 and day 5 gives "Y-3-5".
        date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
        // date is set on the line above, so this first search covers today's routes.
        searchTree();
    }

    /**
     * Builds one row per PatrolRoute in the shared list, reusing recycled row views through a
     * ViewItem stored as the view's tag.
     */
    class InspectUserAdapter extends BaseAdapter {

        private Context mContext;
        public static final float APP_PAGE_SIZE = 10.0f;
        private PackageManager pm = null;
        public static final int NUM_COLUMNS = 2;
        private int selected = -1;
        /**
         * Refers to the activity's routes list rather than a copy, so getCount and getView reflect
         * changes from searchTree once notifyDataSetChanged is called.
         */
        private List<PatrolRoute> routes;

        public InspectUserAdapter(Context context, List<PatrolRoute> mRoutes) {
            mContext = context;
            pm = context.getPackageManager();
            routes = mRoutes;
        }

        @Override
        public int getCount() {
            return routes.size();
        }

        @Override
        public Object getItem(int position) {
            return routes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PatrolRoute route = routes.get(position);
            QualityInspectActivity.ViewItem vi;
            // The child views are looked up only when a new row is inflated. Recycled rows get
            // them back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_inspect_user, null);
                vi = new QualityInspectActivity.ViewItem();
                vi.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                vi.name = (TextView) convertView.findViewById(R.id.tv_name);
                vi.time = (TextView) convertView.findViewById(R.id.tv_time);
                vi.status = (TextView) convertView.findViewById(R.id.tv_status);
                convertView.setTag(vi);
            } else {
                vi = (QualityInspectActivity.ViewItem) convertView.getTag();
            }
            // If a route has no patroler user, the exception is logged and the row keeps whatever
            // text it already had, but the row itself is still returned.
            try {
                if (route.getPatrolerUser().getIcon() != null) {
                    xUtilsImageUtils.display(vi.icon, route.getPatrolerUser().getIcon());
                }
                vi.name.setText(route.getPatrolerUser().getFull_Name() + " (" + route.getPatrolerUser().getUser_Name() + ")");
                vi.time.setText(route.getCreateTime());
                // Status 1 shows the first label, and every other status value shows the second.
                vi.status.setText(route.getStatus() == 1 ? "巡检中" : "巡检完成");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Opens the detail screen with no id, time range or name extras, unlike a row tap.
     */
    @Event(value = R.id.btn_goto, type = View.OnClickListener.class)
    private void onInspect(View view) {
        Intent inspect = new Intent(this, QualityInspectDetailActivity.class);
        startActivity(inspect);
    }

    /**
     * The fixed tag identifies the picker fragment in the support fragment manager.
     */
    @Event(value = R.id.tv_change_time, type = View.OnClickListener.class)
    private void onChangeTime(View view) {
        datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
    }

    /**
     * Holds a row's four child views so getView can skip repeated findViewById calls on recycled
     * rows.
     */
    class ViewItem {
        private ImageView icon;
        private TextView name, time, status;
    }

    /**
     * 搜索巡检用户
     */
    private void searchTree() {
        // The section key is LandNo, RegionNo and UnitProjectNo of the chosen unit project joined
        // by hyphens. It is sent only when a unit project is chosen, so choosing only a land does
        // not filter the results.
        Map<String, String> maps = new HashMap<>();
        if (mSelectUnitProject != null) {
            maps.put("section", mSelectUnitProject.getLandNo() + "-" + mSelectUnitProject.getRegionNo() + "-" + mSelectUnitProject.getUnitProjectNo());
        }
        // stime and etime cover the whole of the day in date, from its first second to its last.
        maps.put("stime", date + " 00:00:00");
        maps.put("etime", date + " 23:59:59");
        XUtil.Get("http://203.0.113.10/tree/patrolroutes", maps, new SmartCallBack<List<PatrolRoute>>() {
            @Override
            public void onSuccess(List<PatrolRoute> result) {
                super.onSuccess(result);
                // The list is cleared and refilled in place so the adapter, which shares it, sees
                // the new rows after the notify call.
                routes.clear();
                routes.addAll(result);
                adapter.notifyDataSetChanged();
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
     * Builds a new search dialog on each tap. Choosing a land clears the unit project, choosing a
     * unit project is limited to that land, and Search runs searchTree with the current choices.
     */
    @Event(value = R.id.iv_search, type = View.OnClickListener.class)
    private void onSearch(final View v) {
        final Dialog dlg = new Dialog(this, R.style.MyDialogStyleCenter);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_search_small_small, null);
        ImageButton btn = (ImageButton) view.findViewById(R.id.btn_scan);
        // These views are stored in fields so the nested click listeners and later dialog openings
        // can update their text.
        et_UnitProject = (TextView) view.findViewById(R.id.et_section);
        et_land = (TextView) view.findViewById(R.id.et_land);
        ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_close);

        try {
            // Grouping by LandNo gives one row per land, and each row's columns are copied into a
            // WpUnit4App used as a land choice.
            List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No").groupBy("LandNo").findAll();
            wpUnitListLand.clear();
            for (DbModel model : dbModels) {
                wpUnitListLand.add(new WpUnit4App(model.getString("No"), model.getString("Land"),
                        model.getString("LandNo"), model.getString("Region"), model.getString("RegionNo"),
                        model.getString("SmallClass"), model.getString("SmallClassName"),
                        model.getString("ThinClass"), model.getString("ThinClassName"),
                        model.getString("TreeTypeName"), model.getString("UnitProject"),
                        model.getString("UnitProjectNo")));
            }
            // The first land is chosen by default. If the table is empty, get(0) throws, the empty
            // catch swallows it, and the land text is left unset.
            if (mSelectLand == null) {
                mSelectLand = wpUnitListLand.get(0);
            }
            et_land.setText(mSelectLand.getLand());
        } catch (Exception ex) {
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        et_land.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] items = new String[wpUnitListLand.size()];
                for (int i = 0; i < wpUnitListLand.size(); i++) {
                    items[i] = wpUnitListLand.get(i).getLand();
                }
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(QualityInspectActivity.this);
                alertBuilder.setTitle("地块");
                // The list opens with the current land checked, or with the first entry if no land
                // is chosen.
                alertBuilder.setSingleChoiceItems(items, mSelectLand == null ? 0 : wpUnitListLand.indexOf(mSelectLand), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectLand = wpUnitListLand.get(which);
                        // Clearing the unit project keeps a section from an earlier land out of
                        // the next search's section key.
                        mSelectUnitProject = null;
                        et_land.setText(mSelectLand.getLand());
                        dialog.dismiss();
                    }
                });
                alertBuilder.create().show();
            }
        });

        // Reopening the dialog shows the section chosen earlier, because mSelectUnitProject is a
        // field kept between dialogs.
        if (mSelectUnitProject != null) {
            et_UnitProject.setText(mSelectUnitProject.getUnitProject());
        }
        et_UnitProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Section choices depend on the chosen land, so nothing opens until a land is set.
                if (mSelectLand != null) {
                    try {
                        // The sections are queried each time for the current land, grouped so each
                        // UnitProjectNo appears once.
                        List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo", "=", mSelectLand.getLandNo()).groupBy("UnitProjectNo").findAll();
                        wpUnitListUnitProject.clear();
                        for (DbModel model : dbModels) {
                            wpUnitListUnitProject.add(new WpUnit4App(model.getString("No"), model.getString("Land"),
                                    model.getString("LandNo"), model.getString("Region"), model.getString("RegionNo"),
                                    model.getString("SmallClass"), model.getString("SmallClassName"),
                                    model.getString("ThinClass"), model.getString("ThinClassName"),
                                    model.getString("TreeTypeName"), model.getString("UnitProject"),
                                    model.getString("UnitProjectNo")));
                        }
                        String[] items = new String[wpUnitListUnitProject.size()];
                        for (int i = 0; i < wpUnitListUnitProject.size(); i++) {
                            items[i] = wpUnitListUnitProject.get(i).getUnitProject();
                        }
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(QualityInspectActivity.this);
                        alertBuilder.setTitle("标段");
                        // The list opens with the current section checked, or with index 0 if none
                        // is chosen.
                        alertBuilder.setSingleChoiceItems(items, mSelectUnitProject == null ? 0 : wpUnitListUnitProject.indexOf(mSelectUnitProject), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSelectUnitProject = wpUnitListUnitProject.get(which);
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
        Button button = (Button) view.findViewById(R.id.btn_cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        button = (Button) view.findViewById(R.id.btn_search);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search runs before the dialog closes and uses whatever land and section are
                // chosen at this moment.
                searchTree();
                dlg.dismiss();
            }
        });
        dlg.setContentView(view);
        dlg.show();
    }

    /**
     * The current land and unit project choices. They survive between dialog openings and feed the
     * section key in searchTree.
     */
    private WpUnit4App mSelectLand;
    private WpUnit4App mSelectUnitProject;
    /**
     * Lists of land and section choices, refilled from the database each time a dialog is built,
     * with list positions matching the dialog items.
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();
    TextView et_UnitProject;
    TextView et_land;

    /**
     * Called when the user confirms a date in the picker. It replaces the query day and reloads
     * the list.
     */
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based as in onCreate, so 1 is added, giving the same unpadded format
        // that onCreate uses.
        date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        searchTree();
    }
}
