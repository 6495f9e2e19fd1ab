/*
 * Handles selection in one chart row of year or month cells. Element 0 of selectedIndexHolder is
 * read and written as the row's current selection, so listeners that share one array see each
 * other's choice. Clicking the cell that is already selected opens a ChoiceDialog built from
 * keyPart and valuePart. Clicking any other cell records it as selected, outlines it and clears
 * the other cells, and rebuilds the pillar card. It then refills the next level down: a year fills
 * the month row through fillLiuYue, and a month fills the day row through fillLiuRi.
 */
package com.torlevo.five.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.model.LiuYueBean;

import app.divination.BaziResultFragment;

import app.ui2.ChoiceDialog;

import com.nlf.calendar.eightchar.LiuNian;
import com.nlf.calendar.eightchar.XiaoYun;

import app.base2.TextFormatter;
import java.util.ArrayList;

/**
 * Click handler for one cell in a chart row. mode picks host and row: 0 and 1 expect owner to be a
 * BaziPanel, 2 and any other value a BaziResultFragment. 0 and 2 drive the year row with items as
 * an LiuNian[], 1 and the rest drive the month row with items as an ArrayList<LiuYueBean>. A
 * mode that does not match the items type fails with a ClassCastException on the first click that
 * changes selection.
 */
public final class ChartClickListener implements View.OnClickListener {

    public final int
            mode;

    public final Object
            owner;

    /**
     * This cell's position in its row. It is used for the outline, for the lookup in items and for
     * the lookup in the minor-cycle array.
     */
    public final int
            selectedIndex;

    /**
     * One-element array holding the current selection. Writing this listener's index into it is
     * what makes a second click on the same cell open the dialog.
     */
    public final int[]
            selectedIndexHolder;

    /**
     * Joined with valuePart by a comma to form both the title and the text of the dialog.
     */
    public final String
            keyPart;

    public final String
            valuePart;

    /**
     * An LiuNian[] for modes 0 and 2, and an ArrayList<LiuYueBean> for every other mode. It must
     * have an entry at selectedIndex.
     */
    public final Object
            items;

    /**
     * Passed on unchanged to fillLiuYue or fillLiuRi so they can inflate the cells of the next
     * row.
     */
    public final LayoutInflater
            inflater;

    public ChartClickListener(
            final Object owner,
            final int selectedIndex,
            final int[] selectedIndexHolder,
            final String keyPart,
            final String valuePart,
            final Object items,
            final LayoutInflater inflater,
            final int mode) {

        this.mode = mode;
        this.owner = owner;
        this.selectedIndex = selectedIndex;
        this.selectedIndexHolder = selectedIndexHolder;
        this.keyPart = keyPart;
        this.valuePart = valuePart;
        this.items = items;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {

        switch (this.mode) {

            case 0: {

                final BaziPanel
                    host;

                final LiuNian
                    annualLuck;

                host = (BaziPanel) this.owner;

                // With holder[0] at 3, clicking cell 3 opens the dialog and nothing reloads.
                // Clicking cell 5 sets holder[0] to 5 and loads year 5.
                if (this.selectedIndex == this.selectedIndexHolder[0]) {
                    new ChoiceDialog(
                        (FragmentActivity) host.activity,
                        this.keyPart + "," + this.valuePart,
                        TextFormatter.join(this.keyPart, ",", this.valuePart),
                        ""
                    ).build().show();
                } else {
                    this.selectedIndexHolder[0] = this.selectedIndex;

                    // Every child of hlLiuNian must contain an R.id.llItem view. Otherwise
                    // findViewById returns null and setBackgroundResource throws. Only the
                    // selected index gets the red outline, and every other cell is reset to
                    // transparent.
                    for (int j = 0; j < host.hlLiuNian.getChildCount(); j++) {
                        RelativeLayout
                            upYear;

                        upYear = host.hlLiuNian.getChildAt(j).findViewById(R.id.llItem);

                        if (j == this.selectedIndex) {
                            upYear.setBackgroundResource(R.drawable.shape_mengchen_redline);
                        } else {
                            upYear.setBackgroundResource(android.R.color.transparent);
                        }
                    }
                    // selectedIndex must be within the array, or this throws
                    // ArrayIndexOutOfBoundsException.
                    annualLuck = ((LiuNian[]) this.items)[this.selectedIndex];

                    // If the year has an empty ganZhi, the previous year card stays in place, but
                    // the month row below is still refilled.
                    if (!TextUtils.isEmpty(annualLuck.getGanZhi())) {
                        final View
                            yearItem;

                        // The container is cleared first so that it holds only the card for the
                        // selected year.
                        host.llLiunian.removeAllViews();
                        // The year number is passed as both the second and third argument of
                        // buildPillarView.
                        yearItem = host.buildPillarView(
                            "流年",
                            annualLuck.getYear() + "",
                            annualLuck.getYear() + "",
                            annualLuck.getGanZhi()
                        );
                        host.llLiunian.addView(yearItem);
                    }
                    // The minor cycle card replaces the daYun area only when the major cycle for
                    // this year has no pillar.
                    if (TextUtils.isEmpty(host.liuNianDaYun.getGanZhi())) {
                        // This bounds check skips the minor-cycle card when the array is null or
                        // too short. For example, with 10 entries, index 12 leaves llDayun
                        // untouched.
                        if (host.xiaoYuns != null && host.xiaoYuns.length > this.selectedIndex) {
                            final XiaoYun
                                minorCycle;

                            minorCycle = host.xiaoYuns[this.selectedIndex];

                            final String
                                ganZhi;

                            ganZhi = minorCycle.getGanZhi();

                            // A pillar of one character is skipped just like an empty one. Only
                            // text of two or more characters replaces the daYun card.
                            if (!TextUtils.isEmpty(ganZhi) && ganZhi.length() > 1) {
                                final View
                                    cycleItem;

                                host.llDayun.removeAllViews();
                                cycleItem = host.buildPillarView(
                                    "小运",
                                    minorCycle.getYear() + "",
                                    minorCycle.getYear() + "",
                                    ganZhi
                                );
                                host.llDayun.addView(cycleItem);
                            }
                        }
                    }
                    // This runs whether or not either card was rebuilt, so the month row always
                    // follows the selected year.
                    host.fillLiuYue(this.inflater, annualLuck.getYear(), annualLuck.getLiuYue());
                }

                break;
            }

            case 1: {

                final ArrayList<LiuYueBean>
                    liuYueItems;

                final LiuYueBean
                    liuYue;

                final BaziPanel
                    panel;

                // Works like mode 0, but on the month row of a BaziPanel.
                panel = (BaziPanel) this.owner;

                if (this.selectedIndex == this.selectedIndexHolder[0]) {
                    new ChoiceDialog(
                        (FragmentActivity) panel.activity,
                        this.keyPart + "," + this.valuePart,
                        TextFormatter.join(this.keyPart, ",", this.valuePart),
                        ""
                    ).build().show();
                } else {
                    this.selectedIndexHolder[0] = this.selectedIndex;

                    for (int i = 0; i < panel.hlLiuYue.getChildCount(); i++) {
                        RelativeLayout
                            monthTab;

                        monthTab = panel.hlLiuYue.getChildAt(i).findViewById(R.id.llItem);

                        if (i == this.selectedIndex) {
                            monthTab.setBackgroundResource(R.drawable.shape_mengchen_redline);
                        } else {
                            monthTab.setBackgroundResource(android.R.color.transparent);
                        }
                    }
                    // This is an unchecked cast, so a list of another element type fails only at a
                    // later use.
                    liuYueItems = (ArrayList<LiuYueBean>) this.items;
                    liuYue = liuYueItems.get(this.selectedIndex);

                    // The month card is rebuilt only for a non-null bean with a bazi. fillLiuRi
                    // below still receives the bean even when it is null or has an empty bazi.
                    if (liuYue != null && !TextUtils.isEmpty(liuYue.getBazi())) {
                        final View
                            selectedMonth;

                        // The container is made visible here because a card is about to be added
                        // to it.
                        panel.llLiuyue.setVisibility(View.VISIBLE);
                        panel.llLiuyue.removeAllViews();
                        // Month cards pass an empty second label and show the month number
                        // followed by "月" as the third.
                        selectedMonth = panel.buildPillarView(
                            "流月",
                            "",
                            liuYue.getYue() + "月",
                            liuYue.getBazi()
                        );
                        panel.llLiuyue.addView(selectedMonth);
                    }
                    panel.fillLiuRi(this.inflater, liuYue);
                }

                break;
            }

            case 2: {

                final BaziResultFragment
                    page;

                final LiuNian
                    annualLuck;

                // Same steps as mode 0, but on a BaziResultFragment. It uses createPillarView,
                // xiaoYunArray, and getContext() as the dialog's activity.
                page = (BaziResultFragment) this.owner;

                if (this.selectedIndex == this.selectedIndexHolder[0]) {
                    new ChoiceDialog(
                        (FragmentActivity) page.getContext(),
                        this.keyPart + "," + this.valuePart,
                        TextFormatter.join(this.keyPart, ",", this.valuePart),
                        ""
                    ).build().show();
                } else {
                    this.selectedIndexHolder[0] = this.selectedIndex;

                    for (int x = 0; x < page.hlLiuNian.getChildCount(); x++) {
                        RelativeLayout
                            yearTab;

                        yearTab = page.hlLiuNian.getChildAt(x).findViewById(R.id.llItem);

                        if (x == this.selectedIndex) {
                            yearTab.setBackgroundResource(R.drawable.shape_mengchen_redline);
                        } else {
                            yearTab.setBackgroundResource(android.R.color.transparent);
                        }
                    }
                    annualLuck = ((LiuNian[]) this.items)[this.selectedIndex];

                    if (!TextUtils.isEmpty(annualLuck.getGanZhi())) {
                        final View
                            yearCard;

                        page.llLiunian.removeAllViews();
                        yearCard = page.createPillarView(
                            "流年",
                            annualLuck.getYear() + "",
                            annualLuck.getYear() + "",
                            annualLuck.getGanZhi()
                        );
                        page.llLiunian.addView(yearCard);
                    }
                    // As in mode 0, the minor-cycle card is shown only when the major cycle of the
                    // selected year has no pillar.
                    if (TextUtils.isEmpty(page.liuNianDaYun.getGanZhi())) {
                        if (page.xiaoYunArray != null && page.xiaoYunArray.length > this.selectedIndex) {
                            final XiaoYun
                                minorCycleItem;

                            minorCycleItem = page.xiaoYunArray[this.selectedIndex];

                            final String
                                pillar;

                            pillar = minorCycleItem.getGanZhi();

                            // As in mode 0, a pillar of one character counts as empty.
                            if (!TextUtils.isEmpty(pillar) && pillar.length() > 1) {
                                final View
                                    cycleCard;

                                page.llDayun.removeAllViews();
                                cycleCard = page.createPillarView(
                                    "小运",
                                    minorCycleItem.getYear() + "",
                                    minorCycleItem.getYear() + "",
                                    pillar
                                );
                                page.llDayun.addView(cycleCard);
                            }
                        }
                    }
                    page.fillLiuYue(this.inflater, annualLuck.getYear(), annualLuck.getLiuYue());
                }

                break;
            }

            default: {

                final BaziResultFragment
                    host;

                final ArrayList<LiuYueBean>
                    liuYueList;

                final LiuYueBean
                    bean;

                // Same steps as mode 1, but on a BaziResultFragment. Any mode other than 0, 1 or 2
                // lands here.
                host = (BaziResultFragment) this.owner;

                if (this.selectedIndex == this.selectedIndexHolder[0]) {
                    new ChoiceDialog(
                        (FragmentActivity) host.getContext(),
                        this.keyPart + "," + this.valuePart,
                        TextFormatter.join(this.keyPart, ",", this.valuePart),
                        ""
                    ).build().show();
                } else {
                    this.selectedIndexHolder[0] = this.selectedIndex;

                    for (int k = 0; k < host.hlLiuYue.getChildCount(); k++) {
                        RelativeLayout
                            item;

                        item = host.hlLiuYue.getChildAt(k).findViewById(R.id.llItem);

                        if (k == this.selectedIndex) {
                            item.setBackgroundResource(R.drawable.shape_mengchen_redline);
                        } else {
                            item.setBackgroundResource(android.R.color.transparent);
                        }
                    }
                    liuYueList = (ArrayList<LiuYueBean>) this.items;
                    // selectedIndex must be below the list size, or get throws
                    // IndexOutOfBoundsException.
                    bean = liuYueList.get(this.selectedIndex);

                    if (bean != null && !TextUtils.isEmpty(bean.getBazi())) {
                        final View
                            monthCard;

                        host.llLiuyue.setVisibility(View.VISIBLE);
                        host.llLiuyue.removeAllViews();
                        monthCard = host.createPillarView(
                            "流月",
                            "",
                            bean.getYue() + "月",
                            bean.getBazi()
                        );
                        host.llLiuyue.addView(monthCard);
                    }
                    host.fillLiuRi(this.inflater, bean);
                }

                break;
            }
        }
    }
}
