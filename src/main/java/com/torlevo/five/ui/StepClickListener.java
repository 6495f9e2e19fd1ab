/*
 * Click handler for TaiSuiFragment's year navigation. Kind 0 steps one year back, kind 1 one year
 * forward, and any other kind returns to currentYear; the chosen year is then loaded.
 */
package com.torlevo.five.ui;

import android.view.View;

public final class StepClickListener implements View.OnClickListener {

    public final TaiSuiFragment owner;
    public final int kind;

    public StepClickListener(TaiSuiFragment taiSuiFragment, int i) {
        this.kind = i;
        this.owner = taiSuiFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TaiSuiFragment taiSuiFragment = this.owner;
                // The field is updated before loadYear, so the fragment and later taps see the new
                // year; for example, year 10 becomes 9 and 9 is loaded. No bound is applied here.
                int i = taiSuiFragment.year - 1;
                taiSuiFragment.year = i;
                taiSuiFragment.loadYear(i);
                return;
            case 1:
                TaiSuiFragment taiSuiFragment2 = this.owner;
                int i2 = taiSuiFragment2.year + 1;
                taiSuiFragment2.year = i2;
                taiSuiFragment2.loadYear(i2);
                return;
            default:
                TaiSuiFragment taiSuiFragment3 = this.owner;
                int i3 = taiSuiFragment3.currentYear;
                taiSuiFragment3.year = i3;
                taiSuiFragment3.loadYear(i3);
                return;
        }
    }
}
