/*
 * Preselects the range passed in and, on confirm, scans every selected day for the earliest and
 * the latest to return. One SimpleDateFormat both parses the incoming extras and formats the
 * result, so input and output share the "yyyy-MM-dd" pattern.
 */
package com.tallalia.rfid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 日期范围选择. Shows the range given in START / END ("yyyy-MM-dd") and returns the chosen one
 * as start / end in the same format.
 */
@ContentView(R.layout.activity_calender_picker)
public class CalenderPickerActivity extends BaseActivity {

    @ViewInject(R.id.mcv_calendar)
    MaterialCalendarView mcv_calendar;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcv_calendar.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        String start = getIntent().getStringExtra("START");
        String end = getIntent().getStringExtra("END");
        // Both bounds are needed to preselect a range. With either one missing or empty, the
        // calendar opens with nothing selected.
        if (!StringUtil.empty(start) && !StringUtil.empty(end)) {
            try {
                CalendarDay startDay = CalendarDay.from(format.parse(start));
                CalendarDay endDay = CalendarDay.from(format.parse(end));
                mcv_calendar.selectRange(startDay, endDay);
                // Moves the visible month to the end of the range.
                mcv_calendar.setCurrentDate(endDay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Event(value = R.id.btn_sure, type = View.OnClickListener.class)
    private void onSure(View view) {
        List<CalendarDay> days = mcv_calendar.getSelectedDates();
        if (days.size() == 0) {
            Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loop finds both bounds whatever order getSelectedDates returns. For days 3, 1, 2 it
        // ends with first 1 and last 3. With a single selected day, start and end are the same
        // date.
        CalendarDay first = days.get(0);
        CalendarDay last = days.get(0);
        for (CalendarDay day : days) {
            if (day.isBefore(first)) {
                first = day;
            }
            if (day.isAfter(last)) {
                last = day;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("start", format.format(first.getDate()));
        intent.putExtra("end", format.format(last.getDate()));
        setResult(RESULT_OK, intent);
        finish();
    }
}
