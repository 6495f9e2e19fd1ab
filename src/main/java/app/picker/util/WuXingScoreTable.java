package app.picker.util;

import android.app.Activity;
import android.os.Build;

/**
 * Checks the picker makes before it opens the camera: the Android release and whether the
 * screen is still alive.
 */
public final class WuXingScoreTable {
    private WuXingScoreTable() {
    }

    /** True on Android 10 (Q) and later, where photos are saved through MediaStore. */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** True when there is no activity or it is finishing or destroyed. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
