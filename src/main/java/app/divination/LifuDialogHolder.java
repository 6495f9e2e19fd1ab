/*
 * Carries the card click listener into the payment dialog so the buy listener can reach the item
 * and its row.
 */
package app.divination;

public final class LifuDialogHolder {
    public final LifuClickListener clickListener;

    public LifuDialogHolder(LifuClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
