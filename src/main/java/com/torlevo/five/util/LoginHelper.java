package com.torlevo.five.util;

import com.torlevo.five.model.resp.RespLogin;

/**
 * Rules the app applies to the user record the server returns at login.
 */
public final class LoginHelper {
    private LoginHelper() {
    }

    /**
     * True when the server reports no payment for this user (isPay is not 1), so a membership
     * flag kept on the device must be cleared.
     */
    public static boolean shouldReset(RespLogin.LoginBean bean) {
        return bean.getIsPay() != 1;
    }
}
