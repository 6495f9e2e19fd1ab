package app.weather.model;

import java.io.Serializable;

/**
 * One day's wind in the daily forecast: the strongest, weakest and average reading.
 */
public class WindItem implements Serializable {

    private String date;

    private Wind max;

    private Wind min;

    private Wind avg;

    public String getDate() {
        return date;
    }

    public Wind getMax() {
        return max;
    }

    public Wind getMin() {
        return min;
    }

    public Wind getAvg() {
        return avg;
    }
}
