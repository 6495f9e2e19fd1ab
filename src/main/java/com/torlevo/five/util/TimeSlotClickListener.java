/*
 * Handles a click on one cell in a strip of time slots. Each listener holds a one-element int
 * array shared with the other cells, which stores the selected index. A click on a new cell
 * records it and moves the red-line highlight to that cell. If that item has a bazi, the click
 * also rebuilds llLiushi with a single pillar for the hour. Clicking the cell that is already
 * selected instead opens a dialog with the slot's range. The host is a BaziPanel or a
 * BaziResultFragment, and both run the same steps through their own pillar builder.
 */
package com.torlevo.five.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.model.LiuShiBean;

import app.divination.BaziResultFragment;

import app.ui2.ChoiceDialog;

import com.nlf.calendar.LunarTime;

import java.util.ArrayList;

public final class TimeSlotClickListener implements View.OnClickListener {
    public final int mode; // 0: host is a BaziPanel, otherwise a BaziResultFragment
    public final Object host;
    public final int index;
    /**
     * One-element array shared by a strip's listeners; a click writes its index here, so the next
     * listener compares against the new value.
     */
    public final int[] selectionHolder;
    public final String rangeStart;
    public final String rangeEnd;
    /**
     * Read at index as a LiuShiBean; only its bazi decides whether the pillar panel is rebuilt.
     */
    public final ArrayList items;
    /**
     * Supplies the time and bazi shown in the pillar, apart from the items entry.
     */
    public final LiuShiBean bean;

    public TimeSlotClickListener(Object host, int index, int[] selectionHolder, String rangeStart, String rangeEnd, ArrayList items, LiuShiBean bean, int mode) {
        this.mode = mode;
        this.host = host;
        this.index = index;
        this.selectionHolder = selectionHolder;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.items = items;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Any non-zero mode casts host to BaziResultFragment, so a host of the other type throws
        // ClassCastException.
        if (mode == 0) {
            onClick_Impl_Activity((BaziPanel) host);
        } else {
            onClick_Impl_Fragment((BaziResultFragment) host);
        }
    }

    private void onClick_Impl_Activity(BaziPanel p) {
        int i = index;
        int[] selection = selectionHolder;
        // A second click on the selected slot opens the range dialog and leaves the highlight and
        // the pillar as they are.
        if (i == selection[0]) {
            new ChoiceDialog((FragmentActivity) p.activity, rangeStart + "," + rangeEnd, rangeStart + "," + rangeEnd, "").build().show();
            return;
        }
        selection[0] = i;
        // Every child must hold a RelativeLayout with id llItem; only the clicked index gets the
        // red-line background, and the rest are set transparent.
        for (int childIndex = 0; childIndex < p.hlLiuShi.getChildCount(); childIndex++) {
            ((RelativeLayout) p.hlLiuShi.getChildAt(childIndex).findViewById(R.id.llItem)).setBackgroundResource(childIndex == index ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
        }
        // An empty bazi leaves the previous pillar in llLiushi, so only the highlight moves.
        if (!TextUtils.isEmpty(((LiuShiBean) items.get(index)).getBazi())) {
            p.llLiushi.setVisibility(View.VISIBLE);
            // Cleared first so the panel holds a single pillar.
            p.llLiushi.removeAllViews();
            LiuShiBean lsb = bean;
            LunarTime lunarTime = lsb.getLunar().getTime();
            // The start time gets a trailing 到, so a slot from 13:00 to 14:59 shows "13:00到"
            // followed by "14:59".
            p.llLiushi.addView(p.buildPillarView("流时", lunarTime.getMinHm() + "到", lunarTime.getMaxHm(), lsb.getBazi()));
        }
    }

    private void onClick_Impl_Fragment(BaziResultFragment p) {
        int i = index;
        int[] selection = selectionHolder;
        if (i == selection[0]) {
            // The host's context is cast to FragmentActivity, so the fragment must be attached to
            // one when the click arrives.
            new ChoiceDialog((FragmentActivity) p.getContext(), this.rangeStart + "," + this.rangeEnd, this.rangeStart + "," + this.rangeEnd, "").build().show();
            return;
        }
        selection[0] = i;
        for (int childIndex = 0; childIndex < p.hlLiuShi.getChildCount(); childIndex++) {
            ((RelativeLayout) p.hlLiuShi.getChildAt(childIndex).findViewById(R.id.llItem)).setBackgroundResource(childIndex == index ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
        }
        if (!TextUtils.isEmpty(((LiuShiBean) items.get(index)).getBazi())) {
            p.llLiushi.setVisibility(View.VISIBLE);
            p.llLiushi.removeAllViews();
            LiuShiBean lsb = bean;
            LunarTime lunarTime = lsb.getLunar().getTime();
            // Same steps as the panel path, but the pillar comes from createPillarView.
            p.llLiushi.addView(p.createPillarView("流时", lunarTime.getMinHm() + "到", lunarTime.getMaxHm(), lsb.getBazi()));
        }
    }
}
