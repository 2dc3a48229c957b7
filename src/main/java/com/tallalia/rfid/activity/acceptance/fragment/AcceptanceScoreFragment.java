/*
 * Loads one acceptance detail record and its acceptance header, shows the score, notes and two
 * photo sets (overall and partial), and submits a filled post bean back to the server. Setup runs
 * initView and then initData from appandChild. The details request decides through detailsStatus
 * whether the screen is read-only or editable, and when it finishes getMsg fetches the header. The
 * host activity adds captured photos through reFlush and calls one of the submit methods, each of
 * which fills type-specific fields and hands off to allValue. allValue uploads local photos on a
 * worker thread, swaps their paths for the returned names, and posts the bean through
 * uploadResult.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.ImageActivity;
import com.tallalia.rfid.activity.acceptance.activity.AcceptanceFlowActivity;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.AcceptancePostBean;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceTypeBean;
import com.tallalia.rfid.activity.acceptance.entity.BigDataBean;
import com.tallalia.rfid.activity.acceptance.entity.HolesDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.HolesQualityDetailsBean;
import com.tallalia.rfid.activity.acceptance.entity.TreeQualityBean;
import com.tallalia.rfid.activity.fragment.BaseFragment;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.TreeResponse;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.Config;
import com.tallalia.rfid.utils.DataTransfer;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.xUtilsImageUtils;
import com.tallalia.rfid.view.ExGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Holds the state for one acceptance detail screen. onAttach casts the context, so the host must
 * be AcceptanceFlowActivity; that activity also receives the camera requests.
 */
@ContentView(R.layout.fragment_acceptance_score)
public class AcceptanceScoreFragment extends BaseFragment {

    @ViewInject(R.id.tv_check_name)
    TextView tvCheckName;
    @ViewInject(R.id.tv_check_time)
    TextView tvCheckTime;
    @ViewInject(R.id.tv_applier_name)
    TextView tvApplierName;
    @ViewInject(R.id.tv_note)
    TextView tvNote;
    @ViewInject(R.id.tv_time)
    TextView tvTime;
    @ViewInject(R.id.et_all_note)
    EditText etAllNote;
    @ViewInject(R.id.et_part_note)
    EditText etPartNote;
    @ViewInject(R.id.et_get_score)
    EditText etGetScore;
    /**
     * Editable grid for overall photos. It is hidden once a loaded record has status 2, 3 or 4,
     * and gvShowAll takes its place.
     */
    @ViewInject(R.id.gv_shfj)
    ExGridView gv_shfj;
    @ViewInject(R.id.gv_part)
    ExGridView gv_part;
    @ViewInject(R.id.tv_supervisor)
    TextView tv_supervisor;
    @ViewInject(R.id.tv_supervisor_time)
    TextView tv_supervisor_time;
    @ViewInject(R.id.et_SupervisorInfo)
    EditText et_SupervisorInfo;


    /**
     * These list views and pictures are injected but not used by any method shown here.
     */
    @ViewInject(R.id.all_lv)
    ListView allLv;
    @ViewInject(R.id.part_lv)
    ListView partLv;
    @ViewInject(R.id.img_pic_all)
    ImageView imgAllPic;
    @ViewInject(R.id.img_pic_part)
    ImageView imgPartPic;
    @ViewInject(R.id.gv_show_all)
    ExGridView gvShowAll;
    @ViewInject(R.id.gv_show_part)
    ExGridView gvShowPart;
    /**
     * Show adapters wrap shShowPhotos and partShowPhotos directly, so adding to those lists and
     * calling notifyDataSetChanged is how the read-only grids update.
     */
    private ImageShowAdapter imageShowAllAdapter;
    private ImageShowAdapter imageShowPartAdapter;


    /**
     * Read from the host intent in initView and sent both as the details query and as AcceptanceID
     * on submit.
     */
    private String acceptanceid;
    /**
     * Taken from the first detail record. It is sent back as the bean ID only when detailsStatus
     * is 4, so the server receives an existing ID; in every other case the ID is empty.
     */
    private String id;
    private String section;
    private String thinclass;
    /**
     * Both stay at the int default 0 when the intent lacks the extra, because initView reads them
     * only behind hasExtra.
     */
    private int checktype;
    private int treetype;
    private AcceptanceFlowActivity acceptanceFlowActivity;
    List<AcceptanceDetailsBean> acceptanceDetailsBeans;

    private ImageAdapter shadapter;
    private ImageAdapter partAdapter;
    /**
     * Local capture paths followed by one trailing empty placeholder that ImageAdapter draws as
     * the camera button. Real paths are inserted before it, and allValue removes it before
     * uploading.
     */
    private List<String> shPhotos = new ArrayList<>();
    private List<String> partPhotos = new ArrayList<>();
    /**
     * Stored picture names from the server, split from the comma-separated fields of the first
     * detail record.
     */
    private List<String> shShowPhotos = new ArrayList<>();
    private List<String> partShowPhotos = new ArrayList<>();
    /**
     * Stays 0 until details load. It selects the read-only layout (2 or 3), the editable reload
     * layout (4), and whether allValue uploads or reuses stored pictures.
     */
    private int detailsStatus;
    List<AcceptanceTypeBean> acceptanceTypeBeans;
    /**
     * Written only by getScore.
     */
    double score;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The guard avoids registering twice when the view is recreated. Unregistering happens in
        // onDestroy, so registration outlives view recreation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void appandChild(View view) {
        // initView must come first: it reads acceptanceid, checktype and treetype and creates the
        // lists that the initData callbacks clear and fill.
        initView();
        initData();
    }

    private void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("acceptanceid", "" + acceptanceid);
        // Only these checktype values add treetype to the query; other types query by acceptanceid
        // alone.
        if (checktype == 3 || checktype == 4 || checktype == 5 || checktype == 6 || checktype == 9) {
            maps.put("treetype", "" + treetype);
        }
        XUtil.Get("http://203.0.113.10/tree/acceptancedetails", maps, new SmartCallBack<List<AcceptanceDetailsBean>>() {

            @Override
            public void onSuccess(List<AcceptanceDetailsBean> result) {
                super.onSuccess(result);
                // The list is cleared before refilling so a repeated load does not stack records.
                // Only element 0 is ever read, and an empty result leaves the default layout with
                // editable grids.
                acceptanceDetailsBeans.clear();
                if (result.size() > 0) {
                    acceptanceDetailsBeans.addAll(result);
                    id = acceptanceDetailsBeans.get(0).getID();
                    detailsStatus = acceptanceDetailsBeans.get(0).getStatus();
                    Log.e("detailsStatus", "" + detailsStatus);
                    // Statuses 2 and 3 lock the form: the capture grids are replaced by show
                    // grids, and the score and overall note lose focus so they cannot be edited.
                    if (detailsStatus == 2 || detailsStatus == 3) {
                        gv_shfj.setVisibility(View.GONE);
                        gv_part.setVisibility(View.GONE);
                        gvShowPart.setVisibility(View.VISIBLE);
                        gvShowAll.setVisibility(View.VISIBLE);
                        gvShowAll.setAdapter(imageShowAllAdapter);
                        gvShowPart.setAdapter(imageShowPartAdapter);
                        etGetScore.setFocusable(false);
                        etGetScore.setText("" + acceptanceDetailsBeans.get(0).getScore());
                        etAllNote.setFocusable(false);
                        // A null create time shows as empty text instead of the text null.
                        tv_supervisor_time.setText(acceptanceDetailsBeans.get(0).getCreateTime() != null ? "" + acceptanceDetailsBeans.get(0).getCreateTime() : "");
                            // A null or empty text is shown as "无".
                            if (acceptanceDetailsBeans.get(0).getAllViewDescribe() == null || acceptanceDetailsBeans.get(0).getAllViewDescribe().equals("")) {
                                etAllNote.setText("无");
                            } else {
                                etAllNote.setText("" + acceptanceDetailsBeans.get(0).getAllViewDescribe());
                            }
                            // The partial note is locked the same way, with the same substitution
                            // for null or empty text.
                            etPartNote.setFocusable(false);
                            if (acceptanceDetailsBeans.get(0).getLocalDescribe() == null || acceptanceDetailsBeans.get(0).getLocalDescribe().isEmpty()) {
                                etPartNote.setText("无");
                            } else {
                                etPartNote.setText("" + acceptanceDetailsBeans.get(0).getLocalDescribe());
                            }

                        // Stored names are comma-separated, so "a,b" adds two cells. A null or
                        // empty field adds nothing and skips the refresh.
                        if (acceptanceDetailsBeans.get(0).getAllViewPic() != null && acceptanceDetailsBeans.get(0).getAllViewPic().length() > 0) {
                            for (String shphoto : acceptanceDetailsBeans.get(0).getAllViewPic().split(",")) {
                                shShowPhotos.add(shphoto);
                            }
                            imageShowAllAdapter.notifyDataSetChanged();
                        }
                        if (acceptanceDetailsBeans.get(0).getLocalPic() != null && acceptanceDetailsBeans.get(0).getLocalPic().length() > 0) {
                            for (String shphoto : acceptanceDetailsBeans.get(0).getLocalPic().split(",")) {
                                partShowPhotos.add(shphoto);
                            }
                            imageShowPartAdapter.notifyDataSetChanged();
                        }
                        // The adapter reads the same list, so the clicked position indexes
                        // shShowPhotos directly. The name is passed to ImageActivity under the key
                        // IMG.
                        gvShowAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                Intent intent = new Intent(getActivity(), ImageActivity.class);
                                intent.putExtra("IMG", shShowPhotos.get(position));
                                startActivity(intent);
                            }
                        });
                        gvShowPart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                Intent intent = new Intent(getActivity(), ImageActivity.class);
                                intent.putExtra("IMG", partShowPhotos.get(position));
                                startActivity(intent);
                            }
                        });

                    } else if (detailsStatus == 4) {
                        // Status 4 shows stored pictures like the locked case, but the score and
                        // note fields keep focus and get no substitution, so the user can edit
                        // them before resubmitting. In allValue this status reuses the stored
                        // picture fields without uploading.
                        gv_shfj.setVisibility(View.GONE);
                        gv_part.setVisibility(View.GONE);
                        gvShowPart.setVisibility(View.VISIBLE);
                        gvShowAll.setVisibility(View.VISIBLE);
                        gvShowAll.setAdapter(imageShowAllAdapter);
                        gvShowPart.setAdapter(imageShowPartAdapter);
                        etGetScore.setText("" + acceptanceDetailsBeans.get(0).getScore());
                        etAllNote.setText("" + acceptanceDetailsBeans.get(0).getAllViewDescribe());
                        etPartNote.setText("" + acceptanceDetailsBeans.get(0).getLocalDescribe());

                        if (acceptanceDetailsBeans.get(0).getAllViewPic() != null && acceptanceDetailsBeans.get(0).getAllViewPic().length() > 0) {
                            for (String shphoto : acceptanceDetailsBeans.get(0).getAllViewPic().split(",")) {
                                shShowPhotos.add(shphoto);
                            }
                            imageShowAllAdapter.notifyDataSetChanged();
                        }
                        if (acceptanceDetailsBeans.get(0).getLocalPic() != null && acceptanceDetailsBeans.get(0).getLocalPic().length() > 0) {
                            for (String shphoto : acceptanceDetailsBeans.get(0).getLocalPic().split(",")) {
                                partShowPhotos.add(shphoto);
                            }
                            imageShowPartAdapter.notifyDataSetChanged();
                        }
                        gvShowAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                Intent intent = new Intent(getActivity(), ImageActivity.class);
                                intent.putExtra("IMG", shShowPhotos.get(position));
                                startActivity(intent);
                            }
                        });
                        gvShowPart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                Intent intent = new Intent(getActivity(), ImageActivity.class);
                                intent.putExtra("IMG", partShowPhotos.get(position));
                                startActivity(intent);
                            }
                        });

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
                // The header request is chained from onFinished, so it runs after the details
                // request whether that request succeeded or failed.
                getMsg();
            }
        });


    }

    /**
     * Fetches the acceptance list for the current thinclass, section and checktype and copies
     * apply time, applier name and supervisor name from the first entry. The user id is added as a
     * supervisor filter unless the stored role id is one of the listed values.
     */
    private void getMsg() {
        Map<String, String> map1 = new HashMap<>();
        if (AppSetting.getAppSetting(getActivity()).ROLE_ID.get() != 1 &&
                AppSetting.getAppSetting(getActivity()).ROLE_ID.get() != 8 &&
                AppSetting.getAppSetting(getActivity()).ROLE_ID.get() != 10 &&
                AppSetting.getAppSetting(getActivity()).ROLE_ID.get() != 15 &&
                AppSetting.getAppSetting(getActivity()).ROLE_ID.get() != 61 &&
                AppSetting.getAppSetting(getActivity()).ROLE_ID.get() != 67) {
            // String.valueOf already yields a string; the leading empty string adds nothing to it.
            map1.put("supervisor", "" + String.valueOf(AppSetting.getAppSetting(getActivity()).USERID.get()));
        }
        map1.put("thinclass", thinclass);
        map1.put("section", section);
        map1.put("checktype", "" + checktype);

        XUtil.Get("http://203.0.113.10/tree/acceptances", map1, new SmartCallBack<JsonResponse<List<AcceptanceTypeBean>>>() {

            @Override
            public void onSuccess(JsonResponse<List<AcceptanceTypeBean>> result) {
                super.onSuccess(result);
                acceptanceTypeBeans.clear();
                // An empty content list leaves the header views as they were.
                if (result.getContent().size() > 0) {
                    acceptanceTypeBeans.addAll(result.getContent());
                    tvTime.setText("" + acceptanceTypeBeans.get(0).getApplyTime());
                    // A missing applier or supervisor object gives empty text rather than a null
                    // dereference.
                    tvCheckName.setText(acceptanceTypeBeans.get(0).getApplierObj() != null ? "" + acceptanceTypeBeans.get(0).getApplierObj().getFull_Name() : "");
                    tv_supervisor.setText(acceptanceTypeBeans.get(0).getSupervisorObj() != null ? "" + acceptanceTypeBeans.get(0).getSupervisorObj().getFull_Name() : "");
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here means attaching to any other activity throws ClassCastException. The
        // reference is later used for the photo requests.
        acceptanceFlowActivity = (AcceptanceFlowActivity) context;
    }

    @Override
    public void onDestroy() {
        // Unregistering matches the guarded register in onViewCreated; after this point no score
        // events reach the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();


    }

    /**
     * Builds both adapter pairs, reads the host intent extras, seeds the capture placeholders,
     * wires camera clicks and sets whether the score can be typed.
     */
    private void initView() {
        imageShowAllAdapter = new ImageShowAdapter(getActivity(), shShowPhotos);
        imageShowPartAdapter = new ImageShowAdapter(getActivity(), partShowPhotos);
        acceptanceTypeBeans = new ArrayList<>();
        acceptanceDetailsBeans = new ArrayList<>();
        if (getActivity().getIntent() != null) {
            acceptanceid = getActivity().getIntent().getStringExtra("acceptanceid");
            // getIntExtra's default of -1 is never used, because the read only happens when the
            // extra exists; otherwise the field keeps 0.
            if (getActivity().getIntent().hasExtra("checktype")) {
                checktype = getActivity().getIntent().getIntExtra("checktype", -1);
            }
            section = getActivity().getIntent().getStringExtra("section");
            thinclass = getActivity().getIntent().getStringExtra("thinclass");
            if (getActivity().getIntent().hasExtra("treetype")) {
                treetype = getActivity().getIntent().getIntExtra("treetype", -1);
            }

        }
        // The empty entry is the camera cell. ImageAdapter treats the last position as the icon,
        // and reFlush inserts before it, so it always stays last.
        shPhotos.add("");
        partPhotos.add("");
        partAdapter = new ImageAdapter(getActivity(), partPhotos);
        shadapter = new ImageAdapter(getActivity(), shPhotos);
        gv_shfj.setAdapter(shadapter);
        gv_part.setAdapter(partAdapter);
        // Any cell, including an existing photo, asks the host for a new photo with flag 1. This
        // is the same flag under which reFlush adds to the overall list.
        gv_shfj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                acceptanceFlowActivity.photo(1);
            }
        });
        // Flag 2 pairs with the partial list in reFlush.
        gv_part.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                acceptanceFlowActivity.photo(2);
            }

        });
        // Only checktype 1 lets the user type a score. Other types fill it from loaded details or
        // from onEvent, and setFocusable(false) blocks typing.
        if (checktype == 1) {
            etGetScore.setFocusableInTouchMode(true);
            etGetScore.setFocusable(true);
            etGetScore.requestFocus();
        } else {
            etGetScore.setFocusableInTouchMode(false);
            etGetScore.setFocusable(false);
        }
    }

    /**
     * The arguments bundle is empty; every input comes from the host activity's intent in
     * initView.
     */
    public static AcceptanceScoreFragment newInstance() {
        Bundle args = new Bundle();
        AcceptanceScoreFragment fragment = new AcceptanceScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a captured path just before the placeholder. For example, [""] becomes ["/p.jpg", ""]
     * and then ["/p.jpg", "/q.jpg", ""]. Flags other than 1 and 2 are ignored. The refresh is
     * posted to the UI thread so callers on other threads can use it.
     */
    public void reFlush(String capturePath, int flag) {
        if (flag == 1) {
            shPhotos.add(shPhotos.size() - 1, capturePath);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shadapter.notifyDataSetChanged();
                }
            });

        }
        if (flag == 2) {
            partPhotos.add(partPhotos.size() - 1, capturePath);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    partAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Fills a bean for area acceptance, with all count fields at 0 and the surveyor taken from
     * MEAID, then delegates the shared fields and the send to allValue.
     */
    public void submitLand(int status, double designArea, double actualArea, double sampleTapeArea, int checktype) {
        AcceptancePostBean acceptancePostBean = new AcceptancePostBean();
        acceptancePostBean.setDesignArea(designArea);
        acceptancePostBean.setActualArea(actualArea);
        acceptancePostBean.setSampleTapeArea(sampleTapeArea);
        // The stored record ID is sent only when a status-4 record was loaded; otherwise the ID is
        // empty.
        if (detailsStatus == 4) {
            acceptancePostBean.setID(id);
        } else {
            acceptancePostBean.setID("");
        }
        // Maps the caller's status to the stored one: 1 becomes 2, 0 becomes 3, and 2 becomes 4.
        // Any other value leaves the bean status unset.
        if (status == 1) {
            acceptancePostBean.setStatus(2);
        } else if (status == 0) {
            acceptancePostBean.setStatus(3);
        } else if (status == 2) {
            acceptancePostBean.setStatus(4);
        }
        // The stored positions string is sent as the geometry. uploadResult clears it after a
        // successful post.
        acceptancePostBean.setGeom(AppSetting.getAppSetting(getActivity()).POSITIONS.get());

        acceptancePostBean.setDesignNum(0);
        acceptancePostBean.setActualNum(0);
        acceptancePostBean.setCheckNum(0);
        acceptancePostBean.setFailedNum(0);
        acceptancePostBean.setLocationNum(0);
        acceptancePostBean.setAcceptanceID(acceptanceid);
        acceptancePostBean.setSurveyor(AppSetting.getAppSetting(getActivity()).MEAID.get());
        acceptancePostBean.setConstructer(AppSetting.getAppSetting(getActivity()).CONID.get());
        allValue(acceptancePostBean);
    }

    /**
     * Hole acceptance takes design area, belt area, point, design and real counts from the holes
     * bean. Actual area is fixed at 0 and no surveyor is set.
     */
    public void submitHole(int status, HolesDetailsBean holesDetailsBean, int checktype) {
        AcceptancePostBean acceptancePostBean = new AcceptancePostBean();
        acceptancePostBean.setDesignArea(holesDetailsBean.getDesignArea());
        acceptancePostBean.setActualArea(0);
        acceptancePostBean.setSampleTapeArea(holesDetailsBean.getBeltArea());
        if (detailsStatus == 4) {
            acceptancePostBean.setID(id);
        } else {
            acceptancePostBean.setID("");
        }
        if (status == 1) {
            acceptancePostBean.setStatus(2);
        } else if (status == 0) {
            acceptancePostBean.setStatus(3);
        } else if (status == 2) {
            acceptancePostBean.setStatus(4);
        }
        acceptancePostBean.setGeom(AppSetting.getAppSetting(getActivity()).POSITIONS.get());
        // The bean's lofting count comes from the holes bean's point count.
        acceptancePostBean.setLoftingNum(holesDetailsBean.getPointNum());
        acceptancePostBean.setDesignNum(holesDetailsBean.getDesignNum());
        acceptancePostBean.setActualNum(holesDetailsBean.getRealNum());
        acceptancePostBean.setCheckNum(0);

        acceptancePostBean.setFailedNum(0);
        acceptancePostBean.setLocationNum(0);
        acceptancePostBean.setAcceptanceID(acceptanceid);
        acceptancePostBean.setConstructer(AppSetting.getAppSetting(getActivity()).CONID.get());
        allValue(acceptancePostBean);
    }

    /**
     * Hole quality sends qualified and unqualified dig counts plus the design, real, check and
     * not-ok sums. Both areas except the belt area are 0.
     */
    public void submitHoleQuality(int status, HolesQualityDetailsBean holesQualityDetailsBean, int checktype) {
        AcceptancePostBean acceptancePostBean = new AcceptancePostBean();
        acceptancePostBean.setDesignArea(0);
        acceptancePostBean.setActualArea(0);
        acceptancePostBean.setSampleTapeArea(holesQualityDetailsBean.getBeltArea());
        if (detailsStatus == 4) {
            acceptancePostBean.setID(id);
        } else {
            acceptancePostBean.setID("");
        }
        if (status == 1) {
            acceptancePostBean.setStatus(2);
        } else if (status == 0) {
            acceptancePostBean.setStatus(3);
        } else if (status == 2) {
            acceptancePostBean.setStatus(4);
        }
        acceptancePostBean.setDigHoleQualifiedNum(holesQualityDetailsBean.getDigHoleQualifiedNum());
        acceptancePostBean.setDigHoleUnQualifiedNum(holesQualityDetailsBean.getDigHoleUnQualifiedNum());
        acceptancePostBean.setGeom(AppSetting.getAppSetting(getActivity()).POSITIONS.get());

        acceptancePostBean.setDesignNum(holesQualityDetailsBean.getDesignSum());
        acceptancePostBean.setActualNum(holesQualityDetailsBean.getRealSum());
        acceptancePostBean.setCheckNum(holesQualityDetailsBean.getCheckSum());
        acceptancePostBean.setFailedNum(holesQualityDetailsBean.getNotOkSum());
        acceptancePostBean.setLocationNum(0);
        acceptancePostBean.setAcceptanceID(acceptanceid);
        acceptancePostBean.setConstructer(AppSetting.getAppSetting(getActivity()).CONID.get());
        allValue(acceptancePostBean);
    }

    /**
     * Tree quality sends only counts. All areas are 0 and the geometry is empty rather than the
     * stored positions.
     */
    public void submitTreeQuality(int status, TreeQualityBean treeQualityBean, int checktype) {
        AcceptancePostBean acceptancePostBean = new AcceptancePostBean();
        acceptancePostBean.setDesignArea(0);
        acceptancePostBean.setActualArea(0);
        acceptancePostBean.setSampleTapeArea(0);
        if (detailsStatus == 4) {
            acceptancePostBean.setID(id);
        } else {
            acceptancePostBean.setID("");
        }
        if (status == 1) {
            acceptancePostBean.setStatus(2);
        } else if (status == 0) {
            acceptancePostBean.setStatus(3);
        } else if (status == 2) {
            acceptancePostBean.setStatus(4);
        }
        acceptancePostBean.setGeom("");
        acceptancePostBean.setDesignNum(treeQualityBean.getDesignSum());
        acceptancePostBean.setActualNum(treeQualityBean.getRealSum());
        acceptancePostBean.setCheckNum(treeQualityBean.getCheckSum());
        acceptancePostBean.setFailedNum(treeQualityBean.getNotOkSum());
        acceptancePostBean.setLocationNum(0);
        acceptancePostBean.setAcceptanceID(acceptanceid);
        acceptancePostBean.setConstructer(AppSetting.getAppSetting(getActivity()).CONID.get());
        allValue(acceptancePostBean);
    }

    /**
     * Like tree quality, but it also sends the location sum from the bean.
     */
    public void submitBigData(int status, BigDataBean bigDataBean, int checktype) {
        AcceptancePostBean acceptancePostBean = new AcceptancePostBean();
        acceptancePostBean.setDesignArea(0);
        acceptancePostBean.setActualArea(0);
        acceptancePostBean.setSampleTapeArea(0);
        if (detailsStatus == 4) {
            acceptancePostBean.setID(id);
        } else {
            acceptancePostBean.setID("");
        }
        if (status == 1) {
            acceptancePostBean.setStatus(2);
        } else if (status == 0) {
            acceptancePostBean.setStatus(3);
        } else if (status == 2) {
            acceptancePostBean.setStatus(4);
        }
        acceptancePostBean.setGeom("");
        acceptancePostBean.setDesignNum(bigDataBean.getDesignSum());
        acceptancePostBean.setActualNum(bigDataBean.getRealSum());
        acceptancePostBean.setCheckNum(bigDataBean.getCheckSum());
        acceptancePostBean.setFailedNum(bigDataBean.getNotOkSum());
        acceptancePostBean.setLocationNum(bigDataBean.getLocationSum());
        acceptancePostBean.setAcceptanceID(acceptanceid);
        acceptancePostBean.setConstructer(AppSetting.getAppSetting(getActivity()).CONID.get());
        allValue(acceptancePostBean);
    }

    /**
     * Adds section, thinclass, tree type, notes and score, then either uploads local photos before
     * posting or reuses the stored pictures when detailsStatus is 4.
     */
    private void allValue(AcceptancePostBean acceptancePostBean) {
        acceptancePostBean.setSection(section);
        acceptancePostBean.setThinClass(thinclass);
        // Tree type is set only when the host intent carries the extra, which matches how initView
        // reads it.
        if (getActivity().getIntent().hasExtra("treetype")) {
            acceptancePostBean.setTreeType(treetype);
        }
        String etAllNoteInfo = etAllNote.getText().toString();
        String etPartNoteInfo = etPartNote.getText().toString();
        String etScore = etGetScore.getText().toString();
        acceptancePostBean.setAllViewDescribe(etAllNoteInfo);
        acceptancePostBean.setLocalDescribe(etPartNoteInfo);
        // Empty score text becomes "0.00", so the bean gets 0.0. Text that is not a number makes
        // Double.valueOf throw before anything is sent.
        if (etScore.equals("") || etScore == null) {
            etScore = "0.00";
        }
        acceptancePostBean.setScore(Double.valueOf(etScore));

        if (detailsStatus != 4) {
            // The upload path blocks in a sleep loop, so it runs on a new thread rather than the
            // caller's.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only one submit at a time can work on the shared fileMap, fj and
                    // fileSendSuccess.
                    synchronized (submitLock) {
                    try {
                        // fileMap, fj and fileSendSuccess are shared fields, so submits run one
                        // at a time.
                        fileSendSuccess = true;
                        fileMap.clear();
                        // A size above 1 means at least one real path besides the trailing
                        // placeholder.
                        if (shPhotos.size() > 1) {

                            List<String> photos = new ArrayList<String>();
                            photos.addAll(shPhotos);
                            // Drops the camera placeholder so it is never treated as a file.
                            photos.remove(photos.size() - 1);
                            fj = DataTransfer.Joiner(photos, ",");
                            // Each entry of files becomes one fileMap key once uploadFile or its
                            // callback reports it.
                            final String[] files = fj.split(",");

                            final int fileCount = files.length;
                            // uploadFile stores entries synchronously for remote or missing paths
                            // and asynchronously for real uploads. The wait below covers both
                            // cases.
                            uploadFile(files);
                            // wait until every upload callback has stored a result
                            while (fileMap.size() < fileCount) {
                                // Checks once per second until every key has a result.
                                Thread.sleep(1000);
                            }
                            for (final String file : files) {
                                // An empty result marks a missing file or a failed upload. The
                                // flag is reset to true when each submit starts.
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    // Swaps the local path text inside fj for the returned value.
                                    // For example, "/a.jpg,/b.jpg" with /a.jpg mapped to R1
                                    // becomes "R1,/b.jpg".
                                    fj = fj.replace(file, fileMap.get(file));

                                }
                            }
                            acceptancePostBean.setAllViewPic(fj);
                        } else {
                            acceptancePostBean.setAllViewPic("");
                        }
                        // Cleared again so the partial-photo wait counts only partial files.
                        fileMap.clear();
                        if (partPhotos.size() > 1) {
                            List<String> photos = new ArrayList<String>();
                            photos.addAll(partPhotos);
                            photos.remove(photos.size() - 1);
                            fj = DataTransfer.Joiner(photos, ",");
                            final String[] files = fj.split(",");

                            final int fileCount = files.length;
                            uploadFile(files);
                            while (fileMap.size() < fileCount) {
                                Thread.sleep(1000);
                            }
                            for (final String file : files) {
                                if (fileMap.get(file).equals("")) {
                                    fileSendSuccess = false;
                                } else {
                                    fj = fj.replace(file, fileMap.get(file));

                                }
                            }
                            acceptancePostBean.setLocalPic(fj);
                        } else {
                            acceptancePostBean.setLocalPic("");
                        }
                        // When any upload failed, the result is not posted and a message says
                        // so.
                        if (fileSendSuccess) {
                            // The post starts from the worker thread; its result is handled in the
                            // uploadResult callbacks.
                            uploadResult(acceptancePostBean);

                        } else {
                            // A Toast must be shown on the UI thread, so the failure message is
                            // posted there.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "图片上传失败，请重试!", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (Exception ex) {
                    }
                    }
                }
            }).start();
        } else {
            // Status 4 sends the stored comma-separated picture fields unchanged and posts at once
            // on the calling thread.
            acceptancePostBean.setAllViewPic(acceptanceDetailsBeans.get(0).getAllViewPic());
            acceptancePostBean.setLocalPic(acceptanceDetailsBeans.get(0).getLocalPic());
            uploadResult(acceptancePostBean);
        }
    }

    /**
     * Gives every path one fileMap entry. Paths starting with upload or https map to themselves, a
     * local file that exists is uploaded and maps to the server's reply, and a missing file or
     * failed upload maps to empty text, which allValue treats as a failure.
     */
    private void uploadFile(String[] files) {
        for (final String filePath : files) {
            if (!filePath.startsWith("upload") && !filePath.startsWith("https")) {
                File img = new File(filePath);
                if (img.exists()) {
                    XUtil.UpLoadFile("http://203.0.113.10/OSSUploadHandler.ashx", img, new SmartCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            // Written from the upload callback while the worker thread polls
                            // fileMap, which is why the map is synchronized.
                            fileMap.put(filePath, result);
                        }


                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            // An empty value still counts toward the wait in allValue, so a failed
                            // upload ends the polling instead of stalling it.
                            fileMap.put(filePath, "");
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                        }
                    });
                } else {
                    fileMap.put(filePath, "");
                }
            } else {
                // Already stored pictures are not uploaded again, and the replace in allValue
                // leaves them unchanged.
                fileMap.put(filePath, filePath);
            }
        }
    }

    /**
     * Posts the bean as JSON. A reply code of 1 or 200 counts as success: it resets CONID and
     * MEAID to -1, clears POSITIONS so the next acceptance starts empty, and closes the activity.
     * Any other code shows the server message.
     */
    private void uploadResult(AcceptancePostBean acceptancePostBean) {
        XUtil.PostJson("http://203.0.113.10/tree/acceptancedetail", JSON.toJSONString(acceptancePostBean), new SmartCallBack<TreeResponse>() {

            @Override
            public void onSuccess(TreeResponse result) {
                super.onSuccess(result);
                // The reply can arrive after the fragment has detached; without an activity there
                // is nothing to toast or finish.
                if (getActivity() == null) {
                    return;
                }
                if (result.getCode() == 1 || result.getCode() == 200) {
                    Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
                    AppSetting.getAppSetting(getActivity()).CONID.set(-1);
                    AppSetting.getAppSetting(getActivity()).MEAID.set(-1);
                    AppSetting.getAppSetting(getActivity()).POSITIONS.set("");
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "" + result.getMsg(), Toast.LENGTH_SHORT).show();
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
     * Working string for the comma-joined photo list, reused by the overall and partial passes
     * under submitLock.
     */
    String fj = "";
    /**
     * Reset to true at the start of each upload pass; any empty upload result turns it false and
     * blocks the post.
     */
    boolean fileSendSuccess = true;
    /**
     * Maps each submitted path to its server name, or to empty text on failure. It is cleared
     * before each photo set.
     */
    private Map<String, String> fileMap = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Lock held by the allValue worker for the whole upload-and-post sequence.
     */
    private final Object submitLock = new Object();

    /**
     * Returns -1 for empty or zero text, so callers can tell when no score was given, and the
     * parsed value otherwise. For example, "85.5" gives 85.5 and "0" gives -1. Non-numeric text
     * makes Double.valueOf throw.
     */
    public double getScore() {
        if (etGetScore.getText().toString().equals("") || etGetScore.getText().toString() == null || Double.valueOf(etGetScore.getText().toString()) == 0) {
            score = -1;
        } else {
            score = Double.valueOf(etGetScore.getText().toString());
        }
        return score;
    }

    /**
     * Any String posted on the default EventBus replaces the score text. With the default thread
     * mode the handler runs on the poster's thread.
     */
    @Subscribe
    public void onEvent(String data) {
        etGetScore.setText(data);
    }

    /**
     * Displays stored picture names for the read-only grids. Names starting with upload are
     * prefixed with the server base; others are loaded as given.
     */
    class ImageShowAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mPhotos;
        private int mPadding;

        public ImageShowAdapter(Context c, List<String> photos) {
            this(c, photos, 0);
        }

        public ImageShowAdapter(Context c, List<String> photos, int padding) {
            mContext = c;
            mPhotos = photos;
            mPadding = padding;
        }

        public int getCount() {
            return mPhotos.size();
        }

        /**
         * Click handlers index the backing lists by position, so item and id are never needed.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageview;
            if (convertView == null) {
                imageview = new ImageView(mContext);


                DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
                // Cell height is a quarter of Config.WIDTH minus the padding in pixels. With the
                // two-argument constructor the padding is 0, so a width of 1080 gives cells 270
                // pixels tall.
                int W = Config.WIDTH - (int) (mPadding * displayMetrics.density);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, W / 4);
                imageview.setLayoutParams(params);

                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                imageview.setPadding(8, 8, 8, 8);
            } else {
                imageview = (ImageView) convertView;
            }

            if (mPhotos.get(position).startsWith("upload")) {
                xUtilsImageUtils.display(imageview, "http://203.0.113.10/" + mPhotos.get(position), 0);
            } else {
                xUtilsImageUtils.display(imageview, mPhotos.get(position), 0);
            }
            return imageview;
        }


    }

    /**
     * Backs the capture grids. The last cell shows the camera icon and every other cell loads a
     * local file path, with cell height a quarter of the display width.
     */
    class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mPhotos;

        public ImageAdapter(Context c, List<String> photos) {
            mContext = c;
            mPhotos = photos;
        }

        public int getCount() {
            return mPhotos.size();
        }

        public Object getItem(int position) {
            return null;
        }


        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageview;
            if (convertView == null) {
                imageview = new ImageView(mContext);
                int W = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, W / 4);
                imageview.setLayoutParams(params);

                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                imageview.setPadding(8, 8, 8, 8);
            } else {
                imageview = (ImageView) convertView;
            }
            // The last position is the empty placeholder from initView, so it gets the icon
            // instead of a file lookup.
            if (position == mPhotos.size() - 1) {
                imageview.setImageResource(R.mipmap.icon_camare);
            } else {
                imageview.setImageURI(Uri.fromFile(new File(mPhotos.get(position))));
            }
            return imageview;
        }
    }

}
