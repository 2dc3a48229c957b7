/*
 * Measures the view to take the full width it is offered and a height scaled by the drawable's
 * aspect ratio. With no drawable, or one with no known width, it falls back to the normal
 * ImageView measuring.
 */
package com.tallalia.rfid.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that fills its width and takes the height the picture's aspect ratio gives.
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // An intrinsic width of 0 or -1 would divide by zero or mean no size, so those cases take
        // the default measure.
        if (d != null && d.getIntrinsicWidth() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height rounds up: a 300-pixel-wide view showing a 200×150 drawable gets
            // ceil(300*150/200) = 225.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
