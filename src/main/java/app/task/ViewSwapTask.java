package app.task;

import app.ui2.CalendarNavClickListener;
import app.ui2.YearCalendarDialog;

import com.torlevo.five.widget.layout.WrapRecyclerView;

/**
 * Refills the three year pages of the year calendar around its selected year without moving
 * them: the middle page shows the selected year, the top one the year before and the bottom one
 * the year after. Mode 1 is the "back to this year" jump.
 */
public final class ViewSwapTask implements Runnable {
    public final CalendarNavClickListener listener;
    public final WrapRecyclerView middle;
    public final WrapRecyclerView top;
    public final WrapRecyclerView bottom;
    public final int mode;

    public ViewSwapTask(CalendarNavClickListener listener, WrapRecyclerView middle, WrapRecyclerView top, WrapRecyclerView bottom, int mode) {
        this.listener = listener;
        this.middle = middle;
        this.top = top;
        this.bottom = bottom;
        this.mode = mode;
    }

    @Override
    public void run() {
        YearCalendarDialog dialog = listener.calendarView;
        int year = dialog.selectedYear;
        YearCalendarDialog.loadYearMonths(dialog, middle, year);
        YearCalendarDialog.loadYearMonths(dialog, top, year - 1);
        YearCalendarDialog.loadYearMonths(dialog, bottom, year + 1);
    }
}
