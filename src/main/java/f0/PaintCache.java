package f0;

import android.graphics.Rect;

import androidx.core.util.Pair;

/**
 * A per-thread pair of Rects for comparing text bounds, so measuring needs no new objects.
 */
public final class PaintCache {

    public static final ThreadLocal<Pair<Rect, Rect>> boundsCache = new ThreadLocal<>();

    private PaintCache() {
    }
}
