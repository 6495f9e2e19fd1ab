/*
 * Holds a theme id, the application, a latch and two start-up flags. It also provides a static
 * lookup from the stored theme code to a theme name.
 */
package theme;

import android.content.Context;
import android.support.v4.media.session.BaziThemeHelpers;

import com.torlevo.five.ZFiveApplication;

import java.util.concurrent.CountDownLatch;

public final class ThemeResolver {

    public final int themeId;
    public volatile boolean initialized;
    /** Set once the start has handed this task to its thread. */
    public volatile boolean dispatched;
    /**
     * Created with count 0, so await() on it returns immediately.
     */
    public final CountDownLatch initLatch;
    public final ZFiveApplication application;

    public ThemeResolver(ZFiveApplication myApplication, int i) {
        this.themeId = i;
        this.initLatch = new CountDownLatch(0);
        this.application = myApplication;
    }

    /**
     * Codes 1 to 9 map to "theme1" to "theme9", and codes 16 to 21 map to "theme10" to "theme15";
     * for example, 16 gives "theme10". Any other code, including 10 to 15, returns null, so
     * callers must handle null. getThemeCode is called again for each comparison, up to 15 times.
     */
    public static String getThemeName(Context context) {
        if (BaziThemeHelpers.getThemeCode(context) == 1) {
            return "theme1";
        }else if (BaziThemeHelpers.getThemeCode(context) == 2) {
            return "theme2";
        }else if (BaziThemeHelpers.getThemeCode(context) == 3) {
            return "theme3";
        }else if (BaziThemeHelpers.getThemeCode(context) == 4) {
            return "theme4";
        }else if (BaziThemeHelpers.getThemeCode(context) == 5) {
            return "theme5";
        }else if (BaziThemeHelpers.getThemeCode(context) == 6) {
            return "theme6";
        }else if (BaziThemeHelpers.getThemeCode(context) == 7) {
            return "theme7";
        }else if (BaziThemeHelpers.getThemeCode(context) == 8) {
            return "theme8";
        }else if (BaziThemeHelpers.getThemeCode(context) == 9) {
            return "theme9";
        }else if (BaziThemeHelpers.getThemeCode(context) == 16) {
            return "theme10";
        }else if (BaziThemeHelpers.getThemeCode(context) == 17) {
            return "theme11";
        }else if (BaziThemeHelpers.getThemeCode(context) == 18) {
            return "theme12";
        }else if (BaziThemeHelpers.getThemeCode(context) == 19) {
            return "theme13";
        }else if (BaziThemeHelpers.getThemeCode(context) == 20) {
            return "theme14";
        }
        else if (BaziThemeHelpers.getThemeCode(context) == 21) {
            return "theme15";
        }
        return null;
    }
}
