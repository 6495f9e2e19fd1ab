/*
 * Receives the user-info response that AiFragment requests after a LoginInfo event and keeps the
 * first login record on the fragment. If that record shows an active membership, the session flag
 * is set to "0". attachRequest has an empty body, so a failed request changes nothing.
 */
package app.divination;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.MemberUtils;

public final class LoginCallback3 implements ResultCallback {
    public final AiFragment fragment;

    public LoginCallback3(AiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void attachRequest(ErrorInfo info) {
    }

    @Override
    public final void onResult3(Object obj) {
        AiFragment fragment = this.fragment;
        // Results that arrive after the host activity is gone or finishing are dropped.
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
            RespLogin respLogin = (RespLogin) obj;
            // Requires a non-null, successful response with at least one record; an empty list
            // leaves loginBean unchanged.
            if (respLogin != null && respLogin.isResult() && !respLogin.getDataList().isEmpty()) {
                fragment.loginBean = respLogin.getDataList().get(0);
                try {
                    // An exception from the membership check is printed and swallowed, leaving
                    // loginBean set but the flag untouched.
                    if (MemberUtils.isMemberActive(fragment.loginBean)) {
                        UserSession.instance.setFlag("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
