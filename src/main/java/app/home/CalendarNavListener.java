/*
 * Handles clicks on the almanac's navigation views according to mode. Mode 0 returns to the
 * calendar, mode 1 always posts scroll task 4, and any other mode refreshes to today.
 */
package app.home;

import android.view.View;

public final class CalendarNavListener implements View.OnClickListener {

	public final int mode;
	public final AlmanacFragment owner;
	
	public CalendarNavListener(AlmanacFragment inst, int mode) {
		this.mode = mode;
		owner = inst;
	}

	@Override
	public void onClick(View v) {
		AlmanacFragment fragment = this.owner;
		
		switch (mode) {
		default:
			int zeroValue = AlmanacFragment.DEFAULT_MODE;
			fragment.refreshToday();
			break;
		// When the button reads "回到日历", this scrolls straight to the top. Otherwise HomeTask 4 is
		// queued on the scroll view through post.
		case 0:
			// “回到日历” 按钮
			if ("回到日历".equals(fragment.backToCalendarText.getText()))
				fragment.scrollToTop();
			else
				fragment.scrollContainer.post(new HomeTask(fragment, 4));

			break;
		case 1:
			zeroValue = AlmanacFragment.DEFAULT_MODE;
			fragment.scrollContainer.post(new HomeTask(fragment, 4));
			break;
		}
	}
}
