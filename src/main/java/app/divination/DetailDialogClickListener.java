/*
 * Shows a dialog that maps a set of entries through BaziThemeHelpers.tenGod against the day value
 * of page.eightChar, in one of two layouts chosen by mode. page.eightChar must be set before a
 * click, since both layouts read its day value for every non-empty entry.
 */
package app.divination;

import android.text.TextUtils;
import android.view.View;

import app.ui2.ChoiceDialog;

public final class DetailDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final BaziResultFragment page;
    /**
     * Entries may be null or empty; those are skipped rather than shown.
     */
    public final String[] lines;

    public DetailDialogClickListener(BaziResultFragment page, String[] lines, int mode) {
        this.mode = mode;
        this.page = page;
        this.lines = lines;
    }

    @Override
    public final void onClick(View v) {
        StringBuffer sb;
        int i;
        switch (mode) {
            // Builds a comma-joined list and keeps the trailing comma, so three non-empty entries
            // give "a,b,c," where each letter is a tenGod result. All-empty entries give an empty
            // string. The joined text is passed as both of the first two dialog arguments.
            case 0:
                sb = new StringBuffer();

                for (i = 0; i < this.lines.length; ++i) {
                    if (!TextUtils.isEmpty(this.lines[i])) {
                        sb.append(android.support.v4.media.session.BaziThemeHelpers.tenGod(this.page.eightChar.getDayGan(), this.lines[i]).concat(","));
                    }
                }

                (new ChoiceDialog(this.page.hostActivity, sb.toString(), sb.toString(), "")).build().show();
                break;
            // Looks only at indexes 0 to 2, so lines needs at least three elements or the loop
            // throws ArrayIndexOutOfBoundsException. Each non-empty entry adds one line: the name,
            // a full-width colon, the meaning, then a newline.
            default:
                sb = new StringBuffer();

                for (i = 0; i < 3; ++i) {
                    if (!TextUtils.isEmpty(this.lines[i])) {
                        String shiShen = android.support.v4.media.session.BaziThemeHelpers.tenGod(this.page.eightChar.getDayGan(), this.lines[i]);
                        sb.append(com.tencent.mm.opensdk.modelbiz.AppUtils
                                .newBuilder2(shiShen, "：")
                                .append(android.support.v4.media.session.BaziThemeHelpers.tenGodMeaning(shiShen))
                                .append("\n")
                                .toString());
                    }
                }

                (new ChoiceDialog(this.page.hostActivity, sb.toString(), "")).build().show();
        }

    }
}
