/*
 * One click listener class shared by many screens: the integer what picks a branch in onClick, and
 * target is cast to the screen type that branch expects, so the two must be paired when the
 * listener is built or the cast throws ClassCastException. Cases 0, 2, 4 and 5 jump a calendar
 * back to today: each fills the centre month grid for page 498, posts a SideGridFillTask for the
 * two neighbouring grids, refreshes the day details and posts a TitleCheck event. The other cases
 * switch bottom tabs, run a search, require login before an analysis, or open dialogs.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.torlevo.five.R;
import com.torlevo.five.ui.slidingmenu.old.ActivityHomeOld;
import com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;
import com.torlevo.five.util.AppUtils;

import alert.AlertDialogParams;
import app.home.BaziInputFragment;
import app.alert.AlertBuilder;
import org.greenrobot.eventbus.EventBus;
import app.calendar.CalendarUtils;
import app.ui2.InfoDialog;
import app.event.TitleCheck;
import app.notes.NoteListFragment2;
import app.user.UserSession;

public final class SwitchClickListener implements View.OnClickListener {

	/**
	 * Values 0 to 10 each have their own case. Any other value falls through to the default
	 * note-reminder dialog.
	 */
	public final int what;
	/**
	 * The screen the chosen branch acts on. Its runtime type must match the cast in that case.
	 */
	public final Object target;

	public SwitchClickListener(int what, Object t) {
		this.what = what;
		this.target = t;
	}

	@Override
	public final void onClick(View v) {

		switch (this.what) {
		case 0: {

			final ActivityHomeN activityHomeN = (ActivityHomeN) this.target;
			// The jump runs only when the selected date key differs from today's, so a click while
			// today is already shown does nothing.
			if (!activityHomeN.selectedDate.equals(activityHomeN.initialDate)) {
				// 设置年月
				activityHomeN.timeText.setText(String.format("%04d年%d月", Integer.valueOf(activityHomeN.currentYear),
						Integer.valueOf(activityHomeN.currentMonth)));
				String.format("%02d-%02d", Integer.valueOf(activityHomeN.currentMonth),
						Integer.valueOf(activityHomeN.currentDay));

				int basePosition = CalendarUtils.pageCenter;
				// Page 498 is the one this code treats as today's month. The centre grid is filled
				// for it with offset -7.
				activityHomeN.initialPosition = 498;
				activityHomeN.todayText.setVisibility(View.GONE);

				GridView convertView = (GridView) activityHomeN.threeGroupView.getChildAt(0);
				GridView threeGroupView = (GridView) activityHomeN.threeGroupView.getChildAt(1);
				GridView grid = (GridView) activityHomeN.threeGroupView.getChildAt(2);
				// Only the centre child (index 1) is filled during the click. Children 0 and 2 are
				// filled later by the posted task.
				activityHomeN.loadMonthGrid(activityHomeN.initialPosition, -7, threeGroupView);

				new Handler().post(new androidx.work.impl.SideGridFillTask(activityHomeN, convertView, grid, 1));

				activityHomeN.adjustGridHeight();

				activityHomeN.updateDateViews(AppUtils.getToday());

				// The selected key must be reset before the event is posted, so TitleCheck carries
				// today's key.
				activityHomeN.selectedDate = activityHomeN.initialDate;
				// Today is posted with false, as the fragment branches below post it.
				EventBus.getDefault().post(new TitleCheck(activityHomeN.selectedDate, false));
			}
			break;
		}
		case 1: {
			// Only closes the ActivityZY_Wuxing screen.
			String dayGan = ActivityZY_Wuxing.dayMaster;
			((ActivityZY_Wuxing) this.target).finish();
			break;
		}
		case 2: {
			final CalendarHomeFragment calendarHomeFragment = (CalendarHomeFragment) this.target;
			if (!calendarHomeFragment.currentDate.equals(calendarHomeFragment.todayString)) {
				calendarHomeFragment.tvTime.setText(String.format(calendarHomeFragment.monthTitleFormat,
						calendarHomeFragment.currentYear, calendarHomeFragment.currentMonth));
				String.format(calendarHomeFragment.monthDayFormat, calendarHomeFragment.currentMonth,
						calendarHomeFragment.currentDay);

				int basePosition = CalendarUtils.pageCenter;
				calendarHomeFragment.startIndex = 498;
				calendarHomeFragment.todayImage.setVisibility(View.GONE);

				GridView convertView = (GridView) calendarHomeFragment.threeGroup.getChildAt(0);
				GridView grid2 = (GridView) calendarHomeFragment.threeGroup.getChildAt(1);
				GridView grid = (GridView) calendarHomeFragment.threeGroup.getChildAt(2);
				// Same steps as case 0, but here currentDate is reset before the grid height and
				// day info are refreshed, and the side-grid task is posted through the fragment
				// with kind 5.
				calendarHomeFragment.bindMonthGrid(calendarHomeFragment.startIndex, -7, grid2);
				calendarHomeFragment.currentDate = calendarHomeFragment.todayString;

				calendarHomeFragment.adjustGridHeight();

				calendarHomeFragment.post(new androidx.work.impl.SideGridFillTask(calendarHomeFragment, convertView, grid, 5));

				calendarHomeFragment.updateDayInfo(AppUtils.getToday());
				EventBus.getDefault().post(new TitleCheck(calendarHomeFragment.currentDate, false));
			}
			break;
		}
		case 3:
			SearchFragment searchFrag = (SearchFragment) this.target;
			// Searches with the trimmed input text and false as the second argument, the same as
			// on a submit.
			searchFrag.search(searchFrag.searchInput.getText().toString().trim(), false);
			break;
		case 4: {
			final HomeCalendarFragment2 homeFrag = (HomeCalendarFragment2) this.target;
			if (!homeFrag.selectedDate.equals(homeFrag.todayKey)) {

				homeFrag.timeText.setText(String.format(homeFrag.yearMonthFormat, homeFrag.currentYear, homeFrag.currentMonth));
				String.format(homeFrag.monthDayFormat, homeFrag.currentMonth
						, homeFrag.currentDay);

				int basePosition = CalendarUtils.pageCenter;
				homeFrag.monthPageOffset = 498;
				homeFrag.todayImage.setVisibility(View.GONE);

				GridView convertView = (GridView) homeFrag.threeGroup.getChildAt(0);
				GridView grid2 = (GridView) homeFrag.threeGroup.getChildAt(1);
				GridView grid = (GridView) homeFrag.threeGroup.getChildAt(2);

				// Fills today's month page into the centre grid, then resets selectedDate, so
				// showDayDetail and TitleCheck both see today's key.
				homeFrag.bindCalendarGrid(homeFrag.monthPageOffset, -7, grid2);
				homeFrag.selectedDate = homeFrag.todayKey;

				homeFrag.adjustCalendarHeight();

				homeFrag.post(new androidx.work.impl.SideGridFillTask(homeFrag, convertView, grid, 6));

				homeFrag.showDayDetail(AppUtils.getToday());
				EventBus.getDefault().post(new TitleCheck(homeFrag.selectedDate, false));
			}
			break;
		}
		case 5: {
			final HomeCalendarFragment fragmentHomeOld = (HomeCalendarFragment) this.target;
			if (!fragmentHomeOld.selectedDate.equals(fragmentHomeOld.todayString)) {

				fragmentHomeOld.timeText.setText(String.format(fragmentHomeOld.yearMonthFormat, fragmentHomeOld.year, fragmentHomeOld.month));
				String.format(fragmentHomeOld.monthDayFormat, fragmentHomeOld.month
						, fragmentHomeOld.day);

				int basePosition = CalendarUtils.pageCenter;
				fragmentHomeOld.startPosition = 498;
				fragmentHomeOld.todayImage.setVisibility(View.GONE);

				GridView convertView = (GridView) fragmentHomeOld.threeGroup.getChildAt(0);
				GridView grid2 = (GridView) fragmentHomeOld.threeGroup.getChildAt(1);
				GridView grid = (GridView) fragmentHomeOld.threeGroup.getChildAt(2);

				fragmentHomeOld.bindMonthGrid(fragmentHomeOld.startPosition, -7, grid2);
				fragmentHomeOld.selectedDate = fragmentHomeOld.todayString;

				fragmentHomeOld.adjustGridHeight();

				// The side-grid task is built once and reused on later clicks. It keeps the grids
				// captured on the first click and is posted on the fragment's mainHandler.
				if (fragmentHomeOld.gridRefresher == null) {
					fragmentHomeOld.gridRefresher = new androidx.work.impl.SideGridFillTask(fragmentHomeOld, convertView, grid, 10);
				}

				fragmentHomeOld.mainHandler.post(fragmentHomeOld.gridRefresher);

				fragmentHomeOld.updateDateInfo(AppUtils.getToday());
				EventBus.getDefault().post(new TitleCheck(fragmentHomeOld.selectedDate, false));
			}
			break;
		}
		case 6: {

			int mainTabSy = ActivityHomeOld.DEFAULT_INDEX;
			ActivityHomeOld fragmentHomeOld = (ActivityHomeOld) this.target;

			int id = v.getId();
			// Maps the clicked view id to tab indexes 0 to 4. Only the first tab passes false as
			// the third argument, and an unknown id does nothing.
			if (id == R.id.ll_bb_sy) {
				fragmentHomeOld.onTabSelected(fragmentHomeOld.ll_bb_sy, 0, false);
			} else if (id == R.id.ll_bb_sg) {
				fragmentHomeOld.onTabSelected(fragmentHomeOld.ll_bb_sg, 1, true);
			} else if (id == R.id.ll_bb_ming) {
				fragmentHomeOld.onTabSelected(fragmentHomeOld.ll_bb_ming, 2, true);
			} else if (id == R.id.ll_bb_re) {
				fragmentHomeOld.onTabSelected(fragmentHomeOld.ll_bb_re, 3, true);
			} else if (id == R.id.ll_bb_my) {
				fragmentHomeOld.onTabSelected(fragmentHomeOld.ll_bb_my, 4, true);
			}

			break;
		}
		case 7:
			((FragmentHomeOld) this.target).backToToday();
			break;

		case 8:
			ActivityJiriDetailVip.handleClick((ActivityJiriDetailVip) this.target, v);
			break;
		case 9:
			final BaziInputFragment baziInputFragment = (BaziInputFragment) this.target;
			int loginId = UserSession.current.getLoginId();
			// A loginId of 0 means no user is logged in, so the login screen opens instead. When
			// logged in, the typed name is stored before the analysis starts and the method
			// returns early.
			if (loginId != 0) {
				baziInputFragment.name = baziInputFragment.nameEdit.getText().toString();
				baziInputFragment.startAnalysis("八字排盘");
				return;
			}
			baziInputFragment.startActivity(new Intent().setClass(baziInputFragment.getActivity(), ActivityLogin.class));
			break;
		case 10: {
			int defaultIndex = ActivityMyDetail.DEFAULT_VALUE;
			ActivityMyDetail detail = (ActivityMyDetail) this.target;
			// Opens InfoDialog kind 2 over the detail screen. Nothing else in that screen changes
			// here.
			InfoDialog infoDialog = new InfoDialog(detail, 2);
			infoDialog.showDialog();
			break;
		}
		default:
			NoteListFragment2 fragmentNoteReminder = (NoteListFragment2) this.target;
			AlertBuilder builder =
					new AlertBuilder(fragmentNoteReminder.getActivity());
			// Title and message are set directly on the builder's params before create(). The only
			// button closes the dialog through DialogCancelListener kind 16.
			AlertDialogParams params = builder.params;
			params.title = "温馨提示";
			params.message = "建议为大师的辛苦付出打赏积分哦";
			builder.setPositiveButton("好的", new DialogCancelListener(16));
			builder.create().show();
			break;
		}

	}

}
