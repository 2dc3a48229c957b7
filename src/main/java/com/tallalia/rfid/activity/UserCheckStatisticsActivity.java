/*
 * Shows the signed-in user's name, role and portrait, together with a monthly attendance summary
 * fetched from a server. getCheckInfo blanks the five count labels, requests the records for one
 * year and month, and tallies them by their State value in onSuccess. onFinished then writes the
 * totals to the labels and zeroes the counters. onCreate requests the current month; the month
 * button opens a picker whose chosen month starts the same request. The tallies live in fields
 * that onSuccess fills and onFinished displays and resets, so each completed request leaves them
 * at zero for the next.
 */
package com.tallalia.rfid.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.AppCompatBaseActivity;
import com.tallalia.rfid.model.CheckRecord;
import com.tallalia.rfid.model.SmartCallBack;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.XUtil;
import com.tallalia.rfid.view.MonthPickerPopWin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 考勤统计页面
 */
@ContentView(R.layout.activity_user_check_statistics)
public class UserCheckStatisticsActivity extends AppCompatBaseActivity {
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_duty)
    TextView tv_duty;
    @ViewInject(R.id.tv_checkdays)
    TextView tv_checkdays; //总考勤天数
    @ViewInject(R.id.btn_month)
    Button btn_month;
    @ViewInject(R.id.tv_normalcheckdays)
    TextView tv_normalcheckdays; //正常考勤的天数
    @ViewInject(R.id.tv_uncheckdays)
    TextView tv_uncheckdays; //未考勤的天数
    @ViewInject(R.id.tv_leaveearlydays)
    TextView tv_leaveearlydays; //早退的天数
    @ViewInject(R.id.tv_latedays)
    TextView tv_latedays; //迟到的天数
    @ViewInject(R.id.iv_cv_img_activity)
    ImageView iv_cv_img_activity;

    int state5Count=0; //日考勤记录中考勤状态为5的合计数
    int uncheckCount=0; //日考勤记录中考勤状态为未考勤的合计数
    int lateCount=0; //日考勤记录中考勤状态为迟到的合计数
    int leaveEarlyCount=0; //日考勤记录中考勤状态为早退的合计数
    int normalCount=0; //日考勤记录中考勤状态为正常的合计数

    List<CheckRecord> recordList = new ArrayList<>(); //考勤记录的List

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //显示用户信息，为姓名、职务
        tv_name.setText(AppSetting.getAppSetting(UserCheckStatisticsActivity.this).FULL_NAME.get());
        tv_duty.setText(AppSetting.getAppSetting(UserCheckStatisticsActivity.this).ROLE_NAME.get());

        //获取当前时间,默认显示本月
        Calendar c = Calendar.getInstance();
        Date date=new Date();
        c.setTime(date);
        // Calendar.MONTH counts from 0, so one is added; March is 2 in Calendar and is requested
        // and shown as 3.
        getCheckInfo(c.get(Calendar.YEAR),c.get(Calendar.MONTH) + 1);
        // %02d pads the month for the label, so month 3 appears as 03, while the request itself
        // sends the month unpadded.
        btn_month.setText(String.format("%04d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1));

        //显示用户图像信息
        switch (AppSetting.getAppSetting(UserCheckStatisticsActivity.this).ROLE_ID()) {
            case 0:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_0);
                break;
            case 1:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_1);
                break;
            case 2:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_2);
                break;
            case 3:
                iv_cv_img_activity.setImageResource(R.mipmap.icon_person_3);
                break;
        }
    }

    /**
     * 月份显示控件按钮
     * @param view
     */
    @Event(value = R.id.btn_month, type = View.OnClickListener.class)
    private void onShowTotal(View view) {
        // The picker starts on today's date, and its callback both relabels the button and reloads
        // the counts for the picked year and month.
        MonthPickerPopWin pickerPopWin = new MonthPickerPopWin.Builder(UserCheckStatisticsActivity.this,
                new MonthPickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        btn_month.setText(String.format("%04d-%02d", year, month));
                        getCheckInfo(year,month);
                    }
                })
                .textConfirm("确认") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16)// button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999"))//color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .minYear(1990) //min year in loop
                .maxYear(2050) // max year in loop
                .dateChose(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(UserCheckStatisticsActivity.this);
    }

    /**
     * 调用api，获取当前用户指定月份的考勤记录情况
     */
    private void getCheckInfo(int year,int month) {
        // Blanked first so the previous month's numbers are not shown while the new request is in
        // flight.
        tv_checkdays.setText("");
        tv_normalcheckdays.setText("");
        tv_uncheckdays.setText("");
        tv_leaveearlydays.setText("");
        tv_latedays.setText("");

        //API
        Map<String, String> maps = new HashMap<>();
        // The month is sent as year, hyphen, unpadded month; year Y and month 3 give "Y-3".
        maps.put("month", year + "-" + month);
        XUtil.Get("http://203.0.113.10/system/checkrecords",
                maps, new SmartCallBack<List<CheckRecord>>() {
                    @Override
                    public void onSuccess(List<CheckRecord> result) {
                        super.onSuccess(result);
                        // Replacing the list rather than appending to it keeps the total equal to
                        // this month's record count.
                        recordList.clear();
                        recordList.addAll(result);
                        // Each record raises at most one counter, since State holds one value at a
                        // time; records with any other state still count toward the total, which
                        // is the list size.
                        for (int i=0;i<recordList.size();i++){
                            if(recordList.get(i).State==1)
                            {
                                uncheckCount++;
                            }
                            if(recordList.get(i).State==2)
                            {
                                lateCount++;
                            }
                            if(recordList.get(i).State==3)
                            {
                                leaveEarlyCount++;
                            }
                            if(recordList.get(i).State==4)
                            {
                                normalCount++;
                            }
                            if(recordList.get(i).State==5)
                            {
                                state5Count++;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        recordList.clear();
                        // Only a toast is shown here; the labels are refilled by onFinished.
                        Toast.makeText(UserCheckStatisticsActivity.this, "获取考勤记录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();

                        // onFinished runs after both success and error, so the labels are always
                        // refilled; after an error recordList has been cleared, so the total is
                        // zero like the counts.
                        tv_checkdays.setText(recordList.size()+"");
                        tv_normalcheckdays.setText(normalCount+"");
                        tv_latedays.setText(lateCount+"");
                        tv_uncheckdays.setText(uncheckCount+"");
                        tv_leaveearlydays.setText(leaveEarlyCount+"");

                        // Resetting after display makes the next month's tally start from zero;
                        // without this, counts from earlier requests would add up.
                        uncheckCount=0; //日考勤记录中考勤状态为未考勤的合计数
                        lateCount=0; //日考勤记录中考勤状态为迟到的合计数
                        leaveEarlyCount=0; //日考勤记录中考勤状态为早退的合计数
                        normalCount=0; //日考勤记录中考勤状态为正常的合计数
                        state5Count=0; //日考勤记录中考勤状态为5的合计数
                    }
                });
    }
}
