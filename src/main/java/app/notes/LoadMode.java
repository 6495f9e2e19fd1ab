/*
 * Two load modes, REFRESH and LOAD_MORE, with no fields or behaviour of their own.
 */
package app.notes;

public enum LoadMode {
    REFRESH,
    LOAD_MORE;

    LoadMode() {
    }
}
