/*
 * On click, gives suggestTab1 the highlighted background and resets suggestTab2 and suggestTab3 to
 * the plain one. It then passes this listener's lunar month to the host's selectDate. The styling
 * is fixed and does not depend on which view was clicked.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.R;

public final class DateTypeClickListener implements View.OnClickListener {
    public final MonthSuggestionDialog host;
    public final com.nlf.calendar.LunarMonth date;

    public DateTypeClickListener(MonthSuggestionDialog host, com.nlf.calendar.LunarMonth date) {
        this.host = host;
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        host.suggestTab1.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        host.suggestTab2.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        host.suggestTab3.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        host.selectDate(date);
    }
}
