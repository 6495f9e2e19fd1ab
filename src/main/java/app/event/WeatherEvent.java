package app.event;

import com.torlevo.five.model.TianQiBeanSeven;

/**
 * Posted when the seven-day forecast (TianQi) for the chosen place has arrived: the place's names
 * and coordinates, and the forecast itself (null when the request gave nothing, so the weather
 * screen asks again by location).
 */
public class WeatherEvent {
    public final String provinceName;
    public final String cityName;
    public final String districtName;
    public final String latitude;
    public final String longitude;
    public final TianQiBeanSeven weather;
    /** The forecast service's city code, when a poster knows it; the posts here leave it null. */
    public String code;

    public WeatherEvent(String provinceName, String cityName, String districtName, String latitude,
            String longitude, TianQiBeanSeven weather) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.weather = weather;
    }
}
