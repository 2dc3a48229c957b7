/*
 * Lists the acceptance types for one class and section and routes each row's buttons to other
 * screens. onCreate reads the "no" and "section" extras and wires the adapter in initView, then
 * initData fetches the rows with a GET and refills the list the adapter shows. The adapter calls
 * finishEvent, applyEvent and backEvent to hand over row TextViews. This activity attaches click
 * handlers to them: finish and back open a follow-up screen picked by checktype. Apply goes
 * through a user picker, then onActivityResult and sendApply, which PUTs the request and reloads
 * the list when the server returns code 1.
 */
package com.tallalia.rfid.activity.acceptance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.acceptance.adapter.AcceptanceTypeAdapter;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceResult;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceTypeBean;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Screen whose layout is bound by the ContentView annotation; it also acts as the adapter's
 * listener, so the click handlers built in the three event methods are tied to this activity and
 * read its no and section fields.
 */
@ContentView(R.layout.activity_acceptance_type_last)
public class TypeAcceptanceActivity extends BaseActivity implements AcceptanceTypeAdapter.AcceptanceListener {
    /**
     * Filled from the layout by the ViewInject annotation and read in initView, where it gets the
     * adapter.
     */
    @ViewInject(R.id.lv_list)
    ListView lv_list;
    /**
     * Class number taken from the "no" extra; sent as "thinclass" on the GET, as "ThinClass" in
     * the PUT body and forwarded as "thinclass" to every screen opened from a row.
     */
    private String no;
    /**
     * Section taken from the "section" extra; sent on the GET and forwarded as "section" to every
     * screen opened from a row.
     */
    private String section;
    /**
     * Backing list handed to the adapter in initView; initData's callback clears and refills this
     * same list object, so it must not be replaced by a new list after the adapter is built.
     */
    List<AcceptanceTypeBean> acceptanceTypeBeans;
    AcceptanceTypeAdapter acceptanceTypeAdapter;
    /**
     * Runs initView before initData, because the GET callback touches the list and adapter and the
     * request itself reads no and section, all of which initView sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
    /**
     * Loads the acceptance rows for the current class and section; it runs at startup and again
     * after each apply request the server accepts with code 1, so every reload replaces the rows
     * rather than appending to them.
     */
    private void initData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("thinclass", no);
        maps.put("section", section);
        // The response body is parsed as a JsonResponse whose content is the list of
        // AcceptanceTypeBean rows shown by the adapter.
        XUtil.Get("http://203.0.113.10/tree/acceptances", maps, new SmartCallBack<JsonResponse<List<AcceptanceTypeBean>>>() {
            @Override
            public void onSuccess(JsonResponse<List<AcceptanceTypeBean>> result) {
                super.onSuccess(result);
                // Clearing first means old rows never survive a successful reply, whether the new
                // content has rows or not.
                acceptanceTypeBeans.clear();
                    // A non-empty content list replaces the rows; an empty one leaves the list
                    // empty and shows a warning instead.
                    if (result.getContent().size()>0){
                        acceptanceTypeBeans.addAll(result.getContent());
                        acceptanceTypeAdapter.notifyDataSetChanged();
                    }else {
                        // The adapter is still notified in the empty branch, since the clear above
                        // has already removed the old rows and the ListView must redraw to show an
                        // empty list.
                        acceptanceTypeAdapter.notifyDataSetChanged();
                        // Short toast telling the user that this class's data needs checking on
                        // the management platform.
                        Toast.makeText(TypeAcceptanceActivity.this, "该细班数据有误,请前往建管平台校验数据！", Toast.LENGTH_SHORT).show();
                    }
            }

            // Only delegates to the base callback, so after a failed request the rows from the
            // last successful load stay on screen unchanged.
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
     * Reads the launch extras, creates the empty list and adapter, attaches the adapter to lv_list
     * and registers this activity as its listener; the list starts empty until initData's callback
     * fills it.
     */
    private void initView() {
        // Extras are read only when an intent is present; otherwise no and section stay null and
        // are sent that way in later requests and extras.
        if (getIntent() != null) {
            no = getIntent().getStringExtra("no");
            section = getIntent().getStringExtra("section");
        }

        acceptanceTypeBeans = new ArrayList<>();
        acceptanceTypeAdapter = new AcceptanceTypeAdapter(acceptanceTypeBeans,this);
        lv_list.setAdapter(acceptanceTypeAdapter);
        // Registering the listener lets the adapter call finishEvent, applyEvent and backEvent
        // with the row views that need click handlers.
        acceptanceTypeAdapter.setListener(this);
    }



    /**
     * Attaches a click handler to the given finish TextView; on click it opens the follow-up
     * screen for the row's checktype with status 2 and the user's role id as grouptype.
     */
    @Override
    public void finishEvent(TextView tvFinish, int position, final int checktype , final String acceptanceid) {
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //完成点击事件
                switch (checktype){
                    // Types 1, 2, 7, 8 and 10 open AcceptanceFlowActivity, while 3, 4, 5, 6 and 9
                    // open AcceptanceQualityTreeActivity. Every case sets the same extras, only in
                    // a different order. Any checktype outside 1 to 10 matches no case, so the
                    // click does nothing.
                    case 1:
                        Intent intent1= new Intent(TypeAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        // grouptype is sent as a String built from the stored role id, for example
                        // a role id of 4 becomes "4"; the screen opened here must read it as a
                        // String extra, not an int.
                        intent1.putExtra("grouptype", "" + String.valueOf(AppSetting.getAppSetting(TypeAcceptanceActivity.this).ROLE_ID.get()));
                        // The row's checktype goes out twice, as "type" and as "checktype", both
                        // as int extras.
                        intent1.putExtra("type", checktype);
                        // Status 2 marks the finish path; backEvent sends 3 to the same screens so
                        // they can tell the two apart.
                        intent1.putExtra("status", 2);
                        intent1.putExtra("acceptanceid", acceptanceid);
                        intent1.putExtra("checktype", checktype);
                        intent1.putExtra("section",section);
                        intent1.putExtra("thinclass",no);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2= new Intent(TypeAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        intent2.putExtra("grouptype", "" + String.valueOf(AppSetting.getAppSetting(TypeAcceptanceActivity.this).ROLE_ID.get()));
                        intent2.putExtra("type", checktype);
                        intent2.putExtra("status", 2);
                        intent2.putExtra("acceptanceid", acceptanceid);
                        intent2.putExtra("checktype", checktype);
                        intent2.putExtra("section",section);
                        intent2.putExtra("thinclass",no);
                        startActivity(intent2);
                        break;
                    // First of the types sent to the quality-tree screen instead of the flow
                    // screen; the extras match the flow cases.
                    case 3:
                        Intent intent3= new Intent(TypeAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        intent3.putExtra("type", checktype);
                        intent3.putExtra("grouptype", "" + String.valueOf(AppSetting.getAppSetting(TypeAcceptanceActivity.this).ROLE_ID.get()));
                        intent3.putExtra("status", 2);
                        intent3.putExtra("acceptanceid", acceptanceid);
                        intent3.putExtra("checktype", checktype);
                        intent3.putExtra("section",section);
                        intent3.putExtra("thinclass",no);
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4= new Intent(TypeAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        intent4.putExtra("type", checktype);
                        intent4.putExtra("status", 2);
                        intent4.putExtra("grouptype", "" + String.valueOf(AppSetting.getAppSetting(TypeAcceptanceActivity.this).ROLE_ID.get()));
                        intent4.putExtra("acceptanceid", acceptanceid);
                        intent4.putExtra("checktype", checktype);
                        intent4.putExtra("section",section);
                        intent4.putExtra("thinclass",no);
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5= new Intent(TypeAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        intent5.putExtra("type", checktype);
                        intent5.putExtra("status", 2);
                        intent5.putExtra("acceptanceid", acceptanceid);
                        intent5.putExtra("grouptype", "" + String.valueOf(AppSetting.getAppSetting(TypeAcceptanceActivity.this).ROLE_ID.get()));
                        intent5.putExtra("section",section);
                        intent5.putExtra("thinclass",no);
                        intent5.putExtra("checktype", checktype);
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6= new Intent(TypeAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        intent6.putExtra("type", checktype);
                        intent6.putExtra("status", 2);
                        intent6.putExtra("section",section);
                        intent6.putExtra("thinclass",no);
                        intent6.putExtra("acceptanceid", acceptanceid);
                        intent6.putExtra("grouptype", "" + String.valueOf(AppSetting.getAppSetting(TypeAcceptanceActivity.this).ROLE_ID.get()));
                        intent6.putExtra("checktype", checktype);
                        startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7= new Intent(TypeAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        intent7.putExtra("type", checktype);
                        intent7.putExtra("status", 2);
                        intent7.putExtra("acceptanceid", acceptanceid);
                        intent7.putExtra("checktype", checktype);
                        intent7.putExtra("grouptype", "" + String.valueOf(AppSetting.getAppSetting(TypeAcceptanceActivity.this).ROLE_ID.get()));
                        intent7.putExtra("section",section);
                        intent7.putExtra("thinclass",no);
                        startActivity(intent7);
                        break;
                    case 8:
                        Intent intent8= new Intent(TypeAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        intent8.putExtra("type", checktype);
                        intent8.putExtra("status", 2);
                        intent8.putExtra("acceptanceid", acceptanceid);
                        intent8.putExtra("grouptype", "" + String.valueOf(AppSetting.getAppSetting(TypeAcceptanceActivity.this).ROLE_ID.get()));
                        intent8.putExtra("section",section);
                        intent8.putExtra("thinclass",no);
                        intent8.putExtra("checktype", checktype);
                        startActivity(intent8);
                        break;
                    case 9:
                        Intent intent9 = new Intent(TypeAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        intent9.putExtra("type", checktype);
                        intent9.putExtra("status", 2);
                        intent9.putExtra("section",section);
                        intent9.putExtra("thinclass",no);
                        intent9.putExtra("grouptype", "" + String.valueOf(AppSetting.getAppSetting(TypeAcceptanceActivity.this).ROLE_ID.get()));
                        intent9.putExtra("acceptanceid", acceptanceid);
                        intent9.putExtra("checktype", checktype);
                        startActivity(intent9);
                        break;
                    case 10:
                        Intent intent10= new Intent(TypeAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        intent10.putExtra("type", checktype);
                        intent10.putExtra("status", 2);
                        intent10.putExtra("section",section);
                        intent10.putExtra("thinclass",no);
                        intent10.putExtra("grouptype", "" + String.valueOf(AppSetting.getAppSetting(TypeAcceptanceActivity.this).ROLE_ID.get()));
                        intent10.putExtra("acceptanceid", acceptanceid);
                        intent10.putExtra("checktype", checktype);
                        startActivity(intent10);
                        break;
                }
            }
        });
    }

    /**
     * Attaches a click handler to the given apply TextView; the click saves this row's applyId and
     * opens the user picker, and the request is sent only once a user comes back in
     * onActivityResult.
     */
    @Override
    public void applyEvent(TextView tvApply, int position, final String applyId, int checktype) {
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored in a field because the request is sent later from sendApply; a second
                // row's click before the picker returns overwrites it, so the PUT uses the most
                // recent row clicked.
                TypeAcceptanceActivity.this.applyId = applyId;
                Intent intent = new Intent(TypeAcceptanceActivity.this, UserSelectorAcceptanceActivity.class);
                // Request code 1001 is the only one onActivityResult handles; using another code
                // here would silently skip sending the apply request.
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * Attaches a click handler to the given back TextView; on click it opens the same screen per
     * checktype as finishEvent but with status 3 and a fixed grouptype.
     */
    @Override
    public void backEvent(TextView tvBack, int position, String pendingApplyLabel, final int checktype , final String acceptanceid) {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //撤回申请点击事件
                switch (checktype){
                    // Same checktype-to-screen mapping as finishEvent, so types 1, 2, 7, 8 and 10
                    // go to the flow screen and 3, 4, 5, 6 and 9 to the quality tree. Other values
                    // do nothing.
                    case 1:
                        Intent intent1= new Intent(TypeAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        intent1.putExtra("type", checktype);
                        intent1.putExtra("status", 3);
                        intent1.putExtra("section",section);
                        intent1.putExtra("thinclass",no);
                        // On this path grouptype is always the String "1", whatever the stored
                        // role id is.
                        intent1.putExtra("grouptype", "" + 1);
                        intent1.putExtra("acceptanceid", acceptanceid);
                        intent1.putExtra("checktype", checktype);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2= new Intent(TypeAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        intent2.putExtra("type", checktype);
                        intent2.putExtra("status", 3);
                        intent2.putExtra("section",section);
                        intent2.putExtra("thinclass",no);
                        intent2.putExtra("grouptype", "" + 1);
                        intent2.putExtra("acceptanceid", acceptanceid);
                        intent2.putExtra("checktype", checktype);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3= new Intent(TypeAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        intent3.putExtra("type", checktype);
                        intent3.putExtra("status", 3);
                        intent3.putExtra("section",section);
                        intent3.putExtra("thinclass",no);
                        intent3.putExtra("grouptype", "" + 1);
                        intent3.putExtra("acceptanceid", acceptanceid);
                        intent3.putExtra("checktype", checktype);
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4= new Intent(TypeAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        intent4.putExtra("type", checktype);
                        intent4.putExtra("status", 3);
                        intent4.putExtra("acceptanceid", acceptanceid);
                        intent4.putExtra("section",section);
                        intent4.putExtra("thinclass",no);
                        intent4.putExtra("grouptype", "" + 1);
                        intent4.putExtra("checktype", checktype);
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5= new Intent(TypeAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        intent5.putExtra("type", checktype);
                        intent5.putExtra("status", 3);
                        intent5.putExtra("section",section);
                        intent5.putExtra("thinclass",no);
                        intent5.putExtra("grouptype", "" + 1);
                        intent5.putExtra("acceptanceid", acceptanceid);
                        intent5.putExtra("checktype", checktype);
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6= new Intent(TypeAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        intent6.putExtra("type", checktype);
                        intent6.putExtra("status", 3);
                        intent6.putExtra("section",section);
                        intent6.putExtra("thinclass",no);
                        intent6.putExtra("grouptype", "" + 1);
                        intent6.putExtra("acceptanceid", acceptanceid);
                        intent6.putExtra("checktype", checktype);
                        startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7= new Intent(TypeAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        intent7.putExtra("type", checktype);
                        intent7.putExtra("section",section);
                        intent7.putExtra("thinclass",no);
                        intent7.putExtra("grouptype", "" + 1);
                        intent7.putExtra("status", 3);
                        intent7.putExtra("acceptanceid", acceptanceid);
                        intent7.putExtra("checktype", checktype);
                        startActivity(intent7);
                        break;
                    case 8:
                        Intent intent8= new Intent(TypeAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        intent8.putExtra("type", checktype);
                        intent8.putExtra("status", 3);
                        intent8.putExtra("section",section);
                        intent8.putExtra("thinclass",no);
                        intent8.putExtra("grouptype", "" + 1);
                        intent8.putExtra("acceptanceid", acceptanceid);
                        intent8.putExtra("checktype", checktype);
                        startActivity(intent8);
                        break;
                    case 9:
                        Intent intent9= new Intent(TypeAcceptanceActivity.this,AcceptanceQualityTreeActivity.class);
                        intent9.putExtra("type", checktype);
                        intent9.putExtra("status", 3);
                        intent9.putExtra("section",section);
                        intent9.putExtra("thinclass",no);
                        intent9.putExtra("grouptype", "" + 1);
                        intent9.putExtra("acceptanceid", acceptanceid);
                        intent9.putExtra("checktype", checktype);
                        startActivity(intent9);
                        break;
                    case 10:
                        Intent intent10= new Intent(TypeAcceptanceActivity.this,AcceptanceFlowActivity.class);
                        intent10.putExtra("type", checktype);
                        intent10.putExtra("status", 3);
                        intent10.putExtra("section",section);
                        intent10.putExtra("thinclass",no);
                        intent10.putExtra("grouptype", "" + 1);
                        intent10.putExtra("acceptanceid", acceptanceid);
                        intent10.putExtra("checktype", checktype);
                        startActivity(intent10);
                        break;
                }
            }
        });
    }
    /**
     * Id of the user picked in the selector, set in onActivityResult just before sendApply reads
     * it; it stays 0 until a user has been chosen.
     */
    private int supId;
    /**
     * Row id saved by applyEvent's click and sent as "ID" in the PUT body.
     */
    private String applyId;
    /**
     * Builds a JSON body from the saved applyId, the class number, the logged-in user id as
     * applier and the chosen supervisor id, then PUTs it to the acceptance endpoint.
     */
    private void sendApply() {

        JSONObject json = new JSONObject();
        // A JSONException here is only printed; the request below is still sent with whatever keys
        // were put before the failure.
        try {
            json.put("ID", applyId);
            json.put("ThinClass", no);
            // Applier comes from the stored user id in AppSetting, not from the user picked in the
            // selector.
            json.put("Applier", AppSetting.getAppSetting(this).USERID.get());
            // Supervisor is the id just taken from the picker result in onActivityResult.
            json.put("Supervisor", supId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is parsed as an AcceptanceResult, whose code alone decides between reloading
        // and showing a failure toast.
        XUtil.PutJson("http://203.0.113.10/tree/acceptance", json.toString(), new SmartCallBack<AcceptanceResult>() {
            @Override
            public void onSuccess(AcceptanceResult result) {
                super.onSuccess(result);
                // Code 1 means the server accepted the request, so the list is fetched again to
                // show the row's new state. Any other code leaves the rows as they are and shows a
                // toast saying the application failed.
                if (result.getCode()==1){
                        initData();
                }else {
                    Toast.makeText(TypeAcceptanceActivity.this, "发起申请失败！", Toast.LENGTH_SHORT).show();
                }
                // The result code is logged after either branch, for both success and failure
                // codes.
                Log.d("1111", "onSuccess: "+result.getCode());
            }

            // Only delegates to the base callback; a network failure shows no toast and does not
            // reload the list.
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
     * Completes the apply flow started by applyEvent: it takes the picked user's id as supervisor
     * and sends the request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 equals Activity.RESULT_CANCELED, so closing the picker without
        // choosing returns here for every request code and nothing is sent.
        if (resultCode == 0) {
            return;
        }
        if (requestCode == 1001) {
            // The picker's result intent carries the chosen User under the "USER" key as a
            // Serializable extra.
            User userOther = (User)data.getSerializableExtra("USER");
            supId = userOther.getID();
            // Sends right away with the applyId saved when the apply button was clicked and the
            // supId set on the line above.
            sendApply();

        }

    }
}
