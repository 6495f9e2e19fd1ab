/*
 * Immutable pair of a title string and a checked flag, set once in the constructor.
 */
package app.event;

public final class TitleCheck {
    public final String title;
    public final boolean checked;

    public TitleCheck(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }
}
