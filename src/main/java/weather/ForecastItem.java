package weather;

/**
 * One day of the seven-day weather page's week and wind charts, built from a yiketianqi day:
 * high and low (°C), weather icon name (e.g. "qing"), wind direction and speed, AQI level text,
 * date, weather text; only the first day carries sunrise and sunset.
 */
public class ForecastItem {

    public int highTemp;

    public int lowTemp;

    public String weatherIcon;

    public String windDir;

    public String windSpeed;

    public String aqiLevel;

    public String date;

    public String weather;

    public String sunrise;

    public String sunset;
}
