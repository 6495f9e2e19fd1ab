package theme;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torlevo.five.R;

/**
 * Colours that follow the chosen theme. A view asks for R.color.theme_color_primary and gets the
 * colour of the theme the picker stored ("zysm_theme"/"theme_current": codes 1-9 and
 * 16-21 are the colours theme1 to theme15, as ThemeResolver.getThemeName names them); any
 * other colour id is read as it is.
 */
public final class ColorUtils {

    /** The theme initialiser Welcome's start tasks ran last (a ThemeResolver of kind 2). */
    public static volatile Object current;

    /** Theme codes the picker stores, in the order of the colours theme1 to theme15. */
    private static final int[] THEME_CODES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 16, 17, 18, 19, 20, 21};

    private ColorUtils() {
    }

    /**
     * The colour for resId in the current theme. For theme code 18, theme_color_primary gives
     * R.color.theme12. With no theme chosen (or an unknown code) the resource stands as written.
     */
    public static int getThemeColor(Context context, int resId) {
        return ContextCompat.getColor(context, themedColorId(context, resId));
    }

    /** The colour resource id that stands for resId in the current theme. */
    public static int themedColorId(Context context, int resId) {
        if (resId == R.color.theme_color_primary) {
            int code = context.getSharedPreferences("zysm_theme", Context.MODE_PRIVATE).getInt("theme_current", 1);
            for (int i = 0; i < THEME_CODES.length; i++) {
                if (THEME_CODES[i] == code) {
                    int themed = context.getResources().getIdentifier("theme" + (i + 1), "color", context.getPackageName());
                    if (themed != 0) {
                        return themed;
                    }
                }
            }
        }
        return resId;
    }

    /**
     * Restyles an activity after a theme change: the status bar takes the theme colour and the
     * window's views are redrawn. extra, when given, runs after that for the views the activity
     * colours itself.
     */
    public static void applyTheme(Activity activity, Runnable extra) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int color = getThemeColor(activity, R.color.theme_color_primary);
        activity.getWindow().setStatusBarColor(color);
        View decor = activity.getWindow().getDecorView();
        decor.invalidate();
        if (extra != null) {
            extra.run();
        }
    }
}
