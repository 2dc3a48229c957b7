// Stand-in for com.jayfang.dropdownmenu.DropDownMenu (DropDownMenu, a source-only library no
// registry serves). A row of menu titles; tapping one opens a list of that menu's items below the
// row. Choosing an item shows it as the menu's title, marks it (when setShowCheck), closes the list
// and calls the OnMenuSelectedListener with the item's row and the menu's column.
package com.jayfang.dropdownmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {
    private static final int ROW_DP = 44;

    private int mMenuCount;
    private int mShowCount;
    private boolean mShowCheck;
    private int mMenuTitleTextSize;
    private int mMenuTitleTextColor;
    private int mMenuListTextSize;
    private int mMenuListTextColor;
    private int mMenuPressedBackColor;
    private int mCheckIcon;
    private int mUpArrow;
    private int mDownArrow;
    private String[] mDefaultMenuTitle = new String[0];
    private List<String[]> mMenuItems = new ArrayList<>();
    private OnMenuSelectedListener mMenuSelectedListener;

    private final List<TextView> mTitles = new ArrayList<>();
    private final List<Integer> mChecked = new ArrayList<>();
    private PopupWindow mPopup;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setmMenuCount(int menuCount) {
        mMenuCount = menuCount;
        buildTitles();
    }

    public void setmShowCount(int showCount) {
        mShowCount = showCount;
    }

    public void setShowCheck(boolean showCheck) {
        mShowCheck = showCheck;
    }

    public void setmMenuTitleTextSize(int size) {
        mMenuTitleTextSize = size;
        buildTitles();
    }

    public void setmMenuTitleTextColor(int color) {
        mMenuTitleTextColor = color;
        buildTitles();
    }

    public void setmMenuListTextSize(int size) {
        mMenuListTextSize = size;
    }

    public void setmMenuListTextColor(int color) {
        mMenuListTextColor = color;
    }

    public void setmMenuBackColor(int color) {
        setBackgroundColor(color);
    }

    public void setmMenuPressedBackColor(int color) {
        mMenuPressedBackColor = color;
    }

    public void setmCheckIcon(int drawableId) {
        mCheckIcon = drawableId;
    }

    public void setmUpArrow(int drawableId) {
        mUpArrow = drawableId;
    }

    public void setmDownArrow(int drawableId) {
        mDownArrow = drawableId;
        buildTitles();
    }

    public void setDefaultMenuTitle(String[] titles) {
        mDefaultMenuTitle = titles;
        buildTitles();
    }

    public void setmMenuItems(List<String[]> items) {
        mMenuItems = items;
        // New items: no entry is chosen yet, the titles go back to their defaults.
        mChecked.clear();
        buildTitles();
    }

    public void setMenuSelectedListener(OnMenuSelectedListener listener) {
        mMenuSelectedListener = listener;
    }

    private void buildTitles() {
        removeAllViews();
        mTitles.clear();
        for (int i = 0; i < mMenuCount; i++) {
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            if (mMenuTitleTextSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuTitleTextSize);
            }
            title.setTextColor(mMenuTitleTextColor);
            if (i < mChecked.size() && mChecked.get(i) >= 0) {
                title.setText(mMenuItems.get(i)[mChecked.get(i)]);
            } else if (i < mDefaultMenuTitle.length) {
                title.setText(mDefaultMenuTitle[i]);
            }
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, mDownArrow, 0);
            final int column = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openList(column);
                }
            });
            mTitles.add(title);
            addView(title, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void openList(final int column) {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
        if (column >= mMenuItems.size()) {
            return;
        }
        while (mChecked.size() <= column) {
            mChecked.add(-1);
        }
        final String[] items = mMenuItems.get(column);
        final ListView list = new ListView(getContext());
        list.setBackgroundColor(mMenuPressedBackColor);
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                if (mMenuListTextSize > 0) {
                    item.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuListTextSize);
                }
                item.setTextColor(mMenuListTextColor);
                boolean checked = mShowCheck && position == mChecked.get(column);
                item.setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? mCheckIcon : 0, 0);
                return item;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mChecked.set(column, position);
                mTitles.get(column).setText(items[position]);
                mPopup.dismiss();
                if (mMenuSelectedListener != null) {
                    mMenuSelectedListener.onSelected(list, position, column);
                }
            }
        });
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_DP,
                getResources().getDisplayMetrics());
        int height = mShowCount > 0 && items.length > mShowCount
                ? rowHeight * mShowCount : ViewGroup.LayoutParams.WRAP_CONTENT;
        mPopup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new ColorDrawable(mMenuPressedBackColor));
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTitles.get(column).setCompoundDrawablesWithIntrinsicBounds(0, 0, mDownArrow, 0);
            }
        });
        mTitles.get(column).setCompoundDrawablesWithIntrinsicBounds(0, 0, mUpArrow, 0);
        mPopup.showAsDropDown(this);
    }
}
