/*
 * Counts down with a one-second tick for either a LoadingDialog or an AdDialog, depending on the
 * constructor used. The loading variant runs 5000 ms, shows the whole seconds left and dismisses
 * its dialog at the end. The ad variant runs the given time, shows the seconds left with an "s"
 * suffix and ends by showing "X".
 */
package app.ui2;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class LoadingCountdown extends CountDownTimer {
    // dual-mode countdown: mode 0 = loading, mode 1 = ad close
    public final int mode; // 0 = loading, 1 = ad close
    public final Object owner; // LoadingDialog or AdDialog

    public LoadingCountdown(final LoadingDialog loadingDialog) {
        super(5000L, 1000L);
        this.mode = 0;
        this.owner = loadingDialog;
    }
    public LoadingCountdown(AdDialog adDialog, final long millisInFuture) {
        super(millisInFuture, 1000L);
        this.mode = 1;
        this.owner = adDialog;
    }

    @Override
    public void onTick(final long n) {
        if (mode != 0) {
            ((AdDialog)owner).closeText.setText((n / 1000L) + "s");
        } else {
            // Integer division truncates, so with 4600 ms left the view shows 4.
            final int n2 = (int) (n / 1000L);
            ((LoadingDialog) this.owner).countView.setText(n2 + "");
        }
    }

    @Override
    public void onFinish() {
        if (mode != 0) {
            TextView cv = ((AdDialog)owner).closeText;
            cv.setText("X");
            cancel();
        } else {
            ((LoadingDialog)owner).dismiss();
        }
    }
}
