/*
 * Handles the user-info response for BaziResultFragment and updates whether the flIsAllVip view is
 * shown. On a live host it stores the response and its first record and sets the session flag to
 * "0" for an active member. It then posts VipVisibilityTask 300 ms later. On a request error it
 * posts the same task with mode 1.
 */
package app.divination;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.MemberUtils;

public final class RefreshLoginCallback implements ResultCallback {
    public final BaziResultFragment fragment;

    public RefreshLoginCallback(BaziResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void attachRequest(ErrorInfo info) {
        BaziResultFragment fragment = this.fragment;
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new VipVisibilityTask(this, 1), 300L);
    }

    @Override
    public final void onResult3(Object obj) {
        BaziResultFragment fragment = this.fragment;
        // A dead or finishing host skips both the data update and the visibility task.
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
            fragment.respLogin = (RespLogin) obj;
            // A null or unsuccessful response still replaces respLogin but leaves loginBean as it
            // was.
            if (fragment.respLogin != null && fragment.respLogin.isResult()) {
                fragment.loginBean = fragment.respLogin.getDataList().get(0);
                if (fragment.loginBean != null) {
                    try {
                        if (MemberUtils.isMemberActive(fragment.loginBean)) {
                            UserSession.instance.setFlag("0");
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            // Posted whatever the response held, since the task decides visibility only from
            // MemberUtils.isActivated when it runs.
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new VipVisibilityTask(this, 0), 300L);
        }
    }
}
