/*
 * Timer task that, on each run, posts a new Message with what set to 2 to the pointHandler of the
 * ActivityBodyZhiGril stored as the owner TouchHandler's target. Both mode branches send the same
 * message, so mode has no effect on what is sent.
 */
package app.mole;

import android.os.Message;

import com.torlevo.five.ui.mole.ActivityBodyZhiGril;

import java.util.TimerTask;

import app.popup.TouchHandler;

public final class GrilCountdownTask extends TimerTask {
    public final int mode;

    public final TouchHandler owner;

    public GrilCountdownTask(TouchHandler owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Message pointMessage = new Message();
                pointMessage.what = 2;
                ((ActivityBodyZhiGril)owner.target).pointHandler.sendMessage(pointMessage);
                break;
            default:
                Message pointMessage1 = new Message();
                pointMessage1.what = 2;
                ((ActivityBodyZhiGril)owner.target).pointHandler.sendMessage(pointMessage1);
                break;
        }
    }
}
