/*
 * Callback that reports the value picked in a BottomDialog, along with that dialog.
 */
package app.ui2;

import app.base.BottomDialog;

public interface SelectListener {
    void onSelected(BottomDialog dialog, String selectedValue);
}
