/*
 * Replaces XPopup 2.x's BubbleAttachPopupView (com.lxj.xpopup.core), written for this project: an
 * attach popup whose content sits in a BubbleLayout whose arrow points at the anchor.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.widget.FrameLayout;

import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends AttachPopupView {
    public BubbleLayout bubbleContainer;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubbleContainer = (BubbleLayout) attachPopupContainer;
    }

    @Override
    protected FrameLayout createAttachContainer(Context context) {
        return new BubbleLayout(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bubbleContainer.arrowX != anchorCenterX || bubbleContainer.arrowDown != showAbove) {
            bubbleContainer.arrowX = anchorCenterX;
            bubbleContainer.arrowDown = showAbove;
            bubbleContainer.invalidate();
        }
    }
}
