/*
 * A Serializable holder for the hourly part of a weather answer, read only through getters. Each
 * getter returns the stored list itself, so a caller's change alters this object.
 */
package app.weather;

import java.io.Serializable;
import java.util.ArrayList;

import app.weather.model.TemperatureItem;

/**
 * The hourly forecast: one entry per hour in each list, with the summary description.
 */
public class HourlyForecast implements Serializable {

    private String status;

    private String description;

    private ArrayList<TemperatureItem> temperature;

    private ArrayList<SkyconItem> skycon;

    /**
     * Wind and humidity entries stay untyped Objects; readers must cast them.
     */
    private ArrayList<Object> wind;

    private ArrayList<Object> humidity;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<TemperatureItem> getTemperature() {
        return temperature;
    }

    public ArrayList<SkyconItem> getSkycon() {
        return skycon;
    }

    public ArrayList<Object> getWind() {
        return wind;
    }

    public ArrayList<Object> getHumidity() {
        return humidity;
    }
}
