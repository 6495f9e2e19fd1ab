/*
 * Supplies the cells of a home-screen calendar widget that shows the current week. Each
 * WeekViewFactory's onCreate loads the current month's CalendarDay entries through CalendarHelper,
 * finds today and copies a seven-entry slice of that list, placed by today's weekday, into the
 * static list sDays. getCount and getViewAt then read sDays to build one RemoteViews cell per day,
 * with click data attached. Because sDays and the live-factory counter are static, all factories
 * in the process share one list: the newest onCreate replaces it, and onDestroy empties it only
 * when the counter returns to zero.
 */
package com.torlevo.five.appwidget;

import settings.AppSettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.torlevo.five.R;

import androidx.core.content.ContextCompat;

import util.DateUtil;

import calendar.CalendarDay;
import calendar.CalendarHelper;

import java.util.ArrayList;
import java.util.List;

public class GridWidgetWeekService extends RemoteViewsService {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The service hands each host request a new factory, but the day data those factories read
        // is static and shared.
        return new WeekViewFactory(this);
    }

    /**
     * Factory state is split: context belongs to each instance, while sFlag, sDays and
     * sLiveFactories are static and seen by every instance.
     */
    public static class WeekViewFactory implements RemoteViewsFactory{
        public final Context context;
        /**
         * sFlag is passed unchanged as the first argument of both CalendarHelper.getDateField
         * calls in onCreate.
         */
        public static int sFlag;
        /**
         * The static initialiser and onCreate only ever assign a non-null list here, though
         * onDestroy can leave it empty.
         */
        public static ArrayList<CalendarDay> sDays;

        static {
            // reading the field makes CalendarHelper initialise first
            AppSettings settings = CalendarHelper.settings;
            sFlag = 498;
            sDays = new ArrayList<>();
        }

        public WeekViewFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
            int flag = sFlag;
            int position = GridWidgetWeekService.DEFAULT_INDEX;
            int year = CalendarHelper.getCurrentYear();
            int month = CalendarHelper.getCurrentMonth();

            // Both values come from the same (flag, year, month) inputs, and formatYearMonth turns
            // the pair into the string that getMonthDays takes with the month number.
            int realYear = CalendarHelper.getDateField(flag, year, month, "year");
            int realMonth = CalendarHelper.getDateField(flag, year, month, "month");
            String ym = CalendarHelper.formatYearMonth(realYear,realMonth);

            ArrayList<CalendarDay> weekDays = new ArrayList<>();
            List<CalendarDay> days = null;
            // Any failure while loading the month yields an empty list, so no slice is taken and
            // the widget shows zero cells instead of failing.
            try {
                days = CalendarHelper.getMonthDays(ym, realMonth);
            } catch (Exception e) {
                days = new ArrayList<>();
            }
            // The name is matched against the Chinese weekday names Monday (周一) through Sunday
            // (周日); any other value falls through the switch and leaves weekDays empty.
            String day_of_weekStr =  DateUtil.getWeekDayName();
            int position_index;
            // 设置起始索引
            switch (day_of_weekStr) {
                // Every case copies seven entries, from position_index before today to the end of
                // its week: Monday takes subList(i, i+7) and Sunday subList(i-6, i+1). The bounds
                // test skips today when the slice would run past either end of the list.
                case "周一":
                    position_index  = 0;
                    for(int i = 0 ; i < days.size();i++) {
                        // The loop does not stop at the first match, so if more than one entry
                        // reports isToday, each match appends its own seven entries.
                        if(days.get(i).isToday() && i >= position_index && i+7<=days.size()) {
                            List<CalendarDay> days0 = days.subList(i, i+7);
                            weekDays.addAll(days0);
                        }
                    }
                    break;
                case "周二":
                    position_index  = 1;

                    for(int i = 0 ; i < days.size();i++) {
                        if(days.get(i).isToday() && i >= position_index && i+6<=days.size()) {
                            List<CalendarDay> days0 = days.subList(i-position_index, i+6);
                            weekDays.addAll(days0);
                        }
                    }
                    break;
                case "周三":
                    position_index  = 2;

                    for(int i = 0 ; i < days.size();i++) {
                        // Example for Wednesday: position_index is 2, so with today at index 10
                        // the test needs 10 >= 2 and 15 <= size, and subList(8, 15) adds indexes 8
                        // to 14 with today third.
                        if(days.get(i).isToday() && i >= position_index && i+5<=days.size()) {
                            List<CalendarDay> days0 = days.subList(i-position_index, i+5);
                            weekDays.addAll(days0);
                        }
                    }
                    break;
                case "周四":
                    position_index  = 3;

                    for(int i = 0 ; i < days.size();i++) {
                        if(days.get(i).isToday() && i >= position_index && i+4<=days.size()) {
                            List<CalendarDay> days0 = days.subList(i-position_index, i+4);
                            weekDays.addAll(days0);
                        }
                    }
                    break;
                case "周五":
                    position_index  = 4;

                    for(int i = 0 ; i < days.size();i++) {
                        if(days.get(i).isToday() && i >= position_index && i+3<=days.size()) {
                            List<CalendarDay> days0 = days.subList(i-position_index, i+3);
                            weekDays.addAll(days0);
                        }
                    }
                    break;
                case "周六":
                    position_index  = 5;

                    for(int i = 0 ; i < days.size();i++) {
                        if(days.get(i).isToday() && i >= position_index && i+2<=days.size()) {
                            List<CalendarDay> days0 = days.subList(i-position_index, i+2);
                            weekDays.addAll(days0);
                        }
                    }
                    break;
                case "周日":
                    position_index  = 6;

                    for(int i = 0 ; i < days.size();i++) {
                        if(days.get(i).isToday() && i >= position_index && i+1<=days.size()) {
                            List<CalendarDay> days0 = days.subList(i-position_index, i+1);
                            weekDays.addAll(days0);
                        }
                    }
                    break;
            }

            // Replaces the shared list for every factory, so a later clear in onDestroy empties
            // only this newest list.
            sDays = weekDays;
            // Counts onCreate calls so that onDestroy can tell when the last live factory has
            // gone.
            sLiveFactories++;
        }

        @Override
        public void onDataSetChanged() {

        }

        /**
         * The shared list is cleared in place only when no other created factory is still reading
         * sDays.
         */
        @Override
        public void onDestroy() {
            // The guard keeps the counter at zero or above if onDestroy runs without a matching
            // onCreate.
            if (sLiveFactories > 0) {
                sLiveFactories--;
            }
            if (sLiveFactories == 0 && sDays!=null) {
                sDays.clear();
            }
        }

        private static int sLiveFactories;

        @Override
        public int getCount() {
            // Returns zero when onCreate found no week or the list has been cleared.
            return sDays!=null?sDays.size():0;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews remoteView = new RemoteViews(
                    context.getPackageName(), R.layout.zzwnl_appwidget_calendar_item_week);
            // Guards against the shared list being shorter than position, for example after
            // another factory's onCreate or onDestroy changed it; a blank item layout is returned
            // then.
            if(position < sDays.size()) {
                CalendarDay dayBean = sDays.get(position);
                remoteView.setTextViewText(R.id.item_date, dayBean.getDate()+"");
                remoteView.setTextViewText(R.id.item_nongli_date, dayBean.getNongliDate()+"");
                // Work takes priority over rest when both are set. Days outside the month get
                // fixed ARGB literals with a low 0x2F alpha instead of the colour resources.
                if(dayBean.isWork()) {
                    remoteView.setTextViewText(R.id.tvIsWork, "班");
                    remoteView.setTextColor(R.id.tvIsWork, dayBean.isThisMonth()? ContextCompat.getColor(context, R.color.jr_WFestival): 0x2FFF4500);
                } else if (dayBean.isRest()) {
                    remoteView.setTextViewText(R.id.tvIsWork, "休");
                    remoteView.setTextColor(R.id.tvIsWork, dayBean.isThisMonth()? ContextCompat.getColor(context, R.color.jr_jieqi): 0x2F32CD32);
                } else {
                    // Empty text is set explicitly so the marker shows nothing on ordinary days.
                    remoteView.setTextViewText(R.id.tvIsWork, "");
                }

                // In-month days use the normal text colour, then at most one highlight in this
                // order: solar term colour, lunar festival name unless isPusa, nothing for a solar
                // festival, then the W festival name.
                if(dayBean.isThisMonth()) {
                    remoteView.setTextColor(R.id.item_date, ContextCompat.getColor(context,R.color.txtcolor));
                    remoteView.setTextColor(R.id.item_nongli_date, ContextCompat.getColor(context,R.color.txtcolor));

                    if (dayBean.isJieqi()) {
                        remoteView.setTextColor(R.id.item_nongli_date, ContextCompat.getColor(context,R.color.jr_app_jieqi));
                    } else if (dayBean.isLFestival()) {
                        if (!dayBean.isPusa()) {
                            remoteView.setTextViewText(R.id.item_nongli_date, dayBean.getlFestivalName());
                            remoteView.setTextColor(R.id.item_nongli_date, ContextCompat.getColor(context,R.color.jr_app_LFestival));
                        }
                    } else if (dayBean.isSFestival()) {

                    } else if (dayBean.isWFestival()) {
                        remoteView.setTextViewText(R.id.item_nongli_date, dayBean.getwFestivalName());
                        remoteView.setTextColor(R.id.item_nongli_date, ContextCompat.getColor(context,R.color.jr_app_WFestival));
                    }

                    // Only today's cell shows date_layout; every other in-month cell hides it with
                    // GONE.
                    if (dayBean.isToday()) {
                        remoteView.setViewVisibility(R.id.date_layout, View.VISIBLE);
                    } else {
                        remoteView.setViewVisibility(R.id.date_layout, View.GONE);
                    }
                } else {
                    // Out-of-month days are greyed and, unless they are solar terms, show the
                    // first of the lunar, solar or W festival names in place of the lunar date.
                    remoteView.setTextColor(R.id.item_date, 0x2F888888 );
                    remoteView.setTextColor(R.id.item_nongli_date, 0x2F888888 );
                    if (!dayBean.isJieqi()) {
                        if (dayBean.isLFestival()) {
                            String lFestivalName = dayBean.getlFestivalName();
                            remoteView.setTextViewText(R.id.item_nongli_date, lFestivalName);
                        } else if (dayBean.isSFestival()) {
                            String sFestivalName = dayBean.getsFestivalName();
                            remoteView.setTextViewText(R.id.item_nongli_date, sFestivalName);
                        } else if (dayBean.isWFestival()) {
                            String wFestivalName = dayBean.getwFestivalName();
                            remoteView.setTextViewText(R.id.item_nongli_date, wFestivalName);
                        }
                    }
                }

                String lFestivalName = dayBean.getlFestivalName();
                String sFestivalName = dayBean.getsFestivalName();
                // Since && binds tighter than ||, the size drops to 10dip when either festival
                // name is longer than three characters, even if that name is not the one
                // displayed; a four-character lunar festival name on an out-of-month solar term
                // day still shrinks the text.
                if (!TextUtils.isEmpty(lFestivalName) && lFestivalName.length() > 3
                        || !TextUtils.isEmpty(sFestivalName) && sFestivalName.length() > 3) {
                    remoteView.setTextViewTextSize(R.id.item_nongli_date, TypedValue.COMPLEX_UNIT_DIP, 10);

                }


                // A click on item_layout merges this intent into the collection's pending-intent
                // template, adding the position as an int extra and the CalendarDay, which must be
                // Serializable, inside a Bundle under "bundle".
                Intent dateFillInIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dateInfo", dayBean);
                dateFillInIntent.putExtra("position", position);
                dateFillInIntent.putExtra("bundle", bundle);
                remoteView.setOnClickFillInIntent(R.id.item_layout, dateFillInIntent);
            }
            return remoteView;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the host use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // Every cell uses the same item layout, so one view type is enough.
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so with hasStableIds true an id names a slot in the week,
            // not a particular date.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
