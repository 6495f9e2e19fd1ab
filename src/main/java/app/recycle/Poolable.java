package app.recycle;

/**
 * A key of MultiCallback's grouped map that goes back to its pool when the map no longer needs
 * it (a lookup with an equal key already stored, or a group dropped while trimming).
 */
public interface Poolable {
    void offer();
}
