package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torlevo.five.widget.pullextend.MoreHeadLayout;

/**
 * Watches the gestures on a MoreHeadLayout: a new touch clears consumeOnRelease; a mostly
 * vertical drag while the content is pulled down sets it, so the release that ends the drag is
 * not passed on to the children (pagers would jump otherwise). A fling opens or closes the header.
 */
public final class HeadGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final MoreHeadLayout layout;

    public HeadGestureListener(MoreHeadLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        layout.consumeOnRelease = false;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (Math.abs(distanceY) > Math.abs(distanceX) && layout.isContentScrolled()) {
            layout.consumeOnRelease = true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityY) <= Math.abs(velocityX) || !layout.atTop || !layout.isContentScrolled()) {
            return false;
        }
        int top = layout.contentScrollView.getTop();
        // A downward fling opens the header fully; an upward one closes it.
        layout.animateContentTop(200, top, velocityY > 0 ? layout.headLayout.getMeasuredHeight() : 0);
        layout.consumeOnRelease = true;
        return true;
    }
}
