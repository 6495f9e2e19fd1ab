package n2;

/**
 * How each ASCII character is written inside a JSON string: null means as is, otherwise the
 * escape (control characters as a six-character unicode escape, and the quote and backslash escaped).
 */
public final class JsonEscapes {

    public static final String[] REPLACEMENTS = new String[128];

    static {
        for (int i = 0; i <= 0x1f; i++) {
            REPLACEMENTS[i] = String.format("\\u%04x", i);
        }
        REPLACEMENTS['"'] = "\\\"";
        REPLACEMENTS['\\'] = "\\\\";
        REPLACEMENTS['\t'] = "\\t";
        REPLACEMENTS['\b'] = "\\b";
        REPLACEMENTS['\n'] = "\\n";
        REPLACEMENTS['\r'] = "\\r";
        REPLACEMENTS['\f'] = "\\f";
    }

    private JsonEscapes() {
    }
}
