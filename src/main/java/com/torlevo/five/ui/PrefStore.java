package com.torlevo.five.ui;

/**
 * The name the start screen reads the setting store by; the same store as PreferenceStore.
 */
public interface PrefStore extends PreferenceStore {
}
