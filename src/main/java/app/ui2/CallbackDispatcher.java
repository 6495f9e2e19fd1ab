package app.ui2;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;
import com.torlevo.five.util.FileChooser;

import java.util.List;

/**
 * The answer to the storage permission asked before the head image is picked (kind 16, target the
 * TaskDispatcher whose target is the activity): granted, the chooser opens; refused for good, the
 * app's permission settings open.
 */
public final class CallbackDispatcher implements OnPermissionCallback {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
        Activity activity = (Activity) ((TaskDispatcher) this.target).getTarget();
        if (deniedList.isEmpty()) {
            FileChooser.open(activity, false);
        } else if (XXPermissions.isDoNotAskAgainPermissions(activity, deniedList)) {
            XXPermissions.startPermissionActivity(activity, deniedList.toArray(new IPermission[0]));
        }
    }
}
