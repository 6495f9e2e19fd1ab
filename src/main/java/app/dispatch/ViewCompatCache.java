package app.dispatch;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * ViewCompat's per-view animator table and two of its calls, under the names the view helpers
 * use. The table is one map; map, cache, viewMap and views all name it.
 */
public final class ViewCompatCache {

    public static final WeakHashMap<View, Object> map = new WeakHashMap<>();
    public static final WeakHashMap<View, Object> cache = map;
    public static final WeakHashMap<View, Object> viewMap = map;
    public static final WeakHashMap<View, Object> views = map;

    private ViewCompatCache() {
    }

    /**
     * Offers content (a ContentInfoCompat, or a platform ContentInfo from API 31) to the view's
     * receivers; gives back what none of them took, null when all of it was taken.
     */
    public static Object performReceiveContent(View view, Object payload) {
        if (payload instanceof ContentInfoCompat) {
            return ViewCompat.performReceiveContent(view, (ContentInfoCompat) payload);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && payload instanceof ContentInfo) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        return payload;
    }

    /** Keeps the attributes a view was styled with, for the layout inspector (API 29 and later). */
    public static void applyAttributes(View view, Context context, int[] styleable, AttributeSet set, TypedArray attributes, int defStyleAttr) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, set, attributes, defStyleAttr, 0);
    }
}
