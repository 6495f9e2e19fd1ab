/*
 * Shows a person's personal trigram analysis, built from birth data passed in the launching
 * Intent. onCreate does all the work in one pass: it parses the extras, fills the chart and header
 * panels, corrects the time by longitude when one is given, and takes the lunar year. It then asks
 * getYearTrigram for the trigram name and uses that single name both to choose the picture and to
 * fill the favourable and unfavourable direction lists. Each list row comes from a
 * "star|direction|rating" string and is inflated from view_gua. The int birth fields are
 * overwritten during that pass, so code after the correction sees the corrected, lunar-year
 * values.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.bazi2.LocalTimeCorrector;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BaziPanel;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import gender.GenderConstants;

import java.util.ArrayList;

public class ActivityZY_Gua extends BaseActivity {

    /**
     * Containers filled in onCreate: the header, the chart panel, and the rows for favourable and
     * unfavourable directions.
     */
    public LinearLayout baseLayout,baziLayout,jiLayout,xiongLayout;
    public ImageView guaImage;

    public String name="";
    public String sex="";
    /**
     * Raw birth-time strings exactly as received in the extras; they stay unchanged while the int
     * fields below are corrected.
     */
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public String birthHour;
    public String birthMinute;
    public String longitude="";
    /**
     * Parsed birth time. After onCreate, year holds the lunar year, and all five hold the
     * longitude-corrected time when a longitude was given.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int danfuType;
    public String guaName;
    /**
     * 1 when sex is "男", otherwise 0; it is set again just before the trigram lookup.
     */
    public int gender=1;
    public LayoutInflater inflater;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_minggua;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TintLinearLayout toolbarLayout = (TintLinearLayout) findViewById(R.id.ll_toolbar);

        baseLayout=(LinearLayout) findViewById(R.id.ll_base);
        baziLayout=(LinearLayout) findViewById(R.id.ll_bazi);
        guaImage=(ImageView) findViewById(R.id.img_gua);
        jiLayout=(LinearLayout) findViewById(R.id.ll_ji);
        xiongLayout=(LinearLayout) findViewById(R.id.ll_xiong);
        inflater=LayoutInflater.from(this);

        setTitle("命卦分析");

        // Every time extra must be present as a decimal string: parseInt throws
        // NumberFormatException on null or non-numeric text, and a missing mSex makes sex.equals
        // throw a NullPointerException.
        Bundle bundle = this.getIntent().getExtras();
        birthYear=bundle.getString("syear");
        birthDay=bundle.getString("sday");
        birthMonth=bundle.getString("smonth");
        birthHour=bundle.getString("shour");
        birthMinute=bundle.getString("sminute");
        name=bundle.getString("mName");
        sex=bundle.getString("mSex");
        danfuType=bundle.getInt("danfu");
        longitude=bundle.getString("lon");

        year = Integer.parseInt(birthYear);
        month = Integer.parseInt(birthMonth);
        day = Integer.parseInt(birthDay);
        hour = Integer.parseInt(birthHour);
        minute = Integer.parseInt(birthMinute);
        if (sex.equals("男")) {
            gender=1;
        }else{
            gender=0;
        }

        // Clearing first keeps panels from stacking if these layouts already hold children.
        baziLayout.removeAllViews();
        baseLayout.removeAllViews();
        // Both panels get the uncorrected time together with the longitude; the correction below
        // only affects the trigram lookup.
        baziLayout.addView(BaziPanel.getInstance().buildPanel(false, this, inflater, name, year,month, day, hour, minute, gender, longitude));
        baseLayout.addView(BaziPanel.getInstance().buildHeadView(this,inflater,danfuType,name,year, month, day, hour, minute, gender, longitude));

        // adjust the birth time by longitude when one is given
        if(!TextUtils.isEmpty(longitude)){
            // correctTime returns year, month, day, hour and minute in that order, and all five
            // replace the parsed values.
            int date[]= LocalTimeCorrector.correctTime(year, month, day, hour, minute, longitude);
            year = date[0];
            month = date[1];
            day = date[2];
            hour = date[3];
            minute = date[4];
        }

        // Only the year is taken from the lunar date, so a birth that falls before the lunar new
        // year is looked up under the previous year's number, while month, day, hour and minute
        // stay solar.
        Lunar lunar = new Solar(year, month, day, hour, minute, 0).getLunar();
        year = lunar.getYear();
        try {
            if (sex.equals("男")) {
                gender=1;
                 // The lunar year is passed as a decimal string, together with the gender constant
                 // chosen from sex.
                 guaName = androidx.work.MiscUtils.getYearTrigram(year+"", GenderConstants.man);
            }else {
                gender=0;
                 guaName = androidx.work.MiscUtils.getYearTrigram(year+"", GenderConstants.woman);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Half the screen width, with height at a 384:348 ratio; multiplying before dividing keeps
        // precision, so a 1080-pixel screen gives ww 540 and hh 540*348/384 = 489 after integer
        // division.
        int ww=AppUtils.getScreenWidth(this)/2;
        int hh=ww*348/384;
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ww, hh);
        lParams.gravity=Gravity.CENTER_HORIZONTAL;
        guaImage.setLayoutParams(lParams);
        // Maps each of the eight trigram names to its picture; any other name falls back to the
        // picture used for 兑.
        switch (guaName) {
            case "坤":
                guaImage.setBackgroundResource(R.drawable.gua_kun);
                break;
            case "艮":
                guaImage.setBackgroundResource(R.drawable.gua_gen);
                break;
            case "震":
                guaImage.setBackgroundResource(R.drawable.gua_zhen);
                break;
            case "兑":
                guaImage.setBackgroundResource(R.drawable.gua_dui);
                break;
            case "巽":
                guaImage.setBackgroundResource(R.drawable.gua_xun);
                break;
            case "坎":
                guaImage.setBackgroundResource(R.drawable.gua_kan);
                break;
            case "离":
                guaImage.setBackgroundResource(R.drawable.gua_li);
                break;
            case "乾":
                guaImage.setBackgroundResource(R.drawable.gua_qian);
                break;
            default:
                guaImage.setBackgroundResource(R.drawable.gua_dui);
                break;
        }
        // Each entry is "star|direction|rating", four per trigram from best to half-good; a name
        // outside the eight cases leaves the list empty, so no rows are shown.
        ArrayList<String> jiList=new ArrayList<>();
        switch (guaName) {
            case "坤":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(jiList, "生气|东北|最大吉",
                        "天医|西方|大吉", "延年|西北|中吉", "伏位|西南|半吉半凶");
                break;
            case "艮":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(jiList, "生气|西南|最大吉",
                        "天医|西北|大吉", "延年|西方|中吉", "伏位|东北|半吉半凶");
                break;
            case "震":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(jiList, "生气|南方|最大吉",
                        "天医|北方|大吉", "延年|东南|中吉", "伏位|东方|半吉半凶");
                break;
            case "兑":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(jiList, "生气|西北|最大吉",
                        "天医|西南|大吉", "延年|东北|中吉", "伏位|西方|半吉半凶");
                break;
            case "巽":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(jiList, "生气|北方|最大吉",
                        "天医|南方|大吉", "延年|东方|中吉", "伏位|东南|半吉半凶");
                break;
            case "坎":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(jiList, "生气|东南|最大吉",
                        "天医|东方|大吉", "延年|南方|中吉", "伏位|北方|半吉半凶");
                break;
            case "乾":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(jiList, "生气|西方|最大吉",
                        "天医|东北|大吉", "延年|西南|中吉", "伏位|西北|半吉半凶");
                break;
            case "离":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(jiList, "生气|东方|最大吉",
                        "天医|东南|大吉", "延年|北方|中吉", "伏位|南方|半吉半凶");
                break;
        }
        for (String str : jiList)
        {
            // 分割字符串
            String[] jstr = str.split("\\|");
            // With a null parent, the row's root layout attributes are not applied; the row takes
            // jiLayout's default parameters when it is added.
            View jiAdd = inflater.inflate(R.layout.view_gua, null);
            TextView tvFangwei = jiAdd.findViewById(R.id.tv_fangwei);
            TextView tvJixiong = jiAdd.findViewById(R.id.tv_jixiong);
            TextView tvGua = jiAdd.findViewById(R.id.tv_gua);
            TextView Description = jiAdd.findViewById(R.id.tv_des1);
            TextView DescriptionDetail = jiAdd.findViewById(R.id.tv_des2);
            tvFangwei.setText(jstr[1]);
            tvJixiong.setText(jstr[2]);
            tvGua.setText(jstr[0]);
            // Both description lines are looked up by the star name in field 0.
            Description.setText(androidx.work.MiscUtils.getStarType(jstr[0]));
            DescriptionDetail.setText(androidx.work.MiscUtils.getStarDetail(jstr[0]));
            jiLayout.addView(jiAdd);
        }
        // Same row format as the favourable list, with the four unfavourable stars ranked from
        // worst to least bad.
        ArrayList<String> xiongList=new ArrayList<>();
        switch (guaName) {
            case "坤":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(xiongList, "绝命|北方|最大凶",
                        "五鬼|东南|大凶", "六杀|南方|中凶", "祸害|东方|小凶");
                break;
            case "艮":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(xiongList, "绝命|东南|最大凶",
                        "五鬼|北方|大凶", "六杀|东方|中凶", "祸害|南方|小凶");
                break;
            case "震":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(xiongList, "绝命|西方|最大凶",
                        "五鬼|西北|大凶", "六杀|东北|中凶", "祸害|西南|小凶");
                break;
            case "兑":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(xiongList, "绝命|东方|最大凶",
                        "五鬼|南方|大凶", "六杀|东南|中凶", "祸害|北方|小凶");
                break;
            case "巽":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(xiongList, "绝命|东北|最大凶",
                        "五鬼|西南|大凶", "六杀|西方|中凶", "祸害|西北|小凶");
                break;
            case "坎":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(xiongList, "绝命|西南|最大凶",
                        "五鬼|东北|大凶", "六杀|西北|中凶", "祸害|西方|小凶");
                break;
            case "乾":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(xiongList, "绝命|南方|最大凶",
                        "五鬼|东方|大凶", "六杀|北方|中凶", "祸害|东南|小凶");
                break;
            case "离":
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(xiongList, "绝命|西北|最大凶",
                        "五鬼|西方|大凶", "六杀|西南|中凶", "祸害|东北|小凶");
                break;
        }
        for (String str : xiongList)
        {
            // 分割字符串
            String[] jstr = str.split("\\|");
            View jiAdd = inflater.inflate(R.layout.view_gua, null);
            TextView tvFangwei = jiAdd.findViewById(R.id.tv_fangwei);
            TextView tvJixiong = jiAdd.findViewById(R.id.tv_jixiong);
            TextView tvGua = jiAdd.findViewById(R.id.tv_gua);
            TextView Description = jiAdd.findViewById(R.id.tv_des1);
            TextView DescriptionDetail = jiAdd.findViewById(R.id.tv_des2);
            tvFangwei.setText(jstr[1]);
            tvJixiong.setText(jstr[2]);
            tvGua.setText(jstr[0]);
            Description.setText(androidx.work.MiscUtils.getStarType(jstr[0]));
            DescriptionDetail.setText(androidx.work.MiscUtils.getStarDetail(jstr[0]));
            xiongLayout.addView(jiAdd);
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Adds the shared normal menu to the toolbar.
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The home case has no break, but it is the only case, so control still reaches
                // the superclass call.
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
