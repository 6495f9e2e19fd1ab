/*
 * Reacts to a tap on a month grid. A front-month cell starts the three-panel group's slide with 1
 * and a back-month cell with 2, each with 1200 as the second argument, and the host stores the
 * tapped position and a pending flag. A cell in the shown month becomes the adapter's selection,
 * and its day is saved in the host. The title then shows the year and month, and a TitleCheck
 * carrying the padded date is posted on EventBus, its flag true when the day differs from today.
 * Modes 3 and default can also open a random ad from the application's list.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld;
import com.torlevo.five.util.AdMsgRouter;

import app.calendar.CalendarDay;
import app.calendar.CalendarDaoAdapter;
import app.calendar.CalendarMonthAdapter;
import app.calendar.MonthGridAdapter;
import app.event.TitleCheck;
import app.home.AlmanacFragment;

import java.util.ArrayList;
import java.util.Random;

/**
 * One grid click listener shared by five calendar screens. mode picks the host: 0 ActivityHomeN, 1
 * CalendarHomeFragment, 2 HomeCalendarFragment2, 3 FragmentHomeOld, any other value AlmanacFragment.
 * host must match, or the cast throws.
 */
public final class CalendarItemClickListener3 implements AdapterView.OnItemClickListener {
	/**
	 * year and month are those of the grid this listener was built for; every date string and the
	 * comparison with today use them, not the tapped cell's own month.
	 */
	public final int mode;
	public final Object host;
	public final GridView gridView;
	public final int year;
	public final int month;
	public CalendarItemClickListener3(final Object host, GridView gridView, int year,
			int month, final int mode) {
		this.mode = mode;
		this.host = host;
		this.gridView = gridView;
		this.year = year;
		this.month = month;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, final int position, long id) {
		// Each branch first copies the grid adapter's items into the host, so position indexes the
		// same list the grid shows.
		switch (mode) {
		case 0: {
				final ActivityHomeN activity =
					(ActivityHomeN) host;
				CalendarMonthAdapter adapter =
					(CalendarMonthAdapter) gridView.getAdapter();
				activity.extraDayItems = adapter.items;
				// A cell outside this month that is neither front nor back does nothing.
				if (!((CalendarDay) activity.extraDayItems.get(position)).isThisMonth()) {
					if (((CalendarDay) activity.extraDayItems.get(position)).isFrontMonth()) {
						activity.pendingLoad=true;
						activity.threeGroupView.slide(1, 1200);
						activity.cellHeight=position;
					} else if (((CalendarDay) activity.extraDayItems.get(position)).isBackMonth()) {
						activity.pendingLoad=true;
						activity.threeGroupView.slide(2, 1200);
						activity.cellHeight=position;
					}
				} else {
					adapter.setSelectedPosition(position);
					adapter.notifyDataSetInvalidated();
					activity.pickedDay = ((CalendarDay) activity.extraDayItems.get(position)).getDate();
					// %04d and %02d zero-pad, so month 3 and day 7 become "03" and "07" in
					// dateText, while the title's %d leaves month 3 as "3".
					String dateText = String.format("%04d-%02d-%02d", year, month, activity.pickedDay);
					activity.timeText
							.setText(String.format("%04d年%d月", year, month));
					String.format("%02d-%02d", month, activity.pickedDay);
					// Only month and day are compared with today. Here the flag passed is false
					// when they match.
					if (month == activity.currentMonth
							&& activity.pickedDay == activity.currentDay) {
						org.greenrobot.eventbus.EventBus.getDefault().post(
								new TitleCheck(dateText, false));
					} else {
						org.greenrobot.eventbus.EventBus.getDefault().post(
								new TitleCheck(dateText, true));
					}
				}
				return;
			}
		case 1: {
				final CalendarHomeFragment fragment =
					(CalendarHomeFragment) host;
				// This mode uses CalendarDaoAdapter, sets selectedPosition directly, then calls
				// both notifyDataSetChanged and notifyDataSetInvalidated.
				CalendarDaoAdapter adapter2 =
					(CalendarDaoAdapter) gridView.getAdapter();
				fragment.dayItems = adapter2.items;
				if (!((CalendarDay) fragment.dayItems.get(position)).isThisMonth()) {
					if (((CalendarDay) fragment.dayItems.get(position)).isFrontMonth()) {
						fragment.pendingLoad=true;
						fragment.threeGroup.slide(1, 1200);
						fragment.clickedPosition=position;
					} else if (((CalendarDay) fragment.dayItems.get(position)).isBackMonth()) {
						fragment.pendingLoad=true;
						fragment.threeGroup.slide(2, 1200);
						fragment.clickedPosition=position;
					}
				} else {
					adapter2.selectedPosition=position;
					adapter2.notifyDataSetChanged();
					adapter2.notifyDataSetInvalidated();
					fragment.selectedDay = ((CalendarDay) fragment.dayItems.get(position)).getDate();
					// The patterns come from the fragment's dateFormat and monthTitleFormat fields
					// rather than literals, so the text depends on those values.
					String today = String.format(fragment.dateFormat, year, month, fragment.selectedDay).toString();
					fragment.tvTime.setText(String.format(fragment.monthTitleFormat, year, month));
					String.format(fragment.monthDayFormat, month, fragment.selectedDay);
					// As in mode 0, only month and day are compared with today, and the flag is
					// true when either one differs.
					if (month == fragment.currentMonth
							&& fragment.selectedDay == fragment.currentDay) {
						org.greenrobot.eventbus.EventBus.getDefault().post(new TitleCheck(today, false));
					} else {
						org.greenrobot.eventbus.EventBus.getDefault().post(new TitleCheck(today, true));
					}
				}
				return;
			}
		case 2: {
				final HomeCalendarFragment2 fragment2 =
					(HomeCalendarFragment2) host;
				// This host uses MonthGridAdapter, and its items are stored in the field
				// monthFestivals.
				MonthGridAdapter adapter3 =
					(MonthGridAdapter) gridView.getAdapter();
				fragment2.monthFestivals = adapter3.items;
				if (!((CalendarDay) fragment2.monthFestivals.get(position)).isThisMonth()) {
					if (((CalendarDay) fragment2.monthFestivals.get(position)).isFrontMonth()) {
						fragment2.pendingLoad=true;
						fragment2.threeGroup.slide(1, 1200);
						fragment2.clickedPosition=position;
					} else if (((CalendarDay) fragment2.monthFestivals.get(position)).isBackMonth()) {
						fragment2.pendingLoad=true;
						fragment2.threeGroup.slide(2, 1200);
						fragment2.clickedPosition=position;
					}
				} else {
					adapter3.selectedPosition=position;
					adapter3.notifyDataSetChanged();
					adapter3.notifyDataSetInvalidated();
					fragment2.selectedDay = ((CalendarDay) fragment2.monthFestivals.get(position)).getDate();
					String dateText2 = String.format(fragment2.dateFormat, year, month, fragment2.selectedDay).toString();
					fragment2.timeText
							.setText(String.format(fragment2.yearMonthFormat, year, month));
					String.format(fragment2.monthDayFormat, month, fragment2.selectedDay);
					if (month == fragment2.currentMonth
							&& fragment2.selectedDay == fragment2.currentDay) {
						org.greenrobot.eventbus.EventBus.getDefault().post(
								new TitleCheck(dateText2, false));
					} else {
						org.greenrobot.eventbus.EventBus.getDefault().post(
								new TitleCheck(dateText2, true));
					}
				}
				return;
			}
		case 3: {
				final FragmentHomeOld fragment3 =
					(FragmentHomeOld) host;
				CalendarMonthAdapter adapter4 =
					(CalendarMonthAdapter) gridView.getAdapter();
				fragment3.monthDayList = adapter4.items;
				// Unlike modes 0 to 2, a null or empty item list ends the tap here.
				if (fragment3.monthDayList == null || fragment3.monthDayList.isEmpty()) {
					return;
				}
				CalendarDay clickedDay = fragment3.monthDayList.get(position);
				if (!clickedDay.isThisMonth()) {
					if (clickedDay.isFrontMonth()) {
						fragment3.isLoaded3 = true;
						fragment3.threeGroup.slide(1, 1200);
						fragment3.selectedPos = position;
					} else if (clickedDay.isBackMonth()) {
						fragment3.isLoaded3 = true;
						fragment3.threeGroup.slide(2, 1200);
						fragment3.selectedPos = position;
					}
				} else {
					adapter4.setSelectedPosition(position);
					adapter4.notifyDataSetInvalidated();
					int adDay = clickedDay.getDate();
					// tapping today again while it is already selected opens a random ad
					if (month == fragment3.mMonth
							&& fragment3.selectedDay == fragment3.mDay
							&& adDay == fragment3.selectedDay) {
						// The ad check reads the previous selectedDay. It fires only when today's
						// month is shown, today was already selected and the tapped day is that
						// same day.
						ArrayList allAdsList = ZFiveApplication.instance.adList;
						if (allAdsList != null && !allAdsList.isEmpty()) {
							// nextInt(size) returns 0 to size - 1; with three ads it picks index
							// 0, 1 or 2.
							int randomIndex = new Random().nextInt(ZFiveApplication.instance.adList.size());
							RespAd.AdMsg randomAd = (RespAd.AdMsg) ZFiveApplication.instance.adList.get(randomIndex);
							AdMsgRouter.handleAdClick(fragment3.hostActivity, randomAd);
						}
					}
					// This is assigned only after the ad check; assigning it first would make the
					// check fire on the first tap of today, since adDay would already equal
					// selectedDay.
					fragment3.selectedDay = adDay;
					String today2 = String.format("%04d-%02d-%02d", year, month, fragment3.selectedDay);
					fragment3.tv_time
							.setText(String.format("%04d年%d月", year, month));
					// Month and day are each zero-padded to two digits and joined with a dash.
					fragment3.selectMonthDay = String.format("%02d-%02d", month, fragment3.selectedDay);
					fragment3.updateDateText(year, month, fragment3.selectedDay);
					// The year is not compared, so today's month and day in another year count as
					// today and give false.
					boolean isAnotherDay = month != fragment3.mMonth
							|| fragment3.selectedDay != fragment3.mDay;
					org.greenrobot.eventbus.EventBus.getDefault().post(new TitleCheck(today2, isAnotherDay));
				}
				return;
			}
		default: {
				final AlmanacFragment f = (AlmanacFragment) host;
				CalendarMonthAdapter adapter5 =
					(CalendarMonthAdapter) gridView.getAdapter();
				f.dayList = adapter5.items;
				if (f.dayList == null || f.dayList.isEmpty()) {
					return;
				}
				CalendarDay clickedDay2 = (CalendarDay) f.dayList.get(position);
				// Same slide handling as mode 3, with hasLoaded, calendarGroup and selectedIndex
				// as the host's fields.
				if (!clickedDay2.isThisMonth()) {
					if (clickedDay2.isFrontMonth()) {
						f.hasLoaded = true;
						f.calendarGroup.slide(1, 1200);
						f.selectedIndex = position;
					} else if (clickedDay2.isBackMonth()) {
						f.hasLoaded = true;
						f.calendarGroup.slide(2, 1200);
						f.selectedIndex = position;
					}
				} else {
					adapter5.setSelectedPosition(position);
					adapter5.notifyDataSetInvalidated();
					int clickedDate = clickedDay2.getDate();
					// tapping today again while it is already selected opens a random ad
					if (month == f.solarMonth
							&& f.savedDay == f.todayDay
							&& clickedDate == f.savedDay) {
						ArrayList allAdsList2 = ZFiveApplication.instance.adList;
						if (allAdsList2 != null && !allAdsList2.isEmpty()) {
							int randomIndex2 = new Random().nextInt(ZFiveApplication.instance.adList.size());
							RespAd.AdMsg randomAd2 = (RespAd.AdMsg) ZFiveApplication.instance.adList.get(randomIndex2);
							AdMsgRouter.handleAdClick(f.hostActivity, randomAd2);
						}
					}
					// This must stay after the ad check, for the same reason as in mode 3.
					f.savedDay = clickedDate;
					String today3 = String.format("%04d-%02d-%02d", year, month, f.savedDay);
					f.timeText
							.setText(String.format("%04d年%d月", year, month));
					f.monthDay = String.format("%02d-%02d", month, f.savedDay);
					// The flag is false only when month equals solarMonth and the new savedDay
					// equals todayDay.
					boolean isAnotherDay2 = month != f.solarMonth
							|| f.savedDay != f.todayDay;
					org.greenrobot.eventbus.EventBus.getDefault().post(new TitleCheck(today3, isAnotherDay2));
				}
			}
		}
	}
}
