package statusbar;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Sizes of the system bars of an activity's window, read from the platform's dimensions.
 */
public class SystemBarConfig {
    public final int statusBarHeight;

    public SystemBarConfig(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
