/*
 * Replaces XPopup 2.x's BottomListPopupView (com.lxj.xpopup.impl), written for this project: a
 * panel across the bottom of the window with a title and a list of strings; choosing one tells
 * the listener.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    public String title;
    public String[] data;
    public int checkedPosition = -1;
    public OnSelectListener selectListener;

    public BottomListPopupView(Context context) {
        super(context);
    }

    @Override
    public void addInnerContent() {
        if (bottomPopupContainer.getChildCount() == 0) {
            bottomPopupContainer.addView(PopupList.createPanel(getContext(), 0));
        }
    }

    @Override
    protected void onCreate() {
        PopupList.bind(this, 0, title, data, null, checkedPosition, selectListener);
    }
}
