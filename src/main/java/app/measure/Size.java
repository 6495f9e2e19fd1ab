package app.measure;

/**
 * A measured width and height in pixels; a value of 0 or less means that side is not known.
 */
public final class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
