// Stand-in for com.necer.ndialog.NDialog (NDialog, not served by any registry). Builds an
// android.app.AlertDialog with the given title and message (size, colour, centring) and, for
// create(100), the confirm type, "取消" and "确定" buttons; the OnConfirmListener gets 1 for
// confirm, 0 for cancel. The app uses only that type, so every type builds it. The buttons stay in
// the AlertDialog's own button bar.
package com.necer.ndialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

public class NDialog {
    public interface OnConfirmListener {
        void onClick(int which);
    }

    private final Context mContext;
    private String mTitle;
    private int mTitleSize;
    private boolean mTitleCenter;
    private String mMessage;
    private int mMessageSize;
    private int mMessageColor = 0xff000000;
    private boolean mMessageCenter;
    private int mButtonSize;
    private boolean mCancleable = true;
    private OnConfirmListener mOnConfirmListener;

    public NDialog(Context context) {
        mContext = context;
    }

    public NDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public NDialog setTitleSize(int size) {
        mTitleSize = size;
        return this;
    }

    public NDialog setTitleCenter(boolean center) {
        mTitleCenter = center;
        return this;
    }

    public NDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public NDialog setMessageSize(int size) {
        mMessageSize = size;
        return this;
    }

    public NDialog setMessageColor(int color) {
        mMessageColor = color;
        return this;
    }

    public NDialog setMessageCenter(boolean center) {
        mMessageCenter = center;
        return this;
    }

    public NDialog setButtonCenter(boolean center) {
        return this;
    }

    public NDialog setButtonSize(int size) {
        mButtonSize = size;
        return this;
    }

    public NDialog setCancleable(boolean cancleable) {
        mCancleable = cancleable;
        return this;
    }

    public NDialog setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
        return this;
    }

    public AlertDialog create(int type) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                mContext.getResources().getDisplayMetrics());
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setPadding(padding, padding, padding, 0);
        title.setGravity(mTitleCenter ? Gravity.CENTER : Gravity.START);
        if (mTitleSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
        }
        TextView message = new TextView(mContext);
        message.setText(mMessage);
        message.setPadding(padding, padding, padding, padding);
        message.setGravity(mMessageCenter ? Gravity.CENTER : Gravity.START);
        message.setTextColor(mMessageColor);
        if (mMessageSize > 0) {
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageSize);
        }
        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onClick(which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
                }
            }
        };
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCustomTitle(title)
                .setView(message)
                .setNegativeButton("取消", buttons)
                .setPositiveButton("确定", buttons)
                .setCancelable(mCancleable)
                .create();
        if (mButtonSize > 0) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                        Button button = dialog.getButton(which);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mButtonSize);
                    }
                }
            });
        }
        return dialog;
    }
}
