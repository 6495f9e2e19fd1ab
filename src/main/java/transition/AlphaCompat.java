package transition;

import android.view.View;

/**
 * Sets a view's alpha (transition helpers fade views through this).
 */
public final class AlphaCompat {
    private AlphaCompat() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
