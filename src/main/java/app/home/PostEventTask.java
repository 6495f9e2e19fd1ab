/*
 * Runnable that, each time it runs, posts a new LoginInfo built with null to the default EventBus.
 */
package app.home;

import org.greenrobot.eventbus.EventBus;
import app.event.LoginInfo;

public final class PostEventTask implements Runnable {
    @Override
    public void run() {
        EventBus.getDefault().post(new LoginInfo(null));
    }
}
