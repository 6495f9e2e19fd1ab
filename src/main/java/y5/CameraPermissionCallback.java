package y5;

import android.app.Activity;

import com.torlevo.five.aop.PermissionsAspect;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The answer to a camera permission request: once it is granted, the "PermissionCamera" explanation
 * is not shown again.
 */
public final class CameraPermissionCallback extends GeneralPermissionCallback {
    public CameraPermissionCallback(PermissionsAspect aspect, ProceedingJoinPoint joinPoint, Activity activity) {
        super(aspect, joinPoint, activity, "PermissionCamera");
    }
}
