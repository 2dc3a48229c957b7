// Stand-in for com.mancj.materialsearchbar.MaterialSearchBar (MaterialSearchBar, a JitPack-only
// library no registry serves). An EditText with a "搜索" button and a "取消" button. Touching the
// field (or pressing 搜索) turns search on: onSearchStateChanged(true); 搜索 or the keyboard's
// search key confirm the text: onSearchConfirmed(text); 取消 clears the text and turns search off:
// onSearchStateChanged(false).
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialSearchBar extends LinearLayout {

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        /**
         * This stub never calls it, since it has no navigation or speech button; the library calls
         * it with a button code when one of those is tapped.
         */
        void onButtonClicked(int buttonCode);
    }

    private final EditText mSearchEdit;
    private final Button mCancel;
    private boolean mSearchEnabled;
    private OnSearchActionListener mListener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mSearchEdit = new EditText(context);
        mSearchEdit.setSingleLine(true);
        mSearchEdit.setHint("搜索");
        mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // A touch, not focus: the field may get focus by itself when the screen opens.
        mSearchEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setSearchEnabled(true);
                }
                return false;
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                confirm();
                return true;
            }
        });
        addView(mSearchEdit, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        Button search = new Button(context);
        search.setText("搜索");
        search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        addView(search);

        mCancel = new Button(context);
        mCancel.setText("取消");
        mCancel.setVisibility(GONE);
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEdit.setText("");
                mSearchEdit.clearFocus();
                setSearchEnabled(false);
            }
        });
        addView(mCancel);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        mListener = listener;
    }

    private void setSearchEnabled(boolean enabled) {
        if (enabled == mSearchEnabled) {
            return;
        }
        mSearchEnabled = enabled;
        mCancel.setVisibility(enabled ? VISIBLE : GONE);
        if (mListener != null) {
            mListener.onSearchStateChanged(enabled);
        }
    }

    private void confirm() {
        setSearchEnabled(true);
        if (mListener != null) {
            mListener.onSearchConfirmed(mSearchEdit.getText());
        }
    }
}
