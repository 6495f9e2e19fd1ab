/*
 * Selects the second of three tabs in BirthdayShareDialog by giving it the red-line background and
 * the other two the plain one, then shows the lunar year one after the year captured when the
 * listener was made.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.R;
import com.nlf.calendar.LunarYear;

public final class PageNextClickListener implements View.OnClickListener {
    public final BirthdayShareDialog dialog;
    public final LunarYear period;

    public PageNextClickListener(BirthdayShareDialog companion, LunarYear lunarCalendar) {
        this.dialog = companion;
        this.period = lunarCalendar;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.tabFirst.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        this.dialog.tabSecond.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        this.dialog.tabThird.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        this.dialog.showPeriod(this.period.next(1));
    }
}
