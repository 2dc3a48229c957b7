/*
 * Shows the maintenance records of one tree, identified by sxm, as a list plus eight per-type
 * totals. getCuringType refills bases from the curingtypes endpoint, and getCuringInfoEx refills
 * curingInfoList and the totals. Both run whenever the fragment becomes visible or getData is
 * called. Every result is written in place into lists that the adapter built in appandChild
 * already holds, so each success only needs notifyDataSetChanged. The eight counters are shared by
 * initData and getCuringInfoEx and are zeroed only at the end of getCuringInfoEx; a QR scan result
 * can replace sxm.
 */
package com.tallalia.rfid.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.adpter.TreeCuringAdapter;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.model.CuringEx;
import com.tallalia.rfid.model.CuringInfo;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeCuring;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 树养护
 */
@ContentView(R.layout.fragment_tree_curing)
public class TreeCuringFragment extends BaseFragment {
    @ViewInject(R.id.tv_one)
    TextView tvOne;
    @ViewInject(R.id.tv_two)
    TextView tvTwo;
    @ViewInject(R.id.tv_three)
    TextView tvThree;
    @ViewInject(R.id.tv_four)
    TextView tvFour;
    @ViewInject(R.id.tv_five)
    TextView tvFive;
    @ViewInject(R.id.tv_six)
    TextView tvSix;
    @ViewInject(R.id.tv_seven)
    TextView tvSeven;
    @ViewInject(R.id.tv_eight)
    TextView tvEight;
    /**
     * Created in appandChild and handed to the adapter, then changed only in place by initData, so
     * it must not be reassigned after appandChild or the adapter would keep the old list.
     */
    List<TreeCuring> treeCuringList;
    TreeCuringAdapter adapter;
    /**
     * Tallies for type codes 118 to 125, shown in order from tvFirst (118) through tvEighth (125).
     */
    int count119 = 0;
    int count120 = 0;
    int count121 = 0;
    int count122 = 0;
    int count123 = 0;
    int count124 = 0;
    int count125 = 0;
    int count118 = 0;

    @ViewInject(R.id.tv_first)
    TextView tvFirst;
    @ViewInject(R.id.tv_fifth)
    TextView tvFifth;
    @ViewInject(R.id.tv_second)
    TextView tvSecond;
    @ViewInject(R.id.tv_seventh)
    TextView tvSeventh;
    @ViewInject(R.id.tv_third)
    TextView tvThird;
    @ViewInject(R.id.tv_sixth)
    TextView tvSixth;
    @ViewInject(R.id.tv_fourth)
    TextView tvFourth;
    @ViewInject(R.id.tv_eighth)
    TextView tvEighth;


    @ViewInject(R.id.lv_list)
    ListView lvList;
    private String sxm;

    /**
     * Handed to the adapter in appandChild and refilled in place by getCuringType.
     */
    private List<Base> bases=new ArrayList<>();
    /**
     * Set directly by newInstance rather than through the arguments Bundle, so a fragment
     * recreated by the framework starts with both flags false.
     */
    private boolean onlyView=false;
    private boolean reInput=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * The returned fragment carries an empty arguments Bundle; the two flags live only in its
     * fields.
     */
    public static TreeCuringFragment newInstance(boolean reInput,boolean onlyView) {
        Bundle args = new Bundle();
        TreeCuringFragment fragment = new TreeCuringFragment();
        fragment.onlyView=onlyView;
        fragment.reInput=reInput;
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getCuringInfoEx();
            getCuringType();

        }
    }

    @Override
    public void appandChild(View view) {
        // The adapter keeps references to bases, treeCuringList and curingInfoList, which later
        // requests fill in place.
        treeCuringList = new ArrayList<>();
        adapter = new TreeCuringAdapter(getActivity(),bases, treeCuringList,curingInfoList);
        lvList.setAdapter(adapter);
        if (sxm != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
        }
    }


    /**
     * Stores the tree key first so that both requests send it as their sxm parameter.
     */
    public void getData(String sxm) {
        this.sxm = sxm;
        getCuringInfoEx();
        getCuringType();

    }

    private void getCuringType(){
        // Sends no query parameters; the result does not depend on sxm.
        XUtil.Get("http://203.0.113.10/curing/curingtypes", null, new SmartCallBack<JsonResponse<List<Base>>>() {
            @Override
            public void onSuccess(JsonResponse<List<Base>> result) {
                super.onSuccess(result);
                // Clearing before addAll replaces the previous contents instead of appending to
                // them.
                bases.clear();
                bases.addAll(result.getContent());
                Log.e("result",result.toString());
                adapter.notifyDataSetChanged();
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
     * Fetches the records for sxm, keeps at most three, tallies them by type and then chains
     * getCuringInfoEx.
     */
    private void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);
        XUtil.Get("http://203.0.113.10/curing/curingtrees", maps, new SmartCallBack<JsonResponse<List<TreeCuring>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeCuring>> result) {
                super.onSuccess(result);
                treeCuringList.clear();
                // curingId is reset here so that deduplication applies only within this response.
                curingId.clear();
                treeCuringList.addAll(result.getContent());
                // Keeps the whole response when it has fewer than four entries, and otherwise only
                // its first three. For example, five entries leave indexes 0 to 2, and three
                // entries are all kept.
                if(treeCuringList.size()<4){
                    treeCuringList.clear();
                    treeCuringList.addAll(result.getContent());
                }else{
                    treeCuringList.clear();
                    for (int i = 0; i < 3; i++) {
                        treeCuringList.add(result.getContent().get(i));
                    }
                }

                Log.e("result", result.toString());
                adapter.notifyDataSetChanged();
                // Counts each curing ID once. If two kept entries share an ID and type 120,
                // count120 rises by one, not two. Types outside 118 to 125 are recorded in
                // curingId but not counted.
                for (int i = 0; i < treeCuringList.size(); i++) {
                    if (!curingId.contains(treeCuringList.get(i).getCuringID())) {
                        curingId.add(treeCuringList.get(i).getCuringID());
                        if(treeCuringList.get(i).getCuringType()==118){
                            count118+=1;
                        }
                        if(treeCuringList.get(i).getCuringType()==119){
                            count119+=1;
                        }
                        if(treeCuringList.get(i).getCuringType()==120){
                            count120+=1;
                        }
                        if(treeCuringList.get(i).getCuringType()==121){
                            count121+=1;
                        }
                        if(treeCuringList.get(i).getCuringType()==122){
                            count122+=1;
                        }
                        if(treeCuringList.get(i).getCuringType()==123){
                            count123+=1;
                        }
                        if(treeCuringList.get(i).getCuringType()==124){
                            count124+=1;
                        }
                        if(treeCuringList.get(i).getCuringType()==125){
                            count125+=1;
                        }

                    }
                }
                // The counters are not zeroed before this loop, so the shown values also include
                // anything left in them from earlier.
                tvFirst.setText(""+count118);
                tvSecond.setText(""+count119);
                tvThird.setText(""+count120);
                tvFourth.setText(""+count121);
                tvFifth.setText(""+count122);
                tvSixth.setText(""+count123);
                tvSeventh.setText(""+count124);
                tvEighth.setText(""+count125);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Chains getCuringInfoEx, which adds its own per-type counts on top of these and
                // then zeroes all eight counters.
                getCuringInfoEx();
            }
        });
    }

    /**
     * Fetches one record by id into the URL path. The result is only logged and the adapter
     * refreshed; nothing is stored.
     */
    private void getCuringInfo(final String id) {
        XUtil.Get("http://203.0.113.10/curing/curing/" + id, null, new SmartCallBack<CuringInfo>() {
            @Override
            public void onSuccess(CuringInfo result) {
                super.onSuccess(result);
                Log.e("result", result.toString());
                adapter.notifyDataSetChanged();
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
     * IDs already tallied by initData, used to skip duplicates.
     */
    List<String> curingId = new ArrayList<>();
    /**
     * Shared with the adapter and replaced wholesale on each getCuringInfoEx success.
     */
    List<CuringEx> curingInfoList = new ArrayList<>();

    /**
     * Fetches the per-tree records for sxm, publishes them to the adapter, and adds each one to
     * the counter for its type.
     */
    private void getCuringInfoEx() {
        Map<String, String> maps = new HashMap<>();
        maps.put("sxm", sxm);
        XUtil.Get("http://203.0.113.10/curing/curingtreebytree", maps, new SmartCallBack<List<CuringEx>>() {
            @Override
            public void onSuccess(List<CuringEx> result) {
                super.onSuccess(result);
                curingInfoList.clear();
                curingInfoList.addAll(result);
                Log.e("result", result.toString());
                adapter.notifyDataSetChanged();
                // Unlike initData, every entry is counted with no deduplication by ID. For
                // example, two entries of type 118 add 2 to count118.
                for (int i = 0; i < result.size(); i++) {
                    if(result.get(i).CuringType==118){
                        count118+=1;
                    }
                    if(result.get(i).CuringType==119){
                        count119+=1;
                    }
                    if(result.get(i).CuringType==120){
                        count120+=1;
                    }
                    if(result.get(i).CuringType==121){
                        count121+=1;
                    }
                    if(result.get(i).CuringType==122){
                        count122+=1;
                    }
                    if(result.get(i).CuringType==123){
                        count123+=1;
                    }
                    if(result.get(i).CuringType==124){
                        count124+=1;
                    }
                    if(result.get(i).CuringType==125){
                        count125+=1;
                    }
                }
                tvFirst.setText(""+count118);
                tvSecond.setText(""+count119);
                tvThird.setText(""+count120);
                tvFourth.setText(""+count121);
                tvFifth.setText(""+count122);
                tvSixth.setText(""+count123);
                tvSeventh.setText(""+count124);
                tvEighth.setText(""+count125);

                // Zeroing after display makes the next call start from zero. Tallies that initData
                // added just before are already included in the values shown above.
                count118= count119= count120= count121= count122= count123= count124= count125 = 0;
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the zxing integration decode the scan result; a null result means this activity
        // result came from some other request.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && "QR_CODE".equals(result.getFormatName())) {
            // Only a QR_CODE scan replaces sxm, after UTF-8 conversion. No request is sent here;
            // the new key is used by the next getCuringInfoEx, such as the one triggered when the
            // page becomes visible.
            sxm = StringUtil.getUTF8(result.getContents());
        }
    }
}
