package app.almanac.ui;

import android.os.AsyncTask;

import com.nlf.calendar.Solar;
import com.torlevo.five.ui.yiji.ActivityJiriDetail;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the days from start to end (both "yyyy-M-d", end included) off the main thread and keeps
 * the days whose almanac lists the item: type 0 looks in 宜, any other type in 忌. The Solar days
 * found go to ActivityJiriDetail.showDates.
 */
public final class LunarLoadTask extends AsyncTask<String, Void, ArrayList> {
    public final WeakReference activityRef;
    public final int type;
    public final String name;
    public final String start;
    public final String end;

    public LunarLoadTask(ActivityJiriDetail activity, int type, String name, String start, String end) {
        this.activityRef = new WeakReference(activity);
        this.type = type;
        this.name = name;
        this.start = start;
        this.end = end;
    }

    /** "2024-3-15" or "2024-03-15" to a Solar; null when the text is not a date. */
    public static Solar parse(String date) {
        if (date == null) {
            return null;
        }
        String[] parts = date.trim().split("-");
        if (parts.length < 3) {
            return null;
        }
        try {
            return Solar.fromYmd(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].split(" ")[0]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The matching days between the two dates. "搬家" is looked up as "移徙", as the almanac names it.
     */
    public static ArrayList findDays(int type, String name, String start, String end) {
        ArrayList result = new ArrayList();
        Solar day = parse(start);
        Solar last = parse(end);
        if (day == null || last == null || name == null || name.isEmpty()) {
            return result;
        }
        String item = name.equals("搬家") ? "移徙" : name;
        while (!day.isAfter(last)) {
            List<String> items = type == 0 ? day.getLunar().getDayYi() : day.getLunar().getDayJi();
            if (items != null && items.contains(item)) {
                result.add(day);
            }
            day = day.next(1);
        }
        return result;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return findDays(type, name, start, end);
    }

    @Override
    protected void onPostExecute(ArrayList list) {
        ActivityJiriDetail activity = (ActivityJiriDetail) activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.showDates(list);
        }
    }
}
