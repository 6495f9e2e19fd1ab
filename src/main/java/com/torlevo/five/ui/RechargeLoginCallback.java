/*
 * Receives the login response for the recharge screen and fills in its user header. After the
 * loading indicator is hidden, a successful response with at least one entry sets the nickname. It
 * also loads the head image when a path is present and stores the points both in the shared
 * UserSession and the on-screen text. A null response shows a parse-error toast, and a request
 * error only hides the loading indicator.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.toast.ToastUtil;
import app.error.ErrorInfo;
import app.user.UserSession;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.ImageLoader;

public final class RechargeLoginCallback implements ResultCallback {
    public final ActivityRecharge activity;

    public RechargeLoginCallback(ActivityRecharge activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {
        ActivityRecharge activity = this.activity;
        if (activity != null) {
            // Results that arrive once the activity is finishing are ignored.
            if (!activity.isFinishing()) {
                this.activity.hideLoading();
                this.activity.loginResp = (RespLogin) result;
                if (this.activity.loginResp != null) {
                    // A failed result or an empty list returns silently without a toast. Only the
                    // first entry is used.
                    if (this.activity.loginResp.isResult() && this.activity.loginResp.getDataList() != null && this.activity.loginResp.getDataList().size() > 0) {
                        this.activity.loginBean = this.activity.loginResp.getDataList().get(0);
                        this.activity.usernameText.setText(this.activity.loginBean.getNickName());
                        String headPath = this.activity.loginBean.getHeadPath();
                        if (!TextUtils.isEmpty(headPath)) {
                            ImageLoader.loadHeadImage(headPath, this.activity.headImage);
                        }
                        int points = this.activity.loginBean.getPoints();
                        UserSession.instance.setPoints(points);
                        this.activity.pointText.setText("" + points);
                        return;
                    }
                    return;
                }
                this.activity.getClass();
                ToastUtil.show("数据解析错误");
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        this.activity.hideLoading();
    }
}
