package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import g4.b_2;

import k.c_2;

/**
 * <p>Applies an overlay theme defined by the attribute {@link b_2#materialThemeOverlay} in order to provide
 * Material theme value overrides to the view hierarchy.
 */
public abstract class ThemeOverlayUtils {

  public static final int[] overlayAttrs = new int[] {b_2.materialThemeOverlay};

  public static final int[] themeAttrs = new int[] {android.R.attr.theme, b_2.theme};

  /**
   * @param context from which to obtain a theme.
   * @param attrs to use to extract theme overlay attributes.
   * @param defStyleAttr with default style attribute to use in cases where the theme overlay has not been explicitly
   *     set.
   * @param defStyleRes with default style resource to use in cases where the theme overlay has not been explicitly set
   *     in the theme.
   */
  public static Context createOverlayContext(
          Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    // A result of 0 means no overlay was declared, which skips the wrapping below.
    int themeResId = a.getResourceId(0, 0);

    a.recycle();
    // A c_2 context already carrying this overlay id is returned unchanged, so the overlay is not
    // wrapped twice.
    boolean isThemeOverlay = context instanceof c_2;
    boolean isThemeSetAsOverlay =
            isThemeOverlay && ((c_2) context).a == themeResId;
    // Provide an overlay theme instead if the attribute has been declared and if it's not been
    // applied as a theme overlay already.
    if (themeResId != 0 && !isThemeSetAsOverlay) {
      c_2 overlayContext =
              new c_2(context, themeResId);

      a =
              context.obtainStyledAttributes(attrs, themeAttrs);
      // The platform theme attribute wins; the second one is read only when the first is unset.
      int overlayContextThemeResId = a.getResourceId(0, 0);
      if (overlayContextThemeResId == 0) {
        overlayContextThemeResId = a.getResourceId(1, 0);
      }
      a.recycle();
      // Applied with force, so an explicit theme on the view overrides the overlay's values.
      if (overlayContextThemeResId != 0) {
        overlayContext.getTheme().applyStyle(overlayContextThemeResId, true);
      }
      return overlayContext;
    }
    return context;
  }
}
