/*
 * Loads one supplier record, selected by the "id" intent extra, into editable fields and image
 * views, and saves the edited text back with a PUT request. onCreate starts two independent GET
 * requests: one fills bindRelations, and the other fills suppliersMsg plus the cached strings that
 * the tap handlers use for captions. Tapping an image opens ImageLookActivity with that image's
 * path and a caption. Saving needs suppliersMsg to be loaded and sends bindRelations as the NB2Ss
 * list, which is empty if that request has not delivered results yet. The inherited dialog is
 * shown while a request runs and dismissed in onFinished.
 */
package com.tallalia.rfid.activity.examine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.BindRelation;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NB2S;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.SuppliersMsg;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_supplier_info_edit)
public class SupplierInfoEditActivity extends BaseActivity {

    @ViewInject(R.id.img_back)
    ImageView imgBack;
    @ViewInject(R.id.rl_top)
    RelativeLayout rlTop;
    @ViewInject(R.id.img_face)
    ImageView imgFace;
    @ViewInject(R.id.img_type)
    ImageView imgType;
    @ViewInject(R.id.tv_nursery_name)
    TextView tvNurseryName;
    @ViewInject(R.id.et_region_code)
    EditText etRegionCode;
    @ViewInject(R.id.et_address)
    EditText etAddress;
    @ViewInject(R.id.et_uscc)
    EditText etUscc;
    @ViewInject(R.id.rl_uscc)
    RelativeLayout rlUscc;
    @ViewInject(R.id.et_leader)
    EditText etLeader;
    @ViewInject(R.id.et_leader_phone)
    EditText etLeaderPhone;
    @ViewInject(R.id.et_leader_card)
    EditText etLeaderCard;
    @ViewInject(R.id.ll_state)
    LinearLayout llState;
    /**
     * Filled by getBindRelation and read only at save time to build the NB2Ss array.
     */
    List<BindRelation> bindRelations;
    /**
     * Rebuilt from bindRelations on each save, so repeated saves do not add duplicate entries.
     */
    List<NB2S> nb2SList;
    /**
     * Stays null until the supplier request succeeds, and onSaveEvent returns early while it is
     * null.
     */
    private SuppliersMsg suppliersMsg;
    /**
     * Used as the "supplierid" query value, as the last path segment of the supplier URL, and as
     * "ID" in the saved JSON.
     */
    private String id;
    /**
     * The fields from here down are copied from the supplier response so the click handlers can
     * build captions without touching suppliersMsg.
     */
    private String leaderName;
    private String leaderCardNo;
    private String faceImg;
    private String backImg;
    /**
     * Holds whichever image searchTree shows in imgType; the business license wins when both it
     * and the facade are non-empty.
     */
    private String typeImg;
    /**
     * Stays null until details load, which is how onTypeEvent knows not to open the viewer yet.
     */
    private String uscc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are created before the requests start, so callbacks and onSaveEvent never see
        // them as null.
        bindRelations = new ArrayList<>();
        nb2SList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        // The two requests run without ordering, so either one may finish first.
        getBindRelation();
        searchTree();
    }

    private void getBindRelation() {
        Map<String, String> maps = new HashMap<>();
        maps.put("supplierid", id);
        XUtil.Get("http://203.0.113.10/system/nb2ss", maps, new SmartCallBack<List<BindRelation>>() {
            @Override
            public void onSuccess(List<BindRelation> result) {
                super.onSuccess(result);
                // Clearing before addAll replaces the list contents instead of appending to them.
                bindRelations.clear();
                bindRelations.addAll(result);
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

    private void searchTree() {
        // Sets the shared loading dialog's message and makes it non-cancelable until the request
        // finishes.
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        dialog.setCancelable(false);
        msg.setText("加载中...");
        dialog.show();
        XUtil.Get("http://203.0.113.10/system/supplier/" + id, null, new SmartCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                // Gson maps the raw response string onto SuppliersMsg.
                suppliersMsg = gson.fromJson(result, SuppliersMsg.class);
                tvNurseryName.setText(suppliersMsg.getSupplierName());
                etRegionCode.setText(suppliersMsg.getRegionCode());
                etAddress.setText(suppliersMsg.getAddress());
                etLeader.setText(suppliersMsg.getLegalPerson());
                etLeaderPhone.setText(suppliersMsg.getLegalPersonPhone());
                etLeaderCard.setText(suppliersMsg.getLegalPersonCardNo());
                leaderName = suppliersMsg.getLegalPerson();
                leaderCardNo = suppliersMsg.getLegalPersonCardNo();
                faceImg = suppliersMsg.getLegalPersonCard();
                backImg = suppliersMsg.getLegalPersonCardBack();
                uscc = suppliersMsg.getUSCC();
                // A non-empty USCC shows its row and fills the field; an empty one hides the row,
                // and onSaveEvent then sends "" instead of reading the field.
                if (!uscc.equals("")) {
                    rlUscc.setVisibility(View.VISIBLE);
                    etUscc.setText(suppliersMsg.getUSCC());
                } else {
                    rlUscc.setVisibility(View.GONE);
                }
                // Paths starting with "upload" are relative to the server root
                if (suppliersMsg.getLegalPersonCard().startsWith("upload")) {
                    xUtilsImageUtils.display(imgFace, "http://203.0.113.10/" + suppliersMsg.getLegalPersonCard(), 0);
                } else {
                    xUtilsImageUtils.display(imgFace, suppliersMsg.getLegalPersonCard(), 0);
                }
                // The back-of-card image follows the same rule as the face image: a path starting
                // with "upload" gets the server root prepended, and any other path is used as is.
                if (suppliersMsg.getLegalPersonCardBack().startsWith("upload")) {
                    xUtilsImageUtils.display(imgBack, "http://203.0.113.10/" + suppliersMsg.getLegalPersonCardBack(), 0);
                } else {
                    xUtilsImageUtils.display(imgBack, suppliersMsg.getLegalPersonCardBack(), 0);
                }
                // The facade is applied first, and the business-license block below may then
                // overwrite both imgType and typeImg. For example, if both are non-empty, the
                // license is displayed and opened on tap.
                if (!suppliersMsg.getFacade().equals("")) {
                    typeImg = suppliersMsg.getFacade();
                    if (suppliersMsg.getFacade().startsWith("upload")) {
                        xUtilsImageUtils.display(imgType, "http://203.0.113.10/" + suppliersMsg.getFacade(), 0);
                    } else {
                        xUtilsImageUtils.display(imgType, suppliersMsg.getFacade(), 0);
                    }
                }
                if (!suppliersMsg.getBusinessLicense().equals("")) {
                    typeImg = suppliersMsg.getBusinessLicense();
                    if (suppliersMsg.getBusinessLicense().startsWith("upload")) {
                        xUtilsImageUtils.display(imgType, "http://203.0.113.10/" + suppliersMsg.getBusinessLicense(), 0);
                    } else {
                        xUtilsImageUtils.display(imgType, suppliersMsg.getBusinessLicense(), 0);
                    }
                }
                Log.e("result", result.toString());
                // onFinished also dismisses the dialog, which covers the error path, where onError
                // does not.
                dialog.dismiss();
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
     * The caption joins name and card number with a colon, e.g. "A" and "123" give "A:123"; before
     * the details load, both are null and the caption reads "null:null".
     */
    @Event(type = View.OnClickListener.class, value = R.id.img_face)
    private void onFaceEvent(View view) {
        Intent intent = new Intent(this, ImageLookActivity.class);
        intent.putExtra("IMG", faceImg);
        intent.putExtra("msg", leaderName + ":" + leaderCardNo);
        startActivity(intent);
    }

    @Event(type = View.OnClickListener.class, value = R.id.img_back)
    private void onBackEvent(View view) {
        Intent intent = new Intent(this, ImageLookActivity.class);
        intent.putExtra("IMG", backImg);
        intent.putExtra("msg", leaderName + ":" + leaderCardNo);
        startActivity(intent);
    }

    /**
     * The caption depends on whether a USCC exists: an empty one labels the image as the facade
     * photo, and a non-empty one labels it as the business license followed by the number.
     */
    @Event(type = View.OnClickListener.class, value = R.id.img_type)
    private void onTypeEvent(View view) {
        if (uscc == null) {
            return;
        }
        Intent intent = new Intent(this, ImageLookActivity.class);
        intent.putExtra("IMG", typeImg);
        if (uscc.equals("")) {
            intent.putExtra("msg", "门面照片");
        } else {
            intent.putExtra("msg", "营业执照:" + uscc);
        }
        startActivity(intent);
    }

    @Event(type = View.OnClickListener.class, value = R.id.tv_edit)
    private void onSaveEvent(View view) {
        // Without the loaded record there is no supplier name or image paths to send, so nothing
        // is saved.
        if (suppliersMsg == null) {
            return;
        }
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        dialog.setCancelable(false);
        msg.setText("保存中...");
        dialog.show();
        // Text fields come from the edit boxes, while name and image paths are sent unchanged from
        // the loaded record.
        JSONObject json = new JSONObject();
        json.put("ID", id);
        json.put("SupplierName", suppliersMsg.getSupplierName());
        // Reads the field only when the record had a USCC, because the row is hidden otherwise.
        if (!uscc.equals("")) {
            json.put("USCC", etUscc.getText().toString());
        } else {
            json.put("USCC", "");
        }
        json.put("RegionCode", etRegionCode.getText().toString());
        if (!suppliersMsg.getBusinessLicense().equals("")) {
            json.put("BusinessLicense", suppliersMsg.getBusinessLicense());
        } else {
            json.put("BusinessLicense", "");
        }
        json.put("Address", etAddress.getText().toString());
        json.put("LegalPerson", etLeader.getText().toString());
        json.put("LegalPersonPhone", etLeaderPhone.getText().toString());
        json.put("LegalPersonCardNo", etLeaderCard.getText().toString());
        json.put("LegalPersonCard", suppliersMsg.getLegalPersonCard());
        json.put("LegalPersonCardBack", suppliersMsg.getLegalPersonCardBack());
        if (!suppliersMsg.getFacade().equals("")) {
            json.put("Facade", suppliersMsg.getFacade());
        } else {
            json.put("Facade", "");
        }
        // Each bind relation contributes one NB2S built from its NurseryBaseID, so three relations
        // give three entries and none gives an empty JSON array.
        if (bindRelations.size() > 0) {
            nb2SList.clear();
            for (int i = 0; i < bindRelations.size(); i++) {
                nb2SList.add(new NB2S(bindRelations.get(i).getNurseryBaseID()));
            }
            json.put("NB2Ss", nb2SList);
        } else {
            JSONArray jsonArray = new JSONArray();
            json.put("NB2Ss", jsonArray);
        }
        // The whole object is serialized to a string and sent as the PUT body.
        XUtil.PutJson("http://203.0.113.10/system/supplier", json.toString(), new SmartCallBack<JsonResponse>() {

            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                // On success the screen opens SupplierExamineActivity and closes itself.
                SupplierInfoEditActivity.this.startActivity(new Intent(SupplierInfoEditActivity.this, SupplierExamineActivity.class));
                finish();
                dialog.dismiss();
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so the saving dialog is dismissed even when the PUT
                // fails.
                dialog.dismiss();
            }
        });
    }
}
