/*
 * Holds the data for one calendar grid cell. The builder of the month stores the numeric date and
 * the position flags through setters. The Solar and Lunar objects passed to setmSolar and
 * setmLunar feed getters that compute the lunar day text, stem-branch, solar term, festivals,
 * events, Fu and ShuJiu again on every call. Each derived getter writes its result into the
 * matching field before returning it, so a value given to that field's setter lasts only until the
 * next get. setmLunar must run before any derived getter, and setmSolar must also run before the
 * event and national festival getters, or they dereference null. The festival display switches are
 * copied from the user config when the object is created.
 */
package app.calendar;

import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdListBuilder;
import com.nlf.calendar.Foto;
import com.nlf.calendar.Fu;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.ShuJiu;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import app.user.UserSession;

import java.io.Serializable;
import java.util.ArrayList;

public final class CalendarDay implements Serializable {

    /**
     * Last lunar day text returned by getNongliDate. It starts empty and is overwritten on each
     * call.
     */
    private String NongliDate;
    /**
     * Result of the most recent getEventListToady call, which queries again every time.
     */
    private ArrayList<EventBean> eventListToady;
    /**
     * Lunar-calendar festival names, replaced whenever getFestivalTradition runs.
     */
    private ArrayList<String> FestivalTradition;
    /**
     * Solar festival names. Only getFestivalOther refreshes them, and only while isShowJieRiOther
     * is nonzero. Otherwise this stays null or keeps whatever setFestivalOther stored.
     */
    private ArrayList<String> FestivalOther;
    /**
     * Festivals for the solar date, replaced whenever getFestivalChina runs.
     */
    private ArrayList<String> FestivalChina;
    private String cyclicaDay;//日干支

    /**
     * Solar term name from the Lunar object, refreshed by getJieqi.
     */
    private String jieqi;
    private boolean isSign;
    /**
     * 日
     */
    private int date;
    /**
     * 是否是当月
     */
    private boolean isThisMonth;
    /**
     * 月
     */
    private int month;

    private int year;
    /**
     * 是否是星期六日
     */
    private boolean isWeekend;
    /**
     * 是否是前一个月
     */
    private boolean isFrontMonth;
    /**
     * 是否是后一个月
     */
    private boolean isBackMonth;
    /**
     * 是否需要上班
     */
    private boolean isWork;
    private boolean isHoliday;
    /**
     * 是否需要休班
     */
    private boolean isRest;
    private boolean isToday;

    /**
     * Source of the Gregorian year, month and day used to build the event and national festival
     * lookups.
     */
    private Solar mSolar;
    /**
     * Source for every lunar-derived getter. It must be set before any of them is called.
     */
    private Lunar mLunar;
    /**
     * Stored by setmFoto, but getmFoto builds a fresh Foto from mLunar on each call and returns
     * that instead.
     */
    private Foto  mFoto;
    private Tao   mTao;
    private ShuJiu shuJiu;
    private Fu fu;
    /**
     * The three switches are copied once from UserSession.config, so a config change after
     * construction does not reach existing instances. A nonzero value means show.
     */
    private int isShowJieRiOther;
    private int isShowJieRiFo;
    private int isShowJieRiDao;

    /**
     * isShowJieRiOther is read from the config store under its key with 0 as the default, and the
     * result is cast to Integer and unboxed. The other two switches come from accessor methods.
     * cyclicaDay starts as a fixed pair that getCyclicaDay replaces.
     */
    public CalendarDay() {
        super();
        CallbackAdapter2 config = UserSession.config;
        Integer defaultValue = 0;
        this.isShowJieRiOther = (Integer) ((ConfigStore) config.store).get(defaultValue, "isShowJieRiOther");
        this.isShowJieRiFo = config.isShowJieRiFo();
        this.isShowJieRiDao = config.isShowJieRiDao();
        NongliDate = "";
        cyclicaDay = "丁卯";
    }

    /**
     * Concatenates the lunar day stem and day branch into a two-character string, for example "丁"
     * + "卯" gives "丁卯". Callers split it by character position.
     */
    public String getCyclicaDay() {
        cyclicaDay = mLunar.getDayGan() + mLunar.getDayZhi();
        return cyclicaDay;
    }

    public int getDate() {
        return date;
    }

    /**
     * Builds yyyy-MM-dd keys for the solar and lunar dates and asks AdListBuilder for that day's
     * events. In this library a leap lunar month comes back negative, and Math.abs makes it share
     * the key of the regular month. For example, lunar year 2020, month -4, day 5 gives
     * "2020-04-05".
     */
    public ArrayList<EventBean> getEventListToady() {
        String bundleCalendar = String.format("%04d-%02d-%02d",  mSolar.getYear(), mSolar.getMonth(), mSolar.getDay());
        String bundleLunar   = String.format("%04d-%02d-%02d",  mLunar.getYear(), Math.abs(mLunar.getMonth()), mLunar.getDay());
        eventListToady = AdListBuilder.getEvents(bundleCalendar,bundleLunar);
        return eventListToady;
    }

    public ArrayList<String> getFestivalChina() {
        FestivalChina = CalendarUtils.getFestivals(mSolar);
        return FestivalChina;
    }

    /**
     * When the switch is off, nothing is computed and the previous value is returned, which is
     * null unless a setter ran.
     */
    public ArrayList<String> getFestivalOther() {
        if(isShowJieRiOther != 0){
            FestivalOther = CalendarUtils.getSolarFestivals(mSolar);
        }
        return FestivalOther;
    }

    public ArrayList<String> getFestivalTradition() {
        FestivalTradition = CalendarUtils.getLunarFestivals(mLunar);
        return FestivalTradition;
    }

    public Fu getFu() {
        fu = mLunar.getFu();
        return fu;
    }

    public String getJieqi() {
        jieqi = mLunar.getJieQi();
        return jieqi;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Chinese text of the lunar day, for example "初一" on the first day of a lunar month. The
     * adapter checks for that text to show the month name instead.
     */
    public String getNongliDate() {
        NongliDate = mLunar.getDayInChinese();
        return NongliDate;
    }


    public ShuJiu getShuJiu() {
        shuJiu = mLunar.getShuJiu();
        return shuJiu;
    }

    public int getYear() {
        return year;
    }


    /**
     * A new Foto is derived from mLunar on every call, so repeated calls inside one bind each pay
     * the conversion cost.
     */
    public Foto getmFoto() {
        return Foto.fromLunar(mLunar);
    }

    public Lunar getmLunar() {
        return mLunar;
    }

    public Solar getmSolar() {
        return mSolar;
    }

    /**
     * Like getmFoto, this derives a new Tao from mLunar on each call and does not return the
     * stored mTao.
     */
    public Tao getmTao() {
        return Tao.fromLunar(mLunar);
    }

    public boolean isBackMonth() {
        return isBackMonth;
    }

    public boolean isFrontMonth() {
        return isFrontMonth;
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    public boolean isRest() {
        return isRest;
    }

    public boolean isSign() {
        return isSign;
    }

    public boolean isThisMonth() {
        return isThisMonth;
    }

    public boolean isToday() {
        return isToday;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    public boolean isWork() {
        return isWork;
    }

    public void setBackMonth(boolean backMonth) {
        isBackMonth = backMonth;
    }

    /**
     * The next getCyclicaDay call replaces this value with the one computed from mLunar.
     */
    public void setCyclicaDay(String cyclicaDay) {
        this.cyclicaDay = cyclicaDay;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setEventListToady(ArrayList<EventBean> eventListToady) {
        this.eventListToady = eventListToady;
    }

    public void setFestivalChina(ArrayList<String> festivalChina) {
        FestivalChina = festivalChina;
    }

    public void setFestivalOther(ArrayList<String> festivalOther) {
        FestivalOther = festivalOther;
    }

    public void setFestivalTradition(ArrayList<String> festivalTradition) {
        FestivalTradition = festivalTradition;
    }

    public void setFrontMonth(boolean frontMonth) {
        isFrontMonth = frontMonth;
    }

    public void setFu(Fu fu) {
        this.fu = fu;
    }

    public void setHoliday(boolean holiday) {
        isHoliday = holiday;
    }

    public void setJieqi(String jieqi) {
        this.jieqi = jieqi;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setNongliDate(String nongliDate) {
        NongliDate = nongliDate;
    }

    public void setRest(boolean rest) {
        isRest = rest;
    }

    public void setShuJiu(ShuJiu shuJiu) {
        this.shuJiu = shuJiu;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public void setThisMonth(boolean thisMonth) {
        isThisMonth = thisMonth;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public void setWeekend(boolean weekend) {
        isWeekend = weekend;
    }

    public void setWork(boolean work) {
        isWork = work;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setmFoto(Foto mFoto) {
        this.mFoto = mFoto;
    }


    public void setmLunar(Lunar mLunar) {
        this.mLunar = mLunar;
    }

    public void setmSolar(Solar mSolar) {
        this.mSolar = mSolar;
    }

    public void setmTao(Tao mTao) {
        this.mTao = mTao;
    }


}
