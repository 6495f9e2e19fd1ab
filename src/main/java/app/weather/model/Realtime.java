package app.weather.model;

import java.io.Serializable;

/**
 * The weather now: temperature and felt temperature (°C), humidity and cloud rate as fractions
 * (0.45 is 45%), sky condition code (e.g. "CLEAR_DAY"), visibility (km), short-wave radiation
 * (W/m2), pressure (Pa), wind and air quality.
 */
public class Realtime implements Serializable {

    private String status;

    private float temperature;

    private float apparent_temperature;

    private float humidity;

    private float cloudrate;

    private String skycon;

    private float visibility;

    private float dswrf;

    private float pressure;

    private Wind wind;

    private AirQuality air_quality;

    public String getStatus() {
        return status;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getApparent_temperature() {
        return apparent_temperature;
    }

    public float getHumidity() {
        return humidity;
    }

    public float getCloudrate() {
        return cloudrate;
    }

    public String getSkycon() {
        return skycon;
    }

    public float getVisibility() {
        return visibility;
    }

    public float getDswrf() {
        return dswrf;
    }

    public float getPressure() {
        return pressure;
    }

    public Wind getWind() {
        return wind;
    }

    public AirQuality getAir_quality() {
        return air_quality;
    }
}
