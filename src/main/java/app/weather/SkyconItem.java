package app.weather;

import java.io.Serializable;

/**
 * One sky condition entry of a forecast: its date (daily) or datetime (hourly) and the condition
 * code, e.g. "CLEAR_DAY", "PARTLY_CLOUDY_NIGHT", "LIGHT_RAIN".
 */
public class SkyconItem implements Serializable {

    private String date;

    private String datetime;

    private String value;

    public String getDate() {
        return date;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getValue() {
        return value;
    }
}
