/*
 * Handles the login response for ActivityZysmCoreTab. If the activity is alive, it dismisses the
 * loading indicator and stores the first login record. When that record passes the membership
 * check, the user session state is set to "0". Success and error both schedule a
 * DelayedDialogRunnable 300 ms later, using mode 0 for a result and mode 1 for an error.
 */
package app.divination;

import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.MemberUtils;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;

/**
 * 登录回调
 */
public final class CoreTabLoginCallback implements ResultCallback{
    public final ActivityZysmCoreTab activity;

    public CoreTabLoginCallback(ActivityZysmCoreTab activity) {
        this.activity = activity;
    }

    @Override
    public void onResult3(Object obj) {
        ActivityZysmCoreTab a = activity;

        if(ActivityZysmCoreTab.isFinishedOrDestroyed(a)) return;
        // Loading is dismissed for every response that reaches a live activity, before the body is
        // examined, so a failed or empty login does not leave it spinning.
        a.dismissLoading();
        RespLogin respLogin = (RespLogin) obj;
        if(respLogin != null && respLogin.isResult() && !respLogin.getDataList().isEmpty()){
            // Only the first record of the list is used.
            a.loginBean = respLogin.getDataList().get(0);
            try {
                boolean isMember = MemberUtils.isMemberActive(a.loginBean);
                if(isMember){
                    // The state is only ever set here and never reset, so a non-member keeps
                    // whatever state the session already held.
                    UserSession.instance.setState("0");
                }

            } catch (Exception e) {
                // A failure in the membership check is only logged, so the delayed check below is
                // still scheduled.
                e.printStackTrace();
            }
        }
        // 延迟检查会员状态
        a.handler.postDelayed(new DelayedDialogRunnable(this, 0), 300);
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        ActivityZysmCoreTab a = activity;
        if(ActivityZysmCoreTab.isFinishedOrDestroyed(a)) return;
        a.dismissLoading();
        // The error path follows the same order as a result: liveness check, dismiss loading, then
        // the delayed check, but with mode 1.
        a.handler.postDelayed(new DelayedDialogRunnable(this, 1), 300);
    }
}
