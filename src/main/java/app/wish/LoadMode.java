/*
 * Declares two load modes, REFRESH and LOAD_MORE, as constants for callers to choose between.
 */
package app.wish;

public enum LoadMode {
    REFRESH,
    LOAD_MORE
}
