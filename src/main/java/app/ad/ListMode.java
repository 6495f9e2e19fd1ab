package app.ad;

/**
 * Whether an attention page replaces the list (REFRESH) or is appended to it (LOAD_MORE).
 */
public enum ListMode {
    REFRESH,
    LOAD_MORE;
}
