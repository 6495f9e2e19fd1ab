/*
 * Deferred membership check posted by CoreTabLoginCallback 300 ms after a login result (mode 0) or
 * error (any other mode). Both branches behave the same. If the activity is still alive and
 * membership is not activated, they show an AlertDialogBuilder dialog on it.
 */
package app.divination;

import app.ui2.AlertDialogBuilder;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.MemberUtils;

/**
 * 延迟弹窗 Runnable
 */
public final class DelayedDialogRunnable implements Runnable {

    public final CoreTabLoginCallback callback;
    public final int mode;

    public DelayedDialogRunnable(CoreTabLoginCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ActivityZysmCoreTab a = callback.activity;
                // The activity is checked again here because it can finish during the 300 ms
                // between posting and running.
                if (!ActivityZysmCoreTab.isFinishedOrDestroyed(a) && !MemberUtils.isActivated()) {
                    new AlertDialogBuilder(a).build().show();
                }
                return;
            }
            default: {
                ActivityZysmCoreTab a = callback.activity;
                if (!ActivityZysmCoreTab.isFinishedOrDestroyed(a) && !MemberUtils.isActivated()) {
                    new AlertDialogBuilder(a).build().show();
                }
                return;
            }
        }
    }
}
