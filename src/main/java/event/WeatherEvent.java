package event;

import app.weather.WeatherResponse;

/**
 * Posted by the old home screen when its Caiyun realtime/daily answer (WeatherResponse) has
 * arrived: the place (address is the province), its coordinates and the answer.
 */
public class WeatherEvent {
    public final String address;
    public final String city;
    public final String district;
    public final String latitude;
    public final String longitude;
    public final WeatherResponse weatherResponse;

    public WeatherEvent(String address, String city, String district, String latitude, String longitude,
            WeatherResponse weatherResponse) {
        this.address = address;
        this.city = city;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
        this.weatherResponse = weatherResponse;
    }
}
