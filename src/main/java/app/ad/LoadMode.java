/*
 * Tells the list callbacks whether a reply replaces the rows (REFRESH) or appends to them.
 */
package app.ad;

public enum LoadMode {
    REFRESH,
    LOAD_MORE;
}
