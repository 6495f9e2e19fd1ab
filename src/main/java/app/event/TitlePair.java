/*
 * Mutable holder of two strings, phase and pgJpg, both null until set.
 */
package app.event;

public final class TitlePair {
    public String phase;
    public String pgJpg;
}
