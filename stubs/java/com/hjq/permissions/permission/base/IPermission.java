/*
 * Replaces XXPermissions' IPermission (com.hjq.permissions.permission.base), written for this
 * project: one permission the app can check and ask for.
 */
package com.hjq.permissions.permission.base;

import android.content.Context;
import android.content.Intent;

public interface IPermission {
    /** The manifest name, e.g. android.permission.CAMERA. */
    String getPermissionName();

    boolean isGranted(Context context);

    /** Null for a runtime permission; else the settings page where the user grants it. */
    Intent getSettingIntent(Context context);
}
