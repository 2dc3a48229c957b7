/*
 * Keeps a row of page-indicator dots in step with a ViewPager. The dot of the selected page is
 * disabled to draw it in its current-page style, and the previously selected dot is enabled again.
 * The array needs one dot per page, and it cannot be empty because dot 0 is marked at
 * construction.
 */
package com.tallalia.rfid.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

/**
 * 主界面点判断
 */
public class MenuOnPageChangeListener implements ViewPager.OnPageChangeListener {
    private ImageView[] points;
    private int currIndex;// 当前页卡编号

    /**
     * 构造方法参数是分页小圆点
     *
     * @param points 每一页对应的小圆点
     */
    public MenuOnPageChangeListener(ImageView[] points) {
        this.points = points;
        this.currIndex = 0;
        points[currIndex].setEnabled(false);// 当前分页小圆点使用自定义颜色
    }

    public int getCurrIndex() {
        return currIndex;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        System.out.println(position + "currenIndex:" + currIndex);
        // E.g. moving from page 0 to page 2 disables dot 2, enables dot 0 and then records 2 as
        // current; position must be a valid index into points.
        points[position].setEnabled(false);// 當前小圓點不透明

        points[currIndex].setEnabled(true);// 先前小圓點還原
        currIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
