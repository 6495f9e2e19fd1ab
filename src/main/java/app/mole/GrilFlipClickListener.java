/*
 * Click listener for ActivityBodyZhiGril: mode 0 finishes the activity, and any other mode flips
 * the girl body image between its front and back drawables. Each flip updates side and the button
 * label, then starts a new Timer whose GrilFlipTimerTask posts a message to the activity's
 * pointHandler once a second.
 */
package app.mole;

import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.ui.mole.ActivityBodyZhiGril;

import java.util.Timer;
import java.util.TimerTask;

public final class GrilFlipClickListener implements View.OnClickListener {
    public final int mode;

    public final ActivityBodyZhiGril activity;

    public GrilFlipClickListener(ActivityBodyZhiGril activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // Turns the body image to the other side and restarts the timer
                ActivityBodyZhiGril gril = activity;
                // Any side value other than "front" is treated as the back, so that case always
                // flips the image to the front.
                if (gril.side.equals("front")) {
                    gril.bodyImage.setBackgroundResource(R.drawable.girl_inverse);
                    gril.side = "behind";
                    gril.changeButton.setText("背面");
                    gril.timer = new Timer();
                    TimerTask task = new GrilFlipTimerTask(this, 0);
                    // Starts after 10 ms and repeats every 1000 ms; task mode 0 makes each tick
                    // post what 11.
                    gril.timer.schedule(task, 10L, 1000L);
                } else {
                    gril.bodyImage.setBackgroundResource(R.drawable.girl_obverse);
                    gril.side = "front";
                    gril.changeButton.setText("正面");
                    gril.timer = new Timer();
                    TimerTask task = new GrilFlipTimerTask(this, 1);
                    // Task mode 1 makes each tick of this timer post what 1.
                    gril.timer.schedule(task, 10L, 1000L);
                }
                break;
        }
    }
}
