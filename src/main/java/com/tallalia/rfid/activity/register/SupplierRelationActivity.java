/*
 * Serves as a hub with two buttons: add opens SupplierNewActivity and bonus opens
 * PaymentBondActivity, each through a plain intent that carries no extras and expects no result.
 */
package com.tallalia.rfid.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_supplier_relation)
public class SupplierRelationActivity extends BaseActivity {

    @ViewInject(R.id.btn_add)
    ImageButton btn_add;
    @ViewInject(R.id.btn_bonus)
    Button btn_bonus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
    private void initData() {

    }
    /**
     * All the listeners are set here; initData runs afterwards and has no statements.
     */
    private void initView() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(SupplierRelationActivity.this,SupplierNewActivity.class);
                startActivity(newIntent);
            }
        });
        // Each launch stacks the new screen on top, and this screen stays in the back stack
        // beneath it.
        btn_bonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bonusIntent = new Intent(SupplierRelationActivity.this,PaymentBondActivity.class);
                startActivity(bonusIntent);
            }
        });
    }
}
