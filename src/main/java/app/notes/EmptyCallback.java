package app.notes;

import app.ui2.DialogListener;

/**
 * Listener that does nothing.
 */
public final class EmptyCallback implements DialogListener {}
