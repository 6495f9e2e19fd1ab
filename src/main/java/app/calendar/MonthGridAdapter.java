/*
 * Supplies the cells of a seven-column month grid from CalendarDay objects that the caller places
 * in items, and highlights the cell at selectedPosition. getView reuses a recycled cell's cached
 * views and fills the date number and a lunar label. A solar term, the day's Buddhist festivals
 * and finally the first user event can each replace that label in turn. It shows the stem-branch
 * pair, the work or rest badge and the fasting markers, and only afterwards sets colours and
 * backgrounds from selection, today and month membership. Many properties are reset at the start
 * of a bind because a recycled cell keeps whatever the previous day set.
 */
package app.calendar;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Foto;
import com.nlf.calendar.FotoFestival;
import androidx.core.content.ContextCompat;
import app.user.UserSession;
import theme.ColorUtils;

import java.util.ArrayList;

public final class MonthGridAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * Raw list that getView casts element by element to CalendarDay. A null list makes getCount
     * return 0, so the grid shows nothing.
     */
    public ArrayList items = null;
    public Activity context = null;
    /**
     * Index of the highlighted cell. -1 matches no position because positions start at 0, so no
     * cell is highlighted.
     */
    public int selectedPosition = -1;
    public final LayoutInflater inflater;
    /**
     * One LayoutParams object shared by every cell. It is computed once from screen width and font
     * scale.
     */
    public final FrameLayout.LayoutParams itemLayoutParams;
    /**
     * Nonzero shows the stem-branch row. It is read from config once, so a change needs a new
     * adapter.
     */
    public final int showCyclicaDay;

    /**
     * Cell width is the screen width minus 12dp of margin, divided by 7 with integer division.
     * Height is that width times the font scale, truncated. For example, 1080px at density 3 gives
     * (1080 - 36) / 7 = 149px wide, and a scale of 1.2 gives 178.8, so 178px high.
     */
    public MonthGridAdapter(Activity activity) {
        CallbackAdapter2 config = UserSession.config;
        float fontsize = config.getFontsize();
        this.context = activity;
        this.activity = activity;
        this.selectedPosition = -1;
        this.inflater = LayoutInflater.from(activity);
        int W = (com.torlevo.five.util.AppUtils.getScreenWidth(activity) - com.torlevo.five.util.AppUtils.dp2px(
                activity, 12)) / 7;
        int H = (int) (W * fontsize);
        this.itemLayoutParams = new FrameLayout.LayoutParams(W, H);
        this.showCyclicaDay = config.isShowGanzhi();
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * There is no bounds or null check, so it must only be called with 0 <= position < getCount().
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated with no parent and all child views are looked up once. The holder
        // is stored as the tag so later binds of a recycled view skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.calendar_item_fo, null, false);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.item_date);
            viewHolder.nongliText = (TextView) convertView.findViewById(R.id.item_nongli_date);
            viewHolder.dateLayout = (RelativeLayout) convertView.findViewById(R.id.date_layout);
            viewHolder.dateLayout2 = (RelativeLayout) convertView.findViewById(R.id.date_layout2);
            viewHolder.workText = (TextView) convertView.findViewById(R.id.tv_iswork);
            viewHolder.workMark =  convertView.findViewById(R.id.tv_iswork2);
            viewHolder.cyclicaDayText = (TextView) convertView.findViewById(R.id.tvCyclicaDay);
            viewHolder.eventText = (TextView) convertView.findViewById(R.id.tvEvent);
            viewHolder.tenText = (TextView) convertView.findViewById(R.id.tvTen);
            viewHolder.sixText = (TextView) convertView.findViewById(R.id.tvSix);
            viewHolder.shuoWangText = (TextView) convertView.findViewById(R.id.tvShuoWang);
            viewHolder.guanYinText = (TextView) convertView.findViewById(R.id.tvZhaiGuanYin);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CalendarDay calendarDay = (CalendarDay) items.get(position);
        String dateStr = "" + calendarDay.getDate();
        viewHolder.dateText.setText(dateStr);
        // Hidden first because a recycled cell may still show the mark from an other-month day.
        // The unselected other-month branch below turns it on again.
        viewHolder.workMark.setVisibility(View.GONE);
        String showNongliDate;
        if (!TextUtils.isEmpty(calendarDay.getNongliDate())) {
            // On the first day of a lunar month the cell shows the month name plus "月" instead of
            // the day text.
            if (calendarDay.getNongliDate().contains("初一")) {
                showNongliDate = calendarDay.getmLunar().getMonthInChinese() + "月";
                viewHolder.nongliText.setText("" + showNongliDate);
            } else {
                viewHolder.nongliText.setText("" + calendarDay.getNongliDate());
            }
        }

        // Label colours are reset here because the branches below only change them in some cases.
        viewHolder.nongliText.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        viewHolder.nongliText.setTextColor(0xff666666);
        viewHolder.cyclicaDayText.setTextColor(ContextCompat.getColor(context, R.color.txtcolor));
        int colorPrimary = ColorUtils.getThemeColor(activity, R.color.theme_color_primary);
        // Recomputed from mLunar, so the two characters always match the bound day.
        String cyclicaDay = calendarDay.getCyclicaDay();

        if (showCyclicaDay != 0) {
            viewHolder.cyclicaDayText.setVisibility(View.VISIBLE);
            // The length check protects substring(1, 2). The first character is the stem and the
            // second the branch. Each gets its own hex colour from ZodiacUtils and is rendered
            // through HTML font tags.
            if (!TextUtils.isEmpty(cyclicaDay) && cyclicaDay.length() > 1) {
                String dayGanColor = ZodiacUtils.getHexColor(cyclicaDay.substring(0,1));
                String dayZhiColor = ZodiacUtils.getHexColor(cyclicaDay.substring(1, 2));
                viewHolder.cyclicaDayText.setText(com.torlevo.five.util.AppUtils.fromHtml("<font  color="
                        + dayGanColor + ">" + cyclicaDay.substring(0,1)
                        + "</font><font  color="
                        + dayZhiColor + ">" + cyclicaDay.substring(1,2) + "</font>"));
            }
        }

        // A work day takes precedence over a rest day. Only one badge drawable is shown.
        if (calendarDay.isWork()) {
            viewHolder.workText.setVisibility(View.VISIBLE);
            viewHolder.workText.setBackgroundResource(R.drawable.work_day_font);
        } else if (calendarDay.isRest()) {
            viewHolder.workText.setVisibility(View.VISIBLE);
            viewHolder.workText.setBackgroundResource(R.drawable.rest_xiu_font);
        } else {
            viewHolder.workText.setVisibility(View.GONE);
        }

        Foto dayFasting = calendarDay.getmFoto();
        // All four fasting markers are hidden first, and each check below then shows its own
        // marker independently, so several can show on one day.
        viewHolder.tenText.setVisibility(View.GONE);
        viewHolder.sixText.setVisibility(View.GONE);
        viewHolder.shuoWangText.setVisibility(View.GONE);
        viewHolder.guanYinText.setVisibility(View.GONE);
        if (dayFasting.isDayZhaiTen()) {
            viewHolder.tenText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tenText.setVisibility(View.GONE);
        }

        if (dayFasting.isDayZhaiSix()) {
            viewHolder.sixText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sixText.setVisibility(View.GONE);
        }

        if (dayFasting.isDayZhaiShuoWang()) {
            viewHolder.shuoWangText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shuoWangText.setVisibility(View.GONE);
        }
        if (dayFasting.isDayZhaiGuanYin()) {
            viewHolder.guanYinText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.guanYinText.setVisibility(View.GONE);
        }

        // Label precedence set by the next two blocks: a solar term beats Buddhist festivals,
        // which beat the lunar date. An event note then overrides all of them further down.
        String jq = calendarDay.getJieqi();
        ArrayList<EventBean> events = calendarDay.getEventListToady();
        ArrayList<FotoFestival> worldFestival = (ArrayList<FotoFestival>) dayFasting.getFestivals();
        // The event dot uses one background in the current month and another for spill-over days
        // from neighbouring months.
        if (events != null && events.size() > 0) {
            viewHolder.eventText.setVisibility(View.VISIBLE);
            if (calendarDay.isThisMonth()) {
                viewHolder.eventText.setBackgroundResource(R.drawable.yuan_fatie);
            } else {
                viewHolder.eventText.setBackgroundResource(R.drawable.yuan_foreground);
            }
        } else {
            viewHolder.eventText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(jq)) {//节
            viewHolder.nongliText.setText(jq);
            viewHolder.nongliText.setTextColor(ColorUtils.getThemeColor(activity, R.color.jr_app_jieqi));
        } else if (worldFestival != null && worldFestival.size() > 0) {//佛
            // Festival names are joined with two spaces, trailing ones included. The longer text
            // makes the size step at the end choose the smaller font.
            StringBuilder builder = new StringBuilder();
            for (FotoFestival festival : worldFestival) {
                builder.append(festival.getName()).append("  ");
            }
            viewHolder.nongliText.setText(builder.toString());
            viewHolder.nongliText.setTextColor(ColorUtils.getThemeColor(activity, R.color.jr_app_Pusa));
        }else {
            viewHolder.nongliText.setTextColor(0xff666666);
        }

        // Only the first event's note is shown, and it replaces whatever label the steps above
        // chose. Its colour can still be overridden by the today styling below.
        if (events != null && events.size() > 0) {//事件
            viewHolder.eventText.setVisibility(View.VISIBLE);
            String eventInfo = events.get(0).getNoteinfo();
            viewHolder.nongliText.setText(eventInfo);
            viewHolder.nongliText.setTextColor(ContextCompat.getColor(context, R.color.jr_app_Event));
            if (calendarDay.isThisMonth()) {
                viewHolder.eventText.setBackgroundResource(R.drawable.yuan_fatie);
            } else {
                viewHolder.eventText.setBackgroundResource(R.drawable.yuan_foreground);
            }
        } else {
            viewHolder.eventText.setVisibility(View.GONE);
        }
        // Selected today gets the filled background with white date, label and stem-branch text,
        // drawn in plain white instead of the per-character colours. Selected but not today gets
        // the other background, with weekends in the theme primary colour.
        if (selectedPosition == position) {
            if (calendarDay.isToday()) {
                viewHolder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_s);
                viewHolder.dateText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                viewHolder.nongliText.setTextColor(ContextCompat.getColor(context, android.R.color.white));

                if (showCyclicaDay != 0) {
                    viewHolder.cyclicaDayText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(cyclicaDay) && cyclicaDay.length() > 1) {
                        viewHolder.cyclicaDayText.setText(com.torlevo.five.util.AppUtils.fromHtml("<font  color=#ffffffff>"
                                + cyclicaDay.substring(0,1) + "</font><font  color=#ffffffff>"
                                + cyclicaDay.substring(1, 2) + "</font>"));
                    }
                }
            } else {
                viewHolder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_n);
                if (calendarDay.isWeekend()) {
                    viewHolder.dateText.setTextColor(colorPrimary);
                } else {
                    viewHolder.dateText.setTextColor(0xff3c3c3c);
                }
            }
        } else {
            // Unselected cells start transparent with dark date text. Days outside the current
            // month are then greyed: the stem-branch row is hidden, the small work mark replaces
            // the badge, and weekend dates use a paler tint.
            viewHolder.dateLayout.setBackgroundResource(R.drawable.touming);
            viewHolder.dateText.setTextColor(0xff3c3c3c);
            if (!calendarDay.isThisMonth()) {
                viewHolder.cyclicaDayText.setVisibility(View.GONE);
                if (calendarDay.isWork()) {
                    viewHolder.workMark.setVisibility(View.VISIBLE);
                } else if (calendarDay.isRest()) {
                    viewHolder.workMark.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.workText.setVisibility(View.GONE);
                }

                if (calendarDay.isWeekend()) {
                    viewHolder.dateText.setTextColor(0xfffadbd9);
                } else {
                    viewHolder.dateText.setTextColor(0xffdcdcdc);
                }
                viewHolder.nongliText.setTextColor(0xffdcdcdc);
            } else {
                // A current-month day shows the stem-branch row again, which undoes the hide a
                // recycled other-month cell may carry. An unselected today still gets the filled,
                // white-text look.
                if (showCyclicaDay != 0) {
                    viewHolder.cyclicaDayText.setVisibility(View.VISIBLE);
                }
                viewHolder.workMark.setVisibility(View.GONE);
                if (calendarDay.isWeekend()) {
                    viewHolder.dateText.setTextColor(colorPrimary);
                }
                if (calendarDay.isToday()) {
                    viewHolder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_s);
                    viewHolder.dateText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    viewHolder.nongliText.setTextColor(ContextCompat.getColor(context, android.R.color.white));

                    if (showCyclicaDay != 0) {
                        viewHolder.cyclicaDayText.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(cyclicaDay) && cyclicaDay.length() > 1) {
                            viewHolder.cyclicaDayText.setText(com.torlevo.five.util.AppUtils.fromHtml("<font  color=#ffffff>"
                                    + cyclicaDay.substring(0,1) + "</font><font  color=#ffffff>"
                                    + cyclicaDay.substring(1, 2) + "</font>"));
                        }
                    }
                }
            }
        }

        // The size is chosen after every label override. More than three characters gets 11dp,
        // otherwise 12dp. For example, "初五" has 2 characters and gets 12dp, while a joined
        // festival name with its trailing spaces easily exceeds 3 and gets 11dp.
        String tag = viewHolder.nongliText.getText().toString();
        if (!TextUtils.isEmpty(tag) && tag.length() > 3) {
            viewHolder.nongliText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        } else {
            viewHolder.nongliText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }

        // Both layouts get the shared size on every bind, so each cell is the fixed size computed
        // in the constructor.
        viewHolder.dateLayout.setLayoutParams(itemLayoutParams);
        viewHolder.dateLayout2.setLayoutParams(itemLayoutParams);
        RelativeLayout dateLayout2 = viewHolder.dateLayout2;
        dateLayout2.setGravity(Gravity.CENTER);

        return convertView;
    }

}
