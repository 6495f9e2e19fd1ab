/*
 * Replaces XPopup 2.x's DrawerPopupView (com.lxj.xpopup.core), written for this project: the
 * content fills a panel of getMaxWidth() that slides in from popupInfo.popupPosition (Left unless
 * Right) over the full window height.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.R;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.PopupDrawerLayout;

public class DrawerPopupView extends BasePopupView {
    public PopupDrawerLayout drawerLayout;
    public FrameLayout drawerContentContainer;

    public DrawerPopupView(Context context) {
        super(context);
        drawerLayout = new PopupDrawerLayout(context);
        drawerLayout.setId(R.id.drawerLayout);
        addView(drawerLayout, new LayoutParams(-1, -1));
        drawerContentContainer = new FrameLayout(context);
        drawerContentContainer.setId(R.id.drawerContentContainer);
        drawerContentContainer.setBackgroundColor(Color.WHITE);
        drawerLayout.addView(drawerContentContainer, new LayoutParams(getMaxWidth(), -1, Gravity.START));
        popupContainer = drawerContentContainer;
    }

    /** Width of the drawer: four fifths of the window. */
    public int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext()) * 4 / 5;
    }

    @Override
    protected void onShow() {
        drawerLayout.open(drawerContentContainer, popupInfo.popupPosition == PopupPosition.Right);
    }
}
