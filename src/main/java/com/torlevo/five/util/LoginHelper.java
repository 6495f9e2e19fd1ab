package com.torlevo.five.util;

import com.torlevo.five.model.resp.RespLogin;

/**
 * Rules the app applies to the user record the server returns at login.
 */
public final class LoginHelper {
    private LoginHelper() {
    }

    /**
     * True when the server's record shows a paid membership that is still running
     * (MemberUtils.isMemberActive); the caller then stores the device's member flag ("0").
     */
    public static boolean shouldReset(RespLogin.LoginBean bean) {
        return MemberUtils.isMemberActive(bean);
    }
}
