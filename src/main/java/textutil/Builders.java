package textutil;

/**
 * StringBuilders started from several pieces.
 */
public final class Builders {
    private Builders() {
    }

    /** A builder holding the pieces joined in order, ready for more appends. */
    public static StringBuilder concatBuilder(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
