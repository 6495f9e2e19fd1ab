package common;

import android.view.LayoutInflater;
import android.view.View;

import app.divination.BaziResultFragment;
import app.ui2.ChoiceDialog;

/**
 * Clicks of the bazi result page: 22 shows a pillar's 神煞 (payload: their text, space separated),
 * 23 goes back to today (payload: the inflater), redrawing the luck rows from the 大运 that holds
 * the current year down to today's 流日.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final BaziResultFragment page;
    public final Object payload;
    public final int kind;

    public ActionClickListener(BaziResultFragment page, Object payload, int kind) {
        this.page = page;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        BaziResultFragment page = this.page;
        if (this.kind == 23) {
            if (page.daYunArray != null) {
                page.fillDaYun((LayoutInflater) this.payload, page.daYunArray);
            }
            return;
        }
        if (page.hostActivity == null || page.hostActivity.isFinishing()) {
            return;
        }
        String text = this.payload.toString().trim().replace(" ", "<br>");
        new ChoiceDialog(page.hostActivity, "神煞", "", text).build().show();
    }
}
