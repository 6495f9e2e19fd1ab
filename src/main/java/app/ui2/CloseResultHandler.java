/*
 * Result callback that dismisses its builder dialog and then posts a LoginInfo event with a null
 * payload on the default EventBus, the same way on success and on error.
 */
package app.ui2;

import org.greenrobot.eventbus.EventBus;
import app.callback2.ResultCallback;
import app.event.LoginInfo;
import app.error.ErrorInfo;

public final class CloseResultHandler implements ResultCallback {

    public final AlertDialogBuilder owner;

    public CloseResultHandler(AlertDialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onResult3(Object result) {
        owner.dismiss();
        // 发送消息
        final LoginInfo event = new LoginInfo(null);
        EventBus.getDefault().post(event);
    }

    @Override
    public void attachRequest(ErrorInfo info) {
        // The error path ignores info and mirrors the success path exactly.
        owner.dismiss();
        // 发送消息
        final LoginInfo event = new LoginInfo(null);
        EventBus.getDefault().post(event);
    }
}
