/*
 * Binds every entry of a Menu list to grid cells inflated from view_menu_item, using the entry's
 * icon drawable and title string resources. An entry whose icon is -1 becomes a centered "more"
 * tile instead of an icon and title. Views are recycled without a holder, so the child views are
 * looked up on each bind.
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

import java.util.List;

public class MainMenuAdapter extends BaseAdapter {
    /**
     * 每页 2 列
     */
    public static final int NUM_COLUMNS = 2;

    public static final float APP_PAGE_SIZE = 10.0f;
    private Context mContext;
    private PackageManager pm = null;
    private List<Menu> menus;
    private int selected = -1;


    public MainMenuAdapter(Context context, List<Menu> mMenus) {
        mContext = context;
        pm = context.getPackageManager();
        menus=mMenus;
    }

    /**
     * Stores the id in selected, then asks the attached views to redraw through the normal
     * notifyDataSetChanged.
     */
    public void notifyDataSetChanged(int id) {
        selected = id;
        super.notifyDataSetChanged();
    }


    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list view ask isEnabled for each position instead of treating
        // every item as enabled.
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

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing view is inflated. A recycled cell keeps its previous contents until the
        // branches below overwrite them.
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

                // -1 marks the placeholder entry. That branch also clears the icon and empties the
                // title, so a recycled cell shows nothing left over from a real entry.
                if (menu.getIco() != -1) {
                    appiconCenter.setVisibility(View.GONE);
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
