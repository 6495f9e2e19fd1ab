package app.vote;

/**
 * Whether a vote page replaces the list (REFRESH) or is appended to it (LOAD_MORE).
 */
public enum VoteLoadMode {
    REFRESH,
    LOAD_MORE;
}
