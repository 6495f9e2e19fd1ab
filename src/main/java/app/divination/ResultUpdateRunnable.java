/*
 * Updates MeihuaResultFragment, choosing the work by mode. Mode 0 and any unlisted mode check the
 * cpPai03 chip. Mode 1 rebuilds the head view from the stored birth fields when a year is present.
 * Mode 2 shows the pan layout and refreshes it.
 */
package app.divination;

import android.text.TextUtils;
import android.view.View;

import app.bazi2.LocalTimeCorrector;
import com.torlevo.five.R;
import com.torlevo.five.util.BaziPanel;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * Result 刷新 Runnable
 */
public final class ResultUpdateRunnable implements Runnable {
    public final MeihuaResultFragment host;
    public final int mode;

    public ResultUpdateRunnable(MeihuaResultFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void run() {
        // The default branch and case 0 do the same thing, so any mode other than 1 or 2 checks
        // cpPai03.
        switch(mode) {
            default: {
                host.paiChipGroup.check(R.id.cpPai03);
                return;
            }
            case 1:{
                MeihuaResultFragment a = host;
                // If years is non-empty, months, days, hours and minutes must be numeric strings,
                // or parseInt throws; mSex must be non-null.
                if (!TextUtils.isEmpty(a.years)) {
                    int year = Integer.parseInt(a.years);
                    int month = Integer.parseInt(a.months);
                    int day = Integer.parseInt(a.days);
                    int hour = Integer.parseInt(a.hours);
                    int minute = Integer.parseInt(a.minutes);
                    // Only "男" sets isfFlag to 1; every other value sets 0.
                    if (a.mSex.equals("男")) {
                        a.isfFlag = 1;
                    } else {
                        a.isfFlag = 0;
                    }
                    // The old head view is removed first so that a second run replaces it instead
                    // of adding another.
                    a.baziHeadLayout.removeAllViews();
                    // The head view is built from the uncorrected values, because the longitude
                    // correction below runs only after it.
                    View detailHead = BaziPanel.getInstance().buildHeadView(a.hostActivity,
                            a.inflater, a.danfu, a.mName,
                            year, month, day, hour, minute, a.isfFlag, a.longitude);
                    a.baziHeadLayout.addView(detailHead);

                    if (!TextUtils.isEmpty(a.longitude)) {
                        int[] dateTime = LocalTimeCorrector.correctTime(year, month, day, hour, minute, a.longitude);
                        year = dateTime[0];
                        month = dateTime[1];
                        day = dateTime[2];
                        hour = dateTime[3];
                        minute = dateTime[4];
                    }

                    Solar s = new Solar(year, month, day, hour, minute, 0);
                    Lunar lunarDate = s.getLunar();
                    EightChar baziCalendar = lunarDate.getEightChar();
                }
                return;
            }
            case 2: {
                MeihuaResultFragment a = host;
                // The layout is made visible before refreshPan is called.
                a.meihuaPanLayout.setVisibility(View.VISIBLE);
                a.refreshPan();
                return;
            }
            case 0: {
                host.paiChipGroup.check(R.id.cpPai03);
                return;
            }
        }
    }
}
