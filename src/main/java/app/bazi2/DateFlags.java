/*
 * Plain mutable record of a title, a detail text and two boolean flags.
 */
package app.bazi2;

public final class DateFlags {
    public String title;
    public String detail;
    public boolean important;
    public boolean hidden;
}
