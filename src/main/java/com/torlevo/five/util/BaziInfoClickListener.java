/*
 * Handles a click by listing labels that BaziThemeHelpers.tenGod derives from the panel's day gan
 * and each entry of values, then shows them in a ChoiceDialog. Mode 0 walks the whole array and
 * joins the labels with commas. Any other mode takes only the first three entries and writes one
 * line per label, with the text tenGodMeaning gives for it. Both modes skip null or empty entries.
 */
package com.torlevo.five.util;

import android.text.TextUtils;
import android.view.View;

import app.ui2.ChoiceDialog;

public final class BaziInfoClickListener implements View.OnClickListener {

    /**
     * Zero picks the comma-joined list; every other value picks the list of up to three lines with
     * meanings.
     */
    public final int mode;
    public final BaziPanel mc;
    public final String[] values;

    public BaziInfoClickListener(final BaziPanel baziPanel, final String[] values2, final int mode) {
        this.mode = mode;
        this.mc = baziPanel;
        this.values = values2;
    }

    @Override
    public void onClick(final View v) {
        switch (this.mode) {
            case 0: {
                final BaziPanel baziFragment = this.mc;
                // No dialog is built once the activity is gone or finishing, because a dialog
                // needs a live window to attach to.
                if (baziFragment.activity != null && !baziFragment.activity.isFinishing()) {
                    final StringBuffer mBuffer = new StringBuffer();
                    int n = 0;
                    while (true) {
                        final String[] values = this.values;
                        if (n >= values.length) {
                            break;
                        }
                        if (!TextUtils.isEmpty(values[n])) {
                            // Each label gets a trailing comma, so two non-empty entries yield
                            // "A,B," with the final comma kept.
                            mBuffer.append(android.support.v4.media.session.BaziThemeHelpers.tenGod(baziFragment.eightChar.getDayGan(), values[n]).concat(","));
                        }
                        ++n;
                    }
                    // If every entry is empty the dialog still opens, carrying an empty string.
                    new ChoiceDialog(baziFragment.activity, mBuffer.toString(), mBuffer.toString(), "").build().show();
                }
                return;
            }
            default: {
                final BaziPanel baziFragment = this.mc;
                final StringBuffer mBuffer = new StringBuffer();
                // only the first three entries are listed
                for (int n = 0; n < 3; ++n) {
                    // values must hold at least three elements here, or indexing past its end
                    // throws ArrayIndexOutOfBoundsException; any entries after the third are
                    // ignored.
                    if (!TextUtils.isEmpty(this.values[n])) {
                        final String name = android.support.v4.media.session.BaziThemeHelpers.tenGod(baziFragment.eightChar.getDayGan(), this.values[n]);
                        mBuffer.append(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder2(name, "：")
                                .append(android.support.v4.media.session.BaziThemeHelpers.tenGodMeaning(name)).append("\n").toString());
                    }
                }
                // Each line ends with a newline, so the text ends with one; if all three entries
                // are empty the message is an empty string.
                new ChoiceDialog(baziFragment.activity, mBuffer.toString(), "").build().show();
                return;
            }
        }
    }
}
