package app.config;

/**
 * App-wide choices made in this run that are not user settings, such as the user turning down
 * the location request on the home screen.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    /** True once the user declined the location permission dialog. */
    public boolean locationDenied;

    private AppConfig() {
    }

    public void setLocationDenied(boolean locationDenied) {
        this.locationDenied = locationDenied;
    }
}
