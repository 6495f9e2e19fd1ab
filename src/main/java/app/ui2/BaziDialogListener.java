package app.ui2;

/**
 * Set on a BaziDialog by whoever opens it; while none is set the dialog's buttons do nothing.
 * It declares no callbacks: the dialog itself handles each button.
 */
public interface BaziDialogListener {
}
