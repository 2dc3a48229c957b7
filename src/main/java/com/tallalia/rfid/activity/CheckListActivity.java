/*
 * Shows a paged list of car packets fetched from a server and filtered by the user's role, with
 * pull-to-refresh and load-more on scroll. REFRESH and LOADMORE messages on mHandler set the
 * shared page counter and then call searchCartPacket. Its callback replaces the list on page 1 or
 * appends to it otherwise, then notifies TreeAdapter, which renders straight from the same
 * carPackets list. Tapping a row that still has a positive nursery count opens CheckActivity, and
 * an OK result from it triggers a fresh reload. Role 1 users also see supervisor names in rows and
 * the add button.
 */
package com.tallalia.rfid.activity;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_check_list)
public class CheckListActivity extends BaseActivity {

    /**
     * Injected by the ContentView/ViewInject processing in BaseActivity's setup, so these fields
     * are only usable after super.onCreate returns.
     */
    @ViewInject(R.id.lvTree)
    ListView lvTree;
    @ViewInject(R.id.item_value_1)
    TextView item_value_1;
    @ViewInject(R.id.item_value_2)
    TextView item_value_2;
    @ViewInject(R.id.item_value_3)
    TextView item_value_3;
    @ViewInject(R.id.item_value_4)
    TextView item_value_4;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Reads carPackets directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    TreeAdapter adapter;
    private final int PAGESIZE = 10;
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    /**
     * One-based page number sent to the server; REFRESH resets it to 1, LOADMORE increments it,
     * and a failed load of a later page rolls it back.
     */
    private int page = 1;
    /**
     * Shared between the network callback, which fills it, and the adapter and click handler,
     * which read it by position.
     */
    private List<CarPacket> carPackets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new TreeAdapter(getLayoutInflater());
        lvTree.setAdapter(adapter);

        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The load-more footer occupies index carPackets.size(), so taps on it land here
                // and are ignored.
                if (position >= carPackets.size()) {
                    return;
                }
                // Only packets with a positive nursery count can be opened; zero or below shows a
                // toast instead.
                if(carPackets.get(position).getNurseryNum()>0)
                {
                    Intent intent=new Intent(CheckListActivity.this,CheckActivity.class);
                    intent.putExtra("CarPacket",(Serializable) (carPackets.get(position)));
                    // Request code 1000 is the one onActivityResult reacts to, reloading page 1
                    // when the check screen returns OK.
                    startActivityForResult(intent,1000);
                }
                else
                    Toast.makeText(CheckListActivity.this,"本车次苗木已全部退回!",Toast.LENGTH_LONG).show();
            }
        });
        AppSetting.getAppSetting(this);
        // Header text matches the row layout in getView, where role 1 rows append the supervisor's
        // name to the plate.
        if( AppSetting.ROLE_ID()==1)
        item_value_1.setText("车牌号/监理人");
        else
            item_value_1.setText("车牌号");

        item_value_2.setText("灌木/乔木");
        item_value_4.setText("标段(总数)");
        item_value_3.setText("日期");
        initView(getLayoutInflater());
        // Measuring first lets the spinner appear when setRefreshing is called before the layout
        // has been drawn.
        mSwipeRefreshLayout.measure(0,0);
        mSwipeRefreshLayout.setRefreshing(true);
        // The initial load goes through the handler like a pull-to-refresh, so page is reset to 1
        // before the first request.
        mHandler.sendEmptyMessageDelayed(REFRESH,100);
        AppSetting.getAppSetting(this);
        if( AppSetting.ROLE_ID()==1)
            findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    // A refresh always restarts from the first page; the callback then clears the
                    // old list before adding results.
                    page = 1;
                    searchCartPacket();
                    break;
                case LOADMORE:
                    // Incremented before the request; onError decrements it again so a failed page
                    // is retried on the next load-more.
                    page++;
                    searchCartPacket();
                    break;
            }
        }
    };
    private View loadMoreView;

    /**
     * 列表相关
     *
     * @param inflater
     */
    private void initView(LayoutInflater inflater) {
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        // The footer is added to the ListView, not the adapter, so the ListView has
        // adapter.getCount() + 1 rows.
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);

        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        // 设置颜色变化的的圆圈，可以设置多个参数
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);
        // 下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Routed through the handler so a pull uses the same page reset and request path
                // as the initial load.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });
        // 滑动加载
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            int visibleItemCount; // 每屏幕显示的项目数量
            int visibleLastIndex = 0; // 当前屏幕显示的最后的项目的位置

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // scrollState有三种状态，分别是
                // SCROLL_STATE_IDLE（空闲状态）， SCROLL_STATE_TOUCH_SCROLL
                // （滚动状态）， SCROLL_STATE_FLING（惯性状态）
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:// 空闲状态
                        // 最后一个项目位置
                        int itemsLastIndex = adapter.getCount() - 1;
                        // Example: with 10 loaded packets, items end at index 9 and the footer
                        // sits at index 10.
                        int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
                        // True only when the footer is the last visible row once scrolling stops,
                        // for example visibleLastIndex 10 with 10 packets.
                        if (visibleLastIndex == lastIndex) {
                            loadMoreView.setVisibility(View.VISIBLE);
                            // 加载更多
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
                    case SCROLL_STATE_TOUCH_SCROLL:// 滚动状态
                        break;
                    case SCROLL_STATE_FLING:// 惯性状态
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.visibleItemCount = visibleItemCount; // 获取每屏幕能显示的项目数量
                // Position of the last visible row, counting the footer; for example, first
                // visible 5 with 6 visible gives 10.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1; // 获取最后一项的位置
            }
        });
    }


    private void searchCartPacket() {
        Map<String, String> maps = new HashMap<>();
        AppSetting.getAppSetting(this);
        // Each role gets different filter parameters: roles 1 and 2 also filter by the stored user
        // id, and any other role sends only size and page.
        switch ( AppSetting.ROLE_ID()){
            case 1://施工
                maps.put("constructioner", ""+String.valueOf(AppSetting.getAppSetting(this).USERID.get(true)));
                maps.put("status", "0,1,2,4,6");
                break;
            case 2://监理
                maps.put("supervisor", ""+String.valueOf(AppSetting.getAppSetting(this).USERID.get(true)));
                maps.put("status", "-1,0,1,2,4,6");
                break;
            case 3:
                maps.put("status", "4,6");
                break;
        }
        // Page size is sent as a fixed string and is not tied to the PAGESIZE field.
        maps.put("size", "10");
        maps.put("page", page+"");
        XUtil.Get("http://203.0.113.10/tree/carpacks", maps, new SmartCallBack<JsonResponse<List<CarPacket>>>() {
            @Override
            public void onSuccess(JsonResponse<List<CarPacket>> result) {
                super.onSuccess(result);
                // Only a first-page result replaces the list; later pages are appended after
                // existing entries.
                if (page == 1) {
                    carPackets.clear();
                }
                // A null or empty content list leaves carPackets unchanged, but the adapter is
                // still notified.
                if (result.getContent() != null && result.getContent().size() > 0) {
                    carPackets.addAll(result.getContent());
                }
                adapter.notifyDataSetChanged();
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Rolls back the page increment from LOADMORE so the next load-more asks for the
                // same page again; first-page failures keep page at 1.
                if (page > 1) {
                    page--;
                    loadMoreView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Page 1 loads came from a refresh, so the swipe spinner is stopped; later pages
                // were started by the footer, which is hidden instead.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreView.setVisibility(View.GONE);

                }

            }
        });
    }
    @Event(value = R.id.btn_add, type = View.OnClickListener.class)
    private void onAdd(View view) {
        // Uses request code 1001, which onActivityResult does not handle, so returning from the
        // selector does not reload the list.
        startActivityForResult(new Intent(this,CheckSelectorActivity.class),1001);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 after CheckActivity reports success, using the same
        // spinner-and-delay sequence as onCreate.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            mSwipeRefreshLayout.measure(0,0);
            mSwipeRefreshLayout.setRefreshing(true);
            mHandler.sendEmptyMessageDelayed(REFRESH,100);
        }
    }

    /**
     * Holder cached in each row view's tag so recycled rows skip the findViewById lookups.
     */
    class ViewItem {
        private TextView itemindex;
        private TextView itemvalue1;
        private TextView itemvalue2;
        private TextView itemvalue3;
        private TextView itemvalue4;
    }

    class TreeAdapter extends BaseAdapter {
        private LayoutInflater lif;

        /**
         * 通过一个LayoutInflater来间接获取组件
         *
         * @param lif
         */
        public TreeAdapter(LayoutInflater lif) {
            this.lif = lif;
        }

        @Override
        public int getCount() {
            return carPackets.size();
        }

        @Override
        public Object getItem(int position) {
            return carPackets.get(position);

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A null view means the row is new and is inflated; otherwise the recycled view's
            // holder from its tag is reused.
            ViewItem vi = null;
            if (view == null) {
                view = lif.inflate(R.layout.view_list_data_four_last, null);
                vi = new ViewItem();
                vi.itemindex = view.findViewById(R.id.item_index);
                vi.itemvalue1 = view.findViewById(R.id.item_value_1);
                vi.itemvalue2 = view.findViewById(R.id.item_value_2);
                vi.itemvalue3 = view.findViewById(R.id.item_value_3);
                vi.itemvalue4 = view.findViewById(R.id.item_value_4);
                view.setTag(vi);
            } else
                vi = (ViewItem) view.getTag();
            // Any exception while filling a row is caught and printed, so the view is still
            // returned and the list keeps drawing.
            try {
                // Displays a one-based row number, so position 0 shows 1.
                vi.itemindex.setText(position + 1 + "");
                AppSetting.getAppSetting(CheckListActivity.this);
                if (AppSetting.ROLE_ID() == 1)
                vi.itemvalue1.setText(carPackets.get(position).getLicensePlate() +"("+carPackets.get(position).getSupervisorUser().getFull_Name()+")");
                else
                    vi.itemvalue1.setText(carPackets.get(position).getLicensePlate());
                // A shrub flag of exactly 1 picks the first label; every other value picks the
                // second.
                if (carPackets.get(position).getIsShrub() == 1) {
                    vi.itemvalue2.setText("灌木");
                } else {
                    vi.itemvalue2.setText("乔木");
                }
                // Shows the section followed by the nursery count in parentheses, the same count
                // that decides whether a tap opens the row.
                vi.itemvalue4.setText(carPackets.get(position).getSection()+"("+carPackets.get(position).getNurseryNum()+")");
                // Keeps only the text before the first space, so a value like "A B" is shown as
                // "A".
                vi.itemvalue3.setText(carPackets.get(position).getLiferTime().split(" ")[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return view;
        }
    }

}
