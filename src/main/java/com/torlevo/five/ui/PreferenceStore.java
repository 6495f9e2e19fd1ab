package com.torlevo.five.ui;

/**
 * A typed key-value setting store: the default's type picks how a value is read. The screens
 * read and write it under several method names, all meaning the two methods below.
 */
public interface PreferenceStore {

    Object getPreference(Object defaultValue, String key);

    void putPreference(Object value, String key);

    default Object get(Object defaultValue, String key) {
        return getPreference(defaultValue, key);
    }

    default Object getValue(Object defaultValue, String key) {
        return getPreference(defaultValue, key);
    }

    default void put(Object value, String key) {
        putPreference(value, key);
    }

    default void save(Object value, String key) {
        putPreference(value, key);
    }

    default void putValue(Object value, String key) {
        putPreference(value, key);
    }

    default void setPreference(Object value, String key) {
        putPreference(value, key);
    }

    default void saveSetting(Object value, String key) {
        putPreference(value, key);
    }
}
