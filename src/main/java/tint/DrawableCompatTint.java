package tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Puts a TintInfo on a drawable as a colour filter, in the colour its list gives for the view's
 * current state.
 */
public final class DrawableCompatTint {

    private DrawableCompatTint() {
    }

    /**
     * A tint with a list filters the drawable in that list's colour for state (mode SRC_IN unless
     * the tint names one); a tint with a mode but no list removes any filter, as does no tint.
     */
    public static void applyTint(Drawable drawable, TintInfo tint, int[] state) {
        if (tint.hasTintList || tint.hasTintMode) {
            ColorStateList list = tint.hasTintList ? tint.tintList : null;
            PorterDuff.Mode mode = tint.hasTintMode ? tint.tintMode : PorterDuff.Mode.SRC_IN;
            if (list == null || mode == null) {
                drawable.setColorFilter(null);
            } else {
                drawable.setColorFilter(new PorterDuffColorFilter(list.getColorForState(state, 0), mode));
            }
        } else {
            drawable.clearColorFilter();
        }
    }
}
