package app.dispatch;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Reads a view's z (elevation plus translationZ), 0 before API 21.
 */
public final class ViewElevation {
    private ViewElevation() {
    }

    public static float getZ(View view) {
        return ViewCompat.getZ(view);
    }
}
