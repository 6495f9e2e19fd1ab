/*
 * Selects the third time tab of TodayFortuneDialog: it restyles the three time labels and shows
 * the fortune for date.next(2).
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.R;
import com.nlf.calendar.Lunar;

public final class SelectTabClickListener implements View.OnClickListener {

    public final Lunar date;

    public final TodayFortuneDialog panel;

    public SelectTabClickListener(TodayFortuneDialog todayFortuneDialog, Lunar d) {
        this.panel = todayFortuneDialog;
        this.date = d;
    }

    @Override
    public final void onClick(View view) {
        // Only timeText3 gets the highlighted drawable; the other two labels are reset to the
        // plain one.
        this.panel.timeText1.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        this.panel.timeText2.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        this.panel.timeText3.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        this.panel.showDailyFortune(this.date.next(2));
    }
}
