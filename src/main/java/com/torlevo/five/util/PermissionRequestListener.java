package com.torlevo.five.util;

/**
 * Asked, after the user agrees to the permission explanation, to request storage access.
 */
public interface PermissionRequestListener {
    void requestStoragePermission();
}
