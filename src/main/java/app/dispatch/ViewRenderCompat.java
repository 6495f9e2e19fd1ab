package app.dispatch;

import android.view.View;

/**
 * Whether a view draws overlapping content, so that fading it needs a layer (true before API 16).
 */
public final class ViewRenderCompat {
    private ViewRenderCompat() {
    }

    public static boolean hasOverlappingRendering(View view) {
        return view.hasOverlappingRendering();
    }
}
