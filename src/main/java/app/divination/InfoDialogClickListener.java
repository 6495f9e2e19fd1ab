/*
 * Opens an information dialog for one chart label, with the layout chosen by mode. Mode 0 shows
 * the text as it is, and mode 1 appends its tenGodMeaning. Mode 2 uses the fixed heading 地势十二长生
 * with a 地势 prefix, and any other mode shows the text under the fixed heading 纳音.
 */
package app.divination;

import android.view.View;

import app.ui2.ChoiceDialog;

public final class InfoDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final BaziResultFragment page;
    /**
     * The label being explained; the whole dialog content is derived from it.
     */
    public final String text;

    public InfoDialogClickListener(BaziResultFragment page, String text, int mode) {
        this.mode = mode;
        this.page = page;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                String text = this.text;
                (new ChoiceDialog(this.page.hostActivity, text, text, "")).build().show();
                break;
            // Mode 1 uses the two-text ChoiceDialog constructor and combines the label, a
            // full-width colon and the meaning into one string.
            case 1:
                text = this.text;
                (new ChoiceDialog(this.page.hostActivity, text + "：" + android.support.v4.media.session.BaziThemeHelpers.tenGodMeaning(text), "")).build().show();
                break;
            case 2:
                (new ChoiceDialog(this.page.hostActivity, "地势十二长生", "地势：" + this.text, "")).build().show();
                break;
            // Every mode other than 0, 1 and 2 lands here.
            default:
                (new ChoiceDialog(this.page.hostActivity, "纳音", this.text, "")).build().show();
                break;
        }

    }
}
