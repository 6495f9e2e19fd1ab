package y5;

import android.app.Activity;

import com.torlevo.five.aop.PermissionsAspect;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The answer to a storage permission request: once it is granted, the "PermissionStorage" explanation
 * is not shown again.
 */
public final class StoragePermissionCallback extends GeneralPermissionCallback {
    public StoragePermissionCallback(PermissionsAspect aspect, ProceedingJoinPoint joinPoint, Activity activity) {
        super(aspect, joinPoint, activity, "PermissionStorage");
    }
}
