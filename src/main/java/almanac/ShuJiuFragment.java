/*
 * Shows the nine nine-day winter periods (一九 to 九九) around a chosen date: each period's start and
 * end month and day, plus a title. The title gives the days left until 一九, or the current period
 * and day, or the plain date. The date field defaults to today and is rendered on lazy visibility
 * and on each TextHolder event from the event bus. showDate walks 150 consecutive lunar days from
 * a lunar tenth month's first day. For each day it asks the calendar library for its ShuJiu and
 * records the days where the period name changes from the day before or to the day after.
 */
package almanac;

import android.text.TextUtils;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.TextHolder;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.ShuJiu;
import com.nlf.calendar.Solar;

public class ShuJiuFragment extends LazyLoadFragment {
    public String date;
    public TextView titleView;
    public TextView timesText1; // 一九
    public TextView timesText2; // 二九
    public TextView timesText3; // 三九
    public TextView timesText4; // 四九
    public TextView timesText5; // 五九
    public TextView timesText6; // 六九
    public TextView timesText7; // 七九
    public TextView timesText8; // 八九
    public TextView timesText9; // 九九
    /**
     * Both are overwritten by each successful showDate and hold the lunar and solar forms of the
     * displayed date.
     */
    public Lunar lunarDate;
    public Solar solarDate;

    public ShuJiuFragment() {
        date = AppUtils.getCurrentDate();
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean visible) {
        if (visible) {
            showDate(date);
        }
    }

    public final void showDate(String date) {
        try {
            if (TextUtils.isEmpty(date)) {
                date = AppUtils.getCurrentDate();
            }
            String[] s = date.split("-");
            if (s != null && s.length > 2) {
                // Unlike the other almanac fragments, this Solar has no time of day, so no clock
                // reading is needed.
                solarDate = new Solar(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]));
                lunarDate = solarDate.getLunar();

                int y = Integer.parseInt(s[0]);
                int m = Integer.parseInt(s[1]);
                // Months 7 to 12 scan from the current year's lunar tenth month and months 1 to 6
                // from the previous year's. For example, month 11 of year Y starts at lunar Y,
                // month 10, day 1, while month 3 starts at lunar Y-1, month 10, day 1.
                if (m <= 6) {
                    y = y - 1; // 上半年的日期从上一年的农历10月开始查找数九
                }
                Lunar ld10 = new Lunar(y, 10, 1);

                // Every start and end defaults to the displayed date. Any boundary the scan does
                // not find therefore prints that date's month and day.
                Solar start1 = solarDate;
                Solar start2 = start1;
                Solar start3 = start1;
                Solar start4 = start1;
                Solar start5 = start1;
                Solar start6 = start1;
                Solar start7 = start1;
                Solar start8 = start1;
                Solar start9 = start1;

                Solar end1 = start1;
                Solar end2 = start1;
                Solar end3 = start1;
                Solar end4 = start1;
                Solar end5 = start1;
                Solar end6 = start1;
                Solar end7 = start1;
                Solar end8 = start1;
                Solar end9 = start1;
                // Day i of the scan is ld10 moved forward i days, and each day is compared with
                // the day before and the day after.
                for (int i = 0; i < 150; i++) {
                    Lunar d = ld10.next(i);
                    ShuJiu sc = d.getShuJiu();
                    // A 一九 day starts the period when the day before has no ShuJiu at all. It ends
                    // the period when the next day's name contains 二九.
                    if (sc != null && sc.getName().contains("一九")) {
                        if (d.next(-1).getShuJiu() == null) {
                            start1 = d.getSolar();
                        }
                        if (d.next(1).getShuJiu().getName().contains("二九")) {
                            end1 = d.getSolar();
                        }
                    }
                    // Periods 二九 to 八九 share one rule. A day starts its period when the previous
                    // day's name holds the preceding period, and ends it when the next day's name
                    // holds the following period. The checks use contains on the names, so
                    // whatever text the library puts around the period label does not matter.
                    if (sc != null && sc.getName().contains("二九")) {
                        if (d.next(-1).getShuJiu().getName().contains("一九")) {
                            start2 = d.getSolar();
                        }
                        if (d.next(1).getShuJiu().getName().contains("三九")) {
                            end2 = d.getSolar();
                        }
                    }
                    if (sc != null && sc.getName().contains("三九")) {
                        if (d.next(-1).getShuJiu().getName().contains("二九")) {
                            start3 = d.getSolar();
                        }
                        if (d.next(1).getShuJiu().getName().contains("四九")) {
                            end3 = d.getSolar();
                        }
                    }
                    if (sc != null && sc.getName().contains("四九")) {
                        if (d.next(-1).getShuJiu().getName().contains("三九")) {
                            start4 = d.getSolar();
                        }
                        if (d.next(1).getShuJiu().getName().contains("五九")) {
                            end4 = d.getSolar();
                        }
                    }
                    if (sc != null && sc.getName().contains("五九")) {
                        if (d.next(-1).getShuJiu().getName().contains("四九")) {
                            start5 = d.getSolar();
                        }
                        if (d.next(1).getShuJiu().getName().contains("六九")) {
                            end5 = d.getSolar();
                        }
                    }
                    if (sc != null && sc.getName().contains("六九")) {
                        if (d.next(-1).getShuJiu().getName().contains("五九")) {
                            start6 = d.getSolar();
                        }
                        if (d.next(1).getShuJiu().getName().contains("七九")) {
                            end6 = d.getSolar();
                        }
                    }
                    if (sc != null && sc.getName().contains("七九")) {
                        if (d.next(-1).getShuJiu().getName().contains("六九")) {
                            start7 = d.getSolar();
                        }
                        if (d.next(1).getShuJiu().getName().contains("八九")) {
                            end7 = d.getSolar();
                        }
                    }
                    if (sc != null && sc.getName().contains("八九")) {
                        if (d.next(-1).getShuJiu().getName().contains("七九")) {
                            start8 = d.getSolar();
                        }
                        if (d.next(1).getShuJiu().getName().contains("九九")) {
                            end8 = d.getSolar();
                        }
                    }
                    if (sc != null && sc.getName().contains("九九")) {
                        if (d.next(-1).getShuJiu().getName().contains("八九")) {
                            start9 = d.getSolar();
                        }
                        // The last period ends on the day whose next day has no ShuJiu.
                        if (d.next(1).getShuJiu() == null) {
                            end9 = d.getSolar();
                        }
                    }
                }
                // Each line reads start month-day, 至, end month-day. Month and day are ints joined
                // directly, so they carry no zero padding.
                timesText1.setText(start1.getMonth() + "-" + start1.getDay() + "至" + end1.getMonth() + "-" + end1.getDay());
                timesText2.setText(start2.getMonth() + "-" + start2.getDay() + "至" + end2.getMonth() + "-" + end2.getDay());
                timesText3.setText(start3.getMonth() + "-" + start3.getDay() + "至" + end3.getMonth() + "-" + end3.getDay());
                timesText4.setText(start4.getMonth() + "-" + start4.getDay() + "至" + end4.getMonth() + "-" + end4.getDay());
                timesText5.setText(start5.getMonth() + "-" + start5.getDay() + "至" + end5.getMonth() + "-" + end5.getDay());
                timesText6.setText(start6.getMonth() + "-" + start6.getDay() + "至" + end6.getMonth() + "-" + end6.getDay());
                timesText7.setText(start7.getMonth() + "-" + start7.getDay() + "至" + end7.getMonth() + "-" + end7.getDay());
                timesText8.setText(start8.getMonth() + "-" + start8.getDay() + "至" + end8.getMonth() + "-" + end8.getDay());
                timesText9.setText(start9.getMonth() + "-" + start9.getDay() + "至" + end9.getMonth() + "-" + end9.getDay());
                // This branch applies when the date has no ShuJiu and lies before the found 一九
                // start. The count is start1.subtract(solarDate): a start ten days ahead gives
                // "距离一九10天".
                if (lunarDate.getShuJiu() == null && solarDate.isBefore(start1)) {
                    int idx = start1.subtract(solarDate);
                    titleView.setText(solarDate.toYmd() + "，距离一九" + idx + "天");
                } else if (lunarDate.getShuJiu() != null) {
                    titleView.setText(solarDate.toYmd() + "，" + lunarDate.getShuJiu().getName() + "第" + lunarDate.getShuJiu().getIndex() + "天");
                } else {
                    titleView.setText(solarDate.getMonth() + "月" + solarDate.getDay() + "日（农历：" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese() + "）");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(TextHolder event) {
        date = event.text;
        showDate(date);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_shujiu;
    }

    @Override
    public final void initView() {
        titleView = (TextView) getViewById(R.id.tvTopTitle);
        timesText1 = (TextView) getViewById(R.id.tvTimes1);
        timesText2 = (TextView) getViewById(R.id.tvTimes2);
        timesText3 = (TextView) getViewById(R.id.tvTimes3);
        timesText4 = (TextView) getViewById(R.id.tvTimes4);
        timesText5 = (TextView) getViewById(R.id.tvTimes5);
        timesText6 = (TextView) getViewById(R.id.tvTimes6);
        timesText7 = (TextView) getViewById(R.id.tvTimes7);
        timesText8 = (TextView) getViewById(R.id.tvTimes8);
        timesText9 = (TextView) getViewById(R.id.tvTimes9);
    }
}
