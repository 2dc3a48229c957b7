/*
 * Menu screen whose four tappable entries each start one acceptance screen: SectionPickActivity to
 * apply, then the acceptance records, the fault lists and the fault report. Each handler is bound
 * by an xUtils @Event annotation and does nothing but start its activity, with no extras. The
 * opened screens therefore get no data from here. The class keeps no state and sends no requests.
 */
package com.tallalia.rfid.activity.acceptance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

/**
 * 施工验收: the contractor's acceptance entry — apply for an acceptance, the acceptance records,
 * the fault lists and the fault report.
 */
@ContentView(R.layout.activity_acceptance_choose)
public class AcceptanceChooseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Event(value = R.id.tv_apply, type = View.OnClickListener.class)
    private void onApply(View view) {
        startActivity(new Intent(this, SectionPickActivity.class));
    }

    @Event(value = R.id.tv_record, type = View.OnClickListener.class)
    private void onRecord(View view) {
        startActivity(new Intent(this, MyRecordAcceptanceActivity.class));
    }

    @Event(value = R.id.tv_fault, type = View.OnClickListener.class)
    private void onFault(View view) {
        startActivity(new Intent(this, MyFaultActivity.class));
    }

    @Event(value = R.id.tv_fault_report, type = View.OnClickListener.class)
    private void onFaultReport(View view) {
        startActivity(new Intent(this, MyFaultReportActivity.class));
    }
}
