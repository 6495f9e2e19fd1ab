/*
 * Immutable holder of a single string passed to the constructor.
 */
package app.event;

public final class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }
}
