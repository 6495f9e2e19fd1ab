/*
 * Helpers for ripple color state lists: they substitute a transparent list for null, warn on some
 * API levels when a transparent default color would end ripple animations, and test whether a
 * state set is both enabled and active.
 */
package app.ui.tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class RippleColors {
  public static final String TAG = RippleColors.class.getSimpleName();
  /**
   * State sets for getColorForState lookups; ensureVisibleDefault queries STATE_ENABLED_PRESSED.
   */
  public static final int[] STATE_PRESSED = new int[] {android.R.attr.state_pressed};
  public static final int[] STATE_SELECTED_PRESSED =
      new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
  public static final int[] STATE_ENABLED_PRESSED =
      new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};
  public static final int[] STATE_SELECTED = new int[] {android.R.attr.state_selected};

  // Never returns null; on API 22-27 warns when the default color is transparent but the pressed one is not.
  public static ColorStateList ensureVisibleDefault(ColorStateList rippleColor) {
    if (rippleColor == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
        && Color.alpha(rippleColor.getDefaultColor()) == 0
        && Color.alpha(rippleColor.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
      Log.w(
          TAG,
          "Use a non-transparent color for the default color as it will be used to finish "
              + "ripple animations.");
    }
    return rippleColor;
  }

  /**
   * Needs enabled plus at least one of focused, pressed or hovered: {enabled, pressed} gives true,
   * while {pressed} alone or an empty array gives false.
   */
  public static boolean hasActiveState(int[] stateSet) {
    boolean containsEnabled = false;
    boolean containsOneActiveState = false;
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        containsEnabled = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        containsOneActiveState = true;
      }
    }
    return containsEnabled && containsOneActiveState;
  }
}
