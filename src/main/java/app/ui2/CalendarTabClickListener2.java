package app.ui2;

import android.view.View;

import com.torlevo.five.R;

/**
 * Click handler for the third tab. It highlights that tab, resets the other two, and shows the
 * date from calendar.next(2).
 */
public final class CalendarTabClickListener2 implements View.OnClickListener {
    public final SearchListener panel;
    public final com.nlf.calendar.i_2 calendar;

    public CalendarTabClickListener2(SearchListener panel, com.nlf.calendar.i_2 calendar) {
        this.panel = panel;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View v) {
        SearchListener panel = this.panel;
        panel.firstTab.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        panel.secondTab.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        panel.thirdTab.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        panel.setDate(this.calendar.next(2));
    }
}
