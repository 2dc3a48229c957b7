/*
 * Shows the user's trees in two TreeFragment pages, type 8 for packed and type 5 for filled in,
 * filtered by a date range that starts as today to tomorrow. A radio group and the ViewPager are
 * kept in step both ways, and the visible page decides which total is shown and whether the packet
 * button appears. onActivityResult takes in a new range from the date picker, a return from
 * packing, or a scanned QR code, and passes the new range, a reload, or the scanned text to the
 * fragments.
 */
package com.tallalia.rfid.activity.nursery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import com.tallalia.rfid.activity.fragment.TreeFragment;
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

@ContentView(R.layout.activity_user_center2)
public class UserCenterActivity extends AppCompatBaseActivity {


    @ViewInject(R.id.tv_starttime)
    TextView mStartTime;
    @ViewInject(R.id.tv_endtime)
    TextView mEndTime;
    @ViewInject(R.id.tab_viewpager)
    ViewPager mPager;
    @ViewInject(R.id.rg_buttons)
    XRadioGroup mGroup;
    @ViewInject(R.id.tv_total)
    TextView mTotal;
    @ViewInject(R.id.ll_packet)
    LinearLayout mPacket;





    /**
     * The three lists are index-aligned: page i holds fragment i, titled mTabTitles i and driven
     * by the button with id mGourpIds i.
     */
    private List<Fragment> mFragmentArrays = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();
    private List<Integer> mGourpIds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // yyyy-MM-dd格式的日期字符串
        String startTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        // 日+1
        calendar.add(Calendar.DATE, 1);
        // Calendar months are zero-based, hence the +1. Adding a day rolls month and year, so on
        // the 31st of a 31-day month endTime is the 1st of the next month.
        String endTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));

        mStartTime.setText(startTime);
        mEndTime.setText(endTime);


        // Six button ids are listed, but the loop below only shows and titles the first
        // mTabTitles.size() of them, two here.
        mGourpIds.add(R.id.btn_one);
        mGourpIds.add(R.id.btn_two);
        mGourpIds.add(R.id.btn_three);
        mGourpIds.add(R.id.btn_four);
        mGourpIds.add(R.id.btn_five);
        mGourpIds.add(R.id.btn_six);

        mTabTitles.add("已打包");
        mTabTitles.add("已填报");

        // Types 8 and 5 are the values the listeners and onPacket compare against; both pages
        // start with the same today-to-tomorrow range.
        mFragmentArrays.add(TreeFragment.newInstance(8, dialog, startTime, endTime));//打包
        mFragmentArrays.add(TreeFragment.newInstance(5, dialog, startTime, endTime));//填报


        for (int i = 0; i < mTabTitles.size(); i++) {
            RadioButton tv = findViewById(mGourpIds.get(i));
            tv.setVisibility(View.VISIBLE);
            tv.setText(mTabTitles.get(i));
        }

        // This check happens before the listener is attached, so the checked-change handler does
        // not run for the first button.
        if (mTabTitles.size() > 0)
            ((RadioButton) findViewById(mGourpIds.get(0))).setChecked(true);

        TreePagerAdapter pagerAdapter = new TreePagerAdapter(getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        mPager.setAdapter(pagerAdapter);

        mGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(XRadioGroup xRadioGroup, int checkedId) {

                // A button's index in mGourpIds is the page to show; the total and packet button
                // then follow the fragment on that page.
                mPager.setCurrentItem(mGourpIds.indexOf(checkedId), false);

                TreeFragment fragment = (TreeFragment) mFragmentArrays.get(mPager.getCurrentItem());
                setTotalNum(fragment.getType(), fragment.getTotal());

                // Hidden first and shown only for the type 5 page, so packing is offered only
                // where entries can be selected.
                mPacket.setVisibility(View.GONE);
                if (fragment.getType() == 5)
                    mPacket.setVisibility(View.VISIBLE);
            }
        });

        //设置ViewPager的滑动监听，同步选中的按钮
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the radio group to the swiped-to page, then repeats the total and
                // packet-button update.
                mGroup.check(mGourpIds.get(position));
                TreeFragment fragment = (TreeFragment) mFragmentArrays.get(position);
                setTotalNum(fragment.getType(), fragment.getTotal());

                mPacket.setVisibility(View.GONE);
                if (fragment.getType() == 5)
                    mPacket.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }



    @Event(type = View.OnClickListener.class,
            value = R.id.tv_rif2)
    private void onReadRQ(View view) {
        // Opens the custom capture screen for QR formats; the scan comes back through the default
        // branch of onActivityResult.
        IntentIntegrator intentIntegrator = new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES) // 要扫描的码制
                .setCameraId(0)//前后摄像头 0或1
                .setBeepEnabled(true)//设置是否在识别成功后发出声音提示
                .setBarcodeImageEnabled(false)//enable可以保存识别的源图像
                .setOrientationLocked(false)//不锁定扫描方向
                .setCaptureActivity(MipCaptureActivity.class);//设置使用自定义捕获活动

        intentIntegrator.initiateScan();//初始化扫描
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0, Activity.RESULT_CANCELED, is ignored entirely.
        if (resultCode != 0) {
            switch (requestCode) {
                // 100 is the date picker started in onDate: both labels and every fragment take
                // the returned start and end.
                case 100:
                    String start = data.getStringExtra("start");
                    String end = data.getStringExtra("end");

                    mStartTime.setText(start);
                    mEndTime.setText(end);

                    for (Fragment fragment : mFragmentArrays) {

                        ((TreeFragment) fragment).reflushDate(start, end);
                    }
                    break;
                // 101 is the return from CarPacketActivity: every fragment reloads with its
                // current range.
                case 101:
                    for (Fragment fragment : mFragmentArrays) {

                        ((TreeFragment) fragment).reflushDate();
                    }
                    break;
                default:
                    // Any other code is read as a scan. A QR result is passed on only while page
                    // 1, the type 5 list, is shown; a null parse result reloads page 0 when that
                    // page is shown.
                    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (scanResult != null) {
                        if (scanResult.getFormatName().equals("QR_CODE") && mPager.getCurrentItem() == 1) {
                            ((TreeFragment) mFragmentArrays.get(1)).readQR(StringUtil.getUTF8(scanResult.getContents()));
                        }
                    } else {
                        if (mPager.getCurrentItem() == 0) {
                            ((TreeFragment) mFragmentArrays.get(0)).reflushDate();
                        }
                    }
                    break;
            }

        }
    }

    @Event(type = View.OnClickListener.class,
            value = R.id.ll_dateSelect)
    private void onDate(View view) {
// 跳转至日期选择器
        Intent intent = new Intent(this, CalenderPickerActivity.class);
        // The picker gets the current range and returns its choice as start and end under request
        // code 100.
        intent.putExtra("START", mStartTime.getText().toString());
        intent.putExtra("END", mEndTime.getText().toString());
        startActivityForResult(intent, 100);
    }

    @Event(type = View.OnClickListener.class,
            value = R.id.ll_packet)
    private void onPacket(View view) {
        // Needs the type 5 page and at least one selected entry; the selection is handed over
        // through GlobleValue, not through the intent.
        TreeFragment fragment = (TreeFragment) mFragmentArrays.get(mPager.getCurrentItem());
        if (fragment.getType() == 5 && fragment.getSelectNurseris().size() > 0) {
            Intent intent = new Intent(this, CarPacketActivity.class);
            GlobleValue.setNurseryRequests((ArrayList) fragment.getSelectNurseris());
            startActivityForResult(intent, 101);
        }
    }


    //改变选择状态
    @Event(type = View.OnClickListener.class,
            value = R.id.tv_changeSelect)
    private void onChangeSelect(View view) {
        ((TreeFragment) mFragmentArrays.get(1)).changeSelect();
    }

    /**
     * Updates the label only when type matches the current page's fragment, so a count for the
     * other page is dropped.
     */
    public void setTotalNum(int type, int num) {
        TreeFragment fragment = (TreeFragment) mFragmentArrays.get(mPager.getCurrentItem());
        if (fragment.getType() == type) {
            mTotal.setText("" + num);
        }
    }
}
