/*
 * Receives the login response for a MeihuaResultFragment. On a successful, non-empty response it
 * stores the response and its first data bean on the fragment. If that bean counts as an active
 * member, it sets the UserSession flag to "0". Both the result path and the error path post a
 * DelayedVisibilityTask 300 ms later to refresh the VIP frame.
 */
package app.divination;

import android.app.Activity;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.MemberUtils;
import app.error.ErrorInfo;
import app.user.UserSession;

public final class LoginCallback implements ResultCallback {
    public final MeihuaResultFragment owner;

    public LoginCallback(MeihuaResultFragment meihuaResultFragment) {
        this.owner = meihuaResultFragment;
    }

    @Override // app.callback2.ResultCallback
    public final void attachRequest(ErrorInfo errorInfo) {
        this.owner.getClass();
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this.owner, new DelayedVisibilityTask(this, 1), 300L);
    }

    @Override // app.callback2.ResultCallback
    public final void onResult3(Object obj) {
        MeihuaResultFragment meihuaResultFragment = this.owner;
        Activity activity = meihuaResultFragment.hostActivity;
        // If the host activity is null or finishing, nothing is stored or posted, so no view work
        // is scheduled for a closing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        meihuaResultFragment.loginResp = (RespLogin) obj;
        if (meihuaResultFragment.loginResp != null && meihuaResultFragment.loginResp.isResult()
                && !meihuaResultFragment.loginResp.getDataList().isEmpty()) {
            meihuaResultFragment.loginBean = meihuaResultFragment.loginResp.getDataList().get(0);
            if (meihuaResultFragment.loginBean != null) {
                // Any exception from the membership check is swallowed and leaves the flag
                // unchanged; the delayed visibility update below still runs.
                try {
                    if (MemberUtils.isMemberActive(meihuaResultFragment.loginBean)) {
                        UserSession.instance.setFlag("0");
                    }
                } catch (Exception unused) {
                }
            }
        }
        meihuaResultFragment.getClass();
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(meihuaResultFragment, new DelayedVisibilityTask(this, 0), 300L);
    }
}
