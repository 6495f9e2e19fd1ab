package com.torlevo.five.util;

/**
 * Told that a list it watches has new contents; the listener re-reads the list itself.
 */
public interface ListChangeListener {
    void onListChanged();
}
