/*
 * Binds CalendarDay entries to cells of a seven-column month grid. Each cell shows the day number,
 * a label chosen by priority (solar term, traditional festival, first day of a Fu or ShuJiu
 * period, Chinese festival, other festival, then today's first event), a coloured cyclical pair,
 * work or rest badges and, when enabled, ZhiXing, Xiu and day TianShen texts from the day's lunar
 * object. Display switches are read once in the constructor from the user settings and
 * ConfigStore. setSelectedPosition and updateItemWidth change the shared state and trigger a
 * redraw. getView reuses views through MonthViewHolder, and on today's cell may also show a
 * randomly picked ad image from the application's ad list.
 */
package app.calendar;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.MemberUtils;

import theme.ColorUtils;
import androidx.core.content.ContextCompat;
import app.user.UserSession;
import app.calc.ZodiacUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * 月历adapter
 */
public final class CalendarMonthAdapter extends BaseAdapter {
    /**
     * Raw list of CalendarDay objects, one per cell, cast in getView; it must be assigned before
     * the grid binds.
     */
    public ArrayList items = null;
    public Activity context = null;
    /**
     * Highlighted position compared in getView; -1 selects nothing. Assigning the field directly
     * does not redraw, unlike setSelectedPosition.
     */
    public int selectedPosition = -1;// 选中的日期
    public final LayoutInflater inflater;
    public final Activity activity;

    /**
     * These four display switches are ints where non-zero means show. They are fixed at
     * construction, so a settings change needs a new adapter.
     */
    public final int showZhixing;// 显示值星
    public final int showXiu;
    public final int showCyclical;// 显示干支历
    public final int showTianshen;// 显示天神
    /**
     * Font-size scale kept so that updateItemWidth can recompute the cell height.
     */
    public final float scale;
    /**
     * Not final, because updateItemWidth replaces it; getView applies the current object to both
     * cell layouts.
     */
    public FrameLayout.LayoutParams itemLayoutParams;

    public CalendarMonthAdapter(Activity context) {
        CallbackAdapter2 settings = UserSession.settings;
        this.context = context;
        this.activity = context;
        scale = settings.getFontsize();
        selectedPosition = -1;
        this.inflater = LayoutInflater.from(context);
        int temp = AppUtils.getScreenWidth(context) - AppUtils.dip2px(context, 12);
        // Width is (screen width − 12 dp) / 7 and height is that width times scale. For example,
        // 1080 px with dip2px returning 36 gives 149 × 1.2 → 178 px. The integer division
        // truncates before the float multiply.
        this.itemLayoutParams = new FrameLayout.LayoutParams(temp / 7, (int) (temp / 7 * scale));
        showCyclical = settings.isShowGanzhi();

        // Each preference is cast to Integer and unboxed, so the stored value must be an Integer.
        ConfigStore configStore = (ConfigStore) settings.configStore;
        showZhixing = (Integer) configStore.getPreference(0, "Zhixing");
        showXiu = (Integer) configStore.getPreference(0, "Xiu");
        showTianshen = (Integer) configStore.getPreference(0, "Tianshen");
    }

    /**
     * Recomputes the cell size from the current display metrics rather than
     * AppUtils.getScreenWidth, then redraws. The new params reach every visible cell because
     * getView reapplies them.
     */
    public void updateItemWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int temp = dm.widthPixels - AppUtils.dip2px(activity, 12);
        this.itemLayoutParams = new FrameLayout.LayoutParams(temp / 7, (int) (temp / 7 * scale));
        notifyDataSetChanged();
    }

    /**
     * Stores the selection and calls notifyDataSetChanged so that the old and new cells repaint.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever items changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MonthViewHolder holder;
        // Child views are looked up only when inflating a new cell and are then reached through
        // the tag's holder.
        if (convertView == null) {
            holder = new MonthViewHolder();
            convertView = inflater.inflate(R.layout.calendar_item, null, false);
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
            holder.adImage = (ImageView) convertView.findViewById(R.id.imgAd);
            holder.zhixingText = (TextView) convertView.findViewById(R.id.tvZhixing);
            holder.xiuText = (TextView) convertView.findViewById(R.id.tvXiu);
            holder.tianshenText = (TextView) convertView.findViewById(R.id.tvTianShen);
            convertView.setTag(holder);
        } else {
            holder = (MonthViewHolder) convertView.getTag();
        }
        final CalendarDay calendarDate = (CalendarDay) items.get(position);
        // Optional rows read ZhiXing, Xiu and TianShen from the day's lunar object. Their text is
        // only set when the switch is on; when it is off the views are left as inflated.
        if (showZhixing != 0) {
            holder.zhixingText.setTextColor(0xff2B6741);
            holder.zhixingText.setText("" + calendarDate.getmLunar().getZhiXing());
        }
        if (showXiu != 0) {
            holder.xiuText.setTextColor(0xffA367BD);
            holder.xiuText.setText("" + calendarDate.getmLunar().getXiu());
        }
        if (showTianshen != 0) {
            holder.tianshenText.setText("" + calendarDate.getmLunar().getDayTianShen());
            // The TianShen colour is chosen only when a luck string exists: "吉" uses the yi colour
            // and any other value uses ji.
            if (calendarDate.getmLunar() != null && !TextUtils.isEmpty(calendarDate.getmLunar().getDayTianShenLuck())) {
                if (calendarDate.getmLunar().getDayTianShenLuck().equals("吉")) {
                    holder.tianshenText.setTextColor(ContextCompat.getColor(context, R.color.yi));
                } else {
                    holder.tianshenText.setTextColor(ContextCompat.getColor(context, R.color.ji));
                }
            }
        }
        holder.dateText.setText("" + calendarDate.getDate());
        // Hide the small work mark by default; only out-of-month work or rest days show it again.
        holder.workMark.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(calendarDate.getNongliDate())) {
            // A lunar date containing "初一" is shown as the lunar month name plus "月" instead of
            // the day text.
            if (calendarDate.getNongliDate().contains("初一")) {
                String month = calendarDate.getmLunar().getMonthInChinese() + "月";
                holder.lunarText.setText("" + month);
            } else {
                holder.lunarText.setText("" + calendarDate.getNongliDate());
            }
        }
        holder.lunarText.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        holder.lunarText.setTextColor(0xff666666);
        holder.cyclicalText.setTextColor(ContextCompat.getColor(context, R.color.txtcolor));

        final int primaryColor= ColorUtils.getThemeColor(activity,R.color.theme_color_primary);


        // 干支历
        String d = calendarDate.getCyclicaDay();
        if (showCyclical != 0) {
            holder.cyclicalText.setVisibility(View.VISIBLE);
            // Colours each of the first two cyclical characters separately through
            // ZodiacUtils.getHexColor inside HTML font tags. With fewer than two characters the
            // text is not updated.
            if (!TextUtils.isEmpty(d) && d.length() > 1) {
                String s1 = ZodiacUtils.getHexColor(d.substring(0, 1));
                String s2 = ZodiacUtils.getHexColor(d.substring(1, 2));
                holder.cyclicalText.setText(AppUtils.fromHtml("<font  color=" + s1 + ">" + d.substring(0, 1)
                        + "</font>" + "<font  color=" + s2 + ">" + d.substring(1, 2) + "</font>"));
            }
        }


        // Work is checked before rest, so a day flagged as both shows the work badge.
        if (calendarDate.isWork()) {
            holder.workText.setVisibility(View.VISIBLE);
            holder.workText.setBackgroundResource(R.drawable.work_day_font);
        } else if (calendarDate.isRest()) {
            holder.workText.setVisibility(View.VISIBLE);
            holder.workText.setBackgroundResource(R.drawable.rest_xiu_font);
        } else {
            holder.workText.setVisibility(View.GONE);
        }
        //节气
        String spectialFestival = calendarDate.getJieqi();
        //传统节日
        ArrayList<String> festivalLst = calendarDate.getFestivalTradition();
        //中国节日
        ArrayList<String> gFestivalLst = calendarDate.getFestivalChina();
        //其他节日
        ArrayList<String> vacationFestivalLst = calendarDate.getFestivalOther();
        //当天事件
        ArrayList<EventBean> eventList = calendarDate.getEventListToady();
        // The first non-empty source wins: solar term, then traditional festivals, then a Fu or
        // ShuJiu first day, then Chinese festivals, then other festivals, otherwise the default
        // grey.
        if (!TextUtils.isEmpty(spectialFestival)) {
            holder.lunarText.setText(spectialFestival);
            holder.lunarText.setTextColor(ColorUtils.getThemeColor(activity, R.color.jr_app_jieqi));
        }else if (festivalLst != null && festivalLst.size() > 0) {
            final StringBuffer festival = new StringBuffer();
            // Each name is followed by one space, so ["A","B"] becomes "A B ".
            for (final String festivalstr : festivalLst) {
                festival.append(festivalstr).append(" ");
            }
            holder.lunarText.setText(festival.toString());
            holder.lunarText.setTextColor(ContextCompat.getColor(context, R.color.jr_app_LFestival));
        }else if (calendarDate.getFu() != null && calendarDate.getFu().toFullString().contains("第1天") || calendarDate.getShuJiu() != null && calendarDate.getShuJiu().toFullString().contains("第1天")) {
            // getFu is preferred whenever it is non-null; the chosen string is shown with "第1天"
            // removed.
            if (calendarDate.getFu() != null) {
                holder.lunarText.setText(calendarDate.getFu().toFullString().replace("第1天", ""));
            } else if (calendarDate.getShuJiu() != null) {
                holder.lunarText.setText(calendarDate.getShuJiu().toFullString().replace("第1天", ""));
            }
            holder.lunarText.setTextColor(ContextCompat.getColor(context, R.color.jr_app_LFestival));
        } else if (gFestivalLst != null && gFestivalLst.size() > 0) {
            final StringBuffer festival = new StringBuffer();
            for (final String festivalstr : gFestivalLst) {
                festival.append(festivalstr).append(" ");
            }
            holder.lunarText.setText(festival.toString());
            holder.lunarText.setTextColor(ContextCompat.getColor(context, R.color.jr_app_SFestival));
        } else if (vacationFestivalLst != null && vacationFestivalLst.size() > 0) {
            final StringBuffer festival = new StringBuffer();
            for (final String festivalstr : vacationFestivalLst) {
                festival.append(festivalstr).append(" ");
            }
            holder.lunarText.setText(festival.toString());
            holder.lunarText.setTextColor(ContextCompat.getColor(context, R.color.jr_app_SFestival));
        } else {
            holder.lunarText.setTextColor(0xff666666);
        }
        // Events override whatever label was picked above by showing the first event's note in the
        // event colour. The dot background depends on whether the day is in the shown month.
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
        // The selected cell uses the shape_bg_huangli_n background whether or not it is today. The
        // date colour is the theme colour on weekends and dark grey otherwise.
        if (this.selectedPosition == position) {// 选中了

            holder.dateText.setTextColor(calendarDate.isWeekend() ? primaryColor : 0xff3C3C3C);
            // A selected today also forces the cyclical row visible when that row is enabled.
            if (calendarDate.isToday()) {//今天
                holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_n);
                if (showCyclical != 0) {
                    holder.cyclicalText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_n);
                if (calendarDate.isWeekend()) {
                    holder.dateText.setTextColor(primaryColor);
                } else {
                    holder.dateText.setTextColor(0xff3C3C3C);
                }
            }

        } else{
            // Unselected cells reset to the transparent background and dark date text before the
            // month checks below.
            holder.dateLayout.setBackgroundResource(R.drawable.touming);
            holder.dateText.setTextColor(0xff3C3C3C);
            // Neighbouring-month days are faded, and work or rest days show only the small mark.
            if (!calendarDate.isThisMonth()) {
                if (calendarDate.isWork()) {
                    holder.workMark.setVisibility(View.VISIBLE);
                } else if (calendarDate.isRest()) {
                    holder.workMark.setVisibility(View.VISIBLE);
                } else {
                    holder.workText.setVisibility(View.GONE);
                }
                if (calendarDate.isWeekend()) {
                    holder.dateText.setTextColor(0xffFADBD9);
                } else {
                    holder.dateText.setTextColor(0xffDCDCDC);
                }
                holder.lunarText.setTextColor(0xffDCDCDC);
            } else {
                // In-month weekends take the theme colour, and an unselected today still gets the
                // highlighted background.
                holder.workMark.setVisibility(View.GONE);
                if (calendarDate.isWeekend()) {
                    holder.dateText.setTextColor(primaryColor);
                }
                if (calendarDate.isToday()) {//今天
                    holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_n);
                    if (showCyclical != 0) {
                        holder.cyclicalText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        String lunarDate = holder.lunarText.getText().toString();
        // Labels longer than 3 characters drop to 10 dip, shorter ones use 11 dip. This is one dip
        // smaller than in the Dao grid.
        if (!TextUtils.isEmpty(lunarDate) && lunarDate.length() > 3) {
            holder.lunarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        } else {
            holder.lunarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        ArrayList adlist = ZFiveApplication.instance.adList;
        // The ad path runs only on today's cell and only when the application's ad list is
        // non-empty. Every other cell hides the image.
        if (adlist != null&&adlist.size()>0&&calendarDate.isToday()) {
            holder.adImage.setVisibility(View.VISIBLE);
            // A new random index below the list size is picked on every bind; for a list of 3 this
            // gives 0, 1 or 2. The ad shown can therefore change each time the cell redraws.
            final int adNum = new Random().nextInt(ZFiveApplication.instance.adList.size());
            final RespAd.AdMsg ad = (RespAd.AdMsg) ZFiveApplication.instance.adList.get(adNum);
        if (AppUtils.isNetworkUrl(ad.getPicUrl())) {
                holder.lunarText.setVisibility(View.VISIBLE);
                String code = ad.getCode();
                // An ad whose code is "我的会员" is hidden once MemberUtils reports the membership as
                // activated. Any other network-URL ad is loaded through ImageLoader with
                // placeholder 0.
                if(!TextUtils.isEmpty(code)&&code.equals("我的会员") &&MemberUtils.isActivated()){
                    holder.adImage.setVisibility(View.GONE);
                }else {
                    holder.adImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithPlaceholder(ad.getPicUrl(), holder.adImage, 0);
                }
            } else {
                holder.lunarText.setVisibility(View.VISIBLE);
            }
        }else{
            holder.adImage.setVisibility(View.GONE);
            holder.lunarText.setVisibility(View.VISIBLE);
        }
        // Applied on every bind so that a size change from updateItemWidth reaches recycled cells.
        holder.dateLayout.setLayoutParams(itemLayoutParams);
        holder.dateLayout2.setLayoutParams(itemLayoutParams);
        holder.dateLayout2.setGravity(Gravity.CENTER);
        return convertView;
    }
}
