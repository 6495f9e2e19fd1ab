/*
 * Comparator whose kind selects one of many orderings across unrelated element types, and the
 * compare arguments are cast to that kind's type. Most kinds sort ascending by one field. Kind 0
 * and kinds 12 and 13 sort descending, and kind 1 ranks prefetch tasks by several keys. The date
 * kinds parse text on every call and treat unparseable values as equal.
 */
package common;

import android.util.Size;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PrefetchTask;

import app.bazi2.SolarTerm;
import app.dispatch.ViewCompatCache;
import app.dispatch.ViewElevation;
import app.habit.HabitRecord;
import app.habit.PlanItem;

import com.torlevo.five.model.resp.EventBean;

import drawer.DrawerItem;

import sorting.RankedEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Mixing kind and element type fails with a ClassCastException at the first comparison.
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap weakHashMap = ViewCompatCache.viewMap;
                float z = ViewElevation.getZ(view);
                float otherZ = ViewElevation.getZ(view2);
                // Higher Z first: 4.0 against 2.0 gives -1.
                if (z > otherZ) {
                    return -1;
                }
                return z < otherZ ? 1 : 0;
            case 1:
                // Entries with a non-null view come first, then those whose immediate is true, then
                // larger viewVelocity, then smaller distanceToItem.
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask otherTask = (PrefetchTask) obj2;
                RecyclerView recyclerView = task.view;
                if ((recyclerView == null) != (otherTask.view == null)) {
                    return recyclerView == null ? 1 : -1;
                }
                boolean immediate = task.immediate;
                if (immediate != otherTask.immediate) {
                    return !immediate ? 1 : -1;
                }
                // Reversed subtraction gives the faster task first: velocities 5 and 3 give 3 - 5
                // = -2.
                int velocityDiff = otherTask.viewVelocity - task.viewVelocity;
                if (velocityDiff != 0) {
                    return velocityDiff;
                }
                int distanceDiff = task.distanceToItem - otherTask.distanceToItem;
                if (distanceDiff != 0) {
                    return distanceDiff;
                }
                return 0;
            case 2:
                HabitRecord habitRecord = (HabitRecord) obj;
                HabitRecord habitRecord2 = (HabitRecord) obj2;
                // Kinds 2, 3 and 8 are the same ascending timeType order.
                return habitRecord.getTimeType() - habitRecord2.getTimeType();
            case 3:
                HabitRecord habitRecord3 = (HabitRecord) obj;
                HabitRecord habitRecord4 = (HabitRecord) obj2;
                return habitRecord3.getTimeType() - habitRecord4.getTimeType();
            case 4:
                PlanItem planItem = (PlanItem) obj;
                PlanItem planItem2 = (PlanItem) obj2;
                try {
                    // Kinds 4 and 7 are identical: earlier date-time first, and a string that
                    // fails to parse makes the pair compare equal.
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(planItem.dateTime).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(planItem2.dateTime));
                } catch (ParseException e) {
                    return 0;
                }
            case 5:
                Size size = (Size) obj;
                Size size2 = (Size) obj2;
                // Smaller area first: 640x480 (307200) against 1920x1080 (2073600) gives -1.
                return Long.signum((size.getHeight() * size.getWidth()) - (size2.getHeight() * size2.getWidth()));
            case 6:
                EventBean eventBean = (EventBean) obj;
                EventBean eventBean2 = (EventBean) obj2;
                // Ordered by magnitude, so notetype -3 sorts with 3, after 2.
                return Integer.compare(Math.abs(eventBean.getNotetype()), Math.abs(eventBean2.getNotetype()));
            case 7:
                PlanItem planItem3 = (PlanItem) obj;
                PlanItem planItem4 = (PlanItem) obj2;
                try {
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(planItem3.dateTime).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(planItem4.dateTime));
                } catch (ParseException e) {
                    return 0;
                }
            case 8:
                HabitRecord habitRecord5 = (HabitRecord) obj;
                HabitRecord habitRecord6 = (HabitRecord) obj2;
                return habitRecord5.getTimeType() - habitRecord6.getTimeType();
            case 9:
                byte[] bytes = (byte[]) obj;
                byte[] bytes2 = (byte[]) obj2;
                // Shorter arrays come first regardless of content; equal lengths are compared by
                // the first differing signed byte. Example: {1, 2} against {1, -1} gives 2 - (-1)
                // = 3, so the first sorts after.
                if (bytes.length != bytes2.length) {
                    return bytes.length - bytes2.length;
                }
                for (int index = 0; index < bytes.length; index++) {
                    byte left = bytes[index];
                    byte right = bytes2[index];
                    if (left != right) {
                        return left - right;
                    }
                }
                return 0;
            case 10:
                DrawerItem drawerItem = (DrawerItem) obj;
                DrawerItem drawerItem2 = (DrawerItem) obj2;
                return drawerItem.order - drawerItem2.order;
            case 11:
                int[] pair = (int[]) obj;
                int[] pair2 = (int[]) obj2;
                // Only the first element decides; arrays must hold at least one value.
                return pair[0] - pair2[0];
            case 12:
                // Kinds 12 and 13 put the larger Double value first, because the arguments are
                // swapped.
                return Double.compare(((Double) ((Map.Entry) obj2).getValue()).doubleValue(), ((Double) ((Map.Entry) obj).getValue()).doubleValue());
            case 13:
                return Double.compare(((Double) ((Map.Entry) obj2).getValue()).doubleValue(), ((Double) ((Map.Entry) obj).getValue()).doubleValue());
            case 14:
                SolarTerm solarTerm = (SolarTerm) obj;
                SolarTerm solarTerm2 = (SolarTerm) obj2;
                try {
                    // Dates are split on "-" and compared as numbers, so "2023-9-5" sorts before
                    // "2023-10-1" (month 9 < 10). A missing part or non-number makes the pair
                    // equal.
                    String[] split = solarTerm.solarDate.split("-");
                    String[] split2 = solarTerm2.solarDate.split("-");
                    int year = Integer.parseInt(split[0]);
                    int month = Integer.parseInt(split[1]);
                    int day = Integer.parseInt(split[2]);
                    int otherYear = Integer.parseInt(split2[0]);
                    int otherMonth = Integer.parseInt(split2[1]);
                    int otherDay = Integer.parseInt(split2[2]);
                    if (year != otherYear) {
                        return year - otherYear;
                    }
                    if (month != otherMonth) {
                        return month - otherMonth;
                    }
                    return day - otherDay;
                } catch (Exception e) {
                    return 0;
                }
            default:
                // Every kind above 14 falls through to ascending rank.
                RankedEntry rankedEntry = (RankedEntry) obj;
                RankedEntry rankedEntry2 = (RankedEntry) obj2;
                return rankedEntry.rank - rankedEntry2.rank;
        }
    }
}
