/*
 * Animator listener with two modes chosen by the constructor. Mode 0 sets a view's visibility at
 * the start or end of the animation. Mode 1 puts a view with overlapping rendering on a hardware
 * layer while it animates, then restores its alpha and layer.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.WeakHashMap;

import transition.AlphaCompat;

import app.dispatch.ViewCompatCache;
import app.dispatch.ViewRenderCompat;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    // 0: shows or hides the view; 1: uses a hardware layer while the view fades
    public final int mode;
    /**
     * In mode 0 this is the visibility to end up with. In mode 1 it starts false and turns true
     * only when onAnimationStart adds a hardware layer, so onAnimationEnd removes only a layer
     * this listener added.
     */
    public boolean visible;
    public final View view;

    public VisibilityAnimatorListener(View view, boolean visible) {
        this.mode = 0;
        this.visible = visible;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                if (!this.visible) {
                    // Hidden only at the end, so a fade-out stays on screen while it plays.
                    this.view.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            default:
                View view = this.view;
                // In mode 1, alpha is reset to 1 whether or not a layer was added.
                AlphaCompat.setAlpha(view, 1.0f);
                if (this.visible) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.view;
        switch (this.mode) {
            case 0:
                if (this.visible) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                WeakHashMap weakHashMap = ViewCompatCache.cache;
                // Layer type 0 is LAYER_TYPE_NONE; a view already on a layer keeps it, and the
                // flag is not set.
                if (ViewRenderCompat.hasOverlappingRendering(view) && view.getLayerType() == 0) {
                    this.visible = true;
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    return;
                }
                return;
        }
    }

    public VisibilityAnimatorListener(View view) {
        this.mode = 1;
        this.visible = false;
        this.view = view;
    }
}
