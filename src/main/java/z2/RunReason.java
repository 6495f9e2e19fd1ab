package z2;

/**
 * Why a decode job runs: first run, a move from the disk-cache executor to the source executor,
 * or decoding data that was fetched on another thread.
 */
public enum RunReason {
    INITIALIZE,
    SWITCH_TO_SOURCE_SERVICE,
    DECODE_DATA
}
