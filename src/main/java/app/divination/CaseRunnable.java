/*
 * Runnable whose caseId selects a step on a LiuyaoResultFragment. 0 checks the cpPai02 option of
 * paiGroup, and so does any id other than 0, 1 or 2. 1 builds the chart header and the lunar date
 * from the fragment's stored birth fields. 2 dismisses loading and shows the result panel.
 */
package app.divination;

import android.text.TextUtils;
import android.view.View;

import app.bazi2.LocalTimeCorrector;
import com.torlevo.five.R;
import com.torlevo.five.util.BaziPanel;
import com.nlf.calendar.Solar;

public final class CaseRunnable implements Runnable {
    public final int caseId;
    public final LiuyaoResultFragment owner;

    public CaseRunnable(LiuyaoResultFragment owner, int caseId) {
        super();
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                owner.paiGroup.check(R.id.cpPai02);
                break;
            case 1: {
                LiuyaoResultFragment fragment = owner;
                // Nothing is done when year is empty. Otherwise every date field is parsed as an
                // integer, and parseInt throws on empty or non-numeric text.
                if (!TextUtils.isEmpty(fragment.year)) {
                    int year = Integer.parseInt(fragment.year);
                    int month = Integer.parseInt(fragment.month);
                    int day = Integer.parseInt(fragment.day);
                    int hour = Integer.parseInt(fragment.hour);
                    int minute = Integer.parseInt(fragment.minute);
                    // pattern is 1 only when sex equals the fixed string and 0 otherwise, and it
                    // is passed on to buildHeadView.
                    if (fragment.sex.equals("\u7537")) {
                        fragment.pattern = 1;
                    } else {
                        fragment.pattern = 0;
                    }
                    fragment.baziHeadLayout.removeAllViews();
                    // The header is built from the clock time as entered; only the lunar date
                    // below uses the time corrected for longitude.
                    fragment.baziHeadLayout.addView(
                            BaziPanel.getInstance().buildHeadView(fragment.hostActivity, fragment.inflater, fragment.danfu, fragment.personName, year, month, day, hour, minute, fragment.pattern, fragment.longitude)
                    );
                    if (!TextUtils.isEmpty(fragment.longitude)) {
                        // correctTime returns year, month, day, hour and minute at indexes 0 to 4,
                        // in that order.
                        int[] corrected = LocalTimeCorrector.correctTime(year, month, day, hour, minute, fragment.longitude);
                        year = corrected[0];
                        month = corrected[1];
                        day = corrected[2];
                        hour = corrected[3];
                        minute = corrected[4];
                    }

                    // Seconds are always zero.
                    Solar solar = new Solar(year, month, day, hour, minute, 0);
                    fragment.lunarDate = solar.getLunar();
                    fragment.lunarDate.getEightChar();
                }
                break;
            }
            case 2:
                owner.dismissLoading();
                // dismissLoading lowers the fragment's pending count before the panel becomes
                // visible.
                owner.liuyaoPanLayout.setVisibility(View.VISIBLE);
                break;
            default:
                owner.paiGroup.check(R.id.cpPai02);
                break;
        }
    }
}
