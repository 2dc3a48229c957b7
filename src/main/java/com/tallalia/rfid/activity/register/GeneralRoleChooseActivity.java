/*
 * Entry screen that sends the personal option to RoleChoiceActivity and the enterprise option to
 * EnterPriseRoleChooseActivity, with clicks bound by xUtils @Event annotations.
 */
package com.tallalia.rfid.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_general_role_choose)
public class GeneralRoleChooseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Event(type = View.OnClickListener.class, value = {R.id.tv_personal})
    private void onPersonal(View view) {
        startActivity(new Intent(this, RoleChoiceActivity.class));
    }

    @Event(type = View.OnClickListener.class, value = {R.id.tv_enterprise})
    private void onEnterPrise(View view) {
        Intent intent = new Intent(this, EnterPriseRoleChooseActivity.class);
        // Any value other than "personal" opens the picker without the automatic supplier popup;
        // the extra must be present because that screen calls equals on it.
        intent.putExtra("type", "all");
        startActivity(intent);
    }
}
