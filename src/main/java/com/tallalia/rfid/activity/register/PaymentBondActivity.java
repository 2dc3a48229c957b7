package com.tallalia.rfid.activity.register;

import android.os.Bundle;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;

import org.xutils.view.annotation.ContentView;

/**
 * 缴纳保证金: an information page of the supplier-relation screen; no payment is made in the app.
 */
@ContentView(R.layout.activity_payment_bond)
public class PaymentBondActivity extends BaseActivity {

    /**
     * All content comes from the layout named in ContentView, so there is nothing to set up here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
