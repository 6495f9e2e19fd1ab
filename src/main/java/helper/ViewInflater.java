package helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout with the given context's inflater, so that context's theme applies.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(Context context, int layoutRes, ViewGroup parent, boolean attachToParent) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, attachToParent);
    }
}
