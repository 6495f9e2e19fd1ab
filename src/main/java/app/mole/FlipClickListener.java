/*
 * Click listener for ActivityBodyZhi: mode 0 closes the activity, and any other mode flips the
 * body image between its front and back drawables. Each flip hides the info text, updates side and
 * the button label, and then starts a new Timer whose FlipTimerTask posts to the activity's
 * pointHandler once a second.
 */
package app.mole;

import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.ui.mole.ActivityBodyZhi;

import java.util.Timer;
import java.util.TimerTask;

public final class FlipClickListener implements View.OnClickListener {
    public final int mode;

    public final ActivityBodyZhi activity;

    public FlipClickListener(ActivityBodyZhi activity, int mode) {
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
                ActivityBodyZhi zhi = activity;
                zhi.infoText.setVisibility(View.GONE);
                // side holds "front" or "behind"; any value other than "front" takes the else
                // branch and flips the image back to front.
                if (zhi.side.equals("front")) {
                    zhi.bodyImage.setBackgroundResource(R.drawable.boy_inverse);
                    zhi.side = "behind";
                    zhi.changeButton.setText("背面");
                    zhi.timer = new Timer();
                    TimerTask task = new FlipTimerTask(this, 0);
                    // The first tick fires after 10 ms and then every 1000 ms; task mode 0 makes
                    // each tick post what 11.
                    zhi.timer.schedule(task, 10L, 1000L);
                } else {
                    zhi.bodyImage.setBackgroundResource(R.drawable.boy_obverse);
                    zhi.side = "front";
                    zhi.changeButton.setText("正面");
                    zhi.timer = new Timer();
                    // Mode 1 makes each tick of this timer post what 1 instead of 11.
                    TimerTask task = new FlipTimerTask(this, 1);
                    zhi.timer.schedule(task, 10L, 1000L);
                }
                break;
        }
    }
}
