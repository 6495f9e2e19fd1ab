/*
 * Replaces XXPermissions' OnPermissionCallback (com.hjq.permissions), written for this project:
 * told which of the asked permissions are granted and which are denied.
 */
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionCallback {
    void onResult(List<IPermission> grantedList, List<IPermission> deniedList);
}
