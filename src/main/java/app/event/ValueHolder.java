/*
 * Immutable wrapper of a single text string set by the constructor.
 */
package app.event;

public final class ValueHolder {
    public final String text;

    public ValueHolder(String text) {
        this.text = text;
    }
}
