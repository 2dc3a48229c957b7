/*
 * Shows a paged list of CarPacket records filtered by a date range, an optional section and an
 * optional license plate, fetched from a server through XUtil.Get. appandChild builds the adapter
 * and column headers, defaults the range to today and tomorrow, reads the section from AppSetting,
 * and posts a REFRESH message. Pull-to-refresh, reaching the list footer and the three picker
 * screens (request codes 100, 101, 102) all end in mHandler, which sets page and calls
 * searchCarPacket. The request callbacks fill the shared carPackets list that TreeAdapter reads,
 * and the value of page decides whether results replace or extend the list and which loading
 * indicator is hidden.
 */
package com.tallalia.rfid.activity.demo;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.CarPacketActivity;
import com.tallalia.rfid.activity.NurseryListActivity;
import com.tallalia.rfid.activity.UnitProjectSelectActivity;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_nursery_search_test)
public class NurseryMsgFragment extends BaseFragment {

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.tv_starttime)
    TextView mStartTime;
    @ViewInject(R.id.tv_endtime)
    TextView mEndTime;
    @ViewInject(R.id.tv_total)
    TextView tv_zs;

    @ViewInject(R.id.item_value_1)
    TextView item_value_1;
    @ViewInject(R.id.item_value_2)
    TextView item_value_2;
    @ViewInject(R.id.item_value_3)
    TextView item_value_3;
    @ViewInject(R.id.item_value_4)
    TextView item_value_4;

    @ViewInject(R.id.lvTree)
    ListView lvTree;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    //上拉加载更多
    private View loadMoreView;
    /**
     * Holds one row's views, looked up once when the row is inflated and kept as the row's tag, so
     * recycled rows skip findViewById.
     */
    class ViewItem {
        private TextView itemindex;
        private TextView itemvalue1;
        private TextView itemvalue2;
        private TextView itemvalue3;
        private TextView itemvalue4;
    }

    TreeAdapter adapter;
    private String startDate;
    private String endDate;
    private String mSection = "";
    private  String licenseplate;
    private final int PAGESIZE = 20; //每页记录数
    private final int REFRESH = 0x001; //刷新
    private final int LOADMORE = 0x002; //加载更多
    /**
     * Shared by TreeAdapter and the request callbacks; the adapter reads it directly, so each
     * change must be followed by notifyDataSetChanged before the list is drawn again.
     */
    private List<CarPacket> carPackets = new ArrayList<>();
    /**
     * One-based page number sent to the server; onSuccess and onFinished test page == 1 to tell a
     * refresh from a load-more.
     */
    private int page = 1;
    /**
     * Every search goes through this handler, so refresh and load-more both pass through one place
     * that sets page before calling searchCarPacket.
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
                    // page is bumped before the request is sent, so searchCarPacket reads the new
                    // value; a failed request steps page back in onError.
                    page++;
                    searchCarPacket();
                    break;
            }
        }
    };

    public static NurseryMsgFragment newInstance() {

        Bundle args = new Bundle();
        NurseryMsgFragment fragment = new NurseryMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    class TreeAdapter extends BaseAdapter {

        private LayoutInflater lif;

        public TreeAdapter() {
            lif = getLayoutInflater();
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
            // Ids are not used; the click listener works from the position alone.
            return 0;
        }

        /**
         * Turns the numeric status into its display label for codes -1 through 8; any other code,
         * for example 9, shows "-".
         */
        private String getStatus(int status)
        {
            String s="";
            switch (status){
                case -1:
                    s="打包";break;
                case 0:
                    s="施工提交";break;
                case 1:
                    s="监理合格";break;
                case 2:
                    s="监理退苗";break;
                case 3:
                    s="监理合格施工同意";break;
                case 4:
                    s="监理合格施工不同意";break;
                case 5:
                    s="监理退苗施工同意";break;
                case 6:
                    s="监理退苗施工不同意";break;
                case 7:
                    s="业主合格";break;
                case 8:
                    s="业主退苗";break;
                default :
                    s="-";break;
            };
            return s;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            // A null view means a new row must be inflated and its holder built; otherwise the
            // recycled row's holder is reused from its tag.
            if (view == null) {
                view = lif.inflate(R.layout.view_list_data_four, null);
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

            // The index is set before the try so that a row still shows its number even if reading
            // the record below throws.
            vi.itemindex.setText("" + (position + 1));
            try {

                vi.itemindex.setText("" + (position + 1));

                vi.itemvalue1.setText(carPackets.get(position).getLicensePlate());
                // Only isShrub == 1 gets the first label; 0 or any other value gets the second.
                vi.itemvalue2.setText(carPackets.get(position).getIsShrub()==1?"灌木":"乔木");
                // Joins section and count, so section "A" with 12 trees shows "A(12)".
                vi.itemvalue4.setText(carPackets.get(position).getSection()+"("+carPackets.get(position).getNurseryNum()+")");
                vi.itemvalue3.setText(getStatus(carPackets.get(position).getStatus()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }


    @Override
    public void appandChild(View view) {
        adapter = new TreeAdapter();
        lvTree.setAdapter(adapter);
              lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                  @Override
                  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                      // The load-more footer is also a list position, at index carPackets.size(),
                      // so a click on it stops here.
                      if (position >= carPackets.size()) return;
                      // Records with status 5 or 8 do not open the detail screen and show a toast
                      // instead; all other statuses pass the id as a string, the plate as title,
                      // and the record itself as an extra.
                      if(carPackets.get(position).getStatus()!=5&&carPackets.get(position).getStatus()!=8) {
                          Intent intent = new Intent(getActivity(), NurseryListActivity.class);
                          intent.putExtra("ID", "" + carPackets.get(position).getID());
                          intent.putExtra("TITLE", carPackets.get(position).getLicensePlate());
                          intent.putExtra("CARPACKET", carPackets.get(position));
                          startActivity(intent);
                      }else{
                          Toast.makeText(getActivity(),"本车次苗木已全部退回!", Toast.LENGTH_LONG).show();
                      }
                  }
              });
        item_value_1.setText("车牌号");
        item_value_2.setText("地被/乔灌");
        item_value_4.setText("标段(总数)");
        item_value_3.setText("状态");
        // Month is zero-based in Calendar, hence the +1; adding one day lets Calendar roll over
        // month and year, so the last day of a month gives an end date on the first of the next
        // month.
        Calendar calendar = Calendar.getInstance();
        startDate = String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        calendar.add(Calendar.DATE, 1);
        endDate = String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE));

        mStartTime.setText(startDate);
        mEndTime.setText(endDate);
        // A setting exactly 12 characters long keeps characters 1 through 10, dropping the first
        // and last; any other length sets the empty string, which searchCarPacket still sends as
        // section.
        mSection = AppSetting.getAppSetting(getActivity()).DEFAULTSECTIONS.get().toString();
        if(mSection.length()==12)
        {
            mSection = mSection.substring(1,11);
        }else{
            mSection="";
        }

        lbl_title.setText("苗圃汇总(" + AppSetting.getAppSetting(getActivity()).DEFAULTUNITPROJECT.get() + ")");
        // Only role 3 gets the btn_bd button made visible.
        if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 3) {
            view.findViewById(R.id.btn_bd).setVisibility(View.VISIBLE);
        }
        initView(getLayoutInflater());
        //第一次立即显示刷新动画
        mSwipeRefreshLayout.measure(0,0);
        mSwipeRefreshLayout.setRefreshing(true);
        //延迟刷新
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);

    }


    private void initView(LayoutInflater inflater) {

        // The footer stays hidden until the scroll listener shows it for a load-more, and
        // onFinished or onError hide it again.
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);
        //设置圆圈的大小
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //设置进度条的背景颜色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(android.graphics.Color.CYAN);
        //设置进度条颜色变化
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);
        //设置下拉刷新事件监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The REFRESH handler resets page to 1, so a pull always reloads from the first
                // page.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });
        //为listView设置滚动监听事件
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            //当前控件中最后一条可见的索引
            int visibleLastIndex = 0;
            // Count of rows on screen from the latest onScroll, footer included.
            int visibleItemCount;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // getCount()-1+1 equals the record count, which is the footer's position;
                        // with 20 records the footer sits at index 20, so the load-more fires only
                        // when the footer is the last visible row.
                        if (visibleLastIndex == adapter.getCount()-1+1
                                && loadMoreView.getVisibility() != View.VISIBLE) {
                            loadMoreView.setVisibility(View.VISIBLE);
                            // The request is posted after a 2000 ms pause; while the footer is
                            // visible, more idle scrolls at the bottom queue no further LOADMORE.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = LOADMORE;
                                    msg.arg1 = visibleLastIndex-visibleItemCount+1;
                                    mHandler.sendMessage(msg);
                                }
                            },2000);
                        }
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                // Index of the last row on screen, footer included; rows 15 to 20 visible give 15
                // + 6 - 1 = 20.
                visibleLastIndex = firstVisibleItem + visibleItemCount-1;
            }
        });
    }
    @Event(type = View.OnClickListener.class, value = R.id.btn_date)
    private void onDate(View view) {
        Intent intent = new Intent(getActivity(), CalenderPickerActivity.class);
        intent.putExtra("START", startDate);
        intent.putExtra("END", endDate);
        // Request code 100 is handled by the date case in onActivityResult.
        startActivityForResult(intent, 100);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED, so a cancelled picker changes nothing, while RESULT_OK (-1) or any
        // other code is handled.
        if (resultCode != 0) {
            switch (requestCode) {
                case 100:
                    // The picker returns its dates under lowercase keys, unlike the uppercase keys
                    // sent to it.
                    startDate = data.getStringExtra("start");
                    endDate = data.getStringExtra("end");
                    mStartTime.setText(startDate);
                    mEndTime.setText(endDate);
                    // The list is emptied now so old rows vanish while the request runs; the
                    // REFRESH handler resets page itself.
                    carPackets.clear();
                    adapter.notifyDataSetChanged();
                    //立即显示刷新动画
                    mSwipeRefreshLayout.measure(0,0);
                    mSwipeRefreshLayout.setRefreshing(true);
                    //延迟刷新
                    mHandler.sendEmptyMessageDelayed(REFRESH, 100);
                    break;
                case 101:
                    //标段
                    mSection = data.getStringExtra("No");
                    page = 1;
                    carPackets.clear();
                    adapter.notifyDataSetChanged();
                    lbl_title.setText("苗圃汇总(" + data.getStringExtra("Name") + ")");
                    //立即显示刷新动画
                    mSwipeRefreshLayout.measure(0,0);
                    mSwipeRefreshLayout.setRefreshing(true);
                    //延迟刷新
                    mHandler.sendEmptyMessageDelayed(REFRESH, 100);
                    break;
                case 102:
                    //车牌号
                    licenseplate = data.getStringExtra("CarNo");
                    page = 1;
                    carPackets.clear();
                    adapter.notifyDataSetChanged();
                    //立即显示刷新动画
                    mSwipeRefreshLayout.measure(0,0);
                    mSwipeRefreshLayout.setRefreshing(true);
                    //延迟刷新
                    mHandler.sendEmptyMessageDelayed(REFRESH, 100);
                    break;
            }
        }

    }
    @Event(type = View.OnClickListener.class, value = R.id.btn_ss)
    private void onSmallClass(View view) {
        Intent intent = new Intent(getActivity(), UnitProjectSelectActivity.class);
        intent.putExtra("GETVALUE", true);
        startActivityForResult(intent, 101);
    }
    @Event(type = View.OnClickListener.class, value = R.id.btn_cp)
    private void onCarNo(View view) {
        Intent intent = new Intent(getActivity(), CarPacketActivity.class);
        intent.putExtra("isSelect",true);
        startActivityForResult(intent, 102);
    }

    /**
     * Times are padded to the start of startDate and the end of endDate, so a range with both
     * dates equal still covers the whole day.
     */
    private void searchCarPacket() {
        Map<String, String> maps = new HashMap<String, String>();
        if(licenseplate!=null) maps.put("licenseplate", licenseplate);
        maps.put("stime", startDate+" 00:00:00");
        maps.put("etime", endDate+" 23:59:59");
        maps.put("size", "20");
        maps.put("page",page+"");
        if(!mSection.equals("全部")) maps.put("section", mSection);
        XUtil.Get("http://203.0.113.10/tree/carpacks", maps, new SmartCallBack<JsonResponse<List<CarPacket>>>() {
            @Override
            public void onSuccess(JsonResponse<List<CarPacket>> result) {
                super.onSuccess(result);
                // Page 1 replaces the list; later pages are appended, so a refresh never shows
                // rows twice.
                if(page==1)
                {
                    carPackets.clear();
                }
                // A response without content, such as a failure code, adds nothing.
                if(result.getContent()!=null&&result.getContent().size()>0) {
                    carPackets.addAll(result.getContent());
                }
                adapter.notifyDataSetChanged();
                if(result.getPageinfo()!=null) {
                    // Shows the server's total count, which can be larger than the number of rows
                    // loaded so far.
                    tv_zs.setText(result.getPageinfo().getTotal() + "");
                }
                Log.e("result",result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Stepping page back means the next load-more asks for the same page again; a
                // failed page 1 has nothing to roll back.
                if (page > 1) {
                    page--;
                    loadMoreView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error; page 1 stops the refresh spinner, later pages hide
                // the footer. A failed page 2 is first stepped back to 1 in onError, which has
                // already hidden the footer, so here the spinner is stopped.
                if(page==1){
                    mSwipeRefreshLayout.setRefreshing(false);
                }else{
                    loadMoreView.setVisibility(View.GONE); //关闭加载更多按钮
                }

            }
        });
    }
}
