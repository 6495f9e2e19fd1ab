/*
 * Toggles a decadal palace selection in ZiweiChartFragment. Tapping the selected row clears it,
 * hides the yearly, monthly and daily lists, and resets the chart date to the lunar date. Tapping
 * another row selects it, shows only the yearly list and moves the year. Both paths refill the
 * yearly adapter, clear its selection and reload the chart.
 */
package com.torlevo.five.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemClickListener;
import com.torlevo.five.model.IztroAll;

import java.util.List;

public final class PalaceSelectListener implements ItemClickListener {
	public final ZiweiChartFragment owner;
	public final List palaces;

	public PalaceSelectListener(final ZiweiChartFragment owner, final List palaces) {
		this.owner = owner;
		this.palaces = palaces;
	}

	@Override
	public final void onItemClick(final RecyclerView recyclerView, final int n) {
		final CardAdapter decadalAdapter = owner.decadalAdapter;
		// lastPosition -1 means no decadal row is selected.
		if (decadalAdapter.lastPosition == n) {
			decadalAdapter.lastPosition = -1;
			decadalAdapter.notifyDataSetChanged();
			owner.rvLiuNian.setVisibility(View.GONE);
			owner.rvLiuYue.setVisibility(View.GONE);
			owner.rvLiuRi.setVisibility(View.GONE);
			owner.solarYear = owner.lunarYear;
			owner.solarMonth = owner.lunarMonth;
			owner.solarDay = owner.lunarDay;
			owner.isDecadalMode = false;
			owner.isYearlyMode = false;
			owner.isMonthlyMode = false;
			owner.isDailyMode = false;
		} else {
			decadalAdapter.lastPosition = n;
			decadalAdapter.notifyDataSetChanged();
			owner.isDecadalMode = true;
			owner.isYearlyMode = false;
			owner.isMonthlyMode = false;
			owner.isDailyMode = false;
			int lunarYear = owner.lunarYear;
			// Year = first value of the palace's decadal range - 1 + lunarYear + 3; a range
			// starting at 12 therefore adds 14 to lunarYear.
			owner.solarYear = ((IztroAll.AstrolabeBean.PalacesBean) owner.decadalAdapter.items.get(n)).getDecadal().getRange().get(0).intValue() - 1 + lunarYear + 3;
			owner.solarMonth = owner.lunarMonth;
			owner.solarDay = owner.lunarDay;
			owner.rvLiuNian.setVisibility(View.VISIBLE);
			owner.rvLiuYue.setVisibility(View.GONE);
			owner.rvLiuRi.setVisibility(View.GONE);
		}
		// This runs in both branches, so even a deselect refills the yearly list from the palace
		// at n.
		owner.liuNianAdapter.setItems(((IztroAll.AstrolabeBean.PalacesBean) palaces.get(n)).getLiunians());
		ViewTypeAdapter liuNianAdapter = owner.liuNianAdapter;
		liuNianAdapter.selectedIndex = -1;
		liuNianAdapter.notifyDataSetChanged();
		ZiweiChartFragment.loadChartForDate(this.owner, this.owner.solarYear, this.owner.solarMonth, this.owner.solarDay);
	}
}
