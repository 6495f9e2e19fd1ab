package home;

import android.view.MotionEvent;
import android.view.View;

import com.torlevo.five.ui.slidingmenu.ActivityHome;

/**
 * Lets the user drag the floating button. A gesture counts as a drag only once it moves more than
 * touchSlop pixels on either axis.
 */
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
                    // The offset is measured from the down point, because lastX and lastY are set
                    // only on down.
                    float rawX = motionEvent.getRawX() - this.home.lastX;
                    float rawY = motionEvent.getRawY() - this.home.lastY;
                    if (Math.abs(rawX) > ((float) i) || Math.abs(rawY) > ((float) i)) {
                        ActivityHome activityHome = this.home;
                        // Clamps the button inside the screen. For example, with screenWidth 1080
                        // and button width 120, x stays within 0..960.
                        float max = Math.max(0.0f, Math.min(activityHome.downX + rawX, (float) (activityHome.screenWidth - activityHome.floatButton.getWidth())));
                        ActivityHome activityHome2 = this.home;
                        float max2 = Math.max(0.0f, Math.min(activityHome2.downY + rawY, (float) (activityHome2.screenHeight - activityHome2.floatButton.getHeight())));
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
            // Records the button origin and raw touch point, and returns false so the view still
            // receives the press.
            ActivityHome activityHome3 = this.home;
            activityHome3.downX = activityHome3.floatButton.getX();
            ActivityHome activityHome4 = this.home;
            activityHome4.downY = activityHome4.floatButton.getY();
            ActivityHome activityHome5 = this.home;
            activityHome5.lastX = motionEvent.getRawX();
            ActivityHome activityHome6 = this.home;
            activityHome6.lastY = motionEvent.getRawY();
        }
        return z;
    }
}
