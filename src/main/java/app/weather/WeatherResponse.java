package app.weather;

import java.io.Serializable;
import java.util.List;

/**
 * The weather answer the old home screen reads: status and the result with the realtime part,
 * the daily forecast (temperature ranges and sunrise/sunset) and the forecast keypoint text.
 */
public class WeatherResponse implements Serializable {

    private String status;

    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private Realtime realtime;

        private Daily daily;

        private String forecast_keypoint;

        public Realtime getRealtime() {
            return realtime;
        }

        public Daily getDaily() {
            return daily;
        }

        public String getForecast_keypoint() {
            return forecast_keypoint;
        }
    }

    /**
     * The weather now: sky condition code (e.g. "CLEAR_DAY"), temperature and air quality.
     */
    public static class Realtime implements Serializable {

        private String skycon;

        private double temperature;

        private AirQuality air_quality;

        public String getSkycon() {
            return skycon;
        }

        public double getTemperature() {
            return temperature;
        }

        public AirQuality getAir_quality() {
            return air_quality;
        }
    }

    public static class AirQuality implements Serializable {

        private Aqi aqi;

        public Aqi getAqi() {
            return aqi;
        }
    }

    /**
     * The air-quality index by the Chinese (chn) and US (usa) scales.
     */
    public static class Aqi implements Serializable {

        private int chn;

        private int usa;

        public int getChn() {
            return chn;
        }

        public int getUsa() {
            return usa;
        }
    }

    public static class Daily implements Serializable {

        private List<TemperatureRange> temperature;

        private List<AstroInfo> astro;

        public List<TemperatureRange> getTemperature() {
            return temperature;
        }

        public List<AstroInfo> getAstro() {
            return astro;
        }
    }
}
