/*
 * Forwards the dialog's two result strings to FragmentBaziUser.openFunction, together with the
 * fragment's currentRecode as read at callback time.
 */
package com.torlevo.five.ui;

import app.ui2.ResultCallback2;

public final class BaziUserCallback2 implements ResultCallback2 {
    public final FragmentBaziUser owner;

    public BaziUserCallback2(FragmentBaziUser fragmentBaziUser) {
        this.owner = fragmentBaziUser;
    }

    @Override
    public final void onResult(String result, String extra) {
        FragmentBaziUser fragmentBaziUser = this.owner;
        FragmentBaziUser.openFunction(fragmentBaziUser, fragmentBaziUser.currentRecode, result, extra);
    }
}
