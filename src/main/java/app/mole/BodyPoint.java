package app.mole;

/**
 * One mole position on a body image, already scaled to the view, with the reading shown when the
 * user touches near it.
 */
public final class BodyPoint {
    public final float x;

    public final float y;

    public final String label;

    public BodyPoint(float x, float y, String label) {
        this.x = x;
        this.y = y;
        this.label = label;
    }
}
