/*
 * Replaces XXPermissions' OnPermissionDescription (com.hjq.permissions), written for this
 * project: told when the system is asked, so it can show why, and when the asking is over.
 */
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionDescription {
    default void onRequestPermissionStart(Activity activity, List<IPermission> requestList) {
    }

    default void onRequestPermissionEnd(Activity activity, List<IPermission> requestList) {
    }
}
