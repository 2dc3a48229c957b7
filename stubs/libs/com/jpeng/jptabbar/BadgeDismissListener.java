// Stand-in for JPTabBar's com.jpeng.jptabbar.BadgeDismissListener (not served by any registry).
package com.jpeng.jptabbar;

public interface BadgeDismissListener {
    void onDismiss(int position);
}
