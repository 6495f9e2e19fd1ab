/*
 * Long-click listener that returns true for every mode, so each long press is reported as consumed
 * and nothing else happens.
 */
package com.torlevo.five.ui;

import android.view.View;

public final class LongClickConsumer implements View.OnLongClickListener {
    public final int mode;
    public LongClickConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
