// Stand-in for travel.ithaka.android.horizontalpickerlib.PickerLayoutManager (HorizontalPicker, not
// served by any registry). A horizontal LinearLayoutManager that shrinks each child (down by
// scaleDownBy at scaleDownDistance half-widths from the centre and beyond), fades it the same way
// when changeAlpha is set, and reports the child nearest the centre when scrolling stops.
package travel.ithaka.android.horizontalpickerlib;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PickerLayoutManager extends LinearLayoutManager {

    public interface onScrollStopListener {
        void selectedView(View view);
    }

    private float mScaleDownBy;
    private float mScaleDownDistance = 1f;
    private boolean mChangeAlpha;
    private onScrollStopListener mOnScrollStopListener;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleDownViews();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleDownViews();
        return scrolled;
    }

    private void scaleDownViews() {
        float mid = getWidth() / 2.0f;
        float unitScaleDownDist = mScaleDownDistance * mid;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            float d = unitScaleDownDist == 0 ? 0 : Math.min(1, Math.abs(mid - childMid) / unitScaleDownDist);
            float scale = 1 - mScaleDownBy * d;
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (mChangeAlpha) {
                child.setAlpha(scale);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnScrollStopListener != null && getChildCount() > 0) {
            float mid = getWidth() / 2.0f;
            View selected = null;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float distance = Math.abs(mid - (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f);
                if (distance < best) {
                    best = distance;
                    selected = child;
                }
            }
            mOnScrollStopListener.selectedView(selected);
        }
    }

    public void setChangeAlpha(boolean changeAlpha) {
        mChangeAlpha = changeAlpha;
    }

    public void setScaleDownBy(float scaleDownBy) {
        mScaleDownBy = scaleDownBy;
    }

    public void setScaleDownDistance(float scaleDownDistance) {
        mScaleDownDistance = scaleDownDistance;
    }

    public void setOnScrollStopListener(onScrollStopListener listener) {
        mOnScrollStopListener = listener;
    }
}
