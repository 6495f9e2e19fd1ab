/*
 * Loads the month pages on each side of the calendar's current page into two side grids, both with
 * the second argument 1. For example, a current page of 5 puts page 4 into before and page 6 into
 * after. The kind picks the concrete calendar type and whether the host is the calendar itself or
 * a dispatcher whose target field holds it. The three fill overloads then do the work for the
 * fragment types.
 */
package androidx.work.impl;

import android.widget.GridView;

import app.callback.CallbackRouter;
import app.callback3.MultiCallback;

import com.torlevo.five.ui.ActivityHomeN;
import com.torlevo.five.ui.CalendarHomeFragment;
import com.torlevo.five.ui.HomeCalendarFragment;
import com.torlevo.five.ui.HomeCalendarFragment2;

/**
 * Fills the two side grids of a three-month calendar after its middle grid was rebound: the grid
 * before with the month before, the grid after with the month after, both with selection offset 1.
 * host is the calendar itself (kinds 1, 5, 6, 10) or the callback whose target it is (2, 3, 4, 7,
 * 8, 9, 11); the kind says which.
 */
public final class SideGridFillTask implements Runnable {
    /**
     * Must be the class the kind casts to, or a dispatcher whose target has that class. Otherwise
     * run throws ClassCastException.
     */
    public final Object host;
    /**
     * Receives the page one below the centre page.
     */
    public final GridView before;
    /**
     * Receives the page one above the centre page.
     */
    public final GridView after;
    public final int kind;

    public SideGridFillTask(Object host, GridView before, GridView after, int kind) {
        this.host = host;
        this.before = before;
        this.after = after;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // Kind 1 centres on initialPosition.
                ActivityHomeN activity = (ActivityHomeN) host;
                activity.loadMonthGrid(activity.initialPosition - 1, 1, before);
                activity.loadMonthGrid(activity.initialPosition + 1, 1, after);
                return;
            }
            // Kind 2 centres on pagePosition instead, read from the dispatcher's ActivityHomeN
            // target.
            case 2: {
                ActivityHomeN activity = (ActivityHomeN) ((callbacks.CallbackDispatcher) host).target;
                activity.loadMonthGrid(activity.pagePosition - 1, 1, before);
                activity.loadMonthGrid(activity.pagePosition + 1, 1, after);
                return;
            }
            // Kinds 3, 4, 7, 9 and 11 unwrap target from different dispatcher classes (callbacks,
            // app.bus, app.callback, MultiCallback, CallbackRouter) before filling.
            case 3:
                fill((CalendarHomeFragment) ((callbacks.CallbackDispatcher) host).target);
                return;
            case 4:
                fill((CalendarHomeFragment) ((app.bus.CallbackDispatcher) host).target);
                return;
            case 5:
                fill((CalendarHomeFragment) host);
                return;
            case 6:
                fill((HomeCalendarFragment2) host);
                return;
            case 7:
                fill((HomeCalendarFragment2) ((app.bus.CallbackDispatcher) host).target);
                return;
            case 8:
                fill((HomeCalendarFragment2) ((MultiCallback) host).target);
                return;
            case 9:
                fill((HomeCalendarFragment) ((app.callback.CallbackDispatcher) host).target);
                return;
            case 10:
                fill((HomeCalendarFragment) host);
                return;
            case 11:
                fill((HomeCalendarFragment) ((CallbackRouter) host).target);
                return;
            // Unknown kinds leave both grids untouched.
            default:
                return;
        }
    }

    /**
     * Centres on startIndex.
     */
    private void fill(CalendarHomeFragment fragment) {
        fragment.bindMonthGrid(fragment.startIndex - 1, 1, before);
        fragment.bindMonthGrid(fragment.startIndex + 1, 1, after);
    }

    /**
     * Centres on monthPageOffset and binds through bindCalendarGrid.
     */
    private void fill(HomeCalendarFragment2 fragment) {
        fragment.bindCalendarGrid(fragment.monthPageOffset - 1, 1, before);
        fragment.bindCalendarGrid(fragment.monthPageOffset + 1, 1, after);
    }

    /**
     * Centres on startPosition.
     */
    private void fill(HomeCalendarFragment fragment) {
        fragment.bindMonthGrid(fragment.startPosition - 1, 1, before);
        fragment.bindMonthGrid(fragment.startPosition + 1, 1, after);
    }
}
