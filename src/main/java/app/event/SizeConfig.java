/*
 * Mutable holder of a label and four integer size fields, defaulting to null and zero.
 */
package app.event;

public final class SizeConfig {
    public String label;
    public int columnCount;
    public int spanCount;
    public int widthPx;
    public int heightPx;

}
