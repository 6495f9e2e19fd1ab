/*
 * Robolectric tests for the other calendars, the day tools and the auspicious-day searches, opened
 * through the base class by flag or started with their Intents. Most expected texts are computed
 * with the same lunar library from the current date, so they follow whatever day the test runs on;
 * only a few cases pin a fixed date. The before and after hooks swap the JVM default time zone so
 * that new Solar() and the screens agree on what today is. openOnToday and assertDetailOf check a
 * month grid's day detail, and several tests change UserSession (login, points, activation,
 * birthday) before opening a screen.
 */
package jobs.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Foto;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.DateCalcFragment;
import com.torlevo.five.ui.HomeCalendarFragment;
import com.torlevo.five.ui.HomeCalendarFragment2;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.TaiSuiFragment;
import com.torlevo.five.ui.yiji.ActivityJiriDetail;
import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.TimeZone;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base.BottomDialog;
import app.calendar.CalendarDay;
import app.bazi2.DayFortune;
import app.ui2.DateTimePickerDialog;
import app.ui2.YearCalendarDialog;
import app.user.UserSession;

/** The other calendars, the day tools and the auspicious-day search. */
public class CalendarsJobsTest extends JobTestBase {

    /**
     * Holds the zone that was in force before the test, for restoreTime.
     */
    private TimeZone deviceZone;

    /** The phone keeps China time, as the almanac library does. */
    @Before
    public void chinaTime() {
        // Saved before it is overwritten, because TimeZone.setDefault changes the whole JVM and
        // would leak into other tests.
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(deviceZone);
    }

    /**
     * The failure message carries the whole screen text.
     */
    private static void assertShows(String screen, String... parts) {
        for (String part : parts) {
            assertTrue("「" + part + "」 in\n" + screen, screen.contains(part));
        }
    }

    private static String header(Solar today) {
        // The fields have no zero padding, so a day shows as 年5月3日 and not 05; the weekday comes
        // from the library in Chinese.
        return today.getYear() + "年" + today.getMonth() + "月" + today.getDay() + "日 星期" + today.getWeekInChinese();
    }

    /** The day detail under the month grid gives the day's 宜, 忌, 农历 date and 八字 line. */
    private static void assertDetailOf(Activity screen, Solar day) {
        Lunar lunar = day.getLunar();
        EightChar bazi = lunar.getEightChar();
        // Each 宜 and 忌 list is joined with single spaces; the leading newline makes the match
        // start at the first item of the line, so a screen showing a shorter list fails.
        assertShows(texts(screen), "\n" + String.join(" ", lunar.getDayYi()) + " \n", "\n" + String.join(" ", lunar.getDayJi()) + " ",
                "\n" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "\n", bazi.getYearGan() + bazi.getYearZhi() + "年 "
                + bazi.getMonthGan() + bazi.getMonthZhi() + "月 " + bazi.getDayGan() + bazi.getDayZhi() + "日 [属" + lunar.getYearShengXiaoExact() + "]");
    }

    /** Opens the calendar on today's detail; a tap on another day of the month shows that day's. */
    private static Activity openOnToday(String flag) {
        Solar today = new Solar();
        Activity screen = open(flag);
        // fromYmd drops the time of day that new Solar() carries, so the detail is checked against
        // the date alone.
        assertDetailOf(screen, Solar.fromYmd(today.getYear(), today.getMonth(), today.getDay()));
        // Child 1 of threeGroup is taken as the grid of the month on show.
        GridView grid = (GridView) ((ViewGroup) screen.findViewById(R.id.threeGroup)).getChildAt(1);
        // Taps the 1st, or the 2nd when today is the 1st, so the tapped day always differs from
        // today and the detail has to change.
        Solar other = Solar.fromYmd(today.getYear(), today.getMonth(), today.getDay() == 1 ? 2 : 1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CalendarDay cell = (CalendarDay) grid.getAdapter().getItem(i);
            // The grid also holds days of the neighbouring months; isThisMonth keeps a leading or
            // trailing day with the same number from being tapped.
            if (cell.isThisMonth() && cell.getDate() == other.getDay()) {
                grid.performItemClick(null, i, i);
            }
        }
        idle(100);
        assertDetailOf(screen, other);
        return screen;
    }

    @Test
    public void lunarCalendarShowsTheLunarYearAndMonth() {
        Lunar lunar = new Solar().getLunar();
        assertShows(texts(open("农历")), lunar.getYear() + lunar.getYearInGanZhi() + "(" + lunar.getYearShengXiao() + ")年",
                lunar.getMonthInChinese() + "月 " + lunar.getMonthInGanZhi());
    }

    @Test
    public void buddhistCalendarMarksTheMonthsFestivals() {
        Solar today = new Solar();
        String festival = null;
        // Walks forward from the 1st of the month until a day has any festival; the loop has no
        // end date, so it can run past the month's end.
        for (Solar day = Solar.fromYmd(today.getYear(), today.getMonth(), 1); festival == null; day = day.next(1)) {
            if (!Foto.fromLunar(day.getLunar()).getFestivals().isEmpty()) {
                festival = Foto.fromLunar(day.getLunar()).getFestivals().get(0).getName();
            }
        }
        Activity screen = openOnToday("佛历");
        assertShows(texts(screen), header(today), festival);
        // 宜忌 opens the almanac of the day.
        assertTrue(click(screen.getWindow().getDecorView(), "宜忌"));
        // The 宜忌 button does not open a new kind of screen; it opens the almanac through the same
        // flag extra.
        assertEquals("黄历", shadowOf(screen).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void taoistCalendarMarksTheMonthsFestivals() {
        Solar today = new Solar();
        String festival = null;
        for (Solar day = Solar.fromYmd(today.getYear(), today.getMonth(), 1); festival == null; day = day.next(1)) {
            if (!Tao.fromLunar(day.getLunar()).getFestivals().isEmpty()) {
                festival = Tao.fromLunar(day.getLunar()).getFestivals().get(0).getName();
            }
        }
        assertShows(texts(openOnToday("道历")), header(today), festival);
    }

    @Test
    public void personalCalendarGivesEachDayItsStemAndBranch() {
        Solar today = new Solar();
        Lunar lunar = today.getLunar();
        ActivityNormalFragment screen = (ActivityNormalFragment) openOnToday("个人历");
        String shown = texts(screen);
        // Each day cell shows the day number, the day stem and the day branch on separate lines.
        assertShows(shown, header(today), "\n" + today.getDay() + "\n" + lunar.getDayGan() + "\n" + lunar.getDayZhi() + "\n");
        // 排盘 and 他人 are an activated member's.
        assertFalse(shown, shown.contains("排盘") || shown.contains("他人"));

        // A tap on a day of the next (or, with none shown, the last) month moves there; a day tapped then is of that month.
        HomeCalendarFragment calendar = (HomeCalendarFragment) screen.currentFragment;
        GridView grid = (GridView) calendar.threeGroup.getChildAt(1);
        // If the last cell belongs to the next month, that cell is tapped; otherwise index 0, a
        // day of the previous month.
        int last = grid.getAdapter().getCount() - 1;
        boolean next = ((CalendarDay) grid.getAdapter().getItem(last)).isBackMonth();
        grid.performItemClick(null, next ? last : 0, 0);
        idle(1500);
        // The grid is fetched again after the move, because the view at index 1 may now be a
        // different grid.
        grid = (GridView) calendar.threeGroup.getChildAt(1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((CalendarDay) grid.getAdapter().getItem(i)).isThisMonth()) {
                grid.performItemClick(null, i, i);
                break;
            }
        }
        // Starting from the 1st avoids month-end overflow: the 31st shifted by one month would not
        // be the month meant.
        Solar moved = Solar.fromYmd(today.getYear(), today.getMonth(), 1).nextMonth(next ? 1 : -1);
        // The title pads the year to four digits but not the month.
        assertEquals(String.format("%04d年%d月", moved.getYear(), moved.getMonth()), calendar.timeText.getText().toString());

        // For an activated member with a birthday, 排盘 opens the chart of that birth.
        UserSession.instance.setActivation("0");
        ((MultiActionCallback) UserSession.instance.target).putPreference("公历1990年5月20日8时30分", "Birthday");
        UserSession.instance.setSex("男");
        Activity member = open("个人历");
        assertTrue(click(member.getWindow().getDecorView(), "排盘"));
        Intent chart = shadowOf(member).getNextStartedActivity();
        assertEquals(ActivityZysmCoreTab.class.getName(), chart.getComponent().getClassName());
        // The chart receives the birthday with the 公历 prefix removed.
        assertEquals("1990年5月20日8时30分", ((RespSmRecode.SmRecode) chart.getSerializableExtra("baziUser")).getBirthday());
    }

    @Test
    public void personalCalendarOpensForALunarBirthdayWithoutHour() {
        ((MultiActionCallback) UserSession.instance.target).putPreference("农历1990年4月26日", "Birthday");
        UserSession.instance.setSex("男");
        assertShows(texts(openOnToday("个人历")), header(new Solar()));
    }

    @Test
    public void taiSuiPageGivesTheYearsGodAndLength() {
        Lunar lunar = new Solar().getLunar();
        // A logged-in user with 120 points gets no year switcher; over 200 points it moves to the next year.
        UserSession.instance.setLoginId(7);
        UserSession.instance.setPoint(120);
        ActivityNormalFragment screen = (ActivityNormalFragment) open("古历");
        assertShows(texts(screen), "值太岁\n" + lunar.getYearShengXiao(), "共" + LunarYear.fromYear(lunar.getYear()).getDayCount() + "天");
        assertFalse(((TaiSuiFragment) screen.currentFragment).rightArrow.isShown());
        UserSession.instance.setPoint(300);
        // Opened again after the points are raised, and the arrow is then shown.
        screen = (ActivityNormalFragment) open("古历");
        assertTrue(((TaiSuiFragment) screen.currentFragment).rightArrow.isShown());
        ((TaiSuiFragment) screen.currentFragment).rightArrow.performClick();
        idle(100);
        // One tap moves the page to the next lunar year; 回到今年 brings back the current one.
        assertShows(texts(screen), "岁次" + (lunar.getYear() + 1));
        assertTrue(click(screen.getWindow().getDecorView(), "回到今年"));
        assertShows(texts(screen), "岁次" + lunar.getYear());
    }

    @Test
    public void lifeProgressCountsTheDaysOfYearAndMonth() {
        org.joda.time.LocalDate today = new org.joda.time.LocalDate();
        // The maxima are 365 or 366 for the year and 28 to 31 for the month, so the fractions show
        // real year and month lengths.
        assertShows(texts(open("人生进度")), today.getDayOfYear() + "/" + today.dayOfYear().getMaximumValue(),
                today.getDayOfMonth() + "/" + today.dayOfMonth().getMaximumValue());
    }

    @Test
    public void dateCalcCountsDaysForwardAndBack() {
        Activity screen = open("日期推算");
        EditText count = screen.findViewById(R.id.tvInterval1);
        TextView day = screen.findViewById(R.id.tv_day);
        TextView lunar = screen.findViewById(R.id.tv_nongli);

        // Submitting with no day count shows a toast and computes nothing.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入天数", ShadowToast.getTextOfLatestToast());

        count.setText("100");
        screen.findViewById(R.id.btnSubmit).performClick();
        // The expectation is computed with the library's own day arithmetic from today, 100 days
        // ahead.
        Solar later = new Solar().next(100);
        assertEquals(later.getDay() + "日", day.getText().toString());
        assertEquals(later.getLunar().toString(), lunar.getText().toString());

        // The alert toggle turns the direction, so the same count of 100 now goes back in time.
        screen.findViewById(R.id.tvIntervalAlert).performClick();
        screen.findViewById(R.id.btnSubmit).performClick();
        Solar earlier = new Solar().next(-100);
        assertEquals(earlier.getDay() + "日", day.getText().toString());
        assertEquals(earlier.getLunar().toString(), lunar.getText().toString());
    }

    @Test
    public void jiriSearchListsTheDaysGoodForTheEvent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityJiriDetail.class);
        intent.putExtra("name", "嫁娶");
        intent.putExtra("type", "宜");
        ActivityJiriDetail screen = start(ActivityJiriDetail.class, intent);

        // Counts over offsets 0 to 60 inclusive, which is 61 days, with getWeek 0 as Sunday and 6
        // as Saturday.
        int good = 0;
        int goodWeekend = 0;
        int first = -1;
        Solar today = new Solar();
        for (int i = 0; i <= 60; i++) {
            Solar day = today.next(i);
            if (day.getLunar().getDayYi().contains("嫁娶")) {
                good++;
                // first keeps only the smallest offset that is good for the event.
                first = first < 0 ? i : first;
                goodWeekend += day.getWeek() == 0 || day.getWeek() == 6 ? 1 : 0;
            }
        }
        String shown = texts(screen);
        // The first row says how far off its day is.
        String[] near = {"今天", "明天", "后天"};
        // Offsets 0 to 2 are words; for example a first good day at offset 5 reads "5天后".
        assertShows(shown, "近期宜嫁娶的日子共有" + good + "天", first < 3 ? near[first] : first + "天后");

        // Weekends only.
        screen.switchButton.setChecked(true);
        idle(400);
        assertShows(texts(screen), "近期宜嫁娶的日子共有" + goodWeekend + "天");
    }

    @Test
    public void professionalSearchScoresEachDayForTheBirthDate() {
        ActivityJiriDetailVip screen = start(ActivityJiriDetailVip.class, new Intent(RuntimeEnvironment.getApplication(), ActivityJiriDetailVip.class));

        // The checks run in this order: the event comes first, then the birth date.
        screen.submitButton.performClick();
        assertEquals("请选择择吉事项", ShadowToast.getTextOfLatestToast());
        screen.eventText.setText("嫁娶");
        screen.submitButton.performClick();
        assertEquals("请输入出生日期", ShadowToast.getTextOfLatestToast());

        // The birth fields are set directly instead of through a picker, hour included.
        screen.birthYear = "1990";
        screen.birthMonth = "5";
        screen.birthDate = "20";
        screen.birthHour = "8";
        screen.submitButton.performClick();
        idle(200);
        // The count shown in the header must equal the size of the result list.
        assertEquals(61, screen.results.size());
        assertEquals("查询到嫁娶的日子共有61天", screen.alertText.getText().toString());
        assertTrue(texts(screen), texts(screen).contains("查询到嫁娶的日子共有61天"));
        // A day whose branch animal clashes with the horse of 1990 is rejected with no score.
        int clashDays = 0;
        for (DayFortune day : screen.results) {
            if (day.zodiacDesc.endsWith("不符合择日原则。")) {
                clashDays++;
                // The lunar text is the message, so a failure names the day that kept a score.
                assertEquals(day.lunarText, 0, day.totalScore);
            }
        }
        // Guards the loop above, so the clash rule was checked on at least one day.
        assertTrue(clashDays > 0);

        // Only the days scoring at least the entered minimum stay.
        int atLeast60 = 0;
        for (DayFortune day : screen.results) {
            atLeast60 += day.totalScore >= 60 ? 1 : 0;
        }
        screen.minScoreEdit.setText("60");
        // updateResults is called directly to apply the minimum score typed into the field.
        screen.updateResults();
        assertEquals("查询到嫁娶的日子共有" + atLeast60 + "天", screen.alertText.getText().toString());

        // The event picked in the popup is looked up for the result's header.
        screen.eventText.performClick();
        idle(100);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开市"));
        idle(500);
        assertEquals("开市", screen.eventText.getText().toString());
        // (?s) lets .* cross newlines; the screen needs a line of its own with 开市： followed by a
        // non-empty meaning.
        assertTrue(texts(screen), texts(screen).matches("(?s).*\n开市：[^\n]+\n.*"));
    }

    /** Opens a 日期推算 mode by its tab and taps one of its date fields, giving the picker shown. */
    private static DateTimePickerDialog datePicker(Activity screen, int tab, int field) {
        // The tab chooses the mode first, because the field belongs to that mode's layout.
        screen.findViewById(tab).performClick();
        screen.findViewById(field).performClick();
        idle(100);
        // The shown dialog is a BottomDialog whose builder is the picker, which gives access to
        // its wheels and buttons.
        return (DateTimePickerDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder;
    }

    @Test
    public void datePickerTurnsALunarDateIntoItsSolarDay() {
        Activity screen = open("日期推算");
        DateTimePickerDialog picker = datePicker(screen, R.id.tvTime3, R.id.tvStartTime3);

        // 农历 2027 正月初一 is 春节.
        picker.lunarButton.performClick();
        // The year wheel's index is the year minus 1600; month 0 and day 0 are the first month and
        // the first day.
        picker.yearWheel.currentItem = 2027 - 1600;
        picker.monthWheel.currentItem = 0;
        picker.dayWheel.currentItem = 0;
        picker.sureButton.performClick();
        screen.findViewById(R.id.btnSubmit).performClick();

        // The result is checked three ways: day of month, year.month, and the library's own lunar
        // text for the same date.
        assertEquals("6日", ((TextView) screen.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("2027.2", ((TextView) screen.findViewById(R.id.tv_riqi)).getText().toString());
        assertEquals(Lunar.fromYmd(2027, 1, 1).toString(), ((TextView) screen.findViewById(R.id.tv_nongli)).getText().toString());
    }

    @Test
    public void intervalEndPickerKeepsTheLunarLeapMonth() {
        Activity screen = open("日期推算");
        DateTimePickerDialog picker = datePicker(screen, R.id.tvTime2, R.id.tvEndTime2);

        // 农历 2025 闰六月初一 is 2025-7-25; the plain 六月初一 is 2025-6-25.
        picker.lunarButton.performClick();
        picker.yearWheel.setCurrentItem(2025 - 1600);
        // Index 5 is the sixth month, and the leap box then picks its leap month.
        picker.monthWheel.setCurrentItem(5);
        picker.dayWheel.setCurrentItem(0);
        picker.leapCheckBox.setChecked(true);
        picker.sureButton.performClick();

        // The field shows the lunar date with the leap marker after the month number.
        assertEquals("农历2025年6闰月1日", ((TextView) screen.findViewById(R.id.tvEndTime2)).getText().toString());
        DateCalcFragment calc = null;
        // Keeps the last DateCalcFragment among the activity's fragments, whose end2 holds the
        // solar date picked.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            calc = fragment instanceof DateCalcFragment ? (DateCalcFragment) fragment : calc;
        }
        assertEquals("2025-07-25", calc.end2);
    }

    @Test
    public void yearCalendarTitlesEachYearWithItsStemAndBranch() {
        // The dialog is built on the 农历 screen's activity and shown right away.
        YearCalendarDialog dialog = new YearCalendarDialog((FragmentActivity) open("农历"));
        dialog.create().show();
        idle(100);
        int year = new org.joda.time.LocalDate().getYear();
        assertEquals(year + " " + new LunarYear(year).getGanZhi() + "年", dialog.titleText.getText().toString());

        // imgNext moves the title to the next year's stem and branch.
        dialog.findViewById(R.id.imgNext).performClick();
        assertEquals((year + 1) + " " + new LunarYear(year + 1).getGanZhi() + "年", dialog.titleText.getText().toString());
    }

    @Test
    public void readAloudSpeaksThePickedDay() {
        // Chinese must be reported as available to the shadow engine before the screen sets up
        // speech.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        ActivityNormalFragment screen = (ActivityNormalFragment) open("佛历");
        HomeCalendarFragment2 calendar = (HomeCalendarFragment2) screen.currentFragment;
        // The system engine reports it is ready.
        ShadowTextToSpeech speech = org.robolectric.Shadows.shadowOf(calendar.voicePlayer.tts);
        // The init callback is fired by hand with SUCCESS, because nothing starts a real engine
        // here.
        speech.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);

        // The user picks today in the month grid.
        GridView grid = calendar.gridCurrentMonth;
        Solar today = new Solar();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CalendarDay cell = (CalendarDay) grid.getAdapter().getItem(i);
            // Taps today's cell of this month, so the spoken text is about today.
            if (cell.isThisMonth() && cell.getDate() == today.getDay()) {
                grid.performItemClick(null, i, i);
            }
        }
        idle(100);

        screen.findViewById(R.id.imgVoiceWnl).performClick();
        // Only the start of the spoken text is checked: the solar date, then the lunar month and
        // day.
        assertTrue(String.valueOf(speech.getLastSpokenText()), String.valueOf(speech.getLastSpokenText()).contains("今天是" + today.getMonth() + "月" + today.getDay() + "日... 农历"
                + today.getLunar().getMonthInChinese() + "月" + today.getLunar().getDayInChinese()));
    }
}
