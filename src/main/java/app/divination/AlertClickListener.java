/*
 * Captures one birth moment, a name and the correction longitude when the row is set up, and on a
 * tap packs them as strings into a Bundle that starts ActivityZY_Wuxing from activity. The sex is
 * read from page only at tap time, so it follows the page's value at that moment.
 */
package app.divination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.ui.ActivityZY_Wuxing;

/**
 * Opens the 五行 analysis screen from the 喜用五行 line of the result, with its birth data.
 */
public final class AlertClickListener implements View.OnClickListener {
    public final BaziResultFragment page;
    public final int years;
    public final int days;
    public final int months;
    public final int hours;
    public final int minute;
    /** The longitude the time was corrected with ("" for none). */
    public final String extraInfo;
    public final String name;
    public final FragmentActivity activity;

    /**
     * Day comes before month here, while the bundle writes month first; callers must pass them in
     * this order.
     */
    public AlertClickListener(BaziResultFragment page, int years, int days, int months, int hours, int minute,
                              String extraInfo, String name, FragmentActivity activity) {
        this.page = page;
        this.years = years;
        this.days = days;
        this.months = months;
        this.hours = hours;
        this.minute = minute;
        this.extraInfo = extraInfo;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Numbers go out as text without zero padding, e.g. month 5 becomes "5".
        bundle.putString("syear", String.valueOf(this.years));
        bundle.putString("smonth", String.valueOf(this.months));
        bundle.putString("sday", String.valueOf(this.days));
        bundle.putString("shour", String.valueOf(this.hours));
        bundle.putString("sminute", String.valueOf(this.minute));
        bundle.putString("mName", this.name);
        bundle.putString("mSex", this.page.mSex);
        bundle.putString("lon", this.extraInfo);
        // Fixed at 0 for every tap from this row.
        bundle.putInt("danfu", 0);
        Intent intent = new Intent(this.activity, ActivityZY_Wuxing.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
