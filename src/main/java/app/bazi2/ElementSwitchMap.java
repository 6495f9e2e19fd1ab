/*
 * Declares an abstract class with no members.
 */
package app.bazi2;

public abstract class ElementSwitchMap {
}
