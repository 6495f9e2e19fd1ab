/*
 * Opens a dialog on the owning YellowCalendarFragment with the shared buffer's text; kind 0 uses
 * the title 今日凶神 and every other kind uses 今日吉神.
 */
package com.torlevo.five.ui;

import android.view.View;

public final class FortuneClickListener implements View.OnClickListener {
    public final int kind;
    public final StringBuffer buffer;
    public final YellowCalendarFragment owner;
    public FortuneClickListener(YellowCalendarFragment owner, StringBuffer buffer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.buffer = buffer;
    }
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                YellowCalendarFragment fragment = this.owner;
                // The buffer is read at click time, so text appended later still shows, and spaces
                // become commas, e.g. "A B C" is shown as "A,B,C".
                fragment.showDialog("今日凶神", this.buffer.toString().replace(" ", ","), "");
                break;
            }
            default: {
                YellowCalendarFragment fragment = this.owner;
                fragment.showDialog("今日吉神", this.buffer.toString().replace(" ", ","), "");
                break;
            }
        }
    }
}
