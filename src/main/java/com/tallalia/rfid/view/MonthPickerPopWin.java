/*
 * Shows a bottom popup with year and month pickers, configured through the nested Builder. The
 * constructor copies the Builder's labels, colours, sizes and year range onto the inflated layout,
 * then sets the start values from dateChose or the current date. The day of that start date is
 * kept in a field and returned unchanged, because there is no day picker. Either button closes the
 * popup, and only confirm calls the listener.
 */
package com.tallalia.rfid.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.tallalia.rfid.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Popup at the bottom of the screen to pick a year and a month. Built with MonthPickerPopWin.Builder;
 * the confirm button reports the choice (month counted from 1) to the OnDatePickedListener.
 */
public class MonthPickerPopWin extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private OnDatePickedListener mListener;
    private Button cancelBtn;
    private Button confirmBtn;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    /**
     * Day of month of the start date, passed back as-is since the user cannot change it.
     */
    private int day;

    private MonthPickerPopWin(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_month_picker, null);
        cancelBtn = (Button) contentView.findViewById(R.id.btn_month_cancel);
        confirmBtn = (Button) contentView.findViewById(R.id.btn_month_confirm);
        yearPicker = (NumberPicker) contentView.findViewById(R.id.np_month_year);
        monthPicker = (NumberPicker) contentView.findViewById(R.id.np_month_month);

        cancelBtn.setText(builder.textCancel);
        confirmBtn.setText(builder.textConfirm);
        cancelBtn.setTextColor(builder.colorCancel);
        confirmBtn.setTextColor(builder.colorConfirm);
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.btnTextSize);
        confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.btnTextSize);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // NumberPicker.setTextSize exists only from API 29 on. Older devices keep the layout's own
        // text size.
        if (Build.VERSION.SDK_INT >= 29) {
            // setTextSize takes pixels, so the sp size is converted with the display metrics
            // first.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.viewTextSize,
                    mContext.getResources().getDisplayMetrics());
            yearPicker.setTextSize(px);
            monthPicker.setTextSize(px);
        }

        Calendar calendar = Calendar.getInstance();
        // An empty or unparsable dateChose leaves the calendar at the current date.
        if (builder.dateChose != null && builder.dateChose.length() > 0) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(builder.dateChose));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The start year is clamped into the picker range. With range 1900 to next year, a parsed
        // year of 1850 starts at 1900, while the month and day still come from the parsed date.
        int year = Math.max(builder.minYear, Math.min(builder.maxYear, calendar.get(Calendar.YEAR)));
        yearPicker.setValue(year);
        // Calendar months count from 0 and the picker from 1, hence the +1.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together let a touch outside the popup close it; the
        // transparent background keeps the layout's own look.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Cancel, or a confirm with no listener, only closes the popup.
        if (v == confirmBtn && mListener != null) {
            int year = yearPicker.getValue();
            int month = monthPicker.getValue();
            // The text pads the year to four digits and the month to two, so month 3 becomes "03".
            mListener.onDatePickCompleted(year, month, day, String.format(Locale.CHINA, "%04d-%02d", year, month));
        }
        dismiss();
    }

    public static class Builder {
        private Context context;
        private OnDatePickedListener listener;
        private String textConfirm = "确认";
        private String textCancel = "取消";
        private int btnTextSize = 16;
        private int viewTextSize = 25;
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int minYear = 1900;
        /**
         * Computed when the Builder is created, so by default the range ends at the year after the
         * current one.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /**
         * The date shown first, "yyyy-MM-dd".
         */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public MonthPickerPopWin build() {
            return new MonthPickerPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        /**
         * month counts from 1; dateDesc is "yyyy-MM".
         */
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }
}
