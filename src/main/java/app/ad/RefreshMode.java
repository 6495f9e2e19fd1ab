package app.ad;

/**
 * The kind of list load requested. Callers decide what each mode does.
 */
public enum RefreshMode {
    REFRESH,
    LOAD_MORE
}
