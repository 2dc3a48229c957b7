/*
 * Shows one tree sampling record read-only so a supervisor can check it, then lets them approve it
 * or send it back. Setup runs in a fixed order: every parameter row and photo grid is hidden, the
 * nine photo grids get adapters over their own path lists, and a lookup by the record's SXM code
 * fetches the tree type whose SamplingParam list decides which rows reappear with the record's
 * values and photos. Each photo list is shared by its adapter, the lookup callback that fills it
 * and the click listener that opens a tapped photo in ImageActivity. Approving posts a supervisor
 * JSON and, on result code 1, finishes the host activity with RESULT_OK; disagreeing opens
 * CheckBackActivity with request code 1000 and finishes the host the same way when that screen
 * returns RESULT_OK.
 */
package com.tallalia.rfid.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.ImageActivity;
import com.tallalia.rfid.activity.CheckBackActivity;
import com.tallalia.rfid.adpter.ImageAdapter;
import com.tallalia.rfid.model.ConstructSampling;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.ExGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 树木采样校验
 */

@ContentView(R.layout.fragment_check_tree)
public class CheckTreeFragment extends BaseFragment {


    /**
     * Count field, shown only when the looked-up tree type has getHaveQRCode() equal to 0; it then
     * holds the nursery's num instead of any sampling parameters.
     */
    @ViewInject(R.id.et_num)
    EditText et_num;
    //密度
    @ViewInject(R.id.et_md)
    EditText et_md;
    //面积
    @ViewInject(R.id.et_mj)
    EditText et_mj;
    //高度
    @ViewInject(R.id.et_gd)
    EditText et_gd;
    //冠幅
    @ViewInject(R.id.et_gf)
    EditText et_gf;
    //胸径
    @ViewInject(R.id.et_xj)
    EditText et_xj;
    //地径
    @ViewInject(R.id.et_dj)
    EditText et_dj;
    //土球直径
    @ViewInject(R.id.et_tqzj)
    EditText et_tqzj;
    //土球厚度
    @ViewInject(R.id.et_tqhd)
    EditText et_tqhd;
    //分支数量
    @ViewInject(R.id.et_fzsl)
    EditText et_fzsl;
    //地径分支数量
    @ViewInject(R.id.et_djfzsl)
    EditText et_djfzsl;

    /**
     * Photo grids, one per measured parameter; all start hidden and each is shown only when the
     * tree type's SamplingParam list names that parameter.
     */
    @ViewInject(R.id.gv_mdfj)
    ExGridView gv_mdfj;
    @ViewInject(R.id.gv_mjfj)
    ExGridView gv_mjfj;
    @ViewInject(R.id.gv_gffj)
    ExGridView gv_gffj;
    @ViewInject(R.id.gv_gdfj)
    ExGridView gv_gdfj;
    @ViewInject(R.id.gv_xjfj)
    ExGridView gv_xjfj;
    @ViewInject(R.id.gv_djfj)
    ExGridView gv_djfj;
    @ViewInject(R.id.gv_tqzjfj)
    ExGridView gv_tqzjfj;
    @ViewInject(R.id.gv_tqhdfj)
    ExGridView gv_tqhdfj;
    @ViewInject(R.id.gv_fzslfj)
    ExGridView gv_fzslfj;

    /**
     * Displays the record's SXM code, which is also the key for the tree type lookup.
     */
    @ViewInject(R.id.et_zzbm)
    EditText et_zzbm;
    //树木类型
    @ViewInject(R.id.et_treeType)
    TextView et_treeType;


    /**
     * Record under review, read from the "construct" argument; it supplies the displayed values
     * and the comma-separated photo fields, and its SXM and PackID are sent by both the agree and
     * the disagree actions.
     */
    private ConstructSampling construct;

    /**
     * Each adapter is built over the same-named photo list below; getTreeType appends to that list
     * and then calls notifyDataSetChanged on the adapter so the grid redraws.
     */
    private ImageAdapter mjadapter;
    private ImageAdapter mdadapter;
    private ImageAdapter gdadapter;
    private ImageAdapter gfadapter;
    private ImageAdapter xjadapter;
    private ImageAdapter djadapter;
    private ImageAdapter tqzjadapter;
    private ImageAdapter tqhdadapter;
    private ImageAdapter fzsladapter;

    /**
     * Tree type of the first nursery returned by the lookup; it stays null until getTreeType
     * succeeds with a non-empty result.
     */
    TreeType mSelectTreeType;

    /**
     * Photo entries produced by splitting the record's attachment fields on commas; they start
     * empty and only grow through addAll in getTreeType, and the click listeners index them by
     * grid position.
     */
    private List<String> mjPhotos = new ArrayList<>();
    private List<String> mdPhotos = new ArrayList<>();
    private List<String> gdPhotos = new ArrayList<>();
    private List<String> gfPhotos = new ArrayList<>();
    private List<String> xjPhotos = new ArrayList<>();
    private List<String> djPhotos = new ArrayList<>();
    private List<String> tqzjPhotos = new ArrayList<>();
    private List<String> tqhdPhotos = new ArrayList<>();
    private List<String> fzslPhotos = new ArrayList<>();

    /**
     * When true the approve and disagree buttons stay hidden whatever the user's role.
     */
    private boolean onlyView = false;

    /**
     * Factory for either mode; the flag is stored in the arguments so it survives recreation of
     * the fragment.
     */
    public static CheckTreeFragment newInstance(ConstructSampling request, Boolean onlyView) {
        CheckTreeFragment f = new CheckTreeFragment();
        Bundle args = new Bundle();
        args.putSerializable("construct", request);
        args.putBoolean("onlyView", onlyView);
        f.setArguments(args);
        return f;
    }

    /**
     * Factory without the flag; Bundle.getBoolean returns false for a missing key, so a fragment
     * made here behaves as not view-only and may show the buttons.
     */
    public static CheckTreeFragment newInstance(ConstructSampling request) {
        CheckTreeFragment f = new CheckTreeFragment();
        Bundle args = new Bundle();
        args.putSerializable("construct", request);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The record and the flag come from the arguments, so a fragment the system recreates
        // after a rotation or a restore still has them.
        construct = (ConstructSampling) getArguments().getSerializable("construct");
        // Reads false when the single-argument factory was used.
        onlyView = getArguments().getBoolean("onlyView");
    }

    /**
     * Order matters here: rows are hidden before the lookup starts, and the adapters must exist
     * before the lookup callback calls notifyDataSetChanged on them.
     */
    @Override
    public void appandChild(View view) {
        hindAllExt(view);
        initGridView();
        // Without a record the code field stays empty, no lookup runs and all parameter rows
        // remain hidden.
        if (construct != null) {
            et_zzbm.setText(construct.getSXM());
            getTreeType(construct.getSXM(), view);
        }
        if (!onlyView) {
            // Buttons are made visible only when the fragment is not view-only and the stored role
            // id equals 2; in every other case ll_buttons keeps the visibility it has in the
            // layout.
            if (AppSetting.getAppSetting(getActivity()).ROLE_ID() == 2) {
                view.findViewById(R.id.ll_buttons).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 隐藏扩展字段
     * @param view
     */
    private void hindAllExt(View view) {
        // Every parameter row starts hidden; getTreeType reveals only the ones the tree type asks
        // for.
        view.findViewById(R.id.ll_fzsl).setVisibility(View.GONE);
        view.findViewById(R.id.ll_djfzsl).setVisibility(View.GONE);
        view.findViewById(R.id.ll_tqzj).setVisibility(View.GONE);
        view.findViewById(R.id.ll_tqhd).setVisibility(View.GONE);
        view.findViewById(R.id.ll_gd).setVisibility(View.GONE);
        view.findViewById(R.id.ll_gf).setVisibility(View.GONE);
        view.findViewById(R.id.ll_xj).setVisibility(View.GONE);
        view.findViewById(R.id.ll_dj).setVisibility(View.GONE);
        view.findViewById(R.id.ll_md).setVisibility(View.GONE);
        view.findViewById(R.id.ll_mj).setVisibility(View.GONE);

        // The grids sit outside their rows, so they are hidden separately and shown again
        // alongside their row.
        gv_fzslfj.setVisibility(View.GONE);
        gv_tqzjfj.setVisibility(View.GONE);
        gv_tqhdfj.setVisibility(View.GONE);
        gv_gdfj.setVisibility(View.GONE);
        gv_gffj.setVisibility(View.GONE);
        gv_xjfj.setVisibility(View.GONE);
        gv_djfj.setVisibility(View.GONE);
        gv_mdfj.setVisibility(View.GONE);
        gv_mjfj.setVisibility(View.GONE);

        // Zero width makes each attach-photo button take no space, since this screen only displays
        // existing photos.
        setWidth(view.findViewById(R.id.btn_tqzjfj),0);
        setWidth(view.findViewById(R.id.btn_tqhdfj),0);
        setWidth(view.findViewById(R.id.btn_gdfj),0);
        setWidth(view.findViewById(R.id.btn_gffj),0);
        setWidth(view.findViewById(R.id.btn_xjfj),0);
        setWidth(view.findViewById(R.id.btn_djfj),0);
        setWidth(view.findViewById(R.id.btn_mdfj),0);
        setWidth(view.findViewById(R.id.btn_mjfj),0);
        setWidth(view.findViewById(R.id.btn_fzslfj),0);


        // Blocking focus keeps these fields from being edited while their text stays visible.
        et_treeType.setFocusable(false);
        et_gf.setFocusable(false);
        et_xj.setFocusable(false);
        et_gd.setFocusable(false);
        et_dj.setFocusable(false);
        et_tqzj.setFocusable(false);
        et_tqhd.setFocusable(false);
        et_num.setFocusable(false);
        et_fzsl.setFocusable(false);
        et_djfzsl.setFocusable(false);

    }
    /**
     * Replaces only the width in the view's existing layout params; the cast requires each target
     * button to sit in a RelativeLayout, or a ClassCastException is thrown.
     */
    private void setWidth(View view ,int width){
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)view.getLayoutParams();
        param.width = width;
        view.setLayoutParams(param);
    }

    /**
     * Nine grids are wired in the same way: an adapter over the matching list and a click listener
     * that opens the tapped photo full screen.
     */
    private void initGridView() {
        gdadapter = new ImageAdapter(getActivity(), gdPhotos);
        gv_gdfj.setAdapter(gdadapter);
        gv_gdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter displays, and the entry is passed
                // to ImageActivity under the "IMG" extra.
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", gdPhotos.get(position));
                startActivity(intent);
            }

        });
        gfadapter = new ImageAdapter(getActivity(), gfPhotos);
        gv_gffj.setAdapter(gfadapter);
        gv_gffj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", gfPhotos.get(position));
                startActivity(intent);
            }

        });
        xjadapter = new ImageAdapter(getActivity(), xjPhotos);
        gv_xjfj.setAdapter(xjadapter);
        gv_xjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", xjPhotos.get(position));
                startActivity(intent);
            }

        });
        djadapter = new ImageAdapter(getActivity(), djPhotos);
        gv_djfj.setAdapter(djadapter);
        gv_djfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", djPhotos.get(position));
                startActivity(intent);
            }

        });

        mjadapter = new ImageAdapter(getActivity(), mjPhotos);
        gv_mjfj.setAdapter(mjadapter);
        gv_mjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", mjPhotos.get(position));
                startActivity(intent);
            }

        });
        mdadapter = new ImageAdapter(getActivity(), mdPhotos);
        gv_mdfj.setAdapter(mdadapter);
        gv_mdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", mdPhotos.get(position));
                startActivity(intent);
            }

        });
        tqzjadapter = new ImageAdapter(getActivity(), tqzjPhotos);
        gv_tqzjfj.setAdapter(tqzjadapter);
        gv_tqzjfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", tqzjPhotos.get(position));
                startActivity(intent);
            }

        });
        tqhdadapter = new ImageAdapter(getActivity(), tqhdPhotos);
        gv_tqhdfj.setAdapter(tqhdadapter);
        gv_tqhdfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", tqhdPhotos.get(position));
                startActivity(intent);
            }

        });
        fzsladapter = new ImageAdapter(getActivity(), fzslPhotos);
        gv_fzslfj.setAdapter(fzsladapter);
        gv_fzslfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMG", fzslPhotos.get(position));
                startActivity(intent);
            }

        });
    }


    /**
     * 查询苗木类型，并显示该类型的采样参数
     * @param sxm
     */
    private void getTreeType(String sxm, final View view) {

        // The record's SXM code is the only query parameter.
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);

        // GET request for the nursery entries matching the code; every visible parameter row on
        // this screen is produced inside this callback.
        XUtil.Get("http://203.0.113.10/tree/nurserys", maps,
                new SmartCallBack<JsonResponse<List<NurseryRequest>>>() {
                    @Override
                    public void onSuccess(JsonResponse<List<NurseryRequest>> result) {
                        super.onSuccess(result);
                        // An empty result changes nothing: the tree type text stays blank and all
                        // parameter rows stay hidden.
                        if(result.getContent().size()>0){
                            // Only the first nursery is used; any further matches are ignored.
                            NurseryRequest nursery = result.getContent().get(0);

                            et_treeType.setText(nursery.getTreeTypeObj().getTreeTypeName());
                            mSelectTreeType = nursery.getTreeTypeObj();
                            // A type without a QR code shows just the count row; otherwise the
                            // count row is hidden and each comma-separated token of SamplingParam
                            // is matched exactly, so a parameter string of "高度,胸径" reveals the
                            // height and DBH rows only, and a token with an extra space matches
                            // nothing.
                            if(mSelectTreeType.getHaveQRCode()==0){
                                view.findViewById(R.id.ll_num).setVisibility(View.VISIBLE);
                                et_num.setText(""+nursery.getNum());
                            }else{
                                view.findViewById(R.id.ll_num).setVisibility(View.GONE);
                                for(String str:mSelectTreeType.getSamplingParam().split(",")){
                                    if(str.equals("密度")){
                                        // Splitting a photo field such as "a.jpg,b.jpg" yields two
                                        // grid entries, while an empty field yields one empty
                                        // entry because String.split returns the whole string when
                                        // no comma is present.
                                        mdPhotos.addAll(Arrays.asList(construct.getMDFJ().split(",")));
                                        // String concatenation turns whatever the getter returns
                                        // into the text shown.
                                        et_md.setText(""+construct.getMD());
                                        view.findViewById(R.id.ll_md).setVisibility(View.VISIBLE);
                                        gv_mdfj.setVisibility(View.VISIBLE);
                                        mdadapter.notifyDataSetChanged();
                                    }
                                    if(str.equals("面积")){
                                        mjPhotos.addAll(Arrays.asList(construct.getMJFJ().split(",")));
                                        et_mj.setText(""+construct.getMJ());
                                        view.findViewById(R.id.ll_mj).setVisibility(View.VISIBLE);
                                        gv_mjfj.setVisibility(View.VISIBLE);
                                        mjadapter.notifyDataSetChanged();
                                    }
                                    if(str.equals("高度")){
                                        gdPhotos.addAll(Arrays.asList(construct.getGDFJ().split(",")));
                                        et_gd.setText(""+construct.getGD());
                                        view.findViewById(R.id.ll_gd).setVisibility(View.VISIBLE);
                                        gv_gdfj.setVisibility(View.VISIBLE);
                                        gdadapter.notifyDataSetChanged();
                                    }
                                    if(str.equals("冠幅")){
                                        gfPhotos.addAll(Arrays.asList(construct.getGFFJ().split(",")));
                                        et_gf.setText(""+construct.getGF());
                                        view.findViewById(R.id.ll_gf).setVisibility(View.VISIBLE);
                                        gv_gffj.setVisibility(View.VISIBLE);
                                        gfadapter.notifyDataSetChanged();
                                    }
                                    if(str.equals("胸径")){
                                        xjPhotos.addAll(Arrays.asList(construct.getXJFJ().split(",")));
                                        et_xj.setText(""+construct.getXJ());
                                        view.findViewById(R.id.ll_xj).setVisibility(View.VISIBLE);
                                        gv_xjfj.setVisibility(View.VISIBLE);
                                        xjadapter.notifyDataSetChanged();
                                    }
                                    if(str.equals("地径")){
                                        djPhotos.addAll(Arrays.asList(construct.getDJFJ().split(",")));
                                        et_dj.setText(""+construct.getDJ());
                                        view.findViewById(R.id.ll_dj).setVisibility(View.VISIBLE);
                                        gv_djfj.setVisibility(View.VISIBLE);
                                        djadapter.notifyDataSetChanged();
                                    }
                                    if(str.equals("土球直径")){
                                        tqzjPhotos.addAll(Arrays.asList(construct.getTQZJFJ().split(",")));
                                        et_tqzj.setText(""+construct.getTQZJ());
                                        view.findViewById(R.id.ll_tqzj).setVisibility(View.VISIBLE);
                                        gv_tqzjfj.setVisibility(View.VISIBLE);
                                        tqzjadapter.notifyDataSetChanged();
                                    }
                                    if(str.equals("土球厚度")){
                                        tqhdPhotos.addAll(Arrays.asList(construct.getTQHDFJ().split(",")));
                                        et_tqhd.setText(""+construct.getTQHD());
                                        view.findViewById(R.id.ll_tqhd).setVisibility(View.VISIBLE);
                                        gv_tqhdfj.setVisibility(View.VISIBLE);
                                        tqhdadapter.notifyDataSetChanged();
                                    }
                                    if(str.equals("分枝数量")){
                                        fzslPhotos.addAll(Arrays.asList(construct.getFZSFJ().split(",")));
                                        et_fzsl.setText(""+construct.getFZS());
                                        view.findViewById(R.id.ll_fzsl).setVisibility(View.VISIBLE);
                                        gv_fzslfj.setVisibility(View.VISIBLE);
                                        fzsladapter.notifyDataSetChanged();
                                    }
                                    // The last parameter fills a text field only; it has no photo
                                    // grid.
                                    if(str.equals("地径超过1cm分枝数量")){
                                        et_djfzsl.setText(""+construct.getDBFZS());
                                        view.findViewById(R.id.ll_djfzsl).setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        }
                    }

                    // Errors are passed to the base callback only, so the screen keeps its hidden
                    // rows.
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
     * Disagree path: CheckBackActivity gets the record's SXM and PackID, and request code 1000 is
     * the value onActivityResult checks before closing the host.
     */
    @Event(value = R.id.btn_close, type = View.OnClickListener.class)
    private void onDisagree(View View) {
        Intent i = new Intent(getActivity(), CheckBackActivity.class);
        i.putExtra("SXM", construct.getSXM());
        i.putExtra("PACKID", construct.getPackID());
        startActivityForResult(i, 1000);
    }

    /**
     * Approve path: builds a supervisor approval with Status 1, an empty info text and an empty
     * picture list, the current device time and the stored user id, then posts it as JSON.
     */
    @Event(value = R.id.btn_agree, type = View.OnClickListener.class)
    private void onAgree(View View) {
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传...");
        // The loading dialog is dismissed in onFinished, which runs after either success or error.
        dialog.show();

        // JSONObject.put declares JSONException, which is why the building and the post sit inside
        // the try block.
        JSONObject json = new JSONObject();

        try {
            json.put("PackID",construct.getPackID());
            json.put("SXM", construct.getSXM());
            json.put("Status", 1);
            json.put("SupervisorInfo", "");
            json.put("SupervisorPics", "");
            // SimpleDateFormat uses the device's default time zone and locale, with HH giving a
            // 24-hour clock.
            json.put("SupervisorTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
            json.put("Supervisor", AppSetting.getAppSetting(getActivity()).USERID.get(true));

            // Posts the approval; the response decides whether the host activity closes.
            XUtil.PostJson("http://203.0.113.10/tree/supervisorsampling",json.toString(),
                    new SmartCallBack<TreeResponse>(){

                        @Override
                        public void onSuccess(TreeResponse result) {
                            super.onSuccess(result);
                            // Only code 1 counts as success: the host gets RESULT_OK and finishes,
                            // the same outcome as a confirmed disagreement; any other code leaves
                            // the screen open with a failure toast.
                            if(result.getCode()==1){
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                                Toast.makeText(getContext(), "提交成功!",Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(getContext(), "提交失败!",Toast.LENGTH_SHORT).show();
                            }
                            // The raw response is logged after either toast.
                            Log.e("result", result.toString());
                        }

                        // Failures go to the base callback only; onFinished still dismisses the
                        // dialog.
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                        }

                        // Runs after success or error, so the loading dialog closes on both paths.
                        @Override
                        public void onFinished() {
                            super.onFinished();
                            dialog.dismiss();
                        }
                    });
        }catch (Exception ex){

        }
    }


    /**
     * Only request code 1000 coming back with RESULT_OK closes the host with RESULT_OK; a
     * cancelled return leaves this screen open so the supervisor can choose again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK && requestCode == 1000){
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
