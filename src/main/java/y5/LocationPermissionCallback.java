package y5;

import android.app.Activity;

import com.torlevo.five.aop.PermissionsAspect;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The answer to a location permission request: once it is granted, the "PermissionLocation" explanation
 * is not shown again.
 */
public final class LocationPermissionCallback extends GeneralPermissionCallback {
    public LocationPermissionCallback(PermissionsAspect aspect, ProceedingJoinPoint joinPoint, Activity activity) {
        super(aspect, joinPoint, activity, "PermissionLocation");
    }
}
