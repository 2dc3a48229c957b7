/*
 * Shows one supplier's registration details and lets the user approve or reject it. onCreate takes
 * the supplier id from the launching intent, and searchTree fetches the record, parses it with
 * Gson and fills the text and image views. It also keeps the USCC, legal-person name, card number
 * and image paths in fields that the image tap handlers pass to ImageLookActivity. Approving or
 * rejecting posts a check record with that id, the current user id and a timestamp; on success it
 * reopens the supplier list and finishes. The review controls are hidden when the record is
 * already approved.
 */
package com.tallalia.rfid.activity.examine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.SuppliersMsg;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_supplier_info)
public class SupplierInfoActivity extends BaseActivity {


    /**
     * Supplier id from the intent extra "id"; used in the detail request, in both check posts and
     * when opening the edit screen.
     */
    private String id;
    /**
     * Set only after the detail load succeeds; until then it stays null, which onTypeEvent uses to
     * ignore taps.
     */
    private String uscc;
    private String leaderName;
    private String leaderCardNo;
    private String faceImg;
    private String backImg;
    /**
     * Path of the image shown in imgType: the business licence when present, otherwise the facade
     * photo.
     */
    private String typeImg;

    @ViewInject(R.id.rl_top)
    RelativeLayout rlTop;
    @ViewInject(R.id.rl_uscc)
    RelativeLayout rlUscc;
    @ViewInject(R.id.ll_state)
    LinearLayout llState;


    @ViewInject(R.id.tv_nursery_name)
    TextView tvNurseryName;
    @ViewInject(R.id.tv_uscc)
    TextView tvUscc;


    @ViewInject(R.id.et_region_code)
    TextView etRegionCode;
    @ViewInject(R.id.et_address)
    TextView etAddress;
    @ViewInject(R.id.et_leader)
    TextView etLeader;
    @ViewInject(R.id.et_leader_phone)
    TextView etLeaderPhone;
    @ViewInject(R.id.et_leader_card)
    TextView etLeaderCard;

    @ViewInject(R.id.img_face)
    ImageView imgFace;
    @ViewInject(R.id.img_back)
    ImageView imgBack;
    @ViewInject(R.id.img_type)
    ImageView imgType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }

        searchTree();
    }

    private void searchTree() {

        // Reuses the inherited loading dialog, made non-cancelable while the record loads;
        // onSuccess or onError dismisses it.
        TextView tv = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        dialog.setCancelable(false);
        tv.setText("加载中...");
        dialog.show();
        // The body arrives as a raw string and is parsed here with Gson, unlike the list screen,
        // which receives a typed JsonResponse.
        XUtil.Get("http://203.0.113.10/system/supplier/" + id, null, new SmartCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                SuppliersMsg suppliersMsg = gson.fromJson(result, SuppliersMsg.class);
                tvNurseryName.setText(suppliersMsg.getSupplierName());
                etRegionCode.setText(suppliersMsg.getRegionCode());
                etAddress.setText(suppliersMsg.getAddress());
                etLeader.setText(suppliersMsg.getLegalPerson());
                etLeaderPhone.setText(suppliersMsg.getLegalPersonPhone());
                etLeaderCard.setText(suppliersMsg.getLegalPersonCardNo());

                // An empty USCC hides its row; the value is also kept for onTypeEvent, which uses
                // it to caption the type image.
                uscc = suppliersMsg.getUSCC();
                if (!uscc.equals("")) {
                    rlUscc.setVisibility(View.VISIBLE);
                    tvUscc.setText(suppliersMsg.getUSCC());
                } else {
                    rlUscc.setVisibility(View.GONE);
                }
                leaderName = suppliersMsg.getLegalPerson();
                leaderCardNo = suppliersMsg.getLegalPersonCardNo();
                faceImg = suppliersMsg.getLegalPersonCard();
                backImg = suppliersMsg.getLegalPersonCardBack();
                // Stored paths beginning with "upload" are relative to the server and get its base
                // address prefixed; any other value is passed to the image loader unchanged.
                if (suppliersMsg.getLegalPersonCard().startsWith("upload")) {
                    xUtilsImageUtils.display(imgFace, "http://203.0.113.10/" + suppliersMsg.getLegalPersonCard(), 0);
                } else {
                    xUtilsImageUtils.display(imgFace, suppliersMsg.getLegalPersonCard(), 0);
                }
                if (suppliersMsg.getLegalPersonCardBack().startsWith("upload")) {
                    xUtilsImageUtils.display(imgBack, "http://203.0.113.10/" + suppliersMsg.getLegalPersonCardBack(), 0);
                } else {
                    xUtilsImageUtils.display(imgBack, suppliersMsg.getLegalPersonCardBack(), 0);
                }
                // The facade photo is loaded first and the business licence second, so when both
                // are non-empty the licence wins in both imgType and typeImg.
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

                // Check status "1" is the value onPassEvent posts for approval, so an approved
                // record hides the review controls.
                if (suppliersMsg.getCheckStatus().equals("1")) {
                    llState.setVisibility(View.GONE);
                } else {
                    llState.setVisibility(View.VISIBLE);
                }


                Log.e("result", result.toString());
                // The dialog is dismissed only after every view has been filled.
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    @Event(value = R.id.img_face, type = View.OnClickListener.class)
    private void onFaceEvent(View view) {
        // Opens the front card image full-size, captioned with the legal person's name and card
        // number joined by a colon.
        Intent intent = new Intent(SupplierInfoActivity.this, ImageLookActivity.class);
        intent.putExtra("IMG", faceImg);
        intent.putExtra("msg", leaderName + ":" + leaderCardNo);
        startActivity(intent);
    }

    @Event(value = R.id.img_back, type = View.OnClickListener.class)
    private void onBackEvent(View view) {
        Intent intent = new Intent(SupplierInfoActivity.this, ImageLookActivity.class);
        intent.putExtra("IMG", backImg);
        intent.putExtra("msg", leaderName + ":" + leaderCardNo);
        startActivity(intent);
    }

    /**
     * A null uscc means the detail load has not succeeded yet, so there is no image path to show.
     */
    @Event(value = R.id.img_type, type = View.OnClickListener.class)
    private void onTypeEvent(View view) {
        if (uscc == null) {
            return;
        }
        Intent intent = new Intent(SupplierInfoActivity.this, ImageLookActivity.class);
        intent.putExtra("IMG", typeImg);
        // An empty USCC means imgType holds the facade photo, captioned "门面照片"; otherwise the
        // caption is "营业执照:" followed by the USCC.
        if (uscc.equals("")) {
            intent.putExtra("msg", "门面照片");
        } else {
            intent.putExtra("msg", "营业执照:" + uscc);
        }


        startActivity(intent);
    }

    @Event(value = R.id.bt_no_pass, type = View.OnClickListener.class)
    private void onNoPassEvent(View view) {
        showQuoteView();
    }

    /**
     * Dims the window to 40% alpha while the reason popup is open; the dismiss listener restores
     * full alpha however the popup closes, by confirming or by an outside tap.
     */
    private void showQuoteView() {
        final PopupWindow popupWindow;
        //加载布局
        View inflate = LayoutInflater.from(SupplierInfoActivity.this).inflate(R.layout.item_pop_no_pass, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //当弹出对话框时，背景变暗
        params.alpha = 0.4f;
        getWindow().setAttributes(params);
        final TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        final EditText et_quote = inflate.findViewById(R.id.et_reason);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits first, reading the reason from the popup's text field, then closes the
                // popup.
                noPassEvent(et_quote);
                popupWindow.dismiss();
            }
        });
        /**设置窗口消失的监听对象*/  //改变控件的属性
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // 设置PopupWindow的视图内容
        popupWindow.setContentView(inflate);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // rlTop only supplies the window to attach to; CENTER with zero offsets places the popup
        // in the middle of the screen.
        popupWindow.showAtLocation(rlTop, Gravity.CENTER, 0, 0);

    }

    /**
     * Posts a rejection: CheckStatus "2" with the typed reason as CheckInfo; unlike approval it
     * shows no loading dialog.
     */
    private void noPassEvent(EditText etReason) {
        JSONObject json = new JSONObject();
        json.put("ID", id);
        json.put("Checker", AppSetting.getAppSetting(SupplierInfoActivity.this).USERID.get());
        // Timestamp formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        json.put("CheckTime", df.format(new Date()));
        json.put("CheckInfo", etReason.getText().toString());
        json.put("CheckStatus", "2");
        XUtil.PostJson("http://203.0.113.10/system/checksupplier", json.toString(), new SmartCallBack<JsonResponse>() {

            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                // A new list screen is started and this one finished, so the list reloads and
                // shows the updated status.
                startActivity(new Intent(SupplierInfoActivity.this, SupplierExamineActivity.class));
                finish();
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


    @Event(value = R.id.bt_pass, type = View.OnClickListener.class)
    private void onPassEvent(View view) {
        // Blocks the screen while the approval is submitted; onSuccess or onError closes the
        // dialog.
        TextView tv = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        dialog.setCancelable(false);
        tv.setText("提交中...");
        dialog.show();
        JSONObject json = new JSONObject();
        json.put("ID", id);
        json.put("Checker", AppSetting.getAppSetting(SupplierInfoActivity.this).USERID.get());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        json.put("CheckTime", df.format(new Date()));
        json.put("CheckInfo", "");
        // Approval sends status "1" with an empty CheckInfo; this is the value that hides the
        // review controls when the record is loaded again.
        json.put("CheckStatus", "1");
        XUtil.PostJson("http://203.0.113.10/system/checksupplier", json.toString(), new SmartCallBack<JsonResponse>() {

            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                startActivity(new Intent(SupplierInfoActivity.this, SupplierExamineActivity.class));
                finish();
                dialog.dismiss();
                Log.e("result", result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dialog.dismiss();

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });


    }


    @Event(value = R.id.tv_edit, type = View.OnClickListener.class)
    private void onEditEvent(View view) {
        // Passes the same id on; this screen stays on the back stack beneath the editor.
        Intent intent = new Intent(SupplierInfoActivity.this, SupplierInfoEditActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }


}
