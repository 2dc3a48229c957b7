/*
 * Builds grid cells from one page of a Menu list, at most ten entries per page, each inflated from
 * view_menu_item. The constructor copies the page's slice into a list of its own, so later changes
 * to the caller's list do not reach this adapter. Each bind sets the icon's background and image
 * and the title from the entry's resource ids. An entry whose icon is -1 becomes a centered "more"
 * tile instead.
 */
package com.tallalia.rfid.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.Menu;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {
    /**
     * 每页 2 列
     */
    public static final int NUM_COLUMNS = 2;

    /**
     * Entries per page. The value is a float, so its uses cast or compare it against ints.
     */
    public static final float APP_PAGE_SIZE = 10.0f;
    private Context mContext;
    private PackageManager pm = null;
    private List<Menu> menus;
    private int selected = -1;


    public MenuAdapter(Context context, List<Menu> mMenus, int page) {
        mContext = context;
        pm = context.getPackageManager();
        menus = new ArrayList<Menu>();
        // Example: page 2 starts at index 20 and takes indices 20 to 29. With only 23 entries, it
        // takes 20, 21 and 22.
        int start = (int) (page * MenuAdapter.APP_PAGE_SIZE);
        for (int i = 0; i < MenuAdapter.APP_PAGE_SIZE; i++) {
            // The loop stops at the end of the source list, so the last page can be shorter. A
            // page past the end produces an empty adapter.
            if (start + i < mMenus.size()) {
                menus.add(mMenus.get(start + i));
            } else {
                break;
            }
        }
    }

    /**
     * Stores the id in selected, then triggers a normal redraw.
     */
    public void notifyDataSetChanged(int id) {
        selected = id;
        super.notifyDataSetChanged();
    }


    @Override
    public boolean areAllItemsEnabled() {
        // Makes the list view query isEnabled for each position.
        return false;
    }


    @Override
    public int getCount() {
        return menus.size();
    }


    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The NewApi suppression covers setBackground below, which needs API level 16.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_menu_item, parent, false);
        }
        try {


            Menu menu = menus.get(position);

            if (menu != null) {
                ImageView appicon = (ImageView) convertView.findViewById(R.id.ivAppIcon);
                TextView appname = (TextView) convertView.findViewById(R.id.tvAppName);
                ImageView delete = (ImageView) convertView.findViewById(R.id.ivDelete);
                ImageView appiconCenter = (ImageView) convertView.findViewById(R.id.ivAppIconCenter);

                // -1 marks the placeholder. Its branch clears the icon image and the title so a
                // recycled cell shows no stale entry.
                if (menu.getIco() != -1) {
                    appiconCenter.setVisibility(View.GONE);
                    // Reads two resource ids from the entry: one for the background behind the
                    // icon and one for the icon itself.
                    appicon.setBackground(mContext.getResources().getDrawable(menu.getBackground()));
                    appicon.setImageDrawable(mContext.getResources().getDrawable(menu.getIco()));
                    appname.setText(mContext.getResources().getString(menu.getTitle()));
                } else {
                    appiconCenter.setVisibility(View.VISIBLE);
                    appicon.setImageDrawable(null);
                    appname.setText("");
                    delete.setVisibility(View.GONE);
                    appiconCenter.setImageDrawable(mContext.getResources().getDrawable(R.drawable.menu_more));
                }

            }
        } catch (Exception e) {
            Log.d("d", e.getMessage());
        }

        return convertView;
    }

}
