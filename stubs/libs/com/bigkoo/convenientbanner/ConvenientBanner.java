// Stand-in for com.bigkoo.convenientbanner.ConvenientBanner (ConvenientBanner, not served by any
// registry). The app only binds the view from its layout and calls none of its members, so it is a
// plain LinearLayout holding whatever the layout puts in it.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConvenientBanner<T> extends LinearLayout {

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
