package app.weather;

import java.io.Serializable;

/**
 * One day's sunrise and sunset in a weather answer; each time is "HH:mm".
 */
public class AstroInfo implements Serializable {

    private String date;

    private SunTime sunrise;

    private SunTime sunset;

    public String getDate() {
        return date;
    }

    public SunTime getSunrise() {
        return sunrise;
    }

    public SunTime getSunset() {
        return sunset;
    }

    /**
     * A clock time of the day, "HH:mm".
     */
    public static class SunTime implements Serializable {

        private String time;

        public String getTime() {
            return time;
        }
    }
}
