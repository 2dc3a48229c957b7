/*
 * Shows one contact's details, taken from a User passed as the serializable extra "USER": avatar,
 * name, email, gender, duty and user name. For the duty 业主领导, the phone row is hidden and tapping
 * it does nothing. For any other duty, the number is shown and tapping the row opens the dialer
 * with it filled in.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mail_user_detail)
public class MailUserDetailActivity  extends AppCompatBaseActivity {

    @ViewInject(R.id.iv_user)
    ImageView iv_user;

    @ViewInject(R.id.tv_grouptype)
    TextView tv_grouptype;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_email)
    TextView tv_email;
    @ViewInject(R.id.tv_telephone)
    TextView tv_telephone;
    @ViewInject(R.id.tv_gender)
    TextView tv_gender;
    @ViewInject(R.id.tv_username)
    TextView tv_username;

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads user fields directly, so the "USER" extra must be present before it runs.
        user = (User) getIntent().getSerializableExtra("USER");

        initView();
    }

    private void initView() {
        // A null Icon is passed as an empty string.
        xUtilsImageUtils.display(iv_user, ((user.Icon == null) ? "" : user.Icon),R.mipmap.default_person,R.mipmap.loading);

        tv_name.setText(user.Full_Name);
        tv_email.setText(user.EMail);
        if(user.Duty.equals("业主领导")) {
            findViewById(R.id.rl_telephone).setVisibility(View.GONE);
        }else
        {
            tv_telephone.setText(user.Phone);
        }
        // Sex 0 shows 男; any other value shows 女.
        tv_gender.setText((user.Sex == 0) ?"男" : "女");
        tv_title.setText(user.Duty);
        tv_grouptype.setText(user.Duty);
        tv_username.setText(user.User_Name);
    }

    @Event(value = R.id.rl_telephone, type = View.OnClickListener.class)
    private void diallPhone(View view){
        // Repeats the duty check from initView, so a hidden phone row can never start a dial.
        if(user.Duty.equals("业主领导")) {

        }else
        {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent i = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + user.Phone);
            i.setData(data);
            startActivity(i);
        }
    }
}
