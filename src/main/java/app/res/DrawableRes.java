/*
 * Holds two drawable resource ids from the app's R class as constants; the class cannot be
 * instantiated.
 */
package app.res;

import com.torlevo.five.R;

/**
 * Drawables of the title bar styles.
 */
public final class DrawableRes {
    public static final int bar_arrows_left_black = R.drawable.bar_arrows_left_black;
    public static final int bar_arrows_left_white = R.drawable.bar_arrows_left_white;

    private DrawableRes() {
    }
}
