/*
 * Shows the nine-star figures for a chosen day: the year, month and day star numbers, each with a
 * name, palace and luck text. The date field starts as today. It is rendered when the lazy-loading
 * base reports the fragment visible, and again on each TextHolder event from the event bus. Both
 * paths refresh the hour and minute from the clock before calling showDate. showDate stores the
 * three star numbers in public fields, which NineStarClickListener reads to open the detailed
 * nine-star screen.
 */
package almanac;

import android.annotation.SuppressLint;
import android.support.v4.media.session.BaziThemeHelpers;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintTextView;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.TextHolder;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.NineStar;
import com.nlf.calendar.Solar;

import java.util.LinkedHashMap;

@SuppressLint({"NewApi"})
public class NineStarFragment extends LazyLoadFragment {
    // Set from the current clock in onLazyVisible and onEventMainThread, and used as the hour of
    // the Solar built in showDate. birthMinute is handled the same way.
    public int birthHour;
    public int birthMinute;
    // Numeric day star from AppUtils.convertNineStar. Together with monthStar and yearStar, it is
    // what NineStarClickListener forwards as extras.
    public int dayStar;
    // Date text split on "-" into year, month and day. It starts as AppUtils.getCurrentDate() and
    // is replaced by each TextHolder event's text.
    public String date;
    public TextView dayLuckText;
    public TextView dayPalaceText;
    public TextView dayStarText;
    public int monthStar;
    public TextView monthLuckText;
    public TextView monthPalaceText;
    public TextView monthStarText;
    public LinearLayout nineLayout;
    public TextView titleText;
    public int yearStar;
    public TextView yearLuckText;
    public TextView yearPalaceText;
    public TextView yearStarText;

    public NineStarFragment() {
        date = AppUtils.getCurrentDate();
        new LinkedHashMap<>();
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean visible) {
        // Only becoming visible triggers a redraw; becoming hidden changes nothing.
        if (visible) {
            birthHour = AppUtils.getCurrentHour();
            birthMinute = AppUtils.getCurrentMinute();
            showDate(date);
        }
    }

    public final void showDate(String date) {
        try {
            // A null or empty argument falls back to today, so the fragment still renders before
            // any date is chosen.
            if (TextUtils.isEmpty(date)) {
                date = AppUtils.getCurrentDate();
            }
            String[] s = date.split("-");
            // A string with fewer than three "-"-separated parts is skipped silently and leaves
            // the previous display in place. Non-numeric parts throw NumberFormatException, which
            // the catch below prints. An unbound view fails the same way partway through.
            if (s != null && s.length > 2) {
                Solar solarDate = new Solar(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]), birthHour, birthMinute, 0);
                Lunar lunarDate = solarDate.getLunar();
                String string = AppUtils.formatDate(date);
                // The title is the formatted date followed by the lunar month and day in Chinese,
                // in parentheses.
                this.titleText.setText(string + "(" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese() + ")");
                NineStar yearNineStar = lunarDate.getYearNineStar();
                NineStar monthNineStar = lunarDate.getMonthNineStar();
                NineStar dayNineStar = lunarDate.getDayNineStar();
                String number = dayNineStar.getNumber();
                // The library gives the star number as a string. convertNineStar turns it into the
                // int used by the BaziThemeHelpers name, palace and luck lookups and by the
                // extras.
                this.dayStar = AppUtils.convertNineStar(number);
                this.monthStar = AppUtils.convertNineStar(monthNineStar.getNumber());
                this.yearStar = AppUtils.convertNineStar(yearNineStar.getNumber());
                this.dayStarText.setText(BaziThemeHelpers.starName(this.dayStar));
                this.dayPalaceText.setText(BaziThemeHelpers.starPalace(this.dayStar));
                this.dayLuckText.setText(BaziThemeHelpers.starLuck(this.dayStar));
                this.monthStarText.setText(BaziThemeHelpers.starName(this.monthStar));
                this.monthPalaceText.setText(BaziThemeHelpers.starPalace(this.monthStar));
                this.monthLuckText.setText(BaziThemeHelpers.starLuck(this.monthStar));
                this.yearStarText.setText(BaziThemeHelpers.starName(this.yearStar));
                this.yearPalaceText.setText(BaziThemeHelpers.starPalace(this.yearStar));
                this.yearLuckText.setText(BaziThemeHelpers.starLuck(this.yearStar));

                // A new listener is attached on every redraw, replacing the previous one. Type 1
                // opens the same screen as the type 0 more-link, since NineStarClickListener
                // treats all types alike.
                this.nineLayout.setOnClickListener(new NineStarClickListener(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(TextHolder event) {
        date = event.text;
        birthHour = AppUtils.getCurrentHour();
        birthMinute = AppUtils.getCurrentMinute();
        showDate(date);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wnl_jiugongfeixing;
    }

    @Override
    public final void initView() {
        this.nineLayout = (LinearLayout) getViewById(R.id.llNine);
        this.titleText = (TextView) getViewById(R.id.tvTitleNine);
        this.dayPalaceText = (TextView) getViewById(R.id.tvNineGongRi);
        this.dayStarText = (TextView) getViewById(R.id.tvNineRi);
        this.dayLuckText = (TextView) getViewById(R.id.tvNineJixiongRi);
        this.monthPalaceText = (TextView) getViewById(R.id.tvNineGongYue);
        this.monthStarText = (TextView) getViewById(R.id.tvNineYue);
        this.monthLuckText = (TextView) getViewById(R.id.tvNineJixiongYue);
        this.yearPalaceText = (TextView) getViewById(R.id.tvNineGongNian);
        this.yearStarText = (TextView) getViewById(R.id.tvNineNian);
        this.yearLuckText = (TextView) getViewById(R.id.tvNineJixiongNian);

        TintTextView tvMoreJgfx = (TintTextView) getViewById(R.id.tvMoreJgfx);
        // The more-link uses type 0, which does the same as the layout tap set up in showDate.
        tvMoreJgfx.setOnClickListener(new NineStarClickListener(this, 0));
    }
}
