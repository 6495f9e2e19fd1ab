package com.torlevo.five.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.calendar.CalendarDay;
import app.calendar.CalendarMonthAdapter;

public final class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    public final GridView gridView;
    public final TodoFragment owner;

    public CalendarItemClickListener(TodoFragment owner, GridView gridView) {
        this.owner = owner;
        this.gridView = gridView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        final CalendarMonthAdapter adapter = (CalendarMonthAdapter) this.gridView.getAdapter();
        // The adapter's items are copied onto the owner first, so owner.cachedDays matches the
        // grid that was tapped.
        owner.cachedDays = adapter.items;
        if (((CalendarDay) owner.cachedDays.get(position)).isThisMonth()) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetInvalidated();
            // Year, month and day are filled into the owner's dateFormat pattern. The result is
            // stored as todayDate and also passed to loadTodos.
            owner.todayDate = String.format(owner.dateFormat, ((CalendarDay) owner.cachedDays.get(position)).getYear(), ((CalendarDay) owner.cachedDays.get(position)).getMonth(), ((CalendarDay) owner.cachedDays.get(position)).getDate()).toString();
            owner.loadTodos(owner.todayDate);
        } else {
            if (((CalendarDay) owner.cachedDays.get(position)).isFrontMonth()) {
                // hasLoaded is set and the position saved in columnCount on every page move.
                // Front-month cells slide with 1 and back-month cells with 2, both with 1200.
                owner.hasLoaded = true;
                owner.monthPager.slide(1, 1200);
                owner.columnCount = position;
            } else if (((CalendarDay) owner.cachedDays.get(position)).isBackMonth()) {
                owner.hasLoaded = true;
                owner.monthPager.slide(2, 1200);
                owner.columnCount = position;
            }
        }
    }
}
