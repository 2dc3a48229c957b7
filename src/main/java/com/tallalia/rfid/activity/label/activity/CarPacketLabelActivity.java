/*
 * Collects a vehicle plate as a province abbreviation plus six characters, entered through a plate
 * keyboard that LicenseKeyboardUtil drives over seven TextViews. onCreate registers a one-shot
 * receiver for the keyboard's completion broadcast, then opens the keyboard on the province box.
 * Tapping a box builds a new keyboard that starts at that box's index. The next button joins the
 * seven texts and returns them as the "carNo" extra with RESULT_OK, or shows a toast if any box is
 * empty, and onDestroy unregisters the receiver if it has not already removed itself.
 */
package com.tallalia.rfid.activity.label.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.utils.LicenseKeyboardUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_car_packet_label)
public class CarPacketLabelActivity extends BaseActivity {

    /**
     * The receiver sets this to null after unregistering itself, which is how onDestroy knows
     * whether it still needs unregistering.
     */
    private BroadcastReceiver receiver;
    /**
     * Replaced by a new instance on every box tap; the receiver hides whichever instance is
     * current when the broadcast arrives.
     */
    private LicenseKeyboardUtil keyboardUtil;

    @ViewInject(R.id.et_vcode)
    private EditText et_vcode;

    @ViewInject(R.id.tv_provice)
    private TextView tv_provice; // 车牌号：省份简称
    @ViewInject(R.id.et_car_license_inputbox1)
    private TextView inputbox1;
    @ViewInject(R.id.et_car_license_inputbox2)
    private TextView inputbox2;
    @ViewInject(R.id.et_car_license_inputbox3)
    private TextView inputbox3;
    @ViewInject(R.id.et_car_license_inputbox4)
    private TextView inputbox4;
    @ViewInject(R.id.et_car_license_inputbox5)
    private TextView inputbox5;
    @ViewInject(R.id.et_car_license_inputbox6)
    private TextView inputbox6;

    @ViewInject(R.id.lbl_title)
    private TextView lbl_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 注册监听当车牌输入法完成的广播
        IntentFilter finishFilter = new IntentFilter(
                "me.kevingo.licensekeyboard.input.comp");
        // Hides the keyboard only when a non-empty LICENSE extra arrives, but unregisters itself
        // and clears the field on any broadcast of this action, so it handles exactly one
        // completion.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String license = intent.getStringExtra("LICENSE");
                if (license != null && license.length() > 0
                        && keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }

                unregisterReceiver(this);
                receiver = null;
            }
        };
        registerReceiver(receiver, finishFilter);

        // The array order fixes each box's index, and the last argument 0 selects the province
        // box, so typing starts at the beginning.
        keyboardUtil = new LicenseKeyboardUtil(CarPacketLabelActivity.this,
                new TextView[]{tv_provice, inputbox1, inputbox2, inputbox3,
                        inputbox4, inputbox5, inputbox6},0);
        keyboardUtil.showKeyboard();
    }

    @Event(type = View.OnClickListener.class,
            value = R.id.btn_next)
    private void onNext(View view){
        // Every one of the seven boxes must hold text before the plate is accepted.
        if(tv_provice.getText().length() > 0
                && inputbox1.getText().length() > 0
                && inputbox2.getText().length() > 0
                && inputbox3.getText().length() > 0
                && inputbox4.getText().length() > 0
                && inputbox5.getText().length() > 0
                && inputbox6.getText().length() > 0){
            Intent intent = new Intent(this,NoMeasureActivity.class);
            // Joins the boxes in order, e.g. "京" plus "A", "1", "2", "3", "4", "5" gives
            // "京A12345".
            intent.putExtra("carNo",tv_provice.getText().toString()+inputbox1.getText()+inputbox2.getText()
                    +inputbox3.getText()+inputbox4.getText()+inputbox5.getText()+inputbox6.getText());
            // The intent is not started; it only carries the result back to the activity that
            // launched this one.
            setResult(RESULT_OK,intent);
            finish();

        }else{
            Toast.makeText(CarPacketLabelActivity.this, "请确保车牌号已录入", Toast.LENGTH_SHORT).show();
        }
    }

    @Event(
            type = View.OnClickListener.class,
            value = {2131755208, 2131755210, 2131755211, 2131755212, 2131755213}
    )
    private void onInputNo(View v) {
        // Maps the tapped view to its position in the TextView array; an id not listed in the
        // switch leaves 0, the province box.
        int selected = 0;
        switch (v.getId()){
            case R.id.tv_provice:
                selected = 0;
                break;

            case R.id.et_car_license_inputbox1:
                selected = 1;
                break;
            case R.id.et_car_license_inputbox2:
                selected = 2;
                break;
            case R.id.et_car_license_inputbox3:
                selected = 3;
                break;
            case R.id.et_car_license_inputbox4:
                selected = 4;
                break;
            case R.id.et_car_license_inputbox5:
                selected = 5;
                break;
            case R.id.et_car_license_inputbox6:
                selected = 6;
                break;
        }

        // A fresh keyboard is built with the chosen start index instead of moving the existing
        // one.
        keyboardUtil = new LicenseKeyboardUtil(CarPacketLabelActivity.this,
                new TextView[]{tv_provice, inputbox1, inputbox2, inputbox3,
                        inputbox4, inputbox5, inputbox6},selected);
        keyboardUtil.showKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is null once the broadcast was handled, and unregistering a receiver that is no
        // longer registered throws IllegalArgumentException.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
