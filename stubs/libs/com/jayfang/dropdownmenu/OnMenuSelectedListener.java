// Stand-in for com.jayfang.dropdownmenu.OnMenuSelectedListener (DropDownMenu, not served by any
// registry). RowIndex is the chosen entry of the list, ColumnIndex the menu it belongs to.
package com.jayfang.dropdownmenu;

import android.view.View;

public interface OnMenuSelectedListener {
    void onSelected(View listview, int RowIndex, int ColumnIndex);
}
