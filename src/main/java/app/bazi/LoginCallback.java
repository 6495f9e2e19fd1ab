/*
 * Receives the user-info response requested when a login event arrives and stores it on the
 * PaipanFragment, recording an active membership in UserSession.
 */
package app.bazi;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.MemberUtils;
import app.error.ErrorInfo;
import app.user.UserSession;

public final class LoginCallback implements ResultCallback {
    public final PaipanFragment fragment;

    public LoginCallback(final PaipanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(final Object data) {
        final PaipanFragment fragment = this.fragment;
        // Skips all work once the host activity is gone or finishing, so a late response touches
        // no view of a closed screen.
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
            // The result is cast directly, so a payload of another type throws ClassCastException.
            fragment.loginResp = (RespLogin) data;
            if (fragment.loginResp != null && fragment.loginResp.isResult()
                    && !fragment.loginResp.getDataList().isEmpty()) {
                // Only the first entry of a non-empty data list is used.
                fragment.loginBean = fragment.loginResp.getDataList().get(0);
                if (fragment.loginBean != null) {
                    try {
                        if (MemberUtils.isMemberActive(fragment.loginBean)) {
                            UserSession.instance.saveMemberState("0");
                        }
                    } catch (final Exception e) {
                        // a failed membership check is ignored
                    }
                }
            }
        }
    }

    /**
     * Errors are ignored, leaving loginResp and loginBean as they were.
     */
    @Override
    public final void attachRequest(final ErrorInfo error) {
    }
}
