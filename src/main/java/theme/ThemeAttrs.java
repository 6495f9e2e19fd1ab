package theme;

import com.google.android.material.R;

/**
 * Theme attributes the tinted widgets read their colours from.
 */
public final class ThemeAttrs {
    public static final int colorControlActivated = R.attr.colorControlActivated;
    public static final int colorSurface = R.attr.colorSurface;
    public static final int colorOnSurface = R.attr.colorOnSurface;

    private ThemeAttrs() {
    }
}
