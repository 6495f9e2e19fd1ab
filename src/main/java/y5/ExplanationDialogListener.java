package y5;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.torlevo.five.aop.PermissionsAspect;

import app.listener.PermissionDialogListener;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The answer to the dialog PermissionsAspect shows before asking for a group of permissions: yes
 * asks for them, and callback() takes the result; no drops the intercepted call.
 */
public abstract class ExplanationDialogListener implements PermissionDialogListener {
    public final PermissionsAspect aspect;
    public final Activity activity;
    public final String[] permissions;
    public final ProceedingJoinPoint joinPoint;

    public ExplanationDialogListener(PermissionsAspect aspect, Activity activity, String[] permissions, ProceedingJoinPoint joinPoint) {
        this.aspect = aspect;
        this.activity = activity;
        this.permissions = permissions;
        this.joinPoint = joinPoint;
    }

    public abstract OnPermissionCallback callback();

    @Override
    public void onConfirm() {
        XXPermissions.with(activity).permission(permissions).request(callback());
    }

    @Override
    public void onCancel() {
    }
}
