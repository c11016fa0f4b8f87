/*
 * Stand-in for BackgroundLibrary's BLRelativeLayout (served by no registry here): the app uses it only as a
 * view type, so it is the plain view it extends.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLRelativeLayout extends android.widget.RelativeLayout {
    public BLRelativeLayout(Context context) {
        super(context);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
