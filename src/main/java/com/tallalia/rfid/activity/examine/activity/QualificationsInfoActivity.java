/*
 * Loads one nursery base by the "id" extra with a GET. It fills the text fields and the two ID
 * card images from the answer and keeps the answer in nursery so that image taps can open a full
 * view. Review results go out through check(), which posts the same id with status "1" (pass) or
 * "2" (reject, with the reason typed in a small dialog). Each post also carries the current user
 * id and the local time, and a successful one closes the screen. The loading dialog is shown
 * before each request and dismissed in onFinished.
 */
package com.tallalia.rfid.activity.examine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.NurseryList;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 苗圃基地资质审核: one nursery base (extra id) with its leader's ID card photos; the reviewer
 * passes or rejects it with a reason. The counterpart of SupplierInfoActivity.
 */
@ContentView(R.layout.activity_qualifications_info)
public class QualificationsInfoActivity extends BaseActivity {

    @ViewInject(R.id.tv_nursery_name)
    TextView tv_nursery_name;
    @ViewInject(R.id.tv_tree_place)
    TextView tv_tree_place;
    @ViewInject(R.id.tv_region_code)
    TextView tv_region_code;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_leader)
    TextView tv_leader;
    @ViewInject(R.id.tv_leader_phone)
    TextView tv_leader_phone;
    @ViewInject(R.id.tv_leader_card)
    TextView tv_leader_card;
    @ViewInject(R.id.tv_state)
    TextView tv_state;
    @ViewInject(R.id.img_face)
    ImageView img_face;
    @ViewInject(R.id.img_back)
    ImageView img_back;
    @ViewInject(R.id.ll_state)
    LinearLayout ll_state;

    private String id;
    private NurseryList nursery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, id is null and the request path ends in the text "null".
        id = getIntent().getStringExtra("id");
        searchNursery();
    }

    private void searchNursery() {
        TextView tv = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        tv.setText("加载中...");
        dialog.show();
        XUtil.Get("http://203.0.113.10/system/nurserybase/" + id, null, new SmartCallBack<NurseryList>() {
            @Override
            public void onSuccess(NurseryList result) {
                super.onSuccess(result);
                // A null answer leaves nursery null, so image taps do nothing and the state row
                // keeps the visibility set by its layout.
                if (result == null) {
                    Toast.makeText(QualificationsInfoActivity.this, "苗圃基地不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                nursery = result;
                tv_nursery_name.setText(result.getNurseryName());
                tv_tree_place.setText(result.getTreePlace());
                tv_region_code.setText(result.getRegionCode());
                tv_address.setText(result.getAddress());
                tv_leader.setText(result.getLeader());
                tv_leader_phone.setText(result.getLeaderPhone());
                tv_leader_card.setText(result.getLeaderCardNo());
                display(img_face, result.getLeaderCard());
                display(img_back, result.getLeaderCardBack());
                // "1" means passed and "2" means rejected with its reason. Anything else, null
                // included, counts as not reviewed. The literal is compared first so that a null
                // status does not throw. This is the same mapping as
                // ExamineNurseryAdapter.stateName, with longer texts.
                if ("1".equals(result.getCheckStatus())) {
                    tv_state.setText("审核通过");
                } else if ("2".equals(result.getCheckStatus())) {
                    tv_state.setText("审核未通过:" + result.getCheckInfo());
                } else {
                    tv_state.setText("未审核");
                }
                // Passed bases need no further review.
                ll_state.setVisibility("1".equals(result.getCheckStatus()) ? View.GONE : View.VISIBLE);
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
     * A null path leaves the image view unchanged. A path starting with "upload" is relative to
     * the server, so the server root is put in front of it. Any other value, such as a full
     * address, is passed on unchanged.
     */
    private void display(ImageView view, String path) {
        if (path == null) {
            return;
        }
        if (path.startsWith("upload")) {
            xUtilsImageUtils.display(view, "http://203.0.113.10/" + path, 0);
        } else {
            xUtilsImageUtils.display(view, path, 0);
        }
    }

    @Event(value = {R.id.img_face, R.id.img_back}, type = View.OnClickListener.class)
    private void onImage(View view) {
        // Taps made before the load finishes, or after a null answer, are ignored because nursery
        // is still null.
        if (nursery == null) {
            return;
        }
        Intent intent = new Intent(QualificationsInfoActivity.this, ImageLookActivity.class);
        // The full view gets the raw stored path, without the prefix that display() adds for the
        // thumbnail.
        intent.putExtra("IMG", view.getId() == R.id.img_face ? nursery.getLeaderCard() : nursery.getLeaderCardBack());
        intent.putExtra("msg", nursery.getLeader() + ":" + nursery.getLeaderCardNo());
        startActivity(intent);
    }

    @Event(value = R.id.bt_pass, type = View.OnClickListener.class)
    private void onPass(View view) {
        // Passing sends an empty reason.
        check("1", "");
    }

    @Event(value = R.id.bt_no_pass, type = View.OnClickListener.class)
    private void onNoPass(View view) {
        // The reason dialog is built anew on each tap. Its sure button closes it before sending
        // the request, and an empty reason is still sent with status "2".
        final Dialog dlg = new Dialog(this, R.style.MyDialogStyleCenter);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_pop_no_pass, null);
        final EditText et_reason = (EditText) inflate.findViewById(R.id.et_reason);
        ((TextView) inflate.findViewById(R.id.tv_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                check("2", et_reason.getText().toString());
            }
        });
        dlg.setContentView(inflate);
        dlg.show();
    }

    private void check(String status, String info) {
        TextView tv = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        tv.setText("提交中...");
        dialog.show();
        JSONObject json = new JSONObject();
        json.put("ID", id);
        // Checker is the user id stored in AppSetting; the id from the "id" extra identifies the
        // base.
        json.put("Checker", AppSetting.getAppSetting(this).USERID.get());
        // The time comes from the device clock in the default time zone, in 24-hour, zero-padded
        // form. It is not the server's time.
        json.put("CheckTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        json.put("CheckInfo", info);
        json.put("CheckStatus", status);
        XUtil.PostJson("http://203.0.113.10/system/checknurserybase", json.toString(), new SmartCallBack<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse result) {
                super.onSuccess(result);
                // Only code 1 closes the screen. Otherwise the server's message is shown and the
                // reviewer stays here and can submit again.
                if (result.getCode() == 1) {
                    Toast.makeText(QualificationsInfoActivity.this, "审核完成", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(QualificationsInfoActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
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
}
