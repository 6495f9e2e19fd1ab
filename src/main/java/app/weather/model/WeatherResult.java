package app.weather.model;

import java.io.Serializable;

import app.weather.HourlyForecast;
import model.MinutelyForecast;
import model.WeatherAlert;

/**
 * The "result" part of a Caiyun weather answer: the weather now, the next two hours, the hourly
 * and daily forecasts, the alerts and the forecast keypoint text.
 */
public class WeatherResult implements Serializable {

    private Realtime realtime;

    private MinutelyForecast minutely;

    private HourlyForecast hourly;

    private DailyForecast daily;

    private WeatherAlert alert;

    private int primary;

    private String forecast_keypoint;

    public Realtime getRealtime() {
        return realtime;
    }

    public MinutelyForecast getMinutely() {
        return minutely;
    }

    public HourlyForecast getHourly() {
        return hourly;
    }

    public DailyForecast getDaily() {
        return daily;
    }

    public WeatherAlert getAlert() {
        return alert;
    }

    public int getPrimary() {
        return primary;
    }

    public String getForecast_keypoint() {
        return forecast_keypoint;
    }
}
