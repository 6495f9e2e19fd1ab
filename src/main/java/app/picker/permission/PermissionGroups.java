package app.picker.permission;

/**
 * The permissions the picker asks for together.
 */
public final class PermissionGroups {
    public static final String[] CAMERA = {"android.permission.CAMERA"};

    private PermissionGroups() {
    }
}
