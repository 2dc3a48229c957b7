package com.tallalia.rfid.utils;

import android.widget.ImageView;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Loads a picture (http URL or local file path) into an ImageView with xUtils' image loader.
 */
public class xUtilsImageUtils {

    public static void display(ImageView imageView, String url) {
        display(imageView, url, 0);
    }

    /**
     * radius: corner radius in dp, 0 for square corners. The view keeps its own scale type.
     */
    public static void display(ImageView imageView, String url, int radius) {
        // The radius goes from dp to px by screen density: 8 dp is 24 px at density 3.0. The scale
        // type is read from the view at call time, so set it before calling.
        ImageOptions options = new ImageOptions.Builder()
                .setRadius(DensityUtil.dip2px(radius))
                .setImageScaleType(imageView.getScaleType())
                .setIgnoreGif(false)
                .build();
        x.image().bind(imageView, url, options);
    }

    /**
     * Shows failureResId when the picture can't be loaded and loadingResId while it loads.
     */
    public static void display(ImageView imageView, String url, int failureResId, int loadingResId) {
        // No radius here, so corners stay square. setIgnoreGif(false) lets GIFs be shown as GIFs.
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(imageView.getScaleType())
                .setFailureDrawableId(failureResId)
                .setLoadingDrawableId(loadingResId)
                .setIgnoreGif(false)
                .build();
        x.image().bind(imageView, url, options);
    }

    /**
     * Shows the whole picture (fit centre), for the full-width viewer pages.
     */
    public static void display1(ImageView imageView, String url) {
        // Unlike the other overloads, this one replaces the view's scale type and fades the
        // picture in.
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setIgnoreGif(false)
                .setFadeIn(true)
                .build();
        x.image().bind(imageView, url, options);
    }
}
