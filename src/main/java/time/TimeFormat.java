package time;

import java.util.Locale;

/**
 * Formats a play position given in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
 */
public final class TimeFormat {

    public static String format(int millis) {
        long totalSeconds = Math.max(0, millis) / 1000L;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private TimeFormat() {
    }
}
