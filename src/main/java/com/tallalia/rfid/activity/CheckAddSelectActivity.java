/*
 * Lists the current user's nursery records that are not yet packed (ispack 0), ten per page, with
 * pull-to-refresh and an automatic load-more footer. Every load goes through mHandler: a REFRESH
 * message resets page to 1, a LOADMORE message advances it, and both then call searchTree.
 * searchTree clears the shared list on page 1 and appends to it on later pages. The adapter
 * renders straight from that list, and its count drives the scroll check that decides when the
 * next page is requested.
 */
package com.tallalia.rfid.activity;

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
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_check_add_select)
public class CheckAddSelectActivity extends AppCompatBaseActivity {

    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(R.id.lvTree)
    ListView lvTree;


    /**
     * Column headers of the list, labelled in onCreate; they use the same ids as a row's cells.
     */
    @ViewInject(R.id.item_value_1)
    TextView item_value_1;
    @ViewInject(R.id.item_value_2)
    TextView item_value_2;
    @ViewInject(R.id.item_value_3)
    TextView item_value_3;
    @ViewInject(R.id.item_value_4)
    TextView item_value_4;

    /**
     * List footer shown while a later page loads; because it is a footer, it sits at the ListView
     * position just after the last adapter row.
     */
    private View loadMoreView;

    private final int PAGESIZE = 10;  //每页显示记录数
    private final int REFRESH = 1;  //刷新数据
    private final int LOADMORE = 2; //加载更多数据
    /**
     * Page currently requested, starting at 1; it changes only in the handler and in the error
     * rollback in searchTree.
     */
    private  int page = 1; //页号

    TreeAdapter adapter;
    /**
     * Backing list for TreeAdapter: replaced on page 1 and appended to on later pages.
     */
    private List<NurseryRequest> nurseris = new ArrayList<>();

    /**
     * Created without a looper argument, so it is bound to the thread that builds the activity and
     * its messages run there. Both message types only set the page and then run the same search.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) { //获取消息
                case REFRESH:
                    page =1;
                    searchTree();
                    break;
                case LOADMORE:
                    page++;
                    searchTree();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new TreeAdapter(getLayoutInflater());
        lvTree.setAdapter(adapter);
        lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        initView(getLayoutInflater());
        item_value_1.setText("顺序码");
        item_value_2.setText("位置");
        item_value_4.setText("树种");
        item_value_3.setText("审批时间");
        mSwipeRefreshLayout.measure(0, 0);
        // The spinner is turned on by hand because the first load comes from the handler after 100
        // ms, not from a pull gesture; onFinished turns it off when page 1 completes.
        mSwipeRefreshLayout.setRefreshing(true);
        mHandler.sendEmptyMessageDelayed(REFRESH, 100);
    }

    private void initView(LayoutInflater inflater) {

        loadMoreView = inflater.inflate(R.layout.load_more, null); //加载更多的View，最开始不显示
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN); //设置背景色

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, //设置进度圈的颜色
                android.R.color.holo_blue_dark, android.R.color.holo_red_dark,
                android.R.color.widget_edittext_dark);
        // A pull always restarts from page 1 after a 10 ms delay.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { //刷新监听事件
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessageDelayed(REFRESH, 10);
            }
        });

        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() { //对lv设置滚动监听

            // Holds the last visible ListView position from the latest onScroll call; that
            // position counts the footer.
            int visibleLastIndex = 0;
            int visibleItemCount;
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState)
            {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE: //当不滚动时
                        //适配器中最后一项的索引
                        int itemsLastIndex = adapter.getCount() - 1;
                        //处理footer视图,即添加额外视图
                        int lastIndex = itemsLastIndex + 1 ;
                        // Load-more triggers only when scrolling stops with the footer as the last
                        // visible row. Example: with 10 rows loaded, the rows are 0 to 9 and the
                        // footer is 10. If onScroll last reported first 4 and count 7,
                        // visibleLastIndex is 10, so the next page is requested after 2000 ms.
                        if (visibleLastIndex == lastIndex) { //已经滑到
                            loadMoreView.setVisibility(View.VISIBLE);
                            mHandler.postDelayed(new Runnable() { //休眠两秒后加载更多数据
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = LOADMORE;
                                    msg.arg1 = visibleLastIndex - visibleItemCount + 1;
                                    mHandler.sendMessage(msg);
                                }
                            }, 2000L);
                        }
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The parameter is copied into the field of the same name so onScrollStateChanged
                // can use it later.
                this.visibleItemCount = visibleItemCount;
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }
    private void searchTree()
    {
        Map<String,String> maps = new HashMap<String, String>();
        // Query: records entered by the current user that are not packed, 10 per page, with the
        // page number taken from the field.
        maps.put("inputer",""+ AppSetting.getAppSetting(this).USERID.get(true));
        maps.put("ispack","0");
        maps.put("size","10");
        maps.put("page",""+page);
        XUtil.Get("http://203.0.113.10/tree/nurserys", maps,new SmartCallBack<JsonResponse<List<NurseryRequest>>>(){
            @Override
            public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                super.onSuccess(result);
                // Page 1 replaces the list so a refresh drops old rows. Later pages append, and an
                // empty page adds nothing.
                if(page == 1) {
                    nurseris.clear();
                }
                if(result.getContent().size()>0)
                {
                    nurseris.addAll(result.getContent());
                }
                adapter.notifyDataSetChanged();
                Log.e("result", result.toString());
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed later page rolls page back, so the next scroll to the end asks for the
                // same page again; a failed page 1 leaves page at 1.
                if (page > 1) {
                    page--;
                    loadMoreView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFinished() {
                super.onFinished();
                // Page 1 progress shows on the swipe spinner and later pages on the footer, so
                // each load hides its own indicator. A page 2 that failed has been rolled back to
                // 1 by this point, so it stops the spinner instead.
                if(page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }else{
                    loadMoreView.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Holds one row's text views; it is stored as the view tag so recycled rows skip findViewById.
     */
    class ViewItem{
        private TextView itemindex;
        private TextView itemvalue1;
        private TextView itemvalue2;
        private TextView itemvalue3;
        private TextView itemvalue4;
    }
    class TreeAdapter extends BaseAdapter {

        private LayoutInflater lif;

        public TreeAdapter(LayoutInflater lif)
        {
            this.lif=lif;
        }
        @Override
        public int getCount() {

            return nurseris.size();
        }

        @Override
        public Object getItem(int i) {
            return nurseris.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            ViewItem vi;
            // A row is inflated only when the list offers no recycled view; otherwise the holder
            // saved in its tag is reused.
            if(view==null){
                view=lif.inflate(R.layout.view_list_data_four, null); //没有view就重新生成一个
                vi=new ViewItem();
                vi.itemindex=(TextView)view.findViewById(R.id.item_index);
                vi.itemvalue1=(TextView)view.findViewById(R.id.item_value_1);
                vi.itemvalue2=(TextView)view.findViewById(R.id.item_value_2);
                vi.itemvalue3=(TextView)view.findViewById(R.id.item_value_3);
                vi.itemvalue4=(TextView)view.findViewById(R.id.item_value_4);
                view.setTag(vi);
            }else{
                vi=(ViewItem)view.getTag(); //直接从缓存获取view
            }
            // An exception while filling a row is printed and the row is still returned, possibly
            // still showing values from its previous use.
            try
            {
                // Numbering is 1-based from the list position. The second column is hidden in
                // every row, and a missing tree type shows as "-".
                vi.itemindex.setText(""+(position + 1));
                vi.itemvalue1.setText(nurseris.get(position).getZZBM());
                vi.itemvalue2.setVisibility(View.GONE);

                vi.itemvalue4.setText(nurseris.get(position).getTreeTypeObj()==null?"-":nurseris.get(position).getTreeTypeObj().getTreeTypeName());
                vi.itemvalue3.setText(nurseris.get(position).getCreateTime());

            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return view;
        }
    }
}
