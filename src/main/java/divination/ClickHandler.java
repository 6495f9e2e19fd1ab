package divination;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.util.MemberUtils;

/**
 * Reply to the user-info request of the core reading screen (ActivityZysmCore): the first user of
 * a successful reply is kept on the screen, and a member's VIP state is stored, as the screen's
 * login event does. Either way the loading indicator is closed.
 */
public final class ClickHandler implements ResultCallback {
    public final ActivityZysmCore core;

    public ClickHandler(ActivityZysmCore core) {
        this.core = core;
    }

    @Override
    public final void onResult3(Object result) {
        ActivityZysmCore core = this.core;
        if (core.isFinishing()) {
            return;
        }
        core.hideLoading();
        RespLogin response = (RespLogin) result;
        if (response != null && response.isResult() && response.getDataList() != null
                && !response.getDataList().isEmpty()) {
            core.loginResp = response;
            core.loginBean = response.getDataList().get(0);
            if (MemberUtils.isMember(core.loginBean)) {
                UserSession.INSTANCE.saveVipState("0");
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        if (!this.core.isFinishing()) {
            this.core.hideLoading();
        }
    }
}
