/*
 * Replaces XPopup 2.x's FullScreenPopupView (com.lxj.xpopup.impl), written for this project: the
 * content fills the whole window, with no dim behind it.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FrameLayout fullPopupContainer;

    public FullScreenPopupView(Context context) {
        super(context);
        fullPopupContainer = new FrameLayout(context);
        addView(fullPopupContainer, new LayoutParams(-1, -1));
        popupContainer = fullPopupContainer;
    }

    @Override
    public BasePopupView show() {
        if (popupInfo != null) {
            popupInfo.hasShadowBg = false;
        }
        return super.show();
    }
}
