/*
 * Shows a birth-chart result screen. onCreate reads the birth date and time, name, sex, longitude
 * and danfu from the launching intent's extras. It runs BaziChart.calculate with the matching
 * Gender, then fills five text views from AppUtils and two layouts from BaziPanel. The date parts
 * stay as strings in fields and are parsed to int again at each use. All five share buttons and
 * the toolbar share item start a WeChatShareTask over contentLayout, so whatever that layout holds
 * after onCreate is what gets shared.
 */
package com.torlevo.five.ui.zysm;

import android.os.Bundle;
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

import app.base.BaseActivity;

import app.bazi2.BaziChart;
import app.bazi2.Gender;

//周易论命结果页
public class ActivityZysmCoreResult extends BaseActivity {


    /**
     * Both start empty but are overwritten from the extras in onCreate.
     */
    public String mName = "";
    public String mSex = "";
    /**
     * The date parts are kept exactly as received. Every consumer below calls Integer.parseInt on
     * them, so each must be a decimal integer string.
     */
    public String syear;
    public String sday;
    public String smonth;
    public String shour;
    public String sminute;
    public LayoutInflater layoutInflater;
    public TextView contentView1;//基础信息内容
    public TextView contentView2;//八字命盘内容
    public TextView contentView3;//古籍解读内容
    public TextView contentView4;//ai提示词内容
    public TextView contentView5;//分类详解内容

    public LinearLayout contentLayout;
    public LinearLayout baziLayout;
    public LinearLayout baseLayout;
    public String lon = "";
    public BaziChart calculator;
    public int danfu;
    /**
     * Defaults to 1. If calculate throws in either branch before the flag is assigned, the panels
     * are still built with 1.
     */
    public int genderFlag = 1;

    public RelativeLayout pyqButton;
    public RelativeLayout weixinButton;
    public RelativeLayout qqButton;
    public RelativeLayout qzoneButton;
    public RelativeLayout moreButton;

    @Override
    public final int getLayoutId() {
        return R.layout.coreresult;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("周易论命");
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        baziLayout = (LinearLayout) findViewById(R.id.ll_bazi);//基本信息
        baseLayout = (LinearLayout) findViewById(R.id.ll_base);//头部显示
        contentView1 = (TextView) findViewById(R.id.mContent1);//基础信息
        contentView2 = (TextView) findViewById(R.id.mContent2);//八字
        contentView3 = (TextView) findViewById(R.id.mContent3);//古籍
        contentView4 = (TextView) findViewById(R.id.mContent4);//AI
        contentView5 = (TextView) findViewById(R.id.mContent5);//分类详解

        pyqButton = (RelativeLayout) findViewById(R.id.rl_pyq);
        weixinButton = (RelativeLayout) findViewById(R.id.rl_weixin);
        qqButton = (RelativeLayout) findViewById(R.id.rl_qq);
        qzoneButton = (RelativeLayout) findViewById(R.id.rl_qzone);
        moreButton = (RelativeLayout) findViewById(R.id.rl_more);

        // The activity itself is the listener, so every tap lands in onClick below and is told
        // apart by view id.
        pyqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        layoutInflater = LayoutInflater.from(ActivityZysmCoreResult.this);

        // getExtras is used without a null check, so the screen must be started with these extras.
        // A missing danfu reads as 0 through getInt.
        Bundle bd = getIntent().getExtras();
        syear = bd.getString("syear");
        sday = bd.getString("sday");
        smonth = bd.getString("smonth");
        shour = bd.getString("shour");
        sminute = bd.getString("sminute");
        mName = bd.getString("mName");
        mSex = bd.getString("mSex");
        lon = bd.getString("lon");
        danfu = bd.getInt("danfu");
        calculator = new BaziChart();


        try {

            // Only the exact string 男 takes the man branch. Anything else, including an empty
            // string, is calculated as woman.
            if (mSex.equals("男")) {
                calculator.calculate(Integer.parseInt(syear), Integer.parseInt(smonth), Integer.parseInt(sday),
                        Integer.parseInt(shour), Integer.parseInt(sminute), Gender.man);
                genderFlag = 1;//1为男，0为女
            } else {
                calculator.calculate(Integer.parseInt(syear), Integer.parseInt(smonth), Integer.parseInt(sday),
                        Integer.parseInt(shour), Integer.parseInt(sminute), Gender.woman);
                genderFlag = 0;//1为男，0为女
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // One try covers every view update. The first failure skips all later steps, keeps what
        // was already set, and is only logged.
        try {
            //基础信息
            contentView1.setText(AppUtils.getBasicInfo(syear, smonth, sday, shour, sminute));
            contentView2.setText(AppUtils.getBaziInfo(syear, smonth, sday, shour, sminute));

            contentView3.setText(AppUtils.getClassicInfo(syear, smonth, sday, shour, sminute));
            contentView4.setText(AppUtils.getAiPrompt(syear, smonth, sday, shour, sminute));
            // Only the category text is trimmed. The other four are shown exactly as AppUtils
            // returns them.
            contentView5.setText(AppUtils.getCategoryDetail(syear, smonth, sday, shour, sminute).trim());

            AppUtils.getDateInfo(syear, smonth, sday, shour, sminute);

            // Both containers are cleared first, so each ends up holding only the single panel
            // added below, not stale views from an earlier layout.
            baziLayout.removeAllViews();
            baseLayout.removeAllViews();

            //显示基本信息
            baziLayout.addView(BaziPanel.getInstance().buildPanel(false,ActivityZysmCoreResult.this, layoutInflater, mName, Integer.parseInt(syear), Integer.parseInt(smonth), Integer.parseInt(sday), Integer.parseInt(shour), Integer.parseInt(sminute), genderFlag, lon));

            //显示部分信息（头部）
            baseLayout.addView(BaziPanel.getInstance().buildHeadView(ActivityZysmCoreResult.this, layoutInflater, danfu, mName, Integer.parseInt(syear), Integer.parseInt(smonth), Integer.parseInt(sday), Integer.parseInt(shour), Integer.parseInt(sminute), genderFlag, lon));


        } catch (Exception ev) {
            ev.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The four named targets pass a label as the third constructor argument. rl_more uses the
        // two-argument form, the same call the toolbar share item makes. A click on any other view
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.rl_pyq:
                new WeChatShareTask(ActivityZysmCoreResult.this, contentLayout, "朋友圈").execute("");
                break;
            case R.id.rl_weixin:
                new WeChatShareTask(ActivityZysmCoreResult.this, contentLayout, "微信好友").execute("");
                break;
            case R.id.rl_qq:
                new WeChatShareTask(ActivityZysmCoreResult.this, contentLayout, "QQ好友").execute("");
                break;
            case R.id.rl_qzone:
                new WeChatShareTask(ActivityZysmCoreResult.this, contentLayout, "QQ空间").execute("");
                break;
            case R.id.rl_more:
                new WeChatShareTask(ActivityZysmCoreResult.this, contentLayout).execute("");
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.main, menu);
        // R.menu.main supplies the share item handled below. The base class result is returned
        // unchanged.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // home finishes the activity directly. For every item, handled or not, the base class
        // result is still returned afterward.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.share:
                new WeChatShareTask(ActivityZysmCoreResult.this, contentLayout).execute("");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
