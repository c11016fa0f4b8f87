/*
 * Stand-in for BackgroundLibrary's BLConstraintLayout (served by no registry here): the app uses it only as a
 * view type, so it is the plain view it extends.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
