/*
 * Shows acceptance statistics for one section and thin class, plus a list of failing items, for
 * one of five check kinds (4 to 8) chosen by the host activity's intent. appandChild reads the
 * intent into fields and binds the list view to the adapter for that kind. It then starts chains
 * of asynchronous GET requests through XUtil: design totals, then the actual tree total, then
 * (kind 5 only) the inspection statistics, alongside per-kind requests for the counts and the
 * failing list. Callbacks write straight into the TextViews and shared lists, and each computed
 * pass rate is also posted as a String on the default EventBus. getValue later reads the shown
 * counts back out of the TextViews into a TreeQualityBean.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.acceptance.adapter.UnqualifiedBracketAdapter;
import com.tallalia.rfid.activity.acceptance.adapter.UnqualifiedPlantAdapter;
import com.tallalia.rfid.activity.acceptance.adapter.UnqualifiedTreeLandAdapter;
import com.tallalia.rfid.activity.acceptance.adapter.UnqualifiedTreeQualityAdapter;
import com.tallalia.rfid.activity.acceptance.adapter.UnqualifiedWaterAdapter;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.BigDataDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.LandCheckBean;
import com.tallalia.rfid.activity.acceptance.entity.LandNotOkBean;
import com.tallalia.rfid.activity.acceptance.entity.PlantWaterBracketBean;
import com.tallalia.rfid.activity.acceptance.entity.TreeQualityBean;
import com.tallalia.rfid.activity.acceptance.entity.TreeTypeList;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NotOkTreeBean;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_acceptance_info)
public class AcceptanceInfoFragment extends BaseFragment {
    /**
     * Tracks whether the details panel is collapsed: true means the next arrow tap expands it.
     */
    boolean isShow = true;
    @ViewInject(R.id.img_arrow)
    ImageView imgArrow;
    @ViewInject(R.id.tv_check_sum)
    TextView tvCheckSum;
    @ViewInject(R.id.tv_unqualified_sum)
    TextView tvUnqualifiedSum;
    @ViewInject(R.id.tv_real_sum)
    TextView tvRealSum;
    @ViewInject(R.id.tv_pass_rate)
    TextView tvPassRate;
    @ViewInject(R.id.lv_list)
    ListView lv_List;
    @ViewInject(R.id.rl_check)
    RelativeLayout rl_check;
    @ViewInject(R.id.rl_check_not_ok)
    RelativeLayout rl_check_not_ok;
    @ViewInject(R.id.rl_up)
    RelativeLayout rl_up;
    @ViewInject(R.id.rl_note)
    RelativeLayout rlNote;
    @ViewInject(R.id.rl_up_not_ok_sum)
    RelativeLayout rl_up_not_ok_sum;
    @ViewInject(R.id.tv_design_sum)
    TextView tvDesignSum;
    @ViewInject(R.id.line)
    View line;
    @ViewInject(R.id.ll_msg)
    LinearLayout llMsg;
    @ViewInject(R.id.tv_up_sum)
    TextView tv_up_sum;
    @ViewInject(R.id.tv_up_not_ok_sum)
    TextView tv_up_not_ok_sum;
    /**
     * Created empty in initView and not read elsewhere in this class.
     */
    List<Base> bases;
    List<AcceptanceDetailsBean> acceptanceDetailsBeans;
    /**
     * section and thinclass come from the host activity's intent and are sent as query parameters
     * on every request.
     */
    private String section;
    private String thinclass;
    /**
     * Stays 0 if the intent has no "treetype" extra, and becomes -1 if the extra exists but is not
     * an int.
     */
    private int treetype;
    /**
     * Selects the check kind: 4 tree quality, 5 soil ball, 6 planting, 7 bracing, 8 watering; any
     * other value, including the default 0, loads nothing.
     */
    private int checktype;
    /**
     * Only the adapter for the current checktype is created in initView; the others stay null, so
     * each one may be used only on its own kind's path.
     */
    UnqualifiedTreeQualityAdapter unqualifiedTreeAdapter;
    UnqualifiedTreeLandAdapter unqualifiedTreeLandAdapter;
    UnqualifiedPlantAdapter unqualifiedPlantAdapter;
    UnqualifiedBracketAdapter unqualifiedBracketAdapter;
    UnqualifiedWaterAdapter unqualifiedWaterAdapter;
    /**
     * The adapters hold references to these lists, so callbacks clear and refill them in place
     * rather than replacing them.
     */
    List<NotOkTreeBean> notOkTreeBeans = new ArrayList<>();
    List<NotOkTreeBean> notOkTreeBeanList = new ArrayList<>();
    List<TreeTypeList> list = new ArrayList<>();
    private int notOkSum = 0;
    List<LandNotOkBean> landNotOkBeanList = new ArrayList<>();
    /**
     * Replaced by the server result in initTreeQuality or initCheck; the starting instance is only
     * a placeholder.
     */
    LandCheckBean landCheckBean = new LandCheckBean();
    List<PlantWaterBracketBean> plantBeans = new ArrayList<>();
    List<PlantWaterBracketBean> waterBeans = new ArrayList<>();
    List<PlantWaterBracketBean> bracketBeans = new ArrayList<>();
    private int okSum;
    /**
     * Holds the raw text of the actual-total response; the value shown to the user is tvRealSum,
     * which other responses can also write.
     */
    private String realSum;
    /**
     * Running sum of plan totals for kinds 7 and 8; initData adds to it and does not reset it
     * first.
     */
    int num = 0;
    /**
     * One instance is reused, so each getValue call overwrites and returns the same object.
     */
    TreeQualityBean treeQualityBean = new TreeQualityBean();

    /**
     * Entry point from BaseFragment. initView must run first, since it sets checktype, section and
     * thinclass and creates the adapter that the later callbacks notify.
     */
    @Override
    public void appandChild(View v) {
        initView();
        // Every kind starts initData, which chains to getRealSum. A second, independent request
        // chain fills the kind's counts and failing list; the two chains can finish in either
        // order.
        switch (checktype) {
            case 4:
                initData(checktype);
                initTreeQuality();
                getNotOkTreeList();
                break;
            case 5:
                initData(checktype);
                initLand();
                break;
            case 6:
                initData(checktype);
                initPlant();
                break;
            case 7:
                initData(checktype);
                initBracket();
                break;
            case 8:
                initData(checktype);
                initWater();
                break;
        }

    }

    /**
     * Fetches checked and failed counts for kind 4 and shows them with the pass rate in the check
     * rows (rl_check, rl_check_not_ok).
     */
    private void initTreeQuality() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        // treetype is sent as text; -1 or 0 is passed through unchanged when the intent gave no
        // valid value.
        maps.put("treetype", treetype + "");
        XUtil.Get("http://203.0.113.10/tree/acceptancequalitystat", maps, new SmartCallBack<LandCheckBean>() {
            @Override
            public void onSuccess(LandCheckBean result) {
                super.onSuccess(result);
                if (result != null) {
                    landCheckBean = result;
                    tvCheckSum.setText(landCheckBean.getSurpervisorNum() + "");
                    tvUnqualifiedSum.setText(landCheckBean.getNoQualifiedNum() + "");
                    // A zero checked count shows and posts 0 rather than dividing by zero.
                    if (landCheckBean.getSurpervisorNum() == 0) {
                        tvPassRate.setText(0 + "%");
                        EventBus.getDefault().post("0");
                    } else {
                        // Adding 0.00 forces double division. For example, 20 checked and 3 failed
                        // gives (20 - 3) / 20 * 100 = 85.0, shown as "85.00%".
                        double per = (landCheckBean.getSurpervisorNum() - landCheckBean.getNoQualifiedNum() + 0.00) / landCheckBean.getSurpervisorNum() * 100;
                        tvPassRate.setText(String.format("%.2f", per) + "%");
                        // The same two-decimal text, without the percent sign, goes to any
                        // EventBus String subscriber.
                        EventBus.getDefault().post(String.format("%.2f", per) + "");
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

    //土球检查统计
    private void initCheck() {
        // Runs only from getRealSum's onFinished for kind 5, after tvRealSum has had a chance to
        // receive the actual total. The zero-checked branch below depends on that text.
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("treetype", treetype+"");
        // checkinfo restricts the statistics to the soil-ball inspection category named by this
        // fixed string.
        maps.put("checkinfo","土球");
        XUtil.Get("http://203.0.113.10/tree/acceptancecheckinstat", maps, new SmartCallBack<LandCheckBean>() {
            @Override
            public void onSuccess(LandCheckBean result) {
                super.onSuccess(result);
                if(result!=null) {
                    landCheckBean = result;
                    tvCheckSum.setText(landCheckBean.getSurpervisorNum() + "");
                    tvUnqualifiedSum.setText(landCheckBean.getNoQualifiedNum() + "");
                    // With nothing inspected, the result depends on the actual total. If that text
                    // is exactly "0", the rate is 0% and the note is hidden. Otherwise the rate is
                    // 100% and the note and divider are shown.
                    if (landCheckBean.getSurpervisorNum() == 0) {
                        // This compares the exact text, so a value such as "00", or text never set
                        // by getRealSum, counts as nonzero and takes the 100% branch.
                        if(tvRealSum.getText().toString().equals("0")){
                            rlNote.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                            tvPassRate.setText(0 + "%");
                            EventBus.getDefault().post("0");
                        }else{
                            rlNote.setVisibility(View.VISIBLE);
                            tvPassRate.setText(100 + "%");
                            line.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post("100");
                        }
                    } else {
                        // Same formula as kind 4. For example, 8 checked and 2 failed gives 6 / 8
                        // * 100 = 75.00%. The note row is hidden because real inspections exist.
                        double per = ((double) landCheckBean.getSurpervisorNum() - landCheckBean.getNoQualifiedNum()) / landCheckBean.getSurpervisorNum() * 100;
                        rlNote.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        tvPassRate.setText(String.format("%.2f", per) + "%");
                        EventBus.getDefault().post(String.format("%.2f", per) + "");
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
     * Fetches the kind 8 statistics. Failing items are loaded only afterwards, from onFinished, so
     * the list request always follows this one.
     */
    private void initWater() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("eventtype","0");
        // The server counts only events whose problem type is in this fixed comma-separated list;
        // getWaterNotOkTreeList sends the identical list so that the counts and the list agree.
        maps.put("problemtype","土堰直径不满足要求,土堰深度不满足要求,首次浇水不及时、未浇透,浇水后未封穴或封穴不密实");
        XUtil.Get("http://203.0.113.10/tree/acceptanceeventstat", maps, new SmartCallBack<BigDataDetailsBean>() {
            @Override
            public void onSuccess(BigDataDetailsBean result) {
                super.onSuccess(result);
                // The comparison with "" is against a bean, not a String, so only the null check
                // filters anything here.
                if (result != null && !result.equals("")) {
                    // For kinds 6 to 8 this response also writes tvRealSum with its own tree
                    // count, competing with getRealSum; the later of the two responses decides
                    // what getValue reads.
                    tvRealSum.setText(result.getTreeNum() + "");
                    tv_up_sum.setText(result.getSurpervisorNum() + "");
                    tv_up_not_ok_sum.setText(result.getNoQualifiedNum() + "");
                    if (result.getSurpervisorNum() == 0) {
                        tvPassRate.setText(0 + "%");
                        EventBus.getDefault().post("0");
                    } else {
                        // Counts go to the report rows (rl_up, rl_up_not_ok_sum). For example, 40
                        // reported and 10 failed gives 30 / 40 * 100 = 75.00%.
                        double per = ((double) (result.getSurpervisorNum() - result.getNoQualifiedNum()) / result.getSurpervisorNum()) * 100;
                        tvPassRate.setText(String.format("%.2f", per) + "%");
                        EventBus.getDefault().post(String.format("%.2f", per) + "");
                    }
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
                // onFinished runs after both success and error, so the failing list is requested
                // even if the statistics call fails.
                getWaterNotOkTreeList();
            }
        });
    }

    /**
     * Loads the kind 8 failing events into waterBeans and refreshes the list view.
     */
    private void getWaterNotOkTreeList() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        // Unlike the statistics call, this request sends the thin class under the key "no".
        maps.put("no", thinclass);
        maps.put("eventtype", "0");
        maps.put("problemtype", "土堰直径不满足要求,土堰深度不满足要求,首次浇水不及时、未浇透,浇水后未封穴或封穴不密实");
        // Requests events with status 0, 1 or 2, unlike the tree list for kind 4, which asks for 0
        // and 2.
        maps.put("status", "0,1,2");
        XUtil.Get("http://203.0.113.10/tree/patrolevents", maps, new SmartCallBack<JsonResponse<List<PlantWaterBracketBean>>>() {
            @Override
            public void onSuccess(JsonResponse<List<PlantWaterBracketBean>> result) {
                super.onSuccess(result);
                // The list is cleared before the size check, so an empty response leaves it empty.
                // The adapter is notified only when items were added, so stale rows can stay on
                // screen until the next redraw.
                waterBeans.clear();
                // getContent() is dereferenced without a null check, so a response without content
                // throws here.
                if (result.getContent().size() > 0) {
                    waterBeans.addAll(result.getContent());
                    unqualifiedWaterAdapter.notifyDataSetChanged();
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
     * Kind 7 counterpart of initWater, with its own problem-type list and the same chaining to a
     * failing-list request.
     */
    private void initBracket() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("problemtype", "苗木支撑不牢固,苗木支撑不及时,苗木撑杆为非硬木");
        maps.put("eventtype", "0");
        XUtil.Get("http://203.0.113.10/tree/acceptanceeventstat", maps, new SmartCallBack<BigDataDetailsBean>() {
            @Override
            public void onSuccess(BigDataDetailsBean result) {
                super.onSuccess(result);
                if (result != null && !result.equals("")) {
                    tvRealSum.setText(result.getTreeNum() + "");
                    tv_up_sum.setText(result.getSurpervisorNum() + "");
                    tv_up_not_ok_sum.setText(result.getNoQualifiedNum() + "");
                    if (result.getSurpervisorNum() == 0) {
                        tvPassRate.setText(0 + "%");
                        EventBus.getDefault().post("0");
                    } else {
                        double per = ((double) (result.getSurpervisorNum() - result.getNoQualifiedNum()) / result.getSurpervisorNum()) * 100;
                        tvPassRate.setText(String.format("%.2f", per) + "%");
                        EventBus.getDefault().post(String.format("%.2f", per) + "");
                    }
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
                // Runs whether or not the statistics request succeeded.
                getBracketNotOkTreeList();
            }
        });
    }

    /**
     * Same as getWaterNotOkTreeList but for the kind 7 problem types, filling bracketBeans.
     */
    private void getBracketNotOkTreeList() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("no", thinclass);
        maps.put("eventtype", "0");
        maps.put("problemtype", "苗木支撑不牢固,苗木支撑不及时,苗木撑杆为非硬木");
        maps.put("status", "0,1,2");
        XUtil.Get("http://203.0.113.10/tree/patrolevents", maps, new SmartCallBack<JsonResponse<List<PlantWaterBracketBean>>>() {
            @Override
            public void onSuccess(JsonResponse<List<PlantWaterBracketBean>> result) {
                super.onSuccess(result);
                // Cleared in place because unqualifiedBracketAdapter holds this same list
                // instance.
                bracketBeans.clear();
                if (result.getContent().size() > 0) {
                    bracketBeans.addAll(result.getContent());
                    unqualifiedBracketAdapter.notifyDataSetChanged();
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
     * Kind 6 failing list. It also filters by treetype, which the kind 7 and 8 list requests do
     * not.
     */
    private void getPlantNotOkTreeList() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("no", thinclass);
        // Matches the treetype filter sent by initPlant, so the list and the counts describe the
        // same tree type.
        maps.put("treetype", treetype + "");
        maps.put("eventtype", "0");
        maps.put("problemtype", "栽植过深或过浅,栽植未踏实,土球未解除包装物");
        maps.put("status", "0,1,2");
        XUtil.Get("http://203.0.113.10/tree/patrolevents", maps, new SmartCallBack<JsonResponse<List<PlantWaterBracketBean>>>() {
            @Override
            public void onSuccess(JsonResponse<List<PlantWaterBracketBean>> result) {
                super.onSuccess(result);
                // Only the kind 6 path creates unqualifiedPlantAdapter, so this callback relies on
                // being reached from initPlant.
                plantBeans.clear();
                if (result.getContent().size() > 0) {
                    plantBeans.addAll(result.getContent());
                    unqualifiedPlantAdapter.notifyDataSetChanged();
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
     * Kind 6 statistics: actual, reported and failed counts plus the pass rate, restricted to the
     * planting problem types and treetype.
     */
    private void initPlant() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("problemtype", "栽植过深或过浅,栽植未踏实,土球未解除包装物");
        maps.put("treetype", treetype + "");
        maps.put("eventtype", "0");
        XUtil.Get("http://203.0.113.10/tree/acceptanceeventstat", maps, new SmartCallBack<BigDataDetailsBean>() {
            @Override
            public void onSuccess(BigDataDetailsBean result) {
                super.onSuccess(result);
                if (result != null && !result.equals("")) {
                    tvRealSum.setText(result.getTreeNum() + "");
                    tv_up_sum.setText(result.getSurpervisorNum() + "");
                    tv_up_not_ok_sum.setText(result.getNoQualifiedNum() + "");
                    if (result.getSurpervisorNum() == 0) {
                        tvPassRate.setText(0 + "%");
                        EventBus.getDefault().post("0");
                    } else {
                        double per = ((double) (result.getSurpervisorNum() - result.getNoQualifiedNum()) / result.getSurpervisorNum()) * 100;
                        tvPassRate.setText(String.format("%.2f", per) + "%");
                        EventBus.getDefault().post(String.format("%.2f", per) + "");
                    }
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
                // Chains the failing-list request after the statistics request, whether or not it
                // succeeded.
                getPlantNotOkTreeList();
            }
        });
    }

    //土球数据
    private void initLand() {
        // Fills the kind 5 failing list from the sampling records. The counts for kind 5 come
        // later, from initCheck, through the initData chain.
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("treetype", treetype + "");
        // Status "0" together with the soil-ball checkinfo selects the records this screen lists
        // as unqualified.
        maps.put("status", "0");
        maps.put("checkinfo","土球");
        // The response content is a list of LandNotOkBean rows shown by
        // unqualifiedTreeLandAdapter.
        XUtil.Get("http://203.0.113.10/tree/samplingnurserys", maps, new SmartCallBack<JsonResponse<List<LandNotOkBean>>>() {
            @Override
            public void onSuccess(JsonResponse<List<LandNotOkBean>> result) {
                super.onSuccess(result);
                // Cleared in place so that the adapter, which holds this list, sees the new rows.
                landNotOkBeanList.clear();
                if (result.getContent().size() > 0) {
                    landNotOkBeanList.addAll(result.getContent());
                    unqualifiedTreeLandAdapter.notifyDataSetChanged();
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
     * 获取设计总数
     */
    private void initData(int checktype) {
        // Loads planned tree totals. Whether it succeeds or fails, onFinished continues the chain
        // with getRealSum for the same checktype.
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        // Kinds 4 to 6 are per tree type, so the plans are filtered by treetype; kinds 7 and 8
        // cover all tree types of the thin class.
        if (checktype == 4 || checktype == 6 || checktype == 5) {
            maps.put("treetype", treetype + "");
        }
        XUtil.Get("http://203.0.113.10/route/thinclassplans", maps, new SmartCallBack<JsonResponse<List<TreeTypeList>>>() {
            @Override
            public void onSuccess(JsonResponse<List<TreeTypeList>> result) {
                super.onSuccess(result);
                list.clear();
                if (result.getContent().size() > 0) {
                    list.addAll(result.getContent());
                    // For the per-type kinds, only the first returned plan's num is used as the
                    // design total.
                    if (checktype == 4 || checktype == 5 || checktype == 6) {
                        // A non-positive design total shows an error toast and finishes the host
                        // activity. The text is still set afterwards, because finish does not
                        // return early.
                        if (list.get(0).getNum() <= 0) {
                            Toast.makeText(getActivity(), "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }
                        tvDesignSum.setText(list.get(0).getNum() + "");
                    } else {
                        // For kinds 7 and 8, all plans are summed. For example, plans of 30 and 20
                        // give 50. Because num is a field, a second response would add on top of
                        // the earlier total.
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                num += list.get(i).getNum();
                            }
                            if (num <= 0) {
                                Toast.makeText(getActivity(), "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }
                            tvDesignSum.setText(num + "");
                        }
                    }


                } else {
                    // An empty plan list is treated as bad thin-class data: a toast is shown and
                    // the host activity is closed.
                    Toast.makeText(getActivity(), "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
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
                // Starts getRealSum even after an error or a closing activity, so the actual total
                // is always requested once the plans call ends.
                getRealSum(checktype);
            }
        });
    }

    /**
     * Fetches the actual planted tree total as a plain String and shows it unchanged in tvRealSum.
     */
    private void getRealSum(final int checktype) {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        // stattype "tree" asks for a tree-count total. treetype is added only for kinds 4 to 6,
        // the same rule as initData.
        maps.put("stattype", "tree");
        if (checktype == 4 || checktype == 5 || checktype == 6) {
            maps.put("treetype", treetype + "");
        }
        XUtil.Get("http://203.0.113.10/tree/totalstat", maps, new SmartCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Throws if the callback delivers a null String; an empty string leaves the
                // previous text in place.
                if (!result.equals("")) {
                    tvRealSum.setText(result.toString());
                    realSum = result.toString();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // For kind 5, the soil-ball statistics are requested only after this call ends,
                // because initCheck reads tvRealSum to choose its zero-inspection branch.
                if(checktype==5) {
                    initCheck();
                }
            }
        });
    }

    /**
     * Kind 4 failing list: quality records for this thin class and tree type, filling
     * notOkTreeBeanList for unqualifiedTreeAdapter.
     */
    private void getNotOkTreeList() {
        Map<String, String> maps = new HashMap<>();
        maps.put("section", section);
        maps.put("thinclass", thinclass);
        maps.put("treetype", treetype + "");
        // Status values 0 and 2 select the records listed as unqualified for kind 4.
        maps.put("status", "0,2");
        XUtil.Get("http://203.0.113.10/tree/qualitytrees", maps, new SmartCallBack<JsonResponse<List<NotOkTreeBean>>>() {
            @Override
            public void onSuccess(JsonResponse<List<NotOkTreeBean>> result) {
                super.onSuccess(result);
                // The list is refilled in place; the adapter is notified only if the response was
                // non-empty.
                notOkTreeBeanList.clear();
                if (result.getContent().size() > 0) {
                    notOkTreeBeanList.addAll(result.getContent());
                    unqualifiedTreeAdapter.notifyDataSetChanged();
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
     * 获取控件或者数据
     */
    private void initView() {
        // Every input is read from the host activity's intent, not from fragment arguments, so a
        // missing extra keeps the field's default (null or 0).
        if (getActivity().getIntent().hasExtra("section")) {
            section = getActivity().getIntent().getStringExtra("section");
        }
        if (getActivity().getIntent().hasExtra("thinclass")) {
            thinclass = getActivity().getIntent().getStringExtra("thinclass");
        }
        if (getActivity().getIntent().hasExtra("treetype")) {
            // The -1 default applies only when the extra exists with a non-int type, since
            // hasExtra has already been checked.
            treetype = getActivity().getIntent().getIntExtra("treetype", -1);
        }
        if (getActivity().getIntent().hasExtra("checktype")) {
            checktype = getActivity().getIntent().getIntExtra("checktype", -1);

        }
        bases = new ArrayList<>();
        // Binds the adapter for the chosen kind to the shared ListView. Kinds 4 and 5 show the
        // check rows; kinds 6 to 8 show the report rows instead, matching the TextViews that
        // getValue reads.
        switch (checktype) {
            case 4://苗木
                acceptanceDetailsBeans = new ArrayList<>();
                unqualifiedTreeAdapter = new UnqualifiedTreeQualityAdapter(notOkTreeBeanList, getActivity());
                lv_List.setAdapter(unqualifiedTreeAdapter);
                rl_check.setVisibility(View.VISIBLE);
                rl_check_not_ok.setVisibility(View.VISIBLE);
                rl_up.setVisibility(View.GONE);
                rl_up_not_ok_sum.setVisibility(View.GONE);
                break;
            case 5://土球
                unqualifiedTreeLandAdapter = new UnqualifiedTreeLandAdapter(landNotOkBeanList, getActivity());
                lv_List.setAdapter(unqualifiedTreeLandAdapter);
                rl_check.setVisibility(View.VISIBLE);
                rl_check_not_ok.setVisibility(View.VISIBLE);
                rl_up.setVisibility(View.GONE);
                rl_up_not_ok_sum.setVisibility(View.GONE);
                break;
            case 6://栽植
                unqualifiedPlantAdapter = new UnqualifiedPlantAdapter(plantBeans, getActivity());
                lv_List.setAdapter(unqualifiedPlantAdapter);
                rl_check.setVisibility(View.GONE);
                rl_check_not_ok.setVisibility(View.GONE);
                rl_up.setVisibility(View.VISIBLE);
                rl_up_not_ok_sum.setVisibility(View.VISIBLE);
                break;
            case 7://支撑
                unqualifiedBracketAdapter = new UnqualifiedBracketAdapter(bracketBeans, getActivity());
                lv_List.setAdapter(unqualifiedBracketAdapter);
                rl_check.setVisibility(View.GONE);
                rl_check_not_ok.setVisibility(View.GONE);
                rl_up.setVisibility(View.VISIBLE);
                rl_up_not_ok_sum.setVisibility(View.VISIBLE);
                break;
            case 8://浇水
                unqualifiedWaterAdapter = new UnqualifiedWaterAdapter(waterBeans, getActivity());
                lv_List.setAdapter(unqualifiedWaterAdapter);
                rl_check.setVisibility(View.GONE);
                rl_check_not_ok.setVisibility(View.GONE);
                rl_up.setVisibility(View.VISIBLE);
                rl_up_not_ok_sum.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * 新建对象
     */
    public static AcceptanceInfoFragment newInstance() {
        // The Bundle is empty; the fragment's inputs arrive through the host activity's intent,
        // read in initView.
        Bundle args = new Bundle();
        AcceptanceInfoFragment fragment = new AcceptanceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 展开明细
     */
    @Event(value = R.id.img_arrow, type = View.OnClickListener.class)
    private void onShow(View v) {
        // Toggles the llMsg details panel and swaps the arrow icon, flipping isShow so that taps
        // alternate between expand and collapse.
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
     * Builds the result from the text currently shown, so it must be called after the counts are
     * filled in; Integer.valueOf throws NumberFormatException on empty or non-integer text such as
     * the default layout text.
     */
    public TreeQualityBean getValue() {
        // Types 6 to 8 show their checked and failed counts in the report rows.
        TextView tvCheckSum = checktype > 5 ? tv_up_sum : this.tvCheckSum;
        TextView tvUnqualifiedSum = checktype > 5 ? tv_up_not_ok_sum : this.tvUnqualifiedSum;
        // The design and actual totals come from the same TextViews for every kind.
        treeQualityBean.setDesignSum(Integer.valueOf(tvDesignSum.getText().toString()));
        treeQualityBean.setRealSum(Integer.valueOf(tvRealSum.getText().toString()));
        treeQualityBean.setCheckSum(Integer.valueOf(tvCheckSum.getText().toString()));
        treeQualityBean.setNotOkSum(Integer.valueOf(tvUnqualifiedSum.getText().toString()));
        // Unlike the displayed percentage, this rate is a fraction. For example, 20 checked and 3
        // failed gives (20 - 3) / 20.0 = 0.85. A zero checked count gives 0.
        double per=Integer.valueOf(tvCheckSum.getText().toString()) == 0 ? 0 : ((Integer.valueOf(tvCheckSum.getText().toString())-Integer.valueOf(tvUnqualifiedSum.getText().toString())+0.00)/Double.valueOf(tvCheckSum.getText().toString()));
        treeQualityBean.setPassRate(per);
        return treeQualityBean;
    }
}
