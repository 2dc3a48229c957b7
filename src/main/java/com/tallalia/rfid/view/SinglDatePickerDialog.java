/*
 * Shows a DatePicker inside an alert dialog. Only the positive button reads the picker and passes
 * year, zero-based month and day to the listener; the negative button just closes the dialog.
 */
package com.tallalia.rfid.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * Dialog to pick one date; 确定 reports it to the OnDateSetListener (month counted from 0).
 */
public class SinglDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private DatePicker datePicker;
    private OnDateSetListener listener;

    public SinglDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        this.listener = listener;
        datePicker = new DatePicker(context);
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            // Focus is cleared first so that a value still being typed into one of the picker's
            // fields is taken before the fields are read.
            datePicker.clearFocus();
            listener.onDateSet(this, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    public interface OnDateSetListener {
        void onDateSet(SinglDatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }
}
