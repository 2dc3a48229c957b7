/*
 * Serves as the tree label menu screen. Three buttons each open a search screen (unmeasured trees,
 * unlocated trees, location search), and a one-column drop-down switches to label replacement.
 * initMenu builds the drop-down entries from a CStatus list, and the selection listener maps the
 * chosen row back to that list.
 */
package com.tallalia.rfid.activity.label.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.activity.TreeReplaceActivity;
import com.tallalia.rfid.activity.acceptance.entity.CStatus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 树木标签主界面
 */
@ContentView(R.layout.activity_tree_find)
public class TreeLabelFindActivity extends BaseActivity {

    @ViewInject(R.id.ddmenu)
    DropDownMenu mMenu;
    /**
     * Holds the names copied from mSelect in the same order, so a menu row index equals the
     * matching mSelect index.
     */
    private String[] types;
    /**
     * Default menu title: the name of the entry this screen itself represents.
     */
    final String[] strings = {"丢牌查找"};
    List<CStatus> mSelect;
    CStatus cSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initMenu();
        initData();
    }

    private void initView() {
    }

    private void initData() {

    }

    //    菜单初始化
    private void initMenu() {
        // Entry order matters, because RowIndex from the listener indexes straight into this list.
        mSelect = new ArrayList<>();
        mSelect.add(new CStatus(0, "丢牌查找"));
        mSelect.add(new CStatus(1, "标牌替换"));
        types = new String[mSelect.size()];
        for (int i = 0; i < mSelect.size(); i++) {
            types[i] = mSelect.get(i).getName();
        }
        // One String[] per column, matching setmMenuCount(1).
        List<String[]> items = new ArrayList<>();
        items.add(types);
        mMenu.setmMenuItems(items);
        mMenu.setmMenuCount(1);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(16);
        mMenu.setmMenuTitleTextColor(Color.WHITE);
        mMenu.setmMenuListTextSize(16);
        mMenu.setmMenuListTextColor(Color.BLACK);
        mMenu.setmMenuBackColor(0x00000000);
        mMenu.setmMenuPressedBackColor(Color.WHITE);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        mMenu.setDefaultMenuTitle(strings);
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listView, int RowIndex, int ColumnIndex) {
                // Matching is by name text. Choosing the first entry does nothing, since this
                // screen already serves it.
                cSelect = mSelect.get(RowIndex);
//                切换到所选界面
                if (cSelect.getName().equals("标牌替换")) {
                    // finish closes this screen, so going back from the replacement screen does
                    // not return here.
                    Intent intent = new Intent(TreeLabelFindActivity.this, TreeReplaceActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });

    }

    //    未测量树木
    @Event(type = View.OnClickListener.class, value = R.id.btn_issued)
    private void onChecked(View view) {
        startActivity(new Intent(this, NoMeasureActivity.class));
    }

    //    未定位
    @Event(type = View.OnClickListener.class, value = R.id.btn_problem)
    private void onNoLocation(View view) {
        startActivity(new Intent(this, MeasureNoLocationActivity.class));
    }

    //    定位查找
    @Event(type = View.OnClickListener.class, value = R.id.btn_receive)
    private void onLocation(View view) {
        startActivity(new Intent(this, LocationFindActivity.class));
    }
}
