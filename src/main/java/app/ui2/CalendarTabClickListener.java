/*
 * Handles a tap on the second month tab. It gives that tab the red-line background, resets the
 * first and third tabs to the plain one, and shows the month after the stored month.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.R;
import com.nlf.calendar.LunarMonth;

public final class CalendarTabClickListener implements View.OnClickListener {
    public final MonthSuggestionDialog dialog;
    public final LunarMonth month;

    public CalendarTabClickListener(MonthSuggestionDialog dialog, LunarMonth month) {
        this.dialog = dialog;
        this.month = month;
    }

    @Override
    public final void onClick(View view) {
        MonthSuggestionDialog monthSuggestionDialog = this.dialog;
        monthSuggestionDialog.firstTab.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        monthSuggestionDialog.secondTab.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        monthSuggestionDialog.thirdTab.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        // With stored month M, next(1) yields month M + 1.
        monthSuggestionDialog.showMonth(this.month.next(1));
    }
}
