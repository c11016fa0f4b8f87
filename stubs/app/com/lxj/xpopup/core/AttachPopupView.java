/*
 * Stand-in for XPopup (served by no registry here): a popup shown right under PopupInfo.atView,
 * centred on the screen's width when PopupInfo.isCenterHorizontal, else at atView's left edge.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams implLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View atView = popupInfo == null ? null : popupInfo.atView;
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationInWindow(location);
            // Always below atView in this stub; XPopup shows it above when there is too little
            // room below.
            params.topMargin = location[1] + atView.getHeight();
            if (popupInfo.isCenterHorizontal) {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            } else {
                params.leftMargin = location[0];
            }
        }
        return params;
    }
}
