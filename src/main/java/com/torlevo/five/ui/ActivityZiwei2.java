/*
 * Turns a birth date and time from the launching intent into a Zi Wei chart screen. onCreate
 * parses the extras and adjusts them with LocalTimeCorrector when a longitude is given. It then
 * derives solar, lunar and four-pillar values through the lunar-java Solar, Lunar and EightChar
 * types and writes the header views. arrangePalaces names twelve Ziwei palace models from
 * currentBranch and gives each a ten-year range, while the static fillPalace copies one model into
 * a palace cell, records its stars in starEntries and asks setSiHuaLabel for the transformation
 * text chosen by yearStem. showPopupAreaListFilter turns starEntries into fourteen Ziwei2 rows and
 * toggles a drop-down popup that shows them; the back key and the title bar's right action close
 * that popup before they ever finish the activity.
 */
package com.torlevo.five.ui;

import static app.text.StringHelper.appendRange;
import static app.text.StringHelper.matchesGender;
import static app.text.StringHelper.palaceLabel;
import static app.text.StringHelper.palaceText;
import static app.text.StringHelper.setDaxianRange;
import static app.text.StringHelper.setHeaderText;
import static app.text.StringHelper.setStarInfo;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.bazi2.LocalTimeCorrector;
import app.ui.ViewClickListener;
import app.widget.ContentPopupWindow;

import com.torlevo.five.R;
import com.torlevo.five.model.Ziwei;
import com.torlevo.five.model.Ziwei2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.HeaderGridView;
import com.hjq.bar.TitleBar;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;

/**
 * Keeps every intermediate value of the chart in public fields instead of passing them as
 * arguments, and hands the activity itself to the adapter, the load task and the static
 * fillPalace, so those collaborators reach shared state through this reference; the order in which
 * fields are filled matters more than any single method.
 */
public class ActivityZiwei2 extends BaseActivity {

    /**
     * Four pillars of the corrected birth moment, taken from lunarDate in onCreate; only its stem
     * and branch getters are read, and they are joined two by two into the pillar strings.
     */
    public EightChar baZi;

    public TextView bodyLordView;

    public TextView bodyPalaceView;

    /**
     * Day parsed from the 'sday' extra, replaced by the corrected day when a longitude is
     * supplied; together with the year, month, hour and minute fields it builds solarDate, so all
     * five have to change together or the solar and lunar dates disagree.
     */
    public int birthDay;

    /**
     * Parsed from 'shour' and passed both to Solar and to AppUtils.getHourName, so after a
     * longitude correction the hour name follows the corrected hour, not the one that came in the
     * extras.
     */
    public int birthHour;

    public int birthMinute;

    public int birthMonth;

    public int birthYear;

    /**
     * Branch of the life palace that arrangePalaces switches on. It must hold one of the twelve
     * single-character branch names: any other text reaches the default case and leaves every
     * palace unnamed, and null makes the string switch throw NullPointerException. None of the
     * methods here assigns it, so it has to be set before arrangePalaces is called.
     */
    public String currentBranch;

    /**
     * Next free index in starEntries. fillPalace writes one entry per non-empty star name and then
     * advances it; none of the methods here resets it, so filling the same palaces a second time
     * appends after the earlier entries instead of overwriting them.
     */
    public int itemCount = 0;

    /**
     * Created in onCreate with the activity passed twice and attached to the popup's grid; its
     * items list is emptied and refilled from listItems each time the popup opens, and is created
     * there if it is still null.
     */
    public MultiTypeListAdapter adapter;

    /**
     * Null until showPopupAreaListFilter first runs; onKeyDown and onRightAction test for null
     * before calling isShowing, so both behave correctly even if the popup has never been built.
     */
    public ContentPopupWindow popupWindow;

    /**
     * Twelve palace models, created in onCreate. arrangePalaces treats palaceInfo1 as the 寅
     * position and counts on from there, so palaceInfo11 stands for 子 and palaceInfo12 for 丑; with
     * currentBranch 子 the 命宫 name goes to palaceInfo11, with 寅 to palaceInfo1.
     */
    public Ziwei palaceInfo1;
    public Ziwei palaceInfo10;
    public Ziwei palaceInfo11;
    public Ziwei palaceInfo12;
    public Ziwei palaceInfo2;
    public Ziwei palaceInfo3;
    public Ziwei palaceInfo4;
    public Ziwei palaceInfo5;
    public Ziwei palaceInfo6;
    public Ziwei palaceInfo7;
    public Ziwei palaceInfo8;
    public Ziwei palaceInfo9;

    /**
     * Grid inside the inflated popup layout, not inside the activity's own layout, which is why
     * onCreate finds it through popupView rather than through findViewById.
     */
    public HeaderGridView gridView;
    public String[] extraTexts;

    /**
     * Raw list of the fourteen Ziwei2 rows for the popup. It is filled only while empty, so it is
     * built on the first popup request and reused unchanged afterwards; the adapter keeps its own
     * list, which is cleared and refilled from this one.
     */
    public final ArrayList listItems = new ArrayList();

    /**
     * Lunar view of solarDate; onCreate reads its month, day, year, Chinese month and day names,
     * minute and EightChar from it.
     */
    public Lunar lunarDate;

    public String dayText;
    public String hourText;
    public String hourBranchZi;
    /**
     * Day-pillar stem, the first character of the day pillar, for example 庚 from 庚午.
     */
    public String dayStem;

    public String extraText1;
    public String extraText2;
    /**
     * Sex text from the 'mSex' extra; arrangePalaces passes it to matchesGender with the labels 阳男
     * and 阴女 to pick the walking direction. The constructor's 男 is only a default until onCreate
     * copies sexText in.
     */
    public String gender;
    /**
     * Lunar month as a positive number. onCreate stores the absolute value because lunar-java
     * reports a leap month as negative, so leap month four (-4) and ordinary month four both
     * become 4.
     */
    public int lunarMonth;
    public int lunarDay;
    /**
     * Hour label without its trailing 时, taken from AppUtils.getHourName for the corrected hour;
     * the lunar date line appends 时 again right after it.
     */
    public String hourName;

    public TextView mingLordView;
    public TextView mingPalaceView;

    public TextView lunarDateView;

    /**
     * Longitude text from the 'lon' extra; onCreate checks only whether it is empty, and any
     * non-empty text goes as it is to LocalTimeCorrector.correctTime.
     */
    public String longitude;
    public String minuteText;
    public String monthText;
    public TextView nameView;

    /**
     * Twelve palace cells bound to R.id.ziwei1 through R.id.ziwei12; fillPalace expects each one
     * to contain the tv_liuyue, tv_ganzhi, tv_gong, tv_daxian, tv_sheng and tv_sihua TextViews and
     * the ll_xing and ll_sixjixing containers.
     */
    public View palaceView1;
    public View palaceView10;
    public View palaceView11;
    public View palaceView12;
    public View palaceView2;
    public View palaceView3;
    public View palaceView4;
    public View palaceView5;
    public View palaceView6;
    public View palaceView7;
    public View palaceView8;
    public View palaceView9;

    /**
     * Inflated once in onCreate with no parent and reused as the content of the single popup
     * window; gridView and the ll_out click target both live inside it.
     */
    public View popupView;

    public String yearText;

    /**
     * Year-pillar stem that setSiHuaLabel switches on. It starts as 丙 and onCreate overwrites it
     * with the first character of the year pillar, so a setSiHuaLabel call made before onCreate
     * would use 丙.
     */
    public String yearStem;
    public String yearBranch;

    public TextView solarDateView;
    /**
     * Starting age of the first ten-year range. arrangePalaces passes it, with offsets up to 119,
     * into every range helper; no method here sets it, so if it is not assigned before
     * arrangePalaces runs it stays at Java's default of 0.
     */
    public int startAge;
    public Solar solarDate;
    public String sexText;
    /**
     * Fourteen slots of text in the form name、palace, such as 天机、命宫. fillPalace writes them at
     * itemCount, and showPopupAreaListFilter splits each non-null slot on 、 to find the star and
     * its palace; slots never written stay null and are skipped.
     */
    public String[] starEntries;
    public TextView baziView;
    public TextView titleView;

    public TextView tianmingView;
    /**
     * Yin or yang of the year, appended to the palace label in arrangePalaces so that
     * matchesGender can compare it against 阳男 or 阴女. onCreate does not reassign it, so the
     * direction test sees 阳 unless the field is set elsewhere.
     */
    public String yinYang;
    public String personName;

    /**
     * Seeds defaults for fields that onCreate reads or overwrites. yearStem, yearBranch, dayStem,
     * gender, lunarMonth, lunarDay, hourName, personName, sexText and longitude are all replaced
     * in onCreate, while yinYang keeps the value given here.
     */
    public ActivityZiwei2() {
        personName = "";
        // Fixed at fourteen slots and never grown. fillPalace writes at itemCount, so all palaces
        // together can contribute at most fourteen non-empty star names; a fifteenth would index
        // past the end and throw ArrayIndexOutOfBoundsException.
        starEntries = new String[14];
        sexText = "";
        longitude = "";
        yinYang = "阳";
        yearStem = "丙";
        yearBranch = "寅";
        dayStem = "";
        gender = "男";
        lunarMonth = 10;
        lunarDay = 18;
        hourName = "辰";
        hourBranchZi = "子";
    }

    /**
     * Copies one Ziwei's texts into one palace cell. As a side effect it appends that palace's
     * star names to activity.starEntries and sets the cell's transformation label through
     * setSiHuaLabel; the activity also serves as the Context for every TextView created here. Star
     * text is split on 、, so 天机、天梁 yields two labels and two entries.
     */
    public static void fillPalace(ActivityZiwei2 activity, View view, Ziwei ziwei) {
        TextView liuyue = (TextView) view.findViewById(R.id.tv_liuyue);
        // Only the liuyue text gets its color set in code; the other fixed TextViews keep the
        // colors from the layout.
        liuyue.setTextColor(-1734144);
        TextView ganzhi = (TextView) view.findViewById(R.id.tv_ganzhi);
        TextView gong = (TextView) view.findViewById(R.id.tv_gong);
        TextView daxian = (TextView) view.findViewById(R.id.tv_daxian);
        TextView sheng = (TextView) view.findViewById(R.id.tv_sheng);
        TextView sihua = (TextView) view.findViewById(R.id.tv_sihua);
        // ll_xing receives one runtime TextView per first-group star, and ll_sixjixing one stacked
        // two-character TextView per second-group star.
        LinearLayout ll_xing = (LinearLayout) view.findViewById(R.id.ll_xing);
        LinearLayout ll_sixjixing = (LinearLayout) view.findViewById(R.id.ll_sixjixing);
        // Clearing both containers first makes a repeat call for the same cell replace its star
        // labels instead of stacking a second set; starEntries gets no such reset.
        ll_xing.removeAllViews();
        ll_sixjixing.removeAllViews();
        // The palace name goes into its TextView before the star loop because the loop reads it
        // back from that view when it builds each starEntries entry. The Ziwei should therefore
        // already carry its palace name, as set by arrangePalaces, or the entries record an empty
        // palace.
        gong.setText(ziwei.getGong());
        ganzhi.setText(ziwei.getGanzhi());
        liuyue.setText(ziwei.getLiuyue());
        daxian.setText(ziwei.getDaxian());
        sheng.setText(ziwei.getSheng());
        String[] splits;
        // A star list containing 、 gets one label per piece; without 、 the whole text becomes a
        // single label. Java's split drops trailing empty pieces, so 天机、 gives just 天机, while a
        // leading 、 yields an empty first piece that still gets an empty label but no entry.
        if (ziwei.getXing().contains("、")) {
            splits = ziwei.getXing().split("、");
            for (int a = 0; a < splits.length; a++) {
                TextView xing = new TextView(activity);
                xing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                xing.setTextColor(-9277333);
                // The label shows the piece exactly as stored, line breaks included; only the
                // lookup name built below is cleaned.
                String str = splits[a];
                xing.setText(str);
                ll_xing.addView(xing);
                // Line breaks and every 星 are removed to get the lookup name, so a piece such as
                // 天机星 becomes 天机, the form that setSiHuaLabel and the popup switch compare
                // against.
                str = str.replace("\n", "");
                String name = str.replace("星", "");
                // An empty cleaned name, for example from a piece that was only 星 or a line break,
                // adds no entry and does not advance itemCount.
                if (!name.equals("")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(name);
                    sb.append("、");
                    sb.append(gong.getText().toString());
                    // Entry format is name、palace: 天机 sitting in 命宫 gives 天机、命宫, and the popup
                    // later splits on the same 、 to get both parts back. itemCount must still be
                    // below 14 at this point.
                    activity.starEntries[activity.itemCount] = sb.toString();
                    ++activity.itemCount;
                    // Every star in the palace is offered to setSiHuaLabel with the same sihua
                    // view, and each match overwrites the previous text, so when two stars of one
                    // palace both transform, the later one in the list is the label that remains.
                    activity.setSiHuaLabel(sihua, name);
                }
            }
        } else {
            // The single-star path mirrors the loop body: one label with the raw text, and an
            // entry only when the cleaned name is not empty, so an empty star text still adds an
            // empty TextView.
            TextView xing = new TextView(activity);
            xing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            xing.setTextColor(-9277333);
            String xingText = ziwei.getXing();
            xing.setText(xingText);
            ll_xing.addView(xing);
            String name = xingText.replace("\n", "");
            name = name.replace("星", "");
            if (!name.equals("")) {
                // Same name、palace format as in the loop, built by concatenation instead of a
                // StringBuilder.
                activity.starEntries[activity.itemCount] = name + "、" + gong.getText().toString();
                ++activity.itemCount;
                activity.setSiHuaLabel(sihua, name);
            }
        }
        TextView sjxing;
        // The second star group is split on 、 the same way, but its pieces are neither cleaned of
        // line breaks or 星 nor recorded in starEntries; each piece only gets a stacked label and a
        // transformation check.
        if (ziwei.getSixJixing().contains("、")) {
            splits = ziwei.getSixJixing().split("、");
            for (int a = 0; a < splits.length; a++) {
                sjxing = new TextView(activity);
                sjxing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                sjxing.setTextColor(-16737500);
                String str = splits[a];
                if (!str.equals("")) {
                    // Each non-empty piece is shown as its first two characters on two lines, so
                    // 左辅 becomes 左, a line break, then 辅. A piece needs at least two characters,
                    // because charAt(1) on a single character throws
                    // StringIndexOutOfBoundsException, and characters after the second are not
                    // shown.
                    sjxing.setText(str.charAt(0) + "\n" + str.charAt(1));
                    ll_sixjixing.addView(sjxing);
                }
                // Called even for an empty piece, which matches no case in setSiHuaLabel and
                // leaves the label as it is; only pieces that exactly equal a listed star name
                // change the label.
                activity.setSiHuaLabel(sihua, str);
            }
        } else {
            sjxing = new TextView(activity);
            sjxing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            sjxing.setTextColor(-16737500);
            // Without 、 the whole second-group text is one piece, under the same two-character
            // rule and the same empty-string guard.
            String str = ziwei.getSixJixing();
            if (!str.equals("")) {
                sjxing.setText(str.charAt(0) + "\n" + str.charAt(1));
                ll_sixjixing.addView(sjxing);
            }
            activity.setSiHuaLabel(sihua, str);
        }
    }

    // Names the twelve palaces from the branch of the life palace and assigns the ten-year ranges,
    // walking forward for yang males and yin females and backward otherwise.
    public final void arrangePalaces() {
        // Each case names eleven palaces with setGong, passes the twelfth name together with
        // palaceInfo12 to palaceLabel inside the direction test, then gives out twelve ranges and
        // breaks from both of its branches, so no case falls through into the next.
        switch (currentBranch) {
            // Case 子: 命宫 lands on palaceInfo11, and the names follow the index, wrapping after 12,
            // in the order 命宫, 父母宫, 福德宫, 田宅宫, 事业宫, 交友宫, 迁移宫, 疾厄宫, 财帛宫, 子女宫, 夫妻宫, 兄弟宫. So
            // palaceInfo12 is 父母宫 and palaceInfo10 is 兄弟宫, and every other case uses the same
            // order shifted to start at its own branch.
            case "子":
                palaceInfo1.setGong("福德宫");
                palaceInfo2.setGong("田宅宫");
                palaceInfo3.setGong("事业宫");
                palaceInfo4.setGong("交友宫");
                palaceInfo5.setGong("迁移宫");
                palaceInfo6.setGong("疾厄宫");
                palaceInfo7.setGong("财帛宫");
                palaceInfo8.setGong("子女宫");
                palaceInfo9.setGong("夫妻宫");
                palaceInfo10.setGong("兄弟宫");
                palaceInfo11.setGong("命宫");
                // The first operand of || is always evaluated, so palaceLabel receives
                // palaceInfo12 and its name on every call; the second operand starts from a fresh
                // builder that holds only yinYang. If either matchesGender call returns true the
                // forward walk below runs, with palace indexes rising; otherwise the backward walk
                // runs, with indexes falling.
                if (matchesGender(palaceLabel(palaceInfo12, "父母宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    // Forward walk: the first decade goes to the 命宫 palace, palaceInfo11, and each
                    // later decade to the next index, wrapping from 12 to 1. The order is
                    // therefore 11, 12, 1, 2 and on up to 10 for the twelfth decade.
                    Ziwei palace = palaceInfo11;
                    // Only this first builder is pre-filled with startAge and ~, and its closing
                    // offset is 9. Each later decade passes an opening offset of 10, 20 and so on
                    // up to 110 to appendRange, and a closing offset nine above it to
                    // setDaxianRange: twelve decades in all.
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    // Each range builder goes only to this one call with its target palace and is
                    // not reused, so every palace gets its own range object.
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo12;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo1;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo2;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo3;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo4;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo5;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo6;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo7;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo8;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo9;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo10;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    // This break leaves the whole switch, not just the if; without it control
                    // would run on into the 丑 case and rename every palace.
                    break;
                } else {
                    // Backward walk: it still starts on 命宫 at palaceInfo11 but steps down through
                    // 11, 10, 9 and on to 1, then wraps to 12 for the last decade, so 父母宫 on
                    // palaceInfo12 gets the final range instead of the second.
                    Ziwei palace = palaceInfo11;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo10;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo9;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo8;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo7;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo6;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo5;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo4;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo3;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo2;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo1;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo12;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Case 丑: 命宫 is on palaceInfo12, the last index, so the forward walk wraps at once,
            // going 12, 1, 2 and on to 11, while the backward walk goes 12, 11 and on down to 1.
            case "丑":
                palaceInfo1.setGong("父母宫");
                palaceInfo2.setGong("福德宫");
                palaceInfo3.setGong("田宅宫");
                palaceInfo4.setGong("事业宫");
                palaceInfo5.setGong("交友宫");
                palaceInfo6.setGong("迁移宫");
                palaceInfo7.setGong("疾厄宫");
                palaceInfo8.setGong("财帛宫");
                palaceInfo9.setGong("子女宫");
                palaceInfo10.setGong("夫妻宫");
                palaceInfo11.setGong("兄弟宫");
                // Here the palace handed to palaceLabel with 命宫 is the same palaceInfo12 that
                // receives the first decade in both walks.
                if (matchesGender(palaceLabel(palaceInfo12, "命宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    Ziwei palace = palaceInfo12;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo1;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo2;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo3;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo4;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo5;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo6;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo7;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo8;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo9;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo10;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo11;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                } else {
                    Ziwei palace = palaceInfo12;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo11;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo10;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo9;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo8;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo7;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo6;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo5;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo4;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo3;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo2;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo1;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Case 卯: 命宫 is on palaceInfo2 and 夫妻宫 on palaceInfo12. Forward decades run from 2
            // through 12 and end on palaceInfo1; backward decades run 2, 1, then 12 down to 3.
            case "卯":
                palaceInfo1.setGong("兄弟宫");
                palaceInfo2.setGong("命宫");
                palaceInfo3.setGong("父母宫");
                palaceInfo4.setGong("福德宫");
                palaceInfo5.setGong("田宅宫");
                palaceInfo6.setGong("事业宫");
                palaceInfo7.setGong("交友宫");
                palaceInfo8.setGong("迁移宫");
                palaceInfo9.setGong("疾厄宫");
                palaceInfo10.setGong("财帛宫");
                palaceInfo11.setGong("子女宫");
                if (matchesGender(palaceLabel(palaceInfo12, "夫妻宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    Ziwei palace = palaceInfo2;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo3;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo4;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo5;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo6;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo7;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo8;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo9;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo10;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo11;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo12;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo1;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                } else {
                    Ziwei palace = palaceInfo2;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo1;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo12;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo11;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo10;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo9;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo8;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo7;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo6;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo5;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo4;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo3;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Case 辰: 命宫 is on palaceInfo3 and 子女宫 on palaceInfo12. Worked example: the fifth
            // decade (offset 40) goes to palaceInfo7, 事业宫, on the forward walk, and to
            // palaceInfo11, 财帛宫, on the backward walk, after 3, 2, 1 and 12.
            case "辰":
                palaceInfo1.setGong("夫妻宫");
                palaceInfo2.setGong("兄弟宫");
                palaceInfo3.setGong("命宫");
                palaceInfo4.setGong("父母宫");
                palaceInfo5.setGong("福德宫");
                palaceInfo6.setGong("田宅宫");
                palaceInfo7.setGong("事业宫");
                palaceInfo8.setGong("交友宫");
                palaceInfo9.setGong("迁移宫");
                palaceInfo10.setGong("疾厄宫");
                palaceInfo11.setGong("财帛宫");
                if (matchesGender(palaceLabel(palaceInfo12, "子女宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    Ziwei palace = palaceInfo3;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo4;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo5;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo6;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo7;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo8;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo9;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo10;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo11;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo12;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo1;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo2;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                } else {
                    Ziwei palace = palaceInfo3;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo2;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo1;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo12;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo11;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo10;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo9;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo8;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo7;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo6;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo5;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo4;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Case 巳: 命宫 is on palaceInfo4 and 财帛宫 on palaceInfo12. The forward walk covers 4 to
            // 12 in nine decades and wraps to palaceInfo1 at offset 90; the backward walk reaches
            // palaceInfo1 at offset 30 and continues from palaceInfo12 at offset 40.
            case "巳":
                palaceInfo1.setGong("子女宫");
                palaceInfo2.setGong("夫妻宫");
                palaceInfo3.setGong("兄弟宫");
                palaceInfo4.setGong("命宫");
                palaceInfo5.setGong("父母宫");
                palaceInfo6.setGong("福德宫");
                palaceInfo7.setGong("田宅宫");
                palaceInfo8.setGong("事业宫");
                palaceInfo9.setGong("交友宫");
                palaceInfo10.setGong("迁移宫");
                palaceInfo11.setGong("疾厄宫");
                if (matchesGender(palaceLabel(palaceInfo12, "财帛宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    Ziwei palace = palaceInfo4;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo5;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo6;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo7;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo8;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo9;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo10;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo11;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo12;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo1;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo2;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo3;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                } else {
                    Ziwei palace = palaceInfo4;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo3;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo2;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo1;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo12;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo11;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo10;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo9;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo8;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo7;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo6;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo5;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Case 午: 命宫 is on palaceInfo5, and 迁移宫 falls on palaceInfo11, six steps away in
            // either direction, so the seventh decade (offset 60) lands on 迁移宫 whichever way the
            // walk goes.
            case "午":
                palaceInfo1.setGong("财帛宫");
                palaceInfo2.setGong("子女宫");
                palaceInfo3.setGong("夫妻宫");
                palaceInfo4.setGong("兄弟宫");
                palaceInfo5.setGong("命宫");
                palaceInfo6.setGong("父母宫");
                palaceInfo7.setGong("福德宫");
                palaceInfo8.setGong("田宅宫");
                palaceInfo9.setGong("事业宫");
                palaceInfo10.setGong("交友宫");
                palaceInfo11.setGong("迁移宫");
                if (matchesGender(palaceLabel(palaceInfo12, "疾厄宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    Ziwei palace = palaceInfo5;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo6;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo7;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo8;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo9;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo10;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo11;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo12;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo1;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo2;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo3;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo4;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                } else {
                    Ziwei palace = palaceInfo5;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo4;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo3;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo2;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo1;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo12;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo11;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo10;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo9;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo8;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo7;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo6;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Case 未: 命宫 is on palaceInfo6 and 迁移宫 on palaceInfo12, again six steps apart, so
            // palaceInfo12 gets the seventh decade (offset 60) in both the forward and the
            // backward walk.
            case "未":
                palaceInfo1.setGong("疾厄宫");
                palaceInfo2.setGong("财帛宫");
                palaceInfo3.setGong("子女宫");
                palaceInfo4.setGong("夫妻宫");
                palaceInfo5.setGong("兄弟宫");
                palaceInfo6.setGong("命宫");
                palaceInfo7.setGong("父母宫");
                palaceInfo8.setGong("福德宫");
                palaceInfo9.setGong("田宅宫");
                palaceInfo10.setGong("事业宫");
                palaceInfo11.setGong("交友宫");
                if (matchesGender(palaceLabel(palaceInfo12, "迁移宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    Ziwei palace = palaceInfo6;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo7;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo8;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo9;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo10;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo11;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo12;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo1;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo2;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo3;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo4;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo5;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                } else {
                    Ziwei palace = palaceInfo6;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo5;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo4;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo3;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo2;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo1;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo12;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo11;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo10;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo9;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo8;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo7;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Case 申: 命宫 is on palaceInfo7. Forward decades run 7 to 12 and then 1 to 6; backward
            // decades run 7 down to 1 and then 12 down to 8, so 父母宫 on palaceInfo8 closes the
            // backward walk with offsets 110 and 119.
            case "申":
                palaceInfo1.setGong("迁移宫");
                palaceInfo2.setGong("疾厄宫");
                palaceInfo3.setGong("财帛宫");
                palaceInfo4.setGong("子女宫");
                palaceInfo5.setGong("夫妻宫");
                palaceInfo6.setGong("兄弟宫");
                palaceInfo7.setGong("命宫");
                palaceInfo8.setGong("父母宫");
                palaceInfo9.setGong("福德宫");
                palaceInfo10.setGong("田宅宫");
                palaceInfo11.setGong("事业宫");
                if (matchesGender(palaceLabel(palaceInfo12, "交友宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    Ziwei palace = palaceInfo7;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo8;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo9;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo10;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo11;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo12;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo1;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo2;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo3;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo4;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo5;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo6;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                } else {
                    Ziwei palace = palaceInfo7;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo6;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo5;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo4;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo3;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo2;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo1;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo12;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo11;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo10;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo9;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo8;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Case 寅: here the names line up with the indexes, 命宫 on palaceInfo1 and 兄弟宫 on
            // palaceInfo12, so the forward walk is simply 1 to 12 and the backward walk is 1, then
            // 12 down to 2. String cases are matched by value, so placing this case after 申
            // changes nothing.
            case "寅":
                palaceInfo1.setGong("命宫");
                palaceInfo2.setGong("父母宫");
                palaceInfo3.setGong("福德宫");
                palaceInfo4.setGong("田宅宫");
                palaceInfo5.setGong("事业宫");
                palaceInfo6.setGong("交友宫");
                palaceInfo7.setGong("迁移宫");
                palaceInfo8.setGong("疾厄宫");
                palaceInfo9.setGong("财帛宫");
                palaceInfo10.setGong("子女宫");
                palaceInfo11.setGong("夫妻宫");
                if (matchesGender(palaceLabel(palaceInfo12, "兄弟宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    Ziwei palace = palaceInfo1;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo2;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo3;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo4;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo5;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo6;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo7;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo8;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo9;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo10;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo11;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo12;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                } else {
                    Ziwei palace = palaceInfo1;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo12;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo11;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo10;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo9;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo8;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo7;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo6;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo5;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo4;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo3;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo2;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Case 酉: 命宫 is on palaceInfo8 and 事业宫 on palaceInfo12. Forward decades go 8 to 12 and
            // then 1 to 7; backward decades go 8 down to 1 and then 12 down to 9.
            case "酉":
                palaceInfo1.setGong("交友宫");
                palaceInfo2.setGong("迁移宫");
                palaceInfo3.setGong("疾厄宫");
                palaceInfo4.setGong("财帛宫");
                palaceInfo5.setGong("子女宫");
                palaceInfo6.setGong("夫妻宫");
                palaceInfo7.setGong("兄弟宫");
                palaceInfo8.setGong("命宫");
                palaceInfo9.setGong("父母宫");
                palaceInfo10.setGong("福德宫");
                palaceInfo11.setGong("田宅宫");
                if (matchesGender(palaceLabel(palaceInfo12, "事业宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    Ziwei palace = palaceInfo8;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo9;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo10;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo11;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo12;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo1;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo2;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo3;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo4;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo5;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo6;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo7;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                } else {
                    Ziwei palace = palaceInfo8;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo7;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo6;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo5;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo4;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo3;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo2;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo1;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo12;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo11;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo10;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo9;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Case 戌: 命宫 is on palaceInfo9 and 田宅宫 on palaceInfo12. The forward walk reaches
            // palaceInfo12 at the fourth decade (offset 30); the backward walk first covers 9 down
            // to 1 and reaches it at the tenth decade (offset 90).
            case "戌":
                palaceInfo1.setGong("事业宫");
                palaceInfo2.setGong("交友宫");
                palaceInfo3.setGong("迁移宫");
                palaceInfo4.setGong("疾厄宫");
                palaceInfo5.setGong("财帛宫");
                palaceInfo6.setGong("子女宫");
                palaceInfo7.setGong("夫妻宫");
                palaceInfo8.setGong("兄弟宫");
                palaceInfo9.setGong("命宫");
                palaceInfo10.setGong("父母宫");
                palaceInfo11.setGong("福德宫");
                if (matchesGender(palaceLabel(palaceInfo12, "田宅宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    Ziwei palace = palaceInfo9;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo10;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo11;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo12;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo1;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo2;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo3;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo4;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo5;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo6;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo7;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo8;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                } else {
                    Ziwei palace = palaceInfo9;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo8;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo7;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo6;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo5;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo4;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo3;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo2;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo1;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo12;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo11;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo10;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Case 亥: 命宫 is on palaceInfo10, so the forward walk reaches palaceInfo12 at its third
            // decade (offset 20). The backward walk covers 10 down to 1 first and reaches
            // palaceInfo12 only at offset 100, just before palaceInfo11 takes the last decade.
            case "亥":
                palaceInfo1.setGong("田宅宫");
                palaceInfo2.setGong("事业宫");
                palaceInfo3.setGong("交友宫");
                palaceInfo4.setGong("迁移宫");
                palaceInfo5.setGong("疾厄宫");
                palaceInfo6.setGong("财帛宫");
                palaceInfo7.setGong("子女宫");
                palaceInfo8.setGong("夫妻宫");
                palaceInfo9.setGong("兄弟宫");
                palaceInfo10.setGong("命宫");
                palaceInfo11.setGong("父母宫");
                if (matchesGender(palaceLabel(palaceInfo12, "福德宫").append(yinYang), gender, "阳男") ||
                        matchesGender(new StringBuilder().append(yinYang), gender, "阴女")) {
                    Ziwei palace = palaceInfo10;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo11;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo12;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo1;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo2;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo3;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo4;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo5;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo6;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo7;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo8;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo9;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                } else {
                    Ziwei palace = palaceInfo10;
                    StringBuilder range = new StringBuilder().append(startAge).append("~");
                    setDaxianRange(startAge, 9, range, palace);
                    Ziwei palace1 = palaceInfo9;
                    StringBuilder range1 = new StringBuilder();
                    appendRange(startAge, 10, "~", range1);
                    setDaxianRange(startAge, 19, range1, palace1);
                    Ziwei palace2 = palaceInfo8;
                    StringBuilder range2 = new StringBuilder();
                    appendRange(startAge, 20, "~", range2);
                    setDaxianRange(startAge, 29, range2, palace2);
                    Ziwei palace3 = palaceInfo7;
                    StringBuilder range3 = new StringBuilder();
                    appendRange(startAge, 30, "~", range3);
                    setDaxianRange(startAge, 39, range3, palace3);
                    Ziwei palace4 = palaceInfo6;
                    StringBuilder range4 = new StringBuilder();
                    appendRange(startAge, 40, "~", range4);
                    setDaxianRange(startAge, 49, range4, palace4);
                    Ziwei palace5 = palaceInfo5;
                    StringBuilder range5 = new StringBuilder();
                    appendRange(startAge, 50, "~", range5);
                    setDaxianRange(startAge, 59, range5, palace5);
                    Ziwei palace6 = palaceInfo4;
                    StringBuilder range6 = new StringBuilder();
                    appendRange(startAge, 60, "~", range6);
                    setDaxianRange(startAge, 69, range6, palace6);
                    Ziwei palace7 = palaceInfo3;
                    StringBuilder range7 = new StringBuilder();
                    appendRange(startAge, 70, "~", range7);
                    setDaxianRange(startAge, 79, range7, palace7);
                    Ziwei palace8 = palaceInfo2;
                    StringBuilder range8 = new StringBuilder();
                    appendRange(startAge, 80, "~", range8);
                    setDaxianRange(startAge, 89, range8, palace8);
                    Ziwei palace9 = palaceInfo1;
                    StringBuilder range9 = new StringBuilder();
                    appendRange(startAge, 90, "~", range9);
                    setDaxianRange(startAge, 99, range9, palace9);
                    Ziwei palace10 = palaceInfo12;
                    StringBuilder range10 = new StringBuilder();
                    appendRange(startAge, 100, "~", range10);
                    setDaxianRange(startAge, 109, range10, palace10);
                    Ziwei palace11 = palaceInfo11;
                    StringBuilder range11 = new StringBuilder();
                    appendRange(startAge, 110, "~", range11);
                    setDaxianRange(startAge, 119, range11, palace11);
                    break;
                }
            // Any text outside the twelve branch names ends here, and the Ziwei objects keep
            // whatever names and ranges they already had.
            default:
                break;
        }
    }

    // Writes the four-transformation label of a star for the year stem.
    public final void setSiHuaLabel(TextView textView, String starName) {
        // yearStem must be one of the ten stems, or no case matches and the label is left alone; a
        // null yearStem or starName makes the string switch throw NullPointerException. Each stem
        // lists four stars, one each for 禄, 权, 科 and 忌, and any other star returns without
        // touching the view.
        switch (yearStem) {
            // Worked example: in a 甲 year, 廉贞 gets 化 禄 星 stacked on three lines, while a star that
            // no 甲 case names, such as 天府, leaves whatever text the view already had.
            case "甲": {
                switch (starName) {
                    // The line breaks put one character per line, the same stacked layout that
                    // fillPalace uses for second-group star labels.
                    case "太阳": textView.setText("化\n忌\n星"); return;
                    case "廉贞": textView.setText("化\n禄\n星"); return;
                    case "武曲": textView.setText("化\n科\n星"); return;
                    case "破军": textView.setText("化\n权\n星"); return;
                    default: return;
                }
            }
            case "乙": {
                switch (starName) {
                    case "天机": textView.setText("化\n禄\n星"); return;
                    case "天梁": textView.setText("化\n权\n星"); return;
                    case "太阴": textView.setText("化\n忌\n星"); return;
                    case "紫微": textView.setText("化\n科\n星"); return;
                    default: return;
                }
            }
            // 丙 is also the constructor default for yearStem, so this row applies to any call made
            // before onCreate replaces that value.
            case "丙": {
                switch (starName) {
                    case "天同": textView.setText("化\n禄\n星"); return;
                    case "天机": textView.setText("化\n权\n星"); return;
                    case "廉贞": textView.setText("化\n忌\n星"); return;
                    case "文昌": textView.setText("化\n科\n星"); return;
                    default: return;
                }
            }
            case "丁": {
                switch (starName) {
                    case "天同": textView.setText("化\n权\n星"); return;
                    case "天机": textView.setText("化\n科\n星"); return;
                    case "太阴": textView.setText("化\n禄\n星"); return;
                    case "巨门": textView.setText("化\n忌\n星"); return;
                    default: return;
                }
            }
            // This row names 右弼, and the 壬 row uses 左辅; fillPalace passes both cleaned first-group
            // names and raw second-group pieces, so a name from either group can match.
            case "戊": {
                switch (starName) {
                    case "右弼": textView.setText("化\n科\n星"); return;
                    case "天机": textView.setText("化\n忌\n星"); return;
                    case "太阴": textView.setText("化\n权\n星"); return;
                    case "贪狼": textView.setText("化\n禄\n星"); return;
                    default: return;
                }
            }
            case "己": {
                switch (starName) {
                    case "天梁": textView.setText("化\n科\n星"); return;
                    case "文曲": textView.setText("化\n忌\n星"); return;
                    case "武曲": textView.setText("化\n禄\n星"); return;
                    case "贪狼": textView.setText("化\n权\n星"); return;
                    default: return;
                }
            }
            case "庚": {
                switch (starName) {
                    case "天同": textView.setText("化\n忌\n星"); return;
                    case "太阳": textView.setText("化\n禄\n星"); return;
                    case "太阴": textView.setText("化\n科\n星"); return;
                    case "武曲": textView.setText("化\n权\n星"); return;
                    default: return;
                }
            }
            case "辛": {
                switch (starName) {
                    case "太阳": textView.setText("化\n权\n星"); return;
                    case "巨门": textView.setText("化\n禄\n星"); return;
                    case "文昌": textView.setText("化\n忌\n星"); return;
                    case "文曲": textView.setText("化\n科\n星"); return;
                    default: return;
                }
            }
            case "壬": {
                switch (starName) {
                    case "天梁": textView.setText("化\n禄\n星"); return;
                    case "左辅": textView.setText("化\n科\n星"); return;
                    case "武曲": textView.setText("化\n忌\n星"); return;
                    case "紫微": textView.setText("化\n权\n星"); return;
                    default: return;
                }
            }
            // 癸 is the last of the ten stems; the outer switch has no default, so any other
            // yearStem simply falls out of the method.
            case "癸": {
                switch (starName) {
                    case "太阴": textView.setText("化\n科\n星"); return;
                    case "巨门": textView.setText("化\n权\n星"); return;
                    case "破军": textView.setText("化\n禄\n星"); return;
                    case "贪狼": textView.setText("化\n忌\n星"); return;
                    default: return;
                }
            }
        }
    }

    /**
     * Title bar right action: a visible popup is closed and the activity stays open; only when
     * there is no popup, or it is not showing, does the action finish the activity.
     */
    @Override
    public final void onRightAction() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            finish();
        }
    }

    /**
     * Reads the birth data from the intent and writes the solar, lunar and four-pillar header
     * texts. The palace models and views are created and bound here, but this method fills no
     * palace and does not call arrangePalaces.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The twelve models have to exist before anything names or fills them: arrangePalaces
        // dereferences all twelve and would throw NullPointerException if it ran before this
        // point.
        palaceInfo1 = new Ziwei();
        palaceInfo2 = new Ziwei();
        palaceInfo3 = new Ziwei();
        palaceInfo4 = new Ziwei();
        palaceInfo5 = new Ziwei();
        palaceInfo6 = new Ziwei();
        palaceInfo7 = new Ziwei();
        palaceInfo8 = new Ziwei();
        palaceInfo9 = new Ziwei();
        palaceInfo10 = new Ziwei();
        palaceInfo11 = new Ziwei();
        palaceInfo12 = new Ziwei();
        titleView = (TextView) findViewById(R.id.tv_title);
        // Inflated without a parent because it becomes the content of a ContentPopupWindow later,
        // not part of the activity's own view hierarchy.
        popupView = LayoutInflater.from(this).inflate(R.layout.pop_ziwei, null);
        gridView = popupView.findViewById(R.id.gv_ziwei);
        // The adapter is attached while it still has no rows; showPopupAreaListFilter fills
        // adapter.items each time the popup opens.
        adapter = new MultiTypeListAdapter(this, this);
        gridView.setAdapter(adapter);
        setTitle("紫微今日运势");
        // findViewById finds these cells only if the content view built from getLayoutId's layout
        // is already in place when super.onCreate returns; this class never sets the content view
        // itself.
        palaceView1 = findViewById(R.id.ziwei1);
        palaceView2 = findViewById(R.id.ziwei2);
        palaceView3 = findViewById(R.id.ziwei3);
        palaceView4 = findViewById(R.id.ziwei4);
        palaceView5 = findViewById(R.id.ziwei5);
        palaceView6 = findViewById(R.id.ziwei6);
        palaceView7 = findViewById(R.id.ziwei7);
        palaceView8 = findViewById(R.id.ziwei8);
        palaceView9 = findViewById(R.id.ziwei9);
        palaceView10 = findViewById(R.id.ziwei10);
        palaceView11 = findViewById(R.id.ziwei11);
        palaceView12 = findViewById(R.id.ziwei12);
        tianmingView = (TextView) findViewById(R.id.tv_tianming);
        nameView = (TextView) findViewById(R.id.tv_name);
        lunarDateView = (TextView) findViewById(R.id.tv_nongli);
        solarDateView = (TextView) findViewById(R.id.tv_gongli);
        mingPalaceView = (TextView) findViewById(R.id.tv_minggong);
        bodyPalaceView = (TextView) findViewById(R.id.tv_shenggong);
        mingLordView = (TextView) findViewById(R.id.tv_mingzhu);
        bodyLordView = (TextView) findViewById(R.id.tv_shenzhu);
        baziView = (TextView) findViewById(R.id.tv_bazi);
        setTitleBarText("紫微详解");
        // getExtras returns null when the intent carries no extras, which would make the next line
        // throw. All five date strings must be present and numeric, because Integer.parseInt
        // throws NumberFormatException on null or non-numeric text.
        Bundle bundle2 = getIntent().getExtras();
        yearText = bundle2.getString("syear");
        dayText = bundle2.getString("sday");
        monthText = bundle2.getString("smonth");
        hourText = bundle2.getString("shour");
        minuteText = bundle2.getString("sminute");
        personName = bundle2.getString("mName");
        sexText = bundle2.getString("mSex");
        bundle2.getInt("danfu");
        longitude = bundle2.getString("lon");
        // Worked example: extras 1990, 5, 1, 8 and 30 give birthYear 1990, birthMonth 5, birthDay
        // 1, birthHour 8 and birthMinute 30 before any longitude correction.
        birthYear = Integer.parseInt(yearText);
        birthMonth = Integer.parseInt(monthText);
        birthDay = Integer.parseInt(dayText);
        birthHour = Integer.parseInt(hourText);
        birthMinute = Integer.parseInt(minuteText);
        // Only a non-empty longitude triggers the correction; TextUtils.isEmpty treats null and
        // empty alike, so a missing 'lon' extra keeps the entered time. All five date fields are
        // then taken from the returned array, not just the hour and minute.
        if (!TextUtils.isEmpty(longitude)) {
            int[] corrected = LocalTimeCorrector.correctTime(birthYear, birthMonth, birthDay, birthHour, birthMinute, longitude);
            birthYear = corrected[0];
            birthMonth = corrected[1];
            birthDay = corrected[2];
            birthHour = corrected[3];
            birthMinute = corrected[4];
        }
        // Seconds are fixed at 0. The lunar date, the four pillars, the hour name and the solar
        // text below all come from this corrected moment, not from the raw extras.
        solarDate = new Solar(birthYear, birthMonth, birthDay, birthHour, birthMinute, 0);
        lunarDate = solarDate.getLunar();
        // EightChar supplies the year, month, day and hour pillars; each stem and branch getter
        // pair is joined into a two-character pillar.
        baZi = lunarDate.getEightChar();
        String[] baziParts = new String[4];
        baziParts[0] = baZi.getYearGan() + baZi.getYearZhi();
        baziParts[1] = baZi.getMonthGan() + baZi.getMonthZhi();
        baziParts[2] = baZi.getDayGan() + baZi.getDayZhi();
        baziParts[3] = baZi.getTimeGan() + baZi.getTimeZhi();
        // Each pillar is exactly two characters, so substring(0, 1) is the stem and substring(1,
        // 2) the branch; 庚午 gives yearStem 庚 and yearBranch 午. setSiHuaLabel reads yearStem, so it
        // has to be set before any palace is filled.
        yearStem = baziParts[0].substring(0, 1);
        yearBranch = baziParts[0].substring(1, 2);
        dayStem = baziParts[2].substring(0, 1);
        // gender takes the raw 'mSex' text, so matchesGender sees exactly what the launching
        // screen sent.
        gender = sexText;
        lunarMonth = Math.abs(lunarDate.getMonth());
        // lunarDay is used as getDay returns it; only the month needs its sign removed.
        lunarDay = lunarDate.getDay();
        // hourName uses birthHour after correction; removing 时 here lets the lunar line add it
        // back exactly once.
        hourName = AppUtils.getHourName(birthHour).replace("时", "");
        // The solar line appends plain integers, so nothing is zero-padded: year 1990, month 5,
        // day 1, hour 8 and minute 30 give 1990年5月1日8时30分.
        StringBuilder gongliBuilder1 = new StringBuilder();
        gongliBuilder1.append(solarDate.getYear());
        gongliBuilder1.append("年");
        gongliBuilder1.append(solarDate.getMonth());
        gongliBuilder1.append("月");
        gongliBuilder1.append(solarDate.getDay());
        gongliBuilder1.append("日");
        gongliBuilder1.append(solarDate.getHour());
        gongliBuilder1.append("时");
        gongliBuilder1.append(solarDate.getMinute());
        gongliBuilder1.append("分");
        solarDateView.setText(gongliBuilder1.toString());
        // The lunar line mixes a numeric lunar year with Chinese month and day names, then the
        // hour name and the minute; with hourName 辰 and minute 30 it ends in 辰时30分. No 日 is placed
        // between the day name and the hour.
        StringBuilder nongliBuilder = new StringBuilder();
        nongliBuilder.append(lunarDate.getYear());
        nongliBuilder.append("年");
        nongliBuilder.append(lunarDate.getMonthInChinese());
        nongliBuilder.append("月");
        nongliBuilder.append(lunarDate.getDayInChinese());
        nongliBuilder.append(hourName);
        nongliBuilder.append("时");
        nongliBuilder.append(lunarDate.getMinute());
        nongliBuilder.append("分");
        lunarDateView.setText(nongliBuilder.toString());
        // A header row of four column titles, then the year, month and day pillars separated by
        // two spaces; the hour pillar, the same gap and the target view go to setHeaderText, which
        // completes the text and puts it on that view.
        StringBuilder baziBuilder = new StringBuilder();
        baziBuilder.append("年柱  月柱  日柱  时柱");
        baziBuilder.append("\n");
        baziBuilder.append(baziParts[0]);
        baziBuilder.append("  ");
        baziBuilder.append(baziParts[1]);
        baziBuilder.append("  ");
        baziBuilder.append(baziParts[2]);
        baziBuilder.append("  ");
        setHeaderText(baziBuilder, baziParts[3], "  ", baziView);
    }

    /**
     * Back is always consumed: it closes a visible popup or otherwise finishes the activity, and
     * returns true either way so no other back handling runs. Other keys return false without
     * calling super.onKeyDown.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * A new DataLoadTask, given the code 1 and this activity, is created and started with an empty
     * string on every resume, including the first one right after onCreate and each return to this
     * screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        new DataLoadTask(1, this).execute("");
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Shows or hides the star popup under the title bar's right view each time the base class
     * passes the title bar in; the toggling itself is done in showPopupAreaListFilter.
     */
    @Override
    public final void setTitleBar(TitleBar titleBar) {
        showPopupAreaListFilter(titleBar.getRightView());
    }

    /**
     * Layout resource reported for this activity; onCreate looks up the palace cells and the
     * header TextViews by id and expects all of them in it.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_zw2;
    }

    /**
     * Builds the popup rows once from starEntries, then toggles the popup: if it is showing it is
     * dismissed and nothing else happens; otherwise it is shown under anchor with the adapter
     * refilled from listItems.
     */
    public void showPopupAreaListFilter(View anchor) {
        // Runs only while listItems is empty, so the rows reflect starEntries as it stood on the
        // first call, and entries added by later palace fills never reach the popup; starEntries
        // must not be null at that time.
        if (listItems.size() <= 0 && starEntries != null) {
            // One Ziwei2 per main star. Each is added to listItems whether or not a matching entry
            // is found, so the popup always has fourteen rows, and a star absent from the chart
            // shows as a row with nothing set.
            Ziwei2 qiSha = new Ziwei2();
            Ziwei2 tianTong = new Ziwei2();
            Ziwei2 wuQu = new Ziwei2();
            Ziwei2 taiYang = new Ziwei2();
            Ziwei2 poJun = new Ziwei2();
            Ziwei2 tianJi = new Ziwei2();
            Ziwei2 ziWei = new Ziwei2();
            Ziwei2 tianFu = new Ziwei2();
            Ziwei2 taiYin = new Ziwei2();
            Ziwei2 tanLang = new Ziwei2();
            Ziwei2 juMen = new Ziwei2();
            Ziwei2 lianZhen = new Ziwei2();
            Ziwei2 tianXiang = new Ziwei2();
            Ziwei2 tianLiang = new Ziwei2();
            String[] starParts;
            int a = 0;
            // Scans all fourteen slots rather than stopping at itemCount, skipping null ones.
            // Every non-null slot needs text after its 、, because starParts[1] is read for every
            // matched star; an entry with an empty palace part splits into a single element.
            while (a < starEntries.length) {
                if (starEntries[a] != null) {
                    starParts = starEntries[a].split("、");
                    // starParts[0] is the cleaned star name from fillPalace and starParts[1] the
                    // palace, so 天机、命宫 sets tianJi's image and passes 天机, 在 and 命宫 to the text
                    // helpers. Other names, such as minor stars, hit default and set nothing; a
                    // main star found in two entries keeps the palace of the later one.
                    switch (starParts[0]) {
                        case "七杀":
                            qiSha.setResId(R.drawable.qisha);
                            setStarInfo(palaceText(qiSha, starParts[0], "在"), starParts[1], qiSha);
                            break;
                        case "天同":
                            tianTong.setResId(R.drawable.tiantong);
                            setStarInfo(palaceText(tianTong, starParts[0], "在"), starParts[1], tianTong);
                            break;
                        case "天府":
                            tianFu.setResId(R.drawable.tianfu);
                            setStarInfo(palaceText(tianFu, starParts[0], "在"), starParts[1], tianFu);
                            break;
                        case "天机":
                            tianJi.setResId(R.drawable.tianji);
                            setStarInfo(palaceText(tianJi, starParts[0], "在"), starParts[1], tianJi);
                            break;
                        case "天梁":
                            tianLiang.setResId(R.drawable.tianliang);
                            setStarInfo(palaceText(tianLiang, starParts[0], "在"), starParts[1], tianLiang);
                            break;
                        case "天相":
                            tianXiang.setResId(R.drawable.tianxiang);
                            setStarInfo(palaceText(tianXiang, starParts[0], "在"), starParts[1], tianXiang);
                            break;
                        case "太阳":
                            taiYang.setResId(R.drawable.taiyang);
                            setStarInfo(palaceText(taiYang, starParts[0], "在"), starParts[1], taiYang);
                            break;
                        case "太阴":
                            taiYin.setResId(R.drawable.taiyin);
                            setStarInfo(palaceText(taiYin, starParts[0], "在"), starParts[1], taiYin);
                            break;
                        case "巨门":
                            juMen.setResId(R.drawable.jumen);
                            setStarInfo(palaceText(juMen, starParts[0], "在"), starParts[1], juMen);
                            break;
                        case "廉贞":
                            lianZhen.setResId(R.drawable.lianzhen);
                            setStarInfo(palaceText(lianZhen, starParts[0], "在"), starParts[1], lianZhen);
                            break;
                        case "武曲":
                            wuQu.setResId(R.drawable.wuqu);
                            setStarInfo(palaceText(wuQu, starParts[0], "在"), starParts[1], wuQu);
                            break;
                        case "破军":
                            poJun.setResId(R.drawable.pojun);
                            setStarInfo(palaceText(poJun, starParts[0], "在"), starParts[1], poJun);
                            break;
                        case "紫微":
                            ziWei.setResId(R.drawable.ziwei);
                            setStarInfo(palaceText(ziWei, starParts[0], "在"), starParts[1], ziWei);
                            break;
                        case "贪狼":
                            tanLang.setResId(R.drawable.tanlang);
                            setStarInfo(palaceText(tanLang, starParts[0], "在"), starParts[1], tanLang);
                            break;
                        default:
                            break;
                    }
                }
                a++;
            }
            // Fixed display order, independent of the order in which stars appear in starEntries.
            listItems.add(qiSha);
            listItems.add(tianTong);
            listItems.add(wuQu);
            listItems.add(taiYang);
            listItems.add(poJun);
            listItems.add(tianJi);
            listItems.add(ziWei);
            listItems.add(tianFu);
            listItems.add(taiYin);
            listItems.add(tanLang);
            listItems.add(juMen);
            listItems.add(lianZhen);
            listItems.add(tianXiang);
            listItems.add(tianLiang);
        }
        // The listener is set again on every call, and setOnClickListener keeps only the last one;
        // the ViewClickListener is given the code 11 and this activity.
        popupView.findViewById(R.id.ll_out).setOnClickListener(new ViewClickListener(11, this));
        // Later calls reuse the window: a showing popup is closed and the method returns, so the
        // same trigger both opens and closes it.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }
            popupWindow.showAsDropDown(anchor);

            // adapter.items is refilled after showAsDropDown. Clearing before addAll keeps rows
            // from being duplicated across openings, and notifyDataSetChanged makes the grid
            // redraw from the new list.
            if (adapter.items == null) {
                adapter.items = new ArrayList();
            }
            adapter.items.clear();
            adapter.items.addAll(listItems);
            adapter.notifyDataSetChanged();
            return;
        }
        // First call only: the window wraps popupView and accepts touches, and
        // setOutsideTouchable(false) keeps touches outside its bounds from being delivered to it.
        popupWindow = new ContentPopupWindow(popupView);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new PaintDrawable(16777215));
        popupWindow.showAsDropDown(anchor);
        if (adapter.items == null) {
            adapter.items = new ArrayList();
        }
        // Same refill as on the reuse path, so the first opening shows the rows built above.
        adapter.items.clear();
        adapter.items.addAll(listItems);
        adapter.notifyDataSetChanged();
    }
}
