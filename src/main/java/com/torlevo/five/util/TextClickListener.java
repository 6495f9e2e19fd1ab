package com.torlevo.five.util;

import android.view.View;

import app.ui2.ChoiceDialog;

/**
 * Shows the full text behind a collapsed row of the chart in a bottom dialog: mode 0 the stem
 * relations, 1 the branch relations, any other value the 神煞 of a pillar (one per line).
 */
public final class TextClickListener implements View.OnClickListener {
    public final int mode;
    public final BaziPanel panel;
    public final CharSequence text;

    public TextClickListener(BaziPanel panel, CharSequence text, int mode) {
        this.mode = mode;
        this.panel = panel;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (this.panel.activity == null || this.panel.activity.isFinishing()) {
            return;
        }
        String title;
        String content = this.text.toString();
        switch (this.mode) {
            case 0:
                title = "天干关系";
                break;
            case 1:
                title = "地支关系";
                break;
            default:
                title = "神煞";
                content = content.trim().replace(" ", "<br>");
                break;
        }
        new ChoiceDialog(this.panel.activity, title, "", content).build().show();
    }
}
