package com.torlevo.five.ui;

import android.view.View;
import android.widget.GridView;

import app.calendar.CalendarUtils;
import callbacks.CallbackDispatcher;
import com.torlevo.five.util.AppUtils;
import app.ui2.AddTodoDialog;

public final class TabClickListener implements View.OnClickListener {
    public final int action;
    public final TodoFragment fragment;

    public TabClickListener(TodoFragment fragmentVar, int i) {
        this.action = i;
        this.fragment = fragmentVar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TodoFragment fragmentVar = this.fragment;
                // The dialog opens on the fragment's todayDate, with null as its third argument.
                AddTodoDialog dateTimePickerDialog = new AddTodoDialog(
                        fragmentVar.hostActivity,
                        fragmentVar.todayDate, null);
                // Case 0 and the default both reload the list through dispatcher 28.
                dateTimePickerDialog.saveListener = new CallbackDispatcher(28, this);
                dateTimePickerDialog.build().show();
                return;

            }
            case 1: {
                TodoFragment fragmentVar = this.fragment;

                int i = CalendarUtils.weekStartSunday;
                // Resetting to page 498 means the three grids are bound to pages 497, 498 and 499.
                fragmentVar.centerPage = 498;
                fragmentVar.todayDate = AppUtils.getToday();

                // todayDate is set to today before the grids are rebound, and the today button is
                // hidden after the jump.
                fragmentVar.todayButton.setVisibility(View.GONE);
                // The pager's first three children must be GridViews in order. Any other child
                // type makes these casts throw.
                GridView monthGrid = (GridView) fragmentVar.monthPager.getChildAt(0);
                GridView currentMonthGrid = (GridView) fragmentVar.monthPager.getChildAt(1);
                GridView nextMonthGrid = (GridView) fragmentVar.monthPager.getChildAt(2);
                fragmentVar.bindMonthGrid(fragmentVar.centerPage - 1, 1, monthGrid);
                fragmentVar.bindMonthGrid(fragmentVar.centerPage, -7, currentMonthGrid);
                fragmentVar.bindMonthGrid(fragmentVar.centerPage + 1, 1, nextMonthGrid);
                return;

            }
            // Any code other than 0 or 1 takes this path, which behaves the same as action 0.
            default: {
                TodoFragment fragmentVar = this.fragment;
                AddTodoDialog dateTimePickerDialog = new AddTodoDialog(
                        fragmentVar.hostActivity,
                        fragmentVar.todayDate, null);
                dateTimePickerDialog.saveListener =
                        new CallbackDispatcher(28, this);
                dateTimePickerDialog.build().show();
                return;

            }
        }
    }
}
