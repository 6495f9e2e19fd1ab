/*
 * Click handler that highlights the year field of a birthday share dialog and hands its bound
 * LunarYear to the dialog's selectDay.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.R;
import com.nlf.calendar.LunarYear;

public final class DateClickListener implements View.OnClickListener {

    public final BirthdayShareDialog owner;
    public final LunarYear day;

    public DateClickListener(BirthdayShareDialog owner, LunarYear day) {
        this.owner = owner;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        // Year gets the red outline, while month and day are reset to the plain edit-text
        // background.
        owner.yearView.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        owner.monthView.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        owner.dayView.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        owner.selectDay(day);
    }
}
