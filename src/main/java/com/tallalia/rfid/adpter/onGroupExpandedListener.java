/*
 * Callback that receives the first-level position of a group when it expands.
 */
package com.tallalia.rfid.adpter;

public interface onGroupExpandedListener {
    //groupPosition代表对应一级列表的position
    void onGroupExpanded(int groupPosition);

}
