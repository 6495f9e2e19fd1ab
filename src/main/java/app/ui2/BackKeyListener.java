/*
 * Key listener for a dialog that consumes the back and menu keys, so neither can close it; any
 * other key returns false and keeps its normal handling.
 */
package app.ui2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        /*
         * 屏蔽返回键和菜单键
         */
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return false;
    }
}
