// Stand-in for Tencent MTA's com.tencent.stat.StatService (not served by any registry).
// It keeps the page statistics on the device: each activity's visit is logged with its duration.
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    public static void registerActivityLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private long mResumedAt;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mResumedAt = SystemClock.elapsedRealtime();
                // This stub only logs the visit locally; the MTA library reports page visits to
                // Tencent's statistics service.
                Log.d(TAG, "page begin " + activity.getClass().getName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.d(TAG, "page end " + activity.getClass().getName() + " "
                        + (SystemClock.elapsedRealtime() - mResumedAt) + "ms");
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
