/*
 * Shows curing totals per curing type for a date window and an optional section, and opens a
 * remark list for a tapped type. On create it builds a default window from five days ago to
 * tomorrow. getCuringTypes then loads the type list from the server and chains to getCuringstat,
 * which sums the returned areas into each type's Count and redraws the list. The date button goes
 * through a calendar picker whose result re-runs only the stats request, while the search dialog
 * picks a land and a section from the local database and re-runs both requests. startTime,
 * endTime, the two selections and bases are shared state read by the requests, the row tap and the
 * adapter.
 */
package com.tallalia.rfid.activity.curing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseFragmentActivity;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.CheckSelectorActivity;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.model.CuringStat;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound through the xUtils ContentView annotation; onCreate uses lvTree and
 * mSwipeRefreshLayout right after super.onCreate, so the ViewInject fields must be filled by then.
 */
@ContentView(R.layout.activity_curing_feedback)
public class FeedbackActivity extends BaseFragmentActivity {
    public static final String DATEPICKER_TAG = "datepicker";
    @ViewInject(R.id.btn_time)
    ImageButton btnTime;
    @ViewInject(R.id.lvTree)
    ListView lvTree;

    @ViewInject(R.id.btn_search)
    ImageButton btnSearch;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView et_land;
    TextView et_UnitProject;
    TextView et_status;
    String date;
    DatePickerDialog datePickerDialog;
    /**
     * User-chosen range start as yyyy-MM-dd with no time part; null means the default window is
     * used. The time of day is appended only when the value is sent.
     */
    String startTime;
    String endTime;
    /**
     * Range saved when the date button is tapped, so a cancelled picker can restore it.
     */
    private String pickerStartTime;
    private String pickerEndTime;
    /**
     * Default window in yyyy-MM-dd form, computed once in onCreate and used whenever no range was
     * picked.
     */
    String deFaultStartTime;
    String deFaultEndTime;
    private final int PAGESIZE = 10;
    private final int REFRESH = 0x001;
    private final int LOADMORE = 0x002;
    /**
     * Land chosen in the search dialog. It defaults to the first land the first time the dialog
     * opens, and it scopes the section list.
     */
    private WpUnit4App mSelectLand;
    private String mSelectStatus;
    /**
     * Section chosen in the search dialog; when set, getCuringstat sends it as a section filter.
     * Choosing another land clears it.
     */
    private WpUnit4App mSelectUnitProject;
    private View loadMoreView;
    /**
     * Rebuilt from the local database each time the search dialog opens, one entry per LandNo.
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<WpUnit4App>();
    /**
     * Rebuilt each time the section field is tapped, one entry per UnitProjectNo within the
     * selected land.
     */
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<WpUnit4App>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter reads bases directly, so the list is empty until getCuringTypes fills it.
        adapter = new FeedbackAdapter(getLayoutInflater());
        lvTree.setAdapter(adapter);
        // Pull-to-refresh is off; the list reloads only through the search dialog or the date
        // picker.
        mSwipeRefreshLayout.setEnabled(false);
        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(FeedbackActivity.this,RemarkListActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("status","2");
                // The row position indexes bases directly; getItemId always returns 0, so the
                // position is the only key to the tapped type.
                intent.putExtra("curingtype",bases.get(i).getID());
                intent.putExtra("position",i);
                // These times match the ones getCuringstat sends, so the remark list covers the
                // same window as the totals, falling back to the defaults when no range was
                // picked.
                if (startTime  != null)
                    intent.putExtra("startTime", startTime + " 00:00:00");
                else
                    intent.putExtra("startTime",deFaultStartTime  + " 00:00:00");
                if (endTime != null)
                    intent.putExtra("endTime",endTime + " 23:59:59");
                else
                    intent.putExtra("endTime",deFaultEndTime + " 23:59:59");
                startActivity(intent);
            }
        });
        doClickEvent();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar mCal = Calendar.getInstance();
        mCal.setTime(new Date());
        // Default window: if today is the 10th, the start is the 5th and the end below is the
        // 11th, so with the times appended the request spans from the start of the 5th to the end
        // of the 11th.
        mCal.add(Calendar.DATE, -5);
        Date d_5 = mCal.getTime();
        deFaultStartTime = mFormat.format(d_5);
        calendar.add(Calendar.DATE,1);
        // Gives the same yyyy-MM-dd form as mFormat; Calendar.MONTH is zero-based, hence the +1.
        deFaultEndTime= String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // Runs only after the defaults are set, since getCuringstat sends them on its first call.
        getCuringTypes();
    }
    private void doClickEvent(){
        btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The range is set to today..tomorrow before the picker opens. If the picker is
                // cancelled, onActivityResult puts back the range set before it opened.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                pickerStartTime = startTime;
                pickerEndTime = endTime;
                startTime= String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE,1);
                endTime= String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                Intent intent = new Intent(FeedbackActivity.this,CalenderPickerActivity.class);
                // Request code 100 is the one onActivityResult handles for the picker result.
                startActivityForResult(intent, 100);
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each search tap, and et_land and et_UnitProject are
                // repointed to its views, so the nested listeners always act on the latest dialog.
                final Dialog dlg = new Dialog(FeedbackActivity.this, R.style.MyDialogStyleCenter);
                View v = LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.dialog_search_small_small_curing, null);

                et_UnitProject = v.findViewById(R.id.et_section);
                et_land = v.findViewById(R.id.et_land);
                ImageButton btn_close = v.findViewById(R.id.btn_close);
                try {
                    DbManager db = DbHelper.getDb();

                    // Grouping by LandNo gives one row per land, which supplies the names and
                    // numbers used by the land picker.
                    List<DbModel> dbModels = db.selector(WpUnit4App.class)
                            .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                            .groupBy("LandNo")
                            .findAll();
                    wpUnitListLand.clear();
                    for (DbModel model :
                            dbModels) {
                        // Values are read by column name, so their order follows the WpUnit4App
                        // constructor and not the select list: No comes first and TreeTypeName
                        // comes before UnitProject.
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
                    // The first opening selects the first land. If the table is empty, get(0)
                    // throws and the catch swallows it. The land field then stays blank and
                    // mSelectLand stays null, which also makes the section field do nothing.
                    if (mSelectLand == null)
                        mSelectLand = wpUnitListLand.get(0);
                    et_land.setText(mSelectLand.getLand());
                } catch (Exception e) {}
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(FeedbackActivity.this);
                        alertBuilder.setTitle("地块");
                        alertBuilder.setSingleChoiceItems(items,
                                mSelectLand == null ? 0 : wpUnitListLand.indexOf(mSelectLand),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int index) {
                                        mSelectLand = wpUnitListLand.get(index);
                                        // A section belongs to one land, so picking a new land
                                        // clears the section; getCuringstat then sends no section
                                        // filter until another one is picked.
                                        mSelectUnitProject = null;
                                        et_land.setText(mSelectLand.getLand());
                                        arg0.dismiss();
                                    }
                                });
                        alertBuilder.create().show();
                    }
                });
                // Carries the section kept from an earlier search into the new dialog.
                if (mSelectUnitProject != null) {
                    et_UnitProject.setText(mSelectUnitProject.getUnitProject());
                }
                et_UnitProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a selected land the tap does nothing.
                        if (mSelectLand != null) {
                            try {
                                DbManager db = DbHelper.getDb();
                                // Only sections of the selected land are listed, one per
                                // UnitProjectNo.
                                List<DbModel> dbModels = db.selector(WpUnit4App.class)
                                        .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                        .where("LandNo", "=", mSelectLand.getLandNo())
                                        .groupBy("UnitProjectNo")
                                        .findAll();
                                wpUnitListUnitProject.clear();
                                for (DbModel model :
                                        dbModels) {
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
                                String[] items = new String[wpUnitListUnitProject.size()];
                                for (int i = 0; i < wpUnitListUnitProject.size(); i++) {
                                    items[i] = wpUnitListUnitProject.get(i).getUnitProject();
                                }
                                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(FeedbackActivity.this);
                                alertBuilder.setTitle("标段");
                                alertBuilder.setSingleChoiceItems(items,
                                        mSelectUnitProject == null ? 0 : wpUnitListUnitProject.indexOf(mSelectUnitProject),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int index) {
                                                mSelectUnitProject = wpUnitListUnitProject.get(index);
                                                et_UnitProject.setText(mSelectUnitProject.getUnitProject());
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

                Button btn_cancel = v.findViewById(R.id.btn_cancel);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });

                Button btn_search = v.findViewById(R.id.btn_search);
                btn_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Searching re-fetches the type list as well as the stats. Closing or
                        // cancelling does not undo a land or section already picked, so the next
                        // search or date change still sends it.
                        getCuringTypes();
                        dlg.dismiss();
                    }
                });
                dlg.setContentView(v);
                dlg.show();
            }
        });
    }
    private void initView(LayoutInflater inflater) {
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView, null, false);
        lvTree.setFooterDividersEnabled(false);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_red_dark,
                android.R.color.widget_edittext_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            int visibleLastIndex = 0;
            int visibleItemCount;

            @Override
            public void onScrollStateChanged(final AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        int itemsLastIndex = adapter.getCount() - 1;
                        int lastIndex = itemsLastIndex + 1;
                        if (visibleLastIndex == lastIndex) {
                            loadMoreView.setVisibility(View.VISIBLE);//加载更多时显示底部组件
                            mHandler.postDelayed(new Runnable() { //设置延时更新数据
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = LOADMORE;
                                    msg.arg1 = visibleLastIndex - visibleItemCount + 1;
                                    mHandler.sendMessage(msg);
                                }
                            }, 2000);

                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    /**
     * Opens a selector with request code 1001; onActivityResult takes no action for that code.
     */
    @Event(value = R.id.img_add, type = View.OnClickListener.class)
    private void onAdd(View view){
        Intent intent = new Intent(this,CheckSelectorActivity.class);
        startActivityForResult(intent,1001);

    }

    /**
     * Curing types shown by the list, each carrying a Count total; replaced by getCuringTypes and
     * summed into by getCuringstat.
     */
    private List<Base> bases = new ArrayList<Base>();
    private void getCuringTypes(){
        // Types are loaded first and the stats request is chained from onSuccess, because the
        // stats are summed into the loaded types.
        XUtil.Get("http://203.0.113.1/curing/curingtypes",null,new SmartCallBack<JsonResponse<List<Base>>>(){
            @Override
            public void onSuccess(JsonResponse<List<Base>> result) {
                super.onSuccess(result);
                // Cleared before adding, so a repeat search replaces the list instead of appending
                // to it.
                bases.clear();

                bases.addAll(result.getContent());
                getCuringstat();
                Log.e("result",result.toString());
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
     * Stays true until the first stats request. The default window is sent with every request
     * that has no user range, as the row tap uses it then.
     */
    boolean  firstEnter = true;
    /**
     * Builds the query from the section and the date window, then turns the per-stat areas into
     * per-type totals.
     */
    private void getCuringstat(){

        Map<String,String> maps = new HashMap<String,String>();
        if(mSelectUnitProject != null){
            // The section key joins three numbers with hyphens, taken from land, region and unit
            // project. For example, land 3, region 2 and project 7 give 3-2-7.
            maps.put("section",mSelectUnitProject.getLandNo()+"-"+mSelectUnitProject.getRegionNo()+"-"+mSelectUnitProject.getUnitProjectNo());
        }
        // The checks below overwrite these keys. If startTime is set on the first call, stime
        // comes from it while etime keeps the default unless endTime is set too. On a later call
        // with startTime set and endTime null, no etime is sent.
        if(firstEnter || startTime == null) {
            maps.put("stime", deFaultStartTime  + " 00:00:00");
            maps.put("etime", deFaultEndTime + " 23:59:59");
            firstEnter = false;
        }
        if(startTime != null && startTime.length()>0){
            maps.put("stime",startTime + " 00:00:00");
        }
        if(endTime != null && endTime.length()>0){
            maps.put("etime",endTime + " 23:59:59");
        }

        XUtil.Get("http://203.0.113.1/curing/curingstat",maps,new SmartCallBack<List<CuringStat>>(){
            @Override
            public void onSuccess(List<CuringStat> result) {
                super.onSuccess(result);
                // reset totals so a repeated query does not add onto the previous one
                for (Base base:bases) {
                    base.Count = 0;
                }
                // Each stat adds its area to the type whose ID equals its curing type, and a stat
                // with no matching type is dropped. For example, areas of 1.5 and 2.25 for the
                // same type give a Count of 3.75.
                for (CuringStat stat : result){
                    for (Base base:bases) {
                        if(stat.getCuringType() == base.getID()){
                            base.Count +=stat.getArea();
                        }
                    }
                }
                // Rows read Count from bases when drawn, so a redraw is enough to show the new
                // totals.
                adapter.notifyDataSetChanged();
                Log.e("result",result.toString());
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

    private String getShortTime(String time){
        String time2="";
        if(!StringUtil.empty(time)){
            time2= time.substring(time.indexOf("/")+1,time.length());
            time2=time2.substring(0,time2.lastIndexOf(":"));
        }
        return time2;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled apart from the switch, because a cancelled result skips the switch entirely. No
        // request is sent, so the shown totals stay as they were.
        if (resultCode == RESULT_CANCELED && requestCode == 100) {
            startTime = pickerStartTime;
            endTime = pickerEndTime;
        }
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 100:
                    // The picker's extras replace the range, and only the stats are re-fetched
                    // while the type list is kept. A missing start extra leaves startTime null, so
                    // getCuringstat falls back to the default start.
                    startTime = data.getStringExtra("start");
                    endTime = data.getStringExtra("end");
                    getCuringstat();
                    break;
                default:
                    break;
            }
        }
    }

    private int page = 1;
    /**
     * View holder that caches a row's views; it is stored in the row view's tag.
     */
    class ViewItem {
        private TextView txt_title;
        private TextView txt_num;
        private View v_flag;
    }

    /**
     * Adapter over bases with one row per curing type.
     */
    class FeedbackAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public FeedbackAdapter(LayoutInflater lif) {
            this.lif = lif;
        }

        @Override
        public int getCount() {
            return bases.size();
        }

        @Override
        public Object getItem(int position) {
            return bases.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            // A row is inflated only when no recycled view is given; a recycled view brings its
            // ViewItem back through the tag.
            if (view == null) {
                view = lif.inflate(R.layout.view_list_feedback, null);
                vi = new ViewItem();
                vi.v_flag = view.findViewById(R.id.v_flag);
                vi.txt_title = (TextView) view.findViewById(R.id.txt_title);
                vi.txt_num = (TextView) view.findViewById(R.id.txt_num);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            try {

                // The flag color cycles through four colors by position. Position 5 gives 5 % 4 =
                // 1, the second color.
                switch (position % 4) {
                    case 0:
                        vi.v_flag.setBackgroundColor(Color.parseColor("#14cc76"));
                        break;
                    case 1:
                        vi.v_flag.setBackgroundColor(Color.parseColor("#3f83f4"));
                        break;
                    case 2:
                        vi.v_flag.setBackgroundColor(Color.parseColor("#ffbc00"));
                        break;
                    case 3:
                        vi.v_flag.setBackgroundColor(Color.parseColor("#9272cc"));
                        break;
                }

                vi.txt_title.setText(bases.get(position).getBase_Name());
                // Count is shown with two decimals, so 3.5 shows as 3.50.
                vi.txt_num.setText(String.format("%.2f",bases.get(position).Count));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }
    FeedbackAdapter adapter;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    page = 1;
                    getCuringTypes();
                    break;
                case LOADMORE:
                    page = page + 1;
                    getCuringTypes();
                    break;
            }
        }
    };


}
