package app.notes;

import app.ui2.BaziDialogListener;

/**
 * Listener that does nothing.
 */
public final class EmptyCallback implements BaziDialogListener {}
