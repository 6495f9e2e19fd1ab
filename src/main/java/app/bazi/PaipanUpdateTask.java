/*
 * When run, draws a full chart on the fragment for one moment. It rebuilds the time as a Date,
 * fills a QimenSettings with sex, name and calendar options, and lets QimenChart compute
 * everything. It then writes the four pillars, the date text and nine PaipanCell objects into the
 * fragment's views. Cells are built in screen order, and each pulls its texts from the chart's
 * per-palace lists through the fragment's magicSquare. It must run on the main thread after
 * initView, because it touches views and replaces the fragment's settings, chartData, solarTime,
 * eightChar, category and adapter.
 */
package app.bazi;

import android.view.View;
import app.calc.ZodiacUtils;
import com.torlevo.five.R;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.nlf.calendar.Solar;
import paipan.PaipanCell;
import qimen.QimenChart;
import qimen.QimenOption;
import qimen.QimenSettings;
import app.user.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class PaipanUpdateTask implements Runnable {
    public final PaipanFragment fragment;
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public final int second;
    /**
     * run compares this with the literal for male. Any other value sets sex to 0.
     */
    public final String sex;
    public final String name;

    public PaipanUpdateTask(final PaipanFragment fragment,
                     final int year, final int month, final int day, final int hour, final int minute,
                     final int second, final String sex, final String name, final String category) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.sex = sex;
        this.name = name;
    }

    @Override
    public final void run() {
        final PaipanFragment fragment = this.fragment;
        // Closes the loading indicator shown by the caller before the results are revealed.
        fragment.dismissLoading();
        fragment.resultLayout.setVisibility(View.VISIBLE);
        final Calendar instance = Calendar.getInstance(Solar.TIME_ZONE);
        // Calendar months are zero-based, so month 10 becomes 9, which is October. The Calendar
        // uses Solar.TIME_ZONE, so the wall-clock fields are read in the calendar library's zone.
        instance.set(this.year, this.month - 1, this.day, this.hour, this.minute, this.second);
        final Date time = instance.getTime();
        final QimenSettings mainSettings = new QimenSettings();
        mainSettings.sex = QimenOption.SEX_MAN.getMark();
        mainSettings.name = null;
        final Date date2 = new Date();
        mainSettings.date = date2;
        mainSettings.dateType = QimenOption.DATE_TYPE_SOLAR.getMark();
        mainSettings.leapMonth = QimenOption.LEAP_MONTH_NO.getMark();
        mainSettings.yearGanZhiType = QimenOption.YEAR_GAN_ZHI_LI_CHUN_DAY.getMark();
        mainSettings.monthGanZhiType = QimenOption.MONTH_GAN_ZHI_SHI_KE.getMark();
        mainSettings.dayGanZhiType = QimenOption.DAY_GAN_ZHI_TOMORROW.getMark();
        mainSettings.hourGanZhiType = QimenOption.HOUR_GAN_ZHI.getMark();
        mainSettings.zhiShiType = QimenOption.ZHI_SHI_SI_MEN.getMark();
        // The fragment holds this same object, so the assignments below are also visible through
        // fragment.settings.
        fragment.settings = mainSettings;
        // Needs an exact match, so any other string, including an empty one, gives 0. A null sex
        // throws NullPointerException here.
        if (this.sex.equals("\u7537")) { // 男
            mainSettings.sex = 1;
        }
        else {
            mainSettings.sex = 0;
        }
        mainSettings.name = this.name;
        mainSettings.date = time;
        mainSettings.dateType = 0;
        mainSettings.leapMonth = 0;
        mainSettings.yearGanZhiType = 1;
        mainSettings.monthGanZhiType = 1;
        final CallbackAdapter2 session = UserSession.instance;
        final Integer defaultValue = 1;
        // Reads the zwZishi preference with 1 as the fallback. A value of 1 sets dayGanZhiType to
        // 1, and any other value gives 0.
        if (((Integer) ((ConfigStore) session.target).getPreference(defaultValue, "zwZishi")).intValue() == 1) {
            mainSettings.dayGanZhiType = 1;
        }
        else {
            mainSettings.dayGanZhiType = 0;
        }
        mainSettings.hourGanZhiType = 0;
        mainSettings.zhiShiType = 0;
        // All calculation happens in the QimenChart constructor. Everything after this only copies
        // its results into views and cells.
        final QimenChart chartData = new QimenChart(mainSettings);
        fragment.chartData = chartData;
        // The chart's Solar becomes the fragment's current time, so later previous and next clicks
        // step from this moment.
        final Solar solarTime = chartData.solar;
        fragment.solarTime = solarTime;
        fragment.eightChar = chartData.eightChar;
        fragment.dateSelectView.setText((CharSequence) solarTime.toYmdHms());
        fragment.yearGanView.setText((CharSequence) fragment.eightChar.getYearGan());
        // getGanColor is applied to branches as well as stems, colouring each pillar's text.
        fragment.yearGanView.setTextColor(ZodiacUtils.getGanColor(fragment.hostActivity, fragment.eightChar.getYearGan()));
        fragment.yearZhiView.setText((CharSequence) fragment.eightChar.getYearZhi());
        fragment.yearZhiView.setTextColor(ZodiacUtils.getGanColor(fragment.hostActivity, fragment.eightChar.getYearZhi()));
        fragment.monthGanView.setText((CharSequence) fragment.eightChar.getMonthGan());
        fragment.monthGanView.setTextColor(ZodiacUtils.getGanColor(fragment.hostActivity, fragment.eightChar.getMonthGan()));
        fragment.monthZhiView.setText((CharSequence) fragment.eightChar.getMonthZhi());
        fragment.monthZhiView.setTextColor(ZodiacUtils.getGanColor(fragment.hostActivity, fragment.eightChar.getMonthZhi()));
        fragment.dayGanView.setText((CharSequence) fragment.eightChar.getDayGan());
        fragment.dayGanView.setTextColor(ZodiacUtils.getGanColor(fragment.hostActivity, fragment.eightChar.getDayGan()));
        fragment.dayZhiView.setText((CharSequence) fragment.eightChar.getDayZhi());
        fragment.dayZhiView.setTextColor(ZodiacUtils.getGanColor(fragment.hostActivity, fragment.eightChar.getDayZhi()));
        fragment.hourGanView.setText((CharSequence) fragment.eightChar.getTimeGan());
        fragment.hourGanView.setTextColor(ZodiacUtils.getGanColor(fragment.hostActivity, fragment.eightChar.getTimeGan()));
        fragment.hourZhiView.setText((CharSequence) fragment.eightChar.getTimeZhi());
        fragment.hourZhiView.setTextColor(ZodiacUtils.getGanColor(fragment.hostActivity, fragment.eightChar.getTimeZhi()));
        fragment.dateText.setText((CharSequence) ("\u65e5\u671f\uff1a" + fragment.solarTime.toYmdHms())); // 日期：
        final ArrayList<PaipanCell> list = new ArrayList<PaipanCell>(9);
        final List shenShaTianGan = chartData.shenShaTianGan;
        final ArrayList shenShaDiZhi = chartData.shenShaDiZhi;
        final ArrayList kongQin = chartData.kongQin;
        final List shenShaZhangSheng = chartData.shenShaZhangSheng;
        final List changGeng = chartData.changGeng;
        final List emptyPalaces = chartData.emptyPalaces;
        final int horseIdx = chartData.horseIdx;
        fragment.category = chartData.category;
        final ArrayList tg_r = chartData.tgList;
        // Each tgList entry is a list whose second element is the text. Null or shorter entries
        // become empty strings so indices stay aligned; for example, [a, b] gives b and [a] gives
        // an empty string.
        final ArrayList tg_l = new ArrayList();
        for (final List entry : (ArrayList<List>) tg_r) {
            if (entry == null || entry.size() <= 1) {
                tg_l.add("");
            }
            else {
                tg_l.add((String) entry.get(1));
            }
        }
        final ArrayList dz_r = chartData.dzList;
        // Applies the same flattening to the branch list and the two lists that follow.
        final ArrayList dz_l = new ArrayList();
        for (final List entry : (ArrayList<List>) dz_r) {
            if (entry == null || entry.size() <= 1) {
                dz_l.add("");
            }
            else {
                dz_l.add((String) entry.get(1));
            }
        }
        final ArrayList qx_r = chartData.qxList;
        final ArrayList qx_l = new ArrayList();
        for (final List entry : (ArrayList<List>) qx_r) {
            if (entry == null || entry.size() <= 1) {
                qx_l.add("");
            }
            else {
                qx_l.add((String) entry.get(1));
            }
        }
        final ArrayList pl_r = chartData.plList;
        final ArrayList pl_l = new ArrayList();
        for (final List entry : (ArrayList<List>) pl_r) {
            if (entry == null || entry.size() <= 1) {
                pl_l.add("");
            }
            else {
                pl_l.add((String) entry.get(1));
            }
        }
        // Cell i is grid position i in row order and shows palace magicSquare[i]. Every per-palace
        // list is indexed by palace minus one. For i = 0, palace 4 reads index 3 and gets tri4;
        // for i = 4, palace 5 reads index 4 and gets the centre image.
        for (int i = 0; i < 9; ++i) {
            final PaipanCell paipanCell = new PaipanCell();
            paipanCell.gongweiBackground = PaipanFragment.triImageIds[i];
            paipanCell.tianpanGan = (String) changGeng.get(fragment.magicSquare[i] - 1);
            paipanCell.tianpan = (String) shenShaDiZhi.get(fragment.magicSquare[i] - 1);
            paipanCell.renpan = (String) kongQin.get(fragment.magicSquare[i] - 1);
            paipanCell.shenpan = (String) shenShaZhangSheng.get(fragment.magicSquare[i] - 1);
            paipanCell.dipanGan = (String) shenShaTianGan.get(fragment.magicSquare[i] - 1);
            paipanCell.baMenWangShuaiChecked = (String) tg_l.get(fragment.magicSquare[i] - 1);
            paipanCell.baMenWangShuaiUnchecked = (String) dz_l.get(fragment.magicSquare[i] - 1);
            paipanCell.jiuXingWangShuaiChecked = (String) qx_l.get(fragment.magicSquare[i] - 1);
            paipanCell.jiuXingWangShuaiUnchecked = (String) pl_l.get(fragment.magicSquare[i] - 1);
            // When this palace's entry equals the given literal, the cell's jiuxing is overridden.
            // Its tiangan is then taken from index 4, the entry of centre palace 5.
            if (((String) shenShaDiZhi.get(fragment.magicSquare[i] - 1)).equals("\u82ae\u79bd")) { // 芮禽
                paipanCell.jiuxing = "\u5929\u79bd"; // 天禽
                paipanCell.tiangan = (String) shenShaTianGan.get(4);
            }
            // A horseIdx of 0 means no horse palace. The matching palace gets the horse icon, or
            // the empty-horse icon when the same palace is also listed as empty.
            if (horseIdx != 0 && fragment.magicSquare[i] == horseIdx) {
                paipanCell.makongBackground = R.mipmap.icon_horse; // 马
                if (emptyPalaces != null && emptyPalaces.size() > 0) {
                    for (final Integer palace : (List<Integer>) emptyPalaces) {
                        if (palace.intValue() == horseIdx) {
                            paipanCell.makongBackground = R.mipmap.empty_horse; // 空马
                        }
                    }
                }
            }
            // Runs after the horse check and overrides it for empty palaces: an empty palace gets
            // the empty icon unless it is also the horse palace. For example, horseIdx 3 with
            // emptyPalaces [3, 8] gives palace 3 the empty-horse icon and palace 8 the empty icon.
            // Other palaces keep whatever PaipanCell starts with.
            if (emptyPalaces != null && emptyPalaces.size() > 0) {
                for (final Integer palace : (List<Integer>) emptyPalaces) {
                    if (fragment.magicSquare[i] == palace.intValue()) {
                        paipanCell.makongBackground = R.mipmap.icon_empty; // 空
                        if (horseIdx != 0 && horseIdx == palace.intValue()) {
                            paipanCell.makongBackground = R.mipmap.empty_horse; // 空马
                        }
                    }
                }
            }
            // Here i always equals the list size, so this appends in grid order.
            list.add(i, paipanCell);
        }
        // A new adapter is built on every run, bound to the category just taken from the chart.
        fragment.adapter = new ResultAdapter(fragment, fragment.getContext(), fragment.category);
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.adapter.setItems(list);
        // The base chip is selected last, once the items are in place.
        fragment.typeGroup.check(R.id.cpBase);
    }
}
