/*
 * Shows a bottom-anchored, full-width dialog with four cyclic wheels (year 1600–2099, month, day
 * and hour) that can switch between solar and lunar reckoning. The constructors store the starting
 * date and call initViews, which finds the views and calls setupWheels. setupWheels rebuilds every
 * wheel adapter from the year, month, day and hour fields, and updateDays sizes the day wheel for
 * the picked month. Switching calendars in onClick reads the wheels back into those fields,
 * converts them with LocalTimeCorrector and rebuilds the wheels. The confirm button copies the
 * wheels into the fields, dismisses the dialog and reports the result to both listeners.
 */
package app.ui2;

import android.app.Activity;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DateWheelAdapter;

import app.base.BaseDialog;
import app.bazi2.LocalTimeCorrector;
import app.bazi2.LunarCalendar;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.wheelview.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class DateTimePickerDialog extends BaseDialog implements View.OnClickListener {
    public Button sureButton;
    /**
     * Notified last on confirm, after the dialog is dismissed and after onDateSelectedListener.
     * While this is null, onClick ignores every click, including the solar and lunar toggles.
     */
    public SettingsChangeListener listener;
    /** Told the picked date too, with the dialog (FragmentBrithdayPwd). */
    public picker.OnDateSelectedListener onDateSelectedListener;
    public Button solarButton;
    public Button lunarButton;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    /**
     * Month numbers as strings, filled from longMonthNames and shortMonthNames in initViews.
     * updateDays looks up the solar month here to choose 31 or 30 days, and the one month in
     * neither list, 2, falls through to the February rule.
     */
    public List longMonths;
    public List shortMonths;
    public String[] longMonthNames;
    public String[] shortMonthNames;
    public int year;
    public int month;
    public int day;
    public int hour;
    public CheckBox leapCheckBox;
    public Vibrator vibrator;
    /**
     * 0 for solar and 1 for lunar, as set by the two calendar buttons. It picks the day-count rule
     * in updateDays and decides whether the leap checkbox can show.
     */
    public int calendarType;
    /**
     * Whether the lunar month is the leap month. It counts only when calendarType is 1.
     */
    public boolean isLeap;

    public DateTimePickerDialog(FragmentActivity activity, int year, int month, int day, int hour, int calendarType) {
        super(activity);
        this.longMonthNames = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        this.shortMonthNames = new String[]{"4", "6", "9", "11"};
        this.calendarType = 0;
        // Must come before initViews, which finds every view in this layout.
        this.setContentView(R.layout.time_layout);
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.calendarType = calendarType;
        this.initViews();
    }

    public DateTimePickerDialog(FragmentActivity activity, int year, int month, int day, int hour, int calendarType, boolean isLeap) {
        super(activity);
        this.longMonthNames = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        this.shortMonthNames = new String[]{"4", "6", "9", "11"};
        this.calendarType = 0;
        this.setContentView(R.layout.time_layout);
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.calendarType = calendarType;
        this.isLeap = isLeap;
        this.initViews();
    }

    public DateTimePickerDialog(Activity activity) {
        super(activity);
    }

    /**
     * Gives a 20 ms pulse. It is skipped when no vibrator service was obtained or the device has
     * none.
     */
    public static void vibrate(DateTimePickerDialog dateTimePickerDialog) {
        if (dateTimePickerDialog.vibrator != null && dateTimePickerDialog.vibrator.hasVibrator()) {
            dateTimePickerDialog.vibrator.vibrate(20L);
        }
    }

    @Override
    public final void onClick(View view) {
        if (this.listener == null) {
            return;
        }
        if (view == this.sureButton) {
            // The leap flag counts only when the checkbox is visible (0 is View.VISIBLE), so a
            // checked state left over from an earlier month is ignored.
            this.isLeap = this.leapCheckBox.getVisibility() == 0 && this.leapCheckBox.isChecked();
            // Wheel items are zero-based offsets: year item 390 is 1990, month item 0 is month 1,
            // day item 0 is day 1, and the hour item is the hour itself.
            this.year = 1600 + this.yearWheel.currentItem;
            this.month = 1 + this.monthWheel.currentItem;
            this.day = 1 + this.dayWheel.currentItem;
            this.hour = this.hourWheel.currentItem;
            // Dismisses before notifying, so listeners run with the dialog already closed. The
            // date is passed in whichever calendar is showing, together with calendarType and the
            // leap flag.
            this.dismiss();
            if (this.onDateSelectedListener != null) {
                this.onDateSelectedListener.onDateSelected(this, this.calendarType, this.year, this.month, this.day, this.hour, this.isLeap);
            }
            if (this.listener != null)
            this.listener.onSettingsChanged(this.calendarType, this.year, this.month, this.day, this.hour, this.isLeap);
        } else if (view == this.solarButton && !this.solarButton.isSelected()) {
            boolean leap;
            // Converts only when the wheels currently hold a lunar date. The hour is read but
            // carries through unchanged.
            if (this.lunarButton.isSelected()) {
                leap = this.leapCheckBox.getVisibility() == 0 && this.leapCheckBox.isChecked();
                this.isLeap = leap;
                this.year = 1600 + this.yearWheel.currentItem;
                this.month = 1 + this.monthWheel.currentItem;
                this.day = 1 + this.dayWheel.currentItem;
                this.hour = this.hourWheel.currentItem;
                try {
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                    // zero-based, hence the +1.
                    Calendar calendar = LocalTimeCorrector.lunarToSolar(this.year, this.month, this.day, this.isLeap);
                    this.year = calendar.get(1);
                    this.month = 1 + calendar.get(2);
                    this.day = calendar.get(5);
                } catch (Exception exception) {
                    // On a failed conversion the toggle is abandoned: the buttons and wheels stay
                    // lunar, while the fields now hold the wheel values.
                    return;
                }
            }
            this.solarButton.setSelected(true);
            this.lunarButton.setSelected(false);
            this.calendarType = 0;
            this.leapCheckBox.setVisibility(View.GONE);
            this.setupWheels(this.calendarType);
        } else if (view == this.lunarButton && !this.lunarButton.isSelected()) {
            int[] dateList = null;
            if (this.solarButton.isSelected()) {
                this.year = 1600 + this.yearWheel.currentItem;
                this.month = 1 + this.monthWheel.currentItem;
                this.day = 1 + this.dayWheel.currentItem;
                this.hour = this.hourWheel.currentItem;
                try {
                    // The key is the year, then the month padded to two digits, then the day as it
                    // stands.
                    dateList = LocalTimeCorrector.solarToLunar(this.year + "" + (this.month < 10 ? "0" + this.month : Integer.valueOf(this.month)) + this.day);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // If the conversion throws or returns null, the solar values read from the wheels
                // are kept and shown as lunar.
                if (dateList != null) {
                    this.year = dateList[0];
                    this.month = dateList[1];
                    this.day = dateList[2];
                }
            }
            this.solarButton.setSelected(false);
            this.lunarButton.setSelected(true);
            this.calendarType = 1;
            // Must run after the fields hold the lunar date, because it compares this.month with
            // the year's leap month.
            this.refreshLeapCheckBox();
            this.setupWheels(this.calendarType);
        }
    }

    public final void initViews() {
        // Can be null; vibrate checks for that.
        this.vibrator = (Vibrator) this.context.getSystemService("vibrator");

        this.setAnimStyle(R.style.BottomAnimStyle);
        this.setGravity(Gravity.BOTTOM);

        this.setWidth(AppUtils.getScreenWidth(this.context));

        this.leapCheckBox = (CheckBox) this.findView(R.id.cb);
        this.sureButton = (Button) this.findView(R.id.sure);
        this.sureButton.setOnClickListener(this);
        this.solarButton = (Button) this.findView(R.id.btn1);
        this.lunarButton = (Button) this.findView(R.id.btn2);
        this.solarButton.setOnClickListener(this);
        this.lunarButton.setOnClickListener(this);
        this.solarButton.setSelected(true);
        this.lunarButton.setSelected(false);
        if (this.calendarType == 0) {
            this.solarButton.setSelected(true);
            this.lunarButton.setSelected(false);
        } else {
            this.solarButton.setSelected(false);
            this.lunarButton.setSelected(true);
        }
        // Uses the year and month passed to the constructor, before any wheel exists.
        this.refreshLeapCheckBox();
        // Both lists must exist before setupWheels, because updateDays reads them for solar
        // months.
        this.longMonths = Arrays.asList(this.longMonthNames);
        this.shortMonths = Arrays.asList(this.shortMonthNames);

        this.setupWheels(this.calendarType);

        int textSize = AppUtils.dp2px(this.context, 16);
        this.dayWheel.textSize = textSize;
        this.hourWheel.textSize = textSize;
        this.monthWheel.textSize = textSize;
        this.yearWheel.textSize = textSize;

        // One listener per wheel, tagged 0 to 3 in year, month, day and hour order. The tag is all
        // that tells them apart.
        IntSettingListener yearListener = new IntSettingListener(this, 0);
        IntSettingListener monthListener = new IntSettingListener(this, 1);
        IntSettingListener dayListener = new IntSettingListener(this, 2);
        IntSettingListener hourListener = new IntSettingListener(this, 3);
        this.yearWheel.addChangingListener(yearListener);
        this.monthWheel.addChangingListener(monthListener);
        this.dayWheel.addChangingListener(dayListener);
        this.hourWheel.addChangingListener(hourListener);
    }

    /**
     * Shows the leap checkbox only in lunar mode, and only when getLeapMonth reports a non-zero
     * leap month equal to this.month. For example, a leap month of 4 with month 4 shows the box,
     * checked from isLeap, while month 5 hides it.
     */
    public final void refreshLeapCheckBox() {
        if (this.calendarType == 1) {
            int leapMonth = LocalTimeCorrector.getLeapMonth(this.year);
            if (leapMonth != 0 && leapMonth == this.month) {
                this.leapCheckBox.setVisibility(View.VISIBLE);
                this.leapCheckBox.setChecked(this.isLeap);
            } else {
                this.leapCheckBox.setVisibility(View.GONE);
            }
        } else {
            this.leapCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each wheel again and installs fresh adapters on every call, so it also redraws
     * after a calendar switch. The fields must be in range (year 1600–2099, month 1–12, day within
     * the month, hour 0–23) because each becomes an item index by subtracting the start of its
     * range.
     */
    public final void setupWheels(int type) {
        this.yearWheel = (WheelView) this.findView(R.id.year);
        this.yearWheel.setAdapter(new DateWheelAdapter(1600, 2099, 0, "year"));
        this.yearWheel.enableCyclic();
        this.yearWheel.refresh();
        this.yearWheel.setCurrentItem(this.year - 1600);
        this.monthWheel = (WheelView) this.findView(R.id.month);
        this.monthWheel.setAdapter(new DateWheelAdapter(1, 12, type, "month"));
        this.monthWheel.enableCyclic();
        this.monthWheel.refresh();
        this.monthWheel.setCurrentItem(this.month - 1);
        this.dayWheel = (WheelView) this.findView(R.id.day);
        this.dayWheel.enableCyclic();
        // The month wheel's current item must already be set, since updateDays reads it to size
        // the day range. The day is selected only after that adapter is in place.
        this.updateDays();
        this.dayWheel.refresh();
        this.dayWheel.setCurrentItem(this.day - 1);
        this.hourWheel = (WheelView) this.findView(R.id.hour);
        // The hour wheel, like the year wheel, always uses type 0 whatever the calendar.
        this.hourWheel.setAdapter(new DateWheelAdapter(0, 23, 0, "hour"));
        this.hourWheel.enableCyclic();
        this.hourWheel.setCurrentItem(this.hour);
    }

    /**
     * Reads the month from the month wheel but the year from this.year, so the field must match
     * the year wheel.
     */
    public final void updateDays() {
        if (this.calendarType == 1) {
            // Lunar month lengths come from LunarCalendar. Only the year and month number are
            // passed, so isLeap plays no part here.
            this.dayWheel.setAdapter(new DateWheelAdapter(1, LunarCalendar.getMonthDays(this.year, 1 + this.monthWheel.currentItem), this.calendarType, "day"));
        } else if (this.longMonths.contains(String.valueOf(1 + this.monthWheel.currentItem))) {
            this.dayWheel.setAdapter(new DateWheelAdapter(1, 31, this.calendarType, "day"));
        } else if (this.shortMonths.contains(String.valueOf(1 + this.monthWheel.currentItem))) {
            this.dayWheel.setAdapter(new DateWheelAdapter(1, 30, this.calendarType, "day"));
        } else if (this.year % 4 == 0 && this.year % 100 != 0 || this.year % 400 == 0) {
            this.dayWheel.setAdapter(new DateWheelAdapter(1, 29, this.calendarType, "day"));
        } else {
            this.dayWheel.setAdapter(new DateWheelAdapter(1, 28, this.calendarType, "day"));
        }
    }
}
