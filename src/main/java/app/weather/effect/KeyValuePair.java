/*
 * Holds one mutable string key and its value, both null until set.
 */
package app.weather.effect;

public final class KeyValuePair {
    public String key;
    public String value;
}
