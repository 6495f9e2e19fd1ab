/*
 * Handles the next-day choice in the daily-fortune dialog. It marks the middle of the three time
 * labels as selected, resets the other two to the plain background, and shows the fortune for the
 * day after the stored date.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.R;
import com.nlf.calendar.Lunar;

//选择明日的运势
public final class NextDateClickListener implements View.OnClickListener {
    public final TodayFortuneDialog holder;
    public final Lunar calendar;

    public NextDateClickListener(TodayFortuneDialog holder, Lunar cal) {
        this.holder = holder;
        calendar = cal;
    }

    @Override
    public final void onClick(View v) {
        holder.timeText1.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        holder.timeText2.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        holder.timeText3.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        holder.showDailyFortune(calendar.next(1));
    }
}
