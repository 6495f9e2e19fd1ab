package tint;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.appcompat.widget.DrawableUtils;

/**
 * Drawable fixes applied before an image view tints its drawable.
 */
public final class DrawableTintHelper {

    private DrawableTintHelper() {
    }

    /**
     * On API 21 a VectorDrawable draws with a stale state until its state changes once; moving it
     * to another state and back brings it up to date. Other drawables and levels are left as they
     * are.
     */
    public static void unwrap(Drawable drawable) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                && "android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName())) {
            int[] state = drawable.getState();
            if (state == null || state.length == 0) {
                drawable.setState(new int[]{android.R.attr.state_checked});
            } else {
                drawable.setState(new int[0]);
            }
            drawable.setState(state);
        }
    }

    /** The blending mode of a tintMode attribute value, or defaultMode for an unknown value. */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return DrawableUtils.parseTintMode(value, defaultMode);
    }
}
