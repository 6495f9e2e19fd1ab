package app.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

import app.toast.ToastUtil;

/**
 * Stands between a permission request's end and its callback: a refusal is told to the user by
 * name (with a pointer to the settings when the system will not ask again). The callback then
 * gets the answer as it came and decides what follows.
 */
public final class PermissionInterceptor implements OnPermissionInterceptor {

    @Override
    public void onRequestPermissionEnd(Activity activity, List<IPermission> grantedList,
                                       List<IPermission> deniedList, OnPermissionCallback callback) {
        if (deniedList != null && !deniedList.isEmpty() && activity != null && !activity.isFinishing()) {
            String names = PermissionDescription.names(deniedList);
            if (XXPermissions.isDoNotAskAgainPermissions(activity, deniedList)) {
                ToastUtil.show("已拒绝" + names + "权限，请在设置中手动授予");
            } else {
                ToastUtil.show("未获得" + names + "权限，该功能无法使用");
            }
        }
        if (callback != null) {
            callback.onResult(grantedList, deniedList);
        }
    }
}
