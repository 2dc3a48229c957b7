package com.tallalia.rfid.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallalia.rfid.utils.xUtilsImageUtils;

import java.util.List;

/**
 * Photo thumbnails of a grid (the shared form of the screens' inner ImageAdapters). It shows the
 * caller's list itself, so changes to that list show after notifyDataSetChanged. Paths starting
 * with "upload" are on the server, others are local files.
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mPhotos;
    /**
     * Corner radius of the thumbnails (0: square).
     */
    private int mRadius;

    public ImageAdapter(Context c, List<String> photos) {
        this(c, photos, 0);
    }

    public ImageAdapter(Context c, List<String> photos, int radius) {
        mContext = c;
        mPhotos = photos;
        mRadius = radius;
    }

    public int getCount() {
        return mPhotos.size();
    }

    public Object getItem(int position) {
        return mPhotos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled view keeps the size, scale type and padding from when it was created, so only the
     * picture is set again for each position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageview;
        if (convertView == null) {
            imageview = new ImageView(mContext);
            // Each thumbnail is a quarter of the screen width high.
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            // On a 1080 px wide screen a thumbnail is 270 px high. Its width follows the content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    width / 4);
            imageview.setLayoutParams(params);
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            // The padding is 8 raw pixels on each side, not density-independent units.
            imageview.setPadding(8, 8, 8, 8);
        } else {
            imageview = (ImageView) convertView;
        }
        // The server prefix is added on every bind, so the list keeps the relative path. mRadius
        // applies to both sources.
        if (mPhotos.get(position).startsWith("upload")) {
            xUtilsImageUtils.display(imageview, "http://203.0.113.10/" + mPhotos.get(position), mRadius);
        } else {
            xUtilsImageUtils.display(imageview, mPhotos.get(position), mRadius);
        }
        return imageview;
    }
}
