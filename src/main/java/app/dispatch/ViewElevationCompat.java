package app.dispatch;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Reads and sets a view's elevation (no effect before API 21).
 */
public final class ViewElevationCompat {
    private ViewElevationCompat() {
    }

    public static float getElevation(View view) {
        return ViewCompat.getElevation(view);
    }

    public static void setElevation(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
