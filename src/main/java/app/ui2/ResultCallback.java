/*
 * A callback that is handed a BottomDialog when it delivers a result.
 */
package app.ui2;

import app.base.BottomDialog;

public interface ResultCallback {
    void onResult2(BottomDialog dialog);
}
