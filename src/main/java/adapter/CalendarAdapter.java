package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.calendar.CalendarDay;

/**
 * The sign-in calendar grid: one cell per CalendarDay of the month shown. A cell shows its date,
 * "已签" under the dates signed in, and days of the neighbouring months greyed.
 */
public final class CalendarAdapter extends BaseAdapter {
    public final Context context;
    public final int year;
    public final int month;
    /** Today's date (day of month); the cell of that day is marked. */
    public final int day;
    public ArrayList items = new ArrayList();

    public CalendarAdapter(Context context, int year, int month, int day) {
        this.context = context;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell;
        if (convertView instanceof TextView) {
            cell = (TextView) convertView;
        } else {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            int height = (int) (48 * context.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        CalendarDay item = (CalendarDay) items.get(position);
        if (!item.isThisMonth()) {
            cell.setText(String.valueOf(item.getDate()));
            cell.setTextColor(Color.parseColor("#BBBBBB"));
        } else if (item.isSign()) {
            cell.setText(item.getDate() + "\n已签");
            cell.setTextColor(Color.parseColor("#D04040"));
        } else {
            cell.setText(String.valueOf(item.getDate()));
            cell.setTextColor(item.getDate() == day && item.getYear() == year && item.getMonth() == month
                    ? Color.parseColor("#D04040") : Color.parseColor("#333333"));
        }
        return cell;
    }
}
