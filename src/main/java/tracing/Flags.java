package tracing;

/**
 * Trace flags of the start tasks; DEFAULT traces each task's section with no extra flags.
 */
public final class Flags {
    public static final int DEFAULT = 0;

    private Flags() {
    }
}
