package settings;

/**
 * The calendar grid setting the week widget's days follow: the first day of the week (0 Sunday,
 * any other value Monday), read once when CalendarHelper loads.
 */
public final class AppSettings {
    public final int weekStart;

    public AppSettings(int weekStart) {
        this.weekStart = weekStart;
    }
}
