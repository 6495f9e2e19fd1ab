/*
 * Click handler for a MonthSuggestionDialog's third tab: it resets the first two tabs to the plain
 * edit-text background, marks the third with the red-line shape, and asks the panel to show the
 * month that next(2) gives for the stored LunarMonth.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.R;

public final class CalendarTabClickListener2 implements View.OnClickListener {
    public final MonthSuggestionDialog panel;
    public final com.nlf.calendar.LunarMonth calendar;

    public CalendarTabClickListener2(MonthSuggestionDialog panel, com.nlf.calendar.LunarMonth calendar) {
        this.panel = panel;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View v) {
        MonthSuggestionDialog panel = this.panel;
        panel.firstTab.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        panel.secondTab.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        panel.thirdTab.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        panel.showMonth(this.calendar.next(2));
    }
}
