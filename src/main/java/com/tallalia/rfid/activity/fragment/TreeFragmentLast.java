/*
 * Shows one paged list of trees, nursery records, location records, car packets or cleared-tree
 * records, chosen by an integer type code, with header labels and row contents that also depend on
 * that code. Pull-to-refresh, visibility changes and reflushDate post REFRESH to mHandler, and
 * stopping a scroll on the footer posts LOADMORE. Both messages end in searchTree, which builds
 * query parameters from the type, the current user and role, the page and the date range, then
 * appends the server's records to the matching list. TreeAdapter and the click handler pick their
 * list with the same type groups that searchTree uses, so all of them must agree on which list
 * each type fills. Type 5 loads all nursery records in one request, without paging, and lets the
 * host read and change the selection of each row.
 */
package com.tallalia.rfid.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.NurseryListActivity;
import com.tallalia.rfid.activity.NurseryViewActivity;
import com.tallalia.rfid.activity.TreeMasterActivity;
import com.tallalia.rfid.activity.nursery.UserCenterActivity;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.ClearTreeData;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.LocationRequest;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * A simple {@link Fragment} subclass.
 */
@ContentView(R.layout.fragment_trees_last)
public class TreeFragmentLast extends Fragment {

    /**
     * Sent as "size" for every type except 5, which asks for Integer.MAX_VALUE so that one request
     * returns every matching record.
     */
    private final int PAGESIZE = 10;
    /**
     * Message codes for mHandler: REFRESH reloads starting at page 1 and LOADMORE asks for the
     * next page; they only need to differ from each other.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    /**
     * Header-row widgets bound by xUtils injection in onCreateView, which then relabels or hides
     * them per type so the header lines up with the columns getView fills.
     */
    @ViewInject(R.id.item_img)
    ImageView item_img;
    @ViewInject(R.id.item_value_1)
    TextView item_value_1;
    @ViewInject(R.id.item_value_2)
    TextView item_value_2;
    @ViewInject(R.id.item_value_3)
    TextView item_value_3;
    @ViewInject(R.id.item_value_4)
    TextView item_value_4;
    /**
     * Gets the TreeAdapter and, for every type except 5, a load-more footer and a scroll listener
     * from initView.
     */
    @ViewInject(R.id.lvTree)
    ListView lvTree;
    /**
     * Disabled for type 5. For other types its spinner runs during first-page loads and is stopped
     * in each request's onFinished when page is 1.
     */
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Footer shown while a further page loads. It is created only in initView, so it stays null
     * for type 5.
     */
    private View loadMoreView;
    /**
     * One backing list per record kind; only the list selected by type is filled and shown. A
     * page-1 success clears the list before appending, and later pages append to it.
     */
    private List<TreeRequest> trees = new ArrayList<>();
    private List<NurseryRequest> nurseris = new ArrayList<>();
    private List<CarPacket> carPackets = new ArrayList<>();
    private List<LocationRequest> locations = new ArrayList<>();
    private List<ClearTreeData> clearTrees = new ArrayList<>();
    /**
     * Parallel to trees: the tree fetch appends one lookup result per tree in the same order, so
     * treeTypes.get(position) is the species row for trees.get(position). Entries may be null.
     */
    private List<TreeType> treeTypes = new ArrayList<>();
    /**
     * Set by newInstance. It decides the query parameters, the endpoint, the backing list, the
     * header labels, the row fields and the click target.
     */
    private int type;
    /**
     * Date bounds as yyyy-MM-dd text; searchTree appends " 00:00:00" and " 23:59:59", so both end
     * days are included in full.
     */
    private String startTime;
    private String endTime;
    /**
     * 1-based page sent to the server. REFRESH sets it to 1, LOADMORE increments it, and a failed
     * later-page request decrements it again (except on the nursery path).
     */
    private int page = 1;
    /**
     * Record count from the page info of the last successful response, exposed through getTotal.
     */
    private int total = 0;
    /**
     * isVisible mirrors the last user-visible hint; isFirst makes sure only the first visible hint
     * starts an automatic load.
     */
    protected boolean isVisible;
    protected boolean isFirst = true;
    TreeAdapter adapter;
    /**
     * A Handler created with no arguments binds to the looper of the thread that builds the
     * fragment, so searchTree and the list changes run on that thread. Posting with a short delay
     * also means REFRESH sets page before searchTree reads it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    // Back to the first page, so the success callback clears the old rows before
                    // adding the new ones.
                    page = 1;
                    searchTree();
                    break;
                case LOADMORE:
                    // The page advances before the request is made; each onError except the
                    // nursery one undoes this when page is above 1.
                    page++;
                    searchTree();
                    break;
            }

        }
    };

    public int getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }

    public TreeFragmentLast() {

    }

    /**
     * Sets the range from today to tomorrow using the device calendar; pDialog is not stored.
     * Calendar months are zero-based, hence the +1. Adding one day rolls the month and year
     * forward when needed, so on the last day of a month endTime becomes the first of the next
     * month.
     */
    public static TreeFragmentLast newInstance(int type, Dialog pDialog) {
        TreeFragmentLast fragment = new TreeFragmentLast();
        fragment.type = type;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Zero-padded formatting, e.g. month index 2 and day 9 give "-03-09" after the year.
        fragment.startTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DATE, +1);
        fragment.endTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        return fragment;
    }

    /**
     * Takes the caller's strings as they are; searchTree appends the time-of-day suffixes to them
     * unchanged.
     */
    public static TreeFragmentLast newInstance(int type, Dialog pDialog, String start, String end) {
        TreeFragmentLast fragment = new TreeFragmentLast();
        fragment.type = type;
        fragment.startTime = start;
        fragment.endTime = end;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only for type 5: clears the selection of the first loaded nursery whose ZZBM equals the
     * scanned text and redraws the rows. When nothing matches, or for any other type, nothing
     * changes.
     */
    public void readQR(String qr) {
        if (type == 5) {
            for (NurseryRequest nr : nurseris) {
                if (nr.getZZBM().equals(qr)) {
                    nr.setSelect(false);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    /**
     * Type-5 wrapper that selects every loaded nursery; selectALL already notifies the adapter.
     */
    public void changeSelect() {
        if (type == 5) {
            selectALL(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Type-5 wrapper that clears every nursery's selection.
     */
    public void changeNoSelect() {
        if (type == 5) {
            selectALL(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Injects the layout, attaches the adapter and the click handling, sets up refresh and paging
     * for every type except 5, relabels the header, and starts the first load if the fragment is
     * already visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = x.view().inject(TreeFragmentLast.this, inflater, container);
        adapter = new TreeAdapter(inflater);
        lvTree.setAdapter(adapter);
        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits at the position just after the last data row, so tapping it
                // gives position == getCount and is ignored.
                if (position >= adapter.getCount()) {
                    return;
                }
                // Types 202 and 302 are matched by this first branch, so for them the tree opens
                // in view mode.
                if (type == 1 || type == 2 || type == 202 || type == 302) {

                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    intent.putExtra("View", true);
                    intent.putExtra("tree", (Serializable) trees.get(position));
                    startActivity(intent);
                } else if (type == 7 || type == 104) {

                } else if (type == 8 || type == 100 || type == 101 || type == 200 || type == 201 || type == 300 || type == 301) {
                    // Car packets with status 5 or 8 open nothing and show a long toast instead.
                    // Any other status opens that packet's nursery list, passing its id, its plate
                    // as the title, and the packet itself.
                    if (carPackets.get(position).getStatus() != 5 && (carPackets.get(position).getStatus() != 8)) {
                        Intent intent = new Intent(inflater.getContext(), NurseryListActivity.class);
                        intent.putExtra("ID", "" + carPackets.get(position).getID());
                        intent.putExtra("TITLE", carPackets.get(position).getLicensePlate());
                        // Only type 8 opens the nursery list in edit mode.
                        if (type == 8) {
                            intent.putExtra("EDIT", true);
                        }
                        intent.putExtra("CARPACKET", (Serializable) carPackets.get(position));
                        startActivityForResult(intent, 1000);
                    } else {
                        Toast.makeText(getActivity(), "本车次苗木已全部退回!", Toast.LENGTH_LONG).show();
                    }

                } else if (type == 3 || type == 4 || type == 202 || type == 302 || type == 105) {
                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    intent.putExtra("View", true);
                    intent.putExtra("tree", (Serializable) trees.get(position));
                    startActivity(intent);
                } else if (type == 102 || type == 103 || type == 203 || type == 303) {
                    // Types 102, 103, 203 and 303 open the tree with the "ReInput" extra instead
                    // of "View".
                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    intent.putExtra("ReInput", true);
                    intent.putExtra("tree", (Serializable) trees.get(position));
                    startActivity(intent);
                } else if (type == 108 || type == 208 || type == 308) {
                } else {
                    // Every type not matched above, including 5 and 6, opens the nursery record at
                    // this position.
                    Intent intent = new Intent(inflater.getContext(), NurseryViewActivity.class);
                    intent.putExtra("nursery", (Serializable) nurseris.get(position));
                    startActivity(intent);
                }
            }
        });
        // Type 5 gets neither pull-to-refresh nor the footer and scroll listener, so it never
        // pages. Its loads come from setUserVisibleHint or reflushDate.
        if (type == 5) {
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            initView(inflater);
        }

        // Header labels per type must match the fields getView writes for the same type. Codes not
        // listed here keep the layout's default header text.
        switch (type) {
            case 1:
            case 3:
                item_value_1.setText("顺序码");
                item_value_2.setText("位置");
                item_value_4.setText("树种");
                item_value_3.setText("审批时间");
                break;
            case 2:
                item_value_1.setText("顺序码");
                item_value_2.setText("位置");
                item_value_4.setText("树种");
                item_value_3.setText("验收时间");
                break;
            case 4:
            case 102:
            case 103:
            case 105:
                item_value_1.setText("顺序码");
                item_value_2.setText("位置");
                item_value_4.setText("树种");
                item_value_3.setText("种植时间");
                break;
            case 5:
                // Shows the header image column and hides the second column, in step with getView,
                // which shows the row checkbox and hides itemvalue2 for type 5.
                item_img.setVisibility(View.VISIBLE);
                item_value_1.setText("顺序码");
                item_value_2.setVisibility(View.GONE);
                item_value_4.setText("树种");
                item_value_3.setText("录入时间");
                break;
            case 7:
            case 104:
                item_value_1.setText("顺序码");
                item_value_2.setVisibility(View.GONE);
                item_value_4.setVisibility(View.GONE);
                item_value_3.setText("检测时间");
                break;
            case 8:
                item_value_1.setText("车牌号");
                item_value_2.setText("地被/乔灌");
                item_value_4.setText("标段(总数)");
                item_value_3.setText("日期");
                break;
            case 100:
            case 101:
            case 200:
            case 201:
            case 300:
            case 301:
                item_value_1.setText("车牌号");
                item_value_2.setText("地被/乔灌");
                item_value_4.setText("标段(总数)");
                item_value_3.setText("日期");
                break;
            case 108:
            case 208:
            case 308:
                item_value_1.setText("顺序码");
                item_value_2.setText("树种");
                item_value_4.setText("退苗人");
                item_value_3.setText("时间");
                break;
            case 202:
            case 203:
            case 302:
            case 303:
                item_value_1.setText("顺序码");
                item_value_2.setText("位置");
                item_value_4.setText("树种");
                item_value_3.setText("抽查时间");
                break;
        }
        // Covers a visible hint that arrived before the view existed. That first onVisible found
        // mSwipeRefreshLayout null and did nothing, and this call loads now that the view exists
        // and isVisible is true. A fragment not yet visible loads nothing until its hint arrives.
        if (type != 5) {
            onVisible();
        }
        return rootView;
    }

    /**
     * Adds the load-more footer and wires pull-to-refresh and scroll-based paging; it is only
     * called for types other than 5.
     */
    private void initView(LayoutInflater inflater) {
        // Added as a footer so that its list position equals the number of data rows, which the
        // scroll listener relies on.
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posts through mHandler, so page is reset to 1 before searchTree runs.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Updated by onScroll; read when scrolling stops and inside the delayed runnable.
            int visibleItemCount;
            int visibleLastIndex = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // State 0 is SCROLL_STATE_IDLE; the block then falls through to default with no
                // further effect.
                switch (scrollState) {
                    case 0: {
                        // lastIndex equals the adapter count, which is the footer's position. With
                        // 10 rows, a first visible item of 4 and 7 visible items, visibleLastIndex
                        // is 4 + 7 - 1 = 10, equal to lastIndex, so the footer shows and a next
                        // page is requested.
                        int itemsLastIndex = adapter.getCount() - 1;
                        int lastIndex = itemsLastIndex + 1;
                        if (visibleLastIndex == lastIndex) {
                            loadMoreView.setVisibility(View.VISIBLE);
                            // After two seconds LOADMORE is sent; the handler increments page and
                            // calls searchTree, whose onFinished hides the footer again.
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
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Recorded on every scroll, so the idle case can compare the last visible position
                // with the footer position.
                this.visibleItemCount = visibleItemCount;
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    /**
     * Only the first visible hint calls onVisible; later visible hints just set isVisible. A
     * hidden hint calls onInvisible, which does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            if (isFirst) {
                isFirst = false;
                onVisible();
            }
        } else {
            isVisible = false;
            onInvisible();
        }

    }

    /**
     * Needs both a created view and a visible fragment; it shows the spinner and posts REFRESH
     * after 100 ms.
     */
    protected void onVisible() {

        if (mSwipeRefreshLayout != null && isVisible) {
            mSwipeRefreshLayout.measure(View.VISIBLE, View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(true);
            mHandler.sendEmptyMessageDelayed(REFRESH, 100);
        }
    }

    protected void onInvisible() {

    }

    /**
     * Returns the live list, so callers see later reloads and selection changes.
     */
    public List<NurseryRequest> getNurseris() {
        return nurseris;
    }

    /**
     * Builds a new list of the selected nurseries in load order; it is empty when none are
     * selected or none are loaded. After each nursery load every row starts selected.
     */
    public List<NurseryRequest> getSelectNurseris() {
        List<NurseryRequest> slist = new ArrayList<>();
        for (NurseryRequest n : nurseris) {
            if (n.isSelect()) {
                slist.add(n);
            }
        }
        return slist;
    }

    /**
     * Replaces the date range, then reloads from page 1 after 100 ms. The spinner is not started
     * here, though the page-1 onFinished still stops it.
     */
    public void reflushDate(String start, String end) {
        startTime = start;
        endTime = end;
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);
    }

    /**
     * Reloads from page 1 after 100 ms with the current date range.
     */
    public void reflushDate() {
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);
    }

    /**
     * Builds the query map, then GETs the endpoint that matches the type. Each success callback
     * fills its list, redraws, reports the total to the host and stores total; onFinished stops
     * the spinner on page 1 and hides the footer on later pages.
     */
    private void searchTree() {
        Map<String, String> maps = new HashMap<String, String>();
        switch (type) {
            case 1:
                // For types 1, 2 and 3 the user id goes under "input" for role 1 and "supervisor"
                // for role 2; any other role sends no user filter. Type 4 also maps role 3 to
                // "checker".
                if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 1) {
                    maps.put("input", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                } else if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 2) {
                    maps.put("supervisor", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                }
                // The status filter is what separates types 1, 2 and 3: "1", "-1" and "0"
                // respectively, with the same user filter.
                maps.put("status", "1");
                break;
            case 202:
                maps.put("supervisor", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                maps.put("samplingstatus", "1");
                break;
            case 203:
                maps.put("supervisor", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                maps.put("samplingstatus", "-1");
                break;
            case 2:
                if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 1) {
                    maps.put("input", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                } else if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 2) {
                    maps.put("supervisor", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                }
                maps.put("status", "-1");
                break;
            case 3:
                if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 1) {
                    maps.put("input", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                } else if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 2) {
                    maps.put("supervisor", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                }
                maps.put("status", "0");
                break;
            case 4:
                if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 1) {
                    maps.put("input", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                } else if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 2) {
                    maps.put("supervisor", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                } else if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 3) {
                    maps.put("checker", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                }
                maps.put("checkstatus", "0");
                break;
            case 302:
                maps.put("checker", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                maps.put("samplingstatus", "1");
                break;
            case 303:
                maps.put("checker", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                maps.put("samplingstatus", "-1");
                break;
            case 5:
            case 7:
            case 104:
                maps.put("inputer", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                maps.put("ispack", "0");
                break;
            case 8:
                maps.put("packer", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                break;
            case 100:
                // Status sets go as one comma-separated string, e.g. type 200 sends "2,5,8".
                maps.put("status", "5,8");
                maps.put("constructioner", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                break;
            case 101:
                maps.put("status", "3,7");
                maps.put("constructioner", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                break;
            case 200:
                maps.put("status", "2,5,8");
                maps.put("supervisor", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                break;
            case 201:
                maps.put("status", "1,3,7");
                maps.put("supervisor", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                break;
            case 300:
                maps.put("status", "8");
                maps.put("checker", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                break;
            case 301:
                maps.put("status", "7");
                maps.put("checker", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                break;
            case 102:
                maps.put("input", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                maps.put("samplingstatus", "0");
                break;
            case 103:
                maps.put("input", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                maps.put("samplingstatus", "1");
                break;
            case 105:
                maps.put("input", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                break;
            case 108:
                maps.put("constructor", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                break;
            case 208:
            case 308:
                maps.put("inputer", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
                break;
        }
        // Type 5 asks for Integer.MAX_VALUE records, so its single page holds every match; every
        // other type asks for PAGESIZE.
        if (type == 5) {
            maps.put("size", "" + (Integer.MAX_VALUE));
        } else {
            maps.put("size", "" + (PAGESIZE));
        }
        // The page number as the server sees it, starting at 1.
        maps.put("page", "" + (page));
        // The default range from newInstance therefore spans from the start of today to the end of
        // tomorrow.
        maps.put("stime", startTime + " 00:00:00");
        maps.put("etime", endTime + " 23:59:59");
        // Endpoint and result list are chosen with the same type groups that getCount and getItem
        // use.
        if (type == 5) {
            XUtil.Get("http://203.0.113.1/tree/nurserys", maps, new SmartCallBack<JsonResponse<List<NurseryRequest>>>() {
                @Override
                public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                    super.onSuccess(result);
                    // For type 5 page is always 1, so every load replaces the nursery list and
                    // also empties treeTypes.
                    if (page == 1) {
                        treeTypes.clear();
                        nurseris.clear();
                    }
                    if (result.getContent().size() > 0) {
                        nurseris.addAll(result.getContent());
                    }
                    // Every loaded nursery is marked selected after each load, so deselections
                    // made before a reload do not survive it.
                    for (NurseryRequest n : nurseris) {
                        n.setSelect(true);
                    }
                    // Type 5 reports its total to the host activity cast to UserCenterActivity;
                    // most other types report to the parent fragment.
                    adapter.notifyDataSetChanged();
                    ((UserCenterActivity) getActivity()).setTotalNum(type, result.getPageinfo().getTotal());
                    total = result.getPageinfo().getTotal();
                    Log.e("result", result.toString());
                }

                // On failure the list and page stay as they were; onFinished still stops the
                // spinner.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // With no paging for type 5, only the spinner branch runs here.
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        loadMoreView.setVisibility(View.GONE);
                    }
                }
            });
        } else if (type == 7 || type == 104) {
            XUtil.Get("http://203.0.113.1/tree/locations", maps, new SmartCallBack<JsonResponse<List<LocationRequest>>>() {
                @Override
                public void onSuccess(JsonResponse<List<LocationRequest>> result) {
                    super.onSuccess(result);
                    // A first-page location load also empties trees, treeTypes and nurseris.
                    if (page == 1) {
                        locations.clear();
                        trees.clear();
                        treeTypes.clear();
                        nurseris.clear();
                    }
                    if (result.getContent().size() > 0) {
                        locations.addAll(result.getContent());
                    }
                    // The total goes to the parent fragment, cast to UserCenterFragment.
                    adapter.notifyDataSetChanged();
                    ((UserCenterFragment) getParentFragment()).setTotalNum(type, result.getPageinfo().getTotal());
                    total = result.getPageinfo().getTotal();
                    Log.e("result", result.toString());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    // Undoes the page++ from LOADMORE, so the next load-more asks for the same
                    // page again. A failed page-1 load keeps the rows already shown.
                    if (page > 1) {
                        loadMoreView.setVisibility(View.GONE);
                        page--;
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        loadMoreView.setVisibility(View.GONE);
                    }
                }
            });
        } else if (type == 8 || type == 100 || type == 101 || type == 200 || type == 201 || type == 300 || type == 301) {
            XUtil.Get("http://203.0.113.1/tree/carpacks", maps, new SmartCallBack<JsonResponse<List<CarPacket>>>() {
                @Override
                public void onSuccess(JsonResponse<List<CarPacket>> result) {
                    super.onSuccess(result);
                    if (page == 1) {
                        carPackets.clear();
                    }
                    // Here a null or empty page leaves carPackets as it is, apart from the page-1
                    // clear.
                    if (result.getContent() != null && result.getContent().size() > 0) {
                        carPackets.addAll(result.getContent());
                    }
                    adapter.notifyDataSetChanged();
                    // Type 8 reports to the host activity; the other car-packet types report to
                    // the parent fragment.
                    if (type == 8) {
                        ((UserCenterActivity) getActivity()).setTotalNum(type, result.getPageinfo().getTotal());
                    } else {
                        ((UserCenterFragment) getParentFragment()).setTotalNum(type, result.getPageinfo().getTotal());
                    }
                    total = result.getPageinfo().getTotal();
                    Log.e("result", result.toString());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    if (page > 1) {
                        loadMoreView.setVisibility(View.GONE);
                        page--;
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        loadMoreView.setVisibility(View.GONE);
                    }
                }
            });
        } else if (type == 108 || type == 208 || type == 308) {
            XUtil.Get("http://203.0.113.1/tree/cleartreedatas", maps, new SmartCallBack<JsonResponse<List<ClearTreeData>>>() {
                @Override
                public void onSuccess(JsonResponse<List<ClearTreeData>> result) {
                    super.onSuccess(result);
                    // Cleared-tree records for types 108, 208 and 308; the first page replaces
                    // them and later pages append.
                    if (page == 1) {
                        clearTrees.clear();
                    }
                    if (result.getContent().size() > 0) {
                        clearTrees.addAll(result.getContent());
                    }
                    adapter.notifyDataSetChanged();
                    ((UserCenterFragment) getParentFragment()).setTotalNum(type, result.getPageinfo().getTotal());
                    total = result.getPageinfo().getTotal();
                    Log.e("result", result.toString());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    if (page > 1) {
                        loadMoreView.setVisibility(View.GONE);
                        page--;
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        loadMoreView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Every type not matched above, including 1 to 4, 6 and the 102 and 202/302 families,
            // lists trees.
            XUtil.Get("http://203.0.113.1/tree/trees", maps, new SmartCallBack<JsonResponse<List<TreeRequest>>>() {
                @Override
                public void onSuccess(JsonResponse<List<TreeRequest>> result) {
                    super.onSuccess(result);
                    if (page == 1) {
                        trees.clear();
                        treeTypes.clear();
                        nurseris.clear();
                    }
                    if (result.getContent().size() > 0) {
                        trees.addAll(result.getContent());
                        // For each new tree, the species is looked up in the local database by
                        // tree type id and appended to treeTypes in the same order. findFirst
                        // gives null when no row matches, and getView shows "-" for null.
                        for (int i = 0; i < result.getContent().size(); i++) {
                            TreeRequest treeRequest = result.getContent().get(i);
                            try {
                                treeTypes.add(DbHelper.getDb().selector(TreeType.class).where("id", "=", treeRequest.getTreeType()).findFirst());
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The parent fragment receives result.getTotal(), while the total field takes
                    // the total from the page info.
                    adapter.notifyDataSetChanged();
                    ((UserCenterFragment) getParentFragment()).setTotalNum(type, result.getTotal());
                    total = result.getPageinfo().getTotal();
                    Log.e("result", result.toString());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    if (page > 1) {
                        loadMoreView.setVisibility(View.GONE);
                        page--;
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        loadMoreView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Sets every loaded nursery's selection to the flag and redraws. An empty list is a no-op, and
     * the type is not checked here.
     */
    public void selectALL(boolean isChecked) {
        for (int i = 0; i < nurseris.size(); i++) {
            if (isChecked) {
                nurseris.get(i).setSelect(true);
            } else {
                nurseris.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Chooses its backing list by type in getCount, getItem and getView. It relies on searchTree
     * filling that list and calling notifyDataSetChanged.
     */
    class TreeAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public TreeAdapter(LayoutInflater lif) {
            this.lif = lif;
        }

        @Override
        public int getCount() {
            // These counts decide how many rows exist, so they must use the same type groups as
            // searchTree; the footer comes after them.
            if (type == 5) {
                return nurseris.size();
            } else if (type == 7 || type == 104) {
                return locations.size();
            } else if (type == 8 || type == 100 || type == 101 || type == 200 || type == 201 || type == 300 || type == 301) {
                return carPackets.size();
            } else if (type == 108 || type == 208 || type == 308) {
                return clearTrees.size();
            } else {
                return trees.size();
            }
        }

        @Override
        public Object getItem(int position) {
            if (type == 5) {
                return nurseris.get(position);
            } else if (type == 7 || type == 104) {
                return locations.get(position);
            } else if (type == 8 || type == 100 || type == 101 || type == 200 || type == 201 || type == 300 || type == 301) {
                return carPackets.get(position);
            } else if (type == 108 || type == 208 || type == 308) {
                return clearTrees.get(position);
            } else {
                return trees.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * Returns the first local unit row that matches all five keys, or null when none matches
         * or the query throws a DbException.
         */
        private WpUnit4App findWpUnitApp(String land, String region, String smallclass, String thinclass, String UnitProject) {
            WpUnit4App wpUnit4App = null;
            try {
                wpUnit4App = DbHelper.getDb().selector(WpUnit4App.class)
                        .where("LandNo", "=", land).and("RegionNo", "=", region)
                        .and("SmallClass", "=", smallclass).and("ThinClass", "=", thinclass)
                        .and("UnitProjectNo", "=", UnitProject).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return wpUnit4App;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewItem vi = null;
            // A new row is inflated only when no recycled view is offered. Its holder is stored as
            // the tag, so later binds skip findViewById.
            if (convertView == null) {
                convertView = lif.inflate(R.layout.view_list_data_four_last, null);
                vi = new ViewItem();
                vi.checkBox = (CheckBox) convertView.findViewById(R.id.cb);

                vi.itemcheck = (ImageView) convertView.findViewById(R.id.item_check);
                vi.itemindex = (TextView) convertView.findViewById(R.id.item_index);
                vi.itemvalue1 = (TextView) convertView.findViewById(R.id.item_value_1);
                vi.itemvalue2 = (TextView) convertView.findViewById(R.id.item_value_2);
                vi.itemvalue3 = (TextView) convertView.findViewById(R.id.item_value_3);
                vi.itemvalue4 = (TextView) convertView.findViewById(R.id.item_value_4);
                convertView.setTag(vi);
            } else {
                vi = (ViewItem) convertView.getTag();
            }
            // Any exception while binding, such as a null field or an index past the end of
            // treeTypes, is printed and the row is returned with whatever text was set so far.
            try {
                // Each case writes the index as position + 1, then the type-specific fields. Type
                // codes without a case leave a recycled row's old text in place.
                switch (type) {
                    case 1:
                    case 3:
                        vi.itemindex.setText("" + (position + 1));
                        vi.itemvalue1.setText(trees.get(position).getZZBM());
                        // The unit-project key is the last "-" segment of BD, e.g. "A-B-7" gives
                        // "7", and a BD without "-" is used whole. The location shows the
                        // small-class and thin-class names on two lines, or "-" when no unit
                        // matches.
                        WpUnit4App wpUnit4App1 = findWpUnitApp(trees.get(position).getLand(), trees.get(position).getRegion(), trees.get(position).getSmallClass(), trees.get(position).getThinClass(), trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                        vi.itemvalue2.setText(wpUnit4App1 != null ? (wpUnit4App1.getSmallClassName() + "\n" + wpUnit4App1.getThinClassName()) : "-");
                        // Reads treeTypes at the same position as trees; a null lookup shows "-".
                        vi.itemvalue4.setText(treeTypes.get(position) != null ? treeTypes.get(position).getTreeTypeName() : "-");
                        vi.itemvalue3.setText(trees.get(position).getSupervisorTime());
                        break;
                    case 2:
                        vi.itemindex.setText("" + (position + 1));
                        vi.itemvalue1.setText(trees.get(position).getZZBM());
                        WpUnit4App wpUnit4App2 = findWpUnitApp(trees.get(position).getLand(), trees.get(position).getRegion(), trees.get(position).getSmallClass(), trees.get(position).getThinClass(), trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                        vi.itemvalue2.setText(wpUnit4App2 != null ? (wpUnit4App2.getSmallClassName() + "\n" + wpUnit4App2.getThinClassName()) : "-");
                        vi.itemvalue4.setText(treeTypes.get(position) != null ? treeTypes.get(position).getTreeTypeName() : "-");
                        vi.itemvalue3.setText(trees.get(position).getYSSJ());
                        break;
                    case 302:
                    case 303:
                    // Type 6 has no branch in searchTree's parameter switch, so it queries the
                    // trees endpoint with only the paging and date parameters.
                    case 6:
                        vi.itemindex.setText("" + (position + 1));

                        vi.itemvalue1.setText(trees.get(position).getZZBM());
                        WpUnit4App wpUnit4App3 = findWpUnitApp(trees.get(position).getLand(), trees.get(position).getRegion(), trees.get(position).getSmallClass(), trees.get(position).getThinClass(), trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                        vi.itemvalue2.setText(wpUnit4App3 != null ? (wpUnit4App3.getSmallClassName() + "\n" + wpUnit4App3.getThinClassName()) : "-");
                        vi.itemvalue4.setText(treeTypes.get(position) != null ? treeTypes.get(position).getTreeTypeName() : "-");
                        vi.itemvalue3.setText(trees.get(position).getCheckTime());
                        break;
                    case 5:
                        // The checkbox is made visible only here; other types keep the layout's
                        // default visibility for it.
                        vi.checkBox.setVisibility(View.VISIBLE);
                        vi.itemindex.setText("" + (position + 1));

                        vi.itemvalue1.setText(nurseris.get(position).getZZBM());
                        vi.itemvalue2.setVisibility(View.GONE);
                        vi.itemvalue4.setText(nurseris.get(position).getTreeTypeObj() != null ? nurseris.get(position).getTreeTypeObj().getTreeTypeName() : "-");
                        vi.itemvalue3.setText(nurseris.get(position).getCreateTime());
                        // The listener is replaced on every bind, so a recycled row updates the
                        // nursery at its current position. setChecked below does not fire click
                        // listeners, so restoring the state leaves the model unchanged.
                        vi.checkBox.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                CheckBox cb = (CheckBox) v;
                                if (cb.isChecked()) {
                                    nurseris.get(position).setSelect(true);
                                } else {
                                    nurseris.get(position).setSelect(false);
                                }

                            }
                        });
                        // Restores the checkbox from the model, so a recycled row does not keep
                        // the previous row's state.
                        if (nurseris.get(position).isSelect()) {
                            vi.checkBox.setChecked(true);
                        } else {
                            vi.checkBox.setChecked(false);
                        }
                        break;
                    case 7:
                    case 104:
                        vi.itemindex.setText("" + (position + 1));
                        vi.itemvalue1.setText(locations.get(position).getzZBM());
                        vi.itemvalue2.setVisibility(View.GONE);
                        vi.itemvalue4.setVisibility(View.GONE);
                        vi.itemvalue3.setText(locations.get(position).getLocationTime());
                        break;
                    case 8:
                        vi.itemindex.setText("" + (position + 1));
                        vi.itemvalue1.setText(carPackets.get(position).getLicensePlate());
                        // An IsShrub of 1 picks the first label and any other value the second;
                        // the 100 to 301 group does the same with an if.
                        vi.itemvalue2.setText(carPackets.get(position).getIsShrub() == 1 ? "地被" : "乔灌");
                        // The fourth column reads section then count in brackets, e.g. section
                        // "S2" with 30 nurseries gives "S2(30)".
                        vi.itemvalue4.setText(carPackets.get(position).getSection() + "(" + carPackets.get(position).getNurseryNum() + ")");
                        // Keeps the text before the first space, the date part of a "date time"
                        // value; text without a space is kept whole.
                        vi.itemvalue3.setText(carPackets.get(position).getLiferTime().split(" ")[0]);
                        break;
                    case 100:
                    case 101:
                    case 200:
                    case 201:
                    case 300:
                    case 301:
                        vi.itemindex.setText("" + (position + 1));
                        vi.itemvalue1.setText(carPackets.get(position).getLicensePlate());
                        if (carPackets.get(position).getIsShrub() == 1) {
                            vi.itemvalue2.setText("地被");
                        } else {
                            vi.itemvalue2.setText("乔灌");
                        }
                        vi.itemvalue4.setText(carPackets.get(position).getSection() + "(" + carPackets.get(position).getNurseryNum() + ")");
                        vi.itemvalue3.setText(carPackets.get(position).getLiferTime().split(" ")[0]);
                        break;
                    case 4:
                    case 102:
                    case 103:
                    case 105:
                        vi.itemindex.setText("" + (position + 1));
                        vi.itemvalue1.setText(trees.get(position).getZZBM());
                        WpUnit4App wpUnit4App4 = findWpUnitApp(trees.get(position).getLand(), trees.get(position).getRegion(), trees.get(position).getSmallClass(), trees.get(position).getThinClass(), trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                        vi.itemvalue2.setText(wpUnit4App4 != null ? (wpUnit4App4.getSmallClassName() + "\n" + wpUnit4App4.getThinClassName()) : "-");
                        vi.itemvalue4.setText(treeTypes.get(position) != null ? treeTypes.get(position).getTreeTypeName() : "-");
                        vi.itemvalue3.setText(trees.get(position).getZZSJ());
                        break;
                    case 108:
                    case 208:
                    case 308:
                        vi.itemindex.setText("" + (position + 1));
                        // A null SXM or tree type shows "-", and a null inputer shows an empty
                        // string.
                        vi.itemvalue1.setText(clearTrees.get(position).getSXM() != null ? clearTrees.get(position).getSXM() : "-");
                        vi.itemvalue2.setText(clearTrees.get(position).getTreeTypeObj() != null ? clearTrees.get(position).getTreeTypeObj().getTreeTypeName() : "-");
                        vi.itemvalue4.setText(clearTrees.get(position).getInputerObj() != null ? clearTrees.get(position).getInputerObj().getFull_Name() : "");
                        vi.itemvalue3.setText(clearTrees.get(position).getCreateTime());
                        break;
                    case 202:
                    case 203:
                        vi.itemindex.setText("" + (position + 1));
                        vi.itemvalue1.setText(trees.get(position).getZZBM());
                        WpUnit4App wpUnit4App5 = findWpUnitApp(trees.get(position).getLand(), trees.get(position).getRegion(), trees.get(position).getSmallClass(), trees.get(position).getThinClass(), trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                        vi.itemvalue2.setText(wpUnit4App5 != null ? (wpUnit4App5.getSmallClassName() + "\n" + wpUnit4App5.getThinClassName()) : "-");
                        vi.itemvalue4.setText(treeTypes.get(position) != null ? treeTypes.get(position).getTreeTypeName() : "-");
                        vi.itemvalue3.setText(trees.get(position).getSupervisorTime());
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Per-row view holder, filled once when a row is inflated and kept as that row's tag.
     */
    class ViewItem {
        private ImageView itemcheck;
        private TextView itemindex;
        private TextView itemvalue1;
        private TextView itemvalue2;
        private TextView itemvalue3;
        private TextView itemvalue4;
        private CheckBox checkBox;
    }

    /**
     * Pairs a label with a numeric code. toString gives the code, an underscore, then the label,
     * e.g. RED gives "8_" followed by its label.
     */
    enum ViewPart {
        RED("已打包", 8),
        GREEN("已填报", 5),
        BLANK("施工已退苗", 100),
        YELLO("黄色", 4);

        private String name;
        private int index;

        private ViewPart(String name, int index) {
            this.name = name;
            this.index = index;
        }

        @Override
        public String toString() {
            return index + "_" + name;
        }
    }


}
