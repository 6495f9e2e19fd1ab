/*
 * Handles the login screen's confirm dialog. Cancel greys out the login button. Confirm re-enables
 * it and, when WeChat is installed, sends a WeChat OpenSDK authorization request through the
 * activity's wxApi, showing a loading message first.
 */
package com.torlevo.five.ui;

import com.torlevo.five.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.ui2.ConfirmListener;
import app.toast.ToastUtil;

public final class WxLoginListener implements ConfirmListener {

    public final ActivityLogin loginActivity;

    public WxLoginListener(ActivityLogin loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onCancel() {
        loginActivity.loginButton.setFocusable(false);
        loginActivity.loginButton.setBackgroundResource(R.drawable.setbtn);
    }

    @Override
    public final void onConfirm() {
        loginActivity.loginButton.setFocusable(true);
        loginActivity.loginButton.setBackgroundResource(R.drawable.setbtn01);
        loginActivity.loginButton.setBackgroundTintList(R.color.theme_color_primary);
        // The button is already re-enabled before this check, so it stays enabled when WeChat is
        // missing and only a toast is shown.
        if (!loginActivity.wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端！");
            return;
        }
        loginActivity.showLoadingDelayed("微信登录中...");
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for permission to read the user's profile. The state string
        // is returned with the response so the reply can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "zysm_wx_login";
        loginActivity.wxApi.sendReq(req);
    }
}
