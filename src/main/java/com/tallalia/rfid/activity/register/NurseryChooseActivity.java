/*
 * Lets the user pick a nursery base or a project organisation from a list fetched over HTTP and
 * hands the choice back to the calling screen as an activity result. onCreate runs initView, which
 * reads the "type" extra to pick a mode; that mode configures the shared views, starts one loader
 * and installs a matching item-click handler, and then initData wires the add button. Each loader
 * fills its own list field in place, builds an adapter over that same list and switches between
 * the ListView and the empty-state layout rl_new. Click handlers index into the same list by
 * position, so a list and its adapter must stay paired. Single-select organisation picks also call
 * loadOrg, which stores that organisation's sections in app settings, while the multi-select
 * relation mode returns the checked nurseries through btn_sure.
 */
package com.tallalia.rfid.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.adpter.ConstructorListAdapter;
import com.tallalia.rfid.adpter.CuringListAdapter;
import com.tallalia.rfid.adpter.NurseryListAdapter;
import com.tallalia.rfid.adpter.NurseryRelationListAdapter;
import com.tallalia.rfid.adpter.OwnerListAdapter;
import com.tallalia.rfid.adpter.SupervisorListAdapter;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryList;
import com.tallalia.rfid.model.OrgTree;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.Units;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.StringUtil;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_nursery_choose)
public class NurseryChooseActivity extends AppCompatBaseActivity {

    @ViewInject(R.id.lbl_title)
    TextView title;

    @ViewInject(R.id.lv_list)
    ListView lv_list;

    @ViewInject(R.id.btn_add)
    ImageButton btn_add;

    @ViewInject(R.id.rl_choose)
    RelativeLayout rlChoose;

    @ViewInject(R.id.et_input)
    EditText et_input;

    @ViewInject(R.id.img_choose)
    ImageView img_choose;

    /**
     * Shown together with rlChoose in the nursery search modes and hidden in the organisation
     * modes.
     */
    @ViewInject(R.id.view)
    View view;

    /**
     * Empty-state layout: each loader shows it when a request returns no rows and hides it when
     * the list has rows.
     */
    @ViewInject(R.id.rl_new)
    RelativeLayout rl_new;

    /**
     * Made visible only in relation mode, and only while search results are listed.
     */
    @ViewInject(R.id.ll_action)
    LinearLayout ll_action;

    @ViewInject(R.id.btn_sure)
    Button btn_sure;

    @ViewInject(R.id.btn_cancel)
    Button btn_cancel;
    /**
     * Backing list shared by NurseryListAdapter and NurseryRelationListAdapter; every nursery
     * request clears and refills it in place, and the nursery click handlers read it by position.
     */
    List<NurseryList> nurseries;
    NurseryListAdapter adapter;
    List<Units> bases;
    /**
     * Mode string taken from the "type" extra; initView compares it against fixed literals to
     * choose the screen setup.
     */
    String type;
    OrgTree orgTree = new OrgTree();
    /**
     * Rows for the owner mode, built by flattening the organisation tree in ownerEvent.
     */
    List<OrgTree> treeList = new ArrayList<>();
    /**
     * Rows for the constructor mode; the item position from the ListView indexes this list
     * directly.
     */
    List<OrgTree> constructorList = new ArrayList<>();
    List<OrgTree> lastConstructorList = new ArrayList<>();
    /**
     * Rows for the supervisor mode, filled by supervisorEvent and read by its click handler.
     */
    List<OrgTree> supervisorList = new ArrayList<>();
    List<OrgTree> lastSupervisorList = new ArrayList<>();
    List<String> stringList = new ArrayList<>();
    /**
     * Rows for the curing mode, filled by curingEvent and read by its click handler.
     */
    List<OrgTree> curingList = new ArrayList<>();
    List<OrgTree> lastCuringList = new ArrayList<>();
    List<OrgTree> lastLastCuringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView and initData run only after super.onCreate, and both read the injected view
        // fields.
        super.onCreate(savedInstanceState);
        this.initView();
        this.initData();
    }

    /**
     * 按钮点击事件
     */
    private void initData() {
        // Each mode handled in initView hides btn_add, so this listener matters only when type
        // matches none of those modes.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NurseryChooseActivity.this, NurseryNewEnterPriseActivity.class);
                // The new-enterprise screen is opened with its own "personal" mode; nothing is
                // returned from it to this activity.
                intent.putExtra("type", "personal");
                startActivity(intent);
            }
        });
    }

    /**
     * 得到传过来的值，界面初始化操作
     */
    private void initView() {
        nurseries = new ArrayList<>();
        bases = new ArrayList<>();
        // The list stays hidden until a loader or a search returns at least one row.
        lv_list.setVisibility(View.GONE);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if (intent != null) {
            //苗圃基地选择
            if (type.equals("nursery")) {
                view.setVisibility(View.VISIBLE);
                rlChoose.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.GONE);
                title.setText("选择苗圃基地");
                et_input.setHint("苗圃基地名称");
                getAllNurseryRequest();
                chooseNurseryEvent();
                lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(NurseryChooseActivity.this, RoleChoiceActivity.class);
                        intent.putExtra("msg", nurseries.get(i).getNurseryName());
                        intent.putExtra("orgPk", nurseries.get(i).getOrgPK());
                        // the sections of the account last logged in are not the new user's
                        AppSetting.getAppSetting(NurseryChooseActivity.this).DEFAULTSECTIONS.set("");
                        // The single-select organisation modes also return 3002 with the same
                        // "msg" and "orgPk" extras, so the caller reads one layout for all of
                        // them.
                        setResult(3002, intent);
                        finish();
                    }
                });
                //标段选择
            } else if (type.equals("bd")) {
                btn_add.setVisibility(View.GONE);
                rl_new.setVisibility(View.GONE);
                et_input.setHint("标段名称");
                title.setText("选择标段");

                //施工方标段
            } else if (type.equals("sgbd")) {//施工方
                btn_add.setVisibility(View.GONE);
                rl_new.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rlChoose.setVisibility(View.GONE);
                et_input.setHint("标段名称");
                title.setText("施工方选择单位");
                // The constructor loader and the click handler below both use constructorList, so
                // a row position maps straight to the tapped organisation.
                constructorEvent();
                lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(NurseryChooseActivity.this, RoleChoiceActivity.class);
                        intent.putExtra("msg", constructorList.get(i).OrgName);
                        intent.putExtra("orgPk", constructorList.get(i).ID);
                        // loadOrg only starts an asynchronous request, so DEFAULTSECTIONS is
                        // written after finish() runs, not before the caller receives the result.
                        loadOrg(constructorList.get(i).ID);
                        setResult(3002, intent);
                        finish();
                    }
                });
                //监理方标段选择
            } else if (type.equals("jlbd")) {//监理方
                rl_new.setVisibility(View.GONE);
                btn_add.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rlChoose.setVisibility(View.GONE);
                title.setText("监理方选择单位");
                et_input.setHint("单位名称");
                // Same flow as the constructor mode, but backed by supervisorList and the
                // supervisor org-type filter.
                supervisorEvent();
                lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(NurseryChooseActivity.this, RoleChoiceActivity.class);
                        intent.putExtra("msg", supervisorList.get(i).OrgName);
                        intent.putExtra("orgPk", supervisorList.get(i).ID);
                        loadOrg(supervisorList.get(i).ID);
                        setResult(3002, intent);
                        finish();
                    }
                });
                //业主方
            } else if (type.equals("yzbd")) {//业主方
                rl_new.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rlChoose.setVisibility(View.GONE);
                btn_add.setVisibility(View.GONE);
                title.setText("业主方选择单位");
                et_input.setHint("单位名称");
                // Owner rows come from the flattened tree in treeList rather than from the
                // projectorgs endpoint used by the other organisation modes.
                ownerEvent();
                lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(NurseryChooseActivity.this, RoleChoiceActivity.class);
                        intent.putExtra("msg", treeList.get(i).OrgName);
                        intent.putExtra("orgPk", treeList.get(i).ID);
                        loadOrg(treeList.get(i).ID);
                        setResult(3002, intent);
                        finish();
                    }
                });
                //养护方
            } else if (type.equals("yhbd")) {//养护
                btn_add.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rlChoose.setVisibility(View.GONE);
                title.setText("养护方选择单位");
                rl_new.setVisibility(View.GONE);
                et_input.setHint("单位名称");
                // Same single-select flow as the constructor mode, backed by curingList.
                curingEvent();
                lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(NurseryChooseActivity.this, RoleChoiceActivity.class);
                        intent.putExtra("msg", curingList.get(i).OrgName);
                        intent.putExtra("orgPk", curingList.get(i).ID);
                        loadOrg(curingList.get(i).ID);
                        setResult(3002, intent);
                        finish();
                    }
                });
                //关联苗圃基地（多选）
            } else if (type.equals("relationNursery")) {
                rl_new.setVisibility(View.GONE);
                title.setText("关联苗圃基地");
                view.setVisibility(View.VISIBLE);
                rlChoose.setVisibility(View.VISIBLE);
                et_input.setHint("苗圃基地名称");
                btn_add.setVisibility(View.GONE);
                relationNurseryEvent();
                //选择苗圃基地并返回结果
            } else if (type.equals("miss")) {
                view.setVisibility(View.VISIBLE);
                rlChoose.setVisibility(View.VISIBLE);
                rl_new.setVisibility(View.GONE);
                btn_add.setVisibility(View.GONE);
                title.setText("选择苗圃基地");
                et_input.setHint("苗圃基地名称");
                getAllNurseryRequest();
                chooseNurseryEvent();
                lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent();
                        intent.putExtra("msg", nurseries.get(i).getNurseryName());
                        intent.putExtra("orgPk", nurseries.get(i).getID());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

        }

    }

    /**
     * Fetches a single organisation by the ID the click handlers pass in and copies its Section
     * into DEFAULTSECTIONS; no error path touches the stored value.
     */
    private void loadOrg(String userId) {
        XUtil.Get("http://203.0.113.10/system/org/" + userId, null, new SmartCallBack<OrgTree>() {
            @Override
            public void onSuccess(OrgTree result) {
                super.onSuccess(result);
                // When StringUtil.empty reports Section as empty, the stored sections are reset to
                // an empty string so an earlier value does not carry over.
                if (!StringUtil.empty(result.Section)) {
                    AppSetting.getAppSetting(NurseryChooseActivity.this).DEFAULTSECTIONS.set(result.Section);
                }else{
                    AppSetting.getAppSetting(NurseryChooseActivity.this).DEFAULTSECTIONS.set("");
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
     * 获取全部苗圃基地
     */
    private void getAllNurseryRequest() {
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("数据加载中");
        // The inherited loading dialog is dismissed inside onSuccess here, while the organisation
        // loaders dismiss it in onFinished.
        dialog.show();
        Map<String, String> maps = new HashMap<String, String>();
        // The status filter of 1 is also sent by chooseNurseryEvent, but relationNurseryEvent
        // sends only the name.
        maps.put("status", "1");
        XUtil.Get("http://203.0.113.10/system/nurserybases", maps, new SmartCallBack<JsonResponse<List<NurseryList>>>() {
            @Override
            public void onSuccess(JsonResponse<List<NurseryList>> result) {
                super.onSuccess(result);
                dialog.dismiss();
                // Clearing and refilling the existing list keeps the click handler, which reads
                // nurseries, in step with the adapter, which is rebuilt over that same list.
                nurseries.clear();
                nurseries.addAll(result.getContent());
                // With zero rows the list is hidden and rl_new is shown, so the user sees the
                // empty state instead of a blank list.
                if (nurseries.size() > 0) {
                    lv_list.setVisibility(View.VISIBLE);
                    rl_new.setVisibility(View.GONE);
                    adapter = new NurseryListAdapter(nurseries, NurseryChooseActivity.this);
                    lv_list.setAdapter(adapter);
                } else {
                    lv_list.setVisibility(View.GONE);
                    rl_new.setVisibility(View.VISIBLE);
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

    NurseryRelationListAdapter nurseryRelationListAdapter;

    CuringListAdapter curingListAdapter;

    /**
     * 跟新养护方
     */
    private void curingEvent() {
        //加载提示信息
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        // The dialog cannot be cancelled while loading; onFinished closes it, and xUtils calls
        // that after either onSuccess or onError.
        dialog.setCancelable(false);
        msg.setText("加载中...");
        dialog.show();
        Map<String, String> maps = new HashMap<String, String>();
        // The org-type value picks which organisation category projectorgs returns; the supervisor
        // and constructor loaders call the same endpoint with other values.
        maps.put("orgtype", "养护单位");
        //请求树结构
        XUtil.Get("http://203.0.113.10/system/projectorgs", maps, new SmartCallBack<List<OrgTree>>() {
            @Override
            public void onSuccess(List<OrgTree> result) {
                super.onSuccess(result);
                curingList.clear();
                // The response is a forest. Only the direct children of each top-level node become
                // rows, and the roots themselves are left out; for example, roots with 3 and 0
                // children yield 3 rows, and a root whose children are null adds nothing.
                for (OrgTree orgTree : result) {
                    if (orgTree.getChildren() != null) {
                        curingList.addAll(orgTree.getChildren());
                    }
                }
                // The adapter is rebuilt over curingList each time, so the click handler's
                // curingList.get(i) matches the row tapped.
                if (curingList.size() > 0) {
                    lv_list.setVisibility(View.VISIBLE);
                    rl_new.setVisibility(View.GONE);
                    curingListAdapter = new CuringListAdapter(curingList, NurseryChooseActivity.this);
                    lv_list.setAdapter(curingListAdapter);
                } else {
                    lv_list.setVisibility(View.GONE);
                    rl_new.setVisibility(View.VISIBLE);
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
                //关闭弹窗
                dialog.dismiss();
            }
        });
    }

    OwnerListAdapter ownerListAdapter;

    /**
     * 跟新业主方
     */
    private void ownerEvent() {
        //加载提示信息
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        dialog.setCancelable(false);
        msg.setText("加载中...");
        dialog.show();
        Map<String, String> maps = new HashMap<String, String>();
        // The tree is requested for project ID 1 as a fixed query value.
        maps.put("projectid", "1");
        //请求树结构
        XUtil.Get("http://203.0.113.10/system/orgtree", maps, new SmartCallBack<List<OrgTree>>() {
            @Override
            public void onSuccess(List<OrgTree> result) {
                super.onSuccess(result);
                treeList.clear();
                // Flattens three nesting levels: each third-level node is added, followed by its
                // own children. For example, root → A → {X with children Y and Z, W} gives rows X,
                // Y, Z, W. Only the innermost children list is checked for null; the outer two are
                // iterated directly.
                for (OrgTree pporgTree : result) {
                    for (OrgTree porgTree : pporgTree.getChildren()) {
                        for (OrgTree orgTree : porgTree.getChildren()) {
                            treeList.add(orgTree);
                            if (orgTree.getChildren() != null) {
                                treeList.addAll(orgTree.getChildren());
                            }
                        }
                    }
                }
                // Same visible and empty switch as the other loaders, with the adapter built over
                // treeList.
                if (treeList.size() > 0) {
                    lv_list.setVisibility(View.VISIBLE);
                    rl_new.setVisibility(View.GONE);
                    ownerListAdapter = new OwnerListAdapter(treeList, NurseryChooseActivity.this);
                    lv_list.setAdapter(ownerListAdapter);
                } else {
                    lv_list.setVisibility(View.GONE);
                    rl_new.setVisibility(View.VISIBLE);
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
                //关闭弹窗
                dialog.dismiss();
            }
        });
    }

    SupervisorListAdapter supervisorListAdapter;

    /**
     * 监理方获取list
     */
    private void supervisorEvent() {
        //加载提示信息
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        dialog.setCancelable(false);
        msg.setText("加载中...");
        dialog.show();
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("orgtype", "监理单位");
        //请求树结构
        XUtil.Get("http://203.0.113.10/system/projectorgs", maps, new SmartCallBack<List<OrgTree>>() {
            @Override
            public void onSuccess(List<OrgTree> result) {
                super.onSuccess(result);
                supervisorList.clear();
                // Same one-level flattening as curingEvent: only the direct children of each
                // top-level node become supervisor rows.
                for (OrgTree orgTree : result) {
                    if (orgTree.getChildren() != null) {
                        supervisorList.addAll(orgTree.getChildren());
                    }
                }
                if (supervisorList.size() > 0) {
                    lv_list.setVisibility(View.VISIBLE);
                    rl_new.setVisibility(View.GONE);
                    supervisorListAdapter = new SupervisorListAdapter(supervisorList, NurseryChooseActivity.this);
                    lv_list.setAdapter(supervisorListAdapter);
                } else {
                    lv_list.setVisibility(View.GONE);
                    rl_new.setVisibility(View.VISIBLE);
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
                //关闭弹窗
                dialog.dismiss();
            }
        });
    }

    ConstructorListAdapter constructorListAdapter;

    /**
     * 施工方获取list
     */
    private void constructorEvent() {
        //加载提示信息
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        dialog.setCancelable(false);
        msg.setText("加载中...");
        dialog.show();
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("orgtype", "施工单位");
        //请求树结构
        XUtil.Get("http://203.0.113.10/system/projectorgs", maps, new SmartCallBack<List<OrgTree>>() {
            @Override
            public void onSuccess(List<OrgTree> result) {
                super.onSuccess(result);
                constructorList.clear();
                // Same one-level flattening as curingEvent, applied to constructor organisations.
                for (OrgTree orgTree : result) {
                    if (orgTree.getChildren() != null) {
                        constructorList.addAll(orgTree.getChildren());
                    }
                }
                if (constructorList.size() > 0) {
                    lv_list.setVisibility(View.VISIBLE);
                    rl_new.setVisibility(View.GONE);
                    constructorListAdapter = new ConstructorListAdapter(constructorList, NurseryChooseActivity.this);
                    lv_list.setAdapter(constructorListAdapter);
                } else {
                    lv_list.setVisibility(View.GONE);
                    rl_new.setVisibility(View.VISIBLE);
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
                //关闭弹窗
                dialog.dismiss();
            }
        });
    }

    /**
     * 按名称搜索苗圃基地
     */
    private void chooseNurseryEvent() {
        // Each tap on the search icon sends the current text of et_input along with the status
        // filter and replaces the list contents; unlike getAllNurseryRequest, no loading dialog is
        // shown.
        img_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> maps = new HashMap<String, String>();
                // An empty input is sent as an empty name value, not left out of the query.
                maps.put("nurseryname", et_input.getText().toString());
                maps.put("status", "1");
                XUtil.Get("http://203.0.113.10/system/nurserybases", maps, new SmartCallBack<JsonResponse<List<NurseryList>>>() {
                    @Override
                    public void onSuccess(JsonResponse<List<NurseryList>> result) {
                        super.onSuccess(result);
                        nurseries.clear();
                        nurseries.addAll(result.getContent());
                        if (nurseries.size() > 0) {
                            lv_list.setVisibility(View.VISIBLE);
                            rl_new.setVisibility(View.GONE);
                            adapter = new NurseryListAdapter(nurseries, NurseryChooseActivity.this);
                            lv_list.setAdapter(adapter);
                        } else {
                            lv_list.setVisibility(View.GONE);
                            rl_new.setVisibility(View.VISIBLE);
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
        });
    }

    /**
     * Same name search as chooseNurseryEvent but without the status filter, and the results go to
     * the multi-select relation adapter.
     */
    private void relationNurseryEvent() {
        img_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("nurseryname", et_input.getText().toString());
                XUtil.Get("http://203.0.113.10/system/nurserybases", maps, new SmartCallBack<JsonResponse<List<NurseryList>>>() {
                    @Override
                    public void onSuccess(JsonResponse<List<NurseryList>> result) {
                        super.onSuccess(result);
                        nurseries.clear();
                        nurseries.addAll(result.getContent());
                        if (nurseries.size() > 0) {
                            lv_list.setVisibility(View.VISIBLE);
                            // The confirm and cancel area is shown only while there are results to
                            // choose from.
                            ll_action.setVisibility(View.VISIBLE);
                            rl_new.setVisibility(View.GONE);
                            nurseryRelationListAdapter = new NurseryRelationListAdapter(nurseries, NurseryChooseActivity.this);
                            lv_list.setAdapter(nurseryRelationListAdapter);
                        } else {
                            lv_list.setVisibility(View.GONE);
                            ll_action.setVisibility(View.GONE);
                            rl_new.setVisibility(View.VISIBLE);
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
                // The confirm and cancel listeners are installed inside the search tap, so they
                // respond only after the search icon has been tapped at least once.
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter's selected names are used both as the shown text and as the
                        // "msg" extra; the selected IDs go back as a string list under "nurseryID"
                        // with result code 1000.
                        et_input.setText(nurseryRelationListAdapter.getSelectedCheckBoxName().toString());
                        lv_list.setVisibility(View.GONE);
                        ll_action.setVisibility(View.GONE);
                        // SupplierNewActivity is only named as the component in the result Intent;
                        // it is not started from here.
                        Intent intent = new Intent(NurseryChooseActivity.this, SupplierNewActivity.class);
                        intent.putExtra("msg", nurseryRelationListAdapter.getSelectedCheckBoxName().toString());
                        intent.putStringArrayListExtra("nurseryID", nurseryRelationListAdapter.getSelectedID());
                        setResult(1000, intent);
                        finish();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel hides the list and action buttons and shows rl_new, but it keeps
                        // nurseries and the activity stays open with no result set.
                        lv_list.setVisibility(View.GONE);
                        ll_action.setVisibility(View.GONE);
                        rl_new.setVisibility(View.VISIBLE);

                    }
                });
            }
        });
    }


}
