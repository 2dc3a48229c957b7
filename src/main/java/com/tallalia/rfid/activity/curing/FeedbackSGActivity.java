/*
 * Shows each curing type with the total area summed from curing statistics over a date range, and
 * opens a remark list for a tapped type. onCreate wires the list and item clicks, computes a
 * default range from five days back through tomorrow, then calls getCuringTypes. On success it
 * fills the shared bases list and chains getCuringstat, whose success zeroes and re-sums each
 * type's Count and tells FeedbackAdapter to redraw from bases. The time button saves the current
 * range and launches a calendar picker; onActivityResult either restores that saved range on
 * cancel or applies the picked one and reloads.
 */
package com.tallalia.rfid.activity.curing;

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
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout and the annotated views are bound through xUtils annotations; onCreate touches
 * lvTree, btnTime and the swipe layout only after super.onCreate returns.
 */
@ContentView(R.layout.activity_curing_feedback_sg)
public class FeedbackSGActivity extends BaseFragmentActivity {
    FeedbackAdapter adapter;
    @ViewInject(R.id.btn_time)
    ImageButton btnTime;
    String date;
    DatePickerDialog datePickerDialog;
    /**
     * Default range bounds in yyyy-MM-dd, set once in onCreate; used by the first stat query and
     * by item clicks whenever no range has been picked.
     */
    String deFaultEndTime;
    String deFaultStartTime;
    /**
     * User-chosen range bounds in yyyy-MM-dd, null until the time button is pressed; when
     * non-empty they override the defaults in stat queries, with " 00:00:00" and " 23:59:59"
     * appended so the range covers whole days.
     */
    String endTime;
    TextView et_UnitProject;
    TextView et_land;
    TextView et_status;
    private View loadMoreView;
    @ViewInject(R.id.lvTree)
    ListView lvTree;
    private WpUnit4App mSelectLand;
    private String mSelectStatus;
    /**
     * When set, narrows the stat query to one section built from its land, region and unit project
     * numbers joined by dashes.
     */
    private WpUnit4App mSelectUnitProject;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    String startTime;
    /**
     * Copies of startTime and endTime taken just before the picker opens, so a cancelled pick can
     * put the old range back.
     */
    private String pickerStartTime;
    private String pickerEndTime;
    private final int PAGESIZE = 10;
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    List<WpUnit4App> wpUnitListLand;
    List<WpUnit4App> wpUnitListUnitProject;
    /**
     * True until the first stat query; only that query is sent with the default range.
     */
    boolean firstEnter;
    private int page;
    /**
     * Shared by the adapter, the item click and both network callbacks; getCuringTypes replaces
     * its contents and getCuringstat rewrites each element's Count in place, so list positions map
     * directly to types.
     */
    private List<Base> bases;
    private Handler mHandler;
    public static final String DATEPICKER_TAG = "datepicker";

    /**
     * Sets up the empty lists and firstEnter before onCreate runs, so the first stat query takes
     * the default range.
     */
    public FeedbackSGActivity() {
        this.wpUnitListLand = new ArrayList<WpUnit4App>();
        this.wpUnitListUnitProject = new ArrayList<WpUnit4App>();
        this.firstEnter = true;
        this.page = 1;
        this.bases = new ArrayList<>();
        // REFRESH: refresh from the first page, LOADMORE: load the next page
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case REFRESH:
                        // REFRESH resets to the first page; LOADMORE moves one page forward. Both
                        // reload the whole type list.
                        FeedbackSGActivity.this.page = 1;
                        FeedbackSGActivity.this.getCuringTypes();
                        break;
                    case LOADMORE:
                        FeedbackSGActivity.this.page = FeedbackSGActivity.this.page + 1;
                        FeedbackSGActivity.this.getCuringTypes();
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * The adapter is set before any data arrives, so the list starts empty and fills when a
     * callback calls notifyDataSetChanged; pull-to-refresh stays disabled here.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new FeedbackAdapter(this.getLayoutInflater());
        this.lvTree.setAdapter(this.adapter);
        this.mSwipeRefreshLayout.setEnabled(false);
        this.lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                final Intent intent = new Intent(FeedbackSGActivity.this, RemarkListActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("status", "2");
                // The position indexes bases directly, which matches the rows because getCount and
                // getItem read the same list.
                intent.putExtra("curingtype", bases.get(position).getID());
                intent.putExtra("position", position);
                // A picked range wins over the default; the appended times widen the dates to
                // whole days, e.g. 2024-05-01 becomes 2024-05-01 00:00:00.
                if (FeedbackSGActivity.this.startTime != null) {
                    intent.putExtra("startTime", FeedbackSGActivity.this.startTime + " 00:00:00");
                } else {
                    intent.putExtra("startTime", FeedbackSGActivity.this.deFaultStartTime + " 00:00:00");
                }
                if (FeedbackSGActivity.this.endTime != null) {
                    intent.putExtra("endTime", FeedbackSGActivity.this.endTime + " 23:59:59");
                } else {
                    intent.putExtra("endTime", FeedbackSGActivity.this.deFaultEndTime + " 23:59:59");
                }
                FeedbackSGActivity.this.startActivity(intent);
            }
        });
        this.doClickEvent();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // The start bound is formatted with SimpleDateFormat and the end bound with String.format;
        // both yield yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date());
        // add() rolls the month and year over, e.g. on 2024-03-02 the start becomes 2024-02-26.
        c2.add(Calendar.DAY_OF_MONTH, -5);
        deFaultStartTime = sdf.format(c2.getTime());
        c.add(Calendar.DAY_OF_MONTH, 1);
        // MONTH counts from 0, hence the +1.
        // With c moved one day ahead, a day of 2024-12-31 gives "2025-01-01", so the default range
        // runs from five days back through tomorrow.
        this.deFaultEndTime = String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // Loading starts only after both defaults exist, since the first stat query reads them.
        this.getCuringTypes();
    }

    private void doClickEvent() {
        this.btnTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                // The current range is stashed first, because the next lines overwrite startTime
                // and endTime with today and tomorrow while the picker is open.
                FeedbackSGActivity.this.pickerStartTime = FeedbackSGActivity.this.startTime;
                FeedbackSGActivity.this.pickerEndTime = FeedbackSGActivity.this.endTime;
                FeedbackSGActivity.this.startTime = String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                c.add(Calendar.DAY_OF_MONTH, 1);
                FeedbackSGActivity.this.endTime = String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                Intent intent = new Intent(FeedbackSGActivity.this, CalenderPickerActivity.class);
                // Request code 100 is what onActivityResult matches to restore or apply the range.
                startActivityForResult(intent, 100);
            }
        });
    }

    private void initView(final LayoutInflater layoutInflater) {
        (this.loadMoreView = layoutInflater.inflate(R.layout.load_more, null)).setVisibility(View.GONE);
        this.lvTree.addFooterView(this.loadMoreView, null, false);
        this.lvTree.setFooterDividersEnabled(false);
        this.mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        this.mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        this.mSwipeRefreshLayout.setColorSchemeResources(new int[]{android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android.R.color.widget_edittext_dark});
        this.mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                FeedbackSGActivity.this.mHandler.sendEmptyMessageDelayed(REFRESH, 10L);
            }
        });
        this.lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            int visibleItemCount;
            int visibleLastIndex = 0;

            public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
                switch (scrollState) {
                    // Loading is checked only when scrolling stops.
                    case SCROLL_STATE_IDLE:
                        final int itemsLastIndex = -1 + FeedbackSGActivity.this.adapter.getCount();
                        if (this.visibleLastIndex == itemsLastIndex + 1) {
                            FeedbackSGActivity.this.loadMoreView.setVisibility(View.VISIBLE);
                            FeedbackSGActivity.this.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    final Message message = new Message();
                                    message.what = LOADMORE;
                                    message.arg1 = visibleLastIndex - visibleItemCount + 1;
                                    FeedbackSGActivity.this.mHandler.sendMessage(message);
                                }
                            }, 2000L);
                            return;
                        }
                        break;
                }
            }

            public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                this.visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    @Event(value = {R.id.btn_add}, type = View.OnClickListener.class)
    private void onAdd(final View view) {
        this.startActivityForResult(new Intent(this, CheckSelectorActivity.class), 1001);
    }

    /**
     * Fetches the list of types with no query parameters; on success the old list is cleared and
     * replaced before getCuringstat runs, so those totals are summed over the fresh types. Errors
     * only reach the base callback, leaving bases and the display as they were.
     */
    private void getCuringTypes() {
        XUtil.Get("http://203.0.113.10/curing/curingtypes", null, new SmartCallBack<JsonResponse<List<Base>>>() {
            @Override
            public void onSuccess(JsonResponse<List<Base>> result) {
                super.onSuccess(result);
                bases.clear();
                bases.addAll(result.getContent());
                getCuringstat();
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
     * Builds the query parameters: status is fixed at 2, section is added only when a unit project
     * is chosen, and the time bounds come from the default range on the first call and from the
     * picked range whenever it is non-empty. A later call with no range picked sends no time
     * bounds.
     */
    private void getCuringstat() {
        final Map<String, String> configMap = new HashMap<>();
        if (this.mSelectUnitProject != null) {
            // For example, land 1, region 2 and unit project 3 give the section 1-2-3.
            configMap.put("section", this.mSelectUnitProject.getLandNo() + "-" + this.mSelectUnitProject.getRegionNo() + "-" + this.mSelectUnitProject.getUnitProjectNo());
        }
        configMap.put("status", "2");
        if (this.firstEnter) {
            configMap.put("stime", this.deFaultStartTime + " 00:00:00");
            configMap.put("etime", this.deFaultEndTime + " 23:59:59");
            this.firstEnter = false;
        }
        // These checks run after the first-call block, so a picked range replaces the default even
        // on the first call.
        if (this.startTime != null && this.startTime.length() > 0) {
            configMap.put("stime", this.startTime + " 00:00:00");
        }
        if (this.endTime != null && this.endTime.length() > 0) {
            configMap.put("etime", this.endTime + " 23:59:59");
        }

        XUtil.Get("http://203.0.113.10/curing/curingstat", configMap, new SmartCallBack<List<CuringStat>>() {
            @Override
            public void onSuccess(List<CuringStat> result) {
                super.onSuccess(result);
                // reset totals so a repeated query does not add onto the previous one
                for (Base base:bases) {
                    base.Count = 0;
                }
                // Each stat row adds its area to every type whose ID equals its curing type; e.g.
                // rows (type 3, 1.5) and (type 3, 2.0) give type 3 a Count of 3.5, while rows with
                // no matching type are dropped.
                for (CuringStat stat:result){
                    for (Base base:bases){
                        if (stat.getCuringType()==base.getID()){
                            base.Count+=stat.getArea();
                        }
                    }
                }
                // The list redraws only here, not after getCuringTypes alone, so new types appear
                // together with their totals.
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

    private String getShortTime(final String time) {
        String shortTime = "";
        if (!StringUtil.empty(time)) {
            String afterSlash = time.substring(time.indexOf("/") + 1, time.length());
            final int lastIndex = afterSlash.lastIndexOf(":");
            shortTime = afterSlash.substring(0, lastIndex);
        }
        return shortTime;
    }

    /**
     * Result code 0 is Activity.RESULT_CANCELED.
     */
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled picker restores the range saved by the time button handler, undoing its
        // today-to-tomorrow values.
        if (resultCode == 0 && requestCode == 100) {
            this.startTime = this.pickerStartTime;
            this.endTime = this.pickerEndTime;
        }
        if (resultCode != 0) {
            handled:
            {
                switch (requestCode) {
                    default:
                        // Other request codes, such as 1001 from onAdd, do nothing.
                        break handled;
                    case 100:
                        // The extras replace the range as they are; getCuringstat appends the day
                        // times to them.
                        this.startTime = data.getStringExtra("start");
                        this.endTime = data.getStringExtra("end");
                        // getCuringTypes reloads the types and then queries stats itself on
                        // success, while getCuringstat here queries at once against the current
                        // list.
                        getCuringTypes();
                        this.getCuringstat();
                        return;
                }
            }
        }
    }

    /**
     * Reads bases straight from the activity, so it keeps no copy of its own and reflects any
     * change once notifyDataSetChanged is called.
     */
    class FeedbackAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public FeedbackAdapter(final LayoutInflater lif) {
            this.lif = lif;
        }

        public int getCount() {
            return FeedbackSGActivity.this.bases.size();
        }

        public Object getItem(final int position) {
            return FeedbackSGActivity.this.bases.get(position);
        }

        public long getItemId(final int position) {
            // Item IDs are not used; clicks look types up by position.
            return 0L;
        }

        public View getView(final int position, View view, final ViewGroup viewGroup) {
            ViewItem vi;
            // Rows are recycled: a new row is inflated only when the list offers none, and its
            // child views are cached in a ViewItem tag so recycled rows skip findViewById.
            if (view == null) {
                view = this.lif.inflate(R.layout.view_list_feedback, null);
                vi = new ViewItem();
                vi.v_flag = view.findViewById(R.id.v_flag);
                vi.txt_title = (TextView) view.findViewById(R.id.txt_title);
                vi.txt_num = (TextView) view.findViewById(R.id.txt_num);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            try {
                // The flag colour cycles through four colours by position, e.g. position 5 takes
                // the second one since 5 % 4 = 1.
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
                // Count is shown rounded to two decimals, so 3.5 shows as 3.50, and a type with no
                // matching stat rows shows 0.00 once a stat query has reset the totals.
                vi.txt_num.setText(String.format("%.2f", bases.get(position).Count));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Holds a row's child views so getView looks them up once per inflated row.
     */
    class ViewItem {
        private TextView txt_num;
        private TextView txt_title;
        private View v_flag;
    }
}
