/*
 * Stand-in for the QQ open SDK's QQToken (com.tencent.connect.auth), not the SDK itself: the app
 * id, access token and open id of a QQ session.
 */
package com.tencent.connect.auth;

public class QQToken {
    public final String appId;
    public String accessToken;
    public long expiresAtMillis;
    public String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAtMillis;
    }
}
