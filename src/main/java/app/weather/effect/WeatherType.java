/*
 * Names the weather kinds ParticleWeatherView draws; only HAZE uses drifting particles.
 */
package app.weather.effect;

public enum WeatherType {
    RAIN, SNOW, RAIN_SNOW, HAZE
}
