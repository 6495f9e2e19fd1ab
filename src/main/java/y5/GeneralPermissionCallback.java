package y5;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;
import com.torlevo.five.aop.PermissionsAspect;

import java.util.ArrayList;
import java.util.List;

import app.toast.ToastUtil;
import e8.AppUserState;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The answer to a permission request PermissionsAspect made. With nothing refused the intercepted
 * call goes on, and the group's explanation dialog (named by key, e.g. PermissionCamera) is not
 * shown again. Otherwise the refused permissions are named in a toast, and those refused for good
 * open the app's permission settings.
 */
public class GeneralPermissionCallback implements OnPermissionCallback {
    public final PermissionsAspect aspect;
    public final ProceedingJoinPoint joinPoint;
    public final Activity activity;
    public final String key;

    public GeneralPermissionCallback(PermissionsAspect aspect, ProceedingJoinPoint joinPoint, Activity activity) {
        this(aspect, joinPoint, activity, null);
    }

    public GeneralPermissionCallback(PermissionsAspect aspect, ProceedingJoinPoint joinPoint, Activity activity, String key) {
        this.aspect = aspect;
        this.joinPoint = joinPoint;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
        if (deniedList.isEmpty()) {
            if (key != null) {
                AppUserState.Account.loginState.storage.edit().putBoolean(key, false).apply();
            }
            try {
                joinPoint.proceed();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (IPermission permission : deniedList) {
            names.add(permission.getPermissionName());
        }
        ToastUtil.show("获取" + aspect.getPermissionNames(activity, names).trim() + "失败，请手动授予");
        if (XXPermissions.isDoNotAskAgainPermissions(activity, deniedList)) {
            XXPermissions.startPermissionActivity(activity, deniedList.toArray(new IPermission[0]));
        }
    }
}
