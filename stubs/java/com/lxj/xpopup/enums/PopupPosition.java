/*
 * Replaces XPopup 2.x's PopupPosition (com.lxj.xpopup.enums), written for this project: the side a
 * drawer or position popup is shown on.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
