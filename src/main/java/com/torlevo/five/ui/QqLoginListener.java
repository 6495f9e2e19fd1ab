/*
 * Receives the outcome of a QQ login for ActivityLogin through the Tencent listener interface. A
 * completed login must carry a non-empty JSON object holding access_token, expires_in and openid.
 * These values are set on the shared static ActivityLogin.tencent, and if its session is then
 * valid, the user profile is requested with QqLoginListener2. Cancel only hides the loading
 * indicator, while errors and failed completions also show a message asking the user to register
 * manually.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import app.toast.ToastUtil;

public final class QqLoginListener implements IUiListener {
    public final ActivityLogin activity;
    public QqLoginListener(ActivityLogin activity) {
        this.activity = activity;
        this.loginActivity = activity;
    }

    @Override
    public final void onCancel() {
        this.loginActivity.hideLoading();
    }

    @Override
    public final void onComplete(Object data) {
        // These early exits hide the loading indicator and show a message.
        if (data == null) {
            this.loginActivity.hideLoading();
            ToastUtil.show("QQ登录失败，请手动注册");
            return;
        }
        data.toString();
        // The completion data is expected to be a JSONObject; any other type throws
        // ClassCastException at this cast.
        JSONObject jsonObject = (JSONObject) data;
        if (jsonObject.length() == 0) {
            this.loginActivity.hideLoading();
            ToastUtil.show("QQ登录失败，请手动注册");
            return;
        }
        ActivityLogin activity = this.activity;
        activity.getClass();
        try {
            String accessToken = jsonObject.getString("access_token");
            String expiresIn = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // openid is cached on the activity before the emptiness check, so an empty openid is
            // stored as well.
            activity.cachedUsername = openId;
            // Credentials are set only when all three values are non-empty; a missing key throws
            // JSONException, which is swallowed, so control still reaches the session check below.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
                ActivityLogin.tencent.setAccessToken(accessToken, expiresIn);
                ActivityLogin.tencent.setOpenId(openId);
            }
        } catch (Exception ignored) {
        }
        Tencent tencent = ActivityLogin.tencent;
        // Without a valid session, login stops here with a message.
        if (tencent == null || !tencent.isSessionValid()) {
            this.loginActivity.hideLoading();
            ToastUtil.show("QQ登录失败，请手动注册");
            return;
        }
        // With a valid session, the user profile is fetched and its result is handled by
        // QqLoginListener2 on the same activity; this path leaves the loading indicator showing.
        new UserInfo(activity, ActivityLogin.tencent.getQQToken()).getUserInfo(new QqLoginListener2(activity));
    }

    @Override
    public final void onError(UiError e) {
        ActivityLogin activityLogin = this.loginActivity;
        activityLogin.hideLoading();
        activityLogin.getClass();
        ToastUtil.show("QQ登录失败，请手动注册");
    }

    @Override
    public final void onWarning(int code) {
    }
    /**
     * Holds the same object as activity, since both are set from the constructor argument.
     */
    public final ActivityLogin loginActivity;
}
