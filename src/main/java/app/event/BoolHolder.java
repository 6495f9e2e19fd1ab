/*
 * Immutable wrapper carrying a single boolean flag fixed at construction.
 */
package app.event;

public final class BoolHolder {
    public final boolean enabled;

    public BoolHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
