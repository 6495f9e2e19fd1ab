/*
 * Stand-in for the QQ open SDK's UserInfo (com.tencent.connect), not the SDK itself. Nothing here
 * can reach QQ's servers, so asking for the user's profile answers as the SDK does without QQ:
 * onError.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Tencent.answerUnavailable(listener, token.isSessionValid() ? "无法连接QQ" : "QQ未登录");
    }
}
