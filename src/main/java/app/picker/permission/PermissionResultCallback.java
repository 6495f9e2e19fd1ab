package app.picker.permission;

/**
 * Outcome of the picker's camera permission request: granted opens the camera, refused lets the
 * screen tell the user.
 */
public interface PermissionResultCallback {
    void openCamera();

    void requestPermissions();
}
