/*
 * Shows progress and message dialogs on the given Context and gives every text view inside a shown
 * dialog the caller's text size. One ProgressDialog is created up front and reused by every
 * progress call. Each alert call builds a new AlertDialog and dismisses the progress dialog first,
 * so an alert always replaces a running progress indicator. isShowAlter is a flag that callers
 * read and write; the class itself only ever resets it to false, from the cancel button.
 */
package com.tallalia.rfid.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * 对话框辅助类
 * <div>
 * <li>Alertdialog 简单显示提示信息</li>
 * </div>
 */
public class DialogHelper {

    private Context context;
    /**
     * Built once in the constructor and reused, so the last message, cancelable flag and gravity
     * set on it stay until the next showProgressDialog call.
     */
    private ProgressDialog mProgress;
    private AlertDialog.Builder mAlert;
    private Boolean isShowAlter = false;

    public DialogHelper(Context c) {
        mProgress = new ProgressDialog(c);
        // Centred here once; both showProgressDialog overloads set gravity again on every show.
        mProgress.getWindow().setGravity(Gravity.CENTER);
        context = c;
        mAlert = new AlertDialog.Builder(context);
    }

    public Boolean getIsShowAlter() {
        return isShowAlter;
    }

    public void setIsShowAlter(Boolean isShowAlter) {
        this.isShowAlter = isShowAlter;
    }

    /**
     * Reports only the progress dialog; alerts shown by this class are not tracked.
     */
    public boolean isShowing() {
        return mProgress.isShowing();
    }


    public void showAlertDialog(String message,int textsize) {
        mProgress.dismiss();
        // A new builder for each call, so a cancelable flag or cancel button set by an earlier
        // call does not carry over to this alert.
        mAlert = new AlertDialog.Builder(context);
        mAlert.setMessage(message)
                .setPositiveButton("确定", null)
                .setTitle("");
        AlertDialog dialog = mAlert.show();
        // The size is applied after show(), when the dialog's views have been created, so the walk
        // finds the message and button text.
        setDialogFontSize(dialog,textsize);
    }

    public void showAlertDialog(String message,int textsize,boolean cancelable) {
        mProgress.dismiss();
        mAlert = new AlertDialog.Builder(context);
        // With false, the back key and outside touches do not close the alert; only the button
        // does.
        mAlert.setCancelable(cancelable);
        mAlert.setMessage(message)
                .setPositiveButton("确定", null)
                .setTitle("");
        AlertDialog dialog = mAlert.show();
       setDialogFontSize(dialog,textsize);
    }

    public void showAlertDialog(String message, int textsize, DialogInterface.OnClickListener click) {
       showAlertDialog( message,  textsize,  click,  false);
    }

    /**
     * The caller's click goes on the negative slot, labelled "确定". When noCancel is false a "取消"
     * button is added in the positive slot, so the default three-argument overload shows both
     * buttons.
     */
    public void showAlertDialog(String message, int textsize, DialogInterface.OnClickListener click,boolean noCancel) {
        mProgress.dismiss();
        mAlert = new AlertDialog.Builder(context);
        mAlert.setMessage(message)
                .setNegativeButton("确定", click)
                .setTitle("");
        if(!noCancel){
            mAlert.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The only place this class changes isShowAlter.
                    isShowAlter =false;
                }
            });
        }
        AlertDialog dialog = mAlert.show();
        setDialogFontSize(dialog,textsize);
    }


    public void showProgressDialog(String message,boolean cancel, int textsize) {
        mProgress.setMessage(message);
        mProgress.setCancelable(cancel);
        // Gravity is set again because the four-argument overload may have left a different one on
        // the shared dialog.
        mProgress.getWindow().setGravity(Gravity.CENTER);
        // Clears any cancel listener, so a user cancel just closes the dialog with no further
        // action.
        mProgress.setOnCancelListener(null);
        mProgress.show();
        setDialogFontSize(mProgress,textsize);
    }
    public void showProgressDialog(String message,boolean cancel, int textsize,int gravity) {
        mProgress.setMessage(message);
        mProgress.setCancelable(cancel);
        // gravity takes android.view.Gravity constants, e.g. Gravity.BOTTOM places the dialog at
        // the foot of the screen.
        mProgress.getWindow().setGravity(gravity);
        mProgress.setOnCancelListener(null);
        mProgress.show();
        setDialogFontSize(mProgress,textsize);
    }


    public void closeProgressDialog() {
        mProgress.dismiss();
    }


    /**
     * description：设置对话框的字体大小
     */
    private void setDialogFontSize(Dialog dialog, int size){
        Window window = dialog.getWindow();
        View view = window.getDecorView();
        setViewFontSize(view, size);
    }

    /**
     * description：设置某 view的字体大小
     */
    private void setViewFontSize(View view, int size){
        // Walks the view tree depth first: a ViewGroup passes the size to each child and any other
        // TextView, buttons included since they extend TextView, is resized. setTextSize(int)
        // takes scaled pixels (sp), so 18 means 18sp. Views that are neither are left alone.
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            for (int i=0; i<count; i++) {
                View child = parent.getChildAt(i);
                setViewFontSize(child, size);
            }
        } else if (view instanceof TextView) {
            TextView textview = (TextView) view;
            textview.setTextSize(size);
        }
    }

}
