package app.measure;

/**
 * The width and height a caller asked for; a measured Size replaces each side it knows.
 */
public final class SizeRequest {
    public int width;
    public int height;

    public SizeRequest(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
