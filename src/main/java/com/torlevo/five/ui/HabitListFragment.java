/*
 * Shows a grid of habits under month and year progress bars and records check-ins. initView sets
 * up the three-column grid, its click listeners and the progress header, measured in minutes from
 * the current local time. onLazyVisible fetches the DAO and loads today's habits. refreshHabitList
 * zeroes weekly or monthly counters whose last check-in falls in an earlier period, sorts the
 * habits and hands them to the adapter. Tapping a habit's llHabit child checks the time window,
 * updates streaks and counters, saves through habitDao, posts HabitChangedEvent and opens the
 * detail screen; each HabitChangedEvent then reloads the list, which needs habitDao set first.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.base.BaseListAdapter;
import app.base.ItemChildClickListener;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.calendar.CalendarUtils;
import app.ui.ViewClickListener;
import com.torlevo.five.R;
import com.torlevo.five.room.MyDataBase;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import dao.HabitDao;
import app.habit.HabitRecord;
import app.event.HabitChangedEvent;
import app.weather.RefreshListener;
import common.SortComparator;
import app.toast.ToastUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class HabitListFragment extends LazyLoadFragment implements ItemClickListener, ItemChildClickListener, RefreshListener {
	
	public TextView weekText, dayText;
	//年，月进度
	public ProgressBar monthProgress, yearProgress;
	public TextView monthPro, yearPro, monthDes, yearDes;
	
	/**
	 * Two decimals with FLOOR rounding, so 99.999 shows as 99.99 and never rounds up to 100.00.
	 */
	public DecimalFormat percentFormat;
	
	//当前日期
	public final String today = AppUtils.getCurrentDate();
	
	//今天是今年的第几天
	public int dayOfYear;
	/**
	 * These time fields are filled in initView and read there to build the progress bars.
	 */
	public int dayOfMonth;
	public int year;
	public int hour;
	public int minute;
	
	public WrapRecyclerView recyclerView;
	public MultiTypeAdapter habitAdapter;
	
	public HabitDao habitDao;
	/**
	 * Set by onItemChildClick; refresh works on this habit, so refresh needs a prior tap.
	 */
	public HabitRecord currentHabit;
	
	/**
	 * The list last loaded from the DAO, sorted and given to the adapter.
	 */
	public ArrayList<HabitRecord> habits;
	
	public Button moreButton;
	
	@Override
	public final int getLayoutId() {
		return R.layout.fragment_habitlist;
	}
	
	@Override
	public final void initView() {
		recyclerView = (WrapRecyclerView) getViewById(R.id.rcvHabit);
		moreButton = (Button) getViewById(R.id.btnMore);
		HintLayout netErrorLayout = (HintLayout) getViewById(R.id.hl_status_hint);
		weekText = (TextView) getViewById(R.id.tvWeek);
		dayText = (TextView) getViewById(R.id.tvDay);
		LinearLayout infoLayout = (LinearLayout) getViewById(R.id.llTopLeft);
		monthProgress = (ProgressBar) getViewById(R.id.pbMonth);
		monthDes = (TextView) getViewById(R.id.tvMonthDes);
		monthPro = (TextView) getViewById(R.id.tvMonthPro);
		yearProgress = (ProgressBar) getViewById(R.id.pbYear);
		yearDes = (TextView) getViewById(R.id.tvYearDes);
		yearPro = (TextView) getViewById(R.id.tvYearPro);
		// Two decimals, truncated toward zero, so 99.999 shows as 99.99 and never rounds up to
		// 100.00. The '0' keeps a leading zero, so 0.5 prints as 0.50.
		percentFormat = new DecimalFormat("0.00");
		percentFormat.setRoundingMode(RoundingMode.FLOOR);
		// Three columns, scrolling vertically.
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
		((GridLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		// Item clicks and child clicks on llHabit both come back to this fragment.
		habitAdapter = new MultiTypeAdapter(this, getActivity(), 4);
		habitAdapter.setItemClickListener(this);
		habitAdapter.addChildClickListener(R.id.llHabit, this);
		BaseListAdapter adapter = habitAdapter;
		// listeners can only be added before the adapter is attached
		if (adapter.recyclerView != null) {
			throw new IllegalStateException("are you ok?");
		}
		// The long-click map is created on first use, then llHabit long clicks are routed to this
		// fragment too.
		if (adapter.childLongClickListeners == null) {
			adapter.childLongClickListeners = new SparseArray<>();
		}
		adapter.childLongClickListeners.put(R.id.llHabit, this);
		// The adapter is attached only after every listener is registered, as the check above
		// requires.
		recyclerView.setAdapter(habitAdapter);
		
		weekText.setText(AppUtils.getWeekText().replace("周", "星期"));
		dayText.setText(AppUtils.getCurrentDate());
		
		moreButton.setOnClickListener(new ViewClickListener(17, this));
		
		//获取当前日期、时分
		org.joda.time.LocalDateTime now = org.joda.time.LocalDateTime.now();
		year = now.getYear();
		dayOfYear = now.getDayOfYear();
		dayOfMonth = now.getDayOfMonth();
		now.getDayOfWeek();
		hour = now.getHourOfDay();
		minute = now.getMinuteOfHour();
		
		int currentDay = dayOfMonth;
		int maxDay = CalendarUtils.getDaysInMonth(year, now.getMonthOfYear());
		// Minutes per day; the month total is this times the number of days in the month.
		int minutesOM = 24 * 60;
		// Leap status of the current year decides between 366 and 365 days of minutes.
		boolean isLeap = new org.joda.time.LocalDate().year().isLeap();
		int minutesOY = isLeap ? 1440 * 366 : 1440 * 365;
		// Example: day 3 at 10:30 gives (3-1)*1440 + 600 + 30 = 3510 minutes; in a 30-day month
		// the maximum is 43200, so 3510/43200*100 = 8.125 shows as 8.12%.
		int currentMinuteOM = (currentDay - 1) * 1440 + 60 * hour + minute;
		// Example: day 32 at 00:00 in a 365-day year gives 31*1440 = 44640 of 525600 minutes,
		// shown as 8.49%.
		int currentMinuteOY = (dayOfYear - 1) * 1440 + 60 * hour + minute;
		monthProgress.setMax(minutesOM * maxDay);
		monthProgress.setProgress(currentMinuteOM);
		String mPer = percentFormat.format((double) currentMinuteOM / (minutesOM * maxDay) * 100.0);
		monthPro.setText(mPer + "%");
		monthDes.setText(currentDay + "/" + maxDay);
		
		yearProgress.setMax(minutesOY);
		yearProgress.setProgress(currentMinuteOY);
		String yPper = percentFormat.format((double) currentMinuteOY / minutesOY * 100.00);
		yearPro.setText(yPper + "%");
		// Days elapsed, counting today, over the year's length.
		yearDes.setText(dayOfYear + "/" + (isLeap ? "366" : "365"));
	}
	
	@Override
	public final void onLazyVisible(boolean isVisible) {
		if (isVisible) {
			// The DAO is looked up on each visible call, before the list loads.
			habitDao = MyDataBase.getInstance(getContext()).getEntryDao();
			refreshHabitList();
		}
	}
	
	public final void refreshHabitList() {
		habits = habitDao.getHabits(AppUtils.getTodayKey());
		for (HabitRecord habit : habits) {
			int alertType = habit.getIsAlertType();
			// For types 2 and 3, finishedNum is zeroed when the last check-in lies in another ISO
			// week (weekyear and week number both compared) or another calendar month. The reset
			// is only in memory and is not saved here.
			switch (alertType) {
				case 2:
					String signWeIds = habit.getSignDate();
					if (!TextUtils.isEmpty(signWeIds)) {
						// Each signDate entry is "date HH:mm" followed by a comma; split drops the
						// trailing empty piece, so the last element is the latest check-in.
						String[] splitSignDates = signWeIds.split(",");
						if (splitSignDates != null && splitSignDates.length > 0) {
							String lastWeek = splitSignDates[splitSignDates.length - 1];
							org.joda.time.LocalDateTime now = org.joda.time.LocalDateTime.now();
							org.joda.time.LocalDateTime lastDt = org.joda.time.LocalDateTime.parse(lastWeek,
									org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd HH:mm"));
							if (now.getWeekyear() != lastDt.getWeekyear() || now.getWeekOfWeekyear() != lastDt.getWeekOfWeekyear()) {
								habit.setFinishedNum(0);
							}
						}
					}
					break;
				case 3:
					String signMIds = habit.getSignDate();
					if (!TextUtils.isEmpty(signMIds)) {
						String[] splitSignDates = signMIds.split(",");
						if (splitSignDates != null && splitSignDates.length > 0) {
							String lastWeek = splitSignDates[splitSignDates.length - 1];
							org.joda.time.LocalDateTime now = org.joda.time.LocalDateTime.now();
							org.joda.time.LocalDateTime lastDt = org.joda.time.LocalDateTime.parse(lastWeek,
									org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd HH:mm"));
							if (now.getYear() != lastDt.getYear() || now.getMonthOfYear() != lastDt.getMonthOfYear()) {
								habit.setFinishedNum(0);
							}
						}
					}
					break;
			}
		}
		Collections.sort(habits, new SortComparator(2));
		
		// habitAdapter is null until initView has run.
		if (habitAdapter != null)
			habitAdapter.setItems(habits);
	}
	
	@Override
	public final void onItemChildClick(View childView, int position) {
		HabitRecord habit = (HabitRecord) habitAdapter.items.get(position);
		currentHabit = habit;
		String title = habit.getHname();
		String start = habit.getSignStartTime();
		String end = habit.getSignEndTime();
		Date d = new Date();
		// Current time as HH:mm, compared with the habit's start and end through
		// AppUtils.isLaterThan; an empty start skips the window check.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String curTime = sdf.format(d);
		
		StringBuilder strTemp;
		String today = AppUtils.getCurrentDate();
		
		if (childView.getId() == R.id.llHabit) {
			int totalDays = habit.getTotalDays();
			int curDays = habit.getCurDays();
			int maxContinuousDays = habit.getHighDays();
			int finishedNum = habit.getFinishedNum();
			String existDates = habit.getSignDate();
			// Today's date anywhere in signDate means the check-in is already done, so the tap
			// only opens the detail screen.
			if (existDates.contains(today)) {
				ToastUtil.show("今日已打卡");
				Intent intent = new Intent();
				intent.putExtra("habit", habit);
				intent.setClass(getActivity(), ActivityHabitDetail.class);
				startActivity(intent);
			} else {
				//判断当前时间是否在签到时间段内
				if (TextUtils.isEmpty(start) || (AppUtils.isLaterThan(curTime, start) && AppUtils.isLaterThan(end, curTime))) {
					//判断此次是否为连续签到
					if (!TextUtils.isEmpty(existDates)) {
						String[] split = existDates.split(",");
						if (split != null && split.length > 0) {
							String simpleDateFormat = split[split.length - 1];
							// Type 1 keeps a daily streak: a last entry on yesterday's date
							// extends curDays (4 becomes 5), otherwise it restarts at 1. Types 2
							// and 3 restart finishedNum at 1 in a new week or month and otherwise
							// add one. Type 0 changes neither counter.
							int type = habit.getIsAlertType();
							switch (type) {
								case 0:
								break;
								case 1:
									String yesterday = AppUtils.addDays(-1, today);
									if (simpleDateFormat.contains(yesterday)) {//说明连续签到了
										++curDays;
									} else
										curDays = 1;
									
									break;
								case 2:
									org.joda.time.LocalDateTime now = org.joda.time.LocalDateTime.now();
									org.joda.time.LocalDateTime lastDt = org.joda.time.LocalDateTime.parse(simpleDateFormat,
											org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd HH:mm"));
									if (now.getWeekyear() != lastDt.getWeekyear() || now.getWeekOfWeekyear() != lastDt.getWeekOfWeekyear()) {
										finishedNum = 1;
									} else {
										++finishedNum;
									}
									break;
								case 3:
									org.joda.time.LocalDateTime nowM = org.joda.time.LocalDateTime.now();
									org.joda.time.LocalDateTime lastDtM = org.joda.time.LocalDateTime.parse(simpleDateFormat,
											org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd HH:mm"));
									if (nowM.getYear() != lastDtM.getYear() || nowM.getMonthOfYear() != lastDtM.getMonthOfYear()) {
										finishedNum = 1;
									} else {
										++finishedNum;
									}
									break;
									
							}
						} else
							curDays = 1;
					} else {
						// The first check-in starts both counters at 1.
						curDays = 1;
						finishedNum = 1;
					}
					
					// highDays holds the longest streak seen, so it only grows.
					if (curDays > maxContinuousDays)
						maxContinuousDays = curDays;
					habit.setCurDays(curDays);
					// totalDays counts every check-in, streak or not.
					habit.setTotalDays(++totalDays);
					habit.setHighDays(maxContinuousDays);
					habit.setFinishedNum(finishedNum);
					
					// The new entry is appended as "today HH:mm," so it keeps the trailing-comma
					// format that the parsing above depends on.
					strTemp = new StringBuilder();
					strTemp.append(existDates);
					strTemp.append(today + " " + curTime);
					strTemp.append(",");
					
					habit.setSignDate(strTemp.toString());
					
					// The save comes first, so the posted HabitChangedEvent reloads and re-sorts
					// the list from the DAO through onEventMainThread.
					habitDao.update(habit);
					EventBus.getDefault().post(new HabitChangedEvent());
					habitAdapter.notifyDataSetChanged();
					
					ToastUtil.show("打卡成功");
					Intent intent = new Intent();
					intent.putExtra("habit", habit);
					intent.setClass(getActivity(), ActivityHabitDetail.class);
					startActivity(intent);
				} else {
					//当前时间不在签到时间段内
					strTemp = new StringBuilder();
					// Tells the user the habit's allowed window as start~end.
					strTemp.append("当前不在打卡时间段内\n");
					strTemp.append(title);
					strTemp.append("时间段为：\n");
					strTemp.append(start);
					strTemp.append("~");
					strTemp.append(end);
					ToastUtil.show(strTemp.toString());
				}
			}
		}
	}
	
	@Override
	public final void onItemClick(RecyclerView parent, int position) {
		HabitRecord habit = (HabitRecord) habitAdapter.items.get(position);
		String existDates = habit.getSignDate();
		if (!TextUtils.isEmpty(existDates)) {
			String[] split = existDates.split(",");
			if (split != null) {
				String lastEndDate = split[split.length - 1];
				// Uses the today field fixed when the fragment was created, while the child-click
				// path reads the date again on each tap.
				if (lastEndDate.contains(today)) {
					Intent intent = new Intent();
					intent.putExtra("habit", habit);
					intent.setClass(getActivity(), ActivityHabitDetail.class);
					startActivity(intent);
				}
			}
		}
	}
	
	@Override
	public final void refresh() {
		int totalDays = currentHabit.getTotalDays();
		int curDays = currentHabit.getCurDays();
		int maxContinuousDays = currentHabit.getHighDays();
		String existDates = currentHabit.getSignDate();
		if (!TextUtils.isEmpty(existDates)) {
			String[] split = existDates.split(",");
			if (split != null) {
				// Any entry text containing yesterday's date counts as a continued streak.
				String simpleDateFormat = split[split.length - 1];
				String yesterday = AppUtils.addDays(-1, AppUtils.getCurrentDate());
				if (simpleDateFormat.contains(yesterday))//说明连续签到了
				{
					++curDays;
				} else
					curDays = 1;
			} else
				curDays = 1;
		} else
			curDays = 1;
		
		if (curDays > maxContinuousDays)
			maxContinuousDays = curDays;
		currentHabit.setCurDays(curDays);
		currentHabit.setTotalDays(++totalDays);
		currentHabit.setHighDays(maxContinuousDays);
		
		StringBuilder strTemp = new StringBuilder();
		strTemp.append(existDates);
		strTemp.append(AppUtils.getCurrentDate());
		strTemp.append(" 08:00");
		strTemp.append(",");
		
		currentHabit.setSignDate(strTemp.toString());
		
		// As in onItemChildClick, the save comes before the event so the reloaded list sees the
		// new check-in.
		habitDao.update(currentHabit);
		EventBus.getDefault().post(new HabitChangedEvent());
		habitAdapter.notifyDataSetChanged();
		
		Intent intent = new Intent();
		intent.putExtra("habit", currentHabit);
		intent.setClass(getActivity(), ActivityHabitDetail.class);
		startActivity(intent);
	}
	
	@Subscribe
	public void onEventMainThread(final HabitChangedEvent event) {
		refreshHabitList();
	}
	
	@Override
	public final boolean usesEventBus() {
		return true;
	}
}
