/*
 * Turns an integer from a picker into one field of the owning DateTimePickerDialog, chosen by
 * kind: 0 sets the year, 1 the month, 2 the day, and any other kind the hour. Year and month
 * changes also re-run updateDays and refreshLeapCheckBox on the dialog, while day and hour changes
 * skip them. Every change ends with a vibrate call.
 */
package app.ui2;

import app.picker.IntListener;

public final class IntSettingListener implements IntListener {
    public final int kind;
    public final DateTimePickerDialog owner;

    public IntSettingListener(DateTimePickerDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChange(int v) {
        DateTimePickerDialog dialog;
        switch (kind) {
            case 0:
                dialog = owner;
                // The picker index is offset from 1600, so index 424 gives year 2024 and index 0
                // gives 1600.
                dialog.year = v + 1600;
                dialog.updateDays();
                dialog.refreshLeapCheckBox();
                DateTimePickerDialog.vibrate(dialog);
                return;
            case 1:
                dialog = owner;
                // The picker index is zero-based and months are one-based, so index 0 becomes
                // month 1 and index 11 becomes month 12.
                dialog.month = v + 1;
                dialog.updateDays();
                dialog.refreshLeapCheckBox();
                DateTimePickerDialog.vibrate(dialog);
                return;
            case 2:
                dialog = owner;
                dialog.day = v + 1;
                DateTimePickerDialog.vibrate(dialog);
                return;
            default:
                dialog = owner;
                dialog.hour = v;
                DateTimePickerDialog.vibrate(dialog);
                return;
        }
    }
}
