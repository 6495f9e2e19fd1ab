package picker;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.torlevo.five.ui.ZiweiChartFragment;

import app.ui2.OnSelectListener;

/**
 * The time a picker chose, told apart by kind. Kind 24: the ziwei chart's 运限 date (a VIP
 * choice), shown as the daily period of that date; a solar pick (calendar type 0) is turned into
 * its lunar date first.
 */
public final class TimeSelectCallback implements OnSelectListener {
    public final int kind;
    public final Object target;

    public TimeSelectCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelected(int calendarType, int year, int month, int day, int hour, int minute, boolean leap) {
        if (this.kind != 24) {
            return;
        }
        ZiweiChartFragment fragment = (ZiweiChartFragment) this.target;
        Lunar lunar = calendarType == 0
                ? Solar.fromYmdHms(year, month, day, hour, minute, 0).getLunar()
                : Lunar.fromYmdHms(year, leap ? -month : month, day, hour, minute, 0);
        fragment.isDecadalMode = true;
        fragment.isYearlyMode = true;
        fragment.isMonthlyMode = true;
        fragment.isDailyMode = true;
        fragment.solarYear = lunar.getYear();
        fragment.solarMonth = Math.abs(lunar.getMonth());
        fragment.solarDay = lunar.getDay();
        ZiweiChartFragment.loadChartForDate(fragment, lunar.getYear(), lunar.getMonth(), lunar.getDay());
    }
}
