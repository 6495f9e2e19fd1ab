/*
 * Login callback for ActivityHabitDetail. It hides loading, stores the RespLogin on the activity,
 * and on success takes the first LoginBean to show the nickname and pick the VIP icon.
 */
package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespLogin.LoginBean;
import com.torlevo.five.util.MemberUtils;
import app.error.ErrorInfo;

/**
 * 习惯细节
 * 会员登录回调
 */
public final class HabitDetailLoginCallback implements ResultCallback {

    public final ActivityHabitDetail activity;

    public HabitDetailLoginCallback(ActivityHabitDetail activity) {
        this.activity = activity;
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        activity.hideLoading();
    }

    @Override
    public void onResult3(Object data) {
        final ActivityHabitDetail activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideLoading();

        RespLogin loginResp = (RespLogin) data;
        // The reply is stored even when it failed or is null, so respLogin holds the latest reply
        // that arrived while the activity was alive.
        activity.respLogin = loginResp;
        if (loginResp != null && loginResp.isResult()) {
            // Only the first entry of the data list is used.
            activity.loginBean = activity.respLogin.getDataList().get(0);
            LoginBean loginBean = activity.loginBean;
            if (loginBean != null) {
                activity.nickNameText.setText(loginBean.getNickName()); //昵称
                //VIP已开通
                if (MemberUtils.isMemberActive(activity.loginBean)) {
                    activity.vipImage.setBackgroundResource(R.drawable.icon_vip_yes);
                } else {
                    activity.vipImage.setBackgroundResource(R.drawable.icon_vip_no);
                }
            }
        }
    }

}
