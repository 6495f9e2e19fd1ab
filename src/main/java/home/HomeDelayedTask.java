/*
 * Delayed work for ActivityHome chosen by action. Action 0 routes the stored adMsg through
 * AdMsgRouter, 1 sends message 1003 to the home handler, and any other value sends 1002.
 */
package home;

import com.torlevo.five.ui.slidingmenu.ActivityHome;
import com.torlevo.five.util.AdMsgRouter;

public final class HomeDelayedTask implements Runnable {

    public final int action;

    public final ActivityHome home;

    public HomeDelayedTask(ActivityHome activityHome, int i) {
        this.action = i;
        this.home = activityHome;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ActivityHome activityHome = home;
                AdMsgRouter.handleAdClick(activityHome, activityHome.adMsg);
                return;
            case 1:
                // Sending an empty message hands the work to the handler, which runs it on its own
                // looper thread.
                home.handler.sendEmptyMessage(1003);
                return;
            default:
                home.handler.sendEmptyMessage(1002);
                return;
        }
    }
}
