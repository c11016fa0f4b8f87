/*
 * Stand-in for XPopup (served by no registry here). A popup is a full-screen layer added over the
 * activity's content: it inflates getImplLayoutId() into popupImplView on the first show, calls
 * onCreate once, and reports show and dismiss to PopupInfo.xPopupCallback. A touch outside
 * popupImplView and the back key dismiss it as PopupInfo says; while it shows, back never reaches
 * the screen below.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private View popupImplView;
    private boolean created;
    private boolean showing;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (Boolean.TRUE.equals(info().isDismissOnBackPressed)) dismiss();
        }
    };

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Places the inflated layout inside this layer. */
    protected abstract FrameLayout.LayoutParams implLayoutParams();

    protected void onCreate() {
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    private PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    protected Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activity();
        if (!created) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            popupImplView.setClickable(true);
            addView(popupImplView);
        }
        popupImplView.setLayoutParams(implLayoutParams());
        setBackgroundColor(Boolean.TRUE.equals(info().hasShadowBg) ? Color.argb(0x80, 0, 0, 0) : Color.TRANSPARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            onCreate();
        }
        if (activity instanceof ComponentActivity) {
            backCallback.setEnabled(true);
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        // onShow is reported here as soon as the layer is added, unlike XPopup, which reports
        // onShow only after its show animation has run.
        if (info().xPopupCallback != null) info().xPopupCallback.onShow(this);
        return this;
    }

    /**
     * This stub removes the layer and reports onDismiss at once, unlike XPopup, which first plays
     * the dismiss animation and only then removes the popup and calls onDismiss.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        backCallback.setEnabled(false);
        backCallback.remove();
        ((ViewGroup) getParent()).removeView(this);
        if (info().xPopupCallback != null) info().xPopupCallback.onDismiss(this);
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(info().isDismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }
}
