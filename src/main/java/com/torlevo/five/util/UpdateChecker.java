/*
 * Checks for an app update when MemberUtils.canAccessZysm() allows it, showing a loading indicator
 * and requesting the update_emui advert with a VersionCheckCallback; otherwise it goes straight to
 * the main screen through AppUtils.goToMain.
 */
package com.torlevo.five.util;

import android.app.Activity;

import app.api.ApiClient;

import app.alert.AlertBuilder;

public abstract class UpdateChecker {
    public static final AlertBuilder updateHelper = new AlertBuilder(5);

    static {
        new CountdownMessageHandler(2);
    }

    public static void checkUpdate(Activity activity) {
        if (MemberUtils.canAccessZysm()) {
            updateHelper.showLoading(activity);
            ApiClient client = ApiClient.getInstance();
            VersionCheckCallback cb = new VersionCheckCallback(activity);
            client.getClass();
            ApiClient.getAdverts("update_emui", cb);
            return;
        }
        AppUtils.goToMain(activity);
    }
}
