/*
 * Shows or hides the result fragment's membership layout after a user-info reply: it is gone when
 * membership is activated and visible otherwise. Modes 0 and 1, and any other mode value, run the
 * same check. The check is read when the task runs, not when it was posted, so a status set during
 * the delay is applied.
 */
package app.divination;

import android.view.View;

import com.torlevo.five.util.MemberUtils;

public final class VisibilityTask implements Runnable {
    public final int mode;
    public final LoginCallback2 owner;

    public VisibilityTask(LoginCallback2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
            case 0: {
                boolean active = MemberUtils.isActivated();
                LoginCallback2 owner = this.owner;
                if (active) {
                    owner.activity.vipLayout.setVisibility(View.GONE);
                } else {
                    owner.activity.vipLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                boolean active = MemberUtils.isActivated();
                LoginCallback2 owner = this.owner;
                if (active) {
                    owner.activity.vipLayout.setVisibility(View.GONE);
                } else {
                    owner.activity.vipLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
