/*
 * Supplies the cells of a seven-column grid that shows each day's stem and branch from CalendarDay
 * objects placed in items. When a reference EightChar is set, the grid also shows the label that
 * BaziThemeHelpers derives for each against the reference day stem. getView binds a recycled
 * PersonCellHolder: it sets the date, the coloured stem and branch with their labels, the work or
 * rest badge and an event dot. It then chooses backgrounds and greys out days outside the current
 * month. setReferenceLunar can be called at any time and redraws the grid so the labels follow the
 * new reference.
 */
package app.calendar;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.calc.ZodiacUtils;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import androidx.core.content.ContextCompat;
import app.user.UserSession;
import theme.ColorUtils;

import java.util.ArrayList;

public final class PersonGridAdapter extends BaseAdapter {
    public final Activity activity;
    public final LayoutInflater inflater;
    public final FrameLayout.LayoutParams itemLayoutParams;
    public ArrayList items = null;
    public Activity context = null;
    /**
     * Day stem source for the labels. While it is null the label texts are blanked.
     */
    public com.nlf.calendar.EightChar referenceLunar;

    /**
     * -1 means no cell is highlighted, since positions start at 0.
     */
    public int selectedPosition = -1;

    /**
     * Cell width is (screen width - 12dp) / 7 with integer division. Height adds 8dp to width
     * times font scale to fit the extra label row. For example, 1080px at density 3 with a scale
     * of 1.0 gives 149 wide and 24 + 149 = 173 high.
     */
    public PersonGridAdapter(Activity context) {
        float fontsize = UserSession.config.getFontsize();
        this.context = context;
        this.activity = context;
        this.selectedPosition = -1;
        this.inflater = LayoutInflater.from(context);
        int H;
        int W = (AppUtils.getScreenWidth(context) - AppUtils.dp2px(context, 12)) / 7;
        H =  AppUtils.dp2px(context, 8) + (int) (W * fontsize);
        itemLayoutParams = new FrameLayout.LayoutParams(W, H);
    }

    /**
     * notifyDataSetChanged makes the visible cells rebind, so their labels use the new reference
     * immediately.
     */
    public void setReferenceLunar(com.nlf.calendar.EightChar referenceLunar) {
        this.referenceLunar = referenceLunar;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        PersonCellHolder holder;
        //复用 convertView

        if (convertView == null) {
            // Views are looked up only for a new cell and kept in the holder stored as its tag.
            holder = new PersonCellHolder();
            convertView = inflater.inflate(R.layout.calendar_item_person, null, false);
            FrameLayout item_layout = (FrameLayout) convertView.findViewById(R.id.item_layout);
            holder.dateLayout = (TintRelativeLayout) convertView.findViewById(R.id.date_layout);
            holder.dateLayout2 = (RelativeLayout) convertView.findViewById(R.id.date_layout2);
            RelativeLayout dateLayout = (RelativeLayout) convertView.findViewById(R.id.ll_date);
            holder.dateText = (TextView) convertView.findViewById(R.id.item_date);
            holder.workText = (TextView) convertView.findViewById(R.id.tv_iswork);
            holder.workMark = convertView.findViewById(R.id.tv_iswork2);
            holder.ganText = (TextView) convertView.findViewById(R.id.tvGan);
            holder.ganShishengText = (TextView) convertView.findViewById(R.id.tvGanShisheng);
            holder.zhiText = (TextView) convertView.findViewById(R.id.tvZhi);
            holder.zhiShishengText = (TextView) convertView.findViewById(R.id.tvZhiShisheng);
            holder.eventText = (TintTextView) convertView.findViewById(R.id.tvEvent);
            convertView.setTag(holder);
        } else {
            holder = (PersonCellHolder) convertView.getTag();
        }

        CalendarDay calendarDay = (CalendarDay) items.get(position);
        String dateStr = "" + calendarDay.getDate();
        holder.dateText.setText(dateStr);
        // Hidden first because a recycled cell may still show it. Only the unselected other-month
        // branch turns it back on.
        holder.workMark.setVisibility(View.GONE);

        int colorPrimary = ColorUtils.getThemeColor(activity, R.color.theme_color_primary);
        // getmLunar must already be set on every item, or these calls throw.
        String dayGan = calendarDay.getmLunar().getDayGan();
        String dayZhi = calendarDay.getmLunar().getDayZhi();
        holder.ganText.setText(dayGan);
        holder.zhiText.setText(dayZhi);
        // Stem and branch both take their colour from ZodiacUtils.getGanColor. Label texts are
        // reset to the normal colour because other-month greying below may have changed them on a
        // recycled cell.
        holder.ganText.setTextColor(ZodiacUtils.getGanColor(activity, dayGan));
        holder.zhiText.setTextColor(ZodiacUtils.getGanColor(activity, dayZhi));
        holder.ganShishengText.setTextColor(ContextCompat.getColor(context ,R.color.txtcolor));
        holder.zhiShishengText.setTextColor(ContextCompat.getColor(context, R.color.txtcolor));
        // Both labels use the reference day stem as the first argument: the first is computed
        // against this day's stem, the second against its branch.
        if (referenceLunar != null) {
            holder.ganShishengText.setText(android.support.v4.media.session.BaziThemeHelpers.tenGod(referenceLunar.getDayGan(), dayGan));
            holder.zhiShishengText.setText(android.support.v4.media.session.BaziThemeHelpers.branchTenGod(referenceLunar.getDayGan(), dayZhi));
        } else {
            // Cleared so a recycled cell does not keep a label from an earlier reference.
            holder.ganShishengText.setText("");
            holder.zhiShishengText.setText("");
        }
        // A work day takes precedence over a rest day for the badge.
        if (calendarDay.isWork()) {
            holder.workText.setVisibility(View.VISIBLE);
            holder.workText.setBackgroundResource(R.drawable.work_day_font);
        } else if (calendarDay.isRest()) {
            holder.workText.setVisibility(View.VISIBLE);
            holder.workText.setBackgroundResource(R.drawable.rest_xiu_font);
        } else {
            holder.workText.setVisibility(View.GONE);
        }

        // The return value is discarded. The call only refreshes CalendarDay's cached solar term
        // field.
        calendarDay.getJieqi();
        ArrayList<EventBean> events = calendarDay.getEventListToady();

        // The event dot uses one background for current-month days and another for days from
        // neighbouring months.
        if (events != null && events.size() > 0) {
            holder.eventText.setVisibility(View.VISIBLE);
            if (calendarDay.isThisMonth()) {
                holder.eventText.setBackgroundResource(R.drawable.yuan_fatie);
            } else {
                holder.eventText.setBackgroundResource(R.drawable.yuan_foreground);
            }
        } else {
            holder.eventText.setVisibility(View.GONE);
        }

        // A selected cell gets the same background whether or not it is today. Only the date
        // colour depends on weekend.
        if (selectedPosition == position) {
            if (calendarDay.isToday()) {
                holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_n);
                holder.dateText.setTextColor(calendarDay.isWeekend() ? colorPrimary : 0xff3c3c3c);
            } else {
                holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_n);
                if (calendarDay.isWeekend()) {
                    holder.dateText.setTextColor(colorPrimary);
                } else {
                    holder.dateText.setTextColor(0xff3c3c3c);
                }
            }
        } else {
            // Unselected cells start transparent. Days outside the current month then grey the
            // date, stem, branch and both labels, overriding the colours set above, and show the
            // small work mark instead of the badge.
            holder.dateLayout.setBackgroundResource(R.drawable.touming);
            holder.dateText.setTextColor(0xff3c3c3c);
            if (!calendarDay.isThisMonth()) {
                if (calendarDay.isWork()) {
                    holder.workMark.setVisibility(View.VISIBLE);
                } else if (calendarDay.isRest()) {
                    holder.workMark.setVisibility(View.VISIBLE);
                } else {
                    holder.workText.setVisibility(View.GONE);
                }

                if (calendarDay.isWeekend()) {
                    holder.dateText.setTextColor(0xfffadbd9);
                } else {
                    holder.dateText.setTextColor(0xffdcdcdc);
                }
                holder.ganText.setTextColor(0xffdcdcdc);
                holder.zhiText.setTextColor(0xffdcdcdc);
                holder.ganShishengText.setTextColor(0xffdcdcdc);
                holder.zhiShishengText.setTextColor(0xffdcdcdc);
            } else {
                holder.workMark.setVisibility(View.GONE);
                if (calendarDay.isWeekend()) {
                    holder.dateText.setTextColor(colorPrimary);
                }
                // An unselected today in the current month gets the same background as a selected
                // cell.
                if (calendarDay.isToday()) {
                    holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_n);
                }
            }
        }

        // The shared size is applied on every bind, so all cells keep the dimensions computed in
        // the constructor.
        holder.dateLayout.setLayoutParams(itemLayoutParams);
        holder.dateLayout2.setLayoutParams(itemLayoutParams);
        holder.dateLayout2.setGravity(Gravity.CENTER);

        return convertView;
    }
}
