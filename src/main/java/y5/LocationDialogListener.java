/*
 * Ties the location explanation dialog to LocationPermissionCallback, so confirming it requests
 * the permissions and reports there.
 */
package y5;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.torlevo.five.aop.PermissionsAspect;

import org.aspectj.lang.ProceedingJoinPoint;

/** The answer to the location permission explanation dialog. */
public final class LocationDialogListener extends ExplanationDialogListener {
    public LocationDialogListener(PermissionsAspect aspect, Activity activity, String[] permissions, ProceedingJoinPoint joinPoint) {
        super(aspect, activity, permissions, joinPoint);
    }

    @Override
    public OnPermissionCallback callback() {
        // A new callback on each confirm, carrying the intercepted call so a grant can resume it.
        return new LocationPermissionCallback(aspect, joinPoint, activity);
    }
}
