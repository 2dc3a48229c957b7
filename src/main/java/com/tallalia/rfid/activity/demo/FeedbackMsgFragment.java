/*
 * Shows a list of curing types, each with a total area summed from a statistics request over a
 * date range, and opens a remark list for the tapped type. appandChild computes a default range
 * from five days ago to tomorrow and starts the load. getCuringTypes replaces the shared bases
 * list and then calls getCuringstat, which adds each stat's area to the matching base and redraws
 * the adapter. A range picked in the calendar screen is stored in startTime and endTime and reruns
 * the same two-step load; refresh and load-more messages also reach getCuringTypes through
 * mHandler.
 */
package com.tallalia.rfid.activity.demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.CheckSelectorActivity;
import com.tallalia.rfid.activity.curing.RemarkListActivity;
import com.tallalia.rfid.activity.fragment.BaseFragment;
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

@ContentView(R.layout.activity_curing_feedback_sg_tree)
public class FeedbackMsgFragment extends BaseFragment {
    /**
     * Reads bases directly, so it shows whatever the network callbacks last put into that list.
     */
    FeedbackAdapter adapter;
    private final int PAGESIZE = 10;
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    TextView et_land;
    TextView et_UnitProject;

    @ViewInject(R.id.btn_time)
    ImageButton btnTime;

    @ViewInject(R.id.lvTree)
    ListView lvTree;
    private View loadMoreView;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    List<WpUnit4App> wpUnitListLand = new ArrayList<>();
    List<WpUnit4App> wpUnitListUnitProject = new ArrayList<>();
    private WpUnit4App mSelectLand;
    private WpUnit4App mSelectUnitProject;
    TextView et_status;
    private String mSelectStatus;
    /**
     * Makes the first stats request send the default range; getCuringstat clears it, and later
     * requests send a range only when the picker has supplied one.
     */
    boolean firstEnter = true;
    /**
     * Day-only strings in yyyy-MM-dd form; callers append a time of day, so they must not already
     * hold one.
     */
    String deFaultStartTime;
    String deFaultEndTime;
    String startTime;
    String endTime;
    String date;
    DatePickerDialog datePickerDialog;
    public static final String DATEPICKER_TAG = "datepicker";
    @Override
    public void appandChild(View view) {
        // The adapter must exist before getCuringTypes runs, because both network callbacks call
        // notifyDataSetChanged on it.
        adapter = new FeedbackAdapter(getLayoutInflater());
        lvTree.setAdapter(adapter);
        // Pull-to-refresh is turned off here, so the REFRESH path registered in initView cannot be
        // started by a swipe.
        mSwipeRefreshLayout.setEnabled(false);
        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(getActivity(),RemarkListActivity.class );
                intent.putExtra("type","1");
                intent.putExtra("status","2");
                // The list position indexes bases directly, which holds only while the list has no
                // header views.
                intent.putExtra("curingtype",bases.get(i).getID());
                intent.putExtra("position",i);
                // The start day gets 00:00:00 and the end day gets 23:59:59, so both boundary days
                // are covered in full; the picked range is used when present, otherwise the
                // default.
                if(startTime!=null) intent.putExtra("startTime",startTime+" 00:00:00");else intent.putExtra("startTime",deFaultStartTime+" 00:00:00");
                if(endTime!=null)  intent.putExtra("endTime",endTime+" 23:59:59");else intent.putExtra("endTime",deFaultEndTime+" 23:59:59");
                startActivity(intent);
            }
        });

        doClickEvent();
        // With today as day D, the default start is D minus 5 and the default end is D plus 1, so
        // the default range spans seven calendar days.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd" );
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, -5);
        Date d2 = c.getTime();
        deFaultStartTime =sdf.format(d2);
        calendar.add(Calendar.DATE, 1);
        // Calendar.MONTH counts from zero, so one is added; for example, a MONTH value of 2 is
        // written as 03.
        deFaultEndTime = String.format("%04d-%02d-%02d",calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DATE));
        getCuringTypes();
    }

    private void doClickEvent() {
        btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The range fields change only when the picker returns a result.
                startActivityForResult(new Intent(getActivity(),CalenderPickerActivity.class),100);
            }
        });
    }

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
            // Reuses a recycled row's cached ViewItem from its tag, so findViewById runs only when
            // a row is first inflated.
            ViewItem vi;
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
                // Cycles through four strip colours by position, so position 5 gives 5 % 4 = 1 and
                // takes the second colour.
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
                // Formats the summed area to two decimals, so a Count of 3.5 is shown as 3.50.
                vi.txt_num.setText(String.format("%.2f",bases.get(position).Count));
            }catch (Exception e){
                e.printStackTrace();
            }
            return view;
        }
    }

    class ViewItem {
        private TextView txt_title;
        private TextView txt_num;
        private View v_flag;
    }


    private void initView(LayoutInflater lif) {


        // The footer is hidden until the scroll listener finds it has been reached; it sits at
        // list index equal to the adapter count.
        loadMoreView = lif.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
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
                // The refresh goes through mHandler rather than calling the fetch directly, so it
                // runs on the handler's thread after 10 ms.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Kept from the latest onScroll call and read when scrolling stops.
            int visibleLastIndex = 0;
            int visibleItemCount;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        int itemsLastIndex = adapter.getCount() - 1;
                        int lastIndex = itemsLastIndex + 1;
                        // The footer's index is the adapter count, so this is true only when the
                        // footer is the last visible row. For example, with 10 types, 8 visible
                        // rows and the first visible row at 3, visibleLastIndex is 3 + 8 - 1 = 10,
                        // which matches.
                        if (visibleLastIndex == lastIndex) {
                            loadMoreView.setVisibility(View.VISIBLE);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = LOADMORE;
                                    // This is the index of the first visible row; in that example
                                    // it is 10 - 8 + 1 = 3.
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
                // 滚动时一直回调，直到停止滚动时才停止回调。单击时回调一次。
                // 当前一页的第一个Item的索引
                // 当前一页中全部Item数
                // 数据集的条数
                this.visibleItemCount = visibleItemCount;
                // The index of the last row on screen, which can be the footer.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }


    @Event(type = View.OnClickListener.class,
            value = {R.id.btn_add})
    private void onAdd(View view) {
        startActivityForResult(new Intent(getActivity(), CheckSelectorActivity.class), 1001);
    }

    private int page = 1;
    /**
     * Shared by the adapter and both network callbacks; each getCuringTypes success rebuilds it
     * before the stats are added.
     */
    private List<Base> bases = new ArrayList<>();
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A refresh resets page to 1 and a load-more raises it by one, and both then fetch the
            // whole type list again.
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

    private void getCuringTypes(){
        XUtil.Get("http://203.0.113.10/curing/curingtypes", null, new SmartCallBack<JsonResponse<List<Base>>>() {

            @Override
            public void onSuccess(JsonResponse<List<Base>> result) {
                super.onSuccess(result);
                // The old entries are cleared before the new ones are added, so stats from an
                // earlier load do not carry over onto the fresh Base objects.
                bases.clear();
                bases.addAll(result.getContent());
                adapter.notifyDataSetChanged();
                // Stats are requested only after the types arrive, because the stats callback
                // needs bases to match against.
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

    private void getCuringstat(){
        Map<String,String> maps = new HashMap<>();
        // A section filter is sent only when a unit project is selected; it joins the land, region
        // and unit project numbers with hyphens.
        if(mSelectUnitProject!=null)
        maps.put("section", mSelectUnitProject.getLandNo()+"-"+mSelectUnitProject.getRegionNo()+"-" + mSelectUnitProject.getUnitProjectNo());
        maps.put("status", "2");
        if(firstEnter) {maps.put("stime", deFaultStartTime+" 00:00:00");maps.put("etime", deFaultEndTime+" 23:59:59");firstEnter=false; }
        // A non-empty picked date overrides the default put in on the first call, because put
        // replaces the value for the same key.
        if(startTime!=null&&startTime.length()>0) maps.put("stime", startTime+" 00:00:00");
        if(endTime!=null&&endTime.length()>0) maps.put("etime", endTime+" 23:59:59");
        XUtil.Get("http://203.0.113.10/curing/curingstat", maps, new SmartCallBack<List<CuringStat>>() {

            @Override
            public void onSuccess(List<CuringStat> result) {
                super.onSuccess(result);
                // Each stat is added to every base whose ID matches its curing type, so several
                // stats for one type add up on that base.
                for(CuringStat stat:result){
                    for(Base base :bases){
                        if(stat.getCuringType()==base.getID()) base.Count += stat.getArea();
                    }
                }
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
     * Keeps the text after the first slash and drops it from the last colon on, so "x/y 08:15:30"
     * becomes "y 08:15". Without a slash the whole string is kept. Without a colon, substring is
     * given -1 and throws.
     */
    private String getShortTime(String time){
        String s = "";
        if(!StringUtil.empty(time)) {
            s = time.substring(time.indexOf("/")+1, time.length());
            s = s.substring(0, s.lastIndexOf(":"));
        }
        return s;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the calendar request code 100 is handled; other codes, such as 1001 from onAdd, are
        // ignored here.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 100:
                    // The picker's values overwrite the range fields and replace the default range
                    // on this request and on every later one.
                    startTime = data.getStringExtra("start");
                    endTime = data.getStringExtra("end");
                    // This fetches types, which itself fetches stats once the types arrive.
                    getCuringTypes();
                    break;
            }
        }

    }



}
