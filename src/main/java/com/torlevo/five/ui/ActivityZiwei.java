/*
 * Shows a chart screen titled 紫微斗数排盘 for a birth moment passed in intent extras. onCreate parses
 * the date and time, corrects them with the "lon" extra when it is present, and builds the solar,
 * lunar and four-pillar text through the com.nlf.calendar types. fillPalaceView writes one Ziwei
 * record into a palace cell, records each main star with its palace name in starTexts, and asks
 * setTransformationText, which is keyed on yearGan, for the cell's transformation label.
 * arrangePalaces names the twelve Ziwei slots and gives each a decade span, driven by lifeBranch,
 * gender, yinYang and startAge. showPopupAreaListFilter turns starTexts into a fixed list of
 * fourteen star entries and toggles a drop-down grid that shows them.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.bazi2.LocalTimeCorrector;
import app.ui.ViewClickListener;
import com.torlevo.five.R;
import com.torlevo.five.model.Ziwei;
import com.torlevo.five.model.Ziwei2;
import app.text.StringHelper;
import app.user.UserSession;
import app.toast.ToastUtil;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.HeaderGridView;
import com.hjq.bar.TitleBar;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import app.widget.ContentPopupWindow;

import java.util.ArrayList;

/**
 * Every field is public, and this activity is handed to MultiTypeListAdapter, DataLoadTask and
 * ViewClickListener, so those types can reach the chart state held here; results move through
 * these fields rather than through return values.
 */
public class ActivityZiwei extends BaseActivity {
    /**
     * Next write index into starTexts. Only fillPalaceView changes it and it only ever increments,
     * so over the activity's life at most 14 non-empty main-star names can be recorded before the
     * index runs past the array.
     */
    public int starCount = 0;
    /**
     * Each entry is built from a star name, the separator 、 and the palace name read back from the
     * cell's tv_gong; showPopupAreaListFilter splits it on 、 again. Slots not yet written stay
     * null and are skipped there.
     */
    public String[] starTexts = new String[14];
    /**
     * Grid inside the popup layout pop_ziwei, not inside the activity's own layout; it is visible
     * only while filterPopup is showing.
     */
    public HeaderGridView palaceGrid;
    /**
     * Its public items list is cleared and refilled from palaceList every time the popup is shown;
     * until then the grid has nothing to display.
     */
    public MultiTypeListAdapter palaceAdapter;
    /**
     * Root of the inflated pop_ziwei layout; it becomes the popup's content and also holds the
     * ll_out container that receives a click listener.
     */
    public View palaceRootView;
    /**
     * Created on the first showPopupAreaListFilter call and reused after that; while it is null,
     * both back and the title-bar right action finish the activity directly.
     */
    public ContentPopupWindow filterPopup;
    /**
     * Raw list of Ziwei2 entries, filled once with exactly fourteen items in a fixed star order.
     * Being final it is never replaced, and the emptiness check in showPopupAreaListFilter stops
     * it from being filled twice.
     */
    public final ArrayList palaceList = new ArrayList<>();
    /**
     * The numeric birth fields start as the parsed extras and are overwritten with the corrected
     * values when a longitude is given; the matching *Text fields keep the raw strings as received
     * and are never corrected.
     */
    public int birthYear;
    public String birthYearText;
    public int birthMonth;
    public String birthMonthText;
    public int birthDay;
    public String birthDayText;
    public int birthHour;
    public String birthHourText;
    public int birthMinute;
    public String birthMinuteText;
    /**
     * Calendar views of the corrected birth moment: solarDate is built from the numeric fields,
     * and lunarDate and eightChar are derived from it, so all three describe the same instant.
     */
    public Solar solarDate;
    public Lunar lunarDate;
    public EightChar eightChar;
    public String details;
    public String name;
    /**
     * No method in this class assigns startAge, so it keeps the int default 0 unless set from
     * outside; arrangePalaces begins every first decade span from it, giving a first builder of
     * "0~".
     */
    public int startAge;
    /**
     * Overwritten by the extras in onCreate; sex is copied into gender and forwarded unchanged by
     * onClick.
     */
    public String personName = "";
    public String sex = "";
    /**
     * The "lon" extra replaces this "" in onCreate and can be null when absent; TextUtils.isEmpty
     * treats null and "" alike, so either one skips the time correction.
     */
    public String lon = "";
    /**
     * Twelve chart slots. arrangePalaces treats palacePillar1 to palacePillar11 as the slots for 寅
     * through 子 in order, and lifePalace as the slot for 丑, as shown by which one receives 命宫 for
     * each lifeBranch; all are created in onCreate and filled in place.
     */
    public Ziwei palacePillar1;
    public Ziwei palacePillar2;
    public Ziwei palacePillar3;
    public Ziwei palacePillar4;
    public Ziwei palacePillar5;
    public Ziwei palacePillar6;
    public Ziwei palacePillar7;
    public Ziwei palacePillar8;
    public Ziwei palacePillar9;
    public Ziwei palacePillar10;
    public Ziwei palacePillar11;
    /**
     * This slot receives 命宫 only when lifeBranch is 丑; for every other branch it gets whichever
     * palace name falls twelfth in the cycle, for example 父母宫 when lifeBranch is 子.
     */
    public Ziwei lifePalace;
    /**
     * Initial values are overwritten in onCreate from the year pillar; setTransformationText
     * switches on yearGan, so it must hold a single stem character.
     */
    public String yearGan = "丙";
    public String yearZhi = "寅";
    /**
     * Overwritten with the "mSex" extra in onCreate; arrangePalaces passes it to
     * StringHelper.matchesGender together with the labels 阳男 and 阴女.
     */
    public String gender = "男";
    /**
     * Overwritten in onCreate from lunarDate, with a leap month folded onto its plain month
     * number.
     */
    public int lunarMonth = 10;
    public int lunarDay = 18;
    /**
     * Overwritten in onCreate with the branch name from AppUtils.getHourName after its 时 character
     * is removed.
     */
    public String hourName = "辰";
    /**
     * Null until assigned, and no method here assigns it. arrangePalaces switches on it, and a
     * switch on a null String throws NullPointerException, so it must be set before that call.
     */
    public String lifeBranch;
    /**
     * Never reassigned in this class, so arrangePalaces sees 阳 unless another class sets it.
     */
    public String yinYang = "阳";
    public String hourBranch = "子";
    /**
     * Palace cells ziwei1 to ziwei12 from the activity layout, looked up once in onCreate so they
     * can be filled later without repeated lookups.
     */
    public View palaceView1;
    public View palaceView2;
    public View palaceView3;
    public View palaceView4;
    public View palaceView5;
    public View palaceView6;
    public View palaceView7;
    public View palaceView8;
    public View palaceView9;
    public View palaceView10;
    public View palaceView11;
    public View palaceView12;
    /**
     * Header labels from the activity layout; onCreate writes only tvSolarDate, tvLunarDate and
     * tvBazi.
     */
    public TextView tvDestiny;
    public TextView tvName;
    public TextView tvLunarDate;
    public TextView tvSolarDate;
    public TextView tvBazi;
    public TextView tvLifePalace;
    public TextView tvBodyPalace;
    public TextView tvLifeLord;
    public TextView tvBodyLord;

    /**
     * Layout resource for this screen; the ids that onCreate looks up through the activity, such
     * as ziwei1 to ziwei12, tv_bazi and btn_paihan, are expected in it.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_zw;
    }

    /**
     * The order of steps matters: the slots and popup grid are created first, the views are found,
     * and only then is the birth moment parsed, corrected and converted, so yearGan and yearZhi
     * are final before onResume starts DataLoadTask.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh slot objects on each onCreate, so a recreated activity starts with empty slots
        // rather than the previous chart.
        this.palacePillar1 = new Ziwei();
        this.palacePillar2 = new Ziwei();
        this.palacePillar3 = new Ziwei();
        this.palacePillar4 = new Ziwei();
        this.palacePillar5 = new Ziwei();
        this.palacePillar6 = new Ziwei();
        this.palacePillar7 = new Ziwei();
        this.palacePillar8 = new Ziwei();
        this.palacePillar9 = new Ziwei();
        this.palacePillar10 = new Ziwei();
        this.palacePillar11 = new Ziwei();
        this.lifePalace = new Ziwei();
        // Inflated with a null parent so the popup content has no layout parent; it joins a window
        // only when the popup shows it.
        this.palaceRootView = LayoutInflater.from(this).inflate(R.layout.pop_ziwei, (ViewGroup) null);
        // Looked up on palaceRootView, not on the activity, because gv_ziwei belongs to the popup
        // layout.
        this.palaceGrid = (HeaderGridView) this.palaceRootView.findViewById(R.id.gv_ziwei);
        this.palaceAdapter = new MultiTypeListAdapter(this, this);
        this.palaceGrid.setAdapter(this.palaceAdapter);
        this.setTitle("紫微斗数排盘");
        this.palaceView1 = this.findViewById(R.id.ziwei1);
        this.palaceView2 = this.findViewById(R.id.ziwei2);
        this.palaceView3 = this.findViewById(R.id.ziwei3);
        this.palaceView4 = this.findViewById(R.id.ziwei4);
        this.palaceView5 = this.findViewById(R.id.ziwei5);
        this.palaceView6 = this.findViewById(R.id.ziwei6);
        this.palaceView7 = this.findViewById(R.id.ziwei7);
        this.palaceView8 = this.findViewById(R.id.ziwei8);
        this.palaceView9 = this.findViewById(R.id.ziwei9);
        this.palaceView10 = this.findViewById(R.id.ziwei10);
        this.palaceView11 = this.findViewById(R.id.ziwei11);
        this.palaceView12 = this.findViewById(R.id.ziwei12);
        this.tvDestiny = this.findViewById(R.id.tv_tianming);
        this.tvName = this.findViewById(R.id.tv_name);
        this.tvLunarDate = this.findViewById(R.id.tv_nongli);
        this.tvSolarDate = this.findViewById(R.id.tv_gongli);
        this.tvLifePalace = this.findViewById(R.id.tv_minggong);
        this.tvBodyPalace = this.findViewById(R.id.tv_shenggong);
        this.tvLifeLord = this.findViewById(R.id.tv_mingzhu);
        this.tvBodyLord = this.findViewById(R.id.tv_shenzhu);
        this.tvBazi = this.findViewById(R.id.tv_bazi);
        // Clicks on btn_paihan arrive in onClick below, with this activity acting as the listener.
        Button btnPaihan = this.findViewById(R.id.btn_paihan);
        btnPaihan.setOnClickListener(this);
        this.setTitleBarText("紫微详解");
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle; each of the five date and time keys must also be present.
        Bundle bundle = this.getIntent().getExtras();
        this.birthYearText = bundle.getString("syear");
        this.birthDayText = bundle.getString("sday");
        this.birthMonthText = bundle.getString("smonth");
        this.birthHourText = bundle.getString("shour");
        this.birthMinuteText = bundle.getString("sminute");
        this.personName = bundle.getString("mName");
        this.sex = bundle.getString("mSex");
        bundle.getInt("danfu");
        this.lon = bundle.getString("lon");
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, so a missing
        // "sminute" extra, for example, ends onCreate here.
        this.birthYear = Integer.parseInt(this.birthYearText);
        this.birthMonth = Integer.parseInt(this.birthMonthText);
        this.birthDay = Integer.parseInt(this.birthDayText);
        this.birthHour = Integer.parseInt(this.birthHourText);
        this.birthMinute = Integer.parseInt(this.birthMinuteText);
        // The correction runs only for a non-empty longitude. The returned array is read as year,
        // month, day, hour and minute in that order, so it must hold at least five values.
        if (!TextUtils.isEmpty(this.lon)) {
            int[] corrected = LocalTimeCorrector.correctTime(this.birthYear, this.birthMonth, this.birthDay, this.birthHour, this.birthMinute, this.lon);
            this.birthYear = corrected[0];
            this.birthMonth = corrected[1];
            this.birthDay = corrected[2];
            this.birthHour = corrected[3];
            this.birthMinute = corrected[4];
        }

        // Seconds are fixed at 0. All later text comes from solarDate and what is derived from it,
        // so the header shows the corrected moment rather than the raw extras.
        this.solarDate = new Solar(this.birthYear, this.birthMonth, this.birthDay, this.birthHour, this.birthMinute, 0);
        this.lunarDate = this.solarDate.getLunar();
        this.eightChar = this.lunarDate.getEightChar();
        // Each pillar is a stem followed by a branch, so str holds the year, month, day and hour
        // pillars in that order; below, substring(0, 1) takes the stem and substring(1, 2) the
        // branch, e.g. a year pillar 丙寅 gives yearGan 丙 and yearZhi 寅.
        String[] str = new String[]{this.eightChar.getYearGan() + this.eightChar.getYearZhi(), this.eightChar.getMonthGan() + this.eightChar.getMonthZhi(), this.eightChar.getDayGan() + this.eightChar.getDayZhi(), this.eightChar.getTimeGan() + this.eightChar.getTimeZhi()};
        this.yearGan = str[0].substring(0, 1);
        this.yearZhi = str[0].substring(1, 2);
        str[2].substring(0, 1);
        this.gender = this.sex;
        // The calendar library reports a leap month as a negative number, so Math.abs maps it onto
        // the plain month, e.g. -4 becomes 4.
        this.lunarMonth = Math.abs(this.lunarDate.getMonth());
        this.lunarDay = this.lunarDate.getDay();
        // The 时 character is removed here so the lunar line below can add it back itself after the
        // hour name.
        this.hourName = AppUtils.getHourName(this.birthHour).replace("时", "");
        // Numbers are not zero-padded: an hour of 8 and a minute of 5 end the line as 8时5分.
        this.tvSolarDate.setText(solarDate.getYear() + "年" + solarDate.getMonth() + "月" + solarDate.getDay() + "日" + solarDate.getHour() + "时" + solarDate.getMinute() + "分");
        // Mixes the numeric lunar year and minute with Chinese month and day names, and uses
        // hourName in place of a numeric hour.
        this.tvLunarDate.setText(lunarDate.getYear() + "年" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese() + hourName + "时" + lunarDate.getMinute() + "分");
        // The builder holds the header row plus the first three pillars, each followed by two
        // spaces; the hour pillar and its trailing separator are passed separately to
        // StringHelper.setHeaderText together with tvBazi.
        StringHelper.setHeaderText(new StringBuilder().append("年柱  月柱  日柱  时柱\n").append(str[0]).append("  ").append(str[1]).append("  ").append(str[2]).append("  "), str[3], "  ", this.tvBazi);
    }

    /**
     * A new DataLoadTask starts on every resume, including the return from ActivityZysmCoreTab or
     * ActivityLogin opened by onClick, not only after onCreate.
     */
    @Override
    public final void onResume() {
        super.onResume();
        new DataLoadTask(0, this).execute("");
    }

    /**
     * filterPopup is null until the first showPopupAreaListFilter call, which is why the null case
     * has its own branch that finishes at once.
     */
    @Override
    public final void onRightAction() {
        if (this.filterPopup != null) {
            if (this.filterPopup.isShowing()) {
                this.filterPopup.dismiss();
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    /**
     * Hands the title bar's right view to showPopupAreaListFilter as the anchor; because that
     * method toggles, a call while the popup is showing closes it instead.
     */
    @Override
    public final void setTitleBar(TitleBar bar) {
        this.showPopupAreaListFilter(bar.getRightView());
    }

    /**
     * Only btn_paihan is handled; a click from any other view registered with this listener does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_paihan) {
            // A user id of 0 counts as not logged in.
            if (UserSession.instance.getUserId() != 0) {
                Bundle bundle = new Bundle();
                // The forwarded birth fields are the corrected values rather than the raw extras,
                // and no "lon" key is put, so the next screen receives the moment as already
                // corrected.
                bundle.putString("syear", "" + this.birthYear);
                bundle.putString("sday", "" + this.birthDay);
                bundle.putString("smonth", "" + this.birthMonth);
                bundle.putString("shour", "" + this.birthHour);
                bundle.putString("sminute", "" + this.birthMinute);
                bundle.putString("mName", "");
                bundle.putString("mSex", this.sex);
                bundle.putInt("danfu", 0);
                bundle.putString("selectPos", "紫微排盘");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // setClass with this activity as context makes the intent explicit, targeting
                // ActivityZysmCoreTab directly.
                intent.setClass(this, ActivityZysmCoreTab.class);
                this.startActivity(intent);
            } else {
                // Without a login the user sees a toast and the login screen; finish is not
                // called, so this chart screen stays underneath.
                ToastUtil.show("请先登录");
                this.startActivity(new Intent(this, ActivityLogin.class));
            }
        }
    }

    /**
     * Reads the key through event.getKeyCode rather than the keyCode parameter; for events
     * delivered to onKeyDown the two carry the same value.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is the back key
        if (event.getKeyCode() == 4) {
            // With the popup showing, back closes only the popup; a second press finishes the
            // activity. onRightAction follows the same rule.
            if (this.filterPopup != null) {
                if (this.filterPopup.isShowing()) {
                    this.filterPopup.dismiss();
                } else {
                    this.finish();
                }
            } else {
                this.finish();
            }
            // Returning true consumes the back press, so the default back handling never runs and
            // finishing happens only through the explicit calls above.
            return true;
        }
        // Every other key returns false without calling super.onKeyDown, so it is reported as
        // unhandled and none of the base class's key handling runs for it here.
        return false;
    }

    /**
     * Toggles the drop-down popup under anchor: the first call creates and shows it, a call while
     * it shows dismisses it, and a later call re-shows it. Each show copies palaceList into the
     * adapter's items and refreshes the grid.
     */
    public void showPopupAreaListFilter(View anchor) {
        // palaceList is built only while it is empty, so whatever starTexts holds at the first
        // call is what the popup shows from then on; starTexts should be complete before the popup
        // first opens. The null check matters only because the public field can be reassigned.
        if (this.palaceList.size() <= 0 && this.starTexts != null) {
            // One item per main star, identified by its list position rather than by the order
            // stars appear in starTexts; an item whose star never appears keeps no resource id and
            // no star text from this method.
            Ziwei2 zw1 = new Ziwei2();
            Ziwei2 zw2 = new Ziwei2();
            Ziwei2 zw3 = new Ziwei2();
            Ziwei2 zw4 = new Ziwei2();
            Ziwei2 zw5 = new Ziwei2();
            Ziwei2 zw6 = new Ziwei2();
            Ziwei2 zw7 = new Ziwei2();
            Ziwei2 zw8 = new Ziwei2();
            Ziwei2 zw9 = new Ziwei2();
            Ziwei2 zw10 = new Ziwei2();
            Ziwei2 zw11 = new Ziwei2();
            Ziwei2 zw12 = new Ziwei2();
            Ziwei2 zw13 = new Ziwei2();
            Ziwei2 zw14 = new Ziwei2();

            int i;
            String[] star1;
            // Null slots, which are the ones at or past starCount, are skipped.
            for (i = 0; i < this.starTexts.length; ++i) {
                if (this.starTexts[i] != null) {
                    // star1[1] is read only inside a matching case, so an entry without 、 throws
                    // ArrayIndexOutOfBoundsException only when its name is one of the fourteen
                    // below; for an entry such as 紫微、命宫, star1[0] is the star and star1[1] the
                    // palace name.
                    star1 = this.starTexts[i].split("、");
                    String star = star1[0];
                    // Names outside the fourteen cases, such as 文昌, fall to default and add
                    // nothing; a star that appears twice is applied to the same Ziwei2 twice.
                    switch (star) {
                        case "七杀":
                            // Every case sets the star's drawable, then passes the text that
                            // StringHelper.palaceText builds from the item, the star name and 在,
                            // together with the palace name, to StringHelper.setStarInfo for that
                            // same item.
                            zw1.setResId(R.drawable.qisha);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw1, star1[0], "在"), star1[1], zw1);
                            break;
                        case "天同":
                            zw2.setResId(R.drawable.tiantong);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw2, star1[0], "在"), star1[1], zw2);
                            break;
                        case "天府":
                            zw8.setResId(R.drawable.tianfu);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw8, star1[0], "在"), star1[1], zw8);
                            break;
                        case "天机":
                            zw6.setResId(R.drawable.tianji);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw6, star1[0], "在"), star1[1], zw6);
                            break;
                        case "天梁":
                            zw14.setResId(R.drawable.tianliang);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw14, star1[0], "在"), star1[1], zw14);
                            break;
                        case "天相":
                            zw13.setResId(R.drawable.tianxiang);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw13, star1[0], "在"), star1[1], zw13);
                            break;
                        case "太阳":
                            zw4.setResId(R.drawable.taiyang);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw4, star1[0], "在"), star1[1], zw4);
                            break;
                        case "太阴":
                            zw9.setResId(R.drawable.taiyin);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw9, star1[0], "在"), star1[1], zw9);
                            break;
                        case "巨门":
                            zw11.setResId(R.drawable.jumen);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw11, star1[0], "在"), star1[1], zw11);
                            break;
                        case "廉贞":
                            zw12.setResId(R.drawable.lianzhen);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw12, star1[0], "在"), star1[1], zw12);
                            break;
                        case "武曲":
                            zw3.setResId(R.drawable.wuqu);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw3, star1[0], "在"), star1[1], zw3);
                            break;
                        case "破军":
                            zw5.setResId(R.drawable.pojun);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw5, star1[0], "在"), star1[1], zw5);
                            break;
                        case "紫微":
                            zw7.setResId(R.drawable.ziwei);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw7, star1[0], "在"), star1[1], zw7);
                            break;
                        case "贪狼":
                            zw10.setResId(R.drawable.tanlang);
                            StringHelper.setStarInfo(StringHelper.palaceText(zw10, star1[0], "在"), star1[1], zw10);
                            break;
                        default:
                            break;
                    }
                }
            }

            // The list order is fixed as 七杀, 天同, 武曲, 太阳, 破军, 天机, 紫微, 天府, 太阴, 贪狼, 巨门, 廉贞, 天相, 天梁,
            // which differs from the order of the case labels above; all fourteen items are added
            // whether or not their star was found.
            this.palaceList.add(zw1);
            this.palaceList.add(zw2);
            this.palaceList.add(zw3);
            this.palaceList.add(zw4);
            this.palaceList.add(zw5);
            this.palaceList.add(zw6);
            this.palaceList.add(zw7);
            this.palaceList.add(zw8);
            this.palaceList.add(zw9);
            this.palaceList.add(zw10);
            this.palaceList.add(zw11);
            this.palaceList.add(zw12);
            this.palaceList.add(zw13);
            this.palaceList.add(zw14);
        }

        // ll_out gets a new ViewClickListener on every call; setOnClickListener replaces the
        // previous listener, so it never holds more than one.
        LinearLayout llOut = this.palaceRootView.findViewById(R.id.ll_out);
        llOut.setOnClickListener(new ViewClickListener(10, this));
        // The first call always creates and shows the popup; the dismiss branch can only be
        // reached on a later call.
        if (this.filterPopup == null) {
            this.filterPopup = new ContentPopupWindow(this.palaceRootView);
            // Touchable so the grid receives taps; outside touches are not set to dismiss it, so
            // it closes through this toggle, the back key, onRightAction or ll_out's listener.
            this.filterPopup.setTouchable(true);
            this.filterPopup.setOutsideTouchable(false);
            // 16777215 is 0x00FFFFFF; as an ARGB colour its alpha byte is zero, so this background
            // is fully transparent.
            this.filterPopup.setBackgroundDrawable(new PaintDrawable(16777215));
            // The popup is placed under anchor first and the adapter is filled right after, while
            // it is already showing; notifyDataSetChanged then redraws the grid.
            this.filterPopup.showAsDropDown(anchor);
            // A new adapter can have null items, so the list is created before clear and addAll.
            // items receives palaceList's elements through addAll rather than palaceList itself,
            // so clearing items never empties palaceList.
            if (this.palaceAdapter.items == null) {
                this.palaceAdapter.items = new ArrayList<>();
            }
            this.palaceAdapter.items.clear();
            this.palaceAdapter.items.addAll(this.palaceList);
            this.palaceAdapter.notifyDataSetChanged();
        } else if (this.filterPopup.isShowing()) {
            this.filterPopup.dismiss();
        } else {
            // Reopening refills the adapter from palaceList exactly as on creation, so the grid
            // shows the same items on every open once palaceList has been built.
            this.filterPopup.showAsDropDown(anchor);
            if (this.palaceAdapter.items == null) {
                this.palaceAdapter.items = new ArrayList<>();
            }
            this.palaceAdapter.items.clear();
            this.palaceAdapter.items.addAll(this.palaceList);
            this.palaceAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Static, but it writes into the given activity's starTexts and starCount and calls its
     * setTransformationText, so that activity's yearGan must already be set. data must return
     * non-null strings from getXing and getSixJixing, which are split on 、 into one label per
     * star.
     */
    public static void fillPalaceView(ActivityZiwei activity, View view, Ziwei data) {
        TextView tvLiuyue = view.findViewById(R.id.tv_liuyue);
        TextView tvGanzhi = view.findViewById(R.id.tv_ganzhi);
        TextView tvGong = view.findViewById(R.id.tv_gong);
        TextView tvDaxian = view.findViewById(R.id.tv_daxian);
        TextView tvSheng = view.findViewById(R.id.tv_sheng);
        TextView tvSihua = view.findViewById(R.id.tv_sihua);
        LinearLayout llXing = view.findViewById(R.id.ll_xing);
        LinearLayout llSixJixing = view.findViewById(R.id.ll_sixjixing);
        // Clearing both star containers lets the same cell be refilled without stacking labels;
        // tv_sihua is not cleared, so its previous text stays unless a star below matches.
        llXing.removeAllViews();
        llSixJixing.removeAllViews();
        // tv_gong must be set before the star loops, because each starTexts entry appends the
        // palace name read back from this TextView.
        tvGong.setText(data.getGong());
        tvGanzhi.setText(data.getGanzhi());
        tvLiuyue.setText(data.getLiuyue());
        tvDaxian.setText(data.getDaxian());
        tvSheng.setText(data.getSheng());
        // Several main stars are separated by 、; a single name, or an empty string, takes the else
        // branch below.
        if (data.getXing().contains("、")) {
            String[] xing = data.getXing().split("、");

            // Every piece gets its own TextView, even an empty one between two separators, but
            // only pieces still non-empty after stripping are recorded; split drops trailing empty
            // pieces, so "紫微、" yields a single piece.
            for(int i = 0; i < xing.length; ++i) {
                TextView tvStar = new TextView(activity);
                // The size is 13dp and does not follow
                // the user's font scale as sp would.
                tvStar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                // -9277333 is the ARGB int 0xFF72706B; its alpha byte is 0xFF, so the text is
                // fully opaque.
                tvStar.setTextColor(-9277333);
                String star = xing[i];
                tvStar.setText(star);
                llXing.addView(tvStar);
                // Newlines and 星 are stripped only for recording and for the transformation
                // lookup; the TextView keeps the original text, so "天府\n星" is displayed as given
                // but recorded as 天府.
                star = star.replace("\n", "").replace("星", "");
                if (!star.equals("")) {
                    // Writes at starCount, so a 15th non-empty star overall throws
                    // ArrayIndexOutOfBoundsException. The entry joins the star, the separator 、
                    // and the palace name, the shape that showPopupAreaListFilter splits on 、.
                    activity.starTexts[activity.starCount] = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder2(star, "、").append(tvGong.getText().toString()).toString();
                    ++activity.starCount;
                    // Each matching star overwrites tv_sihua, so when several stars in one cell
                    // have a transformation, the last one checked wins, with six-star names
                    // checked after the main stars.
                    activity.setTransformationText(tvSihua, star);
                }
            }

        } else {
            // Single-name path with the same steps as the loop; an empty getXing still adds an
            // empty TextView but records nothing and leaves starCount unchanged.
            TextView tvStar = new TextView(activity);
            tvStar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            tvStar.setTextColor(-9277333);
            String xingText = data.getXing();
            tvStar.setText(xingText);
            llXing.addView(tvStar);
            xingText = xingText.replace("\n", "").replace("星", "");
            if (!xingText.equals("")) {
                // Same write at starCount as in the loop, under the same 14-slot limit.
                activity.starTexts[activity.starCount] = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder2(xingText, "、").append(tvGong.getText().toString()).toString();
                ++activity.starCount;
                activity.setTransformationText(tvSihua, xingText);
            }
        }

        int i;
        TextView tvJixing;
        // Names for the second column are also separated by 、 and are drawn in their own colour,
        // each as two characters stacked on two lines.
        if (data.getSixJixing().contains("、")) {
            String[] ji = data.getSixJixing().split("、");

            for(i = 0; i < ji.length; ++i) {
                tvJixing = new TextView(activity);
                tvJixing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                // -16737500 is the ARGB int 0xFF009B24, again with an opaque alpha byte.
                tvJixing.setTextColor(-16737500);
                String jixing = ji[i];
                if (!jixing.equals("")) {
                    // charAt(1) needs at least two characters: a one-character piece throws
                    // StringIndexOutOfBoundsException, and only the first two are shown, e.g. 文昌
                    // becomes 文 above 昌. An empty piece gets a TextView that is never added.
                    tvJixing.setText(jixing.charAt(0) + "\n" + jixing.charAt(1));
                    llSixJixing.addView(tvJixing);
                }

                // Called even for empty pieces and with the raw text, without removing 星 or
                // newlines as the main-star path does, so names such as 文昌 or 左辅 in the
                // transformation table match here only when written exactly.
                activity.setTransformationText(tvSihua, jixing);
            }
        } else {
            tvJixing = new TextView(activity);
            tvJixing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            tvJixing.setTextColor(-16737500);
            // A single six-star name must have at least two characters, for the same charAt(1)
            // reason as in the loop; an empty string adds no label.
            String sixJixing = data.getSixJixing();
            if (!sixJixing.equals("")) {
                tvJixing.setText(sixJixing.charAt(0) + "\n" + sixJixing.charAt(1));
                llSixJixing.addView(tvJixing);
            }

            // An empty string is still passed on; no case in the transformation table matches it,
            // so tv_sihua is left as it was.
            activity.setTransformationText(tvSihua, sixJixing);
        }

    }

    // Assigns the palace names and the ten-year age ranges; yang male and yin female run forward, all others backward
    public final void arrangePalaces() {
        // Each case names palacePillar1 to palacePillar11 and passes the twelfth name for
        // lifePalace through StringHelper.palaceLabel, then gives twelve decade spans starting at
        // the slot that holds 命宫. That slot moves one step per branch, so the slots stand for 寅
        // through 子 and then 丑. An unknown lifeBranch reaches default and changes nothing.
        switch (this.lifeBranch) {
            // Branch 子 puts 命宫 in palacePillar11. From there the names advance one slot at a time
            // in the order 命宫, 父母宫, 福德宫, 田宅宫, 事业宫, 交友宫, 迁移宫, 疾厄宫, 财帛宫, 子女宫, 夫妻宫, 兄弟宫, wrapping
            // from lifePalace back to palacePillar1, the same cycle every case uses.
            case "子":
                {
                    this.palacePillar1.setGong("福德宫");
                    this.palacePillar2.setGong("田宅宫");
                    this.palacePillar3.setGong("事业宫");
                    this.palacePillar4.setGong("交友宫");
                    this.palacePillar5.setGong("迁移宫");
                    this.palacePillar6.setGong("疾厄宫");
                    this.palacePillar7.setGong("财帛宫");
                    this.palacePillar8.setGong("子女宫");
                    this.palacePillar9.setGong("夫妻宫");
                    this.palacePillar10.setGong("兄弟宫");
                    this.palacePillar11.setGong("命宫");
                    // 父母宫 for lifePalace is supplied only through this palaceLabel call. It sits
                    // in the left operand of &&, which always runs, so the call happens whichever
                    // branch follows; the backward block runs only when both matchesGender calls
                    // return false.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "父母宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // The first span's builder already holds startAge and ~; every later one
                        // starts empty and goes to appendRange with its start offset before
                        // setDaxianRange receives the end offset, offsets stepping by ten from 0
                        // and 9 up to 110 and 119. Here the walk runs downward from palacePillar11
                        // to palacePillar1 over 0 to 109, and lifePalace gets 110~119.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar11);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar10);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar9);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar8);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar7);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar6);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar5);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar4);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar3);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar2);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar1);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.lifePalace);
                        break;
                    }
                    // Reached when either matchesGender call returns true, because the backward
                    // block ends with break. The walk runs upward: palacePillar11 takes 0~9,
                    // lifePalace 10~19, then palacePillar1 to palacePillar10 take 20 to 119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar11);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.lifePalace);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar1);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar2);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar3);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar4);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar5);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar6);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar7);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar8);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar9);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar10);
                    break;
                }
            // Branch 丑 is the only case where lifePalace itself receives 命宫; palacePillar1 to
            // palacePillar11 then carry 父母宫 through 兄弟宫 in cycle order.
            case "丑":
                {
                    this.palacePillar1.setGong("父母宫");
                    this.palacePillar2.setGong("福德宫");
                    this.palacePillar3.setGong("田宅宫");
                    this.palacePillar4.setGong("事业宫");
                    this.palacePillar5.setGong("交友宫");
                    this.palacePillar6.setGong("迁移宫");
                    this.palacePillar7.setGong("疾厄宫");
                    this.palacePillar8.setGong("财帛宫");
                    this.palacePillar9.setGong("子女宫");
                    this.palacePillar10.setGong("夫妻宫");
                    this.palacePillar11.setGong("兄弟宫");
                    // Here palaceLabel passes 命宫 for lifePalace, so the slot that holds 命宫 and the
                    // slot where the spans begin are both lifePalace.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "命宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // Backward from lifePalace needs no wrap, since it is the top slot:
                        // palacePillar11 takes the 10~19 offsets and the walk ends at
                        // palacePillar1 with 110~119.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.lifePalace);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar11);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar10);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar9);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar8);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar7);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar6);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar5);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar4);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar3);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar2);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar1);
                        break;
                    }
                    // Forward from lifePalace wraps at once to palacePillar1 for 10~19, then
                    // climbs to palacePillar11 for 110~119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.lifePalace);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar1);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar2);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar3);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar4);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar5);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar6);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar7);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar8);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar9);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar10);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar11);
                    break;
                }
            // Branch 午 puts 命宫 in palacePillar5; lifePalace sits seven slots after it and so
            // receives 疾厄宫, the eighth name in the cycle.
            case "午":
                {
                    this.palacePillar1.setGong("财帛宫");
                    this.palacePillar2.setGong("子女宫");
                    this.palacePillar3.setGong("夫妻宫");
                    this.palacePillar4.setGong("兄弟宫");
                    this.palacePillar5.setGong("命宫");
                    this.palacePillar6.setGong("父母宫");
                    this.palacePillar7.setGong("福德宫");
                    this.palacePillar8.setGong("田宅宫");
                    this.palacePillar9.setGong("事业宫");
                    this.palacePillar10.setGong("交友宫");
                    this.palacePillar11.setGong("迁移宫");
                    // 疾厄宫 for lifePalace travels through this palaceLabel call, which is evaluated
                    // before the gender checks decide the direction.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "疾厄宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // Backward: palacePillar5 down to palacePillar1 cover offsets 0 to 49,
                        // lifePalace takes 50~59, then palacePillar11 down to palacePillar6 cover
                        // 60 to 119.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar5);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar4);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar3);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar2);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar1);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.lifePalace);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar11);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar10);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar9);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar8);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar7);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar6);
                        break;
                    }
                    // Forward: palacePillar5 up to palacePillar11 cover offsets 0 to 69,
                    // lifePalace takes 70~79, then palacePillar1 to palacePillar4 cover 80 to 119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar5);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar6);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar7);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar8);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar9);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar10);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar11);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.lifePalace);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar1);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar2);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar3);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar4);
                    break;
                }
            // Branch 寅 starts the cycle at palacePillar1, so the names run in plain slot order and
            // lifePalace, the last slot, gets 兄弟宫.
            case "寅":
                {
                    this.palacePillar1.setGong("命宫");
                    this.palacePillar2.setGong("父母宫");
                    this.palacePillar3.setGong("福德宫");
                    this.palacePillar4.setGong("田宅宫");
                    this.palacePillar5.setGong("事业宫");
                    this.palacePillar6.setGong("交友宫");
                    this.palacePillar7.setGong("迁移宫");
                    this.palacePillar8.setGong("疾厄宫");
                    this.palacePillar9.setGong("财帛宫");
                    this.palacePillar10.setGong("子女宫");
                    this.palacePillar11.setGong("夫妻宫");
                    // 兄弟宫 for lifePalace is passed here, in the operand that always runs.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "兄弟宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // Backward from palacePillar1 wraps straight to lifePalace for 10~19, then
                        // runs from palacePillar11 down to palacePillar2, which ends with 110~119.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar1);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.lifePalace);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar11);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar10);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar9);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar8);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar7);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar6);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar5);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar4);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar3);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar2);
                        break;
                    }
                    // Forward needs no wrap: palacePillar1 to palacePillar11 cover offsets 0 to
                    // 109 and lifePalace takes the final 110~119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar1);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar2);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar3);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar4);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar5);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar6);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar7);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar8);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar9);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar10);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar11);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.lifePalace);
                    break;
                }
            // Branch 卯 puts 命宫 in palacePillar2, with 兄弟宫 one slot behind in palacePillar1;
            // lifePalace receives 夫妻宫.
            case "卯":
                {
                    this.palacePillar1.setGong("兄弟宫");
                    this.palacePillar2.setGong("命宫");
                    this.palacePillar3.setGong("父母宫");
                    this.palacePillar4.setGong("福德宫");
                    this.palacePillar5.setGong("田宅宫");
                    this.palacePillar6.setGong("事业宫");
                    this.palacePillar7.setGong("交友宫");
                    this.palacePillar8.setGong("迁移宫");
                    this.palacePillar9.setGong("疾厄宫");
                    this.palacePillar10.setGong("财帛宫");
                    this.palacePillar11.setGong("子女宫");
                    // 夫妻宫 for lifePalace travels through this call before the direction is chosen.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "夫妻宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // Backward: palacePillar2 takes 0~9 and palacePillar1 10~19, lifePalace
                        // 20~29, then palacePillar11 down to palacePillar3 end with 110~119.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar2);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar1);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.lifePalace);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar11);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar10);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar9);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar8);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar7);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar6);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar5);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar4);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar3);
                        break;
                    }
                    // Forward: palacePillar2 to palacePillar11 cover offsets 0 to 99, lifePalace
                    // takes 100~109 and palacePillar1 the last 110~119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar2);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar3);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar4);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar5);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar6);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar7);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar8);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar9);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar10);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar11);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.lifePalace);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar1);
                    break;
                }
            // Branch 辰 puts 命宫 in palacePillar3; lifePalace is nine slots later and receives 子女宫.
            case "辰":
                {
                    this.palacePillar1.setGong("夫妻宫");
                    this.palacePillar2.setGong("兄弟宫");
                    this.palacePillar3.setGong("命宫");
                    this.palacePillar4.setGong("父母宫");
                    this.palacePillar5.setGong("福德宫");
                    this.palacePillar6.setGong("田宅宫");
                    this.palacePillar7.setGong("事业宫");
                    this.palacePillar8.setGong("交友宫");
                    this.palacePillar9.setGong("迁移宫");
                    this.palacePillar10.setGong("疾厄宫");
                    this.palacePillar11.setGong("财帛宫");
                    // 子女宫 for lifePalace is passed through palaceLabel here, whichever branch
                    // runs.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "子女宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // Backward: palacePillar3 down to palacePillar1 cover offsets 0 to 29,
                        // lifePalace takes 30~39, then palacePillar11 down to palacePillar4 cover
                        // 40 to 119.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar3);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar2);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar1);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.lifePalace);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar11);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar10);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar9);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar8);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar7);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar6);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar5);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar4);
                        break;
                    }
                    // Forward: palacePillar3 to palacePillar11 cover 0 to 89, lifePalace takes
                    // 90~99, palacePillar1 100~109 and palacePillar2 110~119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar3);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar4);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar5);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar6);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar7);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar8);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar9);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar10);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar11);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.lifePalace);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar1);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar2);
                    break;
                }
            // Branch 巳 puts 命宫 in palacePillar4; lifePalace receives 财帛宫, eight slots later.
            case "巳":
                {
                    this.palacePillar1.setGong("子女宫");
                    this.palacePillar2.setGong("夫妻宫");
                    this.palacePillar3.setGong("兄弟宫");
                    this.palacePillar4.setGong("命宫");
                    this.palacePillar5.setGong("父母宫");
                    this.palacePillar6.setGong("福德宫");
                    this.palacePillar7.setGong("田宅宫");
                    this.palacePillar8.setGong("事业宫");
                    this.palacePillar9.setGong("交友宫");
                    this.palacePillar10.setGong("迁移宫");
                    this.palacePillar11.setGong("疾厄宫");
                    // 财帛宫 for lifePalace travels through this call.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "财帛宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // Backward: palacePillar4 down to palacePillar1 cover offsets 0 to 39,
                        // lifePalace takes 40~49, then palacePillar11 down to palacePillar5 cover
                        // 50 to 119.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar4);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar3);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar2);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar1);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.lifePalace);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar11);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar10);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar9);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar8);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar7);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar6);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar5);
                        break;
                    }
                    // Forward: palacePillar4 to palacePillar11 cover 0 to 79, lifePalace takes
                    // 80~89, then palacePillar1 to palacePillar3 cover 90 to 119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar4);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar5);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar6);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar7);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar8);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar9);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar10);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar11);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.lifePalace);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar1);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar2);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar3);
                    break;
                }
            // Branch 未 puts 命宫 in palacePillar6; lifePalace, six slots later, is directly opposite
            // it in the cycle and receives 迁移宫.
            case "未":
                {
                    this.palacePillar1.setGong("疾厄宫");
                    this.palacePillar2.setGong("财帛宫");
                    this.palacePillar3.setGong("子女宫");
                    this.palacePillar4.setGong("夫妻宫");
                    this.palacePillar5.setGong("兄弟宫");
                    this.palacePillar6.setGong("命宫");
                    this.palacePillar7.setGong("父母宫");
                    this.palacePillar8.setGong("福德宫");
                    this.palacePillar9.setGong("田宅宫");
                    this.palacePillar10.setGong("事业宫");
                    this.palacePillar11.setGong("交友宫");
                    // 迁移宫 for lifePalace is passed here before the gender checks run.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "迁移宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // Backward: palacePillar6 down to palacePillar1 cover offsets 0 to 59,
                        // lifePalace takes 60~69, then palacePillar11 down to palacePillar7 cover
                        // 70 to 119. The opposite slot gets 60~69 in both directions, as the
                        // forward block shows.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar6);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar5);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar4);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar3);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar2);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar1);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.lifePalace);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar11);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar10);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar9);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar8);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar7);
                        break;
                    }
                    // Forward: palacePillar6 to palacePillar11 cover 0 to 59, lifePalace again
                    // takes 60~69, then palacePillar1 to palacePillar5 cover 70 to 119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar6);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar7);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar8);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar9);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar10);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar11);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.lifePalace);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar1);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar2);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar3);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar4);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar5);
                    break;
                }
            // Branch 申 puts 命宫 in palacePillar7; lifePalace receives 交友宫, five slots later.
            case "申":
                {
                    this.palacePillar1.setGong("迁移宫");
                    this.palacePillar2.setGong("疾厄宫");
                    this.palacePillar3.setGong("财帛宫");
                    this.palacePillar4.setGong("子女宫");
                    this.palacePillar5.setGong("夫妻宫");
                    this.palacePillar6.setGong("兄弟宫");
                    this.palacePillar7.setGong("命宫");
                    this.palacePillar8.setGong("父母宫");
                    this.palacePillar9.setGong("福德宫");
                    this.palacePillar10.setGong("田宅宫");
                    this.palacePillar11.setGong("事业宫");
                    // 交友宫 for lifePalace travels through this palaceLabel call.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "交友宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // Backward: palacePillar7 down to palacePillar1 cover offsets 0 to 69,
                        // lifePalace takes 70~79, then palacePillar11 down to palacePillar8 cover
                        // 80 to 119.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar7);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar6);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar5);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar4);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar3);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar2);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar1);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.lifePalace);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar11);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar10);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar9);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar8);
                        break;
                    }
                    // Forward: palacePillar7 to palacePillar11 cover 0 to 49, lifePalace takes
                    // 50~59, then palacePillar1 to palacePillar6 cover 60 to 119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar7);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar8);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar9);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar10);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar11);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.lifePalace);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar1);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar2);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar3);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar4);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar5);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar6);
                    break;
                }
            // Branch 酉 puts 命宫 in palacePillar8; lifePalace receives 事业宫, four slots later.
            case "酉":
                {
                    this.palacePillar1.setGong("交友宫");
                    this.palacePillar2.setGong("迁移宫");
                    this.palacePillar3.setGong("疾厄宫");
                    this.palacePillar4.setGong("财帛宫");
                    this.palacePillar5.setGong("子女宫");
                    this.palacePillar6.setGong("夫妻宫");
                    this.palacePillar7.setGong("兄弟宫");
                    this.palacePillar8.setGong("命宫");
                    this.palacePillar9.setGong("父母宫");
                    this.palacePillar10.setGong("福德宫");
                    this.palacePillar11.setGong("田宅宫");
                    // 事业宫 for lifePalace is passed here, in the always-evaluated operand.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "事业宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // Backward: palacePillar8 down to palacePillar1 cover offsets 0 to 79,
                        // lifePalace takes 80~89, then palacePillar11 down to palacePillar9 cover
                        // 90 to 119.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar8);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar7);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar6);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar5);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar4);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar3);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar2);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar1);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.lifePalace);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar11);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar10);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar9);
                        break;
                    }
                    // Forward: palacePillar8 to palacePillar11 cover 0 to 39, lifePalace takes
                    // 40~49, then palacePillar1 to palacePillar7 cover 50 to 119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar8);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar9);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar10);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar11);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.lifePalace);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar1);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar2);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar3);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar4);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar5);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar6);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar7);
                    break;
                }
            // Branch 戌 puts 命宫 in palacePillar9; lifePalace receives 田宅宫, three slots later.
            case "戌":
                {
                    this.palacePillar1.setGong("事业宫");
                    this.palacePillar2.setGong("交友宫");
                    this.palacePillar3.setGong("迁移宫");
                    this.palacePillar4.setGong("疾厄宫");
                    this.palacePillar5.setGong("财帛宫");
                    this.palacePillar6.setGong("子女宫");
                    this.palacePillar7.setGong("夫妻宫");
                    this.palacePillar8.setGong("兄弟宫");
                    this.palacePillar9.setGong("命宫");
                    this.palacePillar10.setGong("父母宫");
                    this.palacePillar11.setGong("福德宫");
                    // 田宅宫 for lifePalace travels through this call.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "田宅宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // Backward: palacePillar9 down to palacePillar1 cover offsets 0 to 89,
                        // lifePalace takes 90~99, palacePillar11 100~109 and palacePillar10
                        // 110~119.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar9);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar8);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar7);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar6);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar5);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar4);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar3);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar2);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar1);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.lifePalace);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar11);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar10);
                        break;
                    }
                    // Forward: palacePillar9 to palacePillar11 cover 0 to 29, lifePalace takes
                    // 30~39, then palacePillar1 to palacePillar8 cover 40 to 119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar9);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar10);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar11);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.lifePalace);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar1);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar2);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar3);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar4);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar5);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar6);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar7);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar8);
                    break;
                }
            // Branch 亥 puts 命宫 in palacePillar10; lifePalace receives 福德宫, two slots later.
            case "亥":
                {
                    this.palacePillar1.setGong("田宅宫");
                    this.palacePillar2.setGong("事业宫");
                    this.palacePillar3.setGong("交友宫");
                    this.palacePillar4.setGong("迁移宫");
                    this.palacePillar5.setGong("疾厄宫");
                    this.palacePillar6.setGong("财帛宫");
                    this.palacePillar7.setGong("子女宫");
                    this.palacePillar8.setGong("夫妻宫");
                    this.palacePillar9.setGong("兄弟宫");
                    this.palacePillar10.setGong("命宫");
                    this.palacePillar11.setGong("父母宫");
                    // 福德宫 for lifePalace is passed here before the direction is chosen.
                    if (!StringHelper.matchesGender(StringHelper.palaceLabel(this.lifePalace, "福德宫").append(this.yinYang), this.gender, "阳男")
                            && !StringHelper.matchesGender(new StringBuilder().append(this.yinYang), this.gender, "阴女")) {
                        // Backward: palacePillar10 down to palacePillar1 cover offsets 0 to 99,
                        // lifePalace takes 100~109 and palacePillar11 the last 110~119.
                        StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                        StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar10);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 10, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar9);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 20, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 29, builder, this.palacePillar8);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 30, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar7);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 40, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar6);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 50, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar5);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 60, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar4);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 70, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar3);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 80, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar2);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 90, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar1);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 100, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 109, builder, this.lifePalace);
                        builder = new StringBuilder();
                        StringHelper.appendRange(this.startAge, 110, "~", builder);
                        StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar11);
                        break;
                    }
                    // Forward: palacePillar10 takes 0~9 and palacePillar11 10~19, lifePalace
                    // 20~29, then palacePillar1 to palacePillar9 cover 30 to 119.
                    StringBuilder builder = new StringBuilder().append(this.startAge).append("~");
                    StringHelper.setDaxianRange(this.startAge, 9, builder, this.palacePillar10);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 10, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 19, builder, this.palacePillar11);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 20, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 29, builder, this.lifePalace);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 30, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 39, builder, this.palacePillar1);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 40, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 49, builder, this.palacePillar2);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 50, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 59, builder, this.palacePillar3);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 60, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 69, builder, this.palacePillar4);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 70, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 79, builder, this.palacePillar5);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 80, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 89, builder, this.palacePillar6);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 90, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 99, builder, this.palacePillar7);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 100, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 109, builder, this.palacePillar8);
                    builder = new StringBuilder();
                    StringHelper.appendRange(this.startAge, 110, "~", builder);
                    StringHelper.setDaxianRange(this.startAge, 119, builder, this.palacePillar9);
                    break;
                }
            // Any lifeBranch other than the twelve branch characters leaves every slot's name and
            // span as it was.
            default:
                break;
        }

    }

    // Shows the transformation (four transformations) that the year stem gives to the star
    public final void setTransformationText(TextView tvSiHua, String starName) {
        // index is a position within one stem's list of four stars, not a transformation type: the
        // same index means a different label under each stem, e.g. 0 gives 忌 under 甲 but 禄 under
        // 乙. It stays -1 for a star outside the stem's four, leaving tvSiHua untouched.
        int index = -1;
        // Nothing is written for an unmatched yearGan or star, so the caller's last written label
        // remains. Example: yearGan 甲 with 廉贞 gives index 1 and the label 化, 禄, 星 on three lines.
        switch (this.yearGan) {
            // Under 甲: 廉贞 gets 禄, 破军 权, 武曲 科, 太阳 忌.
            case "甲":
                switch (starName) {
                    case "太阳":
                        index = 0;
                        break;
                    case "廉贞":
                        index = 1;
                        break;
                    case "武曲":
                        index = 2;
                        break;
                    case "破军":
                        index = 3;
                        break;
                    default:
                        break;
                }

                // Each label puts its three characters on separate lines, so the TextView shows
                // them as a vertical column.
                switch (index) {
                    case 0:
                        tvSiHua.setText("化\n忌\n星");
                        break;
                    case 1:
                        tvSiHua.setText("化\n禄\n星");
                        break;
                    case 2:
                        tvSiHua.setText("化\n科\n星");
                        break;
                    case 3:
                        tvSiHua.setText("化\n权\n星");
                        break;
                    default:
                        break;
                }
                break;
            // Under 乙: 天机 gets 禄, 天梁 权, 紫微 科, 太阴 忌.
            case "乙":
                switch (starName) {
                    case "天机":
                        index = 0;
                        break;
                    case "天梁":
                        index = 1;
                        break;
                    case "太阴":
                        index = 2;
                        break;
                    case "紫微":
                        index = 3;
                        break;
                    default:
                        break;
                }

                switch (index) {
                    case 0:
                        tvSiHua.setText("化\n禄\n星");
                        break;
                    case 1:
                        tvSiHua.setText("化\n权\n星");
                        break;
                    case 2:
                        tvSiHua.setText("化\n忌\n星");
                        break;
                    case 3:
                        tvSiHua.setText("化\n科\n星");
                        break;
                    default:
                        break;
                }
                break;
            // Under 丙: 天同 gets 禄, 天机 权, 文昌 科, 廉贞 忌; 文昌 can only match a name that reaches this
            // method spelled exactly that way.
            case "丙":
                switch (starName) {
                    case "天同":
                        index = 0;
                        break;
                    case "天机":
                        index = 1;
                        break;
                    case "廉贞":
                        index = 2;
                        break;
                    case "文昌":
                        index = 3;
                        break;
                    default:
                        break;
                }

                switch (index) {
                    case 0:
                        tvSiHua.setText("化\n禄\n星");
                        break;
                    case 1:
                        tvSiHua.setText("化\n权\n星");
                        break;
                    case 2:
                        tvSiHua.setText("化\n忌\n星");
                        break;
                    case 3:
                        tvSiHua.setText("化\n科\n星");
                        break;
                    default:
                        break;
                }
                break;
            // Under 丁: 太阴 gets 禄, 天同 权, 天机 科, 巨门 忌.
            case "丁":
                switch (starName) {
                    case "天同":
                        index = 0;
                        break;
                    case "天机":
                        index = 1;
                        break;
                    case "太阴":
                        index = 2;
                        break;
                    case "巨门":
                        index = 3;
                        break;
                    default:
                        break;
                }

                switch (index) {
                    case 0:
                        tvSiHua.setText("化\n权\n星");
                        break;
                    case 1:
                        tvSiHua.setText("化\n科\n星");
                        break;
                    case 2:
                        tvSiHua.setText("化\n禄\n星");
                        break;
                    case 3:
                        tvSiHua.setText("化\n忌\n星");
                        break;
                    default:
                        break;
                }
                break;
            // Under 戊: 贪狼 gets 禄, 太阴 权, 右弼 科, 天机 忌.
            case "戊":
                switch (starName) {
                    case "右弼":
                        index = 0;
                        break;
                    case "天机":
                        index = 1;
                        break;
                    case "太阴":
                        index = 2;
                        break;
                    case "贪狼":
                        index = 3;
                        break;
                    default:
                        break;
                }

                switch (index) {
                    case 0:
                        tvSiHua.setText("化\n科\n星");
                        break;
                    case 1:
                        tvSiHua.setText("化\n忌\n星");
                        break;
                    case 2:
                        tvSiHua.setText("化\n权\n星");
                        break;
                    case 3:
                        tvSiHua.setText("化\n禄\n星");
                        break;
                    default:
                        break;
                }
                break;
            // Under 己: 武曲 gets 禄, 贪狼 权, 天梁 科, 文曲 忌.
            case "己":
                switch (starName) {
                    case "天梁":
                        index = 0;
                        break;
                    case "文曲":
                        index = 1;
                        break;
                    case "武曲":
                        index = 2;
                        break;
                    case "贪狼":
                        index = 3;
                        break;
                    default:
                        break;
                }

                switch (index) {
                    case 0:
                        tvSiHua.setText("化\n科\n星");
                        break;
                    case 1:
                        tvSiHua.setText("化\n忌\n星");
                        break;
                    case 2:
                        tvSiHua.setText("化\n禄\n星");
                        break;
                    case 3:
                        tvSiHua.setText("化\n权\n星");
                        break;
                    default:
                        break;
                }
                break;
            // Under 庚: 太阳 gets 禄, 武曲 权, 太阴 科, 天同 忌.
            case "庚":
                switch (starName) {
                    case "天同":
                        index = 0;
                        break;
                    case "太阳":
                        index = 1;
                        break;
                    case "太阴":
                        index = 2;
                        break;
                    case "武曲":
                        index = 3;
                        break;
                    default:
                        break;
                }

                switch (index) {
                    case 0:
                        tvSiHua.setText("化\n忌\n星");
                        break;
                    case 1:
                        tvSiHua.setText("化\n禄\n星");
                        break;
                    case 2:
                        tvSiHua.setText("化\n科\n星");
                        break;
                    case 3:
                        tvSiHua.setText("化\n权\n星");
                        break;
                    default:
                        break;
                }
                break;
            // Under 辛: 巨门 gets 禄, 太阳 权, 文曲 科, 文昌 忌.
            case "辛":
                switch (starName) {
                    case "太阳":
                        index = 0;
                        break;
                    case "巨门":
                        index = 1;
                        break;
                    case "文昌":
                        index = 2;
                        break;
                    case "文曲":
                        index = 3;
                        break;
                    default:
                        break;
                }

                switch (index) {
                    case 0:
                        tvSiHua.setText("化\n权\n星");
                        break;
                    case 1:
                        tvSiHua.setText("化\n禄\n星");
                        break;
                    case 2:
                        tvSiHua.setText("化\n忌\n星");
                        break;
                    case 3:
                        tvSiHua.setText("化\n科\n星");
                        break;
                    default:
                        break;
                }
                break;
            // Under 壬: 天梁 gets 禄, 紫微 权, 左辅 科, 武曲 忌.
            case "壬":
                switch (starName) {
                    case "天梁":
                        index = 0;
                        break;
                    case "左辅":
                        index = 1;
                        break;
                    case "武曲":
                        index = 2;
                        break;
                    case "紫微":
                        index = 3;
                        break;
                    default:
                        break;
                }

                switch (index) {
                    case 0:
                        tvSiHua.setText("化\n禄\n星");
                        break;
                    case 1:
                        tvSiHua.setText("化\n科\n星");
                        break;
                    case 2:
                        tvSiHua.setText("化\n忌\n星");
                        break;
                    case 3:
                        tvSiHua.setText("化\n权\n星");
                        break;
                    default:
                        break;
                }
                break;
            // Under 癸: 破军 gets 禄, 巨门 权, 太阴 科, 贪狼 忌.
            case "癸":
                switch (starName) {
                    case "太阴":
                        index = 0;
                        break;
                    case "巨门":
                        index = 1;
                        break;
                    case "破军":
                        index = 2;
                        break;
                    case "贪狼":
                        index = 3;
                        break;
                    default:
                        break;
                }

                switch (index) {
                    case 0:
                        tvSiHua.setText("化\n科\n星");
                        break;
                    case 1:
                        tvSiHua.setText("化\n权\n星");
                        break;
                    case 2:
                        tvSiHua.setText("化\n禄\n星");
                        break;
                    case 3:
                        tvSiHua.setText("化\n忌\n星");
                        break;
                    default:
                        break;
                }
                break;
            // Any yearGan other than the ten stems listed writes nothing.
            default:
                break;
        }

    }
}
