/*
 * Timer task started by FlipClickListener on each body flip; each run posts one Message to the
 * listener activity's pointHandler. Mode 0, used after flipping to the back, posts what 11, and
 * any other mode, used after flipping to the front, posts what 1.
 */
package app.mole;

import android.os.Message;

import java.util.TimerTask;

public final class FlipTimerTask extends TimerTask {
    public final int mode;

    public final FlipClickListener owner;

    public FlipTimerTask(FlipClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Message pointMessage = new Message();
                pointMessage.what = 11;
                owner.activity.pointHandler.sendMessage(pointMessage);
                break;
            default:
                Message pointMessage1 = new Message();
                pointMessage1.what = 1;
                owner.activity.pointHandler.sendMessage(pointMessage1);
                break;
        }
    }
}
