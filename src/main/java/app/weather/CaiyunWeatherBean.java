package app.weather;

import java.io.Serializable;

import app.weather.model.WeatherResult;

/**
 * The Caiyun weather answer as the app keeps it: status ("ok" on success) and the result with the
 * realtime, hourly and daily parts. It is passed between screens as a Serializable extra
 * ("caiyunBean").
 */
public class CaiyunWeatherBean implements Serializable {

    private String status;

    private WeatherResult result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public WeatherResult getResult() {
        return result;
    }

    public void setResult(WeatherResult result) {
        this.result = result;
    }
}
