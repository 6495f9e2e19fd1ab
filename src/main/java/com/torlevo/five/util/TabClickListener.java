/*
 * Switches between four tabs that share one flex layout. A click marks this listener's tab
 * selected and clears the other three. It then asks BaziPanel.fillLiuNianByShiShen to refill the
 * layout for this tab's label, passing the stored activity, EightChar and key.
 */
package com.torlevo.five.util;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.nlf.calendar.EightChar;

public final class TabClickListener implements View.OnClickListener {
    public final int mode; // 0: 正财, 1: 偏财, 2: 正桃花, other: 偏桃花
    public final TextView zhengCaiView;
    public final TextView pianCaiView;
    public final TextView zhengTaohuaView;
    public final TextView pianTaohuaView;
    public final FlexboxLayout flexLayout;
    public final FragmentActivity fragment;
    public final EightChar calendar;
    public final String key;

    public TabClickListener(BaziPanel baziPanel, TextView zhengCaiView, TextView pianCaiView, TextView zhengTaohuaView, TextView pianTaohuaView, FlexboxLayout flexLayout, FragmentActivity fragment, EightChar calendar, String key, int mode) {
        this.mode = mode;
        this.zhengCaiView = zhengCaiView;
        this.pianCaiView = pianCaiView;
        this.zhengTaohuaView = zhengTaohuaView;
        this.pianTaohuaView = pianTaohuaView;
        this.flexLayout = flexLayout;
        this.fragment = fragment;
        this.calendar = calendar;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        String type;
        switch (mode) {
            case 0: type = "正财"; break;
            case 1: type = "偏财"; break;
            case 2: type = "正桃花"; break;
            default: type = "偏桃花"; break;
        }
        
        // These tests mirror the switch above: a mode outside 0 to 2, say 5, selects the 偏桃花 tab,
        // which matches the default label.
        zhengCaiView.setSelected(mode == 0);
        pianCaiView.setSelected(mode == 1);
        zhengTaohuaView.setSelected(mode == 2);
        pianTaohuaView.setSelected(mode < 0 || mode > 2);
        
        // The selection states are already set when the refill runs, and the label passed is the
        // one the switch chose.
        BaziPanel.fillLiuNianByShiShen(flexLayout, fragment, calendar, key, type);
    }
}
