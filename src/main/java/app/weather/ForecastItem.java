package app.weather;

/**
 * One day of the home weather row built from the seven-day forecast; only today's item carries
 * sunrise and sunset (for the day or night icon).
 */
public class ForecastItem {

    public int minTemp;

    public int maxTemp;

    public String weatherImg;

    public String date;

    public String weather;

    public String sunrise;

    public String sunset;
}
