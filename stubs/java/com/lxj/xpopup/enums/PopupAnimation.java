/*
 * Replaces XPopup 2.x's PopupAnimation (com.lxj.xpopup.enums), written for this project: the way a
 * popup enters. The callers only clear it (null: the popup's own way); these stand-ins show popups
 * without animation.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, TranslateFromBottom, NoAnimation
}
