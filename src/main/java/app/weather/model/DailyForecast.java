package app.weather.model;

import java.io.Serializable;
import java.util.ArrayList;

import app.weather.SkyconItem;
import model.DailyAirQuality;

/**
 * The daily forecast: one entry per day in each list (sunrise and sunset, temperature, sky, wind),
 * the daily air quality and the life indexes.
 */
public class DailyForecast implements Serializable {

    private String status;

    private ArrayList<Astro> astro;

    private ArrayList<TemperatureItem> temperature;

    private ArrayList<SkyconItem> skycon;

    private ArrayList<WindItem> wind;

    private DailyAirQuality air_quality;

    private LifeIndex life_index;

    public String getStatus() {
        return status;
    }

    public ArrayList<Astro> getAstro() {
        return astro;
    }

    public ArrayList<TemperatureItem> getTemperature() {
        return temperature;
    }

    public ArrayList<SkyconItem> getSkycon() {
        return skycon;
    }

    public ArrayList<WindItem> getWind() {
        return wind;
    }

    public DailyAirQuality getAir_quality() {
        return air_quality;
    }

    public LifeIndex getLife_index() {
        return life_index;
    }
}
