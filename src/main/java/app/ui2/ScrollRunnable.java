/*
 * A Runnable that reloads a YearCalendarDialog's month list into the given view. Mode 0 loads the
 * year after the selected one, and any other mode loads the year before it. The dialog is taken
 * from the holder's target.
 */
package app.ui2;

import com.torlevo.five.widget.layout.WrapRecyclerView;

public final class ScrollRunnable implements Runnable {

    public final int mode;
    public final CallbackHandler holder;
    public final WrapRecyclerView recyclerView;

    public ScrollRunnable(CallbackHandler holder, WrapRecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        if (mode == 0) {
            YearCalendarDialog dialog = (YearCalendarDialog) this.holder.target;
            // For example, with selectedYear N, mode 0 loads N + 1. selectedYear itself is not
            // changed here.
            int nextYear = dialog.selectedYear + 1;
            YearCalendarDialog.loadYearMonths(dialog, this.recyclerView, nextYear);
        } else {
            YearCalendarDialog dialog = (YearCalendarDialog) this.holder.target;
            int prevYear = dialog.selectedYear - 1;
            YearCalendarDialog.loadYearMonths(dialog, this.recyclerView, prevYear);
        }
    }
}
