// Stand-in for com.jpeng.jptabbar.JPTabBar (JPTabBar, not served by any registry).
// A row of tabs built from the host activity's fields annotated @Titles, @SeleIcons and @NorIcons
// (read reflectively from the Context the bar lives in). A tab shows its selected icon when chosen
// and its normal icon otherwise; choosing one switches the ViewPager given to setContainer and calls
// the tab-select listener. Badges are not drawn, so the dismiss listener is only kept.
package com.jpeng.jptabbar;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

public class JPTabBar extends LinearLayout {
    /**
     * Tab text colours are fixed in this stub, and the AttributeSet only goes to LinearLayout,
     * whereas JPTabBar takes its selected and normal colours from its XML attributes.
     */
    private static final int SELECTED_COLOR = 0xff2196f3;
    private static final int NORMAL_COLOR = 0xff888888;

    private String[] mTitles = new String[0];
    private int[] mSeleIcons = new int[0];
    private int[] mNorIcons = new int[0];
    private int mSelectPosition;
    private boolean mUseScrollAnimate;
    private ViewPager mPager;
    private OnTabSelectListener mTabListener;
    private BadgeDismissListener mDismissListener;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readHostFields(context);
        for (int i = 0; i < mTitles.length; i++) {
            addView(createTab(context, i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    private void readHostFields(Context context) {
        while (true) {
            boolean found = false;
            for (Field field : context.getClass().getDeclaredFields()) {
                try {
                    if (field.isAnnotationPresent(Titles.class)) {
                        field.setAccessible(true);
                        mTitles = (String[]) field.get(context);
                        found = true;
                    } else if (field.isAnnotationPresent(SeleIcons.class)) {
                        field.setAccessible(true);
                        mSeleIcons = (int[]) field.get(context);
                    } else if (field.isAnnotationPresent(NorIcons.class)) {
                        field.setAccessible(true);
                        mNorIcons = (int[]) field.get(context);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (found || !(context instanceof ContextWrapper)) {
                return;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    private View createTab(Context context, final int index) {
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.addView(new ImageView(context));
        TextView title = new TextView(context);
        title.setText(mTitles[index]);
        title.setGravity(Gravity.CENTER);
        tab.addView(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectTab(index);
            }
        });
        return tab;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mSelectPosition;
            int[] icons = selected ? mSeleIcons : mNorIcons;
            if (i < icons.length) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setSelected(selected);
        }
    }

    private void select(int index) {
        boolean changed = index != mSelectPosition;
        mSelectPosition = index;
        refresh();
        if (changed && mTabListener != null) {
            mTabListener.onTabSelect(index);
        }
    }

    public void setContainer(ViewPager pager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        mPager.addOnPageChangeListener(mPageListener);
        mPager.setCurrentItem(mSelectPosition, false);
    }

    public void setDismissListener(BadgeDismissListener listener) {
        mDismissListener = listener;
    }

    public void setTabListener(OnTabSelectListener listener) {
        mTabListener = listener;
    }

    public void setUseScrollAnimate(boolean useScrollAnimate) {
        mUseScrollAnimate = useScrollAnimate;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectTab(int index) {
        if (mPager != null && mPager.getCurrentItem() != index) {
            // The pager's onPageSelected comes back to select().
            mPager.setCurrentItem(index, mUseScrollAnimate);
        }
        select(index);
    }
}
