package com.torlevo.five.ui.zysm.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.zysm.ReturnUserInfo;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BaziPanel;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.bazi2.LocalTimeCorrector;

/**
 * Shows the 生辰八字 reading for the birth moment in the intent extras: the bazi panels are built
 * locally, the reading text comes from getSmingResult (CallbackAdapter kind 9 calls showScbz).
 * ActivityRglmResult is the same screen for the 日干论命 reading of the same reply.
 */
public class ActivityScbzResult extends BaseActivity {
    public LinearLayout contentLayout;
    public LinearLayout baziLayout;
    public LinearLayout baseInfoLayout;
    public TextView resultText;

    public ReturnUserInfo userInfo;

    public int year, month, day, hour, minute;
    public String userName = "", sex = "";
    public String longitude = "";
    public int sexFlag = 1;
    public int singleMode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.scbzresult;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(readingTitle());

        contentLayout = findViewById(R.id.ll_content);
        baziLayout = findViewById(R.id.ll_bazi);
        baseInfoLayout = findViewById(R.id.ll_base);
        resultText = findViewById(R.id.tv_result);

        //上一个界面传过来的变量
        Bundle bundle = getIntent().getExtras();
        year = Integer.parseInt(bundle.getString("syear"));
        month = Integer.parseInt(bundle.getString("smonth"));
        day = Integer.parseInt(bundle.getString("sday"));
        hour = Integer.parseInt(bundle.getString("shour"));
        minute = Integer.parseInt(bundle.getString("sminute"));
        userName = bundle.getString("mName");
        sex = bundle.getString("mSex");
        singleMode = bundle.getInt("danfu");
        longitude = bundle.getString("lon");

        sexFlag = "男".equals(sex) ? 1 : 0;

        //填入八字盘
        LayoutInflater inflater = LayoutInflater.from(this);
        baziLayout.removeAllViews();
        baseInfoLayout.removeAllViews();
        baziLayout.addView(BaziPanel.getInstance().buildPanel(false, this, inflater, userName, year, month, day, hour, minute, sexFlag, longitude));
        baseInfoLayout.addView(BaziPanel.getInstance().buildHeadView(this, inflater, singleMode, userName, year, month, day, hour, minute, sexFlag, longitude));

        // The request carries the birth time after the longitude correction, as ActivityXmcsResult does.
        if (!TextUtils.isEmpty(longitude)) {
            int[] mInt = LocalTimeCorrector.correctTime(year, month, day, hour, minute, longitude);
            year = mInt[0];
            month = mInt[1];
            day = mInt[2];
            hour = mInt[3];
            minute = mInt[4];
        }

        showLoadingDelayed("大师分析中...");
        requestReading();
    }

    public String readingTitle() {
        return "生辰八字";
    }

    /** Asks getSmingResult for the reading of the (corrected) birth moment. */
    public void requestReading() {
        ApiClient.fetchSmingResult(String.valueOf(year), String.valueOf(month), String.valueOf(day),
                String.valueOf(hour), userName, sexFlag, new CallbackAdapter(9, this));
    }

    /**
     * Shows the reading text (HTML from the server); an empty reading leaves the text view empty.
     */
    public final void showScbz(String scbz) {
        if (!TextUtils.isEmpty(scbz)) {
            resultText.setText(AppUtils.fromHtml(scbz));
        }
    }
}
