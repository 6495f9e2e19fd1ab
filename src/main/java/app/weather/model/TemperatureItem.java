package app.weather.model;

import app.weather.TemperatureRange;

/**
 * One temperature entry of a forecast. A daily entry has its date and the day's max, min and avg;
 * an hourly entry has its datetime (e.g. "2024-03-05T14:00+08:00") and value.
 */
public class TemperatureItem extends TemperatureRange {

    private String datetime;

    private float value;

    public String getDatetime() {
        return datetime;
    }

    public float getValue() {
        return value;
    }
}
