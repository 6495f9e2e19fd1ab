/*
 * ms__list_item is the row layout TintedSpinnerAdapter inflates for new views.
 */
package spinner;

public abstract class LayoutRes {
    public static final int ms__list_item = 2131558871;


}
