package events;

import app.weather.CaiyunWeatherBean;

/**
 * Posted when the Caiyun forecast for the chosen place has arrived. The fields keep the names the
 * weather card reads: code is the county, district the latitude and lon the longitude (the card
 * asks again by district and lon when weather is null).
 */
public class CityWeatherEvent {
    public final String provinceName;
    public final String cityName;
    public final String code;
    public final String district;
    public final String lon;
    public final CaiyunWeatherBean weather;

    public CityWeatherEvent(String provinceName, String cityName, String county, String latitude,
            String longitude, CaiyunWeatherBean weather) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.code = county;
        this.district = latitude;
        this.lon = longitude;
        this.weather = weather;
    }
}
