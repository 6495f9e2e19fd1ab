/*
 * Replaces XPopup 2.x's AttachPopupView (com.lxj.xpopup.core), written for this project: the
 * content is placed below the anchor view (popupInfo.atView, else the last touch point), or above
 * it when there is no room below, and kept inside the window.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.R;
import com.lxj.xpopup.util.XPopupUtils;

public class AttachPopupView extends BasePopupView {
    public FrameLayout attachPopupContainer;
    public int defaultOffsetX;
    public int defaultOffsetY;
    /** Space between the anchor and the popup. */
    public int anchorGap;
    /** Smallest distance from the window's left and right edges. */
    public int screenPadding;
    /** Smallest distance from the window's top and bottom edges. */
    public int verticalMargin;
    /** True when the popup ended up above its anchor. */
    protected boolean showAbove;
    /** Horizontal centre of the anchor, relative to the popup's left edge. */
    protected int anchorCenterX;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = createAttachContainer(context);
        attachPopupContainer.setId(R.id.attachPopupContainer);
        addView(attachPopupContainer, new LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        popupContainer = attachPopupContainer;
        if (context != null) {
            screenPadding = XPopupUtils.dp2px(context, 10);
            verticalMargin = XPopupUtils.dp2px(context, 10);
        }
    }

    protected FrameLayout createAttachContainer(Context context) {
        return new FrameLayout(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] self = new int[2];
        getLocationOnScreen(self);
        Rect anchor = new Rect();
        View atView = popupInfo == null ? null : popupInfo.atView;
        if (atView != null) {
            int[] at = new int[2];
            atView.getLocationOnScreen(at);
            anchor.set(at[0], at[1], at[0] + atView.getWidth(), at[1] + atView.getHeight());
        } else if (popupInfo != null && popupInfo.touchPoint != null) {
            anchor.set((int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y,
                    (int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y);
        } else {
            anchor.set(self[0] + getWidth() / 2, self[1] + getHeight() / 2, self[0] + getWidth() / 2,
                    self[1] + getHeight() / 2);
        }
        int width = attachPopupContainer.getMeasuredWidth();
        int height = attachPopupContainer.getMeasuredHeight();
        int x = anchor.left + defaultOffsetX;
        x = Math.max(self[0] + screenPadding, Math.min(x, self[0] + getWidth() - screenPadding - width));
        int below = anchor.bottom + anchorGap + defaultOffsetY;
        showAbove = below + height + verticalMargin > self[1] + getHeight()
                && anchor.top - self[1] - anchorGap - height >= verticalMargin;
        int y = showAbove ? anchor.top - anchorGap - defaultOffsetY - height : below;
        anchorCenterX = anchor.centerX() - x;
        attachPopupContainer.setX(x - self[0]);
        attachPopupContainer.setY(Math.max(verticalMargin, y - self[1]));
    }
}
