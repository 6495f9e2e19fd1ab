package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The daily air quality: one AQI entry per day.
 */
public class DailyAirQuality implements Serializable {

    private ArrayList<AqiItem> aqi;

    public ArrayList<AqiItem> getAqi() {
        return aqi;
    }
}
