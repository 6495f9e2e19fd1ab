/*
 * Shows a ten-gods (十神) reading of a birth chart. onCreate reads the birth date, time, name, sex
 * and longitude from the intent extras, adds the chart panel and header built by BaziPanel, and
 * may correct the time by longitude. From that time it computes both a lunar-library EightChar and
 * a BaziChart. onResume then calls showPillars, which fills five containers: a fixed introduction,
 * then one HTML-styled block each for the year, month, day and hour pillars, built from stems,
 * hidden stems and ten-god names. The share buttons and the toolbar share item start a
 * WeChatShareTask over the content layout; showPillars needs eightChar and chart, so it can only
 * work after onCreate has set them.
 */
package com.torlevo.five.ui.zysm.online;

import android.os.Bundle;
import android.support.v4.media.session.BaziThemeHelpers;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.util.BaziPanel;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;

import app.bazi2.BaziChart;
import app.bazi2.LocalTimeCorrector;
import app.bazi2.Gender;

public class ActivitySsjsResult extends BaseActivity {
    public LinearLayout contentLayout;
    public TextView dayMasterText;
    public LinearLayout baziLayout;
    public LinearLayout baseInfoLayout;
    public LinearLayout godIntroLayout;
    public LinearLayout yearLayout;
    public LinearLayout monthLayout;
    public LinearLayout dayLayout;
    public LinearLayout hourLayout;

    public RelativeLayout pyqButton;
    public RelativeLayout weixinButton;
    public RelativeLayout qqButton;
    public RelativeLayout qzoneButton;
    public RelativeLayout moreButton;

    public BaziChart chart;
    public LayoutInflater inflater;

    /**
     * These hold the time as entered at first; when a longitude is given, onCreate overwrites them
     * with the corrected values, so afterwards they no longer match the text fields below.
     */
    public int year, month, day, hour, minute;
    public String yearText, monthText, dayText, hourText, minuteText;
    /**
     * sex is compared only against "男"; every other value, including an empty string, is treated
     * as female.
     */
    public String userName = "", sex = "";
    public String longitude = "";
    /**
     * 1 for "男" and 0 for anything else; onCreate applies the same rule twice, before and during
     * the chart calculation.
     */
    public int sexFlag = 1;

    /**
     * Read from the "danfu" extra and passed on only to the header view.
     */
    public int singleMode = 0;


    public EightChar eightChar;

    @Override
    public final int getLayoutId() {
        return R.layout.ssjsresult;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("十神解说");

        //绑定控件
        contentLayout = findViewById(R.id.ll_content);
        dayMasterText = findViewById(R.id.tv_rztg_title);

        baziLayout = findViewById(R.id.ll_bazi);
        baseInfoLayout = findViewById(R.id.ll_base);

        godIntroLayout = findViewById(R.id.mContent00);
        yearLayout = findViewById(R.id.mContent01);
        monthLayout = findViewById(R.id.mContent02);
        dayLayout = findViewById(R.id.mContent03);
        hourLayout = findViewById(R.id.mContent04);

        pyqButton = findViewById(R.id.rl_pyq);
        weixinButton = findViewById(R.id.rl_weixin);
        qqButton = findViewById(R.id.rl_qq);
        qzoneButton = findViewById(R.id.rl_qzone);
        moreButton = findViewById(R.id.rl_more);

        pyqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        inflater = LayoutInflater.from(this);

        //上一个界面传过来的变量
        Bundle bundle = getIntent().getExtras();
        // Every number arrives as a string, and the parseInt calls below throw
        // NumberFormatException on empty or non-numeric text, which ends onCreate.
        yearText = bundle.getString("syear");
        dayText = bundle.getString("sday");
        monthText = bundle.getString("smonth");
        hourText = bundle.getString("shour");
        minuteText = bundle.getString("sminute");
        userName = bundle.getString("mName");
        sex = bundle.getString("mSex");
        singleMode = bundle.getInt("danfu");
        longitude = bundle.getString("lon");

        year = Integer.parseInt(yearText);
        month = Integer.parseInt(monthText);
        day = Integer.parseInt(dayText);
        hour = Integer.parseInt(hourText);
        minute = Integer.parseInt(minuteText);

        if (sex.equals("男")) {
            sexFlag = 1;
        } else {
            sexFlag = 0;
        }

        //填入八字盘
        baziLayout.removeAllViews();
        baseInfoLayout.removeAllViews();

        // Both views get the time as entered plus the longitude, before the correction below; the
        // correction changes only what eightChar and chart see.
        baziLayout.addView(BaziPanel.getInstance().buildPanel(false, this,inflater,userName, year, month, day, hour, minute,sexFlag,longitude));
        baseInfoLayout.addView(BaziPanel.getInstance().buildHeadView(this,inflater,singleMode,userName, year, month, day, hour, minute,sexFlag,longitude));


        // TextUtils.isEmpty is true for both null and "", so a missing longitude skips correction.
        // correctTime returns its result in the order year, month, day, hour, minute.
        if (!TextUtils.isEmpty(longitude)){ //需要校正时间
            int [] mInt = LocalTimeCorrector.correctTime(year, month, day,hour,minute,longitude);
            year = mInt[0];
            month = mInt[1];
            day = mInt[2];
            hour = mInt[3];
            minute = mInt[4];
        }

        //计算各种参数
        eightChar = new Solar(year,month,day,hour,minute,0).getLunar().getEightChar();

        // eightChar, built just above through Solar to Lunar with seconds fixed at 0, supplies the
        // stem-branch labels and elements; chart supplies ten-god names and hidden stems. Both use
        // the same, possibly corrected, time.
        chart = new BaziChart();

        // An exception from calculate is only printed, so chart stays the object created above, in
        // whatever state calculate left it. Any later failure inside showPillars is swallowed by
        // onResume.
        try {
            if (sex.equals("男")) {
                chart.calculate(year, month, day, hour,minute,Gender.man);
                sexFlag = 1;
            } else {
                //调用起盘算法，并存储在chart里面
                chart.calculate(year, month, day,hour,minute, Gender.woman);
                sexFlag = 0;

            }
        }catch (Exception e) {e.printStackTrace();}

    }


    /**
     * Builds the reading from eightChar and chart, with no parameters and no return value; it
     * reads only the fields set in onCreate.
     */
    public final void showPillars(){

        // Indexes 0 to 3 are year, month, day and hour. Each entry is stem plus branch, so
        // charAt(0) picks the stem; for "甲子", charAt(0) gives '甲'.
        String[] labelArray = {eightChar.getYearGan()+eightChar.getYearZhi(),eightChar.getMonthGan()+eightChar.getMonthZhi(),
                eightChar.getDayGan()+eightChar.getDayZhi(),eightChar.getTimeGan()+eightChar.getTimeZhi()};

        // Only the first character of each element string is used below, next to the stem
        // character from labelArray.
        String[] wuXingArray = {eightChar.getYearWuXing(), eightChar.getMonthWuXing(), eightChar.getDayWuXing(), eightChar.getTimeWuXing()};

        // onResume calls this method each time the activity comes back, so the old views are
        // removed to keep the blocks from appearing twice.
        godIntroLayout.removeAllViews();
        yearLayout.removeAllViews();
        monthLayout.removeAllViews();
        dayLayout.removeAllViews();
        hourLayout.removeAllViews();


        // Index 2 is the day pillar, so this shows the day stem and the first character of its
        // element.
        dayMasterText.setText("日主天干："+labelArray[2].charAt(0)+""+wuXingArray[2].charAt(0));

        TextView intro = new TextView(this);
        intro.setGravity(Gravity.LEFT);
        String introText ="    十神，根据天干地支、阴阳五行等理论推测人的吉凶祸福等事的中国传统命理学。八字论命， "+
                "以干支阴阳五行的生克制化、刑冲合害为基础，从日柱的日干与其他各干支的关系而定出：比肩、劫财、食神、伤官、偏财、正财、七杀、正官、偏印、正印十个专有名词，称为“十神”。"+
                "其天干是阳干见阴干，阴干见阳干为正，阳干见阳干，阴干见阴干为偏。与日干五行相同者为比肩劫财，劫财为正，比肩为偏。十神侧重人事分析，五行侧重个人禀气分量轻重，两者相辅相成。";
        intro.setText(introText);
        intro.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        // No extra spacing is added; lines are spaced at 1.2 times the normal height.
        intro.setLineSpacing(0.0f,1.2f);
        intro.setTextColor(ContextCompat.getColor(this, R.color.txtcolor));
        intro.setTextIsSelectable(true);
        godIntroLayout.addView(intro);

        TextView yearView = null;
        TextView monthView = null;
        TextView dayView = null;
        TextView hourView = null;
        StringBuffer buffer;


        // The year block, in order: stem label and chart.yearStem, the ten-god reading for the
        // stem, the hidden stems with their ten-god names, the reading for the first hidden stem's
        // god, then the pairing of stem and that god.
        buffer = new StringBuffer();
        buffer.append("<font color=\"#d04040\">年天干：</font>"+labelArray[0].charAt(0)+""+wuXingArray[0].charAt(0)+"    "+chart.yearStem);
        buffer.append("<br>");
        buffer.append(BaziThemeHelpers.tenGodReading(chart.yearStem, "年干"));
        buffer.append("<br><br>");
        buffer.append("<font color=\"#d04040\">年藏干：</font>");

        String[] yearCG = chart.yearHidden;
        String[] yearCGAus = chart.yearHiddenGods;
        // yearHidden and yearHiddenGods are read as parallel arrays, so the gods array must be at
        // least as long as the stems array. Null slots are skipped, so fewer hidden stems simply
        // print fewer entries.
        for (int i = 0; i < yearCG.length; i++) {
            if (yearCG[i] != null) {
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndCopy(new StringBuilder().append(yearCG[i]), yearCGAus[i], "  ", buffer);
            }
        }

        // Only index 0 of the gods array gets its own reading and the red "坐" heading.
        if (yearCGAus[0] != null) {
            buffer.append("<br>");
            buffer.append(BaziThemeHelpers.tenGodReading(yearCGAus[0], "年支"));
            buffer.append("<br>");
            buffer.append("<br>");
            com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndCopy(new StringBuilder("<font color=\"#d04040\">").append(chart.yearStem).append("坐"), yearCGAus[0], "</font>", buffer);

        }

        buffer.append("<br>");
        // This call sits outside the null check, so it runs even when yearCGAus[0] is null. Its
        // key is the stem, "坐", then the god name, matching the heading built just above.
        buffer.append(BaziThemeHelpers.pairReading(chart.yearStem+"坐"+yearCGAus[0]));
        //年位
        yearView = new TextView(this);
        yearView.setGravity(Gravity.LEFT);
        // The buffer holds font-color and br tags, so it goes through fromHtml rather than being
        // set as plain text.
        yearView.setText(AppUtils.fromHtml(buffer.toString()));
        yearView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        yearView.setTextColor(ContextCompat.getColor(this, R.color.txtcolor));
        yearView.setTextIsSelectable(true);
        yearLayout.addView(yearView);

        // The month block repeats the year layout, with "月干" and "月支" as the reading labels.
        buffer = new StringBuffer();
        buffer.append("<font color=\"#d04040\">月天干：</font>"+labelArray[1].charAt(0)+""+wuXingArray[1].charAt(0)+"    "+chart.monthStem);
        buffer.append("<br>");
        buffer.append(BaziThemeHelpers.tenGodReading(chart.monthStem, "月干"));
        buffer.append("<br><br>");
        buffer.append("<font color=\"#d04040\">月藏干：</font>");

        String[] monthCG = chart.monthHidden;
        String[] monthCGAus = chart.monthHiddenGods;
        for (int i = 0; i < monthCG.length; i++) {
            if (monthCG[i] != null) {
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndCopy(new StringBuilder().append(monthCG[i]), monthCGAus[i], "  ", buffer);

            }
        }

        if (monthCGAus[0] != null) {
            buffer.append("<br>");
            buffer.append(BaziThemeHelpers.tenGodReading(monthCGAus[0], "月支"));
            buffer.append("<br>");
            buffer.append("<br>");
            com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndCopy(new StringBuilder("<font color=\"#d04040\">").append(chart.monthStem).append("坐"), monthCGAus[0], "</font>", buffer);

        }

        buffer.append("<br>");
        buffer.append(BaziThemeHelpers.pairReading(chart.monthStem+"坐"+monthCGAus[0]));
        //月位
        monthView = new TextView(this);
        monthView.setGravity(Gravity.LEFT);
        monthView.setText(AppUtils.fromHtml(buffer.toString()));
        monthView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        monthView.setTextColor(ContextCompat.getColor(this, R.color.txtcolor));
        monthView.setTextIsSelectable(true);
        monthLayout.addView(monthView);

        buffer = new StringBuffer();
        buffer.append("<font color=\"#d04040\">日天干：</font>"+labelArray[2].charAt(0)+""+wuXingArray[2].charAt(0)+"    "+chart.dayStem);
        buffer.append("<br>");
        // Unlike the other three blocks, the day stem is read under "日主" rather than a "日干" label.
        buffer.append(BaziThemeHelpers.tenGodReading(chart.dayStem, "日主"));
        buffer.append("<br><br>");
        buffer.append("<font color=\"#d04040\">日藏干：</font>");

        String[] dayCG = chart.dayHidden;
        String[] dayCGAus = chart.dayHiddenGods;
        for (int i = 0; i < dayCG.length; i++) {
            if (dayCG[i] != null) {
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndCopy(new StringBuilder().append(dayCG[i]), dayCGAus[i], "  ", buffer);
            }
        }

        if (dayCGAus[0] != null) {
            buffer.append("<br>");
            buffer.append(BaziThemeHelpers.tenGodReading(dayCGAus[0], "日支"));
            buffer.append("<br>");
            buffer.append("<br>");
            com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndCopy(new StringBuilder("<font color=\"#d04040\">").append(chart.dayStem).append("坐"), dayCGAus[0], "</font>", buffer);

        }

        buffer.append("<br>");
        buffer.append(BaziThemeHelpers.pairReading(chart.dayStem+"坐"+dayCGAus[0]));
        //日位
        dayView = new TextView(this);
        dayView.setGravity(Gravity.LEFT);
        dayView.setText(AppUtils.fromHtml(buffer.toString()));
        dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        dayView.setTextColor(ContextCompat.getColor(this, R.color.txtcolor));
        dayView.setTextIsSelectable(true);
        dayLayout.addView(dayView);

        // The hour block follows the same layout, with "时干" and "时支" as the labels.
        buffer = new StringBuffer();
        buffer.append("<font color=\"#d04040\">时天干：</font>"+labelArray[3].charAt(0)+""+wuXingArray[3].charAt(0)+"    "+chart.hourStem);
        buffer.append("<br>");
        buffer.append(BaziThemeHelpers.tenGodReading(chart.hourStem, "时干"));
        buffer.append("<br><br>");
        buffer.append("<font color=\"#d04040\">时藏干：</font>");

        String[] hourCG = chart.hourHidden;
        String[] hourAus = chart.hourHiddenGods;
        for (int i = 0; i < hourCG.length; i++) {
            if (hourCG[i] != null) {
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndCopy(new StringBuilder().append(hourCG[i]), hourAus[i], "  ", buffer);
            }
        }

        if (hourAus[0] != null) {
            buffer.append("<br>");
            buffer.append(BaziThemeHelpers.tenGodReading(hourAus[0], "时支"));
            buffer.append("<br>");
            buffer.append("<br>");
            com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndCopy(new StringBuilder("<font color=\"#d04040\">").append(chart.hourStem).append("坐"), hourAus[0], "</font>", buffer);

        }
        buffer.append("<br>");
        buffer.append(BaziThemeHelpers.pairReading(chart.hourStem+"坐"+hourAus[0]));
        //时位
        hourView = new TextView(this);
        hourView.setGravity(Gravity.LEFT);
        hourView.setText(AppUtils.fromHtml(buffer.toString()));
        hourView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        hourView.setTextColor(ContextCompat.getColor(this, R.color.txtcolor));
        hourView.setTextIsSelectable(true);
        hourLayout.addView(hourView);

    }

    @Override
    public void onClick(View v) {
        // Each button starts a new WeChatShareTask over contentLayout with a target label; the
        // "more" button passes no label.
        switch (v.getId()){
            case R.id.rl_pyq:
                new WeChatShareTask(this,contentLayout,"朋友圈").execute("");
                break;
            case R.id.rl_weixin:
                new WeChatShareTask(this,contentLayout,"微信好友").execute("");
                break;
            case R.id.rl_qq:
                new WeChatShareTask(this,contentLayout,"QQ好友").execute("");
                break;
            case R.id.rl_qzone:
                new WeChatShareTask(this,contentLayout,"QQ空间").execute("");
                break;
            case R.id.rl_more:
                new WeChatShareTask(this,contentLayout).execute("");
                break;
            default:
                break;

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // 为此活动的工作栏添加菜单选项，如果有的话
        getMenuInflater().inflate(R.menu.main, menu);

        // The menu inflated from R.menu.main holds the share item handled in
        // onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the activity, and the share item starts the same unlabeled task as
        // the "more" button.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.share:
                new WeChatShareTask(this,contentLayout).execute("");
                break;
            default:
                break;
        }
        // The superclass result is returned even for items already handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any exception while building the reading is swallowed, so the activity stays open
        // showing whatever views showPillars had added before the failure.
        try{
            showPillars();
        } catch (Exception e) {}
    }

}
