/*
 * Immutable pair of a boolean flag and a label string, both fixed at construction.
 */
package app.event;

public final class StringFlag {
    public final boolean enabled;
    public final String label;

    public StringFlag(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }
}
