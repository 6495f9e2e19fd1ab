package androidx.work.impl;

import java.util.List;

import app.ui2.LunarTimePickerDialog;

import com.nlf.calendar.Solar;

/**
 * LunarTimePickerDialog's pillar lookup (kind 1), run on the dialog's executor: finds the solar
 * times whose year, month, day and hour pillars are the four given, then shows them in the
 * dialog's list on the main thread.
 */
public final class PillarLookupTask implements Runnable {
    public final LunarTimePickerDialog dialog;
    public final String year;
    public final String month;
    public final String day;
    public final String time;
    public final int kind;

    public PillarLookupTask(LunarTimePickerDialog dialog, String year, String month, String day, String time, int kind) {
        this.dialog = dialog;
        this.year = year;
        this.month = month;
        this.day = day;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final List<Solar> found = Solar.fromBaZi(year, month, day, time);
        dialog.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.listItems = found;
                dialog.listAdapter.clear();
                for (Solar solar : found) {
                    dialog.listAdapter.add(solar.toYmdHms());
                }
                dialog.listAdapter.notifyDataSetChanged();
                dialog.listTitleText.setText("匹配的阳历日期");
            }
        });
    }
}
