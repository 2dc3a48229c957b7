/*
 * Lets the user pick a responsible person from server user lists and returns the choice to the
 * caller. On open it shows a loading dialog and fetches the users of a section, taken from the
 * section extra or from the current section setting. The search icon fetches again by username.
 * Both requests fill the same sgBeans list that the adapter wraps, and a row click returns the
 * user's ID and display name through setResult before finishing.
 */
package com.tallalia.rfid.activity.label.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.label.adapter.SgAdapter;
import com.tallalia.rfid.model.JsonResponse;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//责任人员查询选择
@ContentView(R.layout.activity_user_selector_sg)
public class UserSelectorSGActivity extends AppCompatBaseActivity {

    @ViewInject(R.id.img_choose)
    ImageView img_choose;
    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.et_input)
    EditText et_input;
    @ViewInject(R.id.lv_users)
    ListView lv_users;
    SgAdapter mAdapter;
    private String section;

    /**
     * Also owned by mAdapter, so it must be changed in place and never replaced.
     */
    List<User> sgBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在查找");
        // Dismissed only in initData's onFinished, so it stays up until the first load completes,
        // whether it succeeds or fails.
        dialog.show();
        // Must be created before initData runs, because that callback attaches mAdapter to the
        // list.
        mAdapter = new SgAdapter(sgBeans, this);
        initView();
        initData();
        lv_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Result extras: id as text, and name in the form Full_Name(User_Name); for
                // example, Full_Name X and User_Name x1 give X(x1).
                intent.putExtra("id", String.valueOf(sgBeans.get(position).ID));
                intent.putExtra("name", sgBeans.get(position).Full_Name + "(" + sgBeans.get(position).User_Name + ")");
                setResult(RESULT_OK, intent);

                // position refers to sgBeans, which is valid because the list view shows that same
                // list.
                UserSelectorSGActivity.this.finish();
            }
        });


    }

    private void initView() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("section")) {
            }
        }
        // Null when the extra is absent. initData then checks hasExtra and uses the saved current
        // section instead.
        section = getIntent().getStringExtra("section");

        img_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a hint; no request is sent.
                if (et_input.getText().toString().equals("")) {
                    Toast.makeText(UserSelectorSGActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();

                } else {
                    getResult();
                }
            }
        });
    }

//    获取查询结果
    private void getResult() {
        Map<String, String> maps = new HashMap<>();
        // Sends only the username, without the role and section filters of the first load, and
        // does not show the loading dialog.
        maps.put("username", et_input.getText().toString());
        XUtil.Get("http://203.0.113.10/system/users", maps, new SmartCallBack<JsonResponse<List<User>>>() {
            @Override
            public void onSuccess(JsonResponse<List<User>> result) {
                super.onSuccess(result);
                sgBeans.clear();
                // Both searches share sgBeans with the adapter, so they must mutate the list in
                // place with clear and addAll, not reassign it. On an empty result the cleared
                // list is pushed to the adapter too, so no earlier row stays visible.
                if (result.getContent().size() > 0) {
                    sgBeans.addAll(result.getContent());
                    // Attaching the adapter on each non-empty result covers the case where an
                    // empty first load never attached it.
                    lv_users.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetChanged();
                    Toast.makeText(UserSelectorSGActivity.this, "没有匹配到数据", Toast.LENGTH_SHORT).show();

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

//初始化数据
    private void initData() {
        Map<String, String> maps = new HashMap<>();
        // role is 1 and norole is true on every first load; only section varies.
        maps.put("role", "1");
        // The choice depends on hasExtra, not on the section value itself.
        if (getIntent().hasExtra("section")) {
            maps.put("section", section);
        } else {
            maps.put("section", AppSetting.getAppSetting(this).CURRENTSECTIONS.get());

        }
        maps.put("norole", "true");
        XUtil.Get("http://203.0.113.10/system/users", maps, new SmartCallBack<JsonResponse<List<User>>>() {
            @Override
            public void onSuccess(JsonResponse<List<User>> result) {
                super.onSuccess(result);
                sgBeans.clear();
                // If the first load is empty, the adapter is never attached, so the list stays
                // blank and only the message shows.
                if (result.getContent().size() > 0) {
                    sgBeans.addAll(result.getContent());
                    lv_users.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(UserSelectorSGActivity.this, "没有匹配到数据", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The isShowing check avoids dismissing a dialog that is already gone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
