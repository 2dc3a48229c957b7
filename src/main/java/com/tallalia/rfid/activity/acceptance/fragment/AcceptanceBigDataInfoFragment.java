/*
 * Shows tree counts and a pass rate for one section, thinclass and tree type read from the host
 * activity's intent, plus a list of trees from a further query. The requests are chained: initData
 * loads the plan and sets the design count, its onFinished calls getBigData for the statistics,
 * and that onFinished calls getNotOkTreeList to fill the list. Because each link sits in
 * onFinished, the next request runs whether the previous one succeeded or failed. getValue later
 * reads the labels back as integers, so it relies on them holding numbers.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.acceptance.adapter.UnqualifiedTreeAdapter;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.BigDataBean;
import com.tallalia.rfid.activity.acceptance.entity.BigDataDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.TreeTypeList;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NotOkTreeBean;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.ExListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 大数据详情
 */
@ContentView(R.layout.fragment_acceptance_big_data_info)
public class AcceptanceBigDataInfoFragment extends BaseFragment {
    /**
     * These labels are filled by the requests below, and getValue parses their text back into
     * numbers.
     */
    @ViewInject(R.id.tv_design_sum)
    TextView tvDesignSum;
    @ViewInject(R.id.tv_real_sum)
    TextView tvRealSum;
    @ViewInject(R.id.tv_check_sum)
    TextView tvCheckSum;
    @ViewInject(R.id.tv_unqualified_sum)
    TextView tvUnqualifiedSum;
    @ViewInject(R.id.tv_pass_rate)
    TextView tvPassRate;
    @ViewInject(R.id.tv_location_sum)
    TextView tvLocationSum;
    @ViewInject(R.id.img_arrow)
    ImageView imgArrow;
    @ViewInject(R.id.ll_msg)
    LinearLayout llMsg;
    @ViewInject(R.id.lv_list)
    ExListView lv_List;
    private String section;
    private String thinclass;
    /**
     * Stays 0 when the intent has no treetype extra, and is sent as a string in every request that
     * filters by type.
     */
    private int treetype;
    /**
     * When true, the next tap on the header shows the details panel and turns the arrow up.
     */
    boolean isShow = true;
    List<Base> bases;
    private int notOkSum;
    List<AcceptanceDetailsBean> acceptanceDetailsBeans;
    UnqualifiedTreeAdapter unqualifiedTreeAdapter;
    List<NotOkTreeBean> notOkTreeBeans = new ArrayList<>();
    /**
     * Status of the first acceptance detail; when it is 1, initStatus leaves the labels alone.
     */
    private int detailStatus;
    /**
     * Percentage pass rate set by initStatus; getBigData computes its own local value instead.
     */
    private double per;
    /**
     * Plan rows, of which only the first row's number is used, as the design count.
     */
    List<TreeTypeList> list = new ArrayList<>();
    /**
     * Shared with the adapter, so it is changed in place and never reassigned; replacing the
     * reference would leave the list view showing the old list.
     */
    List<TreeRequest> trees = new ArrayList<>();
    List<TreeRequest> notOkTrees = new ArrayList<>();
    BigDataDetailsBean bigDataDetailsBean = new BigDataDetailsBean();

    @Override
    public void appandChild(View view) {
        initView();
        initData();
    }

    /**
     * Loads acceptance details and, unless the first entry's status is 1, copies its five counts
     * into the labels and derives a percentage pass rate.
     */
    private void initStatus() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("treetype", "" + treetype);
        XUtil.Get("http://203.0.113.10/tree/acceptancedetails", maps, new SmartCallBack<List<AcceptanceDetailsBean>>() {
            @Override
            public void onSuccess(List<AcceptanceDetailsBean> result) {
                super.onSuccess(result);
                acceptanceDetailsBeans.clear();
                if (result.size() > 0) {
                    acceptanceDetailsBeans.addAll(result);
                    detailStatus = acceptanceDetailsBeans.get(0).getStatus();
                    if (detailStatus != 1) {
                        tvDesignSum.setText("" + acceptanceDetailsBeans.get(0).getDesignNum());
                        tvRealSum.setText("" + acceptanceDetailsBeans.get(0).getActualNum());
                        tvCheckSum.setText("" + acceptanceDetailsBeans.get(0).getCheckNum());
                        tvUnqualifiedSum.setText("" + acceptanceDetailsBeans.get(0).getFailedNum());
                        tvLocationSum.setText("" + acceptanceDetailsBeans.get(0).getLocationNum());
                        // Computes (checked - failed) / checked * 100 in double arithmetic, where
                        // the + 0.0 prevents integer division; for example 50 checked with 5
                        // failed gives 90.0.
                        per = (acceptanceDetailsBeans.get(0).getCheckNum() - acceptanceDetailsBeans.get(0).getFailedNum() + 0.0) / (acceptanceDetailsBeans.get(0).getCheckNum()) * 100;
                        tvPassRate.setText(String.format("%.2f", per) + "%");
                    }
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
     * Loads the basic statistics and overwrites the actual, checked, not qualified and location
     * labels, while the design label keeps the value set by initData.
     */
    private void getBigData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("treetype", "" + treetype);
        XUtil.Get("http://203.0.113.10/tree/acceptancebasicstat", maps, new SmartCallBack<BigDataDetailsBean>() {
            @Override
            public void onSuccess(BigDataDetailsBean result) {
                super.onSuccess(result);
                // A null result leaves every label unchanged.
                if (result != null && !result.equals("")) {
                    tvLocationSum.setText("" + result.getLocationNum());
                    tvCheckSum.setText("" + result.getSurpervisorNum());
                    tvRealSum.setText("" + result.getTreeNum());
                    tvUnqualifiedSum.setText("" + result.getNoQualifiedNum());
                    // Pass rate as a percentage: (supervised - not qualified) / supervised * 100.
                    // For example 40 with 4 not qualified gives 90.00; none supervised gives 0.
                    double per = result.getSurpervisorNum() == 0 ? 0 : ((result.getSurpervisorNum() - result.getNoQualifiedNum()) + 0.0) / (result.getSurpervisorNum()) * 100;
                    tvPassRate.setText(String.format("%.2f", per) + "%");
                    // Publishes the rate as a string such as 90.00 on the default EventBus, for
                    // any subscriber to String events.
                    EventBus.getDefault().post("" + String.format("%.2f", per));
                }
                Log.e("result", String.valueOf(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Placed here so the tree list loads after the statistics request ends.
                getNotOkTreeList();
            }
        });
    }

    /**
     * Requests trees for the same filters with status 0; this endpoint takes thinclass under the
     * key no.
     */
    private void getNotOkTreeList() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("no", thinclass);
        maps.put("treetype", treetype + "");
        maps.put("status", "0");
        XUtil.Get("http://203.0.113.10/tree/trees", maps, new SmartCallBack<JsonResponse<List<TreeRequest>>>() {

            @Override
            public void onSuccess(JsonResponse<List<TreeRequest>> result) {
                super.onSuccess(result);
                // The list is cleared and refilled in place, and the adapter is then notified so
                // the ExListView redraws from the shared list.
                trees.clear();
                if (result.getContent().size() > 0) {
                    trees.addAll(result.getContent());
                    unqualifiedTreeAdapter.notifyDataSetChanged();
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

    private void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("treetype", "" + treetype);
        XUtil.Get("http://203.0.113.10/route/thinclassplans", maps, new SmartCallBack<JsonResponse<List<TreeTypeList>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeTypeList>> result) {
                super.onSuccess(result);
                list.clear();
                if (result.getContent().size() > 0) {
                    list.addAll(result.getContent());
                    // A plan whose number is not positive is treated as bad data, so the user is
                    // told and the host activity is closed.
                    if (list.get(0).getNum() <= 0) {
                        Toast.makeText(getActivity(), "数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    tvDesignSum.setText("" + list.get(0).getNum());
                } else {
                    Toast.makeText(getActivity(), "数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                getBigData();
            }
        });
    }

    /**
     * Fetches the total tree count as plain text and shows it as the actual count when the body is
     * not empty.
     */
    private void getRealSum() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("stattype", "tree");
        maps.put("treetype", "" + treetype);
        XUtil.Get("http://203.0.113.10/tree/totalstat", maps, new SmartCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (!result.equals("")) {
                    tvRealSum.setText(result.toString());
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
     * Uses the same endpoint with stattype location, but unlike getRealSum it does not send
     * treetype.
     */
    private void getRealLocation() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("stattype", "location");
        XUtil.Get("http://203.0.113.10/tree/totalstat", maps, new SmartCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (!result.equals("")) {
                    tvLocationSum.setText(result.toString());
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

    private void initView() {
        // Each extra is read only when present, so missing ones leave section and thinclass null
        // and treetype 0; getIntExtra's -1 appears only when the extra exists but is not an int.
        if (getActivity().getIntent().hasExtra("section")) {
            section = getActivity().getIntent().getStringExtra("section");
        }
        if (getActivity().getIntent().hasExtra("thinclass")) {
            thinclass = getActivity().getIntent().getStringExtra("thinclass");
        }
        if (getActivity().getIntent().hasExtra("treetype")) {
            treetype = getActivity().getIntent().getIntExtra("treetype", -1);
        }
        bases = new ArrayList<>();
        acceptanceDetailsBeans = new ArrayList<>();
        // The adapter keeps the trees list, which later responses refill in place.
        unqualifiedTreeAdapter = new UnqualifiedTreeAdapter(trees, getActivity());
        lv_List.setAdapter(unqualifiedTreeAdapter);
    }

    /**
     * The Bundle stays empty, and inputs come from the host activity's intent.
     */
    public static AcceptanceBigDataInfoFragment newInstance() {
        Bundle args = new Bundle();
        AcceptanceBigDataInfoFragment fragment = new AcceptanceBigDataInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound by xUtils to clicks on ll_top, and toggles the details panel and the arrow together.
     */
    @Event(value = R.id.ll_top, type = View.OnClickListener.class)
    private void onShow(View view) {
        if (isShow) {
            imgArrow.setImageResource(R.drawable.arrow_up);
            llMsg.setVisibility(View.VISIBLE);
            isShow = false;
        } else {
            imgArrow.setImageResource(R.drawable.arrow_down);
            llMsg.setVisibility(View.GONE);
            isShow = true;
        }
    }
    /**
     * One instance is reused by every getValue call, so callers holding an earlier result see it
     * change.
     */
    BigDataBean bigDataBean=new BigDataBean();
    public BigDataBean getValue(){
        // Integer.valueOf throws NumberFormatException if a label's text is not a plain integer,
        // so call this only once the labels hold counts.
        bigDataBean.setDesignSum(Integer.valueOf(tvDesignSum.getText().toString()));
        bigDataBean.setRealSum(Integer.valueOf(tvRealSum.getText().toString()));
        bigDataBean.setCheckSum(Integer.valueOf(tvCheckSum.getText().toString()));
        bigDataBean.setNotOkSum(Integer.valueOf(tvUnqualifiedSum.getText().toString()));
        bigDataBean.setLocationSum(Integer.valueOf(tvLocationSum.getText().toString()));
        // Here the pass rate is a fraction from 0 to 1, unlike the percentage shown on screen; for
        // example 50 checked with 5 failed gives 0.9, and none checked gives 0.
        double per=Integer.valueOf(tvCheckSum.getText().toString()) == 0 ? 0 : ((Integer.valueOf(tvCheckSum.getText().toString()))-(Integer.valueOf(tvUnqualifiedSum.getText().toString()))+0.0)/(Double.valueOf(tvCheckSum.getText().toString()));
        bigDataBean.setPassRate(per);
        return bigDataBean;
    }
}
