/*
 * Editor action listener whose kind picks one of six branches, yet every branch gives the same
 * answer: true only when the action comes with an Enter key event.
 */
package com.torlevo.five.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torlevo.five.ui.nameTx.ActivityMakeName;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int kind;

    public EditorActionListener(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning true tells the TextView the action was consumed. A null keyEvent, as sent for
        // soft-keyboard actions such as Done, yields false, so default handling runs.
        boolean z;
        switch (this.kind) {
            case 0:
                z = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                break;
            case 1:
                z = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                break;
            case 2:
                z = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                break;
            case 3:
                // Reading the field makes sure ActivityMakeName is initialized.
                int i2 = ActivityMakeName.DEFAULT_MODE;
                z = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                break;
            case 4:
                z = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                break;
            case 5:
                z = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                break;
            // Kinds outside 0 to 5 fall here and behave like the others.
            default:
                z = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                break;
        }
        return z;
    }
}
