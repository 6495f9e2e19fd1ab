package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R.attr;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * <p>Applies an overlay theme defined by the attribute {@link attr#materialThemeOverlay} in order to provide
 * Material theme value overrides to the view hierarchy.
 */
public abstract class ThemeOverlayUtils {

  public static final int[] overlayAttrs = new int[] {attr.materialThemeOverlay};

  public static final int[] themeAttrs = new int[] {android.R.attr.theme, attr.theme};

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
    // A ContextThemeWrapper already carrying this overlay id is returned unchanged, so the overlay is not
    // wrapped twice.
    boolean isThemeOverlay = context instanceof ContextThemeWrapper;
    boolean isThemeSetAsOverlay =
            isThemeOverlay && ((ContextThemeWrapper) context).getThemeResId() == themeResId;
    // Provide an overlay theme instead if the attribute has been declared and if it's not been
    // applied as a theme overlay already.
    if (themeResId != 0 && !isThemeSetAsOverlay) {
      ContextThemeWrapper overlayContext =
              new ContextThemeWrapper(context, themeResId);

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
