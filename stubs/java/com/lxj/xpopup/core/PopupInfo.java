/*
 * Replaces XPopup 2.x's PopupInfo (com.lxj.xpopup.core), written for this project: the options a
 * popup reads when it is shown. The defaults are those a new popup gets.
 */
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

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
    /** How the popup enters; null for the popup's own way. */
    public PopupAnimation popupAnimation;
    /** Told of the popup's life; null for none. */
    public XPopupCallback xPopupCallback;
    /** An attach popup is centred horizontally on its anchor (callers leave it false; these stand-ins do not centre). */
    public boolean isCenterHorizontal;
    /** The popup takes the input focus when shown (callers set it true). */
    public Boolean isRequestFocus = true;
    /** View whose last touch places an attach popup. */
    public View watchView;
    /** Animator used instead of popupAnimation; null for none. */
    public Object customAnimator;
    /** The content may be dragged to close the popup. */
    public Boolean enableDrag = true;
    /** The popup moves up when the soft keyboard opens. */
    public Boolean isMoveUpToKeyboard = true;
    /** The background behind the popup is blurred. */
    public boolean hasBlurBg;
}

