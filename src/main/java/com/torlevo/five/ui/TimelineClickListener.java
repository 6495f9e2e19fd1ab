/*
 * Drives the year, month and day selectors of the chart fragment. Each click updates the matching
 * adapter's selected index, the mode flags, the solar date fields and which lists are visible,
 * then reloads the chart for the resulting date. Selecting a year fills the month list from
 * LunarYear, and selecting a month builds the day numbers for that lunar month. Each level resets
 * only itself and the levels below it.
 */
package com.torlevo.five.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemClickListener;
import app.toast.ToastUtil;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;

import java.util.ArrayList;

/**
 * Kind 0 handles the year list, kind 1 the month list, and any other kind the day list. Tapping
 * the selected row again deselects it and falls back to the lunar fields.
 */
public final class TimelineClickListener implements ItemClickListener {
    public final ZiweiChartFragment host;

    public TimelineClickListener(ZiweiChartFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }
    /**
     * Fixed at construction and read on every click.
     */
    public final int kind;

    @Override // app.base.ItemClickListener
    public final void onItemClick(RecyclerView parent, int position) {
        switch (this.kind) {
            case 0:
                ZiweiChartFragment self = this.host;
                ViewTypeAdapter adapter = self.liuNianAdapter;
                int previousIndex = adapter.selectedIndex;
                // Tapping the selected year hides both lower lists and clears all three mode
                // flags.
                if (previousIndex == position) {
                    adapter.selectedIndex = -1;
                    adapter.notifyDataSetChanged();
                    self.rvLiuYue.setVisibility(View.GONE);
                    self.rvLiuRi.setVisibility(View.GONE);
                    self.isYearlyMode = false;
                    self.isMonthlyMode = false;
                    self.isDailyMode = false;
                    self.solarYear = self.lunarYear;
                    self.solarMonth = self.lunarMonth;
                    self.solarDay = self.lunarDay;
                } else {
                    adapter.selectedIndex = position;
                    adapter.notifyDataSetChanged();
                    self.isYearlyMode = true;
                    self.isMonthlyMode = false;
                    self.isDailyMode = false;
                    self.solarYear = previousIndex;
                    self.solarMonth = self.lunarMonth;
                    self.solarDay = self.lunarDay;
                    self.rvLiuYue.setVisibility(View.VISIBLE);
                    self.rvLiuRi.setVisibility(View.GONE);
                }
                // Runs in both branches, so solarYear always ends as the tapped year and the month
                // list is refilled even when the year was deselected. For example, tapping 2024
                // sets solarYear to 2024 and loads that year's lunar months.
                int clickedYear = (Integer) adapter.items.get(position);
                self.solarYear = clickedYear;
                self.palaceList = new LunarYear(clickedYear).getMonthsInYear();
                self.liuYueAdapter.getClass();
                self.liuYueAdapter.setItems(self.palaceList);
                ZiweiChartFragment.loadChartForDate(self, self.solarYear, self.solarMonth, self.solarDay);
                return;
            case 1:
                ZiweiChartFragment self2 = this.host;
                ViewTypeAdapter adapter2 = self2.liuYueAdapter;
                if (adapter2.selectedIndex == position) {
                    adapter2.selectedIndex = -1;
                    adapter2.notifyDataSetChanged();
                    self2.isMonthlyMode = false;
                    self2.isDailyMode = false;
                    self2.rvLiuRi.setVisibility(View.GONE);
                    self2.solarMonth = self2.lunarMonth;
                    self2.solarDay = self2.lunarDay;
                } else {
                    adapter2.selectedIndex = position;
                    adapter2.notifyDataSetChanged();
                    self2.isMonthlyMode = true;
                    self2.isDailyMode = false;
                    // solarMonth is read from palaceList and then again from the adapter's items
                    // at the same position. The adapter's items were set from palaceList in the
                    // year branch.
                    self2.solarMonth = ((LunarMonth) self2.palaceList.get(position)).getMonth();
                    self2.solarDay = self2.lunarDay;
                    int month = self2.solarMonth = ((LunarMonth) adapter2.items.get(position)).getMonth();
                    // Builds one entry per day: a 29-day lunar month gives 1 to 29, and a 30-day
                    // month gives 1 to 30. The day adapter gets the year and month through
                    // pageIndex and tempIndex before it receives the list.
                    int dayCount = LunarMonth.fromYm(self2.solarYear, month).getDayCount();
                    self2.decadalRanges = new ArrayList<>();
                    for (int j = 1; j <= dayCount; j++) {
                        self2.decadalRanges.add(Integer.valueOf(j));
                    }
                    ChoiceAdapter dailyAdapter = self2.liuRiAdapter;
                    int i = self2.solarYear;
                    int i2 = self2.solarMonth;
                    dailyAdapter.pageIndex = i;
                    dailyAdapter.tempIndex = i2;
                    dailyAdapter.setItems(self2.decadalRanges);
                    self2.rvLiuRi.setVisibility(View.VISIBLE);
                }
                ZiweiChartFragment.loadChartForDate(self2, self2.solarYear, self2.solarMonth, self2.solarDay);
                return;
            default:
                // Non-members get a toast and the membership page, and the day selection stays
                // unchanged.
                if (!MemberUtils.isActivated()) {
                    ZiweiChartFragment self3 = this.host;
                    self3.getClass();
                    ToastUtil.show("会员专享模块");
                    AdMsgRouter.startNormalFragment(self3.hostActivity, "我的会员");
                    return;
                }
                ChoiceAdapter dailyChoiceAdapter = this.host.liuRiAdapter;
                ZiweiChartFragment self4 = this.host;
                if (dailyChoiceAdapter.lastPosition == position) {
                    dailyChoiceAdapter.lastPosition = -1;
                    dailyChoiceAdapter.notifyDataSetChanged();
                    self4.isDailyMode = false;
                    self4.solarDay = self4.lunarDay;
                } else {
                    dailyChoiceAdapter.lastPosition = position;
                    dailyChoiceAdapter.notifyDataSetChanged();
                    self4.isDailyMode = true;
                    // The day is read from decadalRanges at this position, the same list that was
                    // given to the day adapter.
                    self4.solarDay = (Integer) self4.decadalRanges.get(position);
                    self4.rvLiuRi.setVisibility(View.VISIBLE);
                }
                ZiweiChartFragment.loadChartForDate(self4, self4.solarYear, self4.solarMonth, self4.solarDay);
                return;
        }
    }
}
