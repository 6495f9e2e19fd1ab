/*
 * Replaces XPopup 2.x's PopupInfo (com.lxj.xpopup.core), written for this project: the options a
 * popup reads when it is shown. The defaults are those a new popup gets.
 */
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    /** Back key closes the popup. */
    public Boolean dismissOnBackPressed = true;
    /** A tap outside the popup's content closes it. */
    public Boolean dismissOnTouchOutside = true;
    /** List popups close themselves after an item is chosen. */
    public Boolean autoDismiss = true;
    /** The window behind the popup is dimmed. */
    public Boolean hasShadowBg = true;
    /** View an attach popup is placed next to. */
    public View atView;
    /** Last touch on the watched view (raw screen coordinates); used when there is no atView. */
    public PointF touchPoint;
    /** Side a drawer popup comes from (Left when null). */
    public PopupPosition popupPosition;
    /** The dim also covers the status bar. */
    public boolean hasStatusBarShadow;
    /** Largest height of the popup's content in pixels; 0 means no limit. */
    public int maxHeight;
}
