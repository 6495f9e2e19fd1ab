package app.weather.model;

/**
 * One day of the home weather card's five-day row, built from the daily forecast.
 */
public class ForecastItem {

    public double max;

    public double min;

    public String date;

    public String skycon;

    public String windDirection;

    public String windSpeed;
}
