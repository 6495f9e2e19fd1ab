/*
 * Receives confirmed year, month and day strings, and the picked BottomDialog.
 */
package app.ui2;

import app.base.BottomDialog;

public interface ResultCallback3 {
    void onConfirm(String yearTime, String monthTime, String dayTime);

    void onPicked(BottomDialog dialog);
}
