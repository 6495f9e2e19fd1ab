/*
 * Receives a login response for ActivityLuoPan and only records member state. It stores the
 * response and its first entry on the activity, then sets the AppContext activation flag to "0"
 * for an active member or "1" otherwise.
 */
package com.torlevo.five.ui;

import app.error.ErrorInfo;
import app.AppContext;
import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.MemberUtils;

public final class LuoPanLoginCallback implements ResultCallback {

    public final ActivityLuoPan activity;

    public LuoPanLoginCallback(ActivityLuoPan activity) {
        this.activity = activity;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // On failure only the loading indicator is hidden; the activation flag stays as it was.
        this.activity.hideLoading();
    }

    @Override
    public final void onResult3(Object t) {
        ActivityLuoPan activity = this.activity;
        // A null or finishing activity is left alone, loading indicator included.
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading();
            RespLogin loginResp = (RespLogin) t;
            activity.loginResp = loginResp;
            if (loginResp != null && loginResp.isResult()) {
                activity.loginBean = activity.loginResp.getDataList().get(0);
                RespLogin.LoginBean bean = activity.loginBean;
                if (bean != null) {
                    // An exception from the member check is swallowed, leaving the activation flag
                    // unchanged.
                    try {
                        if (MemberUtils.isMemberActive(bean)) {
                            AppContext.instance.setActivation("0");
                        } else {
                            AppContext.instance.setActivation("1");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
