/*
 * Mutable holder of a single text string, null until assigned.
 */
package app.event;

public final class TextField {
    public String text;
}
