/*
 * Holds one star's position, its size in dp units, its current alpha and its per-step alpha
 * change.
 */
package app.weather.effect;

public final class Star {
    public int x;
    public int y;
    public int size;
    public int alpha;
    public int alphaStep;
}
