package permission;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.torlevo.five.ui.ActivitySelectCity;

import java.util.List;

import app.clicks.DelayedTask;
import app.listener.PermissionDialogListener;

/**
 * The answer to the city page's location-permission explanation (kind 13): agreeing asks for the
 * fine-location permission and, once granted, starts locating; declining, or a refused
 * permission, leaves the prompt to type a city.
 */
public final class LocationCallback implements PermissionDialogListener, OnPermissionCallback {
    public final int kind;
    public final ActivitySelectCity activity;

    public LocationCallback(int kind, ActivitySelectCity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        XXPermissions.with(activity).permission(PermissionLists.getAccessFineLocationPermission()).request(this);
    }

    @Override
    public void onCancel() {
        activity.locationText.setText("请输入信息查询你所在的城市");
    }

    @Override
    public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
        if (deniedList == null || deniedList.isEmpty()) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(activity, new DelayedTask(16, activity), activity.delayMillis);
        } else {
            onCancel();
        }
    }
}
