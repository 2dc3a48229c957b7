/*
 * Lists New items in rows inflated from view_list_new, showing the title and publish time and
 * loading the thumbnail through xUtilsImageUtils. A holder stored in each row's tag avoids
 * repeated view lookups when rows are recycled. The item list is the caller's own and is read on
 * each call.
 */
package com.tallalia.rfid.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.model.New;
import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.util.List;

public class NewAdapter extends BaseAdapter {
    private LayoutInflater lif;
    private List<New> mNews;

    public NewAdapter(List<New> mNews, LayoutInflater lif) {
        this.lif = lif;
        this.mNews = mNews;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return mNews.size();
    }

    @Override
    public Object getItem(int position) {
        return mNews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        New _new = mNews.get(position);
        ViewItem vi = null;
        if (view == null) {
            // Inflating with a null root means the layout params of the layout's root element are
            // not applied.
            view = lif.inflate(R.layout.view_list_new, null);
            vi = new ViewItem();
            vi.tv_title = (TextView) view.findViewById(R.id.tv_title);
            vi.tv_time = (TextView) view.findViewById(R.id.tv_time);
            vi.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            view.setTag(vi);
        } else {
            vi = (ViewItem) view.getTag();
        }

        // Every field is set on every bind, so a recycled row never keeps the previous item's
        // text.
        vi.tv_title.setText(_new.Title);
        vi.tv_time.setText(_new.Publish_Time);
        // A null Thumbnail is turned into an empty string before being passed on along with the
        // default and loading image resources.
        xUtilsImageUtils.display(vi.iv_icon,_new.Thumbnail==null?"":_new.Thumbnail,R.mipmap.icon_default_new, R.mipmap.loading);

        return view;
    }

    class ViewItem {
        private TextView tv_time, tv_title;
        private ImageView iv_icon;
    }
}
