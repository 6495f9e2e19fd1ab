/*
 * Keeps shared color and timing constants; the colors are parsed from hex strings once, when the
 * class initializes.
 */
package app.popup;

import android.graphics.Color;

public abstract class PopupColors {
  public static final int SCRIM_COLOR = Color.parseColor("#7F000000");
  public static final int DARK_SURFACE = Color.parseColor("#121212");

  public static final int ANIMATION_DURATION = 300;

  static {
    Color.parseColor("#55000000");
  }
}
