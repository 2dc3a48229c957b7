/*
 * Shows the tree types planned for one section and thin class, each with its acceptance status,
 * and opens the acceptance flow for a tapped type. onCreate runs initView first, which reads the
 * intent extras, picks the title from type and creates list and the adapter. It then runs
 * initData, which needs those fields. initData fetches the planned tree types into list, and its
 * onFinished fires one status request per entry. Each reply appends a TreeAndStateBean to
 * treeAndStateBeans, the list the adapter shows and the click handler indexes by position. A tap
 * forwards the shared extras plus the row's tree type, name and status.
 */
package com.tallalia.rfid.activity.acceptance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.acceptance.adapter.AcceptanceQualityTreeAdapter;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.TreeAndStateBean;
import com.tallalia.rfid.activity.acceptance.entity.TreeTypeList;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//植树质量验收界面
@ContentView(R.layout.activity_acceptance_quality_tree)
public class AcceptanceQualityTreeActivity extends BaseActivity {

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;

    @ViewInject(R.id.lv_list)
    ListView lv_list;
    /**
     * Intent extras copied in initView; the int ones default to -1 when absent and the String ones
     * stay null.
     */
    private int status;
    private int checktype;
    private  String acceptanceid;
    private String grouptype;
    private String section;
    private String thinclass;
    /**
     * Backing rows for the adapter: getTreeAcceptanceState callbacks append to it in the order
     * those callbacks run, and onItemClick reads a row back by the same position.
     */
    List<TreeAndStateBean> treeAndStateBeans = new ArrayList<>();
    AcceptanceQualityTreeAdapter acceptanceQualityTreeAdapter;

    /**
     * Acceptance kind from the intent: it picks the title in initView and gates the click handler,
     * where only 3, 4, 5, 6 and 9 lead anywhere, so any other value, including the -1 default,
     * leaves the title unset and taps do nothing.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first: it assigns section and thinclass, which initData sends, and
        // creates list and the adapter, which the callbacks use.
        initView();
        initData();
    }

    private void initData() {
        // Both values come straight from the intent; a missing extra puts null into the query map.
        Map<String,String> maps = new HashMap<>();
        maps.put("section",section);
        maps.put("thinclass",thinclass);
        XUtil.Get("http://203.0.113.10/route/thinclassplans", maps, new SmartCallBack<JsonResponse<List<TreeTypeList>>>() {
                    @Override
                    public void onSuccess(JsonResponse<List<TreeTypeList>> result) {
                        super.onSuccess(result);
                        // list is reset before refilling so it holds only this reply's tree types.
                        list.clear();
                        // An empty content list is treated as bad server data: a toast tells the
                        // user the data is wrong and must be checked on the construction
                        // management platform, and the screen closes.
                        if (result.getContent().size()>0){
                            list.addAll(result.getContent());
                        }else {
                            Toast.makeText(AcceptanceQualityTreeActivity.this,"数据有误,请前往建管平台校验数据！",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        if (list.size()>0){
                            for (int i=0;i<list.size();i++){
                                getTreeAcceptanceState(list,i);
                            }
                        }
                    }
                });
    }

    /**
     * Looks up the acceptance details for list entry leng and appends one row for it; only the
     * index is captured and list.get(leng) is read inside the callback, so list must not change
     * before the reply arrives.
     */
    private void getTreeAcceptanceState(final List<TreeTypeList> list, final int leng) {
        Map<String,String> maps = new HashMap<>();
        // The empty-string concatenation turns a null acceptanceid into the text "null" rather
        // than a null value.
        maps.put("acceptanceid",""+acceptanceid);
        maps.put("treetype",""+list.get(leng).getTreeType());
        XUtil.Get("http://203.0.113.10/tree/acceptancedetails", maps, new SmartCallBack<List<AcceptanceDetailsBean>>() {
            @Override
            public void onSuccess(List<AcceptanceDetailsBean> result) {
                super.onSuccess(result);
                TreeAndStateBean treeAndStateBean = new TreeAndStateBean();
                // Status comes from the first detail record when there is one; with no records the
                // row gets status 1. In both branches the tree type and its name come from the
                // list entry, so each successful reply adds one row and a failed request adds
                // none.
                if (result.size()>0){
                    treeAndStateBean.setStatus(result.get(0).getStatus());
                    treeAndStateBean.setTreetype(list.get(leng).getTreeType());
                    treeAndStateBean.setTreename(list.get(leng).getTreeTypeObj().getTreeTypeName());
                    treeAndStateBeans.add(treeAndStateBean);
                }else {
                    treeAndStateBean.setStatus(1);
                    treeAndStateBean.setTreetype(list.get(leng).getTreeType());
                    treeAndStateBean.setTreename(list.get(leng).getTreeTypeObj().getTreeTypeName());
                    treeAndStateBeans.add(treeAndStateBean);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Refreshes the list view after each reply, so rows appear one by one as replies
                // come in.
                acceptanceQualityTreeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        // Intent extras are read only here; onItemClick sends them on to the next screen.
        if (getIntent()!=null){
            grouptype = getIntent().getStringExtra("grouptype");
            status  = getIntent().getIntExtra("status",-1);
            acceptanceid  = getIntent().getStringExtra("acceptanceid");
            checktype = getIntent().getIntExtra("checktype", -1);
            section = getIntent().getStringExtra("section");
            thinclass = getIntent().getStringExtra("thinclass");
            type  =getIntent().getIntExtra("type",-1);
            // Maps type to the screen title: 3 hole digging, 4 seedling quality, 5 soil ball
            // quality, 6 seedling planting and 9 big data acceptance.
            switch (type){
                case 3://挖穴验收
                    lbl_title.setText("挖穴验收");
                    break;
                case 4://苗木质量验收
                    lbl_title.setText("苗木质量验收");
                    break;
                case 5://土球质量验收
                    lbl_title.setText("土球质量验收");
                    break;
                case 6://苗木栽植验收
                    lbl_title.setText("苗木栽植验收");
                    break;
                case 9://大数据验收
                    lbl_title.setText("大数据验收");
                    break;
            }
        }
        // Created here, before initData runs, because initData's onSuccess calls clear on it.
        list = new ArrayList<>();
        // The adapter is given treeAndStateBeans, the same list the status callbacks append to
        // before calling notifyDataSetChanged.
        acceptanceQualityTreeAdapter = new AcceptanceQualityTreeAdapter(treeAndStateBeans,this);
        lv_list.setAdapter(acceptanceQualityTreeAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All five handled types build the same AcceptanceFlowActivity intent, and the
                // cases differ only in the type value passed on; the tapped row's status goes to
                // the next screen, not the status extra this screen received.
                switch (type){
                    case 3://挖穴验收
                        Intent intent = new Intent(AcceptanceQualityTreeActivity.this,AcceptanceFlowActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("grouptype",grouptype);
                        intent.putExtra("acceptanceid",acceptanceid);
                        intent.putExtra("checktype",checktype);
                        intent.putExtra("section",section);
                        intent.putExtra("thinclass",thinclass);
                        intent.putExtra("treetypename",treeAndStateBeans.get(position).getTreename());
                        intent.putExtra("treetype",treeAndStateBeans.get(position).getTreetype());
                        intent.putExtra("status",treeAndStateBeans.get(position).getStatus());
                        // CONID and MEAID in the app settings are set to -1 before each launch, so
                        // the flow screen starts with -1 for both rather than values left from an
                        // earlier run.
                        AppSetting.getAppSetting(AcceptanceQualityTreeActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AcceptanceQualityTreeActivity.this).MEAID.set(-1);
                        startActivity(intent);
                        break;
                    case 4://苗木质量验收
                        Intent intent1 = new Intent(AcceptanceQualityTreeActivity.this,AcceptanceFlowActivity.class);
                        intent1.putExtra("grouptype",grouptype);
                        intent1.putExtra("type",type);
                        intent1.putExtra("acceptanceid",acceptanceid);
                        intent1.putExtra("checktype",checktype);
                        intent1.putExtra("section",section);
                        intent1.putExtra("thinclass",thinclass);
                        intent1.putExtra("treetypename",treeAndStateBeans.get(position).getTreename());
                        intent1.putExtra("treetype",treeAndStateBeans.get(position).getTreetype());
                        intent1.putExtra("status",treeAndStateBeans.get(position).getStatus());
                        AppSetting.getAppSetting(AcceptanceQualityTreeActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AcceptanceQualityTreeActivity.this).MEAID.set(-1);
                        startActivity(intent1);
                        break;
                    case 5://土球质量验收
                        Intent intent2 = new Intent(AcceptanceQualityTreeActivity.this,AcceptanceFlowActivity.class);
                        intent2.putExtra("grouptype",grouptype);
                        intent2.putExtra("type",type);
                        intent2.putExtra("acceptanceid",acceptanceid);
                        intent2.putExtra("checktype",checktype);
                        intent2.putExtra("section",section);
                        intent2.putExtra("thinclass",thinclass);
                        intent2.putExtra("treetypename",treeAndStateBeans.get(position).getTreename());
                        intent2.putExtra("treetype",treeAndStateBeans.get(position).getTreetype());
                        intent2.putExtra("status",treeAndStateBeans.get(position).getStatus());
                        AppSetting.getAppSetting(AcceptanceQualityTreeActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AcceptanceQualityTreeActivity.this).MEAID.set(-1);
                        startActivity(intent2);
                        break;
                    case 6://苗木栽植验收
                        Intent intent3 = new Intent(AcceptanceQualityTreeActivity.this,AcceptanceFlowActivity.class);
                        intent3.putExtra("grouptype",grouptype);
                        intent3.putExtra("type",type);
                        intent3.putExtra("acceptanceid",acceptanceid);
                        intent3.putExtra("checktype",checktype);
                        intent3.putExtra("section",section);
                        intent3.putExtra("thinclass",thinclass);
                        intent3.putExtra("treetypename",treeAndStateBeans.get(position).getTreename());
                        intent3.putExtra("treetype",treeAndStateBeans.get(position).getTreetype());
                        intent3.putExtra("status",treeAndStateBeans.get(position).getStatus());
                        AppSetting.getAppSetting(AcceptanceQualityTreeActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AcceptanceQualityTreeActivity.this).MEAID.set(-1);
                        startActivity(intent3);
                        break;
                    case 9://大数据验收
                        Intent intent5 = new Intent(AcceptanceQualityTreeActivity.this,AcceptanceFlowActivity.class);
                        intent5.putExtra("grouptype",grouptype);
                        intent5.putExtra("type",type);
                        intent5.putExtra("acceptanceid",acceptanceid);
                        intent5.putExtra("checktype",checktype);
                        intent5.putExtra("section",section);
                        intent5.putExtra("thinclass",thinclass);
                        intent5.putExtra("treetypename",treeAndStateBeans.get(position).getTreename());
                        intent5.putExtra("treetype",treeAndStateBeans.get(position).getTreetype());
                        intent5.putExtra("status",treeAndStateBeans.get(position).getStatus());
                        AppSetting.getAppSetting(AcceptanceQualityTreeActivity.this).CONID.set(-1);
                        AppSetting.getAppSetting(AcceptanceQualityTreeActivity.this).MEAID.set(-1);
                        startActivity(intent5);
                        break;
                }
            }
        });
    }
    /**
     * Planned tree types from the first request; assigned in initView and refilled in initData's
     * onSuccess.
     */
    List<TreeTypeList> list;
}
