/*
 * Handles the navigation buttons of a YearCalendarDialog, with one instance per button selected by
 * action. Action 0 closes the dialog. Actions 1 and 2 step selectedYear back or forward, retitle
 * the dialog, set the today button's visibility and rotate the three list views in threeGroupView,
 * then post a DispatchTask for the moved view. Any other action jumps back to currentYear and
 * posts a ViewSwapTask. The rotation relies on threeGroupView holding exactly three
 * WrapRecyclerView children in positions 0 to 2.
 */
package app.ui2;

import android.view.View;

import app.divination.DispatchTask;
import app.task.ViewSwapTask;
import com.torlevo.five.widget.layout.WrapRecyclerView;

public final class CalendarNavClickListener implements View.OnClickListener {
    /**
     * 0 dismisses, 1 steps back a year, 2 steps forward a year, and any other value returns to the
     * current year.
     */
    public final int action;
    public final YearCalendarDialog calendarView;

    public CalendarNavClickListener(YearCalendarDialog calendarView, int action) {
        this.action = action;
        this.calendarView = calendarView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.calendarView.dismiss();
                break;
            case 1:
                YearCalendarDialog dialog = this.calendarView;
                // The year changes before the title is built, so the LunarYear and the title both
                // use the new year.
                --dialog.selectedYear;
                com.nlf.calendar.LunarYear lunar2 = new com.nlf.calendar.LunarYear(dialog.selectedYear);
                // Title is the year number, a space, LunarYear's getGanZhi text and "年".
                dialog.titleText.setText(dialog.selectedYear + " " + lunar2.getGanZhi() + "年");
                // The today button is hidden only while the
                // current year is shown.
                if (dialog.selectedYear == dialog.currentYear) {
                    dialog.todayImage.setVisibility(View.GONE);
                } else {
                    dialog.todayImage.setVisibility(View.VISIBLE);
                }

                // The last child moves to the front. Children [A, B, C] become [C, A, B], and C,
                // the view now at position 0, is handed to the task with code 17.
                WrapRecyclerView iv2 = (WrapRecyclerView) dialog.threeGroupView.getChildAt(2);
                dialog.threeGroupView.removeViewAt(2);
                dialog.threeGroupView.addView(iv2, 0);
                dialog.post(new DispatchTask(this, iv2, 17));
                break;
            case 2:
                YearCalendarDialog nextDialog = this.calendarView;
                ++nextDialog.selectedYear;
                com.nlf.calendar.LunarYear lunar4 = new com.nlf.calendar.LunarYear(nextDialog.selectedYear);
                nextDialog.titleText.setText(nextDialog.selectedYear + " " + lunar4.getGanZhi() + "年");
                if (nextDialog.selectedYear == nextDialog.currentYear) {
                    nextDialog.todayImage.setVisibility(View.GONE);
                } else {
                    nextDialog.todayImage.setVisibility(View.VISIBLE);
                }

                // The mirror of the step back: [A, B, C] becomes [B, C, A], and A, now at position
                // 2, goes to the task with code 18.
                WrapRecyclerView iv4 = (WrapRecyclerView) nextDialog.threeGroupView.getChildAt(0);
                nextDialog.threeGroupView.removeViewAt(0);
                nextDialog.threeGroupView.addView(iv4, 2);
                nextDialog.post(new DispatchTask(this, iv4, 18));
                break;
            // Any action other than 0, 1 or 2 lands here, and the today button is hidden without a
            // check because selectedYear now equals currentYear.
            default:
                YearCalendarDialog todayDialog = this.calendarView;
                todayDialog.selectedYear = todayDialog.currentYear;
                com.nlf.calendar.LunarYear lunar6 = new com.nlf.calendar.LunarYear(todayDialog.selectedYear);
                todayDialog.titleText.setText(todayDialog.selectedYear + " " + lunar6.getGanZhi() + "年");
                todayDialog.todayImage.setVisibility(View.GONE);
                // No views are moved here. The current top, middle and bottom views are all passed
                // to ViewSwapTask, with the middle one first, together with code 1.
                WrapRecyclerView ivTop = (WrapRecyclerView) todayDialog.threeGroupView.getChildAt(0);
                WrapRecyclerView ivMiddle = (WrapRecyclerView) todayDialog.threeGroupView.getChildAt(1);
                WrapRecyclerView ivBottom = (WrapRecyclerView) todayDialog.threeGroupView.getChildAt(2);
                todayDialog.post(new ViewSwapTask(this, ivMiddle, ivTop, ivBottom, 1));
        }

    }
}
