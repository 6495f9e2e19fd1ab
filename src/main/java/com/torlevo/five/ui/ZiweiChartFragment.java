/*
 * Draws a Zi Wei birth chart as a grid of twelve palace cells and lets the user lay decadal,
 * yearly, monthly and daily overlays over it. Birth date, time, name and sex come from the
 * fragment arguments or from a ProfileEvent. calculateChart turns them into a lunar date and loads
 * a local HTML page, handing a HoroscopePageClient the solar date; loadChartForDate does the same
 * for a date picked from a timeline. showChart reads iztroData to fill the header and cells and to
 * build the timeline rows, and bindPalaceView redraws one cell for the active overlay. initView
 * must run first, since every other step writes into the views it finds and inflates.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.ProfileEvent;
import app.base2.TextFormatter;
import com.torlevo.five.R;
import com.torlevo.five.model.IztroAll;
import com.torlevo.five.model.ZiweiGongBean;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintRadioButton;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * All state is in public fields so that the static helpers and the listener classes can read and
 * change it through a fragment reference. For the same reason, loadChartForDate and showChart take
 * the fragment as an argument instead of using this.
 */
public class ZiweiChartFragment extends LazyLoadFragment {

    /**
     * Raw birth date and time as text, taken from the arguments or a ProfileEvent; each one is
     * parsed with Integer.parseInt where it is used, so non-numeric text throws. Null or empty
     * means "not given". calculateChart then puts the current hour and minute in place, and an
     * empty birthYear leaves birthDate unset so that today's date is used.
     */
    public String birthYear = "";
    public String birthMonth = "";
    public String birthDay = "";
    public String birthHour = "";
    public String birthMinute = "";

    /**
     * Header lines of the chart. showChart writes each one as a fixed Chinese label followed by a
     * value from the astrolabe.
     */
    public TextView tvName;
    public TextView tvTianming;
    public TextView palaceArea;
    public TextView tvNongli;
    public TextView tvBazi;
    public TextView tvMinggong;
    public TextView tvShenggong;
    public TextView tvMingzhu;
    public TextView tvShenzhu;
    public TextView tvTime;
    public TextView tvStar;
    public TextView tvYunxian;
    public LinearLayout contentLayout;
    /**
     * The twelve grid cells, numbered like their layout ids ziwei1 to ziwei12. highlightPalace
     * addresses cells by this number, and showChart puts the palace at list position i into cell
     * i+1.
     */
    public LinearLayout palace1Layout;
    public LinearLayout palace2Layout;
    public LinearLayout palace3Layout;
    public LinearLayout palace4Layout;
    public LinearLayout palace5Layout;
    public LinearLayout palace6Layout;
    public LinearLayout palace7Layout;
    public LinearLayout palace8Layout;
    public LinearLayout palace9Layout;
    public LinearLayout palace10Layout;
    public LinearLayout palace11Layout;
    public LinearLayout palace12Layout;
    /**
     * One inflated copy of R.layout.ziwei2 per cell, holding that cell's star and label TextViews;
     * initView adds palaceViewN to palaceNLayout.
     */
    public View palaceView1, palaceView2, palaceView3, palaceView4, palaceView5, palaceView6,
            palaceView7, palaceView8, palaceView9, palaceView10, palaceView11, palaceView12;
    /**
     * Starts as an empty array of twelve so it is never null; initView replaces it with the twelve
     * inflated views. showChart indexes it by palace position, so the astrolabe must list at most
     * twelve palaces.
     */
    public View[] palaceViews = new View[12];


    /**
     * Adapters for the decadal, yearly, monthly and daily timeline rows. Each showChart call
     * creates them again, and only decadalAdapter gets items there.
     */
    public CardAdapter decadalAdapter;
    public ViewTypeAdapter liuNianAdapter;
    public ViewTypeAdapter liuYueAdapter;
    public ChoiceAdapter liuRiAdapter;


    public TintRadioButton radioMale, radioFemale;

    /**
     * Lunar birth date set by calculateChart. lunarYear is also the base year for the ten flow
     * years that showChart stores on each palace.
     */
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    /**
     * calculateChart copies lunarYear, lunarMonth and lunarDay into these, so after the first
     * calculation they hold lunar values. The 2024, 1, 1 starting values apply only before that.
     */
    public int solarYear = 2024;
    public int solarMonth = 1;
    public int solarDay = 1;
    public int hourBranch;
    /**
     * yyyy-MM-dd text built from the three birth fields with zero padding. calculateChart splits
     * it on dashes and parses each part, so it must hold exactly three numeric parts.
     */
    public String birthDate;
    /**
     * Only the exact string 男 checks the male radio button in calculateChart; null, empty or any
     * other value checks female.
     */
    public String sex = "男";

    public TintButton btnLike, btnCalculate;
    public TintButton btnShare;

    public TextView tvSelectedDate;


    public RadioGroup genderGroup;

    /**
     * Reused for every chart load: calculateChart and loadChartForDate both reload the same asset
     * page and install a new HoroscopePageClient each time.
     */
    public WebView webView;

    public RecyclerView rvDaxian, rvLiuNian, rvLiuYue, rvLiuRi;

    public List palaceList = new ArrayList();

    /**
     * Full chart data that showChart and bindPalaceView read. No method in this class assigns it.
     * showChart returns early when it or its astrolabe is null, but bindPalaceView uses it
     * directly, so it must be set before any cell is bound.
     */
    public IztroAll iztroData;
    /**
     * Cached by showChart from iztroData.getAstrolabe(). The no-overlay branch of bindPalaceView
     * reads this field, so showChart must have run before that branch is reached.
     */
    public IztroAll.AstrolabeBean astrolabe;
    public ZiweiGongBean selectedPalace;


    public ArrayList decadalRanges = new ArrayList<>();
    /**
     * Overlay switches that decide what loadChartForDate and bindPalaceView draw. Both test them
     * in the order daily, monthly, yearly, decadal, so when several are true the finest one wins.
     * With all four false, the caption is cleared and the cells show the plain birth chart.
     */
    public boolean isDecadalMode = false;
    public boolean isYearlyMode = false;
    public boolean isMonthlyMode = false;
    public boolean isDailyMode = false;

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean isInit) {
        if (isInit) {
            // The palace and star readings the member list (先天命盘解析) matches against.
            selectedPalace = new com.google.gson.Gson().fromJson(AppUtils.readAssetText(getContext(), "db/ziwei.txt1"), ZiweiGongBean.class);
            // calculateChart is queued to run 300 ms later rather than called inline, so the chart
            // starts loading only after this callback has returned.
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, () -> {
                calculateChart();
            }, 300L);
        }
    }

    /**
     * The layout must contain every id that initView looks up with getViewById, including the
     * twelve ziwei cells and the four timeline RecyclerViews.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_iztro;
    }

    @Override
    public final void initView() {

        // Bundle.getString gives null for a missing key. The code that follows treats null like
        // empty, so a bundle without birth data falls back to the current date and time.
        Bundle arguments = getArguments();
        if (arguments != null) {
            birthYear = arguments.getString("years");
            birthMonth = arguments.getString("months");
            birthDay = arguments.getString("days");
            birthHour = arguments.getString("hours");
            birthMinute = arguments.getString("minutes");
            // Either value may be null if its key is missing. A null name goes unchanged into
            // tvName, and a null sex makes calculateChart check the female button.
            personName = arguments.getString("mName");
            sex = arguments.getString("mSex");
            arguments.getString("lon");
            arguments.getString("lat");
            // The reading tabs pass the person's birth: the chart is theirs, not today's.
            if (!TextUtils.isEmpty(birthYear)) {
                // Only birthYear is checked here. Once it is non-empty, month and day must parse
                // too or Integer.parseInt throws. %04d pads the year to four digits and %02d pads
                // the month and day to two, so 1990, 3 and 7 become 1990-03-07.
                birthDate = String.format("%04d-%02d-%02d", Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay));
                // An empty hour uses the current hour for the branch index. calculateChart applies
                // the same fallback to birthHour itself.
                hourBranch = AppUtils.getShiChenIndex(TextUtils.isEmpty(birthHour) ? AppUtils.getCurrentHour() : Integer.parseInt(birthHour));
            }
        }

        LinearLayout flAdView = (LinearLayout) getViewById(R.id.flAdView);
        webView = (WebView) getViewById(R.id.webView);
        TextView tvContent = (TextView) getViewById(R.id.tvContent);


        palace1Layout = (LinearLayout) getViewById(R.id.ziwei1);
        palace2Layout = (LinearLayout) getViewById(R.id.ziwei2);
        palace3Layout = (LinearLayout) getViewById(R.id.ziwei3);
        palace4Layout = (LinearLayout) getViewById(R.id.ziwei4);
        palace5Layout = (LinearLayout) getViewById(R.id.ziwei5);
        palace6Layout = (LinearLayout) getViewById(R.id.ziwei6);
        palace7Layout = (LinearLayout) getViewById(R.id.ziwei7);
        tvName = (TextView) getViewById(R.id.tv_name);
        tvTianming = (TextView) getViewById(R.id.tv_tianming);
        palaceArea = (TextView) getViewById(R.id.tv_gongli);
        tvNongli = (TextView) getViewById(R.id.tv_nongli);
        tvBazi = (TextView) getViewById(R.id.tv_bazi);
        palace8Layout = (LinearLayout) getViewById(R.id.ziwei8);
        palace9Layout = (LinearLayout) getViewById(R.id.ziwei9);
        tvMinggong = (TextView) getViewById(R.id.tv_minggong);
        tvShenggong = (TextView) getViewById(R.id.tv_shenggong);
        tvMingzhu = (TextView) getViewById(R.id.tv_mingzhu);
        tvShenzhu = (TextView) getViewById(R.id.tv_shenzhu);
        palace10Layout = (LinearLayout) getViewById(R.id.ziwei10);
        palace11Layout = (LinearLayout) getViewById(R.id.ziwei11);
        palace12Layout = (LinearLayout) getViewById(R.id.ziwei12);
        tvTime = (TextView) getViewById(R.id.tvTime);
        tvStar = (TextView) getViewById(R.id.tvStar);


        rvDaxian = (RecyclerView) getViewById(R.id.rvDaxian);
        rvLiuNian = (RecyclerView) getViewById(R.id.rvLiuNian);
        rvLiuYue = (RecyclerView) getViewById(R.id.rvLiuYue);
        tvYunxian = (TextView) getViewById(R.id.tv_yunxian);
        rvLiuRi = (RecyclerView) getViewById(R.id.rvLiuRi);
        radioMale = (TintRadioButton) getViewById(R.id.radioBoy);
        radioFemale = (TintRadioButton) getViewById(R.id.radioGril);
        btnCalculate = (TintButton) getViewById(R.id.btnXtJs);
        tvSelectedDate = (TextView) getViewById(R.id.tvSelect2);
        genderGroup = (RadioGroup) getViewById(R.id.rgGender);
        btnLike = (TintButton) getViewById(R.id.btnZan);
        LinearLayout llBottom = (LinearLayout) getViewById(R.id.llBottom);
        btnShare = (TintButton) getViewById(R.id.btnShare);
        contentLayout = (LinearLayout) getViewById(R.id.llContent);


        // These settings stay in force for every later load of callJavaScript.html, because both
        // chart loaders reuse this one WebView.
        WebSettings webSettings = webView.getSettings();
        //允许webview执行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //允许webview直接对window对象进行相关的操作
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        // Each cell gets its own inflated ziwei2 view with no parent, attached to its cell just
        // below. The same ids (tvmajorStars and the others) therefore exist twelve times, and they
        // must always be looked up through the cell's own view.
        palaceView1 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceView2 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceView3 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceView4 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceView5 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceView6 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceView7 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceView8 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceView9 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceView10 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceView11 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceView12 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceViews = new View[]{palaceView1, palaceView2, palaceView3, palaceView4, palaceView5, palaceView6, palaceView7, palaceView8, palaceView9, palaceView10, palaceView11, palaceView12};
        palace1Layout.addView(palaceView1);
        // Cell listener codes do not follow the cell number. Cells 1 to 9 get codes 7 to 15 (cell
        // number plus 6) and cells 10 to 12 get codes 0 to 2. Codes 3 to 6 go to the calculate
        // button, the date label, the like button and the share button. Any change to this mapping
        // has to match how ZiweiMenuClickListener handles each code.
        palace1Layout.setOnClickListener(new ZiweiMenuClickListener(this, 7));
        palace2Layout.addView(palaceView2);
        palace2Layout.setOnClickListener(new ZiweiMenuClickListener(this, 8));
        palace3Layout.addView(palaceView3);
        palace3Layout.setOnClickListener(new ZiweiMenuClickListener(this, 9));
        palace4Layout.addView(palaceView4);
        palace4Layout.setOnClickListener(new ZiweiMenuClickListener(this, 10));
        palace5Layout.addView(palaceView5);
        palace5Layout.setOnClickListener(new ZiweiMenuClickListener(this, 11));
        palace6Layout.addView(palaceView6);
        palace6Layout.setOnClickListener(new ZiweiMenuClickListener(this, 12));
        palace7Layout.addView(palaceView7);
        palace7Layout.setOnClickListener(new ZiweiMenuClickListener(this, 13));
        palace8Layout.addView(palaceView8);
        palace8Layout.setOnClickListener(new ZiweiMenuClickListener(this, 14));
        palace9Layout.addView(palaceView9);
        palace9Layout.setOnClickListener(new ZiweiMenuClickListener(this, 15));
        palace10Layout.addView(palaceView10);
        palace10Layout.setOnClickListener(new ZiweiMenuClickListener(this, 0));
        palace11Layout.addView(palaceView11);
        palace11Layout.setOnClickListener(new ZiweiMenuClickListener(this, 1));
        palace12Layout.addView(palaceView12);
        palace12Layout.setOnClickListener(new ZiweiMenuClickListener(this, 2));
        btnCalculate.setOnClickListener(new ZiweiMenuClickListener(this, 3));
        tvSelectedDate.setOnClickListener(new ZiweiMenuClickListener(this, 4));
        // Gender changes go to RadioGenderListener with mode 0 and this fragment, not to
        // ZiweiMenuClickListener.
        genderGroup.setOnCheckedChangeListener(new RadioGenderListener(0, this));
        btnLike.setOnClickListener(new ZiweiMenuClickListener(this, 5));
        btnShare.setOnClickListener(new ZiweiMenuClickListener(this, 6));


    }

    /**
     * Turns the stored birth fields into a lunar date, shows the solar date and time in
     * tvSelectedDate, and starts loading the chart page for the birth date. Fallback values are
     * written back into the fields, so a later call reuses the same fallback time instead of
     * reading the clock again.
     */
    public final void calculateChart() {
        // birthDate comes from the arguments or a ProfileEvent; without either the chart uses
        // today's date. Hour and minute fall back to the current time in the
        // same way. TextUtils.isEmpty also covers null from a missing argument key.
        if (TextUtils.isEmpty(birthDate)) {
            birthDate = AppUtils.getCurrentDate();
        }
        if (TextUtils.isEmpty(birthHour)) {
            birthHour = String.valueOf(AppUtils.getCurrentHour());
        }
        if (TextUtils.isEmpty(birthMinute)) {
            birthMinute = AppUtils.getCurrentMinute() + "";
        }
        // The radio buttons are set again on every calculation, so a ProfileEvent with a different
        // sex switches the checked button.
        if (!TextUtils.isEmpty(sex) && sex.equals("男")) {
            radioMale.setChecked(true);
            radioFemale.setChecked(false);
        } else {
            radioMale.setChecked(false);
            radioFemale.setChecked(true);
        }
        // birthDate must split into exactly three numeric parts, and seconds are always 0. For
        // example, 1990-03-07 with hour 14 and minute 5 builds the Solar 1990, 3, 7, 14, 5, 0;
        // text that does not parse throws NumberFormatException.
        String[] parts = birthDate.split("-");
        Solar instance = new Solar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                Integer.parseInt(birthHour), Integer.parseInt(birthMinute), 0);
        Lunar lunar = instance.getLunar();
        lunarYear = lunar.getYear();
        // Lunar reports a leap month as a negative number, and the absolute value keeps only the
        // month number. Example: a leap fourth month comes back as -4 and is stored as 4.
        lunarMonth = Math.abs(lunar.getMonth());
        lunarDay = lunar.getDay();
        // Shows the solar date and time the user entered, not the lunar date just computed.
        tvSelectedDate.setText(instance.toYmdHms());
        solarYear = lunarYear;
        solarMonth = lunarMonth;
        solarDay = lunarDay;

        String string = "";
        // Same guard as in loadChartForDate: when any lunar part is 0, the page client receives an
        // empty date string instead of the solar date.
        if (lunarYear != 0 && lunarMonth != 0 && lunarDay != 0) {
            string = instance.toYmd();
        }

        // The page is reloaded, and a new HoroscopePageClient gets flag 0 with the solar
        // yyyy-MM-dd from toYmd(); loadChartForDate passes flag 1 for a chosen date. The lunar
        // values are not passed to the client.
        webView.loadUrl("file:///android_asset/ziwei/callJavaScript.html");
        // 设置 WebViewClient 以确保页面加载完成后进行 JavaScript 调用
        webView.setWebViewClient(new HoroscopePageClient(this, string, 0));

    }


    /**
     * Reloads the chart page for a lunar year, month and day chosen from a timeline and updates
     * the tvYunxian caption. The date is converted with new Lunar(year, month, day).getSolar(),
     * and that solar date is what the page client receives. If any of the three is 0, nothing is
     * converted, the caption keeps its old text and the client gets an empty string.
     */
    public static void loadChartForDate(ZiweiChartFragment fragment, int year, int month, int day) {
        String string = "";
        if (year != 0 && month != 0 && day != 0) {
            Lunar lunarDate = new Lunar(year, month, day);
            string = lunarDate.getSolar().toYmd();
            // The caption detail follows the finest active overlay. Daily shows the solar date
            // plus the Chinese year, month and day; monthly shows year and month; yearly shows
            // only the year; with no overlay the caption is cleared.
            if (fragment.isDailyMode) {
                fragment.tvYunxian.setText("运限时间\n" + lunarDate.getSolar().toYmd() + "\n" + lunarDate.getYearInChinese() + "年" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese());
            } else if (fragment.isMonthlyMode) {
                fragment.tvYunxian.setText("运限时间\n" + lunarDate.getYearInChinese() + "年" + lunarDate.getMonthInChinese() + "月");
            } else if (fragment.isYearlyMode) {
                fragment.tvYunxian.setText("运限时间\n" + lunarDate.getYearInChinese() + "年");
            } else {
                fragment.tvYunxian.setText("");
            }
        }

        // Flag 1 marks a timeline date for HoroscopePageClient, as opposed to the birth-chart load
        // with flag 0 in calculateChart.
        fragment.webView.loadUrl("file:///android_asset/ziwei/callJavaScript.html");
        // 设置 WebViewClient 以确保页面加载完成后进行 JavaScript 调用
        fragment.webView.setWebViewClient(new HoroscopePageClient(fragment, string, 1));

    }


    /**
     * Fills the header and the twelve cells from iztroData, colours the 命宫 palace and its related
     * cells, sorts the palace list and builds the four timeline rows. It does nothing when
     * iztroData or its astrolabe is null. The assignment inside the condition stores the astrolabe
     * in the field that bindPalaceView's no-overlay branch later reads.
     */
    public static void showChart(ZiweiChartFragment fragment) {
        IztroAll iztroData = fragment.iztroData;
        if (iztroData != null && (fragment.astrolabe = iztroData.getAstrolabe()) != null) {
            fragment.tvName.setText(fragment.personName);
            // Each header line is a fixed label plus one astrolabe value. The time line adds the
            // time range in parentheses, and the last line combines the zodiac animal with the
            // star sign.
            fragment.tvTianming.setText("五行局：" + fragment.astrolabe.getFiveElementsClass());
            fragment.palaceArea.setText("公历：" + fragment.astrolabe.getSolarDate());
            fragment.tvNongli.setText("农历：" + fragment.astrolabe.getLunarDate());
            fragment.tvBazi.setText("四柱：" + fragment.astrolabe.getChineseDate());
            fragment.tvTime.setText("时辰：" + fragment.astrolabe.getTime() + "(" + fragment.astrolabe.getTimeRange() + ")");
            fragment.tvMinggong.setText("命宫：在" + fragment.astrolabe.getEarthlyBranchOfSoulPalace());
            fragment.tvShenggong.setText("身宫：在" + fragment.astrolabe.getEarthlyBranchOfBodyPalace());
            fragment.tvMingzhu.setText("命主：" + fragment.astrolabe.getSoul());
            fragment.tvShenzhu.setText("身主：" + fragment.astrolabe.getBody());
            fragment.tvStar.setText("生肖：属" + fragment.astrolabe.getZodiac() + "  星座：" + fragment.astrolabe.getSign());
            // A null or empty palace list ends the method after the header: no cells, highlight or
            // timeline rows are touched.
            if (fragment.astrolabe.getPalaces() != null && fragment.astrolabe.getPalaces().size() > 0) {
                // Each text in a cell is written only when its data is present. Because the cell
                // views are reused, a field without data keeps whatever an earlier call wrote
                // there.
                for (int i = 0; i < fragment.astrolabe.getPalaces().size(); i++) {
                    View palaceView = fragment.palaceViews[i];
                    IztroAll.AstrolabeBean.PalacesBean palacesBean = fragment.astrolabe.getPalaces().get(i);
                    TextView majorStars = palaceView.findViewById(R.id.tvmajorStars);
                    TextView minorStars = palaceView.findViewById(R.id.tvminorStars);
                    TextView adjectiveStars = palaceView.findViewById(R.id.tvadjectiveStars);
                    TextView changshengBoshi = palaceView.findViewById(R.id.tvchangsheng12boshi12);
                    TextView palaceName = palaceView.findViewById(R.id.tvname);
                    TextView jiangqianSuiqian = palaceView.findViewById(R.id.tvjiangqian12suiqian12);
                    TextView stemBranch = palaceView.findViewById(R.id.tvheavenlyStemearthlyBranch);
                    TextView range = palaceView.findViewById(R.id.tvrange);
                    TextView ages = palaceView.findViewById(R.id.tvages);

                    // Each major star becomes its name and brightness on one line. A birth
                    // transformation of 禄, 权, 科 or 忌 adds a second line with that character in its
                    // own colour, the same four colours bindPalaceView uses for the same
                    // characters.
                    if (palacesBean.getMajorStars() != null && palacesBean.getMajorStars().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (IztroAll.AstrolabeBean.PalacesBean.MajorStarsBean majorStarsBean : palacesBean.getMajorStars()) {
                            String mutagen = majorStarsBean.getMutagen();
                            if (!TextUtils.isEmpty(mutagen)) {
                                if (mutagen.equals("禄")) {
                                    stringBuffer.append(majorStarsBean.getName() + majorStarsBean.getBrightness() + "<br><font  color=#458839>" + mutagen + "</font><br>");
                                } else if (mutagen.equals("权")) {
                                    stringBuffer.append(majorStarsBean.getName() + majorStarsBean.getBrightness() + "<br><font  color=#463890>" + mutagen + "</font><br>");
                                } else if (mutagen.equals("科")) {
                                    stringBuffer.append(majorStarsBean.getName() + majorStarsBean.getBrightness() + "<br><font  color=#4977cf>" + mutagen + "</font><br>");
                                } else if (mutagen.equals("忌")) {
                                    stringBuffer.append(majorStarsBean.getName() + majorStarsBean.getBrightness() + "<br><font  color=#ca4e4e>" + mutagen + "</font><br>");
                                }
                            } else {
                                stringBuffer.append(majorStarsBean.getName() + majorStarsBean.getBrightness() + "<br>");
                            }
                        }
                        TextFormatter.setHtmlText(stringBuffer, majorStars);
                    }

                    if (palacesBean.getMinorStars() != null && palacesBean.getMinorStars().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (IztroAll.AstrolabeBean.PalacesBean.MinorStarsBean minorStarsBean : palacesBean.getMinorStars()) {
                            stringBuffer.append(minorStarsBean.getName() + minorStarsBean.getBrightness() + "<br>");
                        }
                        TextFormatter.setHtmlText(stringBuffer, minorStars);
                    }

                    // Adjective stars are plain text with one name per line, joined by newlines
                    // rather than HTML, so setText is used instead of the HTML helper.
                    if (palacesBean.getAdjectiveStars() != null && palacesBean.getAdjectiveStars().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        Iterator iterator = palacesBean.getAdjectiveStars().iterator();
                        while (iterator.hasNext()) {
                            stringBuffer.append(((IztroAll.AstrolabeBean.PalacesBean.AdjectiveStarsBean) iterator.next()).getName() + "\n");
                        }
                        adjectiveStars.setText(stringBuffer.toString());
                    }
                    palaceName.setText(palacesBean.getName());
                    // Two plain lines: the changsheng12 value above the boshi12 value.
                    changshengBoshi.setText(palacesBean.getChangsheng12() + "\n" + palacesBean.getBoshi12());
                    // The decadal range needs at least two entries; the first two are shown as
                    // "start - end", and any further entries are ignored.
                    if (palacesBean.getDecadal() != null && palacesBean.getDecadal().getRange() != null
                            && palacesBean.getDecadal().getRange().size() > 1) {
                        int start = palacesBean.getDecadal().getRange().get(0);
                        range.setText(start + " - " + palacesBean.getDecadal().getRange().get(1).intValue());
                        // ten flow years, starting the year before the decade's first age
                        ArrayList<Integer> liunians = new ArrayList<>();
                        for (int offset = -1; offset < 9; offset++) {
                            liunians.add(Integer.valueOf(fragment.lunarYear + start + offset));
                        }
                        palacesBean.setLiunians(liunians);
                    }
                    // Ages are joined with single spaces and a trailing space, so [2, 14, 26]
                    // shows as "2 14 26 ".
                    if (palacesBean.getAges() != null && palacesBean.getAges().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        Iterator iterator = palacesBean.getAges().iterator();
                        while (iterator.hasNext()) {
                            stringBuffer.append((Integer) iterator.next() + " ");
                        }
                        ages.setText(stringBuffer.toString());
                    }
                    // Stem and branch are joined with no separator, while the jiangqian12 and
                    // suiqian12 values below take one line each.
                    stemBranch.setText(palacesBean.getHeavenlyStem() + palacesBean.getEarthlyBranch());
                    jiangqianSuiqian.setText(palacesBean.getJiangqian12() + "\n" + palacesBean.getSuiqian12());
                    palaceView.requestLayout();
                }

                IztroAll.AstrolabeBean astrolabe = fragment.astrolabe;
                if (astrolabe != null && astrolabe.getPalaces() != null && fragment.astrolabe.getPalaces().size() > 0) {
                    List<IztroAll.AstrolabeBean.PalacesBean> palaces = fragment.astrolabe.getPalaces();
                    // The first palace named exactly 命宫 is highlighted, with its index + 1 used as
                    // the cell number highlightPalace expects. If no palace has that name, the
                    // grid keeps its earlier colours.
                    for (IztroAll.AstrolabeBean.PalacesBean palacesBean : fragment.astrolabe.getPalaces()) {
                        if (palacesBean.getName().equals("命宫")) {
                            fragment.highlightPalace(palacesBean.getIndex() + 1);
                            break;
                        }
                    }
                    // Sorting happens after the cells were filled by list position, so the grid
                    // follows the data's own order. The decadal row and its PalaceSelectListener
                    // get the list in PalacePositionComparator order.
                    Collections.sort(palaces, new PalacePositionComparator());

                    // Every showChart call gives each row a new horizontal LinearLayoutManager and
                    // a new adapter, replacing any adapter and click listener from an earlier
                    // call.
                    LinearLayoutManager decadalManager = new LinearLayoutManager(fragment.getContext());
                    decadalManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    fragment.rvDaxian.setLayoutManager(decadalManager);
                    fragment.decadalAdapter = new CardAdapter(fragment, fragment.getContext());
                    fragment.decadalAdapter.setItemClickListener(new PalaceSelectListener(fragment, palaces));
                    fragment.rvDaxian.setAdapter(fragment.decadalAdapter);
                    // Only the decadal row gets items in this method; the year, month and day rows
                    // are set up with adapters and listeners but no items here.
                    fragment.decadalAdapter.setItems(palaces);

                    LinearLayoutManager liuNianManager = new LinearLayoutManager(fragment.getContext());
                    liuNianManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    fragment.rvLiuNian.setLayoutManager(liuNianManager);
                    // The year and month rows pass 0 and 1 to ViewTypeAdapter. The year, month and
                    // day rows pass 0, 1 and 2 to their TimelineClickListener.
                    fragment.liuNianAdapter = new ViewTypeAdapter(fragment, fragment.getContext(), 0);
                    fragment.liuNianAdapter.setItemClickListener(new TimelineClickListener(fragment, 0));
                    fragment.rvLiuNian.setAdapter(fragment.liuNianAdapter);

                    LinearLayoutManager liuYueManager = new LinearLayoutManager(fragment.getContext());
                    liuYueManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    fragment.rvLiuYue.setLayoutManager(liuYueManager);
                    fragment.liuYueAdapter = new ViewTypeAdapter(fragment, fragment.getContext(), 1);
                    fragment.liuYueAdapter.setItemClickListener(new TimelineClickListener(fragment, 1));
                    fragment.rvLiuYue.setAdapter(fragment.liuYueAdapter);

                    LinearLayoutManager liuRiManager = new LinearLayoutManager(fragment.getContext());
                    liuRiManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    fragment.rvLiuRi.setLayoutManager(liuRiManager);
                    // The day row uses ChoiceAdapter instead of ViewTypeAdapter, but it still
                    // reports clicks through TimelineClickListener.
                    fragment.liuRiAdapter = new ChoiceAdapter(fragment, fragment.getContext());
                    fragment.liuRiAdapter.setItemClickListener(new TimelineClickListener(fragment, 2));
                    fragment.rvLiuRi.setAdapter(fragment.liuRiAdapter);
                    return;
                }
            }
        }
    }


    /**
     * Redraws one grid cell for the active overlay. palaceName is the cell's inflated view, not a
     * name, and position indexes both the astrolabe's palace list and each overlay's palace-name
     * and star lists. The method first writes the plain birth rendering of major and minor stars,
     * then each overlay branch rebuilds them with extra marks, so only the no-overlay branch keeps
     * the plain rendering.
     */
    public final void bindPalaceView(View palaceName, int position) {
        // tvXian, tvNian, tvYue and tvRi hold the decadal, yearly, monthly and daily palace
        // labels. tvstars1 and tvstars2 show the decadal and yearly flow stars.
        TextView starType = palaceName.findViewById(R.id.tvXian);
        TextView starType2 = palaceName.findViewById(R.id.tvNian);
        TextView starType3 = palaceName.findViewById(R.id.tvYue);
        TextView starType4 = palaceName.findViewById(R.id.tvRi);
        TextView majorStars2 = palaceName.findViewById(R.id.tvstars1);
        TextView minorStars2 = palaceName.findViewById(R.id.tvstars2);
        TextView majorStars = palaceName.findViewById(R.id.tvmajorStars);
        TextView minorStars = palaceName.findViewById(R.id.tvminorStars);

        // position must be a valid index into this list and into every overlay list the active
        // branch reads, or get throws IndexOutOfBoundsException.
        IztroAll.AstrolabeBean.PalacesBean palacesBean = iztroData.getAstrolabe().getPalaces().get(position);

        if (palacesBean.getMajorStars() != null && palacesBean.getMajorStars().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (IztroAll.AstrolabeBean.PalacesBean.MajorStarsBean majorStarsBean : palacesBean.getMajorStars()) {
                String mutagen = majorStarsBean.getMutagen();
                if (!TextUtils.isEmpty(mutagen)) {
                    if (mutagen.equals("禄")) {
                        stringBuffer.append(majorStarsBean.getName() + majorStarsBean.getBrightness() + "<br><font  color=#458839>" + mutagen + "</font><br>");
                    } else if (mutagen.equals("权")) {
                        stringBuffer.append(majorStarsBean.getName() + majorStarsBean.getBrightness() + "<br><font  color=#463890>" + mutagen + "</font><br>");
                    } else if (mutagen.equals("科")) {
                        stringBuffer.append(majorStarsBean.getName() + majorStarsBean.getBrightness() + "<br><font  color=#4977cf>" + mutagen + "</font><br>");
                    } else if (mutagen.equals("忌")) {
                        stringBuffer.append(majorStarsBean.getName() + majorStarsBean.getBrightness() + "<br><font  color=#ca4e4e>" + mutagen + "</font><br>");
                    }
                } else {
                    stringBuffer.append(majorStarsBean.getName() + majorStarsBean.getBrightness() + "<br>");
                }
            }
            TextFormatter.setHtmlText(stringBuffer, majorStars);
        }

        if (palacesBean.getMinorStars() != null && palacesBean.getMinorStars().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (IztroAll.AstrolabeBean.PalacesBean.MinorStarsBean majorStarsBean : palacesBean.getMinorStars()) {
                stringBuffer.append(majorStarsBean.getName() + majorStarsBean.getBrightness() + "<br>");
            }
            TextFormatter.setHtmlText(stringBuffer, minorStars);
        }

        // Daily overlay: the four labels show this cell's palace name in each layer, prefixed 限,
        // 年, 月 and 日. The cell whose daily name contains 命宫 is highlighted; because
        // highlightPalace resets the whole grid first, the last such cell bound decides the
        // colours.
        if (isDailyMode) {
            List decadal = iztroData.getDecadal().getPalaceNames();
            List yearly = iztroData.getYearly().getPalaceNames();
            List monthly = iztroData.getMonthly().getPalaceNames();
            List daily = iztroData.getDaily().getPalaceNames();

            starType.setText("限" + decadal.get(position));
            starType2.setText("年" + yearly.get(position));
            starType3.setText("月" + monthly.get(position));
            starType4.setText("日" + daily.get(position));

            if (((String) daily.get(position)).contains("命宫")) {
                highlightPalace(position + 1);
            }
            // A layer's mutagen list is used only when it has exactly four entries, read in the
            // order 禄, 权, 科, 忌. A null list, or one of any other size, adds no marks for that
            // layer.
            List<String> decadalMutagen = iztroData.getDecadal().getMutagen();
            List<String> yearlyMutagen = iztroData.getYearly().getMutagen();
            List<String> monthlyMutagen = iztroData.getMonthly().getMutagen();
            List<String> dailyMutagen = iztroData.getDaily().getMutagen();

            StringBuffer stringBuffer = new StringBuffer();
            // For a major star the birth transformation comes first, after a <br>. A star without
            // one gets a bare <br>, so any layer marks begin on a new line.
            if (palacesBean.getMajorStars() != null && palacesBean.getMajorStars().size() > 0) {
                for (IztroAll.AstrolabeBean.PalacesBean.MajorStarsBean majorStarsBean : palacesBean.getMajorStars()) {
                    String name = majorStarsBean.getName();
                    StringBuilder sb = new StringBuilder();
                    sb.append(name);
                    sb.append(majorStarsBean.getBrightness());
                    String eisa = sb.toString();
                    String mutagen = majorStarsBean.getMutagen();
                    if (!TextUtils.isEmpty(mutagen)) {
                        if (mutagen.equals("禄")) {
                            eisa = eisa + "<br><font  color=#458839>" + mutagen + "</font>";
                        } else if (mutagen.equals("权")) {
                            eisa = eisa + "<br><font  color=#463890>" + mutagen + "</font>";
                        } else if (mutagen.equals("科")) {
                            eisa = eisa + "<br><font  color=#4977cf>" + mutagen + "</font>";
                        } else if (mutagen.equals("忌")) {
                            eisa = eisa + "<br><font  color=#ca4e4e>" + mutagen + "</font>";
                        }
                    } else {
                        eisa = eisa + "<br>";
                    }

                    // Within one layer only the first entry found in the star name adds a mark,
                    // because the tests are chained with else-if. Different layers can each add
                    // one, so a star can collect four marks after its birth one. For example, a
                    // yearly list [X, S, Y, Z] gives a star named S a 权 mark in #463890.
                    if (decadalMutagen != null && decadalMutagen.size() == 4) {
                        if (name.contains(decadalMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(decadalMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(decadalMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(decadalMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    if (yearlyMutagen != null && yearlyMutagen.size() == 4) {
                        if (name.contains(yearlyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(yearlyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(yearlyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(yearlyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    if (monthlyMutagen != null && monthlyMutagen.size() == 4) {
                        if (name.contains(monthlyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(monthlyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(monthlyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(monthlyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }

                    if (dailyMutagen != null && dailyMutagen.size() == 4) {
                        if (name.contains(dailyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(dailyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(dailyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(dailyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }

                    // The regex strips any run of trailing <br> or <br/> tags, and then exactly
                    // one <br> is added, so each star ends with one line break. An unmarked
                    // name+brightness<br> ends up unchanged, while a line ending in a font tag
                    // just gains the final <br>.
                    stringBuffer.append(eisa.replaceAll("(?:<br\\s*\\/?>)+$", "") + "<br>");
                }
                TextFormatter.setHtmlText(stringBuffer, majorStars);
            }

            // Minor stars have no birth transformation. Their line always ends in <br> before the
            // layer marks, so the marks start on a new line, and for a star with no marks the
            // regex brings the ending back to a single <br>.
            if (palacesBean.getMinorStars() != null && palacesBean.getMinorStars().size() > 0) {
                stringBuffer = new StringBuffer();
                for (IztroAll.AstrolabeBean.PalacesBean.MinorStarsBean majorStarsBean : palacesBean.getMinorStars()) {
                    String name = majorStarsBean.getName();
                    StringBuilder sb = new StringBuilder();
                    sb.append(name);
                    sb.append(majorStarsBean.getBrightness());
                    sb.append("<br>");
                    String eisa = sb.toString();
                    if (decadalMutagen != null && decadalMutagen.size() == 4) {
                        if (name.contains(decadalMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(decadalMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(decadalMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(decadalMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    if (yearlyMutagen != null && yearlyMutagen.size() == 4) {
                        if (name.contains(yearlyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(yearlyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(yearlyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(yearlyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    if (monthlyMutagen != null && monthlyMutagen.size() == 4) {
                        if (name.contains(monthlyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(monthlyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(monthlyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(monthlyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }

                    if (dailyMutagen != null && dailyMutagen.size() == 4) {
                        if (name.contains(dailyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(dailyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(dailyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(dailyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }

                    stringBuffer.append(eisa.replaceAll("(?:<br\\s*\\/?>)+$", "") + "<br>");
                }
                TextFormatter.setHtmlText(stringBuffer, minorStars);
            }
        } else if (isMonthlyMode) {
            List decadal = iztroData.getDecadal().getPalaceNames();
            List yearly = iztroData.getYearly().getPalaceNames();
            List monthly = iztroData.getMonthly().getPalaceNames();

            starType.setText("限" + decadal.get(position));
            starType2.setText("年" + yearly.get(position));
            starType3.setText("月" + monthly.get(position));
            starType4.setText("");
            if (((String) monthly.get(position)).contains("命宫")) {
                highlightPalace(position + 1);
            }
            List<String> decadalMutagen = iztroData.getDecadal().getMutagen();
            List<String> yearlyMutagen = iztroData.getYearly().getMutagen();
            List<String> monthlyMutagen = iztroData.getMonthly().getMutagen();

            StringBuffer stringBuffer = new StringBuffer();
            if (palacesBean.getMajorStars() != null && palacesBean.getMajorStars().size() > 0) {
                for (IztroAll.AstrolabeBean.PalacesBean.MajorStarsBean majorStarsBean : palacesBean.getMajorStars()) {
                    String name = majorStarsBean.getName();
                    StringBuilder sb = new StringBuilder();
                    sb.append(name);
                    sb.append(majorStarsBean.getBrightness());
                    String eisa = sb.toString();
                    String mutagen = majorStarsBean.getMutagen();
                    if (!TextUtils.isEmpty(mutagen)) {
                        if (mutagen.equals("禄")) {
                            eisa = eisa + "<br><font  color=#458839>" + mutagen + "</font>";
                        } else if (mutagen.equals("权")) {
                            eisa = eisa + "<br><font  color=#463890>" + mutagen + "</font>";
                        } else if (mutagen.equals("科")) {
                            eisa = eisa + "<br><font  color=#4977cf>" + mutagen + "</font>";
                        } else if (mutagen.equals("忌")) {
                            eisa = eisa + "<br><font  color=#ca4e4e>" + mutagen + "</font>";
                        }
                    } else {
                        eisa = eisa + "<br>";
                    }

                    if (decadalMutagen != null && decadalMutagen.size() == 4) {
                        if (name.contains(decadalMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(decadalMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(decadalMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(decadalMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    if (yearlyMutagen != null && yearlyMutagen.size() == 4) {
                        if (name.contains(yearlyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(yearlyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(yearlyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(yearlyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    if (monthlyMutagen != null && monthlyMutagen.size() == 4) {
                        if (name.contains(monthlyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(monthlyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(monthlyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(monthlyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    stringBuffer.append(eisa.replaceAll("(?:<br\\s*\\/?>)+$", "") + "<br>");
                }
                TextFormatter.setHtmlText(stringBuffer, majorStars);
            }

            if (palacesBean.getMinorStars() != null && palacesBean.getMinorStars().size() > 0) {
                StringBuffer stringBuffer2 = new StringBuffer();
                for (IztroAll.AstrolabeBean.PalacesBean.MinorStarsBean majorStarsBean : palacesBean.getMinorStars()) {
                    String name = majorStarsBean.getName();
                    StringBuilder sb = new StringBuilder();
                    sb.append(name);
                    sb.append(majorStarsBean.getBrightness());
                    sb.append("<br>");
                    String eisa = sb.toString();
                    if (decadalMutagen != null && decadalMutagen.size() == 4) {
                        if (name.contains(decadalMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(decadalMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(decadalMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(decadalMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    if (yearlyMutagen != null && yearlyMutagen.size() == 4) {
                        if (name.contains(yearlyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(yearlyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(yearlyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(yearlyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    if (monthlyMutagen != null && monthlyMutagen.size() == 4) {
                        if (name.contains(monthlyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(monthlyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(monthlyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(monthlyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    stringBuffer2.append(eisa.replaceAll("(?:<br\\s*\\/?>)+$", "") + "<br>");
                }
                TextFormatter.setHtmlText(stringBuffer2, minorStars);
            }
        } else if (isYearlyMode) {

            List decadal = iztroData.getDecadal().getPalaceNames();
            List yearly = iztroData.getYearly().getPalaceNames();

            // getStars() holds one star list per palace, indexed by the same position as the
            // palace names.
            List<IztroAll.YearlyBean.StarsBeanX> ellis = iztroData.getYearly().getStars().get(position);

            minorStars2.setVisibility(View.VISIBLE);
            minorStars2.setText("");

            if (ellis != null && ellis.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (IztroAll.YearlyBean.StarsBeanX ella : ellis) {
                    stringBuffer.append(ella.getName() + " ");
                }
                minorStars2.setText(stringBuffer.toString());
            }

            starType.setText("限" + decadal.get(position));
            starType2.setText("年" + yearly.get(position));
            starType3.setText("");
            starType4.setText("");
            starType3.setText("");


            // 命宫 is looked up in the yearly names; the other layers' names do not decide the
            // highlight in this branch.
            if (((String) yearly.get(position)).contains("命宫")) {
                highlightPalace(position + 1);
            }
            List<String> decadalMutagen = iztroData.getDecadal().getMutagen();
            List<String> yearlyMutagen = iztroData.getYearly().getMutagen();

            StringBuffer stringBuffer = new StringBuffer();
            if (palacesBean.getMajorStars() != null && palacesBean.getMajorStars().size() > 0) {
                for (IztroAll.AstrolabeBean.PalacesBean.MajorStarsBean majorStarsBean : palacesBean.getMajorStars()) {
                    String name = majorStarsBean.getName();
                    StringBuilder sb = new StringBuilder();
                    sb.append(name);
                    sb.append(majorStarsBean.getBrightness());
                    String eisa = sb.toString();
                    String mutagen = majorStarsBean.getMutagen();
                    if (!TextUtils.isEmpty(mutagen)) {
                        if (mutagen.equals("禄")) {
                            eisa = eisa + "<br><font  color=#458839>" + mutagen + "</font>";
                        } else if (mutagen.equals("权")) {
                            eisa = eisa + "<br><font  color=#463890>" + mutagen + "</font>";
                        } else if (mutagen.equals("科")) {
                            eisa = eisa + "<br><font  color=#4977cf>" + mutagen + "</font>";
                        } else if (mutagen.equals("忌")) {
                            eisa = eisa + "<br><font  color=#ca4e4e>" + mutagen + "</font>";
                        }
                    } else {
                        eisa = eisa + "<br>";
                    }

                    if (decadalMutagen != null && decadalMutagen.size() == 4) {
                        if (name.contains(decadalMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(decadalMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(decadalMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(decadalMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    if (yearlyMutagen != null && yearlyMutagen.size() == 4) {
                        if (name.contains(yearlyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(yearlyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(yearlyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(yearlyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    stringBuffer.append(eisa.replaceAll("(?:<br\\s*\\/?>)+$", "") + "<br>");
                }
                TextFormatter.setHtmlText(stringBuffer, majorStars);
            }

            if (palacesBean.getMinorStars() != null && palacesBean.getMinorStars().size() > 0) {
                StringBuffer stringBuffer2 = new StringBuffer();
                for (IztroAll.AstrolabeBean.PalacesBean.MinorStarsBean majorStarsBean : palacesBean.getMinorStars()) {
                    String name = majorStarsBean.getName();
                    StringBuilder sb = new StringBuilder();
                    sb.append(name);
                    sb.append(majorStarsBean.getBrightness());
                    sb.append("<br>");
                    String eisa = sb.toString();
                    if (decadalMutagen != null && decadalMutagen.size() == 4) {
                        if (name.contains(decadalMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(decadalMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(decadalMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(decadalMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    if (yearlyMutagen != null && yearlyMutagen.size() == 4) {
                        if (name.contains(yearlyMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(yearlyMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(yearlyMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(yearlyMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    stringBuffer2.append(eisa.replaceAll("(?:<br\\s*\\/?>)+$", "") + "<br>");
                }
                TextFormatter.setHtmlText(stringBuffer2, minorStars);
            }

        } else if (isDecadalMode) {
            List decadal = iztroData.getDecadal().getPalaceNames();
            List<IztroAll.DecadalBean.StarsBean> major = iztroData.getDecadal().getStars().get(position);
            minorStars2.setVisibility(View.GONE);
            majorStars2.setText("");

            if (major != null && major.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (IztroAll.DecadalBean.StarsBean ella : major) {
                    stringBuffer.append(ella.getName() + " ");
                }
                majorStars2.setText(stringBuffer.toString());
            }

            starType.setText("限" + decadal.get(position));
            starType2.setText("");
            starType3.setText("");
            starType4.setText("");

            if (((String) decadal.get(position)).contains("命宫")) {
                highlightPalace(position + 1);
            }

            List<String> decadalMutagen = iztroData.getDecadal().getMutagen();
            StringBuffer stringBuffer = new StringBuffer();
            if (palacesBean.getMajorStars() != null && palacesBean.getMajorStars().size() > 0) {
                for (IztroAll.AstrolabeBean.PalacesBean.MajorStarsBean majorStarsBean : palacesBean.getMajorStars()) {
                    String name = majorStarsBean.getName();
                    StringBuilder sb = new StringBuilder();
                    sb.append(name);
                    sb.append(majorStarsBean.getBrightness());
                    String eisa = sb.toString();
                    String mutagen = majorStarsBean.getMutagen();
                    if (!TextUtils.isEmpty(mutagen)) {
                        if (mutagen.equals("禄")) {
                            eisa = eisa + "<br><font  color=#458839>" + mutagen + "</font>";
                        } else if (mutagen.equals("权")) {
                            eisa = eisa + "<br><font  color=#463890>" + mutagen + "</font>";
                        } else if (mutagen.equals("科")) {
                            eisa = eisa + "<br><font  color=#4977cf>" + mutagen + "</font>";
                        } else if (mutagen.equals("忌")) {
                            eisa = eisa + "<br><font  color=#ca4e4e>" + mutagen + "</font>";
                        }
                    } else {
                        eisa = eisa + "<br>";
                    }

                    if (decadalMutagen != null && decadalMutagen.size() == 4) {
                        if (name.contains(decadalMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(decadalMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(decadalMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(decadalMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    stringBuffer.append(eisa.replaceAll("(?:<br\\s*\\/?>)+$", "") + "<br>");
                }
                TextFormatter.setHtmlText(stringBuffer, majorStars);
            }

            if (palacesBean.getMinorStars() != null && palacesBean.getMinorStars().size() > 0) {
                StringBuffer stringBuffer2 = new StringBuffer();
                for (IztroAll.AstrolabeBean.PalacesBean.MinorStarsBean majorStarsBean : palacesBean.getMinorStars()) {
                    String name = majorStarsBean.getName();
                    StringBuilder sb = new StringBuilder();
                    sb.append(name);
                    sb.append(majorStarsBean.getBrightness());
                    sb.append("<br>");
                    String eisa = sb.toString();
                    if (decadalMutagen != null && decadalMutagen.size() == 4) {
                        if (name.contains(decadalMutagen.get(0))) {
                            eisa = eisa + "<font  color=#458839>禄</font>";
                        } else if (name.contains(decadalMutagen.get(1))) {
                            eisa = eisa + "<font  color=#463890>权</font>";
                        } else if (name.contains(decadalMutagen.get(2))) {
                            eisa = eisa + "<font  color=#4977cf>科</font>";
                        } else if (name.contains(decadalMutagen.get(3))) {
                            eisa = eisa + "<font  color=#ca4e4e>忌</font>";
                        }
                    }
                    stringBuffer2.append(eisa.replaceAll("(?:<br\\s*\\/?>)+$", "") + "<br>");
                }
                TextFormatter.setHtmlText(stringBuffer2, minorStars);
            }

        } else {
            starType.setText("");
            starType2.setText("");
            starType3.setText("");
            starType4.setText("");
            highlightPalace(-1);

            for (IztroAll.AstrolabeBean.PalacesBean palaces : astrolabe.getPalaces()) {
                if (palaces.getName().equals("命宫")) {
                    highlightPalace(palaces.getIndex() + 1);
                }
            }
        }
        // The rewritten texts can change the cell's height, so a new layout pass is requested.
        palaceName.requestLayout();
    }


    /**
     * Shown in tvName by showChart. It is set from the mName argument or from a ProfileEvent and
     * may be null when the argument is missing.
     */
    public String personName = "";


    // Colours the given palace, its two trine palaces and its opposite palace; any other value only resets all
    public final void highlightPalace(int palace) {
        // Every cell is reset to ziwei_n first, so after any call at most four cells are coloured
        // and none keep an earlier highlight.
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace1Layout);
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace2Layout);
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace3Layout);
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace4Layout);
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace5Layout);
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace6Layout);
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace7Layout);
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace8Layout);
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace9Layout);
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace10Layout);
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace11Layout);
        TextFormatter.setBackgroundColor(this, R.color.ziwei_n, palace12Layout);

        // For cell p, p gets ziwei_1, p+4 and p+8 get ziwei_2, and p+6 gets ziwei_3, all counted
        // around the twelve cells. For p = 10: 10 itself, 14 and 18 wrapped to 2 and 6, and 16
        // wrapped to 4. A value outside 1 to 12, such as -1, matches no case.
        switch (palace) {
            case 1:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace1Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace5Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace9Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace7Layout);
                break;
            case 2:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace2Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace6Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace10Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace8Layout);
                break;
            case 3:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace3Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace7Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace11Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace9Layout);
                break;
            case 4:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace4Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace8Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace12Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace10Layout);
                break;
            case 5:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace5Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace9Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace1Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace11Layout);
                break;
            case 6:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace6Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace10Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace2Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace12Layout);
                break;
            case 7:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace7Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace11Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace3Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace1Layout);
                break;
            case 8:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace8Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace12Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace4Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace2Layout);
                break;
            case 9:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace9Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace1Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace5Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace3Layout);
                break;
            case 10:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace10Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace2Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace6Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace4Layout);
                break;
            case 11:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace11Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace3Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace7Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace5Layout);
                break;
            case 12:
                TextFormatter.setBackgroundColor(this, R.color.ziwei_1, palace12Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace4Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_2, palace8Layout);
                TextFormatter.setBackgroundColor(this, R.color.ziwei_3, palace6Layout);
                break;

        }
    }


    @Subscribe
    public void onEventMainThread(ProfileEvent event) {
        birthYear = event.year;
        birthMonth = event.month;
        birthDay = event.day;
        birthHour = event.hour;
        birthMinute = event.minute;
        personName = event.name;
        sex = event.sex;
        birthDate = String.format("%04d-%02d-%02d", Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay));
        hourBranch = AppUtils.getShiChenIndex(Integer.parseInt(birthHour));
        // Runs calculateChart directly, without the 300 ms delay used on first display; the new
        // name and sex reach showChart and the radio buttons through the fields set above.
        calculateChart();
    }


}
