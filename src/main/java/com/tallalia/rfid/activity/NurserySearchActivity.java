/*
 * Shows a paged, filterable list of vehicle loads (CarPacket records) fetched from a server, with
 * pull-to-refresh and load-more on scroll. Every reload goes through mHandler: a REFRESH message
 * resets page to 1 and a LOADMORE message advances it, and both then call searchCarPacket. That
 * request's callback replaces or extends carPackets and updates the total. The filters (date
 * range, section, licence plate) are set in onCreate or from picker results handled in
 * onActivityResult, which clears the list and posts REFRESH. TreeAdapter reads carPackets
 * directly, so each change to that list is followed by notifyDataSetChanged.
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_nursery_search)
public class NurserySearchActivity extends BaseActivity {

    /**
     * The query range is held as yyyy-MM-dd strings, and searchCarPacket widens it to the start of
     * startDate and the end of endDate.
     */
    private String startDate;
    private String endDate;

    @ViewInject(value = R.id.item_value_1)
    TextView item_value_1;
    @ViewInject(value = R.id.item_value_2)
    TextView item_value_2;
    @ViewInject(value = R.id.item_value_3)
    TextView item_value_3;
    @ViewInject(value = R.id.item_value_4)
    TextView item_value_4;
    @ViewInject(value = R.id.tv_starttime)
    TextView mStartTime;
    @ViewInject(value = R.id.tv_endtime)
    TextView mEndTime;

    @ViewInject(value = R.id.lvTree)
    ListView lvTree;
    @ViewInject(value = R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(value = R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(value = R.id.tv_total)
    TextView tv_zs;

    TreeAdapter adapter;
    private final int PAGESIZE = 20;
    private final int REFRESH = 0x01;
    private final int LOADMORE = 0x02;
    private View loadMoreView;
    private List<CarPacket> carPackets = new ArrayList<>();
    /**
     * One-based page number sent with each request. REFRESH sets it to 1, LOADMORE increments it,
     * and a failed load-more steps it back.
     */
    private int page=1;
    /**
     * The section filter starts from the saved default-sections setting and is replaced by the
     * section picker; the value 全部 sends no section parameter.
     */
    private String mSection="";
    /**
     * Stays null until a plate is picked, and while null no plate filter is sent.
     */
    private String licenseplate;
    /**
     * Created as a field of the activity on the main thread, so its messages, and with them the
     * page changes and searchCarPacket calls, run on the UI thread in the order they were posted.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    page = 1;
                    searchCarPacket();
                    break;
                case LOADMORE:
                    page ++;
                    searchCarPacket();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TreeAdapter();
        lvTree.setAdapter(adapter);

        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond the list size belong to the load-more footer, which has
                // no CarPacket behind it, so clicks there are ignored.
                if (position >= carPackets.size()) {
                    return;
                }
                // A load with status 8 or 5 only shows a toast saying all seedlings on this trip
                // were returned, and no detail screen opens.
                if(carPackets.get(position).getStatus()==8||carPackets.get(position).getStatus()==5){
                    Toast.makeText(NurserySearchActivity.this,"本车次苗木已全部退回!",Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(NurserySearchActivity.this, NurseryListActivity.class);
                // The detail screen receives the id as a string, the plate as its title, and the
                // whole record cast to Serializable.
                intent.putExtra("ID", "" + carPackets.get(position).getID());
                intent.putExtra("TITLE", carPackets.get(position).getLicensePlate());
                intent.putExtra("CARPACKET", (Serializable) carPackets.get(position));

                startActivity(intent);
            }
        });

        item_value_1.setText("车牌号");
        item_value_2.setText("地被/乔灌");
        item_value_4.setText("标段(总数)");
        item_value_3.setText("状态");

        // The default range is today to tomorrow. Calendar.MONTH is zero-based, so one is added to
        // print months 1 to 12. Adding one day rolls over month and year ends, so the last day of
        // a month gives the first of the next month as endDate.
        Calendar calendar = Calendar.getInstance();
        startDate = String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        endDate = String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        mStartTime.setText(startDate);
        mEndTime.setText(endDate);
        // The initial section and title come from stored app settings, so the first query uses the
        // saved default section.
        mSection = AppSetting.getAppSetting(this).DEFAULTSECTIONS.get().toString();
        lbl_title.setText("苗圃汇总(" + AppSetting.getAppSetting(this).DEFAULTUNITPROJECT.get() + ")");

        // The section picker button is made visible only when the role id is 3; otherwise its
        // visibility is whatever the layout sets.
        if (AppSetting.ROLE_ID() == 3) {
            findViewById(R.id.btn_bd).setVisibility(View.VISIBLE);
        }
        initView(getLayoutInflater());
        // The initial load shows the swipe spinner and posts REFRESH after 100 ms; onFinished
        // turns the spinner off because page is then 1.
        mSwipeRefreshLayout.measure(0,0);
        mSwipeRefreshLayout.setRefreshing(true);
        mHandler.sendEmptyMessageDelayed(REFRESH,100);
    }

    private void initView(LayoutInflater inflater) {
        // The footer starts hidden. It is shown when a load-more is scheduled and hidden again
        // when that request finishes or fails.
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);

        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,android.R.color.holo_blue_dark,android.R.color.holo_red_dark,android.R.color.widget_edittext_dark);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only posts REFRESH and does not clear the list; the page-1
                // response replaces the rows.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });

        // Load the next page when scrolling stops with the footer in view
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Written by onScroll and read when scrolling stops.
            private int visibleLastIndex = 0;
            private int visibleItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // With the footer added, the ListView holds adapter.getCount() rows plus
                        // the footer, so the footer's position equals the item count. For example,
                        // with 20 loaded items the footer is at position 20, and if rows 12 to 20
                        // are visible, visibleLastIndex is 20 and a load-more is scheduled.
                        int itemsLastIndex = adapter.getCount() - 1;
                        int lastIndex = itemsLastIndex + 1;
                        if (visibleLastIndex == lastIndex) {
                            loadMoreView.setVisibility(View.VISIBLE);
                            // The footer is shown at once, and LOADMORE is sent after a 2-second
                            // delay. arg1 carries the first visible position, derived from the
                            // saved scroll values.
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
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                // The last visible position is first plus count minus one; for example, first 12
                // with 9 visible gives 20.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = R.id.tv_dates)
    private void onDate(View view) {
        // The current range is passed so the picker starts from it. The chosen range comes back in
        // onActivityResult under request code 100, in the extras "start" and "end".
        Intent intent = new Intent(this, CalenderPickerActivity.class);
        intent.putExtra("START", startDate);
        intent.putExtra("END", endDate);
        startActivityForResult(intent,100);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result except a cancel is handled. Each handled branch clears the list and
        // notifies the adapter so old rows vanish at once, then shows the spinner and posts
        // REFRESH, which resets page to 1.
        if(resultCode!=RESULT_CANCELED)
        {
            switch (requestCode)
            {
                case 100:
                    // The new range replaces the old one; the section and plate filters are kept.
                    startDate = data.getStringExtra("start");
                    endDate = data.getStringExtra("end");
                    mStartTime.setText(startDate);
                    mEndTime.setText(endDate);
                    carPackets.clear();
                    adapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.measure(0,0);
                    mSwipeRefreshLayout.setRefreshing(true);
                    mHandler.sendEmptyMessageDelayed(REFRESH, 100);
                    break;
                case 101:
                {
                    // The section picker returns the section number as "No" and its display name
                    // as "Name", which goes into the title.
                    mSection = data.getStringExtra("No");
                    page=1;
                    carPackets.clear();
                    adapter.notifyDataSetChanged();
                    lbl_title.setText("苗圃汇总(" + data.getStringExtra("Name") + ")");
                    mSwipeRefreshLayout.measure(0,0);
                    mSwipeRefreshLayout.setRefreshing(true);
                    mHandler.sendEmptyMessageDelayed(REFRESH, 100);
                    break;
                }
                case 102:
                    // The plate filter comes from the car picker's "CarNo" extra and stays in
                    // effect for later refreshes, since nothing here clears it.
                    licenseplate = data.getStringExtra("CarNo");
                    page=1;
                    carPackets.clear();
                    adapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.measure(0,0);
                    mSwipeRefreshLayout.setRefreshing(true);
                    mHandler.sendEmptyMessageDelayed(REFRESH, 100);
                default:
                    break;

            }
        }

    }
    @Event(type = View.OnClickListener.class, value = R.id.btn_bd)
    private void onSmallClass(View view) {
        Intent intent = new Intent(this, UnitProjectSelectActivity.class);
        // The section picker's result arrives under request code 101.
        intent.putExtra("GETVALUE", true);
        startActivityForResult(intent, 101);
    }
    @Event(type = View.OnClickListener.class, value = R.id.btn_carno)
    private void onCarNo(View view) {
        Intent intent = new Intent(this, CarPacketActivity.class);
        // The car picker's result arrives under request code 102.
        intent.putExtra("isSelect",true);
        startActivityForResult(intent, 102);
    }
    private void searchCarPacket(){
        Map<String,String> maps=new HashMap<>();
        if(licenseplate!=null) {maps.put("licenseplate",licenseplate);}
        // The time suffixes make both end days fully inclusive.
        maps.put("stime",startDate+" 00:00:00");
        maps.put("etime",endDate+" 23:59:59");
        maps.put("size", "20");
        maps.put("page", "" + page);
        if(!mSection.equals("全部")){
            maps.put("section",mSection);
        }
        XUtil.Get("http://203.0.113.10/tree/carpacks", maps, new SmartCallBack<JsonResponse<List<CarPacket>>>() {
            @Override
            public void onSuccess(JsonResponse<List<CarPacket>> result) {
                super.onSuccess(result);
                // A page-1 response replaces the list, so refreshes that did not clear it first do
                // not duplicate rows; later pages are appended. Null or empty content leaves the
                // list unchanged.
                if (page == 1) {
                    carPackets.clear();
                }
                if(result.getContent()!=null&&result.getContent().size()>0){
                    carPackets.addAll(result.getContent());
                }
                adapter.notifyDataSetChanged();
                // The total shown is the server-reported count from the page info, not the number
                // of rows loaded.
                if(result.getPageinfo()!=null) {
                    tv_zs.setText(""+result.getPageinfo().getTotal());
                }
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed load-more undoes the increment so the next scroll to the footer asks
                // for the same page again; a failed refresh leaves page at 1.
                if (page > 1) {
                    page--;
                    loadMoreView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The page number tells the two kinds of request apart. Page 1 came from REFRESH,
                // so the swipe spinner is stopped; any other page came from a load-more, so the
                // footer is hidden.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Holds a row's text views in the view's tag so recycled rows skip findViewById.
     */
    class ViewItem {
        private TextView itemindex;
        private TextView itemvalue1;
        private TextView itemvalue2;
        private TextView itemvalue3;
        private TextView itemvalue4;
    }

    class TreeAdapter extends BaseAdapter {
        private LayoutInflater lif = getLayoutInflater();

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

        /**
         * Maps status codes -1 through 8 to fixed labels; any other value shows "-".
         */
        private String getStatus(int status) {
            String s;
            switch (status) {
                case -1:
                    s = "打包";
                    break;
                case 0:
                    s = "施工提交";
                    break;
                case 1:
                    s = "监理合格";
                    break;
                case 2:
                    s = "监理退苗";
                    break;
                case 3:
                    s = "监理合格施工同意";
                    break;
                case 4:
                    s = "监理合格施工不同意";
                    break;
                case 5:
                    s = "监理退苗施工同意";
                    break;
                case 6:
                    s = "监理退苗施工不同意";
                    break;
                case 7:
                    s = "业主合格";
                    break;
                case 8:
                    s = "业主退苗";
                    break;
                default:
                    s = "-";
                    break;
            }
            return s;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi = null;
            // A new row is inflated and tagged only when no view is supplied; otherwise its holder
            // is read back from the tag.
            if (view == null) {
                view = lif.inflate(R.layout.view_list_data_four_last, null);
                vi = new ViewItem();
                vi.itemindex = (TextView) view.findViewById(R.id.item_index);
                vi.itemvalue1 = (TextView) view.findViewById(R.id.item_value_1);
                vi.itemvalue2 = (TextView) view.findViewById(R.id.item_value_2);
                vi.itemvalue3 = (TextView) view.findViewById(R.id.item_value_3);
                vi.itemvalue4 = (TextView) view.findViewById(R.id.item_value_4);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }

            vi.itemindex.setText("" + (position + 1));

            // Exceptions while filling the fields are printed and swallowed, so the row is still
            // returned, possibly with some text left from its previous use.
            try {
                vi.itemindex.setText("" + (position + 1));
                vi.itemvalue1.setText(carPackets.get(position).getLicensePlate());
                // A shrub flag of 1 shows 灌木, and any other value shows 乔木.
                vi.itemvalue2.setText(carPackets.get(position).getIsShrub() == 1 ? "灌木" : "乔木");
                // Shows the section followed by the nursery count in parentheses; for example,
                // section A with 12 gives "A(12)".
                vi.itemvalue4.setText(carPackets.get(position).getSection() + "(" + carPackets.get(position).getNurseryNum() + ")");
                vi.itemvalue3.setText(getStatus(carPackets.get(position).getStatus()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }
}
