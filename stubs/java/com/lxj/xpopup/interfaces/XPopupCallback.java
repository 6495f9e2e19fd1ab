/*
 * Replaces XPopup 2.x's XPopupCallback (com.lxj.xpopup.interfaces), written for this project: a
 * listener of a popup's life. The callers only clear it (null: no listener), so it has no members.
 */
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
}
