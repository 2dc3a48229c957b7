// Stand-in for JPTabBar's com.jpeng.jptabbar.OnTabSelectListener (not served by any registry).
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);
}
