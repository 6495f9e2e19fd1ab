/*
 * Result callback for SettingsFragment that, on success and on error alike, posts a LoginInfo with
 * null on the default EventBus and then dismisses the fragment.
 */
package app.ui2;

import org.greenrobot.eventbus.EventBus;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.event.LoginInfo;

public final class RefreshCallback implements ResultCallback {
    public final SettingsFragment owner;

    public RefreshCallback(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object result) {
        EventBus.getDefault().post(new LoginInfo(null));
        owner.dismiss();
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        EventBus.getDefault().post(new LoginInfo(null));
        owner.dismiss();
    }
}
