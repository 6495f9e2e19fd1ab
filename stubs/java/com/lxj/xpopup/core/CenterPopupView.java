/*
 * Replaces XPopup 2.x's CenterPopupView (com.lxj.xpopup.core), written for this project: the
 * content sits in the middle of the window, at most getMaxWidth() wide.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.R;
import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    public FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        centerPopupContainer.setId(R.id.centerPopupContainer);
        addView(centerPopupContainer, new LayoutParams(-2, -2, Gravity.CENTER));
        popupContainer = centerPopupContainer;
    }

    /** Widest the content may be; the window width less a margin each side by default. */
    public int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext()) - 2 * XPopupUtils.dp2px(getContext(), 24);
    }

    @Override
    protected void placeContainer() {
        int maxWidth = getMaxWidth();
        int heightLimit = popupInfo.maxHeight > 0 ? popupInfo.maxHeight : Integer.MAX_VALUE;
        centerPopupContainer.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        LayoutParams params = (LayoutParams) centerPopupContainer.getLayoutParams();
        params.width = centerPopupContainer.getMeasuredWidth() >= maxWidth ? maxWidth : -2;
        params.height = centerPopupContainer.getMeasuredHeight() > heightLimit ? heightLimit : -2;
        centerPopupContainer.setLayoutParams(params);
    }
}
