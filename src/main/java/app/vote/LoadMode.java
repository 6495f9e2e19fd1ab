/*
 * Tells the list callbacks whether a response replaces the shown votes or appends a page.
 */
package app.vote;

public enum LoadMode {
    REFRESH,
    LOAD_MORE
}
