package com.tallalia.rfid.model;

import android.util.Log;

import org.xutils.common.Callback;

/**
 * Common callback of every XUtil request. T goes straight into CommonCallback, so xUtils reads the
 * result type (e.g. JsonResponse&lt;List&lt;User&gt;&gt;) from the anonymous subclass and parses into it.
 * Subclasses override what they need and call super; the base only logs.
 */
public class SmartCallBack<T> implements Callback.CommonCallback<T> {

    /**
     * Empty, so a subclass calling super.onSuccess gets nothing extra.
     */
    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // isOnCallback marks an exception thrown from a callback method itself rather than by the
        // request.
        Log.e("SmartCallBack", "request failed" + (isOnCallback ? " in callback" : ""), ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        Log.i("SmartCallBack", "request cancelled");
    }

    @Override
    public void onFinished() {
    }
}
