/*
 * Fragment that shows the summary of one acceptance and lets the user pick a constructor and a
 * surveyor for it. appandChild shows the loading dialog, reads every input from the host intent in
 * initView, and then starts a chain of two requests: initData fetches the details (section, tree
 * type), and its onFinished calls getMsg, which fetches the acceptance list and fills the unit,
 * people and project labels from the first record. checktype and the record's status decide which
 * rows are visible and whether they can be edited. Picked ids are written to AppSetting through
 * getOurId, and the host reads them back with getConstructerId, getSurveyorId and getAcceptanceID.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceTypeBean;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.activity.label.activity.UserSelectorSGActivity;
import com.tallalia.rfid.activity.label.bean.SGBean;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_acceptance_msg)
public class AcceptanceMsgFragment extends BaseFragment {
    @ViewInject(R.id.tv_unit_name)
    TextView tv_unit_name;//建设单位
    @ViewInject(R.id.tv_construction)
    TextView tvConstruction;//选择施工人
    @ViewInject(R.id.tv_measure)
    TextView tvMeasure;//选择测量人
    @ViewInject(R.id.tv_project_name)
    TextView tvProjectName;   //课题组/单位
    @ViewInject(R.id.tv_project_manager)
    TextView tvProjectManager;//项目负责人
    @ViewInject(R.id.tv_section)
    TextView tvSection;//标段编号
    @ViewInject(R.id.tv_tree_type)
    TextView tvTreeType;//树种
    @ViewInject(R.id.tv_small_thin)
    TextView tvSmallThin;//小班
    @ViewInject(R.id.img_right)
    ImageView imgRight;
    @ViewInject(R.id.img_next)
    ImageView imgNext;
    @ViewInject(R.id.rl_no_choose)
    RelativeLayout rl_no_choose;
    @ViewInject(R.id.rl_construction)
    RelativeLayout rl_construction;
    @ViewInject(R.id.rl_no_measure)
    RelativeLayout rl_no_measure;
    @ViewInject(R.id.rl_measure)
    RelativeLayout rl_measure;
    @ViewInject(R.id.rl_tree)
    RelativeLayout rl_tree;
    @ViewInject(R.id.tv_no_construction)
    TextView tvNoConstruction;
    @ViewInject(R.id.tv_no_measure)
    TextView tvNoMeasure;
    /**
     * Created at the end of initView; holds the latest details response, of which only element 0
     * is shown.
     */
    List<AcceptanceDetailsBean> acceptanceDetailsBeans;
    /**
     * Created inside initView's intent check and refilled by getMsg; element 0 drives the screen.
     */
    List<AcceptanceTypeBean> acceptanceTypeBeans;
    String acceptanceid;
    /**
     * -1 when the intent has no "checktype"; it picks the visible rows (3, 4, 5, 6, 9 show the
     * tree row; 1 and 10 show both choosers) and is sent to the acceptance query.
     */
    private int checktype;

    public static AcceptanceMsgFragment newInstance() {

        Bundle args = new Bundle();

        AcceptanceMsgFragment fragment = new AcceptanceMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void appandChild(View view) {
        // dialog comes from the base class; its message label is set before it is shown.
        TextView tv_loading = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        tv_loading.setText("正在查询数据");
        // The loading dialog is closed when getMsg's request finishes, whether it succeeds or
        // fails.
        dialog.show();
        // initView must run before initData: it reads the intent extras and creates the lists that
        // the callbacks clear.
        initView();
        initData();

    }

    private void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("acceptanceid", acceptanceid + "");

        XUtil.Get("http://203.0.113.10/tree/acceptancedetails", maps, new SmartCallBack<List<AcceptanceDetailsBean>>() {
            @Override
            public void onSuccess(List<AcceptanceDetailsBean> result) {
                super.onSuccess(result);
                acceptanceDetailsBeans.clear();
                if (result.size() > 0) {
                    acceptanceDetailsBeans.addAll(result);
                    //设置界面
                    tvSection.setText(acceptanceDetailsBeans.get(0).getSection());//标段编号
                    // A tree type name passed in the intent takes precedence over the name in the
                    // response.
                    if (getActivity() != null && getActivity().getIntent().hasExtra("treetypename")) {
                        tvTreeType.setText(getActivity().getIntent().getStringExtra("treetypename"));
                    } else
                        tvTreeType.setText(acceptanceDetailsBeans.get(0).getTreeTypeObj().getTreeTypeName());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This call sits in onFinished, not onSuccess, so the acceptance query still runs
                // when the details request fails.
                getMsg();//获取第二个界面
            }
        });
    }

    /**
     * Set from the "grouptype" intent extra; getMsg calls equals on it, so it must be set before
     * that request starts.
     */
    private String grouptype;

    @Event(value = R.id.rl_construction)
    private void onChooseConstruction(View v) {
        Intent intent = new Intent(getActivity(), UserSelectorSGActivity.class);
        intent.putExtra("section", section);//传当前的标段编号
        startActivityForResult(intent, 1111);//选择施工人
    }

    /**
     * The same selector as the construction row, but its answer returns under request code 1112
     * and sets the surveyor.
     */
    @Event(value = R.id.rl_measure)
    private void onChooseMeasure(View v) {
        Intent intent = new Intent(getActivity(), UserSelectorSGActivity.class);
        intent.putExtra("section", section);//传当前的标段编号
        startActivityForResult(intent, 1112);//选择测量人
    }

    /**
     * ID of the first acceptance record that getMsg receives; it stays null until a non-empty list
     * arrives.
     */
    private String listID;

    /**
     * Hold -1 until a selection returns; each picked value is also written to AppSetting by
     * getOurId.
     */
    private int ConstructerId = -1;//施工人
    private int SurveyorId = -1;//测量人
    List<SGBean> sgBeans = new ArrayList<SGBean>();
    /**
     * Both are read from the intent in initView and sent to the acceptance query; section also
     * goes to the selector activity.
     */
    private String thinclass, section;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so a cancelled selector leaves the earlier choice and the
        // stored ids as they were.
        if (resultCode == 0) return;
        if (requestCode == 1111) {
            tvConstruction.setText(data.getStringExtra("name"));
            // The selector returns the id as a string; Integer.valueOf throws
            // NumberFormatException if that string is not numeric.
            ConstructerId = Integer.valueOf(data.getStringExtra("id"));
            getOurId(requestCode, ConstructerId);
        }
        if (requestCode == 1112) {
            tvMeasure.setText(data.getStringExtra("name"));
            SurveyorId = Integer.valueOf(data.getStringExtra("id"));
            getOurId(requestCode, SurveyorId);
        }
    }

    /*
   *  给供外部获得数据
   * */
    private void getOurId(int requsetcode, int id) {
        // Request code 1111 stores the id as CONID and 1112 stores it as MEAID; getConstructerId
        // and getSurveyorId read these back, and any other code stores nothing.
        if (requsetcode == 1111) {

            AppSetting.getAppSetting(getActivity()).CONID.set(id);

        }
        if (requsetcode == 1112) {
            AppSetting.getAppSetting(getActivity()).MEAID.set(id);


        }
    }

    private int postConstructionId = -1;//施工人
    private int postSurveyorId = -1;//测量人

    /*
    * 获取第二个界面所需数据
    *
    * */
    private void getMsg() {
        Map<String, String> map1 = new HashMap<>();
        // Both branches send thinclass and section; only the else branch adds supervisor with the
        // current user's id, so group types 1, 8, 10, 15, 61 and 67 query without a supervisor
        // filter.
        if (grouptype.equals("1") || grouptype.equals("8") || grouptype.equals("10") || grouptype.equals("15") || grouptype.equals("61") || grouptype.equals("67")) {
            map1.put("thinclass", thinclass);
            map1.put("section", section);
        } else {
            map1.put("thinclass", thinclass);
            map1.put("section", section);
            map1.put("supervisor", AppSetting.getAppSetting(getActivity()).USERID.get() + "" + "");

        }

        // Sent as text, so a missing extra is sent as "-1".
        map1.put("checktype", checktype + "");
        XUtil.Get("http://203.0.113.10/tree/acceptances", map1, new SmartCallBack<JsonResponse<List<AcceptanceTypeBean>>>() {
            @Override
            public void onSuccess(JsonResponse<List<AcceptanceTypeBean>> result) {
                super.onSuccess(result);
                acceptanceTypeBeans.clear();
                // Only the first record is shown; an empty content list leaves the views and
                // listID untouched, and onFinished still closes the dialog.
                if (result.getContent().size() > 0) {
                    acceptanceTypeBeans.addAll(result.getContent());
                    listID = acceptanceTypeBeans.get(0).getID();
                    // Status 2 or 3 replaces the construction chooser with a read-only row that
                    // holds the constructor's name; any other status keeps the chooser and fills
                    // in that name. A null constructor object shows empty text.
                    if (acceptanceTypeBeans.get(0).getStatus() == 2 || acceptanceTypeBeans.get(0).getStatus() == 3) {
                        rl_no_choose.setVisibility(View.VISIBLE);
                        rl_construction.setVisibility(View.GONE);
                        tvNoConstruction.setText(acceptanceTypeBeans.get(0).getConstructerObj() != null ? acceptanceTypeBeans.get(0).getConstructerObj().getFull_Name() + "" : "");
                    } else {
                        rl_construction.setVisibility(View.VISIBLE);
                        tvConstruction.setText(acceptanceTypeBeans.get(0).getConstructerObj() != null ? acceptanceTypeBeans.get(0).getConstructerObj().getFull_Name() + "" : "");
                        rl_no_choose.setVisibility(View.GONE);
                    }
                    tv_unit_name.setText(acceptanceTypeBeans.get(0).getConstructUnit() + "");
                    // The measure rows change only for checktype 1 or 10, the same cases in which
                    // initView showed the measure chooser.
                    if (checktype == 1 || checktype == 10) {
                        if (acceptanceTypeBeans.get(0).getStatus() == 2 || acceptanceTypeBeans.get(0).getStatus() == 3) {
                            rl_no_measure.setVisibility(View.VISIBLE);
                            rl_measure.setVisibility(View.GONE);
                            tvNoMeasure.setText(acceptanceTypeBeans.get(0).getSurveyorObj() != null ? acceptanceTypeBeans.get(0).getSurveyorObj().getFull_Name() + "" : "");
                        } else {
                            rl_no_measure.setVisibility(View.GONE);
                            rl_measure.setVisibility(View.VISIBLE);
                        }
                    }
                    tvProjectName.setText(acceptanceTypeBeans.get(0).getLand() + "");//课题组单位
                    tvProjectManager.setText(acceptanceTypeBeans.get(0).getLeaderObj() != null ? acceptanceTypeBeans.get(0).getLeaderObj().getFull_Name() + "" : "");//负责人
                    // This call and the one in onFinished both run on success; calling dismiss on
                    // a dialog that is already closed has no effect.
                    dialog.dismiss();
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

    private void initView() {
        // Every input comes from the host activity's intent, so the fragment must be attached to
        // an activity that started it with these extras.
        if (getActivity().getIntent() != null) {
            grouptype = getActivity().getIntent().getStringExtra("grouptype");
            acceptanceTypeBeans = new ArrayList<>();
            acceptanceid = getActivity().getIntent().getStringExtra("acceptanceid");
            checktype = getActivity().getIntent().getIntExtra("checktype", -1);

            thinclass = getActivity().getIntent().getStringExtra("thinclass");
            section = getActivity().getIntent().getStringExtra("section");
        }
        // The tree row shows for checktypes 3, 4, 5, 6 and 9, filled from the intent's
        // "treetypename" extra when present; initData may overwrite it later.
        if (checktype == 3 || checktype == 4 || checktype == 5 || checktype == 6 || checktype == 9) {
            rl_tree.setVisibility(View.VISIBLE);
            if (getActivity().getIntent().hasExtra("treetypename")) {
                tvTreeType.setText(getActivity().getIntent().getStringExtra("treetypename"));
            }
        } else rl_tree.setVisibility(View.GONE);
        // For checktypes 1 and 10 both choosers are shown; otherwise only the measure chooser is
        // hidden, and the construction row keeps the visibility set in the layout.
        if (checktype == 1 || checktype == 10) {
            rl_measure.setVisibility(View.VISIBLE);//测量人选择框
            rl_construction.setVisibility(View.VISIBLE);//施工人选择框
        } else rl_measure.setVisibility(View.GONE);


        // section is concatenated with "", so a missing extra shows the text "null", while a null
        // thinclass leaves the label empty.
        tvSection.setText(section + "");//标段编号
        tvSmallThin.setText(thinclass);
        acceptanceDetailsBeans = new ArrayList<>();
    }

    /**
     * Reads AppSetting rather than ConstructerId, so it returns whatever CONID holds, which
     * getOurId sets after each construction selection.
     */
    public int getConstructerId() {
        return AppSetting.getAppSetting(getActivity()).CONID.get();
    }

    /**
     * Reads MEAID from AppSetting, which getOurId sets after each surveyor selection.
     */
    public int getSurveyorId() {
        return AppSetting.getAppSetting(getActivity()).MEAID.get();
    }

    /**
     * null until getMsg receives a non-empty acceptance list.
     */
    public String getAcceptanceID() {
        return listID;
    }

}
