package app.ui2;

import app.picker.IntListener;

/**
 * One listener per wheel of LunarTimePickerDialog; index picks the field: 0 year, 1 month, 2 day,
 * 3 hour, any other value minute.
 */
public final class DatePickListener implements IntListener {
    public final LunarTimePickerDialog owner;
    public final int index;

    public DatePickListener(LunarTimePickerDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onChange(int v) {
        LunarTimePickerDialog dialog = owner;
        switch (index) {
            case 0:
                // The year wheel starts at 1600, so index 424 gives 2024.
                dialog.year = v + 1600;
                // Year and month change the month length and whether a leap month exists.
                dialog.updateDayWheel();
                dialog.updateLeapCheck();
                break;
            case 1:
                dialog.month = v + 1;
                dialog.updateDayWheel();
                dialog.updateLeapCheck();
                break;
            case 2:
                dialog.day = v + 1;
                break;
            case 3:
                dialog.hour = v;
                break;
            default:
                dialog.minute = v;
                break;
        }
        LunarTimePickerDialog.vibrate(dialog);
    }
}
