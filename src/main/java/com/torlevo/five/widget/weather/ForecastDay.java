/*
 * Static accessors that take either forecast item as an Object and return one chart value. Each
 * checks for weather.ForecastItem first and casts anything else to model.ForecastItem, so an item
 * of another type, or null, fails there. Missing text comes back empty, so callers can draw the
 * results without null checks.
 */
package com.torlevo.five.widget.weather;

/**
 * Reads one day of the week and wind charts from either item the weather pages build: the
 * seven-day page's weather.ForecastItem or the Caiyun page's model.ForecastItem.
 */
final class ForecastDay {

    private ForecastDay() {
    }

    static int high(Object item) {
        if (item instanceof weather.ForecastItem) return ((weather.ForecastItem) item).highTemp;
        // The model item's temperatures are decimals and are rounded to the nearest degree; for
        // example, 23.5 gives 24 and -0.5 gives 0.
        return (int) Math.round(((model.ForecastItem) item).maxTemp);
    }

    static int low(Object item) {
        if (item instanceof weather.ForecastItem) return ((weather.ForecastItem) item).lowTemp;
        return (int) Math.round(((model.ForecastItem) item).minTemp);
    }

    static String weather(Object item) {
        if (item instanceof weather.ForecastItem) return text(((weather.ForecastItem) item).weather);
        // The model item's weather is a sky code that AqiUtil turns into text, while the other
        // item already holds text.
        return com.torlevo.five.util.AqiUtil.getSkyconText(((model.ForecastItem) item).skycon);
    }

    static String windDirection(Object item) {
        if (item instanceof weather.ForecastItem) return text(((weather.ForecastItem) item).windDir);
        return text(((model.ForecastItem) item).windDirection);
    }

    static String windLevel(Object item) {
        if (item instanceof weather.ForecastItem) return text(((weather.ForecastItem) item).windSpeed);
        return text(((model.ForecastItem) item).windLevel);
    }

    static String aqiLevel(Object item) {
        if (item instanceof weather.ForecastItem) return text(((weather.ForecastItem) item).aqiLevel);
        return text(((model.ForecastItem) item).aqiLevel);
    }

    /** "M/d" from a date starting "yyyy-MM-dd" (Caiyun adds "T00:00+08:00"); other text as it is. */
    static String date(Object item) {
        String date = item instanceof weather.ForecastItem ? ((weather.ForecastItem) item).date : ((model.ForecastItem) item).date;
        if (date == null) return "";
        if (date.length() >= 10 && date.charAt(4) == '-' && date.charAt(7) == '-') {
            try {
                // Parsing as integers drops leading zeros, so month "03" and day "05" give "3/5".
                // Non-digits in those places return the date unchanged.
                return Integer.parseInt(date.substring(5, 7)) + "/" + Integer.parseInt(date.substring(8, 10));
            } catch (NumberFormatException e) {
                return date;
            }
        }
        return date;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
