/*
 * Replaces XPopup 2.x's OnSelectListener (com.lxj.xpopup.interfaces), written for this project:
 * told which entry of a list popup was chosen.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
