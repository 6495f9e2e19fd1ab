package s3;

/**
 * Lower-case hex digits and the shared buffer that a SHA-256 digest (32 bytes, 64 hex digits)
 * is written into.
 */
public final class HexUtil {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static final char[] BUFFER = new char[64];

    private HexUtil() {
    }
}
