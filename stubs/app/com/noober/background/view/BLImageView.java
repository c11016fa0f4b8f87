/*
 * Stand-in for BackgroundLibrary's BLImageView (served by no registry here): the app uses it only as a
 * view type, so it is the plain view it extends.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLImageView extends androidx.appcompat.widget.AppCompatImageView {
    public BLImageView(Context context) {
        super(context);
    }

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
