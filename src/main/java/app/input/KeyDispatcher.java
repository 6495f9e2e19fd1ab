package app.input;

import android.view.KeyEvent;
import android.view.View;

import app.horoscope.StarChoiceFragment;

/**
 * Key listener of the views whose kind names them. Kind 2: the sign popup of StarChoiceFragment,
 * which the back key closes while it is showing.
 */
public final class KeyDispatcher implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (kind) {
            case 2:
            default: {
                StarChoiceFragment fragment = (StarChoiceFragment) target;
                if (keyCode == KeyEvent.KEYCODE_BACK && fragment.popup != null && fragment.popup.isShowing()) {
                    fragment.popup.dismiss();
                    return true;
                }
                return false;
            }
        }
    }
}
