package weather;

/**
 * One hour of the seven-day weather page's hourly chart: hour text (e.g. "14时"), temperature (°C)
 * and weather text.
 */
public class HourItem {

    public String hour;

    public float temp;

    public String weather;
}
