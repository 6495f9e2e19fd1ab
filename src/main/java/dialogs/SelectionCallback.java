package dialogs;

import app.base.BottomDialog;

/**
 * Hears the value chosen in a bottom dialog, with the dialog it was chosen in.
 */
public interface SelectionCallback {
    void onSelected(BottomDialog dialog, String value);
}
