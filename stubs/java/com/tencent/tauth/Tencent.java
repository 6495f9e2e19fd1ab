/*
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth), not the SDK itself. It answers as
 * the SDK does on a device without QQ: login, share and profile calls end in the listener's
 * onError on the main thread, and a session is valid only once a token and open id are set.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** The SDK's code for "QQ is not installed". */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static boolean permissionGranted;
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /** The user agreed to the privacy terms, so the SDK may collect device data. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /** Results of QQ's login activity; there is none, so a result only means it was left. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null && (requestCode == 11101 || requestCode == 10102)) {
            listener.onCancel();
            return true;
        }
        return false;
    }

    public static void answerUnavailable(IUiListener listener, String message) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, message, "QQ is not installed")));
        }
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        answerUnavailable(listener, permissionGranted ? "未安装QQ" : "未同意隐私政策");
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void logout(Context context) {
        token.accessToken = null;
        token.openId = null;
        token.expiresAtMillis = 0;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /** expiresIn is in seconds, as QQ gives it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresAtMillis = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerUnavailable(listener, "未安装QQ");
    }
}
