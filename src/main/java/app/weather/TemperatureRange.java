package app.weather;

import java.io.Serializable;

/**
 * One day's temperature range in a weather answer: date, max, min and avg (degrees Celsius).
 */
public class TemperatureRange implements Serializable {

    private String date;

    private double max;

    private double min;

    private double avg;

    public String getDate() {
        return date;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public double getAvg() {
        return avg;
    }
}
