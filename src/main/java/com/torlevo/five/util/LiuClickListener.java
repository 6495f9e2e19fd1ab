/*
 * Handles a tap on one day cell of a horizontal strip of day items. The first tap selects the
 * cell: it becomes the only one drawn with the red outline, and the month and day pillar rows plus
 * the hour strip are rebuilt for that day. A second tap on the already selected cell opens a
 * ChoiceDialog with startLabel and endLabel instead. mode picks the host type, a BaziPanel for 0
 * and a BaziResultFragment otherwise, and holder must be of that type or the cast throws.
 */
package com.torlevo.five.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.model.LiuRiBean;
import com.torlevo.five.model.LiuYueBean;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.ui2.ChoiceDialog;
import app.divination.BaziResultFragment;

import java.util.ArrayList;

public final class LiuClickListener implements View.OnClickListener {

    public final LiuYueBean monthBean;
    public final LayoutInflater inflater;
    public final Object holder;
    /**
     * A one-element array shared by all listeners of the same strip, so each knows which position
     * is selected.
     */
    public final int[] selectedIndexHolder;
    public final int position;
    public final String startLabel, endLabel;
    /**
     * Raw list of LiuRiBean in the same order as the strip's children; position indexes both.
     */
    public final ArrayList dayBeans;
    public final int mode;

    public LiuClickListener(Object panel, int position, int[] indexRef, String startInfo, String endInfo, ArrayList dayList, LiuYueBean liuYueBean, LayoutInflater layoutInflater, int type) {
        this.mode = type;
        this.holder = panel;
        this.position = position;
        this.selectedIndexHolder = indexRef;
        this.startLabel = startInfo;
        this.endLabel = endInfo;
        this.dayBeans = dayList;
        this.monthBean = liuYueBean;
        this.inflater = layoutInflater;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The dialog gets "startLabel,endLabel" as both of its first two text arguments
                // and an empty string as the third.
                if (selectedIndexHolder[0] == this.position) {
                    BaziPanel _p = (BaziPanel) holder;
                    new ChoiceDialog((FragmentActivity) _p.activity, startLabel + "," + endLabel, startLabel + "," + endLabel, "").create().show();
                    break;
                }
                BaziPanel panel = (BaziPanel) holder;
                selectedIndexHolder[0] = this.position;
                // Walks every child so the previously highlighted cell is cleared. Each child must
                // contain an R.id.llItem RelativeLayout, or the cast or the call fails.
                for (int i = 0; i < panel.hlLiuRi.getChildCount(); i++) {
                    View view = panel.hlLiuRi.getChildAt(i);
                    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.llItem);
                    if (i == this.position) {
                        layout.setBackgroundResource(R.drawable.shape_mengchen_redline);
                    } else {
                        layout.setBackgroundResource(android.R.color.transparent);
                    }
                }
                LiuRiBean rixingBean = (LiuRiBean) dayBeans.get(position);
                Solar solar = rixingBean.getmSolar();
                Lunar lunar = solar.getLunar();
                // The lunar calendar library marks a leap month with a negative month number;
                // Math.abs recovers the month, so -4 is shown as 闰4月.
                if (lunar.getMonth() < 0) {
                    if (monthBean != null && !TextUtils.isEmpty(monthBean.getBazi())) {
                        panel.llLiuyue.setVisibility(View.VISIBLE);
                        // Each pillar row is cleared before adding, so it always holds exactly one
                        // pillar view. A row is left untouched when its bazi string is empty.
                        panel.llLiuyue.removeAllViews();
                        panel.llLiuyue.addView(panel.buildPillarView("流月", "", "闰" + Math.abs(lunar.getMonth()) + "月", monthBean.getBazi()));
                    }
                    if (!TextUtils.isEmpty(rixingBean.getBazi())) {
                        panel.llLiuri.setVisibility(View.VISIBLE);
                        panel.llLiuri.removeAllViews();
                        // In a leap month the day label is the plain lunar day number; otherwise
                        // it is getRiN().
                        panel.llLiuri.addView(panel.buildPillarView("流日", solar.getMonth() + "月" + solar.getDay(), "" + lunar.getDay(), rixingBean.getBazi()));
                    }
                } else {
                    if (monthBean != null && !TextUtils.isEmpty(monthBean.getBazi())) {
                        panel.llLiuyue.setVisibility(View.VISIBLE);
                        panel.llLiuyue.removeAllViews();
                        panel.llLiuyue.addView(panel.buildPillarView("流月", "", Math.abs(lunar.getMonth()) + "月", monthBean.getBazi()));
                    }

                    if (!TextUtils.isEmpty(rixingBean.getBazi())) {
                        panel.llLiuri.setVisibility(View.VISIBLE);
                        panel.llLiuri.removeAllViews();
                        panel.llLiuri.addView(panel.buildPillarView("流日", solar.getMonth() + "月" + solar.getDay(), rixingBean.getRiN(), rixingBean.getBazi()));
                    }
                }
                // fillLiuShi is given the selected day's bean to rebuild the hour strip, whichever
                // branch ran.
                panel.fillLiuShi(inflater, rixingBean);
                break;
            default:
                // This branch repeats the mode-0 steps on a BaziResultFragment, using its
                // createPillarView.
                if (selectedIndexHolder[0] == this.position) {
                    BaziResultFragment panel2 = (BaziResultFragment) holder;
                    new ChoiceDialog((FragmentActivity) panel2.getContext(), startLabel + "," + endLabel, startLabel + "," + endLabel, "").create().show();
                    break;
                }
                BaziResultFragment panel2 = (BaziResultFragment) holder;
                selectedIndexHolder[0] = this.position;
                for (int i = 0; i < panel2.hlLiuRi.getChildCount(); i++) {
                    View view = panel2.hlLiuRi.getChildAt(i);
                    RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.llItem);
                    if (i == this.position) {
                        layout2.setBackgroundResource(R.drawable.shape_mengchen_redline);
                    } else {
                        layout2.setBackgroundResource(android.R.color.transparent);
                    }
                }
                LiuRiBean rixingBean2 = (LiuRiBean) dayBeans.get(position);
                Solar solar2 = rixingBean2.getmSolar();
                Lunar lunar2 = solar2.getLunar();
                if (lunar2.getMonth() < 0) {
                    if (monthBean != null && !TextUtils.isEmpty(monthBean.getBazi())) {
                        panel2.llLiuyue.setVisibility(View.VISIBLE);
                        panel2.llLiuyue.removeAllViews();
                        // Both month branches label the month with getMonthInChinese(), so a leap
                        // month gets no separate numeric label here, unlike mode 0.
                        panel2.llLiuyue.addView(panel2.createPillarView("流月", "", lunar2.getMonthInChinese() + "月", monthBean.getBazi()));
                    }
                    if (!TextUtils.isEmpty(rixingBean2.getBazi())) {
                        panel2.llLiuri.setVisibility(View.VISIBLE);
                        panel2.llLiuri.removeAllViews();
                        panel2.llLiuri.addView(panel2.createPillarView("流日", solar2.getMonth() + "月" + solar2.getDay(), "" + lunar2.getDay(), rixingBean2.getBazi()));
                    }
                } else {
                    if (monthBean != null && !TextUtils.isEmpty(monthBean.getBazi())) {
                        panel2.llLiuyue.setVisibility(View.VISIBLE);
                        panel2.llLiuyue.removeAllViews();
                        panel2.llLiuyue.addView(panel2.createPillarView("流月", "", lunar2.getMonthInChinese() + "月", monthBean.getBazi()));
                    }

                    if (!TextUtils.isEmpty(rixingBean2.getBazi())) {
                        panel2.llLiuri.setVisibility(View.VISIBLE);
                        panel2.llLiuri.removeAllViews();
                        panel2.llLiuri.addView(panel2.createPillarView("流日", solar2.getMonth() + "月" + solar2.getDay(), rixingBean2.getRiN(), rixingBean2.getBazi()));
                    }
                }
                panel2.fillLiuShi(inflater, rixingBean2);
                break;
        }

    }
}
