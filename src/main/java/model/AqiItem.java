package model;

import java.io.Serializable;

import app.weather.WeatherResponse;

/**
 * One day's AQI: the highest, lowest and average index by the Chinese and US scales.
 */
public class AqiItem implements Serializable {

    private String date;

    private WeatherResponse.Aqi max;

    private WeatherResponse.Aqi min;

    private WeatherResponse.Aqi avg;

    public String getDate() {
        return date;
    }

    public WeatherResponse.Aqi getMax() {
        return max;
    }

    public WeatherResponse.Aqi getMin() {
        return min;
    }

    public WeatherResponse.Aqi getAvg() {
        return avg;
    }
}
