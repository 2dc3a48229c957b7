/*
 * Shows one car packet's totals and a paged list of its sampling records, then checks whether the
 * sampled count fits a range. appandChild fills the header from the packet, wires up the list and
 * runs the first searchTree call. Pull-to-refresh, reflush and scrolling onto the footer each post
 * a REFRESH or LOADMORE message to mHandler, which sets page and calls searchTree again. Each
 * successful page updates the sampled total and the ratios, merges rows into constructs and then
 * calls searchCaryPackforestType. That call reads the total just written and enables or disables
 * the history fragment's actions through CheckActivity.
 */
package com.tallalia.rfid.activity.fragment;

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

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.CheckActivity;
import com.tallalia.rfid.activity.CheckDetailActivity;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.ConstructSampling;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils ContentView annotation binds the layout, and each ViewInject field below is filled
 * from it.
 */
@ContentView(R.layout.fragment_check_total)
public class CheckTotalFragment extends BaseFragment {

    @ViewInject(R.id.lvTree)
    ListView lvTree;


    /**
     * Its ID keys both server queries and its counts fill the header; it is set only by
     * newInstance and reflush and must be non-null before appandChild runs.
     */
    private CarPacket carPacket;

    @ViewInject(R.id.tv_carno)
    TextView tv_carno;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.tv_total)
    TextView tv_total;
    @ViewInject(R.id.tv_total_hg)
    TextView tv_total_hg;
    @ViewInject(R.id.tv_total_bhg)
    TextView tv_total_bhg;
    @ViewInject(R.id.tv_total_cc)
    TextView tv_total_cc;
    @ViewInject(R.id.tv_hgbl)
    TextView tv_hgbl;
    @ViewInject(R.id.tv_ccbl)
    TextView tv_ccbl;
    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @ViewInject(R.id.item_value_1)
    TextView item_value_1;
    @ViewInject(R.id.item_value_2)
    TextView item_value_2;
    @ViewInject(R.id.item_value_4)
    TextView item_value_4;
    @ViewInject(R.id.item_value_3)
    TextView item_value_3;

    private TreeAdapter adapter;

    private final int PAGESIZE = 10;
    /**
     * What codes handled by mHandler: REFRESH reloads from page 1, LOADMORE fetches the next page.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    /**
     * One-based page number sent with each query; LOADMORE advances it, and a failed later page
     * steps it back.
     */
    private int page = 1;

    /**
     * Footer row of lvTree, shown while a further page loads and hidden when that request
     * finishes.
     */
    private View loadMoreView;



    /**
     * Stores the packet straight into the field, and appandChild dereferences it.
     */
    public static CheckTotalFragment newInstance(CarPacket carPacket) {
        CheckTotalFragment totalFragment = new CheckTotalFragment();
        totalFragment.carPacket = carPacket;
        return totalFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Fills the header counts and relabels the column headers, hiding the fourth because rows show
     * three values. The adapter must exist before setAdapter, and initView adds the footer and
     * listeners before searchTree loads page 1.
     */
    @Override
    public void appandChild(View view) {
        adapter = new TreeAdapter(getLayoutInflater());
        tv_carno.setText(carPacket.getLicensePlate());
        tv_time.setText(carPacket.getLiferTime());
        tv_total.setText(carPacket.getNurseryNum()+"");
        tv_total_hg.setText(carPacket.getQualifiedNum()+"");
        tv_total_bhg.setText(carPacket.getUnQualifiedNum()+"");

        item_value_1.setText("顺序码");
        item_value_2.setText("抽查人");
        item_value_4.setVisibility(View.GONE);
        item_value_3.setText("抽查结果");

        lvTree.setAdapter(adapter);

        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits at position constructs.size(), so taps on it are ignored instead
                // of reading past the list.
                if (position >= constructs.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), CheckDetailActivity.class);
                intent.putExtra("CONSTRCT",constructs.get(position));
                // Started through the host activity with request code 100, so the result goes to
                // the activity, not this fragment.
                getActivity().startActivityForResult(intent, 100);
            }
        });
        initView(getLayoutInflater());
        searchTree();
    }

    /**
     * Swaps in an updated packet, rewrites the header and reloads from page 1. Posting to the
     * layout defers setRefreshing until the view can show it, and REFRESH runs the query 10 ms
     * later on mHandler.
     */
    public void reflush(CarPacket carPacket) {
        this.carPacket = carPacket;
        tv_carno.setText(carPacket.getLicensePlate());
        tv_time.setText(carPacket.getLiferTime());
        tv_total.setText(carPacket.getNurseryNum()+"");
        tv_total_hg.setText(carPacket.getQualifiedNum()+"");
        tv_total_bhg.setText(carPacket.getUnQualifiedNum()+"");
        mSwipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                mHandler.sendEmptyMessageDelayed(REFRESH,10);
            }
        });
    }

    private void initView(LayoutInflater inflater) {
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);

        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_dark, android.R.color.widget_edittext_dark);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessageDelayed(REFRESH,10);
            }
        });

        // onScroll records the last visible position; when scrolling stops with that position on
        // the footer, the next page is scheduled.
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            int visibleLastIndex = 0; //最后的可视项索引
            int visibleItemCount;


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        int itemsLastIndex = adapter.getCount() - 1;    //数据集最后一项的索引
                        int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项
                        // Example: with 10 rows the footer is position 10; if the first visible
                        // item is 3 and 8 are visible, visibleLastIndex is 3 + 8 - 1 = 10, so the
                        // footer shows and LOADMORE is sent after 2000 ms.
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
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Both cases set page before calling searchTree, because searchTree reads page when it builds
     * the request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    page = 1;
                    searchTree();
                    break;
                case LOADMORE:
                    page++;
                    searchTree();
                    break;
            }
        }
    };

    /**
     * View holder stored as each row's tag, so recycled rows skip the findViewById lookups.
     */
    class ViewItem {
        private TextView itemindex;
        private TextView itemvalue1;
        private TextView itemvalue2;
        private TextView itemvalue4;
        private TextView itemvalue3;
    }

    /**
     * Rows shown by TreeAdapter and opened by the click listener; searchTree appends each page and
     * clears the list when page is 1.
     */
    List<ConstructSampling> constructs = new ArrayList<>();

    class TreeAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public TreeAdapter(LayoutInflater lif) {
            this.lif = lif;
        }

        @Override
        public int getCount() {
            return constructs.size();
        }

        @Override
        public Object getItem(int i) {
            return constructs.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the click listener goes by position.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewItem vi = null;
            if (convertView == null) {
                convertView = lif.inflate(R.layout.view_list_data_four, null);
                vi = new ViewItem();
                vi.itemindex = (TextView) convertView.findViewById(R.id.item_index);
                vi.itemvalue1 = (TextView) convertView.findViewById(R.id.item_value_1);
                vi.itemvalue2 = (TextView) convertView.findViewById(R.id.item_value_2);
                vi.itemvalue3 = (TextView) convertView.findViewById(R.id.item_value_3);
                vi.itemvalue4 = (TextView) convertView.findViewById(R.id.item_value_4);

                convertView.setTag(vi);
            } else {
                vi = (ViewItem) convertView.getTag();
            }
            // Any exception while binding, such as getCheckerUser returning null, is printed and
            // the row keeps the text set so far.
            try {
                vi.itemindex.setText((i + 1) + "");
                vi.itemvalue1.setText(constructs.get(i).getSXM());
                vi.itemvalue2.setText(constructs.get(i).getCheckerUser().getFull_Name());
                // Status -1, status 0 and any other value map to three different result labels.
                vi.itemvalue3.setText(constructs.get(i).getStatus()==-1?"待办":constructs.get(i).getStatus()==0?"不合格":"合格");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }




    /**
     * Fetches the packet's forest category as plain text and checks the sampled count in
     * tv_total_cc against it. Category 0 needs at least 30, category 1 needs 10 to 50 inclusive,
     * and any other category passes. For example, category 1 with 60 sampled calls canDo(false).
     */
    private void searchCaryPackforestType() {
        XUtil.Get("http://203.0.113.10/tree/carpackforesttype/" +carPacket.getID(), null, new SmartCallBack<String>() {
            @Override
            public void onSuccess(String answer) {
                super.onSuccess(answer);
                if (getActivity() == null) {
                    return;
                }
                // the category is the answer's text: xUtils hands an Integer callback the HTTP status code
                int result = Integer.parseInt(answer.trim());
                if((result==0&&Integer.parseInt(tv_total_cc.getText().toString())<30)||
                        (result==1&&(Integer.parseInt(tv_total_cc.getText().toString())<10||Integer.parseInt(tv_total_cc.getText().toString())>50)))
                    ((CheckActivity) getActivity()).getHistoryFragment().canDo(false);
                else
                    ((CheckActivity) getActivity()).getHistoryFragment().canDo(true);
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
     * Requests ten sampling records for the packet, using the current value of page.
     */
    private void searchTree() {
        Map<String, String> maps = new HashMap<>();
        maps.put("packid", carPacket.getID());
        maps.put("size", "10");
        maps.put("page", (page + "") + "");

        XUtil.Get("http://203.0.113.10/tree/packnurserys", maps, new SmartCallBack<JsonResponse<List<ConstructSampling>>>() {
            @Override
            public void onSuccess(JsonResponse<List<ConstructSampling>> result) {
                super.onSuccess(result);
                if (getActivity() == null) {
                    return;
                }
                // This text is written before searchCaryPackforestType runs, which parses it for
                // its range check.
                tv_total_cc.setText(result.getPageinfo().getTotal() + "");
                ((CheckActivity) getActivity()).setmConstructSamplingTotal(result.getPageinfo().getTotal());
                 // Ratios are set only when the nursery count is positive. tv_ccbl gets total
                 // sampled / nursery count, so 15 / 300 gives 5.00%, and tv_hgbl gets qualified
                 // count / total sampled, so 12 / 15 gives 80.00%.
                 if(carPacket.getNurseryNum()>0){
                     tv_ccbl.setText(String.format("%.2f%%", carPacket.getNurseryNum() ==0?0:(result.getPageinfo().getTotal() * 1.0 / carPacket.getNurseryNum()) * 1.0 * 100));
                     tv_hgbl.setText(String.format("%.2f%%", result.getPageinfo().getTotal() ==0?0:(carPacket.getQualifiedNum()* 1.0 /result.getPageinfo().getTotal()) * 1.0 * 100));
                 }
                // A refresh replaces the list, while later pages append to it.
                if(page==1){
                    constructs.clear();
                }
                if(result.getContent().size()>0){
                    constructs.addAll(result.getContent());
                }
                adapter.notifyDataSetChanged();
                Log.e("result", result.toString());
                searchCaryPackforestType();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed later page hides the footer and steps page back, so the next scroll to
                // the end asks for the same page again.
                if (page > 1) {
                    loadMoreView.setVisibility(View.GONE);
                    page--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
              // On page 1 the call came from a refresh or the first load, so the spinner stops;
              // otherwise the footer was shown for a load and is hidden.
              if(page==1){
                  mSwipeRefreshLayout.setRefreshing(false);
              }else{
                  loadMoreView.setVisibility(View.GONE);
              }
            }
        });
    }


}
