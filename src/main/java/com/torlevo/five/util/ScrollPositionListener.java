/*
 * A one-shot layout listener that, once the month, day or hour strip is laid out, scrolls its
 * HorizontalScrollView to the selected child. It unregisters itself first so later layouts do not
 * scroll again. It then posts a ScrollToChildRunnable so the scroll runs after this layout pass,
 * once child positions are known.
 */
package com.torlevo.five.util;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

public final class ScrollPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaziPanel owner;
    public final int tabIndex;
    /**
     * The selected index is read from positionHolder[0] when layout fires, not at construction, so
     * later changes to the shared array are picked up.
     */
    public final int[] positionHolder;

    public ScrollPositionListener(BaziPanel panel, int[] posRef, int index) {
        this.tabIndex = index;
        this.owner = panel;
        this.positionHolder = posRef;
    }

    @Override
    public final void onGlobalLayout() {
        // tabIndex 0 handles the month strip, 1 the day strip, and any other value the hour strip.
        switch (tabIndex) {
            case 0:
                owner.hlLiuYue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView sv = owner.svLiuYue;
                sv.post(new ScrollToChildRunnable(owner.hlLiuYue, this.positionHolder[0], owner.svLiuYue, 0));
                break;
            case 1:
                owner.hlLiuRi.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView sv2 = owner.svLiuRi;
                sv2.post(new ScrollToChildRunnable(owner.hlLiuRi, this.positionHolder[0], owner.svLiuRi, 0));
                break;
            default:
                owner.hlLiuShi.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView sv3 = owner.svLiuShi;
                sv3.post(new ScrollToChildRunnable(owner.hlLiuShi, this.positionHolder[0], owner.svLiuShi, 0));
                break;
        }
    }
}
