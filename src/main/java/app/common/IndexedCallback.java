package app.common;

import app.base.BottomDialog;
import app.ui2.ConfirmCallback;

/**
 * The answer of an information-only ChoiceDialog, tagged with the kind of text it showed. The
 * dialog closes itself on either button, so neither answer needs anything more.
 */
public final class IndexedCallback implements ConfirmCallback {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPicked(BottomDialog dialog) {
    }

    @Override
    public final void onResult2(BottomDialog dialog) {
    }
}
