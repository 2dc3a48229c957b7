/*
 * Shows a paged list of trees fetched from a remote query service, filtered by a date range plus
 * an optional cascade of land, unit project, small class, thin class and tree type, and an
 * optional scanned code. The search dialog builds its choices from grouped queries on the local
 * WpUnit4App table and keeps them in fields across openings; searchTree turns them into request
 * parameters. The first display, pull-to-refresh, the dialog's search button and a new date range
 * all post REFRESH to mHandler, while scrolling onto the footer posts LOADMORE; each sets page
 * before calling searchTree. Replies are merged into trees with a TreeType looked up per row, and
 * TreeAdapter renders them, resolving location names from the local table.
 */
package com.tallalia.rfid.activity.demo;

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
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.MipCaptureActivity;
import com.tallalia.rfid.activity.TreeMasterActivity;
import com.tallalia.rfid.activity.TreeTypeSelectActivity;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.io.Serializable;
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

@ContentView(value = R.layout.fragment_search_test_one)
public class SearchFragmentTree extends BaseFragment {
    /**
     * References into the currently open search dialog; onSearch reassigns them on every opening,
     * and et_sxm stays null until the dialog has been opened once, which is why searchTree checks
     * it before reading it.
     */
    TextView et_sxm, et_treetype, et_smallclass, et_thinclass, et_UnitProject, et_land;

    TreeAdapter adapter;
    /**
     * Rows shown by TreeAdapter. In onSuccess, treeTypes gets one lookup result per appended tree,
     * in the same order, so getView can read both lists by the same position.
     */
    List<TreeRequest> trees = new ArrayList<>();
    List<TreeType> treeTypes = new ArrayList<>();

    /**
     * Footer row with the load-more indicator; it is made visible when a next page is scheduled
     * and hidden again in onError or onFinished.
     */
    private View loadMoreView;

    @ViewInject(R.id.lvTree)
    ListView lvTree;

    @ViewInject(R.id.tv_total)
    TextView mTotal;

    @ViewInject(R.id.tv_starttime)
    TextView mStartTime;
    @ViewInject(R.id.tv_endtime)
    TextView mEndTime;

    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Current cascade selection for the search filter. Each level can be picked only after its
     * parent is set, and picking a parent nulls the levels beneath it; the values persist between
     * dialog openings and are read by searchTree.
     */
    private TreeType mSelectTreeType;
    private WpUnit4App mSelectSmallClass;
    private WpUnit4App mSelectThinClass;
    /**
     * Page size; searchTree sends the same value as the literal size parameter.
     */
    private final int PAGESIZE = 20;
    private String mSection = "全部";
    private String mSXm = "";
    protected boolean isFirst = true;
    /**
     * One-based number of the page to request; REFRESH sets it to 1, LOADMORE adds one, and a
     * failed load of a later page rolls it back.
     */
    private int page = 1;
    private WpUnit4App mSelectUnitProject;
    private WpUnit4App mSelectLand;
    /**
     * Option lists for the pickers, rebuilt from the database each time the dialog or the matching
     * picker opens; their positions match the item indexes the choice dialogs report.
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();

    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();
    List<WpUnit4App> wpUnitListSmallClass = new ArrayList<>();
    List<WpUnit4App> wpUnitListThinClass = new ArrayList<>();

    /**
     * Column header cells above the list, labelled in appandChild.
     */
    @ViewInject(R.id.item_value_1)
    TextView item_value_1;
    @ViewInject(R.id.item_value_2)
    TextView item_value_2;
    @ViewInject(R.id.item_value_3)
    TextView item_value_3;
    @ViewInject(R.id.item_value_4)
    TextView item_value_4;

    private boolean hasTime = true;

    public SearchFragmentTree() {
        // Required empty public constructor
    }

    public static SearchFragmentTree newInstance(String param1, String param2) {
        SearchFragmentTree fragment = new SearchFragmentTree();
        Bundle args = new Bundle();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Message codes handled by mHandler: REFRESH reloads from page 1, LOADMORE requests the
     * following page.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    /**
     * Adds the hidden footer to the list, styles the pull-to-refresh indicator and installs the
     * two triggers that feed mHandler: pulling down posts REFRESH, and a scroll that settles with
     * the footer as the last visible row posts LOADMORE two seconds later.
     */
    private void initView(LayoutInflater inflater) {
        //初始化底部加载更多布局
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);

        //设置下拉进度的样式
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //设置下拉进度背景颜色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        //设置下拉进度的主题颜色
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);

        //下拉监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Loading goes through mHandler so every refresh passes through the page reset in
                // handleMessage.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });

        //为ListView添加滚动监听器
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Written by onScroll and read when scrolling stops, so they describe the rows that
            // were on screen when the list came to rest.
            int visibleLastIndex = 0;   //最后的可视项索引
            int visibleItemCount;       // 当前窗口可见项总数

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滚动到底自动加载
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // The footer sits one past the last data row, so reaching it means the
                        // list was scrolled to the end. Example: with 20 trees the footer is at
                        // index 20; if rows 9 to 20 are on screen, onScroll stored 9 + 12 - 1 = 20
                        // and a load is scheduled.
                        int itemsLastIndex = adapter.getCount() - 1;    //数据集最后一项的索引
                        int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项
                        if (visibleLastIndex == lastIndex) {
                            loadMoreView.setVisibility(View.VISIBLE);

                            //延迟两秒加载下一页
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = LOADMORE;
                                    // Equals the index of the first visible row when the load was
                                    // scheduled; handleMessage branches on what alone.
                                    msg.arg1 = visibleLastIndex - visibleItemCount + 1;
                                    mHandler.sendMessage(msg);
                                }
                            }, 2000);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                // Index of the bottom-most visible row, counting the footer as a row.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    @Override
    public void appandChild(View view) {
        adapter = new TreeAdapter();
        lvTree.setAdapter(adapter);
        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond trees.size() belong to the footer, which has no tree
                // behind it.
                if (position >= trees.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), TreeMasterActivity.class);
                // Opens the tree detail screen in view mode with the tapped TreeRequest; the cast
                // requires TreeRequest to be Serializable.
                intent.putExtra("View", true);
                intent.putExtra("tree", (Serializable) trees.get(position));
                startActivity(intent);
            }
        });

        item_value_1.setText("顺序码");
        item_value_2.setText("位置");
        item_value_4.setText("树种");
        item_value_3.setText("验收时间");
        initView(getLayoutInflater());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar months are zero-based, hence the +1; adding one day through Calendar rolls over
        // month and year ends, so the end label is always the day after the start label.
        String startTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String endTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
        mStartTime.setText(startTime);
        mEndTime.setText(endTime);

        mSwipeRefreshLayout.measure(0,0);
        mSwipeRefreshLayout.setRefreshing(true);
        // Goes through the REFRESH path, which sets page to 1 before searchTree runs.
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);
    }

    /**
     * Only the end label opens the picker; its start and end come back through onActivityResult
     * with request code 100. The request is started on the host activity, so this fragment sees
     * the result only if that activity passes it on.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.tv_endtime})
    private void onDate(View view) {
        getActivity().startActivityForResult(new Intent(getActivity(), CalenderPickerActivity.class), 100);
    }


    /**
     * Builds a fresh search dialog on each click, rebinding the et_* fields to its views and
     * restoring labels for earlier selections. The land list is loaded up front, one entry per
     * distinct LandNo, and the first land becomes the default when none is chosen; the other
     * pickers query when clicked, each filtered by the levels above it.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.btn_search})
    private void onSearch(View v) {
        final Dialog dlg = new Dialog(getContext(), R.style.MyDialogStyleCenter);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_search, null);
        ImageButton btn_scan = (ImageButton) view.findViewById(R.id.btn_scan);
        et_UnitProject = (TextView) view.findViewById(R.id.et_section);
        et_land = (TextView) view.findViewById(R.id.et_land);
        et_smallclass = (TextView) view.findViewById(R.id.et_smallclass);
        et_thinclass = (TextView) view.findViewById(R.id.et_thinclass);
        et_treetype = (TextView) view.findViewById(R.id.et_treetype);
        et_sxm = (TextView) view.findViewById(R.id.et_sxm);
        ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_close);
        try {
            // groupBy collapses the rows to one per LandNo; with SQL grouping, the other columns
            // of each entry come from one row of that group, and the DbModel values are passed in
            // the order the WpUnit4App constructor takes them.
            List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select(new String[]{"Land", "LandNo", "Region", "RegionNo", "SmallClass", "SmallClassName", "ThinClass", "ThinClassName", "UnitProject", "UnitProjectNo", "TreeTypeName", "No"}).groupBy("LandNo").findAll();
            wpUnitListLand.clear();
            for (DbModel model : dbModels) {
                wpUnitListLand.add(new WpUnit4App(model.getString("No"), model.getString("Land"), model.getString("LandNo"), model.getString("Region"), model.getString("RegionNo"), model.getString("SmallClass"), model.getString("SmallClassName"), model.getString("ThinClass"), model.getString("ThinClassName"), model.getString("TreeTypeName"), model.getString("UnitProject"), model.getString("UnitProjectNo")));
            }
            if (mSelectLand == null) {
                // With no land rows, get(0) throws, the catch ends this block, mSelectLand stays
                // null and the land label stays empty.
                mSelectLand = wpUnitListLand.get(0);
            }
            et_land.setText(mSelectLand.getLand());
        } catch (Exception e) {
        }

        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the QR scanner on the host activity; its result is handled by the default
                // branch of onActivityResult, where IntentIntegrator checks for its own request
                // code.
                new IntentIntegrator(getActivity()).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        .setCameraId(0)
                        .setBeepEnabled(true)
                        .setBarcodeImageEnabled(false)
                        .setOrientationLocked(false)
                        .setCaptureActivity(MipCaptureActivity.class)
                        .initiateScan();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        et_land.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = new String[wpUnitListLand.size()];
                for (int i = 0; i < wpUnitListLand.size(); i++) {
                    items[i] = wpUnitListLand.get(i).getLand();
                }
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                alertBuilder.setTitle("地块");
                // Preselects the current land; indexOf yields -1 when the stored object is not
                // found in the rebuilt list, and then no item is checked.
                alertBuilder.setSingleChoiceItems(items, mSelectLand == null ? 0 : wpUnitListLand.indexOf(mSelectLand), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int index) {
                        mSelectLand = wpUnitListLand.get(index);
                        // A new land invalidates every lower level, so these are nulled and must
                        // be picked again; the tree type is kept.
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

        if (mSelectUnitProject != null) {
            et_UnitProject.setText(mSelectUnitProject.getUnitProject());
        }
        et_UnitProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a land is chosen, which keeps the cascade top-down.
                if (mSelectLand != null) {
                    try {
                        // One entry per UnitProjectNo within the chosen land.
                        List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select(new String[] {"Land","LandNo","Region","RegionNo","SmallClass","SmallClassName","ThinClass","ThinClassName","UnitProject","UnitProjectNo", "TreeTypeName", "No"}).where("LandNo", "=", mSelectLand.getLandNo()).groupBy("UnitProjectNo").findAll();
                        wpUnitListUnitProject.clear();
                        for(DbModel model: dbModels) {
                            wpUnitListUnitProject.add(new WpUnit4App(model.getString("No"),model.getString("Land"),model.getString("LandNo"),model.getString("Region"),model.getString("RegionNo"),model.getString("SmallClass"),model.getString("SmallClassName"),model.getString("ThinClass"),model.getString("ThinClassName"), model.getString("TreeTypeName"),model.getString("UnitProject"),model.getString("UnitProjectNo")));
                        }

                        String[] items = new String[wpUnitListUnitProject.size()];
                        for (int i = 0; i < wpUnitListUnitProject.size(); i++) {
                            items[i] = wpUnitListUnitProject.get(i).getUnitProject();
                        }
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                        alertBuilder.setTitle("标段");
                        alertBuilder.setSingleChoiceItems(items, mSelectUnitProject == null ? 0 : wpUnitListUnitProject.indexOf(mSelectUnitProject), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int index) {
                                mSelectUnitProject = wpUnitListUnitProject.get(index);
                                // A new unit project clears the class levels beneath it but keeps
                                // the land.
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
        if (mSelectSmallClass != null)
            et_smallclass.setText(mSelectSmallClass.getSmallClassName());
        et_smallclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a unit project; mSelectLand is read without a check because in this
                // class it is never set back to null and a unit project can only be chosen after a
                // land.
                if (mSelectUnitProject != null) {
                    try {
                        // One entry per small class within the chosen land and unit project.
                        List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select(new String[]{"Land", "LandNo", "Region", "RegionNo", "SmallClass", "SmallClassName", "ThinClass", "ThinClassName", "UnitProject", "UnitProjectNo", "TreeTypeName", "No"}).where("LandNo","=", mSelectLand.getLandNo()).and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo()).groupBy("SmallClass").findAll();

                        wpUnitListSmallClass.clear();
                        for (DbModel model : dbModels) {
                            wpUnitListSmallClass.add(new WpUnit4App(model.getString("No"), model.getString("Land"), model.getString("LandNo"), model.getString("Region"), model.getString("RegionNo"), model.getString("SmallClass"), model.getString("SmallClassName"), model.getString("ThinClass"), model.getString("ThinClassName"), model.getString("TreeTypeName"), model.getString("UnitProject"), model.getString("UnitProjectNo")));
                        }

                        String[] items = new String[wpUnitListSmallClass.size()];
                        for (int i = 0; i < wpUnitListSmallClass.size(); i++) {
                            items[i] = wpUnitListSmallClass.get(i).getSmallClassName();
                        }
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                        alertBuilder.setTitle("小班");
                        alertBuilder.setSingleChoiceItems(items, mSelectSmallClass == null ? 0 : wpUnitListSmallClass.indexOf(mSelectSmallClass), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int index) {
                                mSelectSmallClass = wpUnitListSmallClass.get(index);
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
        et_thinclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectSmallClass != null) {
                    try {
                        // One entry per thin class under the chosen land, unit project and small
                        // class.
                        List<DbModel> dbModels = DbHelper.getDb().selector(WpUnit4App.class).select(new String[]{"Land", "LandNo", "Region", "RegionNo", "SmallClass", "SmallClassName", "ThinClass", "ThinClassName", "UnitProject", "UnitProjectNo", "TreeTypeName", "No"}).where("LandNo", "=", mSelectLand.getLandNo()).and("UnitProjectNo", "=", mSelectUnitProject.getUnitProjectNo()).and("SmallClass", "=", mSelectSmallClass.getSmallClass()).groupBy("ThinClass").findAll();

                        wpUnitListThinClass.clear();
                        for (DbModel model : dbModels) {
                            wpUnitListThinClass.add(new WpUnit4App(model.getString("No"), model.getString("Land"), model.getString("LandNo"), model.getString("Region"), model.getString("RegionNo"), model.getString("SmallClass"), model.getString("SmallClassName"), model.getString("ThinClass"), model.getString("ThinClassName"), model.getString("TreeTypeName"), model.getString("UnitProject"), model.getString("UnitProjectNo")));
                        }

                        String[] items = new String[wpUnitListThinClass.size()];
                        for (int i = 0; i < wpUnitListThinClass.size(); i++) {
                            items[i] = wpUnitListThinClass.get(i).getThinClassName();
                        }
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                        alertBuilder.setTitle("细班");
                        alertBuilder.setSingleChoiceItems(items, mSelectThinClass == null ? 0 : wpUnitListThinClass.indexOf(mSelectThinClass), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int index) {
                                // Choosing a thin class clears nothing; the tree type beneath it
                                // is kept.
                                mSelectThinClass = wpUnitListThinClass.get(index);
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
        if (mSelectTreeType != null) {
            et_treetype.setText(mSelectTreeType.getTreeTypeName());
        }
        et_treetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tree type picker opens only after a thin class is chosen; its result returns
                // an id under request code 1000.
                if (mSelectThinClass != null) {
                    Intent intent = new Intent(getActivity(), TreeTypeSelectActivity.class);
                    getActivity().startActivityForResult(intent, 1000);
                }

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
                // Applying the filter starts from the first page; the dialog closes at once while
                // the request runs behind the spinner.
                page = 1;
                mSwipeRefreshLayout.measure(0,0);
                mSwipeRefreshLayout.setRefreshing(true);
                mHandler.sendEmptyMessageDelayed(REFRESH, 100);
                dlg.dismiss();
            }
        });
        dlg.setContentView(view);
        dlg.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Zero is Activity.RESULT_CANCELED, so a cancelled picker or scan leaves the filter
        // unchanged.
        if (resultCode != 0) {
            switch (requestCode) {
                case 100:
                    // A new date range replaces both labels and reloads from page 1 with the
                    // spinner showing.
                    mStartTime.setText(data.getStringExtra("start"));
                    mEndTime.setText(data.getStringExtra("end"));
                    page = 1;
                    mSwipeRefreshLayout.measure(0,0);
                    mSwipeRefreshLayout.setRefreshing(true);
                    mHandler.sendEmptyMessageDelayed(REFRESH, 100);
                    break;

                case 1000:
                    try {
                        // Looks up the chosen tree type locally by the returned id, or -1 if the
                        // extra is absent; when no row matches, mSelectTreeType becomes null, the
                        // call on it throws, and the catch leaves the label as it was.
                        mSelectTreeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", data.getIntExtra("id", -1)).findFirst();
                        et_treetype.setText(mSelectTreeType.getTreeTypeName());
                    } catch (Exception e) {

                    }
                    break;
                default: // 扫描结果
                    // Any other request code is treated as a possible scan; parseActivityResult
                    // returns null for codes that are not the scanner's, and only a QR_CODE result
                    // fills et_sxm and mSXm, after conversion by StringUtil.getUTF8.
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result != null && result.getFormatName().equals("QR_CODE")) {
                        et_sxm.setText(StringUtil.getUTF8(result.getContents()));
                        mSXm = StringUtil.getUTF8(result.getContents());
                    }
                    break;
            }
        }
    }

    /**
     * Builds the query from the date labels and whichever selections are set, sends it with
     * XUtil.Get, and merges the reply into trees according to page. The times cover whole days:
     * start label S and end label E become S 00:00:00 and E 23:59:59.
     */
    private void searchTree() {
        Map<String, String> maps = new HashMap<>();
        maps.put("stime", mStartTime.getText()+" 00:00:00");
        maps.put("etime", mEndTime.getText()+" 23:59:59");
        maps.put("size", "20");
        maps.put("page", "" + page);
        if (mSelectLand != null) {
            maps.put("land", mSelectLand.getLandNo());
        }
        if (mSelectUnitProject != null) {
            // region and section both come from the unit project entry; section joins its land,
            // region and unit project numbers with hyphens, so L1, R2 and U3 give L1-R2-U3, the
            // form getView later splits.
            maps.put("region", mSelectUnitProject.getRegionNo());
        }
        if (mSelectUnitProject != null) {
            maps.put("section", mSelectUnitProject.getLandNo()+"-"+mSelectUnitProject.getRegionNo()+"-"+mSelectUnitProject.getUnitProjectNo());
        }
        if (mSelectSmallClass != null) {
            maps.put("smallclass", mSelectSmallClass.getSmallClass());
        }
        if (mSelectThinClass != null) {
            maps.put("thinclass", mSelectThinClass.getThinClass());
        }
        if (mSelectTreeType != null) {
            maps.put("treetype", "" + mSelectTreeType.getID());
        }

        // An empty code adds no sxm filter, and before the dialog has been opened et_sxm is null
        // and no filter is added either.
        if (et_sxm != null && et_sxm.getText().toString().length() > 0) {
            maps.put("sxm", et_sxm.getText().toString());
        }
        XUtil.Get("http://203.0.113.10/tree/queryTree", maps, new SmartCallBack<JsonResponse<List<TreeRequest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeRequest>> result) {
                super.onSuccess(result);
                // Set first so that a reply without page info shows a total of 0.
                mTotal.setText("0");
                // Page 1 replaces the list and its tree types, later pages append to both.
                if (page == 1) {
                    trees.clear();
                    treeTypes.clear();
                }
                if (result.getContent().size() > 0) {
                    trees.addAll(result.getContent());
                    for (int i = 0; i < result.getContent().size(); i++) {
                        TreeRequest treeRequest = result.getContent().get(i);
                        try {
                            // Appends whatever findFirst returns, null included, so a tree whose
                            // type is not stored locally still takes its slot and later shows a
                            // dash.
                            treeTypes.add(DbHelper.getDb().selector(TreeType.class).where("id", "=", treeRequest.getTreeType()).findFirst());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }

                }

                // Redraws the list even when the page was empty, so a first page with no results
                // clears the rows on screen.
                adapter.notifyDataSetChanged();
                if (result.getPageinfo() != null) {
                    mTotal.setText("" + result.getTotal());
                }
                Log.e("result", result.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed later page undoes the increment from LOADMORE, so the next scroll to
                // the end asks for the same page again; page 1 is left as it is.
                if (page > 1) {
                    loadMoreView.setVisibility(View.GONE);
                    page--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Page 1 loads show the pull-to-refresh spinner and later pages show the footer,
                // so only the matching indicator is hidden once the request ends, whether it
                // succeeded or failed.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreView.setVisibility(View.GONE);
                }
            }
        });
    }

    //加个Handler处理数据，安全更新UI
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the looper of the thread that created the fragment. Both branches set page
        // before searchTree, and the request callbacks read page to choose between clearing or
        // appending, rolling back, and which indicator to hide.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //得到当前更新类型匹配不同刷新情况

            switch (msg.what) {
                case REFRESH://刷新
                    page = 1;
                    searchTree();
                    break;
                case LOADMORE://加载
                    page = page + 1;
                    searchTree();
                    break;
            }
        }
    };


    /**
     * Adapter over trees; the ListView adds the footer row itself, so it is not counted here.
     */
    class TreeAdapter extends BaseAdapter {
        private LayoutInflater lif = getLayoutInflater();

        public TreeAdapter() {
        }

        @Override
        public int getCount() {
            return trees.size();
        }

        @Override
        public Object getItem(int position) {
            return trees.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Finds the local unit row matching all five keys, or null when none matches or the query
         * throws; getView uses it only for the small and thin class names.
         */
        private WpUnit4App findWpUnitApp(String land, String region, String smallclass, String thinclass, String UnitProject) {
            WpUnit4App app = null;
            try {
                app = DbHelper.getDb().selector(WpUnit4App.class).where("LandNo", "=", land).and("RegionNo", "=", region).and("SmallClass", "=", smallclass).and("ThinClass", "=", thinclass).and("UnitProjectNo", "=", UnitProject).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return app;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            // Recycles row views by keeping their cells in a ViewItem tag, so the cells are looked
            // up only when a row is first inflated.
            if (view == null) {
                view = lif.inflate(R.layout.view_list_data_four, null);
                vi = new ViewItem();
                vi.itemindex = (TextView) view.findViewById(R.id.item_index);//建立控件
                vi.itemvalue1 = (TextView) view.findViewById(R.id.item_value_1);
                vi.itemvalue2 = (TextView) view.findViewById(R.id.item_value_2);
                vi.itemvalue3 = (TextView) view.findViewById(R.id.item_value_3);
                vi.itemvalue4 = (TextView) view.findViewById(R.id.item_value_4);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            // Row numbers shown to the user are 1-based.
            vi.itemindex.setText("" + (position + 1));
            try {
                vi.itemvalue1.setText(trees.get(position).getZZBM());
                // The unit project number is taken as the last hyphen-separated part of getBD(); a
                // value L1-R2-U3 yields U3, matching the section form built in searchTree.
                WpUnit4App wpUnit4App = findWpUnitApp(trees.get(position).getLand(), trees.get(position).getRegion(), trees.get(position).getSmallClass(), trees.get(position).getThinClass(), trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                // Shows the small and thin class names on two lines, or a dash when no local unit
                // row matches.
                vi.itemvalue2.setText(wpUnit4App != null ? wpUnit4App.getSmallClassName() + "\n" + wpUnit4App.getThinClassName() : "-");
                // Reads treeTypes at the same position as trees, relying on onSuccess having
                // filled the two lists in step.
                vi.itemvalue4.setText(treeTypes.get(position) != null ? treeTypes.get(position).getTreeTypeName() : "-");
                vi.itemvalue3.setText(trees.get(position).getCreateTime());

            } catch (Exception e) {
                // Any failure is printed, and the row keeps only the cells that were set before
                // it.
                e.printStackTrace();
            }
            return view;

        }
    }

    /**
     * Holder for one row's index cell and four value cells, stored as the row view's tag.
     */
    class ViewItem {
        private TextView itemindex, itemvalue1, itemvalue2, itemvalue3, itemvalue4;
    }

}
