/*
 * Stand-in for BackgroundLibrary's BLLinearLayout (served by no registry here): the app uses it only as a
 * view type, so it is the plain view it extends.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLLinearLayout extends android.widget.LinearLayout {
    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
