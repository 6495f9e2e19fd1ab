/*
 * Replaces XPopup 2.x's PositionPopupView (com.lxj.xpopup.core), written for this project: the
 * content is placed with its top-left corner at popupInfo.touchPoint (the window's top centre when
 * there is none), kept inside the window.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.R;

public class PositionPopupView extends BasePopupView {
    public FrameLayout positionPopupContainer;

    public PositionPopupView(Context context) {
        super(context);
        positionPopupContainer = new FrameLayout(context);
        positionPopupContainer.setId(R.id.positionPopupContainer);
        addView(positionPopupContainer, new LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        popupContainer = positionPopupContainer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = positionPopupContainer.getMeasuredWidth();
        int height = positionPopupContainer.getMeasuredHeight();
        float x = (getWidth() - width) / 2f;
        float y = 0f;
        if (popupInfo != null && popupInfo.touchPoint != null) {
            int[] self = new int[2];
            getLocationOnScreen(self);
            x = popupInfo.touchPoint.x - self[0];
            y = popupInfo.touchPoint.y - self[1];
        }
        positionPopupContainer.setX(Math.max(0f, Math.min(x, getWidth() - width)));
        positionPopupContainer.setY(Math.max(0f, Math.min(y, getHeight() - height)));
    }
}
