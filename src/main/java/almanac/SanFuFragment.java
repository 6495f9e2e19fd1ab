/*
 * Shows the three summer fu periods (初伏, 中伏, 末伏) for the year of a chosen date. showSanFuDates
 * walks lunar days using the lunar-calendar library's getFu to count the days in each period and
 * find where each one starts and ends. It then writes counts and date ranges to the views and
 * picks a heading based on where the chosen date falls. The date starts as today, is shown on
 * first visibility and is replaced by each TextHolder event, so initView must have bound the views
 * before any call.
 */
package almanac;

import android.text.TextUtils;
import android.widget.TextView;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.TextHolder;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Fu;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

public class SanFuFragment extends LazyLoadFragment {

    public TextView topTitle;
    public TextView cDays;
    public TextView cTimes;
    public TextView zDays;
    public TextView zTimes;
    public TextView mTimes;
    public TextView mDays;
    public Solar solarDate;
    public Lunar lunarDate;
    /**
     * Expected to split on "-" into year, month and day.
     */
    public String date = AppUtils.getCurrentDate();


    public SanFuFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_sanfu;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }


    @Override
    public final void onLazyVisible(final boolean isFirstLoad) {
        if (isFirstLoad) {
            // Only the first load draws here; later dates arrive through onEventMainThread.
            showSanFuDates(date);
        }
    }

    @Override
    public final void initView() {
        topTitle = (TextView) this.getViewById(R.id.tvTopTitle);
        cDays = (TextView) this.getViewById(R.id.tvCDays);
        cTimes = (TextView) this.getViewById(R.id.tvCTimes);
        zDays = (TextView) this.getViewById(R.id.tvZDays);
        zTimes = (TextView) this.getViewById(R.id.tvZTimes);
        mTimes = (TextView) this.getViewById(R.id.tvMTimes);
        mDays = (TextView) this.getViewById(R.id.tvMDays);
    }

    /**
     * Any parse or library exception is caught and printed, leaving the views as they were or only
     * partly updated.
     */
    public final void showSanFuDates(String date2) {

        //指定日期
        try {
            // Null or empty input falls back to today.
            if (TextUtils.isEmpty(date2)) {
                date2 = AppUtils.getCurrentDate();
            }
            String[] dateOfYmd = date2.split("-");
            // With fewer than three parts nothing is computed and no view changes.
            if (dateOfYmd != null && dateOfYmd.length > 2) {
                solarDate = new Solar(Integer.parseInt(dateOfYmd[0]), Integer.parseInt(dateOfYmd[1]), Integer.parseInt(dateOfYmd[2]));
                lunarDate = solarDate.getLunar();

                // Scanning runs 90 days from solar 6/1 of the chosen year. Only days inside this
                // window are counted.
                Lunar startDate = new Solar(Integer.parseInt(dateOfYmd[0]), 6, 1).getLunar();

                // Every bound starts at the chosen date, so a period whose start or end is not
                // found in the window shows the chosen date in that place.
                Solar cST = solarDate;
                Solar cET = solarDate;
                Solar zST = solarDate;
                Solar zET = solarDate;
                Solar mST = solarDate;
                Solar mET = solarDate;

                // These local counters shadow the TextView fields of the same names, which is why
                // the views are reached through this further down.
                int cDays = 0;
                int zDays = 0;
                int mDays = 0;

                for (int i = 0; i < 90; i++) {
                    // Each step offsets from the fixed start day by i, so day i of the window is
                    // visited once.
                    Lunar day = startDate.next(i);

                    //这里判断初伏
                    Fu cFu = day.getFu();
                    if (cFu != null && cFu.getName().contains("初伏")) {
                        cDays++;
                        Lunar cYesterDay = day.next(-1);
                        // A day counts as the start of 初伏 when the day before has no fu, and as
                        // its end when the next day is in 中伏.
                        if (cYesterDay.getFu() == null) {
                            //初伏开始
                            cST = day.getSolar();
                        }
                        Lunar cTomorrow = day.next(1);
                        if (cTomorrow.getFu().getName().contains("中伏")) {
                            //初伏结束
                            cET = day.getSolar();
                        }
                    }

                    Fu zFu = day.getFu();
                    if (zFu != null && zFu.getName().contains("中伏")) {
                        zDays++;
                        Lunar zYesterDay = day.next(-1);
                        // The boundaries of 中伏 are found where the neighbouring days belong to 初伏
                        // before and 末伏 after.
                        if (zYesterDay.getFu().getName().contains("初伏")) {
                            //中伏开始
                            zST = day.getSolar();
                        }
                        Lunar zTomorrow = day.next(1);
                        if (zTomorrow.getFu().getName().contains("末伏")) {
                            //中伏结束
                            zET = day.getSolar();
                        }
                    }

                    Fu mFu = day.getFu();
                    if (mFu != null && mFu.getName().contains("末伏")) {
                        mDays++;
                        Lunar mYesterDay = day.next(-1);
                        // 末伏 starts after a 中伏 day and ends when the next day has no fu.
                        if (mYesterDay.getFu().getName().contains("中伏")) {
                            //末伏开始
                            mST = day.getSolar();
                        }
                        Lunar mTomorrow = day.next(1);
                        if (mTomorrow.getFu() == null) {
                            //末伏结束
                            mET = day.getSolar();
                        }
                    }
                }

                // The counts are shown with the suffix 天, for example 10 days shows as "10天".
                this.cDays.setText(cDays + "天");
                this.zDays.setText(zDays + "天");
                this.mDays.setText(mDays + "天");

                // Ranges are formatted as month-day pairs; a start of month 7 day 11 and an end of
                // month 7 day 20 give "7-11至7-20".
                this.cTimes.setText(cST.getMonth() + "-" + cST.getDay() + "至" + cET.getMonth() + "-" + cET.getDay());
                this.zTimes.setText(zST.getMonth() + "-" + zST.getDay() + "至" + zET.getMonth() + "-" + zET.getDay());
                this.mTimes.setText(mST.getMonth() + "-" + mST.getDay() + "至" + mET.getMonth() + "-" + mET.getDay());

                // Three cases: before 初伏 and outside any fu, the heading counts the days left, for
                // example two days before the start gives "距离初伏2天"; inside a fu it shows the
                // period name and the library's index for the day; otherwise, after 末伏, it shows
                // the solar date with its lunar month and day.
                if (lunarDate.getFu() == null && solarDate.isBefore(cST)) {
                    int days = cST.subtract(solarDate);
                    topTitle.setText(solarDate.toYmd() + "，距离初伏" + days + "天");
                } else if (lunarDate.getFu() != null) {
                    Fu fu = lunarDate.getFu();


                    topTitle.setText(solarDate.toYmd() + "，" + fu.getName() + "第" + fu.getIndex() + "天");
                } else {

                    topTitle.setText(solarDate.getMonth() + "月" + solarDate.getDay()
                            + "日（农历：" + lunarDate.getMonthInChinese()
                            + "月" + lunarDate.getDayInChinese() + "）");
                }

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Subscribe
    public void onEventMainThread(TextHolder event) {

        // The new date is also stored in the field.
        date = event.text;
        showSanFuDates(date);
    }

}
