/*
 * Builds a luck-cycle report for one birth time passed in through the launching intent, and shares
 * a snapshot of the shareContent layout from five buttons or the menu. onCreate reads and parses
 * the extras and fills the two header panels from the time as entered. When a longitude is given,
 * it then replaces the birth fields with the corrected time and runs BaziChart on them. onResume
 * reads those corrected fields and the chart's results, then rebuilds every section: the
 * luck-cycle start, a hundred yearly rows, the luck-cycle rows, the four pillar rows, two
 * hidden-stem rows, the summary and the lunar details. It depends on onCreate having run first,
 * which the Android lifecycle order guarantees.
 */
package com.torlevo.five.ui.zysm.online;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.util.DispatchClickListener;
import com.torlevo.five.util.BaziPanel;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.bazi2.BaziChart;
import app.bazi2.ShenShaRules;
import app.bazi2.LocalTimeCorrector;
import app.bazi2.Gender;

import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.Yun;

import app.ui.adapter.ResultClickListener;

import app.base2.TextFormatter;
public class ActivityLndyResult extends BaseActivity {
    /**
     * Target containers from the layout. Each mContentN slot is emptied and refilled on every
     * onResume, so coming back to the screen does not stack duplicate sections.
     */
    public LinearLayout shareContent, baziContainer, baseContainer, summaryContainer, luckStartContainer, daYunContainer,
            liuNianContainer, shenShaContainer, hiddenStemContainer, pillarsContainer, detailContainer;
    public RelativeLayout pyqButton, weixinButton, qqButton, qzoneButton, moreButton;
    /**
     * Calculated once in onCreate from the corrected birth time. onResume reads its summary and
     * lunarInfo directly, and its two arrays through the fields below.
     */
    public BaziChart chartResult;
    /**
     * Copied from chartResult.hiddenStemGods at the end of onCreate. It stays null if calculate
     * threw before setting it, which is why onResume checks it before building cells.
     */
    public String[] hiddenStemGodList;
    /**
     * Copied from chartResult.hiddenStemStars and null-checked in onResume for the same reason.
     */
    public String[] zhiShenList;
    public EightChar eightChar;
    public LayoutInflater inflater;
    /**
     * Extras as received. The longitude stays a string, and an empty value means the birth time is
     * not corrected.
     */
    public String personName = "", personSex = "", longitude = "";
    /**
     * The birth fields start as the entered values and are overwritten with the
     * longitude-corrected time in onCreate, so onResume always works from the corrected time.
     * genderFlag is 1 for 男 and 0 otherwise.
     */
    public int birthYear, birthMonth, birthDay, birthHour, birthMinute, genderFlag = 1, danFu = 0;
    public String syearText, sdayText, smonthText, shourText, sminuteText;
    /**
     * Rebuilt from the birth fields on each onResume. Its year is the first of the hundred yearly
     * rows.
     */
    public Solar solarDate;

    @Override
    public void onClick(View v) {
        // Each share button starts a WeChatShareTask over shareContent with a channel label. The
        // more button uses the constructor without a label, the same call the menu's share item
        // makes. Ids with no case are ignored.
        switch (v.getId()) {
            case R.id.rl_pyq:
                new WeChatShareTask(ActivityLndyResult.this, shareContent, "朋友圈").execute("");
                break;
            case R.id.rl_weixin:
                new WeChatShareTask(ActivityLndyResult.this, shareContent, "微信好友").execute("");
                break;
            case R.id.rl_qq:
                new WeChatShareTask(ActivityLndyResult.this, shareContent, "QQ好友").execute("");
                break;
            case R.id.rl_qzone:
                new WeChatShareTask(ActivityLndyResult.this, shareContent, "QQ空间").execute("");
                break;
            case R.id.rl_more:
                new WeChatShareTask(ActivityLndyResult.this, shareContent).execute("");
                break;
            default:
                break;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.lndyresult;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("流年大运");
        shareContent = (LinearLayout) findViewById(R.id.ll_content);
        baziContainer = (LinearLayout) findViewById(R.id.ll_bazi);
        baseContainer = (LinearLayout) findViewById(R.id.ll_base);
        summaryContainer = (LinearLayout) findViewById(R.id.mContent0);
        luckStartContainer = (LinearLayout) findViewById(R.id.mContent1);
        daYunContainer = (LinearLayout) findViewById(R.id.mContent2);
        liuNianContainer = (LinearLayout) findViewById(R.id.mContent3);
        shenShaContainer = (LinearLayout) findViewById(R.id.mContent4);
        hiddenStemContainer = (LinearLayout) findViewById(R.id.mContent5);
        pillarsContainer = (LinearLayout) findViewById(R.id.mContent6);
        detailContainer = (LinearLayout) findViewById(R.id.mContent7);

        pyqButton = (RelativeLayout) findViewById(R.id.rl_pyq);
        weixinButton = (RelativeLayout) findViewById(R.id.rl_weixin);
        qqButton = (RelativeLayout) findViewById(R.id.rl_qq);
        qzoneButton = (RelativeLayout) findViewById(R.id.rl_qzone);
        moreButton = (RelativeLayout) findViewById(R.id.rl_more);
        pyqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        inflater = LayoutInflater.from(this);
        // All nine extras must be present. parseInt throws NumberFormatException on a null or
        // non-numeric string, and personSex.equals needs a non-null sex.
        Bundle bundle = this.getIntent().getExtras();
        syearText = bundle.getString("syear");
        sdayText = bundle.getString("sday");
        smonthText = bundle.getString("smonth");
        shourText = bundle.getString("shour");
        sminuteText = bundle.getString("sminute");
        personName = bundle.getString("mName");
        personSex = bundle.getString("mSex");
        danFu = bundle.getInt("danfu");
        longitude = bundle.getString("lon");

        birthYear = Integer.parseInt(syearText);
        birthMonth = Integer.parseInt(smonthText);
        birthDay = Integer.parseInt(sdayText);
        birthHour = Integer.parseInt(shourText);
        birthMinute = Integer.parseInt(sminuteText);
        if (personSex.equals("男")) {
            genderFlag = 1;
        } else {
            genderFlag = 0;
        }
        // Both header panels are built from the time as entered, before any correction, with the
        // longitude handed along. Only the chart calculation below sees the corrected fields.
        baziContainer.removeAllViews();
        baseContainer.removeAllViews();
        View mView = BaziPanel.getInstance().buildPanel(false, this, inflater, personName, birthYear,
                birthMonth, birthDay, birthHour, birthMinute, genderFlag, longitude);
        baziContainer.addView(mView);
        View tView = BaziPanel.getInstance().buildHeadView(this, inflater, danFu, personName, birthYear,
                birthMonth, birthDay, birthHour, birthMinute, genderFlag, longitude);
        baseContainer.addView(tView);
        // 有经度时按经度校正出生时间
        if (!TextUtils.isEmpty(longitude)) {
            // correctTime returns {year, month, day, hour, minute}, and all five are copied back
            // in that order. A shift that crosses midnight therefore changes the day, and possibly
            // the month and year, as well as the hour.
            int[] sRet = LocalTimeCorrector.correctTime(birthYear, birthMonth, birthDay,
                    birthHour, birthMinute, longitude);
            birthYear = sRet[0];
            birthMonth = sRet[1];
            birthDay = sRet[2];
            birthHour = sRet[3];
            birthMinute = sRet[4];
        }
        chartResult = new BaziChart();
        // A failed calculation is only logged. The activity carries on with whatever chartResult
        // holds at that point.
        try {
            if (personSex.equals("男")) {
                chartResult.calculate(birthYear, birthMonth, birthDay, birthHour,
                        birthMinute, Gender.man);
                genderFlag = 1;
            } else {
                chartResult.calculate(birthYear, birthMonth, birthDay, birthHour,
                        birthMinute, Gender.woman);
                genderFlag = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These are read once here. onResume uses the fields, not the chart's own arrays.
        hiddenStemGodList = chartResult.hiddenStemGods;
        zhiShenList = chartResult.hiddenStemStars;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // 装载menu布局文件
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen. Share sends the whole content layout without a channel label.
        // The call still ends in super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.share:
                new WeChatShareTask(ActivityLndyResult.this, shareContent).execute("");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Seconds are fixed at 0. The date and time come from the corrected fields set in
        // onCreate.
        solarDate = new Solar(birthYear, birthMonth, birthDay,
                birthHour, birthMinute, 0);
        eightChar = solarDate.getLunar().getEightChar();
        Yun yun = null;
        // The first getYun argument is the gender, 1 for 男 and 0 otherwise. The second is fixed at
        // 2 for both.
        if (personSex.equals("男")) {
            yun = eightChar.getYun(1, 2);
        } else {
            yun = eightChar.getYun(0, 2);
        }
        // New inner layouts are built on each resume and added to the cleared outer containers.
        // qiyun, shensha and detail place cells side by side, while liunian, daYun and jiedings
        // stack rows.
        LinearLayout qiyun = new LinearLayout(this);
        qiyun.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout liunian = new LinearLayout(this);
        liunian.setOrientation(LinearLayout.VERTICAL);
        LinearLayout daYun = new LinearLayout(this);
        daYun.setOrientation(LinearLayout.VERTICAL);
        LinearLayout shensha = new LinearLayout(this);
        shensha.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout detail = new LinearLayout(this);
        detail.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout jiedings = new LinearLayout(this);
        jiedings.setOrientation(LinearLayout.VERTICAL);

        // Clearing first keeps a second onResume, such as after returning from another screen,
        // from appending a second copy of every section.
        summaryContainer.removeAllViews();
        luckStartContainer.removeAllViews();
        daYunContainer.removeAllViews();
        liuNianContainer.removeAllViews();
        shenShaContainer.removeAllViews();
        hiddenStemContainer.removeAllViews();
        pillarsContainer.removeAllViews();
        detailContainer.removeAllViews();
        qiyun.removeAllViews();
        liunian.removeAllViews();
        daYun.removeAllViews();
        shensha.removeAllViews();
        detail.removeAllViews();

        DaYun mDaYuns[] = yun.getDaYun();
        TextView mTextView = null;
        // The luck-cycle strip is built only when getDaYun yields more than one entry. Each entry
        // becomes one equal-width column (weight 1) showing its stem-branch, start year and start
        // age.
        if (mDaYuns != null && mDaYuns.length > 1) {
            for (int i = 0; i < mDaYuns.length; i++) {
                LayoutParams mParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mParams.weight = 1;
                TextView textView = new TextView(this);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setLayoutParams(mParams);

                // An entry with an empty stem-branch is labelled 小运 instead. The luck-cycle list
                // further down skips such entries.
                if (TextUtils.isEmpty(mDaYuns[i].getGanZhi())) {
                    textView.setText("小运" + "\n"
                            + mDaYuns[i].getStartYear() + "\n" + mDaYuns[i].getStartAge()
                            + "岁");
                } else {
                    textView.setText(mDaYuns[i].getGanZhi() + "\n"
                            + mDaYuns[i].getStartYear() + "\n" + mDaYuns[i].getStartAge()
                            + "岁");
                }

                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setTextColor(ContextCompat.getColor(this,
                        R.color.txtcolor));
                qiyun.addView(textView);
            }
        }

        mTextView = new TextView(ActivityLndyResult.this);
        mTextView.setGravity(Gravity.LEFT);
        mTextView.setPadding(12, 10, 0, 10);
        // Shows when the first luck cycle starts, as an offset from birth in years, months and
        // days, followed by the calendar date it falls on from getStartSolar().toYmd().
        mTextView.setText("起大运：出生后"
                + yun.getStartYear()
                + "年"
                + yun.getStartMonth()
                + "月"
                + yun.getStartDay()
                + "天上大运,"
                + yun.getStartSolar().toYmd());
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTextView.setTextColor(Color.RED);
        luckStartContainer.addView(qiyun);
        luckStartContainer.addView(mTextView);

        // Holds the year, month, day and hour stem-branch pairs, stem first. This same eight-entry
        // array goes to every getStars call below.
        String[] mStrings = {eightChar.getYearGan(),eightChar.getYearZhi(),
                eightChar.getMonthGan(),eightChar.getMonthZhi(),
                eightChar.getDayGan(),eightChar.getDayZhi(),
                eightChar.getTimeGan(),eightChar.getTimeZhi()};
        // True only when genderFlag is 1. The same flag goes to every getStars call.
        boolean negativeSequence = false;
        if (genderFlag == 1) {
            negativeSequence = true;
        }
        StringBuffer mFrontBuffer;
        // The yearly rows start at the corrected birth year. For a year of 1990 the loop covers
        // 1990 through 2089, and each row is labelled with that year's stem-branch from LunarYear.
        int startYear = solarDate.getYear();
        int desYear;
        String desGanZhi;
        ArrayList<String> mLiuNianGodList;
        // 出生年起往后一百年的流年神煞
        for (int i = 0; i < 100; i++) {
            desYear = startYear +i;
            desGanZhi =LunarYear.fromYear(desYear).getGanZhi();

            // The fourth argument is 0 for yearly and luck-cycle rows, while the pillar rows below
            // pass 1 to 4. Every call also gets the year pillar's NaYin.
            mLiuNianGodList =ShenShaRules.getStars(desGanZhi,mStrings,negativeSequence,0,eightChar.getYearNaYin());
            mFrontBuffer = new StringBuffer();
            // Stars are joined through TextFormatter with a space separator. An empty list leaves
            // the buffer empty, and the row then shows an empty star list.
            if (mLiuNianGodList.size() > 0) {
                Iterator<String> mIterator = mLiuNianGodList.iterator();
                while (mIterator.hasNext()) {
                    TextFormatter.append(mIterator.next()," ",mFrontBuffer);
                }
                mLiuNianGodList = null;
            }

            LayoutParams mParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mParams.weight = 1;
            mTextView = new TextView(this);
            mTextView.setGravity(Gravity.LEFT);
            mTextView.setLayoutParams(mParams);

            mTextView.setText(desYear + desGanZhi + "  神煞：" + mFrontBuffer.toString()+"\n");
            mTextView.setTextColor(ContextCompat.getColor(this,R.color.txtcolor));
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // The listener keeps a reference to this row's buffer. That is why a new buffer is
            // made for each row instead of one being cleared and reused. Nulling the local
            // afterwards does not affect the listener.
            mTextView.setOnClickListener(new DispatchClickListener(this, desYear, mFrontBuffer, 1));
            mFrontBuffer = null;
            liunian.addView(mTextView);
        }
        liuNianContainer.addView(liunian);

        // The same star lookup runs for each luck cycle. Entries with an empty stem-branch produce
        // no row.
        if (mDaYuns != null && mDaYuns.length > 1) {
            for (int i = 0; i < mDaYuns.length; i++) {
                desGanZhi = mDaYuns[i].getGanZhi();
                if (!TextUtils.isEmpty(desGanZhi)) {
                    mLiuNianGodList =ShenShaRules.getStars(desGanZhi,mStrings,negativeSequence,0,eightChar.getYearNaYin());
                    mFrontBuffer = new StringBuffer();
                    if (mLiuNianGodList.size() > 0) {
                        Iterator<String> mIterator = mLiuNianGodList.iterator();
                        while (mIterator.hasNext()) {
                            TextFormatter.append(mIterator.next()," ",mFrontBuffer);
                        }
                        mLiuNianGodList = null;
                    }
                    LayoutParams mParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    mParams.weight = 1;
                    mTextView = new TextView(this);
                    mTextView.setGravity(Gravity.LEFT);
                    mTextView.setLayoutParams(mParams);
                    // The row text is the start year, a dash, the end year, then the stem-branch
                    // and the star list.
                    mTextView.setText(mDaYuns[i].getStartYear()+"-"+mDaYuns[i].getEndYear()+" "+desGanZhi+"大运\n神煞："+mFrontBuffer.toString()+"\n");
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    mTextView.setTextColor(ContextCompat.getColor(this,R.color.txtcolor));
                    // Luck-cycle rows pass 0 to ResultClickListener. The pillar rows pass the same
                    // 1–4 index that they give to getStars.
                    mTextView.setOnClickListener(new ResultClickListener(this, mFrontBuffer,0));
                    daYun.addView(mTextView);
                }
            }
        }

        daYunContainer.addView(daYun);

        // Each pillar row looks up stars for that pillar's own stem-branch, with 1 to 4 for year,
        // month, day and hour. The rows are stacked in jiedings in that order.
        String mCountText = eightChar.getYearGan()+eightChar.getYearZhi();
        ArrayList<String> mTongGongGodList =ShenShaRules.getStars(mCountText,mStrings,negativeSequence,1,eightChar.getYearNaYin());
        StringBuffer mResultBuffer = new StringBuffer();
        if (mTongGongGodList.size() > 0) {
            Iterator<String> mIterator = mTongGongGodList.iterator();
            while (mIterator.hasNext()) {
                TextFormatter.append(mIterator.next()," ",mResultBuffer);
            }
            mTongGongGodList = null;
        }

        TextView mYearTv = new TextView(this);
        mYearTv.setGravity(Gravity.LEFT);
        mYearTv.setText(eightChar.getYearGan()+eightChar.getYearZhi() + "年柱\n神煞："+mResultBuffer.toString()+"\n");
        mYearTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mYearTv.setTextColor(ContextCompat.getColor(this, R.color.txtcolor));
        mYearTv.setOnClickListener(new ResultClickListener(this, mResultBuffer, 1));
        jiedings.addView(mYearTv);


        mTongGongGodList = ShenShaRules.getStars(eightChar.getMonthGan()+eightChar.getMonthZhi(), mStrings,
                negativeSequence, 2,eightChar.getYearNaYin());
        StringBuffer mMonthBuffer = new StringBuffer();
        if (mTongGongGodList.size() > 0) {
            Iterator<String> mIterator = mTongGongGodList.iterator();
            while (mIterator.hasNext()) {
                TextFormatter.append(mIterator.next()," ",mMonthBuffer);
            }
            mTongGongGodList = null;
        }
        TextView mMonnthTv = new TextView(this);
        mMonnthTv.setGravity(Gravity.LEFT);
        mMonnthTv.setText(eightChar.getMonthGan()+eightChar.getMonthZhi() + "月柱\n神煞：" + mMonthBuffer.toString()+"\n");
        mMonnthTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mMonnthTv.setTextColor(ContextCompat.getColor( this,R.color.txtcolor));
        mMonnthTv.setOnClickListener(new ResultClickListener( this, mMonthBuffer, 2));
        jiedings.addView(mMonnthTv);


        mTongGongGodList =
                ShenShaRules.getStars(eightChar.getDayGan()+eightChar.getDayZhi(), mStrings, negativeSequence, 3,eightChar.getYearNaYin());
        // A new buffer replaces mResultBuffer before the day and hour lookups. The year row's
        // listener keeps the earlier object, so clearing that object in place would empty the year
        // row's click content.
        mResultBuffer = new StringBuffer();
        if (mTongGongGodList.size() > 0) {
            Iterator<String> mIterator = mTongGongGodList.iterator();
            while (mIterator.hasNext()) {
                TextFormatter.append(mIterator.next()," ",mResultBuffer);
            }
            mTongGongGodList = null;
        }
        TextView mDayTv = new TextView(this);
        mDayTv.setGravity(Gravity.LEFT);
        mDayTv.setText(eightChar.getDayGan()+eightChar.getDayZhi() + "日柱\n神煞：" + mResultBuffer.toString()+"\n");
        mDayTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mDayTv.setTextColor(ContextCompat
                .getColor( this,R.color.txtcolor));
        mDayTv.setOnClickListener(new ResultClickListener( this, mResultBuffer, 3));
        jiedings.addView(mDayTv);


        mTongGongGodList =
                ShenShaRules.getStars(eightChar.getTimeGan()+eightChar.getTimeZhi(), mStrings, negativeSequence, 4,eightChar.getYearNaYin());
        mResultBuffer = new StringBuffer();
        if (mTongGongGodList.size() > 0) {
            Iterator<String> mIterator = mTongGongGodList.iterator();
            while (mIterator.hasNext()) {
                TextFormatter.append(mIterator.next()," ",mResultBuffer);
            }
            mTongGongGodList = null;
        }

        TextView mHourTv = new TextView( this);
        mHourTv.setGravity(Gravity.LEFT);
        mHourTv.setText(eightChar.getTimeGan()+eightChar.getTimeZhi()+"时柱\n神煞："+ mResultBuffer.toString()+"\n");
        mHourTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mHourTv.setTextColor(ContextCompat.getColor(
                this, R.color.txtcolor));
        mHourTv.setOnClickListener(new ResultClickListener(this, mResultBuffer,4));
        jiedings.addView(mHourTv);
        pillarsContainer.addView(jiedings);


        // Each chart array gets one equal-width cell per entry. A null array leaves its row empty,
        // but the row container is still added.
        if (hiddenStemGodList != null) {

            for (int i = 0; i < hiddenStemGodList.length; i++) {
                LayoutParams mParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mParams.weight = 1;
                mTextView = new TextView( this);
                mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                mTextView.setLayoutParams(mParams);
                mTextView.setText(hiddenStemGodList[i]);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                mTextView.setTextColor(ContextCompat.getColor( this,R.color.txtcolor));
                shensha.addView(mTextView);
            }
        }
        shenShaContainer.addView(shensha);
        if (zhiShenList != null) {

            for (int i = 0; i < zhiShenList.length; i++) {
                LayoutParams mParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mParams.weight = 1;
                mTextView = new TextView( this);
                mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                mTextView.setLayoutParams(mParams);
                mTextView.setText(zhiShenList[i]);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                mTextView.setTextColor(ContextCompat.getColor( this,R.color.txtcolor));
                detail.addView(mTextView);
            }
        }

        hiddenStemContainer.addView(detail);


        TextView mTextViewSummary = new TextView( this);
        mTextViewSummary.setGravity(Gravity.LEFT);
        // The chart summary goes in as one block of text, taken as is from chartResult.
        mTextViewSummary.setText(chartResult.summary);
        mTextViewSummary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTextViewSummary.setTextColor(ContextCompat.getColor( this,R.color.txtcolor));
        summaryContainer.addView(mTextViewSummary);

        TextView mTextView5 = new TextView( this);
        mTextView5.setGravity(Gravity.LEFT);
        StringBuilder sBuilder = new StringBuilder();
        // The lunar details go through TextFormatter.appendAndSet, which gets a fresh builder, a
        // newline separator and mTextView5 as its target.
        TextFormatter.appendAndSet(sBuilder, chartResult.lunarInfo, "\n", mTextView5);
        mTextView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTextView5.setTextColor(ContextCompat.getColor( this,R.color.txtcolor));
        detailContainer.addView(mTextView5);
    }
}
