// Stand-in for com.borax12.materialdaterangepicker.date.DatePickerDialog (MaterialDateRangePicker,
// not served by any registry). An android.app.DialogFragment with two platform DatePickers, start
// and end, starting at the given dates; "确定" hands both dates (months 0-based) to the
// OnDateSetListener.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener mListener;
    private int[] mStart;
    private int[] mEnd;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear,
                                               int dayOfMonth, int yearEnd, int monthOfYearEnd,
                                               int dayOfMonthEnd) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mListener = listener;
        dialog.mStart = new int[]{year, monthOfYear, dayOfMonth};
        dialog.mEnd = new int[]{yearEnd, monthOfYearEnd, dayOfMonthEnd};
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        // Start and end appear as two platform DatePickers stacked in a scroll view, unlike the
        // library, which shows its own Material calendar with a tab for each date.
        final DatePicker start = addPicker(content, "开始日期", mStart);
        final DatePicker end = addPicker(content, "结束日期", mEnd);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(content);
        return new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onDateSet(DatePickerDialog.this,
                                start.getYear(), start.getMonth(), start.getDayOfMonth(),
                                end.getYear(), end.getMonth(), end.getDayOfMonth());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private DatePicker addPicker(LinearLayout content, String label, int[] date) {
        TextView title = new TextView(getActivity());
        title.setText(label);
        content.addView(title);
        DatePicker picker = new DatePicker(getActivity());
        picker.init(date[0], date[1], date[2], null);
        content.addView(picker);
        return picker;
    }
}
