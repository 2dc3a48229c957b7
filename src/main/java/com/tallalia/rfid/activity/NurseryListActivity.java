/*
 * Shows a paged list of the nursery records in one car packet, and lets the user edit or view that
 * packet. Pull-to-refresh and scrolling onto the footer row both post a message to mHandler, which
 * sets page and calls searchTree. A first page replaces nurseris and later pages append to it, and
 * TreeAdapter reads that list directly. Launch extras decide whether a row tap returns a code to
 * the caller or opens a detail screen, and whether the edit or the info button appears. On create,
 * two user lookups run one after the other to fill the names the info popup shows, while the edit
 * dialog posts the changed packet back to the server.
 */
package com.tallalia.rfid.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.utils.DbHelper;
import com.tallalia.rfid.utils.XUtil;
import com.zyyoona7.lib.EasyPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_nursery_list)
public class NurseryListActivity extends BaseActivity {

    @ViewInject(R.id.lvTree)
    ListView lvTree;

    @ViewInject(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private final int PAGESIZE = 10;
    /**
     * Message codes for mHandler: REFRESH resets page to 1 and LOADMORE advances it, before
     * searchTree runs.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    @ViewInject(R.id.lbl_title)
    TextView item_title;
    @ViewInject(R.id.item_value_1)
    TextView item_value_1;
    @ViewInject(R.id.item_value_2)
    TextView item_value_2;
    @ViewInject(R.id.item_value_3)
    TextView item_value_3;
    @ViewInject(R.id.item_value_4)
    TextView item_value_4;
    protected boolean isFirst = true;
    /**
     * One-based number of the last page requested. onError in searchTree steps it back when a
     * later page fails.
     */
    private int page = 1;
    /**
     * Packet id from the "ID" extra, sent to the server as "packid".
     */
    private String packetId;
    TreeAdapter adapter;
    private View loadMoreView;
    /**
     * From the "SELECT" extra; when true a tap returns a value to the caller instead of opening a
     * detail view.
     */
    boolean select = false;
    private EasyPopup mCirclePop;

    private Dialog dlgEditCar;

    private TextView info;

    /**
     * Backing list shared by TreeAdapter and both click listeners. It is cleared only when a
     * page-1 request succeeds, so a failed refresh keeps the rows already shown.
     */
    private List<NurseryRequest> nurseris= new ArrayList<NurseryRequest>();

    /**
     * Required "CARPACKET" extra; onCreate dereferences it at once, and the edit dialog mutates
     * and posts this same object.
     */
    private CarPacket carPacket;

    /**
     * Filled asynchronously by searchManMsg and getSupervisor; they stay null until a lookup
     * succeeds, and the popup then prints a fallback.
     */
    private String constructioner;
    private String supervisor;
    private String constructionerUserName;
    private String supervisorUserName;

    // Reloads the first page on refresh, or fetches the next page on load-more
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
                    // Incremented before the request so searchTree sends the next page number.
                    page = page + 1;
                    searchTree();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packetId = getIntent().getStringExtra("ID");
        item_title.setText(getIntent().getStringExtra("TITLE"));
        select = getIntent().getBooleanExtra("SELECT", false);
        // carPacket is read before anything else uses it, because mSection and both user lookups
        // depend on it.
        carPacket = (CarPacket) getIntent().getSerializableExtra("CARPACKET");
        // Seeds the section to save, so confirming the edit dialog without picking a new section
        // keeps the current one.
        mSection = carPacket.getSection();
        // The "EDIT" extra picks which of the two buttons is made visible; only one of them is set
        // visible here.
        if(getIntent().getBooleanExtra("EDIT", false))
        {
            findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.btn_info).setVisibility(View.VISIBLE);
        }

        adapter = new TreeAdapter(getLayoutInflater());
        lvTree.setAdapter(adapter);
        initView(getLayoutInflater());
        // Fills the header row's column labels; the list rows bind the same four columns in
        // getView.
        item_value_1.setText("顺序码");
        item_value_2.setText("位置");
        item_value_4.setText("树种");
        item_value_3.setText("录入时间");
        if(select)
        {
            lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions at or past the list size belong to the load-more footer; with 10
                    // records the footer is position 10, so its taps are ignored.
                    if (position >= nurseris.size()) return;
                    Intent intent = new Intent();
                    // Hands the row's ZZBM back under the "SXM" key and closes, ending a selection
                    // flow started by the caller.
                    intent.putExtra("SXM", nurseris.get(position).getZZBM());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        else
        {
            lvTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position >= nurseris.size()) return;
                    Intent intent = new Intent(NurseryListActivity.this, NurseryViewActivity.class);
                    // The cast requires NurseryRequest to be Serializable, or it throws
                    // ClassCastException here.
                    intent.putExtra("nursery", (Serializable) nurseris.get(position));
                    startActivity(intent);
                }
            });
        }

        // Starts the first page load with page at 1, then the chained user lookups.
        searchTree();
        searchManMsg();
    }

    /**
     * Looks up the constructioner user by id. Its onFinished then starts getSupervisor, so the two
     * requests run in sequence whether this one succeeds or fails.
     */
    private void searchManMsg() {
        XUtil.Get("http://203.0.113.10/system/user/" + carPacket.getConstructioner(), null, new SmartCallBack<JSONObject>(){

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // An empty JSON object means no such user. If "Full_Name" is present but
                // "User_Name" is missing, getString throws after the name is already set, leaving
                // only the username null.
                if(result.length()>0)
                {
                    try {
                        constructioner = result.getString("Full_Name");
                        constructionerUserName = result.getString("User_Name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    Toast.makeText(NurseryListActivity.this, "没有抽检人信息", Toast.LENGTH_SHORT).show();
                }
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after both success and error, so the supervisor lookup always
                // follows.
                getSupervisor();
            }

        });
    }

    private void initView(LayoutInflater inflater) {
        // The footer row stays hidden until a load-more starts, and searchTree hides it again when
        // the request ends.
        loadMoreView = inflater.inflate(R.layout.load_more, null);
        loadMoreView.setVisibility(View.GONE);
        lvTree.addFooterView(loadMoreView);
        lvTree.setFooterDividersEnabled(false);

        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //设置下拉刷新进度条背景色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.CYAN);
        //设置下拉刷新进度条颜色
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_red_dark,
                android.R.color.widget_edittext_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is routed through mHandler, which sets page to 1 before reloading.
                mHandler.sendEmptyMessageDelayed(REFRESH, 10L);

            }
        });
        lvTree.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Both fields are refreshed on every onScroll call and read when scrolling stops.
            int visibleLastIndex = 0;   //最后的可视项索引
            int visibleItemCount;       // 当前窗口可见项总数

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch(scrollState)
                {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // Example: with 10 records itemsLastIndex is 9 and lastIndex is 10, the
                        // footer's position. The branch fires only when the footer is the last
                        // visible row.
                        int itemsLastIndex = adapter.getCount() -1;    //数据集最后一项的索引
                        int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项
                        if(visibleLastIndex == lastIndex){
                            //如果是自动加载,可以在这里放置异步加载数据的代码
                            loadMoreView.setVisibility(View.VISIBLE);
                            // After a 2000 ms delay the LOADMORE message reaches mHandler, which
                            // advances page and fetches it.
                            mHandler.postDelayed(new Runnable() {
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                this.visibleItemCount = visibleItemCount;
                // Example: first visible 5 and 6 visible rows give a last visible index of 10.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    /**
     * Requests one page for packetId at 10 records per page. Success on page 1 replaces nurseris
     * and success on later pages appends, and the adapter is notified either way.
     */
    private void searchTree() {
        Map<String, String> maps = new HashMap<>();
        maps.put("packid", packetId);
        maps.put("size", "10");
        maps.put("page", "" + page);
        XUtil.Get("http://203.0.113.10/tree/nurserysbypack", maps, new SmartCallBack<JsonResponse<List<NurseryRequest>>>(){

            @Override
            public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                super.onSuccess(result);
                if(page==1)
                {
                    nurseris.clear();
                }
                // An empty page adds nothing, but notifyDataSetChanged still runs below.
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
                // A failed later page rolls page back, so the next load-more asks for the same
                // page again. A failed page 1 leaves page and the list as they were.
                if(page>1)
                {
                    loadMoreView.setVisibility(View.GONE);
                    page = page - 1;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished also runs after onError. Page 1 stops the refresh spinner and later
                // pages hide the footer.
                if(page==1)
                    mSwipeRefreshLayout.setRefreshing(false);
                else
                {
                    loadMoreView.setVisibility(View.GONE);
                }
            }

        });
    }
    /**
     * Reads nurseris directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    class TreeAdapter extends BaseAdapter
    {
        private LayoutInflater lif;
        public TreeAdapter(LayoutInflater lif)
        {
            this.lif = lif;
        }
        @Override
        public int getCount() {
            return nurseris.size();
        }

        @Override
        public Object getItem(int position) {
            return nurseris.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Always 0; the click listeners use the position, not this id.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            // Recycled rows reuse the ViewItem stored in the view's tag, so findViewById runs only
            // when a row is first inflated.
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
            try {
                // The index column shows the 1-based position, so the first record displays 1.
                vi.itemindex.setText("" + (position + 1));
                vi.itemvalue1.setText(nurseris.get(position).getZZBM());
                vi.itemvalue2.setText(nurseris.get(position).getTreePlace());
                // Shows the tree type name, or "-" when the record has no type object.
                vi.itemvalue4.setText(nurseris.get(position).getTreeTypeObj()!=null?nurseris.get(position).getTreeTypeObj().getTreeTypeName():"-");
                vi.itemvalue3.setText(nurseris.get(position).getCreateTime());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Holder for one row's five TextViews, cached through the view tag.
     */
    class ViewItem {
        private TextView itemindex, itemvalue1, itemvalue2, itemvalue3, itemvalue4;
    }

    /**
     * Shrub flag picked in the edit dialog: 0 for the left radio button, 1 for the right. It is
     * written to carPacket on save.
     */
    int shrub = 0;
    /**
     * Section number to save. Set in onCreate from the packet and replaced by the "No" result of
     * request 101.
     */
    private String mSection="";
    /**
     * 修改车辆包
     * @param view
     */
    @Event(type = View.OnClickListener.class,
            value = {R.id.btn_edit})
    private void onEditCarPacket(View view){
        // A new dialog is built on each tap, prefilled from the current carPacket.
        dlgEditCar = new Dialog(this, R.style.MyDialogStyleCenter);
        final View dlgview = LayoutInflater.from(this).inflate(
                R.layout.dialog_newparckt, null);
        ((TextView)dlgview.findViewById(R.id.tv_title)).setText("修改车辆");
        ((TextView)dlgview.findViewById(R.id.et_standard)).setText(carPacket.getStandard());
        RadioGroup rgType = dlgview.findViewById(R.id.rg_type);
        final RadioButton rbLeft = dlgview.findViewById(R.id.rb_left);
        final RadioButton rbRight = dlgview.findViewById(R.id.rb_right);
        // isShrub 1 checks the right button; any other value checks the left one and resets shrub
        // to 0.
        if(carPacket.getIsShrub()==1)
        {
            rbRight.setChecked(true);
            shrub = 1;
            rbLeft.setChecked(false);
        }
        else
        {
            rbLeft.setChecked(true);
            shrub = 0;
            rbRight.setChecked(false);
        }
        // Keeps shrub in step with the checked button, so a save stores the last choice.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_left:
                        shrub = 0;
                        break;
                    case R.id.rb_right:
                        shrub = 1;
                        break;
                }
            }
        });
        ((TextView)dlgview.findViewById(R.id.et_section)).setText(carPacket.getSection());
        ((TextView)dlgview.findViewById(R.id.et_liferTime)).setText(carPacket.getLiferTime());
        ((TextView)dlgview.findViewById(R.id.et_driver)).setText(carPacket.getDriver());
        ((TextView)dlgview.findViewById(R.id.et_driverphone)).setText(carPacket.getDriverPhone());
        // Hides the ll_vcode row in this dialog.
        dlgview.findViewById(R.id.ll_vcode).setVisibility(View.GONE);

        ((Button)dlgview.findViewById(R.id.btn_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlgEditCar.dismiss();
                carPacket.setIsShrub(shrub);
                // The section is saved from mSection, not from the text field, because that field
                // shows the unit project's display name.
                carPacket.setSection(mSection);
                carPacket.setStandard(((TextView) dlgview.findViewById(R.id.et_standard)).getText().toString());
                carPacket.setDriver(((TextView) dlgview.findViewById(R.id.et_driver)).getText().toString());
                carPacket.setDriverPhone(((TextView) dlgview.findViewById(R.id.et_driverphone)).getText().toString());
                XUtil.PostJson("http://203.0.113.10/tree/carpack", JSON.toJSONString(carPacket), new SmartCallBack<JsonResponse>() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onSuccess(JsonResponse result) {
                        super.onSuccess(result);
                        // Result code 1 counts as success: the activity returns RESULT_OK and
                        // closes. Any other code shows the server's message and stays open.
                        if(result.getCode()==1)
                        {
                            Toast.makeText(NurseryListActivity.this, "车辆包修改成功", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        else
                        {
                            Toast.makeText(NurseryListActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        dialog.dismiss();
                    }
                });



            }
        });
        ((RelativeLayout)dlgview.findViewById(R.id.ll_section)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NurseryListActivity.this, UnitProjectSelectActivity.class);
                intent.putExtra("GETVALUE", true);
                // Request code 101 is handled in onActivityResult, which updates the dialog field
                // and mSection.
                startActivityForResult(intent, 101);
            }
        });

        ((ImageButton) dlgview.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlgEditCar.dismiss();
            }
        });

        try {
            Log.d("HTTP", carPacket.getSection());
            // Expects three dash-separated parts, land, region and unit project; "A-B-C" looks up
            // LandNo A, RegionNo B and UnitProjectNo C.
            String[] land = carPacket.getSection().split("-");
            // Fewer than three parts or no matching row throws. The generic catch then keeps the
            // raw section text set above.
            WpUnit4App wpUnit4App = DbHelper.getDb().selector(WpUnit4App.class).where("LandNo", "=", land[0]).and("RegionNo","=", land[1]).and("UnitProjectNo", "=", land[2]).findFirst();

            ((TextView) dlgview.findViewById(R.id.et_section)).setText(wpUnit4App.getUnitProject());
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The content is set after every field and listener above is wired, then the dialog is
        // shown.
        dlgEditCar.setContentView(dlgview);
        dlgEditCar.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is RESULT_CANCELED, so a cancelled pick changes nothing.
        if(resultCode==0)
        {

        }
        else
        {
            switch(requestCode)
            {
                // Puts the picked "Name" into the open dialog and keeps "No" as the section to
                // save.
                case 101:
                    if(dlgEditCar!=null)
                    {
                        ((TextView) dlgEditCar.findViewById(R.id.et_section)).setText(data.getStringExtra("Name"));
                    }
                    mSection = data.getStringExtra("No");
                    break;

            }
        }

    }

    /**
     * Builds the info popup once and reuses it afterwards. Its text is composed only at creation,
     * so it shows the user names loaded by then and falls back for any still null.
     */
    @Event(type = View.OnClickListener.class,
            value = {R.id.btn_info})
    private void onViewCarPacket(View view){
        if (mCirclePop == null) {
            mCirclePop = new EasyPopup(this)
                    .setContentView(R.layout.pop_info)
                    // 是否允许点击PopupWindow之外的地方消失
                    .setFocusAndOutsideEnable(true)
                    //弹出popWindow时，背景是否变暗
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.4f)
                    //指定背景变暗的颜色 默认黑色
                    .setDimColor(Color.GRAY)
                    .createPopup();
            info = (TextView) mCirclePop.getView(R.id.tv_info);

            // isShrub 1 selects the first type label and every other value the second. Null names
            // and usernames print the fallback text.
            info.setText("苗木规格:"+carPacket.getStandard()+"\n苗木类型:"+(carPacket.getIsShrub()==1?"灌木":"乔木")+"\n苗木标段:"+carPacket.getSection()+"\n日期:"+carPacket.getLiferTime()
                    +"\n司机:"+carPacket.getDriver()+"\n司机电话:"+carPacket.getDriverPhone()+"\n抽检人:"+(constructioner==null?"无":constructioner)+"("+(constructionerUserName==null?"无":constructionerUserName)+")"
                    +"\n监理人:"+(supervisor==null?"无":supervisor)+"("+(supervisorUserName==null?"无":supervisorUserName)+")");
        }
        mCirclePop.showAtAnchorView(view, 2, 4, 0, 0);
    }



    /**
     * Looks up the supervisor user by id in the same way as searchManMsg; it runs from that
     * method's onFinished and is the last step of the chain.
     */
    private void getSupervisor() {
        XUtil.Get("http://203.0.113.10/system/user/" + carPacket.getSupervisor(), null, new SmartCallBack<JSONObject>(){

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // An empty result shows a toast; otherwise the name and username are stored for
                // the info popup.
                if(result.length()>0)
                {
                    try {
                        supervisor = result.getString("Full_Name");
                        supervisorUserName = result.getString("User_Name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    Toast.makeText(NurseryListActivity.this, "没有监理人信息", Toast.LENGTH_SHORT).show();
                }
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
}
