/*
 * Orders EventBean items in one of three ways picked by kind, where order 0 means ascending and
 * any other order descending. Kind 0 compares createtime as strings, kind 1 compares the magnitude
 * of count, and other kinds compare edate parsed into Solar dates from its year-month-day parts.
 */
package com.torlevo.five.util;

import android.text.TextUtils;

import com.torlevo.five.model.resp.EventBean;
import com.nlf.calendar.Solar;

import java.util.Comparator;

public final class EventBeanComparator implements Comparator {
    public final int kind;
    public final int order;

    public EventBeanComparator(int order, int kind) {
        this.kind = kind;
        this.order = order;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        boolean before;
        int i = 1;
        switch (this.kind) {
            case 0:
                EventBean e1 = (EventBean) o1;
                EventBean e2 = (EventBean) o2;
                if (this.order == 0) {
                    // Comparison is lexicographic on toString(), so it follows time order only
                    // when both values print in the same fixed-width form.
                    return e1.getCreatetime().toString().compareTo(e2.getCreatetime().toString());
                }
                return e2.getCreatetime().toString().compareTo(e1.getCreatetime().toString());
            case 1:
                EventBean eventBean = (EventBean) o1;
                EventBean eventBean1 = (EventBean) o2;
                if (Math.abs(eventBean.getCount()) == Math.abs(eventBean1.getCount())) {
                    return 0;
                }
                // With order 0, |7| against |3| sets before=true and returns 1, so the larger
                // magnitude sorts later (ascending); otherwise |3| <= |7| returns 1, putting the
                // smaller later (descending).
                if (this.order == 0) {
                    if (Math.abs(eventBean.getCount()) > Math.abs(eventBean1.getCount())) {
                        before = true;
                    } else {
                        before = false;
                    }
                } else if (Math.abs(eventBean.getCount()) <= Math.abs(eventBean1.getCount())) {
                    before = true;
                } else {
                    before = false;
                }
                // The sign of count is ignored, so -5 ranks the same as 5. Equal magnitudes
                // return 0.
                if (!before) {
                    return -1;
                }
                return i;
            default:
                EventBean e12 = (EventBean) o1;
                EventBean e22 = (EventBean) o2;
                // Both names start as one shared Solar, so when either edate is empty or has fewer
                // than three dash-separated parts the pair compares as equal.
                Solar c1 = new Solar();
                Solar c2 = c1;
                String d1 = e12.getEdate();
                String d2 = e22.getEdate();
                if (!TextUtils.isEmpty(d1) && !TextUtils.isEmpty(d2)) {
                    String[] splitDate = d1.split("-");
                    String[] splitDate2 = d2.split("-");
                    if (splitDate != null && splitDate.length > 2 && splitDate2 != null && splitDate2.length > 2) {
                        // Each part must parse as an integer; a part such as "x" throws
                        // NumberFormatException out of compare.
                        c1 = Solar.fromYmd(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]), Integer.parseInt(splitDate[2]));
                        c2 = Solar.fromYmd(Integer.parseInt(splitDate2[0]), Integer.parseInt(splitDate2[1]), Integer.parseInt(splitDate2[2]));
                    }
                }
                if (!c1.isBefore(c2) && !c2.isBefore(c1)) {
                    return 0;
                }
                // Order 0 puts the earlier date first; any other order returns -1 when c1 is not
                // before c2, so later dates come first.
                if (this.order == 0) {
                    return c1.isBefore(c2) ? -1 : i;
                }
                if (!c1.isBefore(c2)) {
                    return -1;
                }
                return i;
        }
    }
}
