/*
 * Mutable colour and layout settings; the colour getters fall back to their defaults when the
 * stored string is null or empty.
 */
package app.event;

import android.text.TextUtils;
import android.view.Gravity;

public final class ColorConfig {
    public String startColor = "#000000";
    public String endColor = "#ffffff";
    public int radius = 125;
    public int gravity = Gravity.CENTER;
    public int padding = 10;
    public boolean enabled = true;

    public final String getStartColor() {
        // The default is written back into the field, not just returned.
        if (TextUtils.isEmpty(startColor)) {
            startColor = "#000000";
        }
        return startColor;
    }

    public final String getEndColor() {
        if (TextUtils.isEmpty(endColor)) {
            endColor = "#ffffff";
        }
        return endColor;
    }
}
