/*
 * Opens ActivityWnlNine from the nine-star fragment with the fragment's day, month and year star
 * numbers. Every type value, including the 0 and 1 that NineStarFragment supplies, takes this same
 * branch.
 */
package almanac;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.ActivityWnlNine;

public final class NineStarClickListener implements View.OnClickListener {

    public final int type;
    public final NineStarFragment fragment;

    public NineStarClickListener(NineStarFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            default:
            case 0:
                Intent intent = new Intent();
                // The stars are read at tap time, so they reflect the latest showDate call.
                intent.putExtra("nineStarDayN", this.fragment.dayStar);
                intent.putExtra("nineStarMonthN", this.fragment.monthStar);
                intent.putExtra("nineStarYearN", this.fragment.yearStar);
                intent.setClass(this.fragment.hostActivity, ActivityWnlNine.class);
                this.fragment.startActivity(intent);
                break;
        }
    }
}
