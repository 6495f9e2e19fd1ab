package com.google.gson.internal;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

/**
 * Two small app callbacks, chosen by kind. 9 formats the ages (1 to 150) of the life-span wheel
 * as "N岁". 10 is the day-detail hook DayKeywordAdapter keeps in keywords for LunarCalendarFragment;
 * the day click only checks that it is there, so it has nothing to do.
 */
public final class AgeFormatter implements WheelFormatter {
    public final int kind;

    public AgeFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String formatItem(Object item) {
        return item + "岁";
    }
}
