/*
 * Attach-state listener that starts a holder's animation when the view joins a window and clears
 * it when the view leaves. type picks the target. With 0 the target is a WishViewHolder whose
 * bigImage runs a SwingAnimation. With any other value it is a LifuViewHolder whose glowIcon runs
 * a RotateAnimation.
 */
package app.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import app.base.BaseViewHolder;
import app.widget.SwingAnimation;
import dalroza.LifuViewHolder;

public final class RotateAttachListener
        implements View.OnAttachStateChangeListener {
    public final int type;
    public final BaseViewHolder target;
    public final Animation animation;

    public RotateAttachListener(BaseViewHolder target, Animation animation, int type) {
        this.type = type;
        this.target = target;
        this.animation = animation;
    }


    /**
     * The casts need target and animation to match type; a mismatch throws ClassCastException,
     * both here and on detach.
     */
    @Override
    public void onViewAttachedToWindow(View view) {
        switch (type) {
            case 0:
                ((WishViewHolder) target).bigImage.startAnimation((SwingAnimation) animation);
                break;
            default:
                ((LifuViewHolder) target).glowIcon.startAnimation((RotateAnimation) animation);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (type) {
            case 0:
                ((WishViewHolder) target).bigImage.clearAnimation();
                break;
            default:
                ((LifuViewHolder) target).glowIcon.clearAnimation();
        }
    }
}
