/*
 * Handles the user-info response for ResultCateFragment. On a live host it keeps the response and
 * its first record, and sets the session flag to "0" when that record shows an active membership.
 * It then posts VipHideTask to update vipLayout 300 ms later. A request error posts the same task
 * with mode 1, so the layout is still refreshed.
 */
package app.divination;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.MemberUtils;

public final class VipLoginCallback implements ResultCallback {
    public final ResultCateFragment fragment;

    public VipLoginCallback(ResultCateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void attachRequest(ErrorInfo info) {
        ResultCateFragment fragment = this.fragment;
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new VipHideTask(this, 1), 300L);
    }

    @Override
    public final void onResult3(Object obj) {
        ResultCateFragment fragment = this.fragment;
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
            fragment.loginResp = (RespLogin) obj;
            // Null, unsuccessful or empty responses keep the previous loginBean. loginResp is
            // still overwritten with whatever arrived, including null.
            if (fragment.loginResp != null && fragment.loginResp.isResult()
                    && !fragment.loginResp.getDataList().isEmpty()) {
                fragment.loginBean = fragment.loginResp.getDataList().get(0);
                if (fragment.loginBean != null) {
                    try {
                        // Any exception from the membership check is silently dropped, and the
                        // flag stays unchanged.
                        if (MemberUtils.isMemberActive(fragment.loginBean)) {
                            UserSession.instance.setFlag("0");
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            // Posted regardless of the response outcome, as long as the host is alive.
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new VipHideTask(this, 0), 300L);
        }
    }
}
