/*
 * Binds one CalendarDay per grid cell for a seven-column calendar in which each cell shows the day
 * number, a lunar or festival label, a coloured cyclical (Ganzhi) pair, work or rest badges, event
 * markers and four marker views driven by the day's Tao object. The caller fills items and may set
 * selectedPosition. The grid calls getCount and getView, and getView reuses views through a
 * DaoViewHolder stored in the view tag. Cell size is fixed once in the constructor from the screen
 * width and the user's font-size setting, then applied to every bound cell.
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

import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Tao;
import com.nlf.calendar.TaoFestival;

import theme.ColorUtils;
import androidx.core.content.ContextCompat;
import app.user.UserSession;
import app.calc.ZodiacUtils;

import java.util.ArrayList;

/**
 * 月历adapter
 */
public final class CalendarDaoAdapter extends BaseAdapter {
	/**
	 * Raw list of CalendarDay objects, one per grid cell; getView casts each entry, so any other
	 * element type fails at bind time.
	 */
	public ArrayList items = null;
	public Activity context = null;
    /**
     * Position of the highlighted cell, compared with the position passed to getView; -1 matches
     * no cell.
     */
    public int selectedPosition = -1;// 选中的日期
    public final LayoutInflater inflater;
    public final Activity activity;

	/**
	 * Non-zero turns on the cyclical-day row; any other value keeps it untouched except where a
	 * branch below hides it.
	 */
	public final int showCyclical;// 显示干支历
    /**
     * One shared params object applied to both layouts of every cell, so all cells have the same
     * size.
     */
    public final FrameLayout.LayoutParams itemLayoutParams;

	/**
	 * Cell width is a seventh of the screen width minus 12 dp, and height is that width times the
	 * font-size scale. For example, a 1080 px screen with dip2px returning 36 gives 1044 / 7 = 149
	 * px wide, and with scale 1.2 gives (int) 178.8 = 178 px tall. The integer division happens
	 * before the float multiply.
	 */
	public CalendarDaoAdapter(Activity context) {
        CallbackAdapter2 settings = UserSession.settings;
		this.context = context;
        this.activity = context;
        final float scale = settings.getFontsize();
		selectedPosition = -1;
		this.inflater=LayoutInflater.from(context);
        final int w = AppUtils.getScreenWidth(context) - AppUtils.dip2px(context,12);
        this.itemLayoutParams = new FrameLayout.LayoutParams(w / 7, (int) (w / 7 * scale));
        showCyclical = settings.isShowGanzhi();

	}

	@Override
	public int getCount() {
		// A null list reports zero cells, so the grid draws nothing until items is assigned.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Assumes items is set; the grid only asks for positions below getCount.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across changes to items.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        DaoViewHolder holder;
		// First use of this view: look up all child views once and cache them in the holder kept
		// in the view tag.
		if (convertView == null) {
			holder = new DaoViewHolder();
			convertView = inflater.inflate(R.layout.calendar_item_dao, null, false);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.item_date);
			holder.lunarText = (TextView) convertView
					.findViewById(R.id.item_nongli_date);
            holder.dateLayout = (RelativeLayout) convertView.findViewById(R.id.date_layout);
            holder.dateLayout2 = (RelativeLayout) convertView.findViewById(R.id.date_layout2);
			holder.workText = (TextView) convertView.findViewById(R.id.tv_iswork);
			holder.workMark = convertView.findViewById(R.id.tv_iswork2);
			holder.cyclicalText = (TextView) convertView.findViewById(R.id.tvCyclicaDay);
			holder.eventText = (TextView) convertView.findViewById(R.id.tvEvent);
			holder.baText = (TextView)convertView.findViewById(R.id.tvBa);
			holder.mingText = (TextView)convertView.findViewById(R.id.tvMing);
			holder.anText = (TextView)convertView.findViewById(R.id.tvAn);
			holder.tianText = (TextView)convertView.findViewById(R.id.tvTian);
			convertView.setTag(holder);
		} else {
            holder = (DaoViewHolder) convertView.getTag();
		}
		final CalendarDay calendarDate=(CalendarDay) items.get(position);
        holder.dateText.setText("" + calendarDate.getDate());
        // The small work mark is hidden by default and only re-shown for out-of-month work or rest
        // days further down.
        holder.workMark.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(calendarDate.getNongliDate())) {
            // On a day whose lunar text contains "初一", the label shows the lunar month name with
            // "月" appended instead of the day.
            if (calendarDate.getNongliDate().contains("初一")) {
                String month = calendarDate.getmLunar().getMonthInChinese() + "月";
                holder.lunarText.setText("" + month);
            } else {
                holder.lunarText.setText("" + calendarDate.getNongliDate());
            }
        }
		// Restore the default lunar-label look before the festival, event and selection rules
		// below recolour it.
		holder.lunarText.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
		holder.lunarText.setTextColor(0xff666666);
		holder.cyclicalText.setTextColor(ContextCompat.getColor(context, R.color.txtcolor));
		final int primaryColor= ColorUtils.getThemeColor(activity,R.color.theme_color_primary);
		final Tao tao=calendarDate.getmTao();
		// Hide all four markers first so that a reused view never keeps a marker from its previous
		// day; each check below then shows only the ones this Tao reports.
		holder.baText.setVisibility(View.GONE);
		holder.mingText.setVisibility(View.GONE);
		holder.anText.setVisibility(View.GONE);
		holder.tianText.setVisibility(View.GONE);
		// One marker covers both isDayBaJie and isDayBaHui.
		if(tao.isDayBaJie()||tao.isDayBaHui()){
			holder.baText.setVisibility(View.VISIBLE);
		}else{
			holder.baText.setVisibility(View.GONE);
		}
		if(tao.isDayMingWu()){
			holder.mingText.setVisibility(View.VISIBLE);
		}else{
			holder.mingText.setVisibility(View.GONE);
		}
		if(tao.isDayAnWu()){
			holder.anText.setVisibility(View.VISIBLE);
		}else{
			holder.anText.setVisibility(View.GONE);
		}
		if(tao.isDayTianShe()){
			holder.tianText.setVisibility(View.VISIBLE);
		}else{
			holder.tianText.setVisibility(View.GONE);
		}

        // 干支历
        final String d = calendarDate.getCyclicaDay();
        // Each of the first two characters of the cyclical string is wrapped in its own font tag,
        // coloured by ZodiacUtils.getHexColor, and rendered through AppUtils.fromHtml. If the
        // string is empty or has one character, setText is skipped.
        if (showCyclical != 0) {
            holder.cyclicalText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(d) && d.length() > 1) {
                final String s1 = ZodiacUtils.getHexColor(d.substring(0, 1));
                final String s2 =  ZodiacUtils.getHexColor(d.substring(1, 2));
                holder.cyclicalText.setText(AppUtils.fromHtml("<font  color=" + s1 + ">" + d.substring(0, 1)
                        + "</font>" + "<font  color=" + s2 + ">" + d.substring(1, 2) + "</font>"));
            }
        }

		// Work takes precedence over rest; only one badge background is shown.
		if (calendarDate.isWork()) {
			holder.workText.setVisibility(View.VISIBLE);
			holder.workText.setBackgroundResource(R.drawable.work_day_font);
		}else if(calendarDate.isRest()){
            holder.workText.setVisibility(View.VISIBLE);
            holder.workText.setBackgroundResource(R.drawable.rest_xiu_font);
        } else {
			holder.workText.setVisibility(View.GONE);
		}
		String spectialFestival=calendarDate.getJieqi();
		ArrayList<EventBean> eventList = calendarDate.getEventListToady();
		ArrayList<TaoFestival> festivalLst = (ArrayList<TaoFestival>) tao.getFestivals();
		// Label priority is the solar-term text first, then the Tao festival names, and otherwise
		// the default grey.
		if(!TextUtils.isEmpty(spectialFestival)){
			holder.lunarText.setText(spectialFestival);
			holder.lunarText.setTextColor(ColorUtils.getThemeColor(activity, R.color.jr_app_jieqi));
		} else if (festivalLst != null && festivalLst.size() > 0) {
			final StringBuilder festival=new StringBuilder();
            // Names are joined with two trailing spaces each, so festivals A and B give "A  B  ".
            for (final TaoFestival festivalstr : festivalLst) {
                festival.append(festivalstr.getName()).append("  ");
            }
			holder.lunarText.setText(festival.toString());
			holder.lunarText.setTextColor(ColorUtils.getThemeColor(activity, R.color.jr_app_Pusa));
		} else
			holder.lunarText.setTextColor(0xff666666);
        // A day with events overrides any label chosen above with the first event's note. The
        // event dot's background differs for days inside and outside the shown month.
        if (eventList != null && eventList.size() > 0) {
            holder.eventText.setVisibility(View.VISIBLE);
            holder.lunarText.setText(eventList.get(0).getNoteinfo());
            holder.lunarText.setTextColor(ContextCompat.getColor(context, R.color.jr_app_Event));
            if (calendarDate.isThisMonth()) {
                holder.eventText.setBackgroundResource(R.drawable.yuan_fatie);
            } else {
                holder.eventText.setBackgroundResource(R.drawable.yuan_foreground);
            }
        } else {
            holder.eventText.setVisibility(View.GONE);
        }
		// The selected cell's colours replace the earlier ones. Today gets the filled background
		// and white text, including a white cyclical pair. Any other selected day gets the other
		// background, with the theme colour on weekends.
		if (this.selectedPosition == position) {// 选中了
			if(calendarDate.isToday()){
				holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_s);
				holder.dateText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
				holder.lunarText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                if(showCyclical != 0){
                    holder.cyclicalText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(d)&&d.length()>1) {
                        holder.cyclicalText.setText(AppUtils.fromHtml("<font  color=#ffffffff>" + d.substring(0, 1)
                                + "</font>"+"<font  color=#ffffffff>" +d.substring(1, 2)+ "</font>"));
                    }
                }
			}else {
				holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_n);
				if (calendarDate.isWeekend()) {
					holder.dateText.setTextColor(primaryColor);
				} else {
					holder.dateText.setTextColor(0xff3C3C3C);
				}
			}
		} else {
			// Unselected cells start with the transparent background and dark date text before the
			// month checks.
			holder.dateLayout.setBackgroundResource(R.drawable.touming);
			holder.dateText.setTextColor(0xff3C3C3C);
			// Days from neighbouring months are drawn faded, their cyclical row is hidden, and
			// work or rest days show only the small mark.
			if(!calendarDate.isThisMonth()){
				holder.cyclicalText.setVisibility(View.GONE);
				if (calendarDate.isWork()) {
					holder.workMark.setVisibility(View.VISIBLE);
				} else if(calendarDate.isRest()){
                    holder.workMark.setVisibility(View.VISIBLE);
                } else{
					holder.workText.setVisibility(View.GONE);
				}

				if (calendarDate.isWeekend()) {
					holder.dateText.setTextColor(0xffFADBD9);
				} else {
					holder.dateText.setTextColor(0xffDCDCDC);
				}
				holder.lunarText.setTextColor(0xffDCDCDC);
			}else {
                // In-month days restore the cyclical row, since the out-of-month branch may have
                // hidden it on this reused view.
                if(showCyclical != 0){
                    holder.cyclicalText.setVisibility(View.VISIBLE);
                }
				holder.workMark.setVisibility(View.GONE);

					if (calendarDate.isWeekend()) {
						holder.dateText.setTextColor(primaryColor);
					}
				// Today, even when not selected, gets the same filled background and white text as
				// a selected today.
				if(calendarDate.isToday()){
					holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_s);
					holder.dateText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
					holder.lunarText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    if(showCyclical != 0){
                        holder.cyclicalText.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(d)&&d.length()>1) {
                            holder.cyclicalText.setText(AppUtils.fromHtml("<font  color=#ffffff>" + d.substring(0, 1)
                                    + "</font>"+"<font  color=#ffffff>" +d.substring(1, 2)+ "</font>"));
                        }
                    }
				}
			}
		}
		String lunarDate = holder.lunarText.getText().toString();
		// Labels longer than 3 characters use 11 dip, shorter ones 12 dip. For example, a
		// 2-character lunar day fits at 12, while a joined festival string drops to 11.
		if (!TextUtils.isEmpty(lunarDate) && lunarDate.length() > 3) {
			holder.lunarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		} else {
			holder.lunarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		}
        // Applied on every bind so that recycled views always take the size computed in the
        // constructor.
        holder.dateLayout.setLayoutParams(itemLayoutParams);
        holder.dateLayout2.setLayoutParams(itemLayoutParams);
        holder.dateLayout2.setGravity(Gravity.CENTER);
		return convertView;
	}
}
