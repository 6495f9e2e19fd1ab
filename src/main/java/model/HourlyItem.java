package model;

/**
 * One hour of the Caiyun weather page's hourly chart: clock time ("14:00"), temperature (°C) and
 * weather text.
 */
public class HourlyItem {

    public String time;

    public float temperature;

    public String weather;
}
