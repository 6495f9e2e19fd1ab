/*
 * Tells the good-name callback whether a page replaces or extends the list.
 */
package app.namegrid;

public enum GoodNameLoadState {
    REFRESH,
    LOAD_MORE
}
