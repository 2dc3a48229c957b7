/*
 * Lists tree status records fetched page by page from a web service and lets the user narrow them
 * with a search dialog. onCreate fills the date range and list, then queues a REFRESH message. The
 * handler resets or advances the page and calls searchTree, whose callback replaces or extends
 * treeSatuss and the parallel treeTypes list that TreeAdapter reads by position. The dialog stores
 * its choices in the mSelect* fields: land, unit project, small class and thin class form a
 * cascade in which picking a level clears the levels below it. searchTree later turns those fields
 * into query parameters.
 */
package com.tallalia.rfid.activity.death;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.MipCaptureActivity;
import com.tallalia.rfid.activity.TreeTypeSelectActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeSatus;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.StringUtil;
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

@ContentView(R.layout.activity_tree_death)
public class TreeDealthActivity extends AppCompatBaseActivity {

    /**
     * Created in initView and refreshed with notifyDataSetChanged after each successful page load.
     */
    TreeAdapter adapter;
    @ViewInject(R.id.img_scan)
    ImageView imgScan;
    @ViewInject(R.id.tv_starttime)
    TextView mStartTime;
    @ViewInject(R.id.tv_endtime)
    TextView mEndTime;
    @ViewInject(R.id.tv_total)
    TextView mTotal;
    @ViewInject(R.id.lvTree)
    ListView lvTree;
    /**
     * Footer row under the list, shown while a next page is pending and hidden when the load
     * finishes or nothing is left to load.
     */
    private View loadMoreView;
    protected boolean isVisible;
    /**
     * Rows per page. The LOADMORE check multiplies page by it, so it has to match the "size" value
     * searchTree sends.
     */
    private final int PAGESIZE = 10;
    /**
     * Handler message codes: REFRESH reloads from page 1, LOADMORE fetches the next page.
     */
    private final int REFRESH = 0x01;
    private final int LOADMORE = 0x02;
    /**
     * Parallel to treeSatuss: the entry at index i is the local TreeType looked up for the status
     * at index i, so getView can read both lists with the same position.
     */
    private List<TreeType> treeTypes = new ArrayList<TreeType>();
    /**
     * Status records shown in the list. Page 1 replaces them and later pages append, in server
     * order.
     */
    private List<TreeSatus> treeSatuss = new ArrayList<TreeSatus>();
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    protected boolean isFirst = true;
    /**
     * 1-based page number sent with each request. LOADMORE raises it before the request and
     * onError lowers it again.
     */
    private int page = 1;
    /**
     * Row count reported by the server for the current filters. It is 0 until the first response
     * arrives.
     */
    private int total = 0;
    /**
     * -1 means no input-type filter. Otherwise it is the index picked in the scope dialog, 0 or 1,
     * and is sent as "inputtype".
     */
    private int mSelectInputtype = -1;
    /**
     * -1 means no status filter. Otherwise it holds the server status code (0, 2 or 3) mapped from
     * the dialog index, not the index itself.
     */
    private int mSelectStatus = -1;
    private String mSXm = "";
    /**
     * Tree type picked through TreeTypeSelectActivity. Its ID is sent as the "treetype" filter.
     */
    private TreeType mSelectTreeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        reflushDate();
    }

    private void initView() {

        // Builds a default range of today to tomorrow as yyyy-MM-dd text. Calendar.MONTH is
        // zero-based, hence the +1.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        String start = String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // Calendar.add rolls over month and year, so the 31st of a month gives the 1st of the next
        // month as the end date.
        c.add(Calendar.DAY_OF_MONTH, 1);
        String end = String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));

        // These texts are the only source of the dates: searchTree reads them back and adds the
        // times of day.
        mStartTime.setText(start);
        mEndTime.setText(end);

        adapter = new TreeAdapter(getLayoutInflater());

        lvTree.setAdapter(adapter);
        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getLayoutInflater().getContext(), TreeDeathViewActivity.class);
                // position indexes treeSatuss directly. A tap on the footer row, at index
                // getCount(), is ignored.
                if (position >= treeSatuss.size())
                    return;
                // The detail screen gets the record's SXM as an extra. onScan and onReadRQ open
                // the same screen without one.
                intent.putExtra("SXM", treeSatuss.get(position).getSxm());
                startActivity(intent);
            }
        });
        // The overload that takes an inflater sets up the footer, pull-to-refresh and scroll
        // paging. It has to run after setAdapter, because the footer is added to the already
        // configured list.
        initView(getLayoutInflater());
        this.onVisible();
    }

    @Event(value = R.id.img_scan, type = View.OnClickListener.class)
    private void onScan(View v) {
        // Opens the detail screen with no SXM extra.
        startActivity(new Intent(TreeDealthActivity.this, TreeDeathViewActivity.class));
    }

    protected void onVisible() {
        // Shows the refresh spinner and queues a REFRESH only when the layout is injected and
        // isVisible is true.
        if (mSwipeRefreshLayout != null && isVisible) {
            // Measuring first lets setRefreshing(true) show the spinner on a layout that may not
            // have been laid out yet.
            mSwipeRefreshLayout.measure(0, 0);
            mSwipeRefreshLayout.setRefreshing(true);
            mHandler.sendEmptyMessageDelayed(REFRESH, 100);
        }
    }

    private void initView(LayoutInflater inflater) {
        // Inflated with no parent and hidden at first. It stays GONE until the scroll listener
        // finds the user at the bottom.
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        // The footer adds a row after the adapter's rows. Its list index is therefore
        // adapter.getCount(), which the scroll listener compares against.
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        // 设置指示条的颜色，可以设置4个
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_red_dark,
                android.R.color.widget_edittext_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture queues the same REFRESH as the initial load, so the list restarts
                // at page 1 with the current filters.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });

        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Both values are refreshed by onScroll and read when scrolling stops.
            int visibleLastIndex = 0;   //最后的可视项索引
            int visibleItemCount;       // 当前窗口可见项总数

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // The end of the list is checked only when scrolling comes to rest, so one
                    // fling starts at most one load.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //滚动停止时判断是否滚动到最底部
                        int itemsLastIndex = adapter.getCount() - 1;    //数据集最后一项的索引
                        // With 10 rows, itemsLastIndex is 9 and the footer sits at 10. If first
                        // visible is 4 and 7 rows are visible, visibleLastIndex is 4 + 7 - 1 = 10
                        // and a load starts.
                        int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项
                        if (visibleLastIndex == lastIndex) {
                            // Shows the footer straight away, then sends LOADMORE after 2 seconds.
                            // The handler decides whether there is a further page at all.
                            loadMoreView.setVisibility(View.VISIBLE);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = LOADMORE;
                                    // arg1 holds the first visible index (10 - 7 + 1 = 4 in the
                                    // example above). handleMessage does not read it.
                                    msg.arg1 = visibleLastIndex - visibleItemCount + 1;
                                    mHandler.sendMessage(msg);
                                }
                            }, 2000);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stored in a field of the listener because onScrollStateChanged receives no item
                // counts.
                this.visibleItemCount = visibleItemCount;
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    /**
     * Holder that caches the row's views in the view tag, so recycled rows skip findViewById.
     */
    class ViewItem {
        private TextView itemindex;
        private TextView itemvalue1;
        private TextView itemvalue2;
        private TextView itemvalue3;
        private TextView itemvalue4;
        private TextView itemvalue5;
        private ImageView itemcheck;
    }

    /**
     * Reads treeSatuss and treeTypes from the activity, so the lists must change only on the main
     * thread, followed by notifyDataSetChanged.
     */
    class TreeAdapter extends BaseAdapter {

        private LayoutInflater lif;

        public TreeAdapter(LayoutInflater lif) {
            this.lif = lif;
        }

        @Override
        public int getCount() {
            // Counts only data rows. The footer is not included.
            return treeSatuss.size();
        }

        @Override
        public Object getItem(int position) {
            return treeSatuss.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi = null;
            // A new row is inflated and its holder stored in the tag. A recycled row's holder is
            // read back from that tag.
            if (view == null) {
                view = lif.inflate(R.layout.view_list_data_five, null);
                vi = new ViewItem();
                vi.itemcheck = (ImageView) view.findViewById(R.id.item_check);
                vi.itemindex = (TextView) view.findViewById(R.id.item_index);
                vi.itemvalue1 = (TextView) view.findViewById(R.id.item_value_1);
                vi.itemvalue2 = (TextView) view.findViewById(R.id.item_value_2);
                vi.itemvalue3 = (TextView) view.findViewById(R.id.item_value_3);
                vi.itemvalue4 = (TextView) view.findViewById(R.id.item_value_4);
                vi.itemvalue5 = (TextView) view.findViewById(R.id.item_value_5);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            try {
                // The row number is 1-based.
                vi.itemindex.setText("" + (position + 1));
                // A null SXM shows as "-".
                vi.itemvalue1.setText(treeSatuss.get(position).getSxm() != null ? treeSatuss.get(position).getSxm() : "-");
                // Reset to black first because a recycled row may still carry a red or base color
                // from an earlier status.
                vi.itemvalue2.setTextColor(getResources().getColor(R.color.black));

                // Status codes: 0 shows "死亡" (dead) in the header line color, 2 shows "成活"
                // (survived) in black, 3 shows "待定" (pending) in the base color. Any other code
                // leaves the earlier text of a recycled row.
                if (treeSatuss.get(position).getStatus() == 0) {
                    vi.itemvalue2.setText("死亡");
                    vi.itemvalue2.setTextColor(getResources().getColor(R.color.header_line_color));
                } else if (treeSatuss.get(position).getStatus() == 2) {
                    vi.itemvalue2.setText("成活");
                } else if (treeSatuss.get(position).getStatus() == 3) {
                    vi.itemvalue2.setText("待定");
                    vi.itemvalue2.setTextColor(getResources().getColor(R.color.base));
                }

                // Reads treeTypes at the same position, relying on it staying parallel to
                // treeSatuss. A null type shows "-".
                vi.itemvalue3.setText(treeTypes.get(position) != null ? treeTypes.get(position).getTreeTypeName() : "-");
                // Shows the inputter's full name, or "-" when the record has no inputter object.
                vi.itemvalue4.setText(treeSatuss.get(position).getInputerObj() != null ? treeSatuss.get(position).getInputerObj().getFull_Name() : "-");
                vi.itemvalue5.setText(treeSatuss.get(position).getInputTime());

            } catch (Exception e) {
                // Any exception while binding is printed, and the row keeps whatever was set
                // before it.
                e.printStackTrace();
            }
            return view;
        }

    }

    @Event(value = R.id.button_readrq, type = View.OnClickListener.class)
    private void onReadRQ(View view) {
        // Opens the same detail screen as the scan icon, with no SXM.
        this.startActivity(new Intent(TreeDealthActivity.this, TreeDeathViewActivity.class));
    }

    /**
     * Bound to the views of the most recently opened search dialog. onActivityResult and
     * searchTree read them, and et_sxm is null until the dialog has been opened once.
     */
    TextView et_inputtype;
    TextView et_treetype;
    TextView et_status;
    TextView et_sxm;

    TextView et_UnitProject;
    TextView et_land;
    TextView et_smallclass;
    TextView et_thinclass;

    /**
     * Current picks for the four cascade levels. They outlive the dialog, so reopening it shows
     * the earlier choices.
     */
    private WpUnit4App mSelectUnitProject,mSelectLand,mSelectSmallClass,mSelectThinClass;

    /**
     * Each tap builds a new dialog and rebinds the et_* fields. Choices are written straight into
     * the mSelect* fields and take effect when Search calls reflushDate.
     */
    @Event(value = R.id.img_search, type = View.OnClickListener.class)
    private void onSearch(View v) {
        final Dialog dlg = new Dialog(this, R.style.MyDialogStyleCenter);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_search_death, null);
        ImageButton btn_scan = (ImageButton) view.findViewById(R.id.btn_scan);
        et_inputtype = (TextView) view.findViewById(R.id.et_inputtype);
        et_treetype = (TextView) view.findViewById(R.id.et_treetype);
        et_status = (TextView) view.findViewById(R.id.et_status);
        et_sxm = (TextView) view.findViewById(R.id.et_sxm);

        // Shows a tree type picked before this dialog was opened.
        if (mSelectTreeType != null)
            et_treetype.setText(mSelectTreeType.getTreeTypeName());

        et_treetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TreeDealthActivity.this, TreeTypeSelectActivity.class);
                // Request code 1000 is handled in onActivityResult, which looks up the picked type
                // and writes it into et_treetype.
                startActivityForResult(intent, 1000);
            }
        });

        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a QR scan with ZXing using MipCaptureActivity. The result comes back
                // through the default branch of onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(TreeDealthActivity.this);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        .setCameraId(0)
                        .setBeepEnabled(true)
                        .setBarcodeImageEnabled(false)
                        .setOrientationLocked(false)
                        .setCaptureActivity(MipCaptureActivity.class)
                        .initiateScan();
            }
        });

        et_inputtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] items = new String[]{"标段记录", "个人记录"};

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(TreeDealthActivity.this);
                alertBuilder.setTitle("范围");
                // Preselects the stored index, or the first item when none is stored.
                alertBuilder.setSingleChoiceItems(items, mSelectInputtype >= 0 ? mSelectInputtype : 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The index itself, 0 or 1, is what searchTree sends as "inputtype".
                        mSelectInputtype = arg1;
                        et_inputtype.setText(arg1 == 0 ? "标段记录" : "个人记录");
                        arg0.dismiss();
                    }

                });
                alertBuilder.create().show();
            }
        });

        et_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog order (survived, pending, dead) differs from the server codes, so the
                // switch below maps index to code.
                String[] items = new String[]{"成活", "待定", "死亡"};
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(TreeDealthActivity.this);
                alertBuilder.setTitle("状态");
                alertBuilder.setSingleChoiceItems(items, mSelectStatus >= 0 ? mSelectStatus : 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The index is stored and then at once replaced by its code: 0 becomes 2,
                        // 1 becomes 3, and 2 becomes 0.
                        mSelectStatus = arg1;
                        switch (mSelectStatus) {
                            case 0:
                                et_status.setText("成活");
                                mSelectStatus = 2;
                                break;
                            case 1:
                                et_status.setText("待定");
                                mSelectStatus = 3;
                                break;
                            case 2:
                                et_status.setText("死亡");
                                mSelectStatus = 0;
                                break;
                        }
                        // After a pick, mSelectStatus holds a code, not a dialog index. Reopening
                        // uses that code as the checked item, so code 2 checks "死亡" rather than
                        // "成活".
                        arg0.dismiss();
                    }

                });
                alertBuilder.create().show();
            }
        });

        // 检测数据权限
        if (AppSetting.getAppSetting(this).ROLE_ID.get() == 3)
            et_inputtype.setVisibility(View.GONE);

        // The unit project is shown in the view with id et_section.
        et_UnitProject = (TextView) view.findViewById(R.id.et_section);
        et_land = (TextView) view.findViewById(R.id.et_land);
        et_smallclass = (TextView) view.findViewById(R.id.et_smallclass);
        et_thinclass = (TextView) view.findViewById(R.id.et_thinclass);

        ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_close);
        // Taken before any defaulting, so the DEFAULTLANDNO choice below applies only when the
        // user had no land picked yet.
        boolean hadLand = mSelectLand != null;
        // For roles 3 and 13, the list holds every land in the local WpUnit4App table, one entry
        // per LandNo, and the land field becomes pickable further down.
        if (AppSetting.getAppSetting(this).ROLE_ID.get() == 3 || AppSetting.getAppSetting(this).ROLE_ID.get() == 13) {
            try {
                List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class)
                        .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                        .groupBy("LandNo")
                        .findAll();

                // Cleared so that reopening the dialog does not stack a second copy of every land.
                wpUnitListLand.clear();
                for (DbModel model : dbModels) {
                    wpUnitListLand.add(new WpUnit4App(
                            model.getString("No"),
                            model.getString("Land"),
                            model.getString("LandNo"),
                            model.getString("Region"), model.getString("RegionNo"),
                            model.getString("SmallClass"), model.getString("SmallClassName"),
                            model.getString("ThinClass"), model.getString("ThinClassName"),
                            model.getString("TreeTypeName"),
                            model.getString("UnitProject"), model.getString("UnitProjectNo")));
                }
                // An empty table makes get(0) throw. The empty catch then leaves et_land blank.
                if (mSelectLand == null)
                    mSelectLand = wpUnitListLand.get(0);
                et_land.setText(mSelectLand.getLand());
            } catch (Exception e1) {
            }

        }

        try {
            // Looks up the configured default land and appends its row or rows after those already
            // in wpUnitListLand.
            List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class)
                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .where("LandNo", "=", AppSetting.getAppSetting(TreeDealthActivity.this).DEFAULTLANDNO.get())
                    .groupBy("LandNo")
                    .findAll();

            // Start index of the rows this query appends. With 5 lands already listed,
            // defaultIndex is 5, and the default land added at index 5 becomes the pick.
            int defaultIndex = wpUnitListLand.size();
            for (DbModel model : dbModels) {
                wpUnitListLand.add(new WpUnit4App(
                        model.getString("No"),
                        model.getString("Land"),
                        model.getString("LandNo"),
                        model.getString("Region"), model.getString("RegionNo"),
                        model.getString("SmallClass"), model.getString("SmallClassName"),
                        model.getString("ThinClass"), model.getString("ThinClassName"),
                        model.getString("TreeTypeName"),
                        model.getString("UnitProject"), model.getString("UnitProjectNo")));
            }

            // The default land is chosen only when no land was chosen before the dialog opened.
            // If no row matches DEFAULTLANDNO, the earlier land, or null, stays.
            if (!hadLand && defaultIndex < wpUnitListLand.size())
                mSelectLand = wpUnitListLand.get(defaultIndex);
            // If mSelectLand is still null here, this call throws and the catch below also skips
            // the unit project defaulting.
            et_land.setText(mSelectLand.getLand());

            // 标段
            dbModels = DbHelper.getDb().selector(WpUnit4App.class)
                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .where("LandNo","=",mSelectLand.getLandNo())
                    .and("UnitProjectNo","=",AppSetting.getAppSetting(TreeDealthActivity.this).DEFAULTUNITPROJECTNO.get())
                    .groupBy("UnitProjectNo")
                    .findAll();

            // The list is refilled with only the configured default unit project inside the chosen
            // land. When none matches, get(0) throws and the catch prints the trace.
            wpUnitListUnitProject.clear();
            for (DbModel model : dbModels) {
                wpUnitListUnitProject.add(new WpUnit4App(
                        model.getString("No"),
                        model.getString("Land"),
                        model.getString("LandNo"),
                        model.getString("Region"), model.getString("RegionNo"),
                        model.getString("SmallClass"), model.getString("SmallClassName"),
                        model.getString("ThinClass"), model.getString("ThinClassName"),
                        model.getString("TreeTypeName"),
                        model.getString("UnitProject"), model.getString("UnitProjectNo")));
            }

            // The unit project defaults to the configured one only when none is chosen, and its
            // list is refilled on each open.
            if (mSelectUnitProject == null)
                mSelectUnitProject = wpUnitListUnitProject.get(0);
            // Shows the chosen unit project. For roles other than 3 and 13, this default is the
            // only way a unit project gets set.
            et_UnitProject.setText(mSelectUnitProject.getUnitProject());

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // btn_close is looked up again further down as btn_close2, and that later listener
        // replaces this one. Both only dismiss the dialog.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // Only roles 3 and 13 may change the land and unit project. Other roles keep the defaults
        // set above.
        if (AppSetting.getAppSetting(this).ROLE_ID.get() == 3 || AppSetting.getAppSetting(this).ROLE_ID.get() == 13) {
            et_land.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Labels are built from the list as it is when the picker opens.
                    String[] items = new String[wpUnitListLand.size()];
                    for (int i = 0; i < wpUnitListLand.size(); i++)
                        items[i] = wpUnitListLand.get(i).getLand();
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(TreeDealthActivity.this);
                    alertBuilder.setTitle("地块");
                    // Checks the current land. Picking one clears the unit project, small class
                    // and thin class below it, because they belong to the old land.
                    alertBuilder.setSingleChoiceItems(items, mSelectLand == null ? 0 : wpUnitListLand.indexOf(mSelectLand), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            mSelectLand = wpUnitListLand.get(arg1);
                            mSelectSmallClass = null;
                            mSelectThinClass = null;
                            mSelectUnitProject = null;
                            et_land.setText(mSelectLand.getLand());
                            arg0.dismiss();
                        }
                    });
                    alertBuilder.create().show();
                }
            });

            if (mSelectUnitProject != null)
                et_UnitProject.setText(mSelectUnitProject.getUnitProject());

            // Unlike the opening default, this picker lists every unit project in the chosen land,
            // grouped by UnitProjectNo.
            et_UnitProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing happens until a land is picked.
                    if (mSelectLand != null) {
                        try {
                            List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class)
                                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                    .where("LandNo", "=", mSelectLand.getLandNo())
                                    .groupBy("UnitProjectNo")
                                    .findAll();

                            wpUnitListUnitProject.clear();
                            for (DbModel model : dbModels) {
                                wpUnitListUnitProject.add(new WpUnit4App(
                                        model.getString("No"),
                                        model.getString("Land"),
                                        model.getString("LandNo"),
                                        model.getString("Region"), model.getString("RegionNo"),
                                        model.getString("SmallClass"), model.getString("SmallClassName"),
                                        model.getString("ThinClass"), model.getString("ThinClassName"),
                                        model.getString("TreeTypeName"),
                                        model.getString("UnitProject"), model.getString("UnitProjectNo")));
                            }

                            String[] items = new String[wpUnitListUnitProject.size()];
                            for (int i = 0; i < wpUnitListUnitProject.size(); i++)
                                items[i] = wpUnitListUnitProject.get(i).getUnitProject();
                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(TreeDealthActivity.this);
                            alertBuilder.setTitle("标段");
                            alertBuilder.setSingleChoiceItems(items, mSelectUnitProject == null ? 0 : wpUnitListUnitProject.indexOf(mSelectUnitProject), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // A new unit project clears the small and thin class, whose
                                    // queries depend on it.
                                    mSelectUnitProject = wpUnitListUnitProject.get(arg1);
                                    mSelectSmallClass = null;
                                    mSelectThinClass = null;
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
        }

        if (mSelectSmallClass != null)
            et_smallclass.setText(mSelectSmallClass.getSmallClassName());

        // The small class picker lists small classes for the chosen land and unit project. It does
        // nothing until a unit project is picked.
        et_smallclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectUnitProject != null) {
                    try {
                        // Filters on mSelectLand too. The cascade resets keep it non-null whenever
                        // a unit project is set.
                        List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo", "=", mSelectLand.getLandNo())
                                .and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo())
                                .groupBy("SmallClass")
                                .findAll();

                        // Refilled on each open so the labels match the current land and unit
                        // project.
                        wpUnitListSmallClass.clear();
                        for (DbModel model : dbModels) {
                            wpUnitListSmallClass.add(new WpUnit4App(
                                    model.getString("No"),
                                    model.getString("Land"),
                                    model.getString("LandNo"),
                                    model.getString("Region"), model.getString("RegionNo"),
                                    model.getString("SmallClass"), model.getString("SmallClassName"),
                                    model.getString("ThinClass"), model.getString("ThinClassName"),
                                    model.getString("TreeTypeName"),
                                    model.getString("UnitProject"), model.getString("UnitProjectNo")));
                        }

                        String[] items = new String[wpUnitListSmallClass.size()];
                        for (int i = 0; i < wpUnitListSmallClass.size(); i++)
                            items[i] = wpUnitListSmallClass.get(i).getSmallClassName();
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(TreeDealthActivity.this);
                        alertBuilder.setTitle("小班");
                        // A new small class clears the thin class, whose query filters on it.
                        alertBuilder.setSingleChoiceItems(items, mSelectSmallClass == null ? 0 : wpUnitListSmallClass.indexOf(mSelectSmallClass), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                mSelectSmallClass = wpUnitListSmallClass.get(arg1);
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


        if (mSelectThinClass != null)
            et_thinclass.setText(mSelectThinClass.getThinClassName());

        // The thin class picker is the last level. It needs a small class, and searchTree sends
        // the result as the "thinclass" filter.
        et_thinclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSelectSmallClass != null) {
                    try {
                        // Grouped by ThinClass within the chosen land, unit project and small
                        // class, so each thin class appears once.
                        List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo", "=", mSelectLand.getLandNo())
                                .and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo())
                                .and("SmallClass", "=", mSelectSmallClass.getSmallClass())
                                .groupBy("ThinClass")
                                .findAll();

                        wpUnitListThinClass.clear();
                        for (DbModel model : dbModels) {
                            wpUnitListThinClass.add(new WpUnit4App(
                                    model.getString("No"),
                                    model.getString("Land"),
                                    model.getString("LandNo"),
                                    model.getString("Region"), model.getString("RegionNo"),
                                    model.getString("SmallClass"), model.getString("SmallClassName"),
                                    model.getString("ThinClass"), model.getString("ThinClassName"),
                                    model.getString("TreeTypeName"),
                                    model.getString("UnitProject"), model.getString("UnitProjectNo")));
                        }

                        String[] items = new String[wpUnitListThinClass.size()];
                        for (int i = 0; i < wpUnitListThinClass.size(); i++)
                            items[i] = wpUnitListThinClass.get(i).getThinClassName();
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(TreeDealthActivity.this);
                        alertBuilder.setTitle("细班");
                        alertBuilder.setSingleChoiceItems(items, mSelectThinClass == null ? 0 : wpUnitListThinClass.indexOf(mSelectThinClass), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Nothing lies below this level, so no other pick is cleared.
                                mSelectThinClass = wpUnitListThinClass.get(arg1);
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

        ImageButton btn_close2 = (ImageButton) view.findViewById(R.id.btn_close);
        // Both lookups find the same close button, and this listener replaces the earlier one.
        btn_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        Button btn_search = (Button) view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filters are already in the mSelect* fields and dialog views, so Search only
                // queues a page-1 reload and closes the dialog.
                reflushDate();
                dlg.dismiss();
            }
        });

        dlg.setContentView(view);
        dlg.show();
    }
    /**
     * Runs on the main thread's looper, so searchTree and the list updates it causes stay on the
     * UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Every reload starts from page 1, which makes onSuccess clear both lists before
                // adding rows.
                case REFRESH:
                    page = 1;
                    searchTree();
                    break;
                case LOADMORE:
                    // page is advanced before the request and restored on error, so a failed
                    // load is retried the next time. Nothing is requested once all rows are in.
                    if (page * PAGESIZE >= total) {
                        loadMoreView.setVisibility(View.GONE);
                        break;
                    }
                    // With total 23: page 1 gives 10 < 23, so page becomes 2. Page 2 gives 20 <
                    // 23, so it becomes 3. Page 3 gives 30 >= 23, so no request is made.
                    page++;
                    searchTree();
                    break;
            }
        }
    };

    /**
     * Queues the same REFRESH as the overload below. The dates reach the query through mStartTime
     * and mEndTime, which onActivityResult sets before calling this.
     */
    public void reflushDate(String start, String end) {
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);
    }

    /**
     * The 100 ms delay posts the load to the handler instead of running it inside the caller.
     */
    public void reflushDate() {
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);
    }

    public void readQR(String num) {
    }

    /**
     * Option lists for the four cascade pickers. Each picker clears and refills its own list from
     * the local database before showing it.
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();
    List<WpUnit4App> wpUnitListSmallClass = new ArrayList<>();
    List<WpUnit4App> wpUnitListThinClass = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // RESULT_CANCELED is 0, so cancelled pickers and scans change nothing.
        if (resultCode != 0) {
            switch (requestCode) {
                // Request 100 is the calendar picker started by onDate. It returns "start" and
                // "end" as date text.
                case 100:
                    String start = data.getStringExtra("start");
                    String end = data.getStringExtra("end");
                    mStartTime.setText(start);
                    mEndTime.setText(end);

                    this.reflushDate(start, end);
                    break;
                // Request 101 only reloads the list.
                case 101:
                    this.reflushDate();
                    break;
                // Request 1000 is the tree type picker. It returns the type's id, which is looked
                // up locally to fill mSelectTreeType and the dialog field. Any failure there is
                // swallowed.
                case 1000: {
                    try {
                        mSelectTreeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", data.getIntExtra("id", -1)).findFirst();
                        et_treetype.setText(mSelectTreeType.getTreeTypeName());
                    } catch (Exception e) {
                    }
                }
                break;
                default: {
                    // Other request codes go to ZXing, which gives null for results that are not
                    // its scans.
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    // Only QR codes are accepted. The decoded text goes through StringUtil.getUTF8
                    // into the SXM field, which searchTree reads.
                    if (result != null)
                        if (result.getFormatName().equals("QR_CODE")) {
                            et_sxm.setText(StringUtil.getUTF8(result.getContents()));
                            mSXm = StringUtil.getUTF8(result.getContents());
                        }
                }
            }
        }
    }

    @Event(value = R.id.img_cal, type = View.OnClickListener.class)
    private void onDate(View view) {
        Intent intent = new Intent(TreeDealthActivity.this, CalenderPickerActivity.class);
        // The picker starts from the dates currently shown and answers under request code 100.
        intent.putExtra("START", mStartTime.getText().toString());
        intent.putExtra("END", mEndTime.getText().toString());
        startActivityForResult(intent, 100);

    }

    public void setTotalNum(int total) {
        mTotal.setText("" + total);
    }

    /**
     * Builds the query from the current filters, then requests one page. Only filters that are set
     * are added, so -1 and null mean no filter.
     */
    private void searchTree() {
        Map<String, String> maps = new HashMap<String, String>();

        if (mSelectStatus >= 0) {
            maps.put("status", "" + mSelectStatus);
        }

        // The tree type is sent by its local ID.
        if (mSelectTreeType != null) {
            maps.put("treetype", "" + mSelectTreeType.getID() + "");
        }

        // Role 2 is limited to its stored default section. A picked unit project, put under the
        // same key below, overrides it.
        if (AppSetting.getAppSetting(this).ROLE_ID.get() == 2) {
            String section = AppSetting.getAppSetting(this).DEFAULTSECTIONS.get(true).toString();
            // The first of the stored sections (login stores them comma-separated), as TreeFragment
            // takes it.
            section = section.split(",")[0];
            maps.put("section", section);
        }

        // Section key in the form LandNo-RegionNo-UnitProjectNo.
        if (mSelectUnitProject != null) {
            maps.put("section", "" + mSelectUnitProject.getLandNo() + "-" + mSelectUnitProject.getRegionNo() + "-" + mSelectUnitProject.getUnitProjectNo());
        }

        // The thin class by its No (Land-Region-SmallClass-ThinClass): its own number repeats in each small class.
        if (mSelectThinClass != null) {
            maps.put("thinclass", mSelectThinClass.getNo());
        }

        if (mSelectInputtype >= 0) {
            maps.put("inputtype", "" + mSelectInputtype);
        }

        // Matches PAGESIZE, which the LOADMORE check relies on.
        maps.put("size", "10");
        maps.put("page", "" + page);
        // Widens the date-only texts to whole days: the start date from midnight and the end date
        // up to the last second.
        maps.put("stime", mStartTime.getText() + " 00:00:00");
        maps.put("etime", mEndTime.getText() + " 23:59:59");

        // et_sxm is null until the search dialog has been opened. Empty text sends no SXM filter.
        if (et_sxm != null && et_sxm.getText().toString().length() > 0) {
            maps.put("sxm", et_sxm.getText().toString());
        }

        XUtil.Get("http://203.0.113.10/tree/treestatuss", maps,
                new SmartCallBack<JsonResponse<List<TreeSatus>>>() {
                    @Override
                    public void onSuccess(JsonResponse<List<TreeSatus>> result) {
                        super.onSuccess(result);
                        // Page 1 is a fresh query, so earlier rows are dropped before the new ones
                        // are added. Later pages append.
                        if (page == 1) {
                            treeTypes.clear();
                            treeSatuss.clear();
                        }

                        // An empty page adds nothing but still updates the total below.
                        if (result.getContent().size() > 0) {
                            treeSatuss.addAll(result.getContent());
                            for (int i = 0; i < result.getContent().size(); i++) {
                                TreeSatus treeSatus = result.getContent().get(i);
                                try {
                                    // One local TreeType lookup per record, appended in the same
                                    // order, keeps treeTypes aligned with treeSatuss. A
                                    // DbException skips that add.
                                    treeTypes.add(DbHelper.getDb().selector(TreeType.class).where("id", "=", treeSatus.getTreeType()).findFirst());
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // The server's total count is both shown on screen and kept for the
                        // LOADMORE end check.
                        setTotalNum(result.getPageinfo().getTotal());
                        total = result.getPageinfo().getTotal();
                        Log.e("result", result.toString());
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // A failed later page undoes the page++ from LOADMORE and hides the
                        // footer, so the next scroll to the bottom asks for the same page again.
                        if (page > 1) {
                            page--;
                            loadMoreView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs after success or error: a page-1 load stops the pull-to-refresh
                        // spinner, and a later page hides the footer.
                        if (page == 1)
                            mSwipeRefreshLayout.setRefreshing(false);
                        else
                            loadMoreView.setVisibility(View.GONE);
                    }
                });
    }
}
