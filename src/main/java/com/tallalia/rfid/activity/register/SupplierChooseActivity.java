/*
 * Lets the user pick suppliers and hands the choice back to the calling screen with result code
 * 3002. The "type" extra picks the mode. In "supplier" mode it loads the active suppliers, offers
 * a name search, and returns the tapped row's name and org key. In "newNursery" mode it loads a
 * checkable list through a second adapter and returns the checked names and IDs when the confirm
 * button is pressed. Both modes fill the shared suppliersMsgs list from the same supplier endpoint
 * with status set to 1, so the rows, adapters and click positions all index into that one list.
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
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.adpter.SupplierListAdapter;
import com.tallalia.rfid.adpter.SupplierRelationListAdapter;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.SuppliersMsg;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * onCreate calls initView and initData only after super.onCreate, and both of them dereference the
 * injected views declared below.
 */
@ContentView(R.layout.activity_supplier_choose)
public class SupplierChooseActivity extends BaseActivity {
    @ViewInject(R.id.lbl_title)
    TextView title;
    @ViewInject(R.id.lv_list)
    ListView lv_list;
    @ViewInject(R.id.btn_add)
    ImageButton btn_add;
    /**
     * Shown whenever a response comes back empty or cancel is pressed; in supplier mode a
     * non-empty response hides it, in newNursery mode it stays visible beside the list.
     */
    @ViewInject(R.id.rl_new)
    RelativeLayout rl_new;
    @ViewInject(R.id.img_search)
    ImageView img_search;
    @ViewInject(R.id.et_search_input)
    EditText et_search_input;
    @ViewInject(R.id.btn_sure)
    Button btn_sure;
    @ViewInject(R.id.btn_cancel)
    Button btn_cancel;
    /**
     * Holds the confirm and cancel buttons; only a non-empty newNursery response makes it visible,
     * and either button hides it again.
     */
    @ViewInject(R.id.ll_action)
    LinearLayout ll_action;
    /**
     * Holds the text read at the latest search-button click, which becomes the suppliername filter
     * of that request.
     */
    private String inputName;
    /**
     * Backing list shared by both adapters and by the row-click handler. Every response clears and
     * refills it in place before a new adapter is built on it, so a position passed to onItemClick
     * indexes the rows currently shown.
     */
    List<SuppliersMsg> suppliersMsgs;
    List<Base> bases;
    SupplierListAdapter adapter;
    /**
     * Set only by a non-empty newNursery response; the confirm button reads the checked names and
     * IDs from it, and that button stays hidden until such a response arrives.
     */
    SupplierRelationListAdapter supplierRelationListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it creates suppliersMsgs, which the callbacks and
        // listeners set up afterwards fill and read.
        initView();
        initData();
    }
    /**
     * Wires the add button and row clicks in both modes, though the add button is only made
     * visible in newNursery mode.
     */
    private void initData() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addIntent = new Intent(SupplierChooseActivity.this,EnterPriseRoleChooseActivity.class);
                // The role screen is opened with type set to personal and is started without
                // waiting for a result.
                addIntent.putExtra("type","personal");
                startActivity(addIntent);
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setResult hands this intent to the caller's onActivityResult; the class named in
                // it is not started by this call.
                Intent backIntent = new Intent(SupplierChooseActivity.this,RoleChoiceActivity.class);
                // Name and org key are read at the tapped position; for example, tapping the third
                // row returns the third supplier of the latest response.
                backIntent.putExtra("msg",suppliersMsgs.get(position).getSupplierName());
                backIntent.putExtra("orgPk",suppliersMsgs.get(position).getOrgPK());
                // the sections of the account last logged in are not the new user's
                AppSetting.getAppSetting(SupplierChooseActivity.this).DEFAULTSECTIONS.set("");
                // The caller receives result code 3002 once finish ends this screen.
                setResult(3002,backIntent);
                finish();
            }
        });
    }
    /**
     * Starts with the list hidden so nothing can be tapped before data arrives. newNursery shows
     * the add button and new area and starts the checkable load; supplier hides the add button,
     * loads every active supplier and arms the search button. Any other type leaves just the
     * hidden list.
     */
    private void initView() {
        lv_list.setVisibility(View.GONE);
        suppliersMsgs = new ArrayList<>();
        bases = new ArrayList<>();
        Intent intent = this.getIntent();
        if(intent !=null){
            if(intent.getStringExtra("type").equals("newNursery")){
                btn_add.setVisibility(View.VISIBLE);
                rl_new.setVisibility(View.VISIBLE);
                relationSupplierEvent();
            }else if(intent.getStringExtra("type").equals("supplier")){
                btn_add.setVisibility(View.GONE);
                getAllSuppliersRequest();
                chooseSupplierEvent();
            }
        }
    }
    /**
     * Loads active suppliers with no name filter. On success, an empty content list hides the list
     * and shows rl_new; otherwise the list is shown, rl_new is hidden and a fresh
     * SupplierListAdapter is built on the refilled list. Errors are only logged and leave the
     * current view state as it was.
     */
    private void getAllSuppliersRequest() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("status", "1");
        XUtil.Get("http://203.0.113.10/system/suppliers", maps,
                new SmartCallBack<JsonResponse<List<SuppliersMsg>>>() {
                    @Override
                    public void onSuccess(JsonResponse<List<SuppliersMsg>> result) {
                        super.onSuccess(result);
                        SupplierChooseActivity.this.suppliersMsgs.clear();
                        SupplierChooseActivity.this.suppliersMsgs.addAll(result.getContent());
                        if (SupplierChooseActivity.this.suppliersMsgs.size() > 0) {
                            SupplierChooseActivity.this.lv_list.setVisibility(View.VISIBLE);
                            SupplierChooseActivity.this.rl_new.setVisibility(View.GONE);
                            SupplierChooseActivity.this.adapter = new SupplierListAdapter(SupplierChooseActivity.this.suppliersMsgs,SupplierChooseActivity.this);
                            SupplierChooseActivity.this.lv_list.setAdapter(SupplierChooseActivity.this.adapter);

                        } else {
                            SupplierChooseActivity.this.lv_list.setVisibility(View.GONE);
                            SupplierChooseActivity.this.rl_new.setVisibility(View.VISIBLE);
                        }
                        Log.e("result", result.toString());
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        Log.e("aaa", "onError: ", ex);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }
    /**
     * Shows the inherited loading dialog as non-cancelable, then queries suppliers filtered by the
     * search field's text as it stands when this runs from initView. The dialog is dismissed in
     * onFinished, which xUtils calls after success or error alike.
     */
    private void relationSupplierEvent() {
        final TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        dialog.setCancelable(false);
        msg.setText("加载中...");
        dialog.show();
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("status", "1");
        maps.put("suppliername", et_search_input.getText().toString());
        XUtil.Get("http://203.0.113.10/system/suppliers", maps,
                new SmartCallBack<JsonResponse<List<SuppliersMsg>>>() {
                    @Override
                    public void onSuccess(JsonResponse<List<SuppliersMsg>> result) {
                        super.onSuccess(result);

                        SupplierChooseActivity.this.suppliersMsgs.clear();
                        SupplierChooseActivity.this.suppliersMsgs.addAll(result.getContent());
                        // Unlike supplier mode, rl_new stays visible next to a non-empty list, and
                        // the action bar appears so the checked rows can be confirmed.
                        if (SupplierChooseActivity.this.suppliersMsgs.size() > 0) {
                            SupplierChooseActivity.this.lv_list.setVisibility(View.VISIBLE);
                            SupplierChooseActivity.this.ll_action.setVisibility(View.VISIBLE);
                            SupplierChooseActivity.this.rl_new.setVisibility(View.VISIBLE);
                            SupplierChooseActivity.this.supplierRelationListAdapter = new SupplierRelationListAdapter(SupplierChooseActivity.this.suppliersMsgs,SupplierChooseActivity.this);
                            SupplierChooseActivity.this.lv_list.setAdapter(SupplierChooseActivity.this.supplierRelationListAdapter);

                        } else {
                            SupplierChooseActivity.this.lv_list.setVisibility(View.GONE);
                            SupplierChooseActivity.this.ll_action.setVisibility(View.GONE);
                            SupplierChooseActivity.this.rl_new.setVisibility(View.VISIBLE);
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
                        dialog.dismiss();
                    }
                });

        // Confirm returns the checked rows under result code 3002: msg carries the text form of
        // the selected names and supplierID carries the selected IDs.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplierChooseActivity.this.lv_list.setVisibility(View.GONE);
                SupplierChooseActivity.this.ll_action.setVisibility(View.GONE);

                Intent backIntent = new Intent(SupplierChooseActivity.this,NurseryNewActivity.class);
                backIntent.putExtra("msg",supplierRelationListAdapter.getSelectedCheckBoxName().toString());
                backIntent.putStringArrayListExtra("supplierID",supplierRelationListAdapter.getSelectedID());
                setResult(3002,backIntent);
                finish();
            }
        });
        // Cancel only swaps the list and action bar for rl_new; the screen stays open and the
        // adapter's checked state is not read.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplierChooseActivity.this.lv_list.setVisibility(View.GONE);
                SupplierChooseActivity.this.ll_action.setVisibility(View.GONE);
                SupplierChooseActivity.this.rl_new.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Arms the search button for supplier mode. Each click sends a new request and, on success,
     * replaces suppliersMsgs and builds a new SupplierListAdapter, so earlier results are dropped.
     * An empty field is sent as an empty suppliername value.
     */
    private void chooseSupplierEvent() {
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search filter is taken at click time; like the initial load, it sends the
                // status parameter.
                inputName = et_search_input.getText().toString();
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("status", "1");
                maps.put("suppliername",inputName);
                XUtil.Get("http://203.0.113.10/system/suppliers", maps,
                        new SmartCallBack<JsonResponse<List<SuppliersMsg>>>() {
                    @Override
                    public void onSuccess(JsonResponse<List<SuppliersMsg>> result) {
                        super.onSuccess(result);
                        SupplierChooseActivity.this.suppliersMsgs.clear();
                        SupplierChooseActivity.this.suppliersMsgs.addAll(result.getContent());
                        if (SupplierChooseActivity.this.suppliersMsgs.size() > 0) {
                            SupplierChooseActivity.this.lv_list.setVisibility(View.VISIBLE);
                            SupplierChooseActivity.this.rl_new.setVisibility(View.GONE);
                            SupplierChooseActivity.this.adapter = new SupplierListAdapter(SupplierChooseActivity.this.suppliersMsgs,SupplierChooseActivity.this);
                            SupplierChooseActivity.this.lv_list.setAdapter(SupplierChooseActivity.this.adapter);

                        } else {
                            SupplierChooseActivity.this.lv_list.setVisibility(View.GONE);
                            SupplierChooseActivity.this.rl_new.setVisibility(View.VISIBLE);
                        }
                        Log.e("result", result.toString());
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        Log.e("aaa", "onError: ", ex);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The inherited dialog is dismissed here as well, which covers leaving the screen while
        // the newNursery load is still running.
        dialog.dismiss();
    }
}
