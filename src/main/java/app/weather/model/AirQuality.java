package app.weather.model;

import app.weather.WeatherResponse;

/**
 * The air now: the pollutant concentrations (μg/m3, CO in mg/m3) besides the AQI by the Chinese
 * and US scales.
 */
public class AirQuality extends WeatherResponse.AirQuality {

    private float pm25;

    private float pm10;

    private float o3;

    private float so2;

    private float no2;

    private float co;

    public float getPm25() {
        return pm25;
    }

    public float getPm10() {
        return pm10;
    }

    public float getO3() {
        return o3;
    }

    public float getSo2() {
        return so2;
    }

    public float getNo2() {
        return no2;
    }

    public float getCo() {
        return co;
    }
}
