package app.namegrid;

public enum NameResultLoadState {
    REFRESH,
    LOAD_MORE
}
