/*
 * Runnable that LoginCallback posts 300 ms after a login result or error, to set the VIP frame on
 * its MeihuaResultFragment to match the current membership state.
 */
package app.divination;

import android.view.View;

import com.torlevo.five.util.MemberUtils;

public final class DelayedVisibilityTask implements Runnable {
    public final int action;
    public final LoginCallback callback;

    public DelayedVisibilityTask(LoginCallback loginCallback, int i) {
        this.action = i;
        this.callback = loginCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        LoginCallback loginCallback = this.callback;
        // Every action code, 0, 1 or any other, takes the same path. The frame is GONE for an
        // activated member and VISIBLE otherwise.
        switch (i) {
            case 0:
            default:
                if (MemberUtils.isActivated()) {
                    loginCallback.owner.vipFrame.setVisibility(View.GONE);
                    return;
                } else {
                    loginCallback.owner.vipFrame.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
