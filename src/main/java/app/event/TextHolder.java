/*
 * Immutable wrapper of one string, fixed when the object is constructed.
 */
package app.event;

public final class TextHolder {
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
