/*
 * Stand-in for XPopup (served by no registry here): how a popup behaves, set by its caller.
 */
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean hasShadowBg = true;
    public PopupAnimation popupAnimation = null;
    public XPopupCallback xPopupCallback = null;
    /** The view that an attach popup shows under. */
    public View atView = null;
    public int isLightStatusBar = 0;
    public boolean isCenterHorizontal = false;
}
