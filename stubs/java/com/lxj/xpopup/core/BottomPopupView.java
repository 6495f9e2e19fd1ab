/*
 * Replaces XPopup 2.x's BottomPopupView (com.lxj.xpopup.core), written for this project: the
 * content spans the window's width at its bottom and can be dragged down to close.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.R;
import com.lxj.xpopup.widget.SmartDragLayout;

public class BottomPopupView extends BasePopupView {
    public SmartDragLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new SmartDragLayout(context);
        bottomPopupContainer.setId(R.id.bottomPopupContainer);
        bottomPopupContainer.onClose = this::dismiss;
        addView(bottomPopupContainer, new LayoutParams(-1, -2, Gravity.BOTTOM));
        popupContainer = bottomPopupContainer;
    }

    @Override
    protected void placeContainer() {
        if (popupInfo.maxHeight > 0) {
            bottomPopupContainer.measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels,
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            LayoutParams params = (LayoutParams) bottomPopupContainer.getLayoutParams();
            params.height = bottomPopupContainer.getMeasuredHeight() > popupInfo.maxHeight ? popupInfo.maxHeight : -2;
            bottomPopupContainer.setLayoutParams(params);
        }
    }
}
