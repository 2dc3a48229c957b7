/*
 * Fills the title bar, headline, time line and body from whichever of the two extras is present,
 * checking New first. Both branches end in the same content variable, which is rendered as HTML at
 * the end.
 */
package com.tallalia.rfid.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.model.New;
import com.tallalia.rfid.model.Notice;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新闻 / 通知详情: shows the New or the Notice handed over as a Serializable extra.
 */
@ContentView(R.layout.activity_new_detail)
public class NewDetailActivity extends BaseActivity {

    @ViewInject(R.id.lbl_title)
    TextView lbl_title;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when neither extra is present. The body then renders empty, and the other
        // fields keep their layout text.
        String content = null;
        if (getIntent().hasExtra("New")) {
            New _new = (New) getIntent().getSerializableExtra("New");
            lbl_title.setText("新闻详情");
            tv_title.setText(_new.Title);
            // The author's full name follows the publish time after two spaces. It is left off
            // when User is null.
            tv_time.setText(_new.Publish_Time + (_new.User == null ? "" : "  " + _new.User.Full_Name));
            content = _new.Content;
        } else if (getIntent().hasExtra("Notice")) {
            Notice notice = (Notice) getIntent().getSerializableExtra("Notice");
            lbl_title.setText("通知详情");
            tv_title.setText(notice.Notice_Title);
            tv_time.setText(notice.Notice_Time + (notice.User == null ? "" : "  " + notice.User.Full_Name));
            content = notice.Notice_Content;
        }
        // The CMS keeps the body as HTML.
        tv_content.setText(Html.fromHtml(content == null ? "" : content));
    }
}
