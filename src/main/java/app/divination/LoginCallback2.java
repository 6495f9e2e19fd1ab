/*
 * Receives the user-info reply for the result fragment and stores the response and its first entry
 * on the fragment. When that entry is an active member, it records the membership status in the
 * session. On success or error it posts a VisibilityTask 300 ms later to show or hide the
 * membership layout.
 */
package app.divination;

import android.app.Activity;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;

import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.MemberUtils;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

/**
 * VIP check callback for Liuyao result page.
 */
public final class LoginCallback2 implements ResultCallback {
    public final LiuyaoResultFragment activity;

    public LoginCallback2(LiuyaoResultFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onResult3(Object call) {
        final LiuyaoResultFragment f = this.activity;
        Activity host = f.hostActivity;
        // Once the host is gone or finishing, nothing is stored and no visibility task is posted.
        if (host == null || host.isFinishing()) {
            return;
        }
        // The response is stored even when it is null or unsuccessful, and only the first list
        // entry is examined.
        f.loginResp = (RespLogin) call;
        if (f.loginResp != null && f.loginResp.isResult()
                && !f.loginResp.getDataList().isEmpty()) {
            f.loginBean = f.loginResp.getDataList().get(0);
            if (f.loginBean != null) {
                // Any exception from the member check is swallowed, so the delayed task below is
                // still posted.
                try {
                    if (MemberUtils.isMemberActive(f.loginBean)) {
                        UserSession.INSTANCE.setVipStatus("0");
                    }
                } catch (Exception e) {
                }
            }
        }

        // Mode 0 is used here and mode 1 on error; VisibilityTask runs the same check for both.
        Runnable task = new VisibilityTask(this, 0);
        LiuyaoResultFragment f2 = this.activity;
        f2.getClass();
        AppUtils.postDelayed(f2, task, 300L);
    }

    @Override
    public void attachRequest(ErrorInfo e) {
        Runnable job = new VisibilityTask(this, 1);
        LiuyaoResultFragment f = this.activity;
        f.getClass();
        AppUtils.postDelayed(f, job, 300L);
    }
}
