/*
 * Shows one Guanyin slip that arrives through the launching Intent as a serialized
 * GuanyinBean.GuanyinTx under the key "guanyin". onCreate binds the shared result views and fills
 * the verdict, the slip-and-story line and the current solar and lunar date. It then appends a
 * titled view_qian_item to resultLayout for each non-empty text field, with up to twenty sections
 * in a fixed order. It finishes with an advert request under the key "qianresult_zysm".
 * setTitleBar runs a WeChatShareTask over contentMainLayout, and the right action and Back share
 * the same press-twice exit check.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.base.BaseActivity;
import app.api.ApiClient;
import helper.ViewInflater;
import app.toast.ToastUtil;
import com.torlevo.five.R;
import com.torlevo.five.model.GuanyinBean;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;

/**
 * 占卜结果
 */
public class ActivityQianResultGuanyin extends BaseActivity {
    public final static int DEFAULT_VALUE = 0;
    public TintTextView jixiongView;
    public TintTextView dayView;
    public TextView qianNumView;
    public LinearLayout resultLayout;
    public BannerViewPager bannerPager;
    public LinearLayout contentMainLayout;
    /**
     * Assigned once in onCreate from the Intent and never replaced. Every section text on the
     * screen is read from it.
     */
    public GuanyinBean.GuanyinTx guanyinData;


    @Override
    public final int getLayoutId() {
        // Same layout resource as the hexagram result screen. This class binds only the views both
        // screens use and leaves the image and caption views alone.
        return R.layout.activity_qian_result_guanyin;
    }

    @Override
    public final void setTitleBar(TitleBar titleBar) {

        // Reads contentMainLayout at the moment this runs. onCreate sets that field only after
        // super.onCreate has returned, so the value depends on when BaseActivity calls this
        // method. execute receives one empty string.
        WeChatShareTask task = new WeChatShareTask(ActivityQianResultGuanyin.this, contentMainLayout);
        task.execute("");

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("观音灵签解签");
        TintLinearLayout topLayout = findViewById(R.id.ll_toolbar);
        jixiongView = findViewById(R.id.tvXiongji);
        qianNumView = findViewById(R.id.tvQianNum);
        LinearLayout contentLayout = findViewById(R.id.llContent);
        dayView = findViewById(R.id.tvDay);
        resultLayout = findViewById(R.id.llResult);
        bannerPager = findViewById(R.id.bvpBanner);
        NestedScrollView nvContent = findViewById(R.id.nvContent);
        contentMainLayout = findViewById(R.id.llContentMain);

        setTitleBarText("分享");
        Intent intent = getIntent();
        // Precondition: the extra must be a GuanyinBean.GuanyinTx. If it is missing, the cast
        // gives null and getJixiong on the next line throws NullPointerException; any other
        // Serializable type throws ClassCastException.
        guanyinData = (GuanyinBean.GuanyinTx) intent.getSerializableExtra("guanyin");
        String items = intent.getStringExtra("items");
        // Prefixing "" converts whatever getJixiong returns into its string form, so a null
        // verdict shows as the text "null".
        jixiongView.setText("" + guanyinData.getJixiong());
        // Joins the two parts with one space, so a slip L and story D show as "L D". A null part
        // is concatenated as "null".
        qianNumView.setText(guanyinData.getLingqian() + " " + guanyinData.getDiangu());

        // A Solar built with no arguments holds today's date, and getLunar converts it. Unpadded
        // ints give "<year>年<month>月<day>日 农历<lunar month>月<lunar day>日".
        Solar c = new Solar();
        Lunar lunarDate = c.getLunar();

        dayView.setText(c.getYear() + "年" + c.getMonth() + "月" + c.getDay() + "日 农历" + lunarDate.getMonthInChinese()+"月"+lunarDate.getDayInChinese() + "日");

        // Unlike the hexagram screen, items here are inflated through ViewInflater with this
        // activity as the context. Each block appends only when its field is neither null nor
        // empty. Skipped fields leave no gap, and the first appended view is always the first
        // section shown.
        if (!TextUtils.isEmpty(guanyinData.getQianshi())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("签诗");
            tvDes.setText(guanyinData.getQianshi());
            resultLayout.addView(resultView);
        }
        if (!TextUtils.isEmpty(guanyinData.getShiyi())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("诗意");
            tvDes.setText(guanyinData.getShiyi());
            resultLayout.addView(resultView);
        }
        if (!TextUtils.isEmpty(guanyinData.getJieyue())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("解曰");
            tvDes.setText(guanyinData.getJieyue());
            resultLayout.addView(resultView);
        }
        if (!TextUtils.isEmpty(guanyinData.getZhengtijieshi())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("整体解译");
            tvDes.setText(guanyinData.getZhengtijieshi());
            resultLayout.addView(resultView);
        }
        if (!TextUtils.isEmpty(guanyinData.getBenqianjingsui())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("本签精髓");
            tvDes.setText(guanyinData.getBenqianjingsui());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guanyinData.getFanshizuoshi())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("凡事做事");
            tvDes.setText(guanyinData.getFanshizuoshi());
            resultLayout.addView(resultView);
        }

        // Every section repeats the same five steps. To add one, copy a block and place it where
        // the section should appear, because position in this method is position on screen.
        if (!TextUtils.isEmpty(guanyinData.getShengyi())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("圣意");
            tvDes.setText(guanyinData.getShengyi());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guanyinData.getAiqing())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("爱情婚姻");
            tvDes.setText(guanyinData.getAiqing());
            resultLayout.addView(resultView);
        }

        // This title and the next each hold two topics in a single string separated by one space,
        // so each renders as one heading in tvTitle, not two items.
        if (!TextUtils.isEmpty(guanyinData.getGongzuo())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("工作求职 创业事业");
            tvDes.setText(guanyinData.getGongzuo());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guanyinData.getKaoshi())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("考试竞赛 升迁竞选");
            tvDes.setText(guanyinData.getKaoshi());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guanyinData.getTouzhi())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("投资理财");
            tvDes.setText(guanyinData.getTouzhi());
            resultLayout.addView(resultView);
        }

        // Both slip types carry a jingshang field, but the headings differ: 经商生意 here and 经商 on
        // the hexagram screen. Wording changes must be made in each activity separately.
        if (!TextUtils.isEmpty(guanyinData.getJingshang())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("经商生意");
            tvDes.setText(guanyinData.getJingshang());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guanyinData.getFangwo())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("房地交易");
            tvDes.setText(guanyinData.getFangwo());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guanyinData.getJiankang())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("治病健康");
            tvDes.setText(guanyinData.getJiankang());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guanyinData.getZhuanhuan())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("转换变更");
            tvDes.setText(guanyinData.getZhuanhuan());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guanyinData.getQiuzi())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("求孕求子");
            tvDes.setText(guanyinData.getQiuzi());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guanyinData.getGuanshi())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("官司诉讼");
            tvDes.setText(guanyinData.getGuanshi());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guanyinData.getXunwu())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("寻人寻物");
            tvDes.setText(guanyinData.getXunwu());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guanyinData.getChuguo())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("远行出国");
            tvDes.setText(guanyinData.getChuguo());
            resultLayout.addView(resultView);
        }

        // This is the last block, so when the story field is non-empty it always ends the list,
        // after the travel section.
        if (!TextUtils.isEmpty(guanyinData.getGushi())) {
            View resultView = ViewInflater.inflate(ActivityQianResultGuanyin.this, R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("典故");
            tvDes.setText(guanyinData.getGushi());
            resultLayout.addView(resultView);
        }

        // Shares the advert key with the hexagram screen but uses a different callback class,
        // QianResultAdCallback, which holds this activity.
        ApiClient.getInstance().getAdverts("qianresult_zysm", new QianResultAdCallback(this));

    }

    @Override
    public final void onRightAction() {
        // The body is identical to onBackPressed below, so the two must be edited together. The
        // value passed to PostedTask differs from the hexagram screen's, so copy it unchanged.
        if (AppUtils.isExitConfirmed()) {
            // 先移到后台，再延时执行
            moveTaskToBack(false);
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.emoji2.text.PostedTask(7, this), 300L);
        } else {
            ToastUtil.show("再按一次退出");
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never calls super.onBackPressed, so this activity is not finished here. A first
        // press only shows the toast. A confirmed press moves the task to the back and then posts
        // the delayed task after 300 ms.
        if (AppUtils.isExitConfirmed()) {
            // 先移到后台，再延时执行
            moveTaskToBack(false);
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.emoji2.text.PostedTask(7, this), 300L);
        } else {
            ToastUtil.show("再按一次退出");
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
