/*
 * Shows two tabbed lists of tree records, built from fragments of type 8 and type 5, that share
 * one date range defaulting to today through tomorrow. Radio buttons and the ViewPager are kept in
 * step: checking a button changes the page, and swiping a page checks its button. Each switch also
 * refreshes the total and shows the packet bar only on the type-5 tab. Date-picker results
 * (request 100) reload both fragments with the new range, and packet-screen results (101) reload
 * them with their current range. Any other result is parsed as a ZXing scan, and QR text goes to
 * the second tab. Records selected on the type-5 tab reach the packet screen through GlobleValue.
 */
package com.tallalia.rfid.activity.nursery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.CarPacketActivity;
import com.tallalia.rfid.activity.MipCaptureActivity;
import com.tallalia.rfid.activity.fragment.TreeFragmentLast;
import com.tallalia.rfid.adpter.TreePagerAdapter;
import com.tallalia.rfid.utils.GlobleValue;
import com.tallalia.rfid.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.shihao.library.XRadioGroup;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_user_center_last)
public class UserCenterActivityLast extends AppCompatBaseActivity {

    /**
     * Fragments, titles and button ids share indices: entry i is page i and radio button i.
     */
    private List<Fragment> mFragmentArrays = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();
    /**
     * Six button ids in page order; indexOf maps a checked id back to its page, so the order must
     * match the fragments.
     */
    private List<Integer> mGourpIds = new ArrayList<>();

    @ViewInject(R.id.tv_starttime)
    TextView mStartTime;
    @ViewInject(R.id.tv_endtime)
    TextView mEndTime;
    @ViewInject(R.id.rg_buttons)
    XRadioGroup mGroup;
    @ViewInject(R.id.tab_viewpager)
    ViewPager mPager;
    @ViewInject(R.id.btn_no_select)
    Button btnNoSelect;
    @ViewInject(R.id.tv_total)
    TextView mTotal;
    @ViewInject(R.id.ll_packet)
    LinearLayout mPacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH is zero-based, hence the +1: March (2) prints as 03, zero-padded to two
        // digits.
        String startTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        // Calendar.add rolls over month and year, so the last day of a month yields day 1 of the
        // next month.
        calendar.add(Calendar.DATE, 1);
        String endTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        mStartTime.setText(startTime);
        mEndTime.setText(endTime);
        mGourpIds.add(R.id.btn_one);
        mGourpIds.add(R.id.btn_two);
        mGourpIds.add(R.id.btn_three);
        mGourpIds.add(R.id.btn_four);
        mGourpIds.add(R.id.btn_five);
        mGourpIds.add(R.id.btn_six);
        mTabTitles.add("已打包");
        mTabTitles.add("已填报");
        // Both fragments start with the same range; type 5 is the one the packet bar and onPacket
        // act on.
        mFragmentArrays.add(TreeFragmentLast.newInstance(8, dialog, startTime, endTime));
        mFragmentArrays.add(TreeFragmentLast.newInstance(5, dialog, startTime, endTime));
        // Only as many buttons as titles are made visible and labelled, here the first two; the
        // other four keep their layout state.
        for (int i = 0; i < mTabTitles.size(); i++) {
            ((RadioButton) findViewById(mGourpIds.get(i))).setVisibility(View.VISIBLE);
            ((RadioButton) findViewById(mGourpIds.get(i))).setText(mTabTitles.get(i));
        }
        // Checked before the listener is attached below, so this does not page or refresh the
        // total.
        if (mTabTitles.size() > 0) {
            ((RadioButton) findViewById(mGourpIds.get(0))).setChecked(true);
        }
        TreePagerAdapter pagerAdapter = new TreePagerAdapter(getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        mPager.setAdapter(pagerAdapter);
        mGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                // smoothScroll false jumps straight to the page; the current item is read back on
                // the next line so the fragment matches the checked button.
                mPager.setCurrentItem(mGourpIds.indexOf(checkedId), false);
                TreeFragmentLast fragment = (TreeFragmentLast) mFragmentArrays.get(mPager.getCurrentItem());
                setTotalNum(fragment.getType(), fragment.getTotal());
                // Hidden first, then shown again only for type 5, so the bar always ends in the
                // state of the new tab.
                mPacket.setVisibility(View.GONE);
                if (fragment.getType() == 5)
                    mPacket.setVisibility(View.VISIBLE);
            }
        });

        // Keeps the radio group in step when the user swipes, repeating the total and packet-bar
        // update for the selected page.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mGroup.check(mGourpIds.get(position));
                TreeFragmentLast fragment = (TreeFragmentLast) mFragmentArrays.get(position);
                setTotalNum(fragment.getType(), fragment.getTotal());
                mPacket.setVisibility(View.GONE);
                if (fragment.getType() == 5)
                    mPacket.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Starts a QR-only scan on camera 0 with a beep, no saved barcode image and unlocked
     * orientation, using MipCaptureActivity as the capture screen; the result arrives in
     * onActivityResult's default branch.
     */
    @Event(type = View.OnClickListener.class, value = R.id.iv_scancreate)
    private void onReadRQ(View view) {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(false);
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(MipCaptureActivity.class);
        integrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode 0 is Activity.RESULT_CANCELED, so cancelled results are ignored for every
        // request code.
        if (resultCode != 0) {
            switch (requestCode) {
                case 100:
                    // The picker answers with lowercase "start"/"end" extras, while onDate sends
                    // "START"/"END".
                    String start = intent.getStringExtra("start");
                    String end = intent.getStringExtra("end");
                    mStartTime.setText(start);
                    mEndTime.setText(end);
                    for (Fragment fragment : mFragmentArrays) {
                        ((TreeFragmentLast) fragment).reflushDate(start, end);
                    }
                    break;
                // Returning from the packet screen reloads both fragments with the range they
                // already hold.
                case 101:
                    for (Fragment fragment : mFragmentArrays) {
                        ((TreeFragmentLast) fragment).reflushDate();
                    }
                    break;
                default:
                    // parseActivityResult returns null when the request code is not the scanner's,
                    // so the else branch handles other results and reloads only the first tab, and
                    // only while it is showing.
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                    if (result != null) {
                        // Scanned text is passed through StringUtil.getUTF8 and delivered only
                        // when the second tab is showing; scans on the first tab are dropped.
                        if (result.getFormatName().equals("QR_CODE")) {
                            if (mPager.getCurrentItem() == 1)
                                ((TreeFragmentLast) mFragmentArrays.get(1)).readQR(StringUtil.getUTF8(result.getContents()));
                        }
                    } else {
                        if (mPager.getCurrentItem() == 0)
                            ((TreeFragmentLast) mFragmentArrays.get(0)).reflushDate();
                    }
                    break;
            }
        }
    }

    /**
     * Sends the range currently shown as the picker's defaults; its answer comes back under
     * request 100.
     */
    @Event(type = View.OnClickListener.class, value = R.id.ib_add)
    private void onDate(View v) {
        Intent intent = new Intent(UserCenterActivityLast.this, CalenderPickerActivity.class);
        intent.putExtra("START", mStartTime.getText().toString());
        intent.putExtra("END", mEndTime.getText().toString());
        startActivityForResult(intent, 100);
    }

    @Event(type = View.OnClickListener.class, value = R.id.btn_packet)
    private void onPacket(View view) {
        // Acts only on the type-5 tab with at least one selection; the list goes through the
        // static GlobleValue, which must be set before the packet screen starts.
        TreeFragmentLast fragment = (TreeFragmentLast) mFragmentArrays.get(mPager.getCurrentItem());
        if (fragment.getType() == 5) {
            List requests = fragment.getSelectNurseris();
            if (requests.size() > 0) {
                Intent intent = new Intent(this, CarPacketActivity.class);
                GlobleValue.setNurseryRequests((ArrayList) requests);
                startActivityForResult(intent, 101);
            }
        }
    }

    /**
     * Select and deselect always target fragment 1, whichever tab is showing.
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_select)
    private void onChangeSelect(View view) {
        ((TreeFragmentLast) mFragmentArrays.get(1)).changeSelect();
    }

    @Event(type = View.OnClickListener.class, value = R.id.btn_no_select)
    private void onChangeNoSelect(View view) {
        ((TreeFragmentLast) mFragmentArrays.get(1)).changeNoSelect();
    }

    /**
     * Ignores counts from a fragment that is not on screen: with types 8 and 5, a type-5 report
     * while page 0 is current leaves the total unchanged.
     */
    public void setTotalNum(int type, int num) {
        TreeFragmentLast fragment = (TreeFragmentLast) mFragmentArrays.get(mPager.getCurrentItem());
        if (fragment.getType() == type) {
            mTotal.setText(num + "");
        }
    }
}
