/*
 * Replaces XXPermissions' OnPermissionInterceptor (com.hjq.permissions), written for this
 * project: may stand between a request's end and the callback (e.g. to explain a denial).
 */
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionInterceptor {
    default void onRequestPermissionEnd(Activity activity, List<IPermission> grantedList,
                                        List<IPermission> deniedList, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onResult(grantedList, deniedList);
        }
    }
}
