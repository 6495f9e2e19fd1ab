package dalroza;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import app.progress.ProgressDrawable;
import app.progress.ProgressRing;

import com.torlevo.five.ui.dalroza.MagicDetail;

/**
 * Animation listener that serves two uses, chosen by mode, and casts target and state to the
 * matching types. In mode 0 the target is a MagicDetail and the state is a RotateAnimation: when
 * the animation ends, the rotation starts on the detail's glow image. In other modes the target is
 * a ProgressDrawable and the state is its ProgressRing. Each repeat moves the ring to its next
 * color and trim segment, and each start resets the drawable's rotation count. Passing arguments
 * of the wrong types for the mode fails with a ClassCastException.
 */
public final class SpinnerAnimationListener implements Animation.AnimationListener {
    public final int mode;

    private void onAnimationPause(Animation animation) {
    }

    private void onAnimationResume(Animation animation) {
    }

    private void onAnimationFinish(Animation animation) {
    }
    public final Object target;
    public final Object state;

    public SpinnerAnimationListener(Object obj, Object obj2, int i) {
        this.mode = i;
        target = obj;
        state = obj2;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                ImageView mGlow = ((MagicDetail) this.target).glowImage;
                RotateAnimation rotateAnimation = (RotateAnimation) this.state;
                mGlow.startAnimation(rotateAnimation);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            default:
                ProgressRing ring = (ProgressRing) this.state;
                // The current trims and rotation become the starting values for the next cycle.
                ring.startingStartTrim = ring.startTrim;
                ring.startingEndTrim = ring.endTrim;
                ring.startingRotation = ring.rotation;
                // Cycles through the colors. With 3 colors, index 2 wraps to 0. The colors array
                // must not be empty, or the modulo divides by zero.
                ring.colorIndex = (ring.colorIndex + 1) % ring.colors.length;
                ring.currentColor = ring.colors[ring.colorIndex];
                // The next arc begins where the previous one ended.
                ring.startTrim = ring.startingEndTrim;
                ProgressDrawable drawable = (ProgressDrawable) this.target;
                // A repeat that finds finishing set clears it, restores the 1332 ms duration and
                // hides the arrow, skipping this cycle's rotation count.
                if (drawable.finishing) {
                    drawable.finishing = false;
                    animation.setDuration(1332L);
                    drawable.showArrow(false);
                    return;
                }
                // The count runs 0, 1, 2, 3, 4 and then back to 0.
                drawable.rotationCount = (drawable.rotationCount + 1.0f) % 5.0f;
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            default:
                ((ProgressDrawable) this.target).rotationCount = 0.0f;
                return;
        }
    }
}
