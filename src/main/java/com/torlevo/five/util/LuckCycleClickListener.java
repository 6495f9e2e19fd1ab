/*
 * Handles a click on one DaYun entry in a horizontal list of luck cycles for two screens: mode 0
 * drives a BaziPanel, and any other mode drives a BaziResultFragment. Both branches take the same
 * path. A click on the position already selected opens a ChoiceDialog built from the two labels.
 * Any other click records the position in the shared selected array, moves the highlight across
 * hlDayun, rebuilds the pillar shown in llDayun and refills the yearly rows through fillLiuNian.
 * Every listener of one list must share one selected array so that only one entry counts as
 * selected.
 */
package com.torlevo.five.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;

import app.divination.BaziResultFragment;

import app.ui2.ChoiceDialog;

import com.nlf.calendar.eightchar.LiuNian;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.XiaoYun;

import app.base2.TextFormatter;
public final class LuckCycleClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * One-element array shared by the list's listeners; element 0 is the currently selected
     * position.
     */
    public final int[] selected;
    /**
     * Read only for the 大运 pillar's years and GanZhi; everything else uses items[position].
     */
    public final DaYun item;
    public final DaYun[] items;
    public final LayoutInflater inflater;
    public final int position;
    public final String labelA;
    public final String labelB;
    public final Object target;

    public LuckCycleClickListener(Object target, int position, int[] selected, String labelA, String labelB, DaYun[] items, DaYun item, LayoutInflater inflater, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
        this.selected = selected;
        this.labelA = labelA;
        this.labelB = labelB;
        this.items = items;
        this.item = item;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BaziPanel panel = (BaziPanel) this.target;
                // getClass() only forces a NullPointerException here when target is null.
                panel.getClass();
                int[] selected = this.selected;
                // a second click on the selected cycle opens the detail dialog
                if (this.position == selected[0]) {
                    String str = this.labelA;
                    String str2 = this.labelB;
                    new ChoiceDialog((FragmentActivity) panel.activity, str + "," + str2, TextFormatter.concat(str, ",", str2), "").create().show();
                    return;
                }
                // Stored before any view work, so a second tap on this same entry takes the dialog
                // branch above.
                selected[0] = this.position;
                // Every child is repainted, with the red-line shape on the clicked index and
                // transparent elsewhere, so the highlight moves instead of piling up; each child
                // must contain an llItem RelativeLayout.
                for (int i = 0; i < panel.hlDayun.getChildCount(); i++) {
                    ((RelativeLayout) panel.hlDayun.getChildAt(i).findViewById(R.id.llItem)).setBackgroundResource(i == this.position ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
                }
                DaYun item = this.items[this.position];
                // With an empty GanZhi, the panel keeps the entry's XiaoYun array and shows its
                // first element, but only when the array is non-empty and that element has a
                // GanZhi; otherwise llDayun keeps its earlier content.
                if (TextUtils.isEmpty(item.getGanZhi())) {
                    panel.xiaoYuns = item.getXiaoYun();
                    if (panel.xiaoYuns != null && panel.xiaoYuns.length > 0) {
                        XiaoYun xy = panel.xiaoYuns[0];
                        if (!TextUtils.isEmpty(xy.getGanZhi())) {
                            panel.llDayun.removeAllViews();
                            // For a XiaoYun the same year fills both the start and end slots of
                            // the pillar.
                            panel.llDayun.addView(panel.buildPillarView("小运",
                                    "" + xy.getYear(),
                                    "" + xy.getYear(),
                                    xy.getGanZhi()));
                        }
                    }
                } else {
                    panel.llDayun.removeAllViews();
                    panel.llDayun.addView(panel.buildPillarView("大运",
                            this.item.getStartYear() + "起",
                            "到" + this.item.getEndYear(),
                            this.item.getGanZhi()));
                }
                // Runs after either pillar branch, so the yearly rows are refreshed even when
                // llDayun was left unchanged.
                panel.fillLiuNian(this.inflater, item.getLiuNian(), item.getXiaoYun(), item);
                return;
            default:
                // Same flow as mode 0, using the fragment's own fields and createPillarView; the
                // dialog gets the fragment's context cast to FragmentActivity.
                BaziResultFragment frag = (BaziResultFragment) this.target;
                frag.getClass();
                int[] selected2 = this.selected;
                if (this.position == selected2[0]) {
                    String str3 = this.labelA;
                    String str4 = this.labelB;
                    new ChoiceDialog((FragmentActivity) frag.getContext(), str3 + "," + str4, TextFormatter.concat(str3, ",", str4), "").create().show();
                    return;
                }
                selected2[0] = this.position;
                int i3 = 0;
                while (i3 < frag.hlDayun.getChildCount()) {
                    ((RelativeLayout) frag.hlDayun.getChildAt(i3).findViewById(R.id.llItem)).setBackgroundResource(i3 == this.position ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
                    i3++;
                }
                DaYun dyItem2 = this.items[this.position];
                if (TextUtils.isEmpty(dyItem2.getGanZhi())) {
                    // Stored on the fragment before the length check, so an empty or null array
                    // still replaces the earlier one.
                    frag.xiaoYunArray = dyItem2.getXiaoYun();
                    if (frag.xiaoYunArray != null && frag.xiaoYunArray.length > 0) {
                        XiaoYun xy2 = frag.xiaoYunArray[0];
                        if (!TextUtils.isEmpty(xy2.getGanZhi())) {
                            frag.llDayun.removeAllViews();
                            frag.llDayun.addView(frag.createPillarView("小运",
                                    "" + xy2.getYear(),
                                    "" + xy2.getYear(),
                                    xy2.getGanZhi()));
                        }
                    }
                } else {
                    frag.llDayun.removeAllViews();
                    frag.llDayun.addView(frag.createPillarView("大运",
                            this.item.getStartYear() + "起",
                            "到" + this.item.getEndYear(),
                            this.item.getGanZhi()));
                }
                LiuNian[] liuNianArray = dyItem2.getLiuNian();
                frag.fillLiuNian(this.inflater, liuNianArray, dyItem2.getXiaoYun(), dyItem2);
                return;
        }
    }
}
