/*
 * Shows the history of one tree as a list and lets a user with role 2 or role 3 approve it, return
 * it with reasons, or mark the nursery stock as failing, posting each result to the server.
 * updateRequest stores a TreeRequest; once the view exists, getTreeType loads the nursery record
 * as the first row and then chains to searchTreeflows, which appends the flow records that
 * TreeHistoryAdapter renders from the shared trees list. Each button opens confirmation dialogs,
 * builds request objects from the stored request, the user id in AppSetting and the current time,
 * and posts them through XUtil. On a response code of 1, the callbacks either refresh a
 * TreeMasterActivity host or finish the activity, and they dismiss the fragment's loading dialog
 * in onFinished. A single location fix taken in initLocation is attached to approvals, and a
 * scanned QR code shows or hides the action row depending on whether the tree was already checked.
 */
package com.tallalia.rfid.activity.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.ImageActivity;
import com.tallalia.rfid.activity.TreeMasterActivity;
import com.tallalia.rfid.activity.acceptance.entity.TreeQuality;
import com.tallalia.rfid.adpter.ImageAdapter;
import com.tallalia.rfid.model.CheckRequest;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.SuperVisorRequest;
import com.tallalia.rfid.model.TreeFlow;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.camera.CameraCore;
import com.tallalia.rfid.view.ExGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound through the xUtils ContentView annotation. BaseFragment supplies the loading
 * dialog field and calls appandChild once the view has been built.
 */
@ContentView(R.layout.fragment_tree_flows)
public class TreeFlowsFragment extends BaseFragment implements CameraCore.CameraResult,AMapLocationListener {

    /**
     * Row view holder. getView stores it with setTag when it inflates a row, so a recycled row
     * skips the five findViewById lookups.
     */
    class ViewItem {
        private TextView tv_status;
        private TextView tv_createTime;
        private EditText et_info;
        private EditText et_info_ex;
        private ExGridView gv_fj;
    }

    /**
     * Renders the fragment's trees list directly, so any change to trees must be followed by
     * notifyDataSetChanged on the adapter. The remark and remark pictures come from the fragment's
     * request, not from the row's TreeFlow.
     */
    class TreeHistoryAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public TreeHistoryAdapter(LayoutInflater lif) {
            this.lif = lif;
        }

        @Override
        public int getCount() {
            return trees.size();
        }

        @Override
        public Object getItem(int position) {
            return trees.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Turns a TreeFlow status code into its display label. Codes -1 to 6 come from the flow
         * records, and 100 marks the row that getTreeType builds from the nursery record. Any
         * other code gives an empty label.
         */
        private String getStatus(int status) {
            String s = "";
            switch (status) {
                case -1:
                    s = "施工提交";
                    break;
                case 0:
                    s = "监理大数据未通过";
                    break;
                case 1:
                    s = "监理大数据合格";
                    break;
                case 2:
                    s = "业主合格";
                    break;
                case 3:
                    s = "业主不合格";
                    break;
                case 4:
                    s = "施工结缘入库";
                    break;
                case 5:
                    s = "监理质量不合格";
                    break;
                case 6:
                    s = "监理质量合格";
                    break;
                case 100:
                    s = "苗圃提交";
                    break;
            }
            return s;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewItem vi;
            // A null view means there is no row to recycle, so the row is inflated and its holder
            // is cached. Otherwise the holder saved in the tag is reused.
            if (view == null) {
                view = lif.inflate(R.layout.view_treeflow_item, null);
                vi = new ViewItem();
                vi.tv_status = (TextView) view.findViewById(R.id.tv_status);
                vi.tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
                vi.et_info = ((EditText) view.findViewById(R.id.et_info));
                vi.et_info_ex = (EditText) view.findViewById(R.id.et_info_ex);
                vi.gv_fj = (ExGridView) view.findViewById(R.id.gv_fj);
                view.setTag(vi);
            } else {
                vi = (ViewItem) view.getTag();
            }
            // Only row 0 gets the extra remark area, and only when the request has a non-empty
            // remark. The else branch hides both views, so a recycled row that was once row 0 does
            // not keep showing the remark.
            if (position == 0 && request.getRemark() != null && request.getRemark().length() > 0) {
                vi.et_info_ex.setVisibility(View.VISIBLE);
                vi.et_info_ex.setText("备注：" + request.getRemark());
                if (request.getRemarkPics() != null && request.getRemarkPics().length() > 0) {
                    final List<String> photos = new ArrayList<>();
                    // The remark pictures are one comma-separated string. For example,
                    // "a.jpg,b.jpg" gives two grid cells. Tapping cell 1 opens ImageActivity with
                    // "b.jpg" in the IMG extra.
                    for (String s : request.getRemarkPics().split(",")) {
                        photos.add(s);
                    }
                    ImageAdapter adapter = new ImageAdapter(getActivity(), photos);
                    vi.gv_fj.setAdapter(adapter);
                    vi.gv_fj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getActivity(), ImageActivity.class);
                            intent.putExtra("IMG", photos.get(position));
                            startActivity(intent);
                        }
                    });
                    vi.gv_fj.setVisibility(View.VISIBLE);
                }
            } else {
                vi.et_info_ex.setVisibility(View.GONE);
                vi.gv_fj.setVisibility(View.GONE);
            }
            vi.tv_status.setText(getStatus(trees.get(position).getStatus()));
            vi.tv_createTime.setText(trees.get(position).getCreateTime());
            // The row text is the sender's full name, a colon, then the info. When fromUserObj is
            // null the text starts with the colon, as in ":info".
            vi.et_info.setText((trees.get(position).getFromUserObj() != null ? trees.get(position).getFromUserObj().getFull_Name() : "") + ":" + trees.get(position).getInfo());
            return view;
        }
    }

    /**
     * The flags are written straight into fields rather than into an arguments Bundle. onlyView
     * set to true keeps the needback area hidden in appandChild.
     */
    public static TreeFlowsFragment newInstance(boolean reInput, boolean onlyView) {
        TreeFlowsFragment tff = new TreeFlowsFragment();
        tff.onlyView = onlyView;
        tff.reInput = reInput;
        return tff;
    }

    /**
     * Injected by xUtils when the view is built. They are null until then, which is why
     * updateRequest checks for a built view before touching btn_tm.
     */
    @ViewInject(R.id.lvTree)
    ListView lvTree;
    @ViewInject(R.id.ll_action)
    LinearLayout ll_action;
    @ViewInject(R.id.btn_th)
    Button btn_th;
    @ViewInject(R.id.btn_tg)
    Button btn_tg;
    @ViewInject(R.id.btn_hg)
    Button btn_hg;
    @ViewInject(R.id.btn_tm)
    Button btn_tm;
    @ViewInject(R.id.et_sh)
    EditText et_sh;

    /**
     * Formats the supervisor and check timestamps as year-month-day and 24-hour
     * hour:minute:second.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    TreeHistoryAdapter adapter;
    /**
     * The rows shown by the adapter. getTreeType clears the list and adds the nursery row, then
     * searchTreeflows appends the flows after it.
     */
    private List<TreeFlow> trees = new ArrayList<TreeFlow>();
    private List<TreeFlow> treeFlowList = new ArrayList<TreeFlow>();
    /**
     * The tree currently shown. Every button handler reads its ID or ZZBM, so a tap before
     * updateRequest has stored a request has nothing to submit.
     */
    private TreeRequest request;
    private String thinclass;
    /**
     * Reason labels for a return, paired by index with selected. Both are fields, so choices made
     * in one dialog are still ticked the next time the dialog opens.
     */
    private CharSequence[] bds = {"小班细班有误", "信息录入不正确", "照片拍照不清晰"};
    private boolean[] selected = {false, false, false};
    private CharSequence[] bds1 = {"常绿乔木无顶芽", "落叶乔木无中心干", "土球散坨", "土球规格未达到要求", "苗木规格未达到要求", "顶芽病虫害", "有检疫对象",
            "落叶乔木3.0m以下弯曲", "主干损伤深达木质部且超过直径1/4", "常绿乔木主干弯曲或无明显主干"};
    private boolean[] selected1 = {false, false, false, false, false, false, false, false, false, false};
    private boolean onlyView = false;
    private boolean reInput = false;

    @Override
    public void onSuccess(String filePaht) {

    }

    @Override
    public void onFail(String message) {

    }

    /**
     * Created in initLocation and set back to null after the first callback. A later initLocation
     * call therefore builds a fresh client.
     */
    AMapLocationClient locationClient = null;
    /**
     * Holds only a successful fix (error code 0). It stays null until one arrives, and onHege then
     * omits the coordinates.
     */
    AMapLocation lastLocation =null;
    /**
     * Asks for one high-accuracy fix with mock locations and the location cache turned off and
     * sensors enabled. The result arrives in onLocationChanged because this fragment is registered
     * as the listener.
     */
    private void initLocation(){
        if(locationClient==null) locationClient =new AMapLocationClient(getActivity());
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
        locationClientOption.setOnceLocation(true);
        locationClientOption.setMockEnable(false);
        locationClientOption.setLocationCacheEnable(false);
        locationClientOption.setSensorEnable(true);
        locationClient.setLocationOption(locationClientOption);
        locationClient.setLocationListener(this);
        if(null != locationClient )
        {
            if(!locationClient.isStarted())locationClient.startLocation();
        }
    }

    /**
     * Keeps the fix only when the error code is 0, so a failed attempt leaves any earlier
     * lastLocation in place. The client is then stopped and dropped, because the option asked for
     * a single fix.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            //errCode等于0代表定位成功
            if (aMapLocation.getErrorCode() == 0) {
                lastLocation = aMapLocation;
            }

        }
        locationClient.stopLocation();
        locationClient =null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the list and shows the needback area for roles 2 and 3 when not in view-only mode.
     * The intent extras "replant" and "waitcheck" hide the action row or the return button;
     * "treeback" (强制退回) returns the label "sxm" at once. A request set before the view existed
     * is loaded here.
     */
    @Override
    public void appandChild(View view) {
        // Creating the adapter here is what updateRequest(TreeRequest) tests to decide whether the
        // view exists yet.
        adapter = new TreeHistoryAdapter(getLayoutInflater());
        lvTree.setAdapter(adapter);
        if (!onlyView) {
            // getAppSetting is called first with its result ignored, before the static ROLE_ID
            // read. The same pairing appears before every role switch in this file.
            AppSetting.getAppSetting(getActivity());
            switch (AppSetting.ROLE_ID()) {
                case 2:
                case 3:
                    view.findViewById(R.id.ll_needback).setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Loads a request that updateRequest stored before the view was ready. The loading goes
        // through the private overload, which hides btn_tm through the given root view.
        if (request != null)
            updateRequest(request, view);
        if (getActivity().getIntent().hasExtra("replant"))
            ll_action.setVisibility(View.GONE);
        if (getActivity().getIntent().hasExtra("waitcheck"))
            btn_th.setVisibility(View.GONE);
        // Sends the treeback request for the code in the "sxm" extra as soon as the view is built,
        // with no dialog.
        if (getActivity().getIntent().hasExtra("treeback"))
            notOkRequest(getActivity().getIntent().getStringExtra("sxm"));
        // Each time the view is built, one location fix is requested for later approvals.
        initLocation();
    }

    /**
     * Fetches the flow records for the current tree's ZZBM and appends them newest-first by
     * walking the response backwards. For example, a response of [A, B, C] adds C, B, A after the
     * nursery row. It never clears trees; it relies on getTreeType having done that just before.
     */
    private void searchTreeflows() {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", request.getZZBM());
        XUtil.Get("http://203.0.113.10/tree/treeflows", maps, new SmartCallBack<JsonResponse<List<TreeFlow>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeFlow>> result) {
                super.onSuccess(result);
                if (result.getContent().size() > 0) {
                    // append the flows in reverse order
                    for (int i = 0; i < result.getContent().size(); i++) {
                        // Index size-1-i reverses the order. With size 3, i = 0, 1, 2 reads
                        // elements 2, 1, 0.
                        trees.add(result.getContent().get(result.getContent().size() - 1 - i));
                    }
                    adapter.notifyDataSetChanged();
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

    /**
     * Handles the result of a ZXing scan. Only a QR_CODE result is used. Its contents are passed
     * through StringUtil.getUTF8 and looked up only while the fragment still has a view, because
     * the callback changes ll_action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && "QR_CODE".equals(result.getFormatName())) {
            String zzbm = StringUtil.getUTF8(result.getContents());
            if (getView() != null)
                getTreeCheckOrNot(zzbm);
        }
    }

    /**
     * Looks up the scanned code, URI-encoded into the path. A supervisorCheck other than -1 hides
     * the action row and shows a toast. -1 shows the row, and a null result leaves it as it was.
     */
    private void getTreeCheckOrNot(String zzbm) {
        XUtil.Get("http://203.0.113.10/tree/tree/" + Uri.encode(zzbm), null, new SmartCallBack<TreeRequest>() {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(TreeRequest result) {
                super.onSuccess(result);
                if (result != null) {
                    if (result.getSupervisorCheck() != -1) {
                        ll_action.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "该二维码已被监理抽查过", Toast.LENGTH_SHORT).show();
                    } else
                        ll_action.setVisibility(View.VISIBLE);
                }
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
     * Rebuilds the history from scratch. On success it clears trees, and when the nursery list is
     * non-empty it turns the first nursery record into a status-100 row carrying the inputer,
     * factory and create time. onFinished then calls searchTreeflows, so the flows always land
     * after that row. For example, one nursery record and three flows give four rows, with the
     * nursery row at index 0.
     */
    private void getTreeType(final String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);
        XUtil.Get("http://203.0.113.10/tree/nurserys", maps, new SmartCallBack<JsonResponse<List<NurseryRequest>>>() {
            @Override
            public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                super.onSuccess(result);
                // The clear happens only on success. After an error, onFinished still calls
                // searchTreeflows, which appends to whatever rows were already there.
                trees.clear();
                if (result.getContent().size() > 0) {
                    NurseryRequest request = result.getContent().get(0);
                    TreeFlow treeFlow = new TreeFlow();
                    treeFlow.setStatus(100);
                    treeFlow.setFromUserObj(request.getInputerObj());
                    treeFlow.setInfo(request.getFactory());
                    treeFlow.setCreateTime(request.getCreateTime());
                    trees.add(treeFlow);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Chaining the call here, rather than starting both requests together, fixes the
                // row order. onFinished runs after both success and error, so the flows are always
                // fetched.
                searchTreeflows();
            }
        });
    }

    /**
     * A return takes two dialogs: a yes/no confirmation, then a multi-choice list of reasons. Role
     * 2 posts a SuperVisorRequest with check value 0, and role 3 posts a CheckRequest with status
     * 0. Each carries the joined reasons, the user id and the current time.
     */
    @Event(value = R.id.btn_th, type = View.OnClickListener.class)
    private void onTuihui(View v) {
        new AlertDialog.Builder(getActivity()).setTitle("是否退回?").setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The selected field is passed as the initial state and updated on each tick, so
                // earlier choices are shown pre-ticked.
                new AlertDialog.Builder(getActivity()).setTitle("问题选择").setMultiChoiceItems(bds, selected, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        selected[which] = isChecked;
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String reason = "";
                        for (int i = 0; i < selected.length; i++) {
                            if (selected[i]) {
                                // A comma is added only before the second and later items. For
                                // example, ticking items 0 and 2 gives "label0,label2" in list
                                // order.
                                if (reason.length() > 0)
                                    reason += ",";
                                reason += bds[i];
                            }
                        }
                        // With nothing ticked, the dialog closes with a toast and nothing is
                        // posted. The user has to press the button again.
                        if (reason.length() == 0) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "必须选择原因!", Toast.LENGTH_LONG).show();
                        } else {
                            ((TextView) TreeFlowsFragment.this.dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在提交");
                            TreeFlowsFragment.this.dialog.show();
                            AppSetting.getAppSetting(getActivity());
                            switch (AppSetting.ROLE_ID()) {

                                case 2:
                                    List<SuperVisorRequest> post = new ArrayList<>();
                                    SuperVisorRequest superVisorRequest = new SuperVisorRequest();
                                    superVisorRequest.setID(request.getID());
                                    superVisorRequest.setSupervisor(AppSetting.getAppSetting(getActivity().getApplication()).USERID.get(true));
                                    superVisorRequest.setSupervisorCheck(0);
                                    superVisorRequest.setSupervisorInfo(reason);
                                    superVisorRequest.setSupervisorTime(formatter.format(new Date()));
                                    post.add(superVisorRequest);
                                    uploadSupperResultForSuper(post);
                                    break;
                                case 3:
                                    List<CheckRequest> post1 = new ArrayList<>();
                                    CheckRequest checkRequest = new CheckRequest();
                                    checkRequest.setID(request.getID());
                                    checkRequest.setChecker(AppSetting.getAppSetting(getActivity().getApplication()).USERID.get(true));
                                    checkRequest.setCheckStatus(0);
                                    checkRequest.setCheckerInfo(reason);
                                    checkRequest.setCheckTime(formatter.format(new Date()));
                                    post1.add(checkRequest);
                                    uploadSupperResultForCheck(post1);
                                    break;
                            }
                            // This closes only the reason picker. The loading dialog stays up
                            // until the upload callback finishes.
                            dialog.dismiss();
                        }
                    }
                }).show();
            }
        }).show();
    }

    /**
     * After confirmation, shows the loading dialog and sends the nursery quality result 0 for the
     * current tree through getNotOkTree.
     */
    @Event(R.id.btn_tm)
    private void onTuimiao(View v) {
        new AlertDialog.Builder(getActivity()).setTitle("确认该苗不合格？").setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((TextView) TreeFlowsFragment.this.dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在提交");
                TreeFlowsFragment.this.dialog.show();
                getNotOkTree(request.getZZBM());
            }
        }).show();
    }


    /**
     * Posts a nursery quality result of 1 for the current tree without a confirmation dialog and
     * without showing the loading dialog, although onFinished still calls dismiss on it.
     */
    @Event(R.id.btn_tg)
    private void onTongGuo(View view) {
        final List<TreeQuality> treeQualityList = new ArrayList<>();
        // Arguments in order are the tree code, the current user id, an empty string and the
        // result. The value 1 here is the only difference from getNotOkTree, which sends 0.
        treeQualityList.add(new TreeQuality(request.getZZBM(), AppSetting.getAppSetting(getActivity()).USERID.get(true), "", 1));
        XUtil.PostJson("http://203.0.113.10/tree/supervisornursery", JSON.toJSONString(treeQualityList), new SmartCallBack<TreeResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    Toast.makeText(getContext(), "操作成功", Toast.LENGTH_LONG).show();
                    if (getActivity() instanceof TreeMasterActivity)
                        ((TreeMasterActivity) getActivity()).reInnitView();
                    else
                        getActivity().finish();
                } else
                    Toast.makeText(getContext(), "操作失败", Toast.LENGTH_LONG).show();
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

    /**
     * Same request as onTongGuo but with result 0. On code 1 it refreshes a TreeMasterActivity
     * host or finishes the activity. It always hides the loading dialog when the call ends.
     */
    private void getNotOkTree(final String sxm) {
        final List<TreeQuality> treeQualityList = new ArrayList<>();
        treeQualityList.add(new TreeQuality(sxm, AppSetting.getAppSetting(getActivity()).USERID.get(true), "", 0));
        XUtil.PostJson("http://203.0.113.10/tree/supervisornursery", JSON.toJSONString(treeQualityList), new SmartCallBack<TreeResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    Toast.makeText(getContext(), "操作成功", Toast.LENGTH_LONG).show();
                    if (getActivity() instanceof TreeMasterActivity)
                        ((TreeMasterActivity) getActivity()).reInnitView();
                    else
                        getActivity().finish();
                } else
                    Toast.makeText(getContext(), "操作失败", Toast.LENGTH_LONG).show();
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

    /**
     * Sends the tree code and the current user id as query parameters to the treeback endpoint.
     * The callback handles code 1 the same way as the other posts and dismisses the loading dialog
     * when done.
     */
    private void notOkRequest(String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);
        maps.put("supervisor",""+String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
        XUtil.Get("http://203.0.113.10/tree/treeback", maps, new SmartCallBack<TreeResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    Toast.makeText(getContext(), "操作成功", Toast.LENGTH_LONG).show();
                    if (getActivity() instanceof TreeMasterActivity)
                        ((TreeMasterActivity) getActivity()).reInnitView();
                    else
                        getActivity().finish();
                } else
                    Toast.makeText(getContext(), "操作失败", Toast.LENGTH_LONG).show();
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

    /**
     * Approval. An empty et_sh becomes the default text, and the location fix is attached when one
     * exists. Role 2 posts a SuperVisorRequest with check 1 and then putOk. Role 3 posts a
     * CheckRequest with status 1.
     */
    @Event(R.id.btn_hg)
    private void onHege(View view) {
        new AlertDialog.Builder(getActivity()).setTitle("确认合格?").setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String info = et_sh.getText().toString();
                if (info.length() == 0) info = "同意";
                ((TextView) TreeFlowsFragment.this.dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在提交");
                TreeFlowsFragment.this.dialog.show();
                AppSetting.getAppSetting(getActivity());
                switch (AppSetting.ROLE_ID()) {

                    case 2:
                        List<SuperVisorRequest> post = new ArrayList<>();
                        SuperVisorRequest superVisorRequest = new SuperVisorRequest();
                        superVisorRequest.setID(request.getID());
                        superVisorRequest.setSupervisor(AppSetting.getAppSetting(getActivity().getApplication()).USERID.get(true));
                        superVisorRequest.setSupervisorCheck(1);
                        superVisorRequest.setSupervisorInfo(info);
                        superVisorRequest.setSupervisorTime(formatter.format(new Date()));
                        // X takes the longitude and Y the latitude. Without a successful fix both
                        // are left unset.
                        if(lastLocation!=null){
                            superVisorRequest.setX(lastLocation.getLongitude());
                            superVisorRequest.setY(lastLocation.getLatitude());
                        }
                        post.add(superVisorRequest);
                        uploadSupperResultForSuper(post);
                        // Starts a second post for the same tree right after the supervisor post,
                        // without waiting for it. Each of the two callbacks may refresh or finish
                        // the activity, and each dismisses the loading dialog on completion.
                        putOk();
                        break;
                    case 3:
                        List<CheckRequest> post1 = new ArrayList<>();
                        CheckRequest checkRequest = new CheckRequest();
                        checkRequest.setID(request.getID());
                        checkRequest.setChecker(AppSetting.getAppSetting(getActivity().getApplication()).USERID.get(true));
                        checkRequest.setCheckStatus(1);
                        checkRequest.setCheckerInfo(info);
                        checkRequest.setCheckTime(formatter.format(new Date()));
                        if(lastLocation!=null){
                            checkRequest.setX(lastLocation.getLongitude());
                            checkRequest.setY(lastLocation.getLatitude());
                        }
                        post1.add(checkRequest);
                        uploadSupperResultForCheck(post1);
                        break;
                }
            }
        }).show();
    }

    /**
     * Used from appandChild with the freshly built root view. btn_tm is found through that view
     * and hidden when the tree type reports a HaveQRCode of 0.
     */
    private void updateRequest(TreeRequest request, View view) {
        if (request == null) {
            trees.clear();
            adapter.notifyDataSetChanged();
        } else {
            this.request = request;
            if (view != null) {
                getTreeType(request.getZZBM());
                // getTreeTypeObj is dereferenced without a check, so a request must carry its tree
                // type.
                if (request.getTreeTypeObj().getHaveQRCode() == 0)
                    view.findViewById(R.id.btn_tm).setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null request clears the history. A non-null request is stored and, once the view is built,
     * its history is reloaded (also while the pager has the tab detached: BaseFragment keeps the
     * view). Before that it is only stored, for appandChild to load.
     */
    public void updateRequest(TreeRequest request) {
        if (request == null) {
            trees.clear();
            adapter.notifyDataSetChanged();
        } else {
            this.request = request;
            // A null adapter means appandChild has not run yet. In that case the request is only
            // stored, and appandChild loads it later.
            if (adapter != null) {
                getTreeType(request.getZZBM());
                if (request.getTreeTypeObj().getHaveQRCode() == 0)
                    btn_tm.setVisibility(View.GONE);
            }
        }
    }

    private void deleteInfo(String sxm) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);
        maps.put("cleartype", "3");
        maps.put("inputer", ""+String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get(true)));
        XUtil.Get("http://203.0.113.10/tree/cleartreedata", maps, new SmartCallBack<TreeResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_LONG).show();
                    if (getActivity() instanceof TreeMasterActivity)
                        ((TreeMasterActivity) getActivity()).reInnitView();
                    else
                        getActivity().finish();
                } else
                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_LONG).show();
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

    /**
     * Posts the CheckRequest list as JSON to the check endpoint. On code 1 it refreshes a
     * TreeMasterActivity host, or else finishes the activity. Any other code shows a failure
     * toast. onFinished always hides the loading dialog.
     */
    private void uploadSupperResultForCheck(List<CheckRequest> post) {
        XUtil.PostJson("http://203.0.113.10/tree/checktree", JSON.toJSONString(post), new SmartCallBack<TreeResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (result.getCode() == 1) {
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_LONG).show();
                    if (getActivity() instanceof TreeMasterActivity)
                        ((TreeMasterActivity) getActivity()).reInnitView();
                    else
                        getActivity().finish();
                } else
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
                Log.e("result", result.toString());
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

    /**
     * Same flow as uploadSupperResultForCheck, but posts SuperVisorRequest objects to the
     * supervisor endpoint. It stops early when the fragment has no activity any more, because the
     * toast and the finish both need one.
     */
    private void uploadSupperResultForSuper(List<SuperVisorRequest> post) {
        XUtil.PostJson("http://203.0.113.10/tree/supervisortree", JSON.toJSONString(post), new SmartCallBack<TreeResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (getActivity() == null) return;
                if (result.getCode() == 1) {
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_LONG).show();
                    if (getActivity() instanceof TreeMasterActivity)
                        ((TreeMasterActivity) getActivity()).reInnitView();
                    else
                        getActivity().finish();
                } else
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
                Log.e("result", result.toString());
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

    /**
     * Posts a nursery quality result of 1 for the current tree; onHege calls it after the role-2
     * supervisor post. It skips its toast and navigation when the fragment has already left its
     * activity, for example after the supervisor post's callback finished the activity first.
     */
    private void putOk() {
        final List<TreeQuality> treeQualityList = new ArrayList<>();
        treeQualityList.add(new TreeQuality(request.getZZBM(), AppSetting.getAppSetting(getActivity()).USERID.get(true), "", 1));
        XUtil.PostJson("http://203.0.113.10/tree/supervisornursery", JSON.toJSONString(treeQualityList), new SmartCallBack<TreeResponse>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                if (getActivity() == null) return;
                if (result.getCode() == 1) {
                    Toast.makeText(getContext(), "操作成功", Toast.LENGTH_LONG).show();
                    if (getActivity() instanceof TreeMasterActivity)
                        ((TreeMasterActivity) getActivity()).reInnitView();
                    else
                        getActivity().finish();
                } else
                    Toast.makeText(getContext(), "操作失败", Toast.LENGTH_LONG).show();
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

}
