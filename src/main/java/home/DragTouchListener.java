/*
 * Lets the user drag the home screen's floating button, keeping the start points in ActivityHome
 * fields. DOWN records them, MOVE moves the button, and UP saves the position after a real drag.
 */
package home;

import android.view.MotionEvent;
import android.view.View;

import com.torlevo.five.ui.slidingmenu.ActivityHome;

public final class DragTouchListener implements View.OnTouchListener {

    public final ActivityHome home;

    public final int touchSlop;

    public DragTouchListener(ActivityHome activityHome, int i) {
        this.home = activityHome;
        this.touchSlop = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        boolean z = false;
        if (action != MotionEvent.ACTION_DOWN) {
            int i = this.touchSlop;
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    float rawX = motionEvent.getRawX() - this.home.lastX;
                    float rawY = motionEvent.getRawY() - this.home.lastY;
                    // Movement within touchSlop on both axes is ignored. Beyond it, the button is
                    // clamped to the screen: with screenWidth 1080, button width 160, downX 900
                    // and an offset of 100, x becomes min(1000, 920) = 920.
                    if (Math.abs(rawX) > ((float) i) || Math.abs(rawY) > ((float) i)) {
                        float max = Math.max(0.0f, Math.min(this.home.downX + rawX, (float) (this.home.screenWidth - this.home.floatButton.getWidth())));
                        float max2 = Math.max(0.0f, Math.min(this.home.downY + rawY, (float) (this.home.screenHeight - this.home.floatButton.getHeight())));
                        this.home.floatButton.setX(max);
                        this.home.floatButton.setY(max2);
                        z = true;
                    }
                }
            } else if (Math.abs(motionEvent.getRawX() - this.home.lastX) > ((float) i) || Math.abs(motionEvent.getRawY() - this.home.lastY) > ((float) i)) {
                this.home.saveFloatButtonPosition();
                z = true;
            }
        } else {
            // downX and downY hold the button's start and lastX and lastY the finger's. These are
            // not updated during MOVE, so every offset is measured from the touch start.
            this.home.downX = this.home.floatButton.getX();
            this.home.downY = this.home.floatButton.getY();
            this.home.lastX = motionEvent.getRawX();
            this.home.lastY = motionEvent.getRawY();
        }
        return z;
    }
}
