/*
 * Timer task whose mode decides how the listener it holds is used. Modes 0 and 1 cast it to
 * ActivityBodyZhi or ActivityBodyZhiGril and post a Message with what 1 to its pointHandler. Other
 * modes take the CoinTossDialog from a MultiClickListener's target and run an ActionRunnable on
 * the UI thread of the activity found from that dialog.
 */
package app.mole;

import android.os.Message;
import android.view.View;

import com.torlevo.five.ui.mole.ActivityBodyZhi;
import com.torlevo.five.ui.mole.ActivityBodyZhiGril;

import java.util.TimerTask;

import app.home.MultiClickListener;
import app.ui2.ActionRunnable;
import app.ui2.CoinTossDialog;

public final class MessageTimerTask extends TimerTask {
    public final int mode;

    public final View.OnClickListener listener;

    public MessageTimerTask(int mode, View.OnClickListener listener) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Message pointMessage = new Message();
                pointMessage.what = 1;
                ((ActivityBodyZhi)listener).pointHandler.sendMessage(pointMessage);
                break;
            case 1:
                Message pointMessage1 = new Message();
                pointMessage1.what = 1;
                ((ActivityBodyZhiGril)listener).pointHandler.sendMessage(pointMessage1);
                break;
            default:
                // This cast chain requires listener to be a MultiClickListener whose target is a
                // CoinTossDialog; otherwise run throws ClassCastException.
                CoinTossDialog dialog = (CoinTossDialog) ((MultiClickListener)listener).target;
                // run executes on the timer thread, so the dialog work is passed to runOnUiThread.
                com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog).runOnUiThread(new ActionRunnable(6, this));
                break;
        }
    }
}
