package dalroza;

import android.view.View;
import android.view.animation.Animation;

import com.torlevo.five.ui.dalroza.MagicDetail;

/** 灵符详情页的动画监听器 */
public final class DetailAnimationListener implements Animation.AnimationListener {
    public final int mode;

    private void onAnimationPause(Animation animation) {
    }

    private void onAnimationResume(Animation animation) {
    }
    private void onAnimationFinish(Animation animation) {
    }
    public final MagicDetail detail;

    public DetailAnimationListener(MagicDetail detail, int mode) {
        this.mode = mode;
        this.detail = detail;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Mode 0 starts the detail's fadeOut on the hand when this animation ends. Other modes
        // hide the hand.
        switch(this.mode) {
            case 0:
                this.detail.handImage.startAnimation(this.detail.fadeOut);
                return;
            default:
                this.detail.handImage.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.mode) {
            case 0:
            default:
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0:
                // Shows the hand as the animation starts, so it is visible
                // during the whole run.
                this.detail.handImage.setVisibility(View.VISIBLE);
                return;
            default:
        }
    }
}
