/*
 * Shows one of many server-backed lists in a fragment, where an integer type fixed at creation
 * picks the query filters, the endpoint, the header labels, the row layout and what a tap opens.
 * Every load goes through mHandler: a swipe, a scroll onto the footer, the first visible moment or
 * a reflushDate call posts REFRESH or LOADMORE, which sets page and calls searchTree. Each
 * response clears the matching list on page 1, appends the new rows, redraws TreeAdapter and
 * reports the server total to the host screen. Nursery rows carry selection flags that readQR,
 * changeSelect and getSelectNurseris share.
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
import com.tallalia.rfid.model.NotOkTreeBean;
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
 * The layout is named by this annotation, and the ViewInject fields are filled from it only when
 * onCreateView runs its inject call. Until then they are null, which is why onVisible checks
 * mSwipeRefreshLayout before touching it.
 */
@ContentView(R.layout.fragment_trees)
public class TreeFragment extends Fragment {
    /**
     * Rows asked for per request for every type except 5. Type 5 sends Integer.MAX_VALUE instead,
     * so all nurseries arrive on page 1 and LOADMORE has nothing left to fetch for it.
     */
    private final int PAGESIZE = 10;
    /**
     * Message codes read by mHandler. REFRESH resets page to 1 and reloads, which replaces the
     * rows. LOADMORE raises page by one and appends.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    /**
     * Returns the code given to newInstance. Only the two newInstance methods assign it, so a
     * fragment shows one kind of list for its whole life.
     */
    public int getType() {
        return type;
    }

    /**
     * Returns the last total taken from a successful response's page info. It is 0 before the
     * first success, and a failed request leaves it unchanged.
     */
    public int getTotal() {
        return total;
    }

    private int type;
    /**
     * One backing list per kind of row. For a given type, searchTree fills only one of them, and
     * TreeAdapter and the click handler read that same one. trees and treeTypes are filled
     * together in the same order, so a tree and its looked-up TreeType share a position.
     * getNurseris hands nurseris out directly.
     */
    private List<TreeRequest> trees = new ArrayList<>();
    private List<NurseryRequest> nurseris = new ArrayList<>();
    private List<CarPacket> carPackets = new ArrayList<>();
    private List<LocationRequest> locations = new ArrayList<>();
    private List<ClearTreeData> clearTrees = new ArrayList<>();
    private List<NotOkTreeBean> notOkTreeBeans = new ArrayList<>();
    private List<TreeType> treeTypes = new ArrayList<>();

    /**
     * lvTree holds the data rows. The item_* fields below are the column header above the list,
     * which onCreateView relabels per type. The rows use their own copies of these ids, inflated
     * in getView.
     */
    @ViewInject(R.id.lvTree)
    ListView lvTree;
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
    @ViewInject(R.id.item_value_5)
    TextView item_value_5;
    /**
     * Pull-to-refresh container. Its spinner marks a page-1 load in progress, and onFinished turns
     * it off only when page is 1.
     */
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created once in onCreateView. It reads type and the backing lists each time the list
     * redraws, so a notifyDataSetChanged call is enough to show new rows.
     */
    TreeAdapter adapter;
    /**
     * Footer shown while a further page loads. As a list footer it takes the position just past
     * the last data row, so both the click guard and the scroll check compare positions with
     * adapter.getCount().
     */
    private View loadMoreView;
    /**
     * 1-based number of the page last requested. LOADMORE raises it before the request, and
     * onError lowers it again when a later page fails. The failed page is then asked for again on
     * the next scroll to the end.
     */
    private int page = 1;
    private int total = 0;

    /**
     * Builds a fragment whose range starts today and ends tomorrow, both as yyyy-MM-dd text.
     * Calendar months count from 0, hence the +1. add(DAY_OF_MONTH, 1) rolls over month and year,
     * so the last day of a month is followed by the first day of the next.
     */
    public static TreeFragment newInstance(int type, Dialog dialog) {
        TreeFragment treeFragment = new TreeFragment();
        treeFragment.type = type;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // The format pads every part to a fixed width: month index 2 becomes "03" and day 5
        // becomes "05". This keeps the text in the shape searchTree expects when it appends a time
        // of day.
        treeFragment.startTime = String.format("%04d-%02d-%02d", c.get(Calendar.YEAR) , c.get(Calendar.MONTH) + 1 , c.get(Calendar.DAY_OF_MONTH));
        c.add(Calendar.DAY_OF_MONTH,1);
        treeFragment.endTime = String.format("%04d-%02d-%02d", c.get(Calendar.YEAR) , c.get(Calendar.MONTH) + 1 , c.get(Calendar.DAY_OF_MONTH));
        return treeFragment;
    }

    /**
     * Same as above, but with bounds chosen by the caller. Both must be date-only text, because
     * searchTree appends " 00:00:00" and " 23:59:59" to them before sending.
     */
    public static TreeFragment newInstance(int type, Dialog dialog, String startTime, String endTime) {
        TreeFragment treeFragment = new TreeFragment();
        treeFragment.type = type;
        treeFragment.startTime = startTime;
        treeFragment.endTime = endTime;
        return treeFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Acts only for type 5. It clears the selection flag of the first nursery whose ZZBM equals
     * the given code, then redraws. Later rows with the same code stay selected. An unknown code,
     * or any other type, changes nothing and does no redraw.
     */
    public void readQR(String zzbm) {
        if (type == 5) {
            for (NurseryRequest nr : nurseris) {
                if (nr.getZZBM().equals(zzbm)) {
                    nr.setSelect(false);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
    /**
     * Flips every nursery's flag, so selected rows become unselected and unselected rows become
     * selected, then redraws once. Types other than 5 are left untouched.
     */
    public void changeSelect() {
        if (type == 5) {
            for (NurseryRequest nr : nurseris) {
                nr.setSelect(!nr.isSelect());
            }
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This call must come first. lvTree, the header views and mSwipeRefreshLayout are used on
        // the following lines and are only set by the inject call.
        View view = x.view().inject(this, inflater, container);
        adapter = new TreeAdapter(inflater);
        lvTree.setAdapter(adapter);
        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the load-more footer arrives with position equal to getCount().
                // Returning here keeps that position from indexing past the end of the backing
                // list.
                if (position >= adapter.getCount()) {
                    return;
                }
                // Branches are tried in order and the first match wins, so a type listed in two
                // branches, as 202 and 302 are, takes the earlier one. Each branch reads the row
                // from the list that getCount uses for that type, so position indexes the row the
                // user sees.
                if (type == 1 || type == 2 || type == 202 || type == 302 || type == 104) {
                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    intent.putExtra("View", true);
                    // Type 104 rows come from locations, not trees. A bare TreeRequest is built
                    // that carries only the location's ZZBM, and the tree screen is opened with it
                    // in view mode.
                    if (type == 104){
                        TreeRequest treeRequest = new TreeRequest();
                        treeRequest.setZZBM(locations.get(position).getzZBM());
                        intent.putExtra("tree", treeRequest);
                    }else {
                        intent.putExtra("tree", trees.get(position));
                    }
                    startActivity(intent);
                } else if (type == 7) {

                } else if (type == 8 || type == 100 || type == 101 || type == 200 || type == 201 || type == 300 || type == 301) {
                    // A packet whose status is 5 or 8 only shows a long toast. Any other status
                    // opens the packet's nursery list with the id as text, the plate as title and
                    // the packet itself attached. EDIT is set only for type 8.
                    if (carPackets.get(position).getStatus() == 5 || carPackets.get(position).getStatus() == 8) {
                        Toast.makeText(getActivity(), "本车次苗木已全部退回!", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(inflater.getContext(), NurseryListActivity.class);
                        intent.putExtra("ID", "" + carPackets.get(position).getID());
                        intent.putExtra("TITLE", carPackets.get(position).getLicensePlate());
                        if (type == 8) intent.putExtra("EDIT", true);
                        intent.putExtra("CARPACKET", (Serializable) carPackets.get(position));
                        startActivityForResult(intent, 1000);
                    }
                }else if (type == 204) {
                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    // Opens the tree screen with the row's SXM, thin class and tree type as text
                    // extras and replant "1". Types 109 and 205 below use "3" and "2" for the same
                    // key, while 206 and 203 send waitcheck instead.
                    intent.putExtra("sxm", notOkTreeBeans.get(position).getSXM());
                    intent.putExtra("thinclass",notOkTreeBeans.get(position).getThinClass());
                    intent.putExtra("treetype",notOkTreeBeans.get(position).getTreeType());
                    intent.putExtra("replant","1");
                    startActivity(intent);
                }else if (type == 109) {
                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    // Uses NSXM when the row has one and falls back to SXM. The status is also
                    // passed as text under sstatus.
                    if(notOkTreeBeans.get(position).getNSXM() != null){
                        intent.putExtra("sxm", notOkTreeBeans.get(position).getNSXM());
                    }else {
                        intent.putExtra("sxm", notOkTreeBeans.get(position).getSXM());
                    }
                    intent.putExtra("sstatus",""+notOkTreeBeans.get(position).getStatus());
                    intent.putExtra("thinclass",notOkTreeBeans.get(position).getThinClass());
                    intent.putExtra("treetype",notOkTreeBeans.get(position).getTreeType());
                    intent.putExtra("replant","3");
                    startActivity(intent);
                }else if (type == 205) {
                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    // For type 205 the sxm extra is filled from the tree's ZZBM, because these
                    // rows are TreeRequest objects rather than NotOkTreeBean objects.
                    intent.putExtra("sxm", trees.get(position).getZZBM());
                    intent.putExtra("thinclass",trees.get(position).getThinClass());
                    intent.putExtra("treetype",trees.get(position).getTreeType());
                    intent.putExtra("replant","2");
                    startActivity(intent);
                }else if (type == 206) {
                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    intent.putExtra("sxm", trees.get(position).getZZBM());
                    intent.putExtra("thinclass",trees.get(position).getThinClass());
                    intent.putExtra("treetype",trees.get(position).getTreeType());
                    intent.putExtra("waitcheck","1");
                    startActivity(intent);
                }else if (type == 203) {
                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    // Type 203 sends NSXM with no fallback to SXM, unlike type 109 above. Its rows
                    // show "-" when NSXM is null.
                    intent.putExtra("sxm", notOkTreeBeans.get(position).getNSXM());
                    intent.putExtra("thinclass",notOkTreeBeans.get(position).getThinClass());
                    intent.putExtra("treetype",notOkTreeBeans.get(position).getTreeType());
                    intent.putExtra("waitcheck","1");
                    startActivity(intent);
                } else if (type == 110) {
                    // Opens the tree screen in re-input mode, with reback "1" and the row's ZZBM,
                    // thin class and tree type as separate extras, not the whole tree.
                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    intent.putExtra("sxm", trees.get(position).getZZBM());
                    intent.putExtra("thinclass",trees.get(position).getThinClass());
                    intent.putExtra("treetype",trees.get(position).getTreeType());
                    intent.putExtra("ReInput", true);
                    intent.putExtra("reback", "1");
                    startActivity(intent);
                } else if (type == 3 || type == 4 || type == 202 || type == 302 || type == 105 || type == 111) {
                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    intent.putExtra("View", true);
                    intent.putExtra("tree", trees.get(position));
                    startActivity(intent);
                } else if (type == 102 || type == 103 || type == 303) {
                    // Passes the whole TreeRequest with ReInput set, not the View flag used by the
                    // branch above.
                    Intent intent = new Intent(inflater.getContext(), TreeMasterActivity.class);
                    intent.putExtra("ReInput", true);
                    intent.putExtra("tree", trees.get(position));
                    startActivity(intent);
                } else if (type == 108 || type == 308) {

                } else if (type == 5) {
                    // The NurseryRequest is attached as a Serializable extra under the key
                    // "nursery".
                    Intent intent = new Intent(inflater.getContext(), NurseryViewActivity.class);
                    intent.putExtra("nursery", (Serializable) nurseris.get(position));
                    startActivity(intent);

                } else {
                    // Any type not matched by a branch above reads its row from locations and
                    // sends it under the same "nursery" key.
                    Intent intent = new Intent(inflater.getContext(), NurseryViewActivity.class);
                    intent.putExtra("nursery", (Serializable) locations.get(position));
                    startActivity(intent);
                }
            }
        });
        initView(inflater);
        // Relabels the header columns to match what getView writes into each row for this type. A
        // type with no case keeps the layout's own labels. In every case item_value_3 carries a
        // date or time label, and only type 5 shows item_img.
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
            case 111:
                item_value_1.setText("顺序码");
                item_value_2.setText("位置");
                item_value_4.setText("树种");
                item_value_3.setText("种植时间");
                break;
            case 5:
                // Type 5 shows the image column above the per-row check icon and hides column 2,
                // matching getView, which hides itemvalue2 for these rows.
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
            case 109:
            case 110:
            case 204:
            case 205:
                item_value_1.setText("顺序码");
                // In these groups column 2 holds the tree type and column 4 the location, the
                // reverse of the tree types above. The fifth column is shown for status.
                item_value_2.setText("树种");
                item_value_4.setText("位置");
                item_value_3.setText("时间");
                item_value_5.setText("状态");
                item_value_5.setVisibility(View.VISIBLE);
                break;
            case 202:
            case 302:
            case 303:
                item_value_1.setText("顺序码");
                item_value_2.setText("位置");
                item_value_4.setText("树种");
                item_value_3.setText("抽查时间");
                break;
            case 203:
                item_value_1.setText("顺序码");
                item_value_2.setText("树种");
                item_value_4.setText("位置");
                item_value_3.setText("补种时间");
                item_value_5.setText("状态");
                item_value_5.setVisibility(View.VISIBLE);
                break;
            case 206:
                item_value_1.setText("顺序码");
                item_value_2.setText("树种");
                item_value_4.setText("位置");
                item_value_3.setText("整改时间");
                item_value_5.setText("状态");
                item_value_5.setVisibility(View.VISIBLE);
                break;
            case 108:
            case 308:
                item_value_1.setText("顺序码");
                item_value_2.setText("树种");
                item_value_4.setText("退苗人");
                item_value_3.setText("时间");
                break;
        }
        // Loads the first page now if the fragment is already marked visible. If the visibility
        // hint arrives later, setUserVisibleHint makes that first load instead. Whichever of the
        // two comes second triggers the load, because before this method runs mSwipeRefreshLayout
        // is null.
        onVisible();
        return view;
    }
    private void initView(final LayoutInflater inflater) {
        // The footer is inflated with no parent and stays hidden until a scroll reaches it.
        // onFinished and onError hide it again.
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);
        // A pull sends REFRESH through mHandler like every other load. page is reset and
        // searchTree runs on the handler's thread, in the order messages are queued.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            int visibleLastIndex = 0;   //最后的可视项索引
            int visibleItemCount;       // 当前窗口可见项总数

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE: {//空闲状态
                        int itemsLastIndex = adapter.getCount() - 1; //数据集最后一项的索引
                        // Index of the footer row, which sits one past the last data row. With 10
                        // rows, indices 0 to 9 are data and the footer is at index 10.
                        int lastIndex = itemsLastIndex + 1;

                        // Fires only when scrolling stops with the footer as the last visible row.
                        // Example: a first visible index of 4 with 7 rows on screen gives
                        // visibleLastIndex 4 + 7 - 1 = 10. That equals lastIndex for 10 data rows,
                        // so the footer is shown and LOADMORE follows 2000 ms later.
                        if (visibleLastIndex == lastIndex) {
                            loadMoreView.setVisibility(View.VISIBLE);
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
                    break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stored on each scroll callback, because onScrollStateChanged does not receive
                // these numbers and must use the values from the last scroll.
                this.visibleItemCount = visibleItemCount;
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            // 可见的
            isVisible = true;
            if (isFirst) {
                isFirst = false;
                onVisible();
            }

        } else {
            // 不可见
            isVisible = false;
            onInvisible();
        }
    }
    /**
     * Set only by setUserVisibleHint. onVisible will not start a load while it is false, so a
     * fragment that never gets a visible hint does not load on its own.
     */
    protected boolean isVisible;
    /**
     * 可见
     */
    protected void onVisible() {
        // 显示刷新等待动画
        if (mSwipeRefreshLayout != null && isVisible) {
            // 手动调整执行一次测量
            mSwipeRefreshLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The spinner is turned on before the delayed REFRESH. It is switched off in
            // onFinished of the page-1 request, whether that request succeeds or fails.
            mSwipeRefreshLayout.setRefreshing(true);
            mHandler.sendEmptyMessageDelayed(REFRESH, 100);
        }
    }
    /**
     * 不可见
     */
    protected void onInvisible() {
    }
    /**
     * Cleared by the first visible hint, so that later hints do not run onVisible again.
     */
    protected boolean isFirst = true;

    /**
     * Returns the live list, not a copy. Changes the caller makes show up in the rows, and the
     * next page-1 load of type 5 clears the list.
     */
    public List<NurseryRequest> getNurseris() {
        return nurseris;
    }
    /**
     * Builds a new list of the flagged nurseries in display order. Right after a type-5 load this
     * is every nursery, because onSuccess flags them all.
     */
    public List<NurseryRequest> getSelectNurseris() {
        List<NurseryRequest> select = new ArrayList<>();
        for (NurseryRequest n : nurseris) {
            if (n.isSelect())
                select.add(n);
        }
        return select;
    }
    /**
     * Date-only text bounds for the query. searchTree sends them as stime and etime for every type
     * except 203 and 206.
     */
    private String startTime;
    private String endTime;
    /**
     * Stores the new range, then queues a page-1 reload after 100 ms. The overload below reloads
     * with the range already held.
     */
    public void reflushDate(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);
    }
    public void reflushDate() {
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);
    }
    /**
     * Created with the no-argument Handler constructor while the fragment is built, so it is bound
     * to that thread's Looper. Each REFRESH and LOADMORE therefore runs searchTree there, one
     * message at a time, and changes to page happen in message order.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH: {
                    page = 1;
                    searchTree();
                    break;
                }
                case LOADMORE: {
                    // page is raised before the request is sent. If that request fails, onError
                    // lowers it back, so page never stays on a page that did not load.
                    page++;
                    searchTree();
                    break;
                }
            }
        }
    };

    public void searchTree() {
        // Collects query parameters by type. One user field, which differs by type (input,
        // supervisor, checker, inputer, packer, constructioner or constructor), carries the stored
        // USERID, alongside status-like filters. A comma list such as "5,8" asks for several
        // values at once. A type with no case still sends size, page and the time range.
        Map<String, String> maps = new HashMap<>();
        switch (type) {
            case 1: {
                // The user field depends on ROLE_ID: role 1 filters by input and role 2 by
                // supervisor. Any other role adds no user filter, so for these types the query is
                // narrowed only by status and time.
                if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 1) {
                    maps.put("input", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                } else if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 2) {
                    maps.put("supervisor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                }
                maps.put("status", "1");
                break;
            }
            case 2: {
                if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 1) {
                    maps.put("input", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                } else if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 2) {
                    maps.put("supervisor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                }
                maps.put("status", "-1");
                break;
            }
            case 3: {
                if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 1) {
                    maps.put("input", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                } else if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 2) {
                    maps.put("supervisor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                }
                maps.put("status", "0");
                break;
            }
            case 4: {
                if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 1) {
                    maps.put("input", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                } else if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 2) {
                    maps.put("supervisor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                } else if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 3) {
                    // Type 4 is the only one of 1 to 4 that also maps role 3, filtering by
                    // checker, and it filters on checkstatus rather than status.
                    maps.put("checker", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                }
                maps.put("checkstatus", "0");
                break;
            }
            case 5:
            case 7:
            case 104: {
                // Types 5, 7 and 104 send the same filters, an inputer id and ispack "0", but they
                // go to different endpoints below.
                maps.put("inputer", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                maps.put("ispack", "0");
                break;
            }
            case 8: {
                maps.put("packer", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 100: {
                maps.put("status", "5,8");
                maps.put("constructioner", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 101: {
                maps.put("status", "3,7");
                maps.put("constructioner", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 102: {
                maps.put("input", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                maps.put("samplingstatus", "0");
                break;
            }
            case 103: {
                maps.put("input", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                maps.put("samplingstatus", "1");
                break;
            }
            case 105: {
                maps.put("input", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 108: {
                maps.put("constructor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 109: {
                maps.put("status", "0,2");
                // The first of the account's sections (login stores them comma-separated).
                String dividestreet = AppSetting.getAppSetting(getActivity()).DEFAULTSECTIONS.get(true).toString().split(",")[0];
                // split(",")[0] yields the whole text when it holds no comma. So "A,B" gives "A"
                // and "A" gives "A".
                maps.put("section", dividestreet);
                break;
            }
            case 110: {
                maps.put("status", "0");
                // The same first section as type 109.
                String dividestreet = AppSetting.getAppSetting(getActivity()).DEFAULTSECTIONS.get(true).toString().split(",")[0];
                maps.put("section", dividestreet);
                break;
            }
            case 111: {
                // Type 111 sends no user field, only istransplant "1", so the rows are limited by
                // this flag and the time range alone.
                maps.put("istransplant", "1");
                break;
            }
            case 200: {
                maps.put("status", "2,5,8");
                maps.put("supervisor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 201: {
                maps.put("status", "1,3,7");
                maps.put("supervisor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 202: {
                maps.put("supervisor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                maps.put("samplingstatus", "1");
                break;
            }
            case 203: {
                maps.put("supervisor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                maps.put("status", "2");
                break;
            }
            case 204: {
                maps.put("status", "0");
                maps.put("supervisor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 205: {
                maps.put("status", "0");
                maps.put("supervisor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 206: {
                maps.put("status", "2");
                maps.put("supervisor", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 300: {
                maps.put("status", "8");
                maps.put("checker", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 301: {
                maps.put("status", "7");
                maps.put("checker", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
            case 302:{
                maps.put("checker", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                maps.put("samplingstatus", "1");
                break;
            }
            case 303:{
                maps.put("checker", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                maps.put("samplingstatus", "-1");
                break;
            }
            case 308: {
                maps.put("inputer", "" + AppSetting.getAppSetting(getActivity()).USERID.get(true));
                break;
            }
        }
        if (type == 5) {
           // Asking for Integer.MAX_VALUE rows fetches every nursery at once. The selection
           // helpers then cover the whole set, not just one page.
           maps.put("size", "" + Integer.MAX_VALUE);
        } else {
            maps.put("size", "" + PAGESIZE);
        }

        // Sent with every request. It is 1 after a REFRESH and one higher after each LOADMORE.
        maps.put("page", "" + page);
        // Apart from 206 and 203, the day bounds are widened to full times. A start day D becomes
        // "D 00:00:00" and an end day E becomes "E 23:59:59", so both end days are included.
        if (type !=206 && type !=203) {
            maps.put("stime", startTime +" 00:00:00");
            maps.put("etime", endTime +" 23:59:59");
        }
       // The endpoint and row class follow the same type groups as TreeAdapter.getCount. Each
       // callback therefore fills exactly the list that the adapter reads for this type.
       if (type == 5) {
            XUtil.Get("http://203.0.113.10/tree/nurserys", maps, new SmartCallBack<JsonResponse<List<NurseryRequest>>>() {
                @Override
                public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                    super.onSuccess(result);
                    // treeTypes is cleared as well on page 1, although type 5 rows take their tree
                    // type from each nursery's own TreeTypeObj.
                    if (page == 1) {
                        treeTypes.clear();
                        nurseris.clear();
                    }
                    if (result.getContent().size() > 0) {
                        nurseris.addAll(result.getContent());
                    }
                    // Every loaded nursery, including rows kept from earlier pages, is flagged
                    // again after each response. This undoes any readQR or changeSelect made
                    // before the response arrived.
                    for (NurseryRequest n : nurseris) {
                        n.setSelect(true);
                    }
                    // After the redraw, the total goes to the host activity, which for type 5 must
                    // be a UserCenterActivity, and is then kept in total.
                    adapter.notifyDataSetChanged();
                    ((UserCenterActivity) getActivity()).setTotalNum(type, result.getPageinfo().getTotal());
                    total = result.getPageinfo().getTotal();
                    Log.e("result", result.toString());
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    // A failed later page is undone by lowering page and hiding the footer. A
                    // failed page 1 keeps the previous rows and total.
                    if (page > 1) {
                        loadMoreView.setVisibility(View.GONE);
                        page--;
                    }
                }
                @Override
                public void onFinished() {
                    super.onFinished();
                    // Runs after success or failure. A page-1 request turns the spinner off, and a
                    // later page hides the footer.
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        loadMoreView.setVisibility(View.GONE);
                    }
                }
            });

        } else if (type == 7 || type == 104) {
            XUtil.Get("http://203.0.113.10/tree/locations", maps, new SmartCallBack<JsonResponse<List<LocationRequest>>>() {
                @Override
                public void onSuccess(JsonResponse<List<LocationRequest>> result) {
                    super.onSuccess(result);
                    // A page-1 load also clears trees, treeTypes and nurseris, although only
                    // locations backs the rows for types 7 and 104.
                    if (page == 1) {
                        locations.clear();
                        trees.clear();
                        treeTypes.clear();
                        nurseris.clear();
                    }
                    if (result.getContent().size() > 0) {
                        locations.addAll(result.getContent());
                    }
                    // For this group, and for every later group except type 8, the total goes to
                    // the parent fragment, which must be a UserCenterFragment.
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
        } else if (type == 8 || type == 100 || type == 101 || type == 200 || type == 201 || type == 300 || type == 301) {
            XUtil.Get("http://203.0.113.10/tree/carpacks", maps, new SmartCallBack<JsonResponse<List<CarPacket>>>() {
                @Override
                public void onSuccess(JsonResponse<List<CarPacket>> result) {
                    super.onSuccess(result);
                    // Only this group checks getContent() for null before reading its size. A null
                    // content leaves the cleared list empty and still redraws.
                    if (page == 1) carPackets.clear();
                    if (result.getContent() != null && result.getContent().size() > 0) {
                        carPackets.addAll(result.getContent());
                    }
                    adapter.notifyDataSetChanged();
                    // Type 8 reports its total to the host activity, like type 5. The other packet
                    // types report to the parent fragment.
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
        } else if (type == 204 || type == 109 || type == 203) {
            XUtil.Get("http://203.0.113.10/tree/qualitytrees", maps, new SmartCallBack<JsonResponse<List<NotOkTreeBean>>>() {
                @Override
                public void onSuccess(JsonResponse<List<NotOkTreeBean>> result) {
                    super.onSuccess(result);
                    // Types 204, 109 and 203 all fill notOkTreeBeans. getView then chooses the
                    // columns by type.
                    if (page == 1) {
                        notOkTreeBeans.clear();
                    }
                    if (result.getContent().size() > 0) {
                        notOkTreeBeans.addAll(result.getContent());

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
        } else if (type == 205 || type == 110 || type == 206) {
            XUtil.Get("http://203.0.113.10/tree/trees", maps, new SmartCallBack<JsonResponse<List<TreeRequest>>>() {
                @Override
                public void onSuccess(JsonResponse<List<TreeRequest>> result) {
                    super.onSuccess(result);
                    // trees and treeTypes are cleared together, so a new page 1 starts both lists
                    // at index 0.
                    if (page == 1) {
                        trees.clear();
                        treeTypes.clear();
                        nurseris.clear();
                    }
                    if (result.getContent().size() > 0) {
                        trees.addAll(result.getContent());
                        // Each tree's type id is looked up in the local database and appended in
                        // the same order as trees. An id with no local row adds null, which
                        // getView shows as "-".
                        for (int i = 0; i < result.getContent().size(); i++) {
                            TreeRequest treeRequest = result.getContent().get(i);
                            TreeType treeType = null;
                            try {
                                treeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", treeRequest.getTreeType()).findFirst();
                                treeTypes.add(treeType);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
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
        } else if (type == 108 || type == 308) {
            // The rows for 108 and 308 come from the clear-tree endpoint and fill clearTrees.
            // Tapping them does nothing, as set in the click handler.
            XUtil.Get("http://203.0.113.10/tree/cleartreedatas", maps, new SmartCallBack<JsonResponse<List<ClearTreeData>>>() {
                @Override
                public void onSuccess(JsonResponse<List<ClearTreeData>> result) {
                    super.onSuccess(result);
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
            // Every type not matched above uses this tree query with the same local TreeType
            // lookup. This includes 1 to 4, 102, 103, 105, 111, 202, 302 and 303.
            XUtil.Get("http://203.0.113.10/tree/trees", maps, new SmartCallBack<JsonResponse<List<TreeRequest>>>() {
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
                        for (int i = 0; i < result.getContent().size(); i++) {
                            TreeRequest treeRequest = result.getContent().get(i);
                            TreeType treeType = null;
                            try {
                                treeType = DbHelper.getDb().selector(TreeType.class).where("id", "=", treeRequest.getTreeType()).findFirst();
                                treeTypes.add(treeType);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                        }

                    }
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
     * Backs lvTree with whichever list the current type selects. It holds only the inflater and
     * reads the fragment's lists directly, so a notify is enough after a list changes.
     */
    class TreeAdapter extends BaseAdapter {
        private LayoutInflater lif;
        public TreeAdapter(LayoutInflater inflater) {
            lif = inflater;
        }
        @Override
        public int getCount() {
            // Uses the same type groups as searchTree's endpoints. Any type outside them counts
            // trees, which matches the default tree query.
            return type == 5 ? nurseris.size():
                    type == 7 || type == 104 ? locations.size():
                            type == 8 || type == 100 || type == 101 || type == 200 || type == 201 || type == 300 || type == 301 ?carPackets.size():
                                    type == 204 || type == 109 || type == 203 ?notOkTreeBeans.size():
                                    type == 205 || type == 110 || type == 206 ? trees.size() :
                                            type == 108 || type == 308? clearTrees.size():trees.size();

        }
        @Override
        public Object getItem(int position) {
            return type == 5 ? nurseris.get(position):
                    type == 7 ||  type == 104? locations.get(position):
                            type == 8 || type == 100 || type == 101 || type == 200 || type == 201 || type == 300 || type == 301 ? carPackets.get(position) :
                                    type == 204 || type == 109 || type == 203 ? notOkTreeBeans.size():
                                    type == 205 || type == 110 || type == 206 ? trees.size():
                                            type == 108 || type == 308? clearTrees.get(position): trees.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Every row reports id 0. The click handler relies on position, not on the id.
            return 0;
        }
        /**
         * Finds the local unit record matching all five keys, or null when none matches. A
         * DbException is printed and also gives null. Callers show "-" in place of the location
         * when the result is null.
         */
        private WpUnit4App findWpUnitApp(String LandNo, String RegionNo, String SmallClass, String ThinClass, String UnitProjectNo) {
            WpUnit4App wpUnit4App = null;
            try {
                wpUnit4App = DbHelper.getDb().selector(WpUnit4App.class).where("LandNo", "=", LandNo).and("RegionNo", "=", RegionNo).and("SmallClass", "=", SmallClass).and("ThinClass", "=", ThinClass).and("UnitProjectNo", "=", UnitProjectNo).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
                return wpUnit4App;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewItem vi;
            if (convertView == null) {
                convertView = lif.inflate(R.layout.view_list_data_four, null);
                vi = new ViewItem();
                vi.itemcheck = (ImageView) convertView.findViewById(R.id.item_check);
                vi.itemindex = (TextView) convertView.findViewById(R.id.item_index);
                vi.itemvalue1 = (TextView) convertView.findViewById(R.id.item_value_1);
                vi.itemvalue2 = (TextView) convertView.findViewById(R.id.item_value_2);
                vi.itemvalue3 = (TextView) convertView.findViewById(R.id.item_value_3);
                vi.itemvalue4 = (TextView) convertView.findViewById(R.id.item_value_4);
                vi.itemvalue5 = (TextView) convertView.findViewById(R.id.item_value_5);
                convertView.setTag(vi);
            } else {
                vi = (ViewItem) convertView.getTag();
            }
            // The whole fill is wrapped so that an exception in one row is printed and the row is
            // returned as filled so far, instead of ending the list.
            try {
            switch (type) {
                case 1:
                case 3:
                    // The index column is 1-based: position 0 shows "1".
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(trees.get(position).getZZBM());
                    // The last unit key is the part of BD after its final dash. "A-B-3" gives "3",
                    // and text with no dash is used whole.
                    WpUnit4App wu1 = findWpUnitApp(trees.get(position).getLand(),trees.get(position).getRegion(),trees.get(position).getSmallClass(),trees.get(position).getThinClass(),trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                    vi.itemvalue2.setText(wu1 != null? wu1.getSmallClassName() + "\n" + wu1.getThinClassName():"-");
                        // treeTypes is read at the same position as trees, which depends on the
                        // two lists having been appended together in searchTree.
                        vi.itemvalue4.setText(treeTypes.get(position) != null? treeTypes.get(position).getTreeTypeName(): "-");
                    vi.itemvalue3.setText(trees.get(position).getSupervisorTime());
                    break;
                case 2:
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(trees.get(position).getZZBM());
                     WpUnit4App wu2 = findWpUnitApp(trees.get(position).getLand(),trees.get(position).getRegion(),trees.get(position).getSmallClass(),trees.get(position).getThinClass(),trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                    vi.itemvalue2.setText(wu2 != null? wu2.getSmallClassName() + "\n" + wu2.getThinClassName():"-");
                    vi.itemvalue4.setText(treeTypes.get(position) != null? treeTypes.get(position).getTreeTypeName(): "-");
                    vi.itemvalue3.setText(trees.get(position).getYSSJ());
                    break;
                case 4:
                case 6:
                case 302:
                case 303:
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(trees.get(position).getZZBM());
                    WpUnit4App wu3 = findWpUnitApp(trees.get(position).getLand(),trees.get(position).getRegion(),trees.get(position).getSmallClass(),trees.get(position).getThinClass(),trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                    vi.itemvalue2.setText(wu3 != null? wu3.getSmallClassName() + "\n" + wu3.getThinClassName():"-");
                        vi.itemvalue4.setText(treeTypes.get(position) != null? treeTypes.get(position).getTreeTypeName(): "-");
                    vi.itemvalue3.setText(trees.get(position).getCheckTime());
                    break;
                case 5: {
                    // The background and the icon are set in both branches, because a recycled row
                    // keeps whatever the previous row set.
                    vi.itemcheck.setVisibility(View.VISIBLE);
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(nurseris.get(position).getZZBM());
                    vi.itemvalue2.setVisibility(View.GONE);
                    vi.itemvalue4.setText(nurseris.get(position).getTreeTypeObj() != null? nurseris.get(position).getTreeTypeObj().getTreeTypeName(): "-");
                    vi.itemvalue3.setText(nurseris.get(position).getCreateTime());
                    if (nurseris.get(position).isSelect()) {
                        convertView.setBackgroundColor(Color.parseColor("#c9e8e8"));
                        vi.itemcheck.setImageResource(R.mipmap.icon_checked);
                    } else {
                        convertView.setBackgroundColor(Color.TRANSPARENT);
                        vi.itemcheck.setImageResource(R.mipmap.icon_unchecked);
                    }
                    break;
                }
                case 7:
                case 104: {
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(locations.get(position).getzZBM());
                    vi.itemvalue2.setVisibility(View.GONE);
                    vi.itemvalue4.setVisibility(View.GONE);
                    vi.itemvalue3.setText(locations.get(position).getLocationTime());
                    break;
                }
                case 8: {
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(carPackets.get(position).getLicensePlate());
                    // An isShrub value of 1 picks the first label, and any other value picks the
                    // second.
                    vi.itemvalue2.setText(carPackets.get(position).getIsShrub() == 1 ? "地被" : "乔灌");
                    // Shows the section followed by the nursery count in brackets. Section "S2"
                    // with 15 shows "S2(15)".
                    vi.itemvalue4.setText(carPackets.get(position).getSection() + "(" + carPackets.get(position).getNurseryNum() + ")");
                    // Only the part before the first space of the time text is shown, which drops
                    // a time of day that follows the date.
                    vi.itemvalue3.setText(carPackets.get(position).getLiferTime().split(" ")[0]);
                    break;
                }
                case 100:
                case 101:
                case 200:
                case 201:
                case 300:
                case 301: {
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
                }
                case 102:
                case 103:
                case 105:
                case 111: {
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(trees.get(position).getZZBM());
                    WpUnit4App wu5 = findWpUnitApp(trees.get(position).getLand(),trees.get(position).getRegion(),trees.get(position).getSmallClass(),trees.get(position).getThinClass(),trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                    vi.itemvalue2.setText(wu5 != null? wu5.getSmallClassName() + "\n" + wu5.getThinClassName():"-");
                       vi.itemvalue4.setText(treeTypes.get(position) != null? treeTypes.get(position).getTreeTypeName(): "-");
                    vi.itemvalue3.setText(trees.get(position).getZZSJ());
                    break;
                }
                case 109:
                // Types 204 and 109 read from notOkTreeBeans.
                case 204:{
                    vi.itemindex.setText("" + (position + 1));
                    // The code column prefers NSXM, then SXM, and shows "-" when both are null.
                    // This is the same preference the click handler uses for type 109.
                    if(notOkTreeBeans.get(position).getNSXM() != null){
                        vi.itemvalue1.setText(notOkTreeBeans.get(position).getNSXM());
                    }else{
                        vi.itemvalue1.setText(notOkTreeBeans.get(position).getSXM() != null? notOkTreeBeans.get(position).getSXM(): "-");
                    }
                    vi.itemvalue2.setText(notOkTreeBeans.get(position).getTreeTypeObj() != null? notOkTreeBeans.get(position).getTreeTypeObj().getTreeTypeName(): "-");
                    vi.itemvalue4.setText(notOkTreeBeans.get(position).getThinClass());
                    vi.itemvalue3.setText(notOkTreeBeans.get(position).getCreateTime());
                    vi.itemvalue5.setVisibility(View.VISIBLE);
                    // Status 0 and status 2 each set their own label. Any other status value
                    // leaves the text untouched.
                    if(notOkTreeBeans.get(position).getStatus() == 0) vi.itemvalue5.setText("待整改");
                    if(notOkTreeBeans.get(position).getStatus() == 2) vi.itemvalue5.setText("待审核");
                    break;
                }
                case 110:
                case 205:{
                    // Unlike the tree cases above, these rows take the tree type name from each
                    // tree's own TreeTypeObj rather than from treeTypes.
                    WpUnit4App wu6 = findWpUnitApp(trees.get(position).getLand(),trees.get(position).getRegion(),trees.get(position).getSmallClass(),trees.get(position).getThinClass(),trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(trees.get(position).getZZBM() != null? trees.get(position).getZZBM(): "-");
                    vi.itemvalue2.setText(trees.get(position).getTreeTypeObj() != null? trees.get(position).getTreeTypeObj().getTreeTypeName(): "-");
                    vi.itemvalue4.setText(wu6 != null? wu6.getSmallClassName() + "\n" + wu6.getThinClassName():"-");
                    vi.itemvalue3.setText(trees.get(position).getCreateTime());
                    vi.itemvalue5.setVisibility(View.VISIBLE);
                    // The status column comes from the tree's supervisor check value, where 0 and
                    // 2 have labels.
                    if(trees.get(position).getSupervisorCheck() == 0) vi.itemvalue5.setText("待整改");
                    if(trees.get(position).getSupervisorCheck() == 2) vi.itemvalue5.setText("待审核");
                    break;
                }
                case 202:{
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(trees.get(position).getZZBM());
                    WpUnit4App wu5 = findWpUnitApp(trees.get(position).getLand(),trees.get(position).getRegion(),trees.get(position).getSmallClass(),trees.get(position).getThinClass(),trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                    vi.itemvalue2.setText(wu5 != null? wu5.getSmallClassName() + "\n" + wu5.getThinClassName():"-");
                       vi.itemvalue4.setText(treeTypes.get(position) != null? treeTypes.get(position).getTreeTypeName(): "-");
                    vi.itemvalue3.setText(trees.get(position).getSupervisorTime());
                    break;
                }
                case 203:{
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(notOkTreeBeans.get(position).getNSXM() != null? notOkTreeBeans.get(position).getNSXM(): "-");
                    vi.itemvalue2.setText(notOkTreeBeans.get(position).getTreeTypeObj() != null? notOkTreeBeans.get(position).getTreeTypeObj().getTreeTypeName(): "-");
                    vi.itemvalue4.setText(notOkTreeBeans.get(position).getThinClass());
                    // Concatenating with "" turns the rectification time into text whatever its
                    // type, and a null becomes "null".
                    vi.itemvalue3.setText(""+notOkTreeBeans.get(position).getRectificationTime());
                    vi.itemvalue5.setVisibility(View.VISIBLE);
                    if(notOkTreeBeans.get(position).getStatus() == 0) vi.itemvalue5.setText("待整改");
                    if(notOkTreeBeans.get(position).getStatus() == 2) vi.itemvalue5.setText("待审核");
                    break;
                }
                case 206:{
                    WpUnit4App wu6 = findWpUnitApp(trees.get(position).getLand(),trees.get(position).getRegion(),trees.get(position).getSmallClass(),trees.get(position).getThinClass(),trees.get(position).getBD().split("-")[trees.get(position).getBD().split("-").length - 1]);
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(trees.get(position).getZZBM() != null? trees.get(position).getZZBM(): "-");
                    vi.itemvalue2.setText(trees.get(position).getTreeTypeObj() != null? trees.get(position).getTreeTypeObj().getTreeTypeName(): "-");
                    vi.itemvalue4.setText(wu6 != null? wu6.getSmallClassName() + "\n" + wu6.getThinClassName():"-");
                    vi.itemvalue3.setText(trees.get(position).getCreateTime());
                    vi.itemvalue5.setVisibility(View.VISIBLE);
                    if(trees.get(position).getSupervisorCheck() == 0) vi.itemvalue5.setText("待整改");
                    if(trees.get(position).getSupervisorCheck() == 2) vi.itemvalue5.setText("待审核");
                    break;
                }
                case 108:
                case 308: {
                    vi.itemindex.setText("" + (position + 1));
                    vi.itemvalue1.setText(clearTrees.get(position).getSXM() != null? clearTrees.get(position).getSXM(): "-");
                    vi.itemvalue2.setText(clearTrees.get(position).getTreeTypeObj() != null? clearTrees.get(position).getTreeTypeObj().getTreeTypeName(): "-");
                    // A missing inputer leaves this column empty, where the other columns show
                    // "-".
                    vi.itemvalue4.setText(clearTrees.get(position).getInputerObj() != null? clearTrees.get(position).getInputerObj().getFull_Name(): "");
                    vi.itemvalue3.setText(clearTrees.get(position).getCreateTime());
                    break;
                }
            }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }
    /**
     * Row holder kept in each row view's tag, caching the seven child views found at inflation.
     */
    class ViewItem {
        private ImageView itemcheck;
        private TextView itemindex;
        private TextView itemvalue1;
        private TextView itemvalue2;
        private TextView itemvalue3;
        private TextView itemvalue4;
        private TextView itemvalue5;
    }
    /**
     * Pairs a label with a status number. toString joins the number and the label with an
     * underscore, so RED gives "8_" followed by its label.
     */
    enum ViewPart {
        RED("已打包", 8), GREEN("已填报", 5), BLANK("施工已退苗" , 100), YELLO("黄色", 4);
        private String name;
        private int index;
        ViewPart(String name, int index) {
            this.name = name;
            this.index = index;
        }
        @Override
        public String toString() {
            return index + "_" + name;
        }

    }
}
