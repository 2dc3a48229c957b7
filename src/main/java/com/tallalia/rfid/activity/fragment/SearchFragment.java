/*
 * Shows a paged, filterable list of tree records fetched from a remote query service, with a
 * swipe-to-refresh gesture and a footer row that loads more when the list is scrolled to its end.
 * Pull-down, the search dialog's search button and a date-range result each set page to 1 and post
 * a REFRESH message. Scrolling onto the footer posts LOADMORE, which raises page. Either message
 * ends in searchTree. That method builds query parameters from the date range and the current
 * filter selections, then appends to or replaces the shared trees and treeTypes lists that
 * TreeAdapter renders. Filters are chosen in a cascading dialog (land, then unit project, then
 * small class, then thin class, then tree type), with the options read from the local WpUnit4App
 * table.
 */
package com.tallalia.rfid.activity.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

@ContentView(R.layout.fragment_search)
public class SearchFragment  extends BaseFragment {

    /**
     * Header cells of the column-title row; appandChild gives them their captions so they line up
     * with the five values each TreeAdapter row shows.
     */
    @ViewInject(R.id.item_value_1)
    TextView item_value_1;
    @ViewInject(R.id.item_value_2)
    TextView item_value_2;
    @ViewInject(R.id.item_value_4)
    TextView item_value_4;
    @ViewInject(R.id.item_value_3)
    TextView item_value_3;
    @ViewInject(R.id.item_value_5)
    TextView item_value_5;
    /**
     * Footer row added under the list, kept GONE except while a next page is being fetched; it
     * also counts as one extra position in the ListView.
     */
    private View loadMoreView;

    @ViewInject(R.id.lvTree)
    ListView lvTree;
    TreeAdapter adapter;
    /**
     * These point into the search dialog's most recently inflated view; they stay null until
     * onSearch has run once, which is why searchTree null-checks et_sxm.
     */
    TextView et_UnitProject;
    TextView et_land;
    TextView et_smallclass;
    TextView et_thinclass;
    TextView et_treetype;
    TextView et_sxm;
    TextView et_istransplant;
    /**
     * Index into the two-item planting-type list (0 or 1), used as the dialog's checked item, sent
     * as istransplant and matched by getView, where 0 shows the first label.
     */
    private int isTransplant;
    @ViewInject(R.id.tv_total)
    TextView mTotal;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Sent as the size parameter of every query; the server's page size therefore decides how many
     * rows one LOADMORE adds.
     */
    private final int PAGESIZE = 20;
    /**
     * Message codes for mHandler: REFRESH resets to the first page, LOADMORE asks for the next
     * one.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    /**
     * Rows currently listed, in server order; cleared when page 1 arrives and extended on later
     * pages.
     */
    private List<TreeRequest> trees = new ArrayList<>();
    /**
     * Kept parallel to trees: entry i is the local TreeType looked up for trees[i], and it may be
     * null when no local row matches.
     */
    private List<TreeType> treeTypes  = new ArrayList<>();

    @ViewInject(R.id.tv_starttime)
    TextView mStartTime;
    @ViewInject(R.id.tv_endtime)
    TextView mEndTime;
    /**
     * Current cascade selections; each is cleared when a selection above it changes, and each
     * non-null one adds a filter in searchTree.
     */
    private WpUnit4App mSelectLand;
    private WpUnit4App mSelectUnitProject;
    private WpUnit4App mSelectSmallClass;
    private WpUnit4App mSelectThinClass;
    private TreeType mSelectTreeType;


    private String mSection = "全部";
    private String mSXm = "";
    protected  boolean isFirst = true;
    /**
     * 1-based page number sent to the server; the handler and onError keep it in step with what is
     * loaded.
     */
    private int page = 1;



    public SearchFragment() {
        trees = new ArrayList<>();
        treeTypes = new ArrayList<>();
        isFirst = true;
        mSection = "全部";
    }

    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Adds the load-more footer and wires both paging triggers; it must run after adapter creation
     * and view injection, since it touches lvTree and reads adapter in the scroll callback.
     */
    private void initView(LayoutInflater inflater) {
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false); //No dividing lines

        //Set the rotation style to DEFAULT
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //Sets the loading progress bar background color
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(0xff00ffff);
        //The color change loading progress bar, can set more than a color, in which case the gradient style value is loaded
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android
                .R.color.widget_edittext_dark);
        // A pull-down gesture only posts REFRESH; the spinner the gesture started is stopped later
        // in searchTree's onFinished.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessageDelayed(REFRESH,10);
            }
        });

        //Scroll listener, load data when the screen is on the last page
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Filled by onScroll so that onScrollStateChanged, which gets no positions, can tell
            // where the viewport ended when scrolling stopped.
            int visibleLastIndex = 0;   //The index of the last line of data that you can see
            int visibleItemCount;       //Number of data items visible in the current screen
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState){
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // The footer sits right after the last data row, so its position equals
                        // adapter.getCount(). With 20 trees the footer is position 20, and if 12
                        // is the first visible item and 9 items are visible, visibleLastIndex = 12
                        // + 9 - 1 = 20, which matches and triggers loading.
                        int itemsLastIndex = adapter.getCount() - 1;    //Number of data sets
                        final int lastIndex = itemsLastIndex + 1;       //Plus one is the bottom reference bar
                        if(visibleLastIndex == lastIndex){
                            //The data set is loading
                            loadMoreView.setVisibility(View.VISIBLE);
                            // The footer is shown at once, and the request is sent two seconds
                            // later from the UI thread through mHandler.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = LOADMORE;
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
                this.visibleItemCount = visibleItemCount;
                // Last visible position, counting the footer; for example, first 5 with 10 visible
                // gives 14.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

    }

    @Override
    public void appandChild(View view) {
        // The adapter reads trees directly, so later changes to that list only need
        // notifyDataSetChanged.
        adapter = new TreeAdapter();
        lvTree.setAdapter(adapter);
        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i >= trees.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), TreeMasterActivity.class);
                intent.putExtra("View",true);
                // The click position maps straight into trees; a click on the footer row is past
                // the end of the list and is ignored above.
                intent.putExtra("tree", (Serializable) trees.get(i));
                startActivity(intent);
            }
        });
        // Column captions, in the order getView fills the row: sequence code, location, acceptance
        // time, tree species, planting type.
        item_value_1.setText("顺序码");
        item_value_2.setText("位置");
        item_value_4.setText("树种");
        item_value_3.setText("验收时间");
        item_value_5.setText("类型");

        // Must come after setAdapter above, because the scroll listener it installs calls
        // adapter.getCount.
        initView(getLayoutInflater());
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(new Date());

        // Calendar months are 0-based, so one is added: index 0 prints as 01. The %04d and %02d
        // formats give yyyy-MM-dd, the form searchTree extends with a time of day.
        String start = String.format("%04d-%02d-%02d",
                startCal.get(Calendar.YEAR),
                startCal.get(Calendar.MONTH) + 1,
                startCal.get(Calendar.DAY_OF_MONTH));
        // The default range runs from today to tomorrow; add() rolls the month or year, so the
        // last day of a month moves to the first of the next.
        startCal.add(Calendar.DAY_OF_MONTH,1);
        String end = String.format("%04d-%02d-%02d",
                startCal.get(Calendar.YEAR),
                startCal.get(Calendar.MONTH) + 1,
                startCal.get(Calendar.DAY_OF_MONTH));
        mStartTime.setText(start);
        mEndTime.setText(end);

        // Measuring first lets the refresh spinner appear before the layout has been laid out; the
        // initial load then goes through the same REFRESH path as a pull-down.
        mSwipeRefreshLayout.measure(0,0);
        mSwipeRefreshLayout.setRefreshing(true);
        mHandler.sendEmptyMessageDelayed(REFRESH,100);
    }

    @Event(type = View.OnClickListener.class,
            value = {R.id.linearLayout})
    private void onDate(View v)
    {
        // Opens the date-range picker with request code 100; onActivityResult reads its start and
        // end extras.
        Intent intent = new Intent(getActivity(), CalenderPickerActivity.class);
        getActivity().startActivityForResult(intent,100);
    }

    @Event(R.id.btn_search)
    private void onSearch(View v)
    {
        // A new dialog and view are built on every call, so the et_* fields are reassigned to this
        // instance and the saved selections are written back into it below.
        final Dialog dlg = new Dialog(getContext(), R.style.MyDialogStyleCenter);
        View view =  LayoutInflater.from(getContext()).inflate(R.layout.dialog_search,null);
        ImageButton btn_scan = (ImageButton) view.findViewById(R.id.btn_scan);

        et_UnitProject =  (TextView)view.findViewById(R.id.et_section);



        et_land =  (TextView)view.findViewById(R.id.et_land);
        et_smallclass =  (TextView)view.findViewById(R.id.et_smallclass);
        et_thinclass =  (TextView)view.findViewById(R.id.et_thinclass);
        et_treetype = (TextView) view.findViewById(R.id.et_treetype);

        et_sxm =  (TextView)view.findViewById(R.id.et_sxm);
        et_istransplant = (TextView) view.findViewById(R.id.et_istransplant);

        ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_close);


        try {
            // Lists one row per distinct LandNo from the local unit table to fill the land picker;
            // the whole block sits in a catch-all, so any failure leaves the land field empty.
            List<DbModel> dbModels =  DbHelper.getDb().selector(WpUnit4App.class)
                    .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                    .groupBy("LandNo").findAll();
            wpUnitListLand.clear();
            for (DbModel model :
                    dbModels) {
                wpUnitListLand.add(new WpUnit4App(model.getString("No"),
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
                        model.getString("UnitProjectNo")
                ));
            }

            // Defaults the land filter to the first land in the list so a land is always selected
            // once the table has rows.
            if(mSelectLand == null)
            {
                mSelectLand = wpUnitListLand.get(0);
            }

            et_land.setText(mSelectLand.getLand());
        } catch (Exception e) {
        }

        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a QR-only ZXing scan through the custom capture activity; the result
                // comes back through onActivityResult's default branch.
                new IntentIntegrator(getActivity())
        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
        .setCameraId(0)
        .setBeepEnabled(true)
        .setBarcodeImageEnabled(false) .setOrientationLocked(false)
        .setCaptureActivity(MipCaptureActivity.class)
        .initiateScan();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        et_land.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Labels are built in list order, so the picked index arg1 maps straight back to
                // wpUnitListLand.
                String items[] = new String[wpUnitListLand.size()];
                for (int i= 0;i<wpUnitListLand.size();i++)
                {
                    items[i] = wpUnitListLand.get(i).getLand();
                }
                AlertDialog.Builder alertBuilder; // 首选项列表
                alertBuilder = new AlertDialog.Builder(getActivity());
                alertBuilder.setTitle("地块");

                // indexOf relies on WpUnit4App equality; when the stored selection is not found it
                // returns -1, and no item is shown checked.
                alertBuilder.setSingleChoiceItems(
                        items,mSelectLand== null?0:wpUnitListLand.indexOf(mSelectLand) ,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Changing the land clears every lower level, so a later search
                                // cannot combine a unit project, small class or thin class from a
                                // different land.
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

        // Shows a selection kept from an earlier dialog, because the freshly inflated view starts
        // blank.
        if(mSelectUnitProject != null) {
            et_UnitProject.setText(mSelectUnitProject.getUnitProject());
        }

        et_UnitProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each level is only selectable once the level above it is set; otherwise the tap
                // does nothing.
                if(mSelectLand!= null)
                {
                    try {
                        // Unit projects are read from the local table only for the chosen LandNo,
                        // one row per UnitProjectNo.
                        List<DbModel> dbModels =  DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo","=",mSelectLand.getLandNo()).
                                        groupBy("UnitProjectNo").findAll();
                        wpUnitListUnitProject.clear();
                        for (DbModel model :
                                dbModels) {
                            wpUnitListUnitProject.add(new WpUnit4App(model.getString("No"),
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
                                    model.getString("UnitProjectNo")
                            ));
                        }

                        String items[] = new String[wpUnitListUnitProject.size()];
                        for (int i= 0;i<wpUnitListUnitProject.size();i++)
                        {
                            items[i] = wpUnitListUnitProject.get(i).getUnitProject();
                        }
                        AlertDialog.Builder alertBuilder; // 首选项列表
                        alertBuilder = new AlertDialog.Builder(getActivity());
                        alertBuilder.setTitle("标段");

                        alertBuilder.setSingleChoiceItems(
                                items,mSelectUnitProject== null?0:wpUnitListUnitProject.indexOf(mSelectUnitProject),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // Keeps the land, but drops the small and thin class that
                                        // belonged to the previous unit project.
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

        // Same restore step as above, for the small-class field.
        if(mSelectSmallClass != null) {
            et_smallclass.setText(mSelectSmallClass.getSmallClassName());
        }

        et_smallclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a unit project; the query below also reads mSelectLand, which is always
                // set when a unit project is, because choosing a land clears the unit project.
                if(mSelectUnitProject!= null)
                {
                    try {
                        // Narrows by both parent keys, so the same SmallClass code under another
                        // land or unit project is not offered.
                        List<DbModel> dbModels =  DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo","=",mSelectLand.getLandNo()).
                                        and("UnitProjectNo","=",mSelectUnitProject.getUnitProjectNo()).
                                        groupBy("SmallClass").findAll();
                        wpUnitListSmallClass.clear();
                        for (DbModel model :
                                dbModels) {
                            wpUnitListSmallClass.add(new WpUnit4App(model.getString("No"),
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
                                    model.getString("UnitProjectNo")
                            ));
                        }

                        String items[] = new String[wpUnitListSmallClass.size()];
                        for (int i= 0;i<wpUnitListSmallClass.size();i++)
                        {
                            items[i] = wpUnitListSmallClass.get(i).getSmallClassName();
                        }
                        AlertDialog.Builder alertBuilder; // 首选项列表
                        alertBuilder = new AlertDialog.Builder(getActivity());
                        alertBuilder.setTitle("小班");

                        alertBuilder.setSingleChoiceItems(
                                items,mSelectSmallClass== null?0:wpUnitListSmallClass.indexOf(mSelectSmallClass),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // Choosing a small class clears only the thin class below
                                        // it.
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

        if(mSelectThinClass != null) {
            et_thinclass.setText(mSelectThinClass.getThinClassName());
        }

        et_thinclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Thin classes can only be listed after the full chain above them is set, since
                // all three parent keys are used in the query.
                if(mSelectSmallClass!= null)
                {
                    try {
                        // Lists the distinct ThinClass values under the selected land, unit
                        // project and small class.
                        List<DbModel> dbModels =  DbHelper.getDb().selector(WpUnit4App.class)
                                .select("Land,LandNo,Region,RegionNo,SmallClass,SmallClassName,ThinClass,ThinClassName,UnitProject,UnitProjectNo,TreeTypeName,No")
                                .where("LandNo","=",mSelectLand.getLandNo()).
                                        and("UnitProjectNo","=",mSelectUnitProject.getUnitProjectNo()).
                                        and("SmallClass","=",mSelectSmallClass.getSmallClass()).
                                        groupBy("ThinClass").findAll();
                        wpUnitListThinClass.clear();
                        for (DbModel model :
                                dbModels) {
                            wpUnitListThinClass.add(new WpUnit4App(model.getString("No"),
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
                                    model.getString("UnitProjectNo")
                            ));
                        }

                        String items[] = new String[wpUnitListThinClass.size()];
                        for (int i= 0;i<wpUnitListThinClass.size();i++)
                        {
                            items[i] = wpUnitListThinClass.get(i).getThinClassName();
                        }
                        AlertDialog.Builder alertBuilder; // 首选项列表
                        alertBuilder = new AlertDialog.Builder(getActivity());
                        alertBuilder.setTitle("细班");

                        alertBuilder.setSingleChoiceItems(
                                items,mSelectThinClass== null?0:wpUnitListThinClass.indexOf(mSelectThinClass),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // The lowest level of the cascade clears nothing; it only
                                        // unlocks the tree-type picker.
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

        if(mSelectTreeType != null) {
            et_treetype.setText(mSelectTreeType.getTreeTypeName());
        }

        et_treetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tree type is chosen in a separate activity (request code 1000), and only
                // after a thin class is set; the chosen id comes back in onActivityResult.
                if(mSelectThinClass!= null)
                {
                    Intent intent = new Intent(getActivity(), TreeTypeSelectActivity.class);
                    getActivity().startActivityForResult(intent,1000);
                }
            }
        });

        et_istransplant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The array order sets the stored value: 0 for the first label and 1 for the
                // second, the same mapping getView uses to show it.
                final String[] items = {"种植","移栽"};

                AlertDialog.Builder alertBuilder; // 首选项列表
                alertBuilder = new AlertDialog.Builder(getActivity());
                alertBuilder.setTitle("栽植类型");

                alertBuilder.setSingleChoiceItems(
                        items,isTransplant,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Stored at once but not searched; it takes effect on the next
                                // request, because searchTree always sends it.
                                isTransplant = arg1;

                                et_istransplant.setText(items[arg1]);
                                arg0.dismiss();
                            }


                        });
                alertBuilder.create().show();
            }
        });





        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        Button btn_search = (Button) view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new search from the first page with the filters now held in the fields;
                // the dialog closes without waiting for the result.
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
        // 0 is Activity.RESULT_CANCELED, so a cancelled picker or scan changes nothing.
        if(resultCode!=0){
            switch (requestCode)
            {
                case 100:
                    // The date picker returns plain date strings; searchTree adds the start and
                    // end times of day, so the range covers whole days.
                    mStartTime.setText(data.getStringExtra("start"));
                    mEndTime.setText(data.getStringExtra("end"));
                    page = 1;
                    mSwipeRefreshLayout.measure(0,0);
                    mSwipeRefreshLayout.setRefreshing(true);
                    mHandler.sendEmptyMessageDelayed(REFRESH, 100);
                    break;
                case 1000:
                    try {
                        // Reloads the full TreeType row by the returned id (-1 when the extra is
                        // missing); on any failure the catch leaves the field text unchanged.
                        mSelectTreeType = DbHelper.getDb().selector(TreeType.class).where("id","=",data.getIntExtra("id",-1)).findFirst();
                        et_treetype.setText(mSelectTreeType.getTreeTypeName());
                    } catch (Exception e) {
                    }

                    break;
                default:
                    // Any other request code is handed to ZXing, which returns null for results
                    // that are not its own scan, so those are ignored.
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    // Only QR results fill the sequence-code filter; that field is read the next
                    // time searchTree runs.
                    if(result!=null&&result.getFormatName().equals("QR_CODE")) {
                        et_sxm.setText(StringUtil.getUTF8(result.getContents()));
                        mSXm = StringUtil.getUTF8(result.getContents());
                    }
            }
        }
    }

    /**
     * Renders trees by position and reads the same index in treeTypes. One row can cost one local
     * query, for the location lookup in getView.
     */
    class TreeAdapter extends BaseAdapter
    {
        /**
         * Taken from the fragment when the adapter is built, which happens in appandChild.
         */
        private LayoutInflater layoutInflater = getLayoutInflater();

        public TreeAdapter() {

        }

        @Override
        public int getCount() {
            // Counts data rows only; the ListView adds the footer on its own, so footer clicks
            // arrive with i == trees.size().
            return trees.size();
        }

        @Override
        public Object getItem(int i) {
            return trees.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Finds the first local unit row that matches all five location codes, so the list can
         * show names in place of codes; it returns null when nothing matches or the query fails.
         */
        private WpUnit4App findWpUnitApp(String land,String region,String smallclass,String thinclass,String UnitProject)
        {
            WpUnit4App app = null;
            try {
                app = DbHelper.getDb().selector(WpUnit4App.class)
                        .where("LandNo","=",land)
                        .and("RegionNo","=",region   ).
                                and("SmallClass","=",smallclass).
                                and("ThinClass","=",thinclass).
                                and("UnitProjectNo","=",UnitProject).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }

            return app;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewItem vi = null;
            // Standard view-holder reuse: only newly inflated rows look up their children, and
            // recycled rows take them from the tag.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.view_list_data_four, null);
                vi = new ViewItem();
                vi.itemindex = (TextView) view.findViewById(R.id.item_index);
                vi.itemvalue1 = (TextView) view.findViewById(R.id.item_value_1);
                vi.itemvalue2 = (TextView) view.findViewById(R.id.item_value_2);
                vi.itemvalue3 = (TextView) view.findViewById(R.id.item_value_3);
                vi.itemvalue4 = (TextView) view.findViewById(R.id.item_value_4);
                vi.itemvalue5 = (TextView) view.findViewById(R.id.item_value_5);
                vi.itemvalue5.setVisibility(View.VISIBLE);
                view.setTag(vi);

            } else {
                vi = (ViewItem) view.getTag();
            }
            // Shows a 1-based row number, so position 0 reads 1.
            vi.itemindex.setText((i + 1) + "");
            try {
                vi.itemvalue1.setText(trees.get(i).getZZBM());
                //根据land region 查找位置
                WpUnit4App wpUnit4App = findWpUnitApp(
                        trees.get(i).getLand(),trees.get(i).getRegion(),
                        trees.get(i).getSmallClass(),
                        trees.get(i).getThinClass(),
                        trees.get(i).getBD().split("-")[trees.get(i).getBD().split("-").length-1]
                );
                // Shows the small-class and thin-class names on two lines, or a dash when no unit
                // row matched. The lookup passes the part of BD after its last hyphen as
                // UnitProjectNo; for example, L1-R2-U3 gives U3, the same layout searchTree uses
                // when it builds section.
                vi.itemvalue2.setText(wpUnit4App != null ?
                        wpUnit4App.getSmallClassName()+
                        "\n"+wpUnit4App.getThinClassName():"-");

                // Assumes treeTypes has an entry for every row; a null entry shows a dash, and any
                // index error is caught below so the rest of the row stays as set.
                vi.itemvalue4.setText(treeTypes.get(i)!=null ? treeTypes.get(i).getTreeTypeName():"-");

                vi.itemvalue3.setText(trees.get(i).getCreateTime());

                // 0 shows the planting label, and any other value shows the transplant label,
                // matching the two-item picker in onSearch.
                vi.itemvalue5.setText(trees.get(i).getIsTransplant() == 0 ? "种植":"移栽");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Holds a row's child views in its tag, so getView does not search the view tree again for
     * recycled rows.
     */
    class ViewItem {
        private TextView itemindex;
        private TextView itemvalue1;
        private TextView itemvalue2;
        private TextView itemvalue3;
        private TextView itemvalue4;
        private TextView itemvalue5;
    }
    /**
     * Options for the four pickers, refilled from the local table each time a picker opens; picked
     * items are kept by reference in the mSelect* fields.
     */
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    List<WpUnit4App> wpUnitListUnitProject= new ArrayList<>();
    List<WpUnit4App> wpUnitListSmallClass = new ArrayList<>();
    List<WpUnit4App> wpUnitListThinClass = new ArrayList<>();
    private boolean hasTime = true;

    /**
     * Sends one page query built from the date range, the paging state and every filter that is
     * set. Its callbacks merge the page into trees and treeTypes, then settle the spinner or
     * footer. It must be called with page already set, which the handler does.
     */
    private void searchTree()
    {
        Map<String,String> maps = new HashMap<>();
        // The date labels hold only yyyy-MM-dd, so times are added to include both end days in
        // full.
        maps.put("stime",mStartTime.getText() + " 00:00:00");
        maps.put("etime",mEndTime.getText() + " 23:59:59");
        maps.put("size",PAGESIZE+"");
        maps.put("page",page+"");

        if(mSelectLand!= null)
        {
            maps.put("land",mSelectLand.getLandNo());
        }

        if(mSelectUnitProject!= null)
        {
            maps.put("region",mSelectUnitProject.getRegionNo());
        }

        if(mSelectUnitProject!= null)
        {
            // The section key is LandNo-RegionNo-UnitProjectNo taken from the chosen unit project
            // row, the same hyphen layout getView splits on.
            maps.put("section",mSelectUnitProject.getLandNo()+"-"+mSelectUnitProject.getRegionNo()+"-"+mSelectUnitProject.getUnitProjectNo());
        }


        if(mSelectSmallClass!= null)
        {
            maps.put("smallclass",mSelectSmallClass.getSmallClass());
        }

        if(mSelectThinClass!= null)
        {
            maps.put("thinclass",mSelectThinClass.getThinClass());
        }


        if(mSelectTreeType!= null)
        {
            maps.put("treetype",mSelectTreeType.getID() + "");
        }

        // The sequence-code filter is read from the dialog field; it is sent only when that field
        // exists and is not empty.
        if(et_sxm != null && et_sxm.getText().toString().length() >0) {
            maps.put("sxm", et_sxm.getText().toString());
        }

        // Always sent, even if the planting-type picker was never used, so the default index 0
        // applies a filter of its own.
        maps.put("istransplant",isTransplant+"");

        // Results come back through SmartCallBack, whose onSuccess, onError and onFinished are
        // overridden below; the lists and views are changed directly in them.
        XUtil.Get("http://203.0.113.10/tree/queryTree", maps, new SmartCallBack<JsonResponse<List<TreeRequest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeRequest>> result) {
                super.onSuccess(result);
                // Reset first, so the previous total never stays on screen when the response has
                // no page info.
                mTotal.setText( "0");
                // A first page replaces the list, and later pages append to it, so both parallel
                // lists are cleared together.
                if(page == 1)
                 {
                    trees.clear();
                    treeTypes.clear();
                 }
                // For each record a local TreeType is looked up by its tree-type id and added in
                // the same order, keeping treeTypes index-aligned with trees for getView.
                if(result.getContent().size() > 0) {

                    trees.addAll(result.getContent());
                    for (int i = 0; i < result.getContent().size(); i++) {
                        TreeRequest treeRequest = result.getContent().get(i);
                        try {
                            // findFirst yields null when no local type has this id; the null is
                            // still added, so the positions stay aligned.
                            treeTypes.add(DbHelper.getDb().selector(TreeType.class).where("id","=",treeRequest.getTreeType()).findFirst());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The total count is shown only when the response carries page info; otherwise the
                // 0 set above remains.
                if(result.getPageinfo()!= null)
                    mTotal.setText( result.getTotal()+"");
                Log.e("result",result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed next-page request undoes the increment from LOADMORE, so the next
                // scroll asks for the same page again; a failed first page keeps page at 1.
                if (page > 1) {
                    loadMoreView.setVisibility(View.GONE);
                    page--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The spinner belongs to first-page loads and the footer to next-page loads, so
                // only the indicator that started is hidden; this runs after success or error.
                if(page == 1)
                    mSwipeRefreshLayout.setRefreshing(false);
                else
                    loadMoreView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs on the main thread, so it serializes paging changes with the UI callbacks that post to
     * it. REFRESH and LOADMORE differ only in how page is set before searchTree runs.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case REFRESH:
                    // Resets to the first page, so the success callback clears the list before
                    // adding results.
                    page = 1;
                    searchTree();
                    break;
                case LOADMORE:
                    // Moves to the next page; onError steps it back if the request fails.
                    page = page +1;
                    searchTree();
                    break;
            }
        }
    };
}
