/*
 * Stand-in for XPopup (served by no registry here): how a popup enters. Callers pick values by
 * name and by position (15 and 16 are the scroll entries under a search bar); this stand-in shows
 * every popup without animating it.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    FadeIn,
    ScaleAlphaFromCenter,
    ScaleAlphaFromLeftTop,
    ScaleAlphaFromRightTop,
    ScaleAlphaFromLeftBottom,
    ScaleAlphaFromRightBottom,
    TranslateAlphaFromLeft,
    TranslateAlphaFromRight,
    TranslateAlphaFromTop,
    TranslateAlphaFromBottom,
    TranslateFromLeft,
    TranslateFromRight,
    TranslateFromTop,
    TranslateFromBottom,
    ScrollAlphaFromTop,
    ScrollAlphaFromBottom
}
