package com.torlevo.five.ui;

import android.view.View;

/**
 * Makes a view clickable without an action of its own (kind 1: the message of SmsAlertDialog), so
 * a tap on it stays on it and does not dismiss or reach what lies behind.
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final int kind;

    public AvatarClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
