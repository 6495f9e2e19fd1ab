/*
 * Ties the storage explanation dialog to StoragePermissionCallback, so confirming it requests the
 * permissions and reports there.
 */
package y5;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.torlevo.five.aop.PermissionsAspect;

import org.aspectj.lang.ProceedingJoinPoint;

/** The answer to the storage permission explanation dialog. */
public final class StorageDialogListener extends ExplanationDialogListener {
    public StorageDialogListener(PermissionsAspect aspect, Activity activity, String[] permissions, ProceedingJoinPoint joinPoint) {
        super(aspect, activity, permissions, joinPoint);
    }

    @Override
    public OnPermissionCallback callback() {
        // A new callback on each confirm, carrying the intercepted call so a grant can resume it.
        return new StoragePermissionCallback(aspect, joinPoint, activity);
    }
}
