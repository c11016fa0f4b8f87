/*
 * Stand-in for BackgroundLibrary's BLTextView (served by no registry here): the app uses it only as a
 * view type, so it is the plain view it extends.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLTextView extends androidx.appcompat.widget.AppCompatTextView {
    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
