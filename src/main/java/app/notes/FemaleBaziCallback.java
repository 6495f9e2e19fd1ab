/*
 * Listener type that BaziClickListener sets on the dialog for female charts.
 */
package app.notes;

import app.ui2.BaziDialogListener;

public final class FemaleBaziCallback implements BaziDialogListener {
    public FemaleBaziCallback() {

    }
}
