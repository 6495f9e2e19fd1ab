package app.picker;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of the picker screens that take a photo with the camera. config holds the camera
 * settings; a refused camera permission is reported to the user.
 */
public abstract class PickerBaseFragment extends Fragment {
    public PickerConfig config = new PickerConfig();

    /** Clears the path of the previous photo before a new one is taken. */
    public void prepareCamera() {
        config.cameraPath = null;
    }

    public Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    /** Tells the user which permissions were refused; the camera stays closed. */
    public void handlePermissionDenied(String[] permissions) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, "未获得相机权限，无法拍照", Toast.LENGTH_SHORT).show();
        }
    }
}
