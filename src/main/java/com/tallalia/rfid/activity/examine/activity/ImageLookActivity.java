/*
 * Shows a text message and an image, both passed in the starting Intent under msg and IMG.
 */
package com.tallalia.rfid.activity.examine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.utils.xUtilsImageUtils;
import com.tallalia.rfid.view.ResizableImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_image_look)
public class ImageLookActivity extends BaseActivity {
    @ViewInject(R.id.tv_msg)
    TextView tvMsg;//文字
    @ViewInject(R.id.img_view)
    ResizableImageView img_view;//图像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvMsg.setText(getIntent().getStringExtra("msg"));//上级传递
        try{
            // An IMG value beginning with upload is a server-relative path and gets the server's
            // base URL prepended; any other value is used as given. Any exception, such as a
            // missing IMG extra, leaves the image empty.
            if(getIntent().getStringExtra("IMG").startsWith("upload")){
                xUtilsImageUtils.display(img_view, "http://203.0.113.10/"+getIntent().getStringExtra("IMG"),0);
            }else {
                xUtilsImageUtils.display(img_view, getIntent().getStringExtra("IMG"),0);
            }}
            catch(Exception e){

            }
    }
}
