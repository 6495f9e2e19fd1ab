package app.weather.model;

import app.weather.AstroInfo;

/**
 * One day's sunrise and sunset in the daily forecast.
 */
public class Astro extends AstroInfo {
}
