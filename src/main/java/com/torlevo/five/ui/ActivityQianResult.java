/*
 * Shows the reading for a drawn fortune slip passed in by intent, highlights the topics the user
 * asked about, and offers sharing and a two-press exit. onCreate binds every text view, fills them
 * from the serialized RespHdx.Hdx extra, and tints the career, wealth, marriage and health
 * sections according to the items extra. It also writes the current solar and lunar date and
 * requests adverts for this screen's key. The back key and the title bar's right action share one
 * exit path.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseActivity;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespHdx;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;

import androidx.core.content.ContextCompat;
import app.toast.ToastUtil;

public class ActivityQianResult extends BaseActivity {
    public TintTextView tvXiongji;
    public BannerViewPager bannerPager;
    public TextView tvQianNum;
    public TextView tvTitle;
    public TextView tvQianci;
    public TextView tvBeijing;
    public TextView tvLiunian;
    public TextView tvShiye;
    public TextView tvCaifu;
    public TextView tvZishen;
    public TextView tvJiating;
    public TextView tvYinyuan;
    public TextView tvYiju;
    public TextView tvMingyun;
    public TextView tvJiankang;
    public TextView tvYouyi;
    public TextView tvDiangu;
    public TextView tvDaxianshuo;
    public RespHdx.Hdx hdx;
    public String items;
    public LinearLayout contentLayout;
    public TintTextView tvDay;
    @Override
    public final void setTitleBar(TitleBar titleBar) {
        // Passes contentLayout, which onCreate binds, to WeChatShareTask, so the shared content is
        // the result body rather than a fixed text.
        new WeChatShareTask(ActivityQianResult.this, contentLayout).execute("");
    }

    @Override
    public final void onRightAction() {
        // AppUtils.isExitConfirmed chooses the branch. When it returns true, the task moves to the
        // back and a PostedTask is scheduled 300 ms later; otherwise a toast asks the user to
        // press again.
        if (AppUtils.isExitConfirmed()) {
            moveTaskToBack(false);
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.emoji2.text.PostedTask(5, this), 300L);
        } else {
            ToastUtil.show("再按一次退出");
        }
    }

    @Override
    public final void onBackPressed() {
        // Same path as onRightAction, so the back key does not finish this activity directly: it
        // either moves the task to the back or shows the toast.
        if (AppUtils.isExitConfirmed()) {
            moveTaskToBack(false);
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.emoji2.text.PostedTask(5, this), 300L);
        } else {
            ToastUtil.show("再按一次退出");
        }
    }

    @Override
    public final void onCreate(Bundle crBundle) {
        super.onCreate(crBundle);
        setTitle("解签");
        final TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);
        tvXiongji = findViewById(R.id.tvXiongji);
        tvQianNum = findViewById(R.id.tvQianNum);
        tvTitle = findViewById(R.id.tvTitle);
        tvQianci = findViewById(R.id.tvQianci);
        tvBeijing = findViewById(R.id.tvBeijing);
        tvLiunian = findViewById(R.id.tvLiunian);
        tvShiye = findViewById(R.id.tvShiye);
        tvCaifu = findViewById(R.id.tvCaifu);
        tvZishen = findViewById(R.id.tvZishen);
        tvJiating = findViewById(R.id.tvJiating);
        tvYinyuan = findViewById(R.id.tvYinyuan);
        tvYiju = findViewById(R.id.tvYiju);
        tvMingyun = findViewById(R.id.tvMingyun);
        tvJiankang = findViewById(R.id.tvJiankang);
        tvYouyi = findViewById(R.id.tvYouyi);
        tvDiangu = findViewById(R.id.tvDiangu);
        tvDaxianshuo = findViewById(R.id.tvDaxianshuo);
        tvDay = findViewById(R.id.tvDay);
        contentLayout = findViewById(R.id.llContent);
        bannerPager = findViewById(R.id.bvpBanner);
        setTitleBarText("分享");
        // Both extras are required. Neither is checked for null, so a missing hdx or items throws
        // when it is first used below.
        hdx = (RespHdx.Hdx) getIntent().getSerializableExtra("hdx");
        items = getIntent().getStringExtra("items");
        // The slip's level gets the suffix 签. The number line reads 第, the number, a space and the
        // title (for example 第12 followed by the title), so the title also appears again in
        // tvTitle.
        tvXiongji.setText(hdx.getXiongji() + "签");
        tvQianNum.setText("第" + hdx.getQiannum() + " " + hdx.getTitle());
        tvTitle.setText(hdx.getTitle());
        tvQianci.setText(hdx.getQianci());
        tvBeijing.setText(hdx.getBeijing());
        tvLiunian.setText(hdx.getLiunian());
        tvShiye.setText(hdx.getShiye());
        // These are substring tests on items. For items containing 事业 and 健康, only the career and
        // health sections take R.color.mu, while wealth and marriage get R.color.txtcolor.
        // Sections with no test keep the color their layout gives them.
        if (items.contains("事业")) {
            tvShiye.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.mu));
        } else {
            tvShiye.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.txtcolor));
        }
        tvCaifu.setText(hdx.getCaifu());
        if (items.contains("财富")) {
            tvCaifu.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.mu));
        } else {
            tvCaifu.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.txtcolor));
        }
        tvZishen.setText(hdx.getZishen());
        tvJiating.setText(hdx.getJiating());
        tvYinyuan.setText(hdx.getYinyuan());
        if (items.contains("姻缘")) {
            tvYinyuan.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.mu));
        } else {
            tvYinyuan.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.txtcolor));
        }
        tvYiju.setText(hdx.getYiju());
        tvMingyun.setText(hdx.getMingyun());
        tvJiankang.setText(hdx.getJiankang());
        if (items.contains("健康")) {
            tvJiankang.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.mu));
        } else {
            tvJiankang.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.txtcolor));
        }
        tvYouyi.setText(hdx.getYouyi());
        tvDiangu.setText(hdx.getDiangu());
        tvDaxianshuo.setText(hdx.getDaxianshuo());
        // A Solar built without arguments holds the current date, and its Lunar supplies the
        // Chinese month and day names for the second half of the date line.
        final Solar lunarCalendar = new Solar();
        final Lunar lunar = lunarCalendar.getLunar();
        // The text reads year年month月day日, then a space, then 农历 followed by the lunar month and
        // day.
        tvDay.setText(lunarCalendar.getYear() + "年" + lunarCalendar.getMonth() + "月" + lunarCalendar.getDay() + "日" + " " + "农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "日");
        // Adverts are requested with the fixed key qianresult_zysm, and a LoadMoreListener built
        // on this activity handles the result.
        ApiClient.getInstance().getAdverts("qianresult_zysm", new LoadMoreListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_qian_result;
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
