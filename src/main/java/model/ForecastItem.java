package model;

/**
 * One day of the Caiyun weather page's week and wind charts: temperatures (°C), sky condition
 * code, wind direction and level texts, AQI level text and date.
 */
public class ForecastItem {

    public double maxTemp;

    public double minTemp;

    public String skycon;

    public String windDirection;

    public String windLevel;

    public String aqiLevel;

    public String date;
}
