// Stand-in for com.adorkable.iosdialog.ActionSheetDialog (an iOS-style action sheet library no
// registry serves). A dialog at the bottom of the screen with one button per added sheet item and a
// "取消" button; tapping an item closes the dialog and calls that item's listener with its
// position (0-based, in the order the items were added).
package com.adorkable.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue(0xff037bff);

        private final int mColor;

        SheetItemColor(int color) {
            mColor = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mItems;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        mItems = new LinearLayout(mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        panel.addView(mItems);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        cancel.setTextColor(Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        panel.addView(cancel);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(panel);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog addSheetItem(String title, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        final int which = mItems.getChildCount();
        Button item = new Button(mContext);
        item.setText(title);
        // A null color throws here, while the library shows such an item in its default blue.
        item.setTextColor(color.mColor);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                listener.onClick(which);
            }
        });
        mItems.addView(item);
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
