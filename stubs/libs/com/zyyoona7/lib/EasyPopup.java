// Stand-in for com.zyyoona7.lib.EasyPopup (EasyPopup, not served by any registry). A PopupWindow
// around an inflated layout, shown relative to an anchor view; it may close on a touch outside and
// may dim the activity's content behind it while it shows.
// Vertical gravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; horizontal gravity:
// 0 centre, 1 left of, 2 right of, 3 align left, 4 align right.
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context mContext;
    private int mLayoutId;
    private boolean mFocusAndOutsideEnable;
    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private int mDimColor = Color.BLACK;
    private View mContentView;
    private PopupWindow mPopupWindow;

    public EasyPopup(Context context) {
        mContext = context;
    }

    public EasyPopup setContentView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        mDimColor = color;
        return this;
    }

    public EasyPopup createPopup() {
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mBackgroundDimEnable && mContext instanceof Activity) {
                    dimRoot().getOverlay().clear();
                }
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) mContentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        // Offsets from showAsDropDown's origin, the anchor's bottom-left corner.
        int dx;
        switch (horizGravity) {
            case 1:
                dx = -width;
                break;
            case 2:
                dx = anchor.getWidth();
                break;
            case 3:
                dx = 0;
                break;
            case 4:
                dx = anchor.getWidth() - width;
                break;
            default:
                dx = (anchor.getWidth() - width) / 2;
                break;
        }
        int dy;
        switch (vertGravity) {
            case 1:
                dy = -(anchor.getHeight() + height);
                break;
            case 2:
                dy = 0;
                break;
            case 3:
                dy = -anchor.getHeight();
                break;
            case 4:
                dy = -height;
                break;
            default:
                dy = -(anchor.getHeight() + height) / 2;
                break;
        }
        if (mBackgroundDimEnable && mContext instanceof Activity) {
            ViewGroup root = dimRoot();
            ColorDrawable dim = new ColorDrawable(mDimColor);
            dim.setBounds(0, 0, root.getWidth(), root.getHeight());
            dim.setAlpha((int) (255 * mDimValue));
            root.getOverlay().add(dim);
        }
        mPopupWindow.showAsDropDown(anchor, dx + x, dy + y);
    }

    private ViewGroup dimRoot() {
        return (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
    }
}
