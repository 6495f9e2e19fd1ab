/*
 * Shows one hexagram reading that arrives through the launching Intent as a serialized
 * Gua64Bean.Data under the key "gua". onCreate binds the views of the shared result layout and
 * fills three header lines: the verdict, the number and name, and the current solar and lunar
 * date. It then appends one titled view_qian_item to resultLayout for each non-empty text field,
 * in a fixed order. It loads the record's image, sets click listeners on the image and its
 * caption, and requests adverts under the key "qianresult_zysm". setTitleBar runs a
 * WeChatShareTask over contentMainLayout, and both the right action and Back go through a
 * press-twice exit check.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.base.BaseActivity;
import app.api.ApiClient;
import app.toast.ToastUtil;
import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.WeChatShareTask;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;

/**
 * 解卦结果
 */
public class ActivityQianResultGua extends BaseActivity {
    public final static int DEFAULT_VALUE = 0;
    public TintTextView jixiongView;
    public TintTextView dayView;
    public TextView qianNumView;
    public LinearLayout resultLayout;
    public BannerViewPager bannerPager;
    public LinearLayout contentMainLayout;
    public Gua64Bean.Data guaData;
    public ImageView guaMoreImage;
    public TextView guaMoreText;


    @Override
    public final int getLayoutId() {
        // Same layout resource as the Guanyin result screen, so that layout must also define
        // imgGuaMore and tvGuaMore, which only this screen looks up.
        return R.layout.activity_qian_result_guanyin;
    }

    @Override
    public final void setTitleBar(TitleBar titleBar) {

        // Uses whatever contentMainLayout holds at the moment this runs. onCreate assigns that
        // field only after super.onCreate returns. execute receives a single empty string.
        WeChatShareTask task = new WeChatShareTask(ActivityQianResultGua.this, contentMainLayout);
        task.execute("");

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("解卦");
        TintLinearLayout topLayout = findViewById(R.id.ll_toolbar);
        jixiongView = findViewById(R.id.tvXiongji);
        qianNumView = findViewById(R.id.tvQianNum);
        LinearLayout contentLayout = findViewById(R.id.llContent);
        dayView = findViewById(R.id.tvDay);
        resultLayout = findViewById(R.id.llResult);
        bannerPager = findViewById(R.id.bvpBanner);
        NestedScrollView nvContent = findViewById(R.id.nvContent);
        contentMainLayout = findViewById(R.id.llContentMain);
        guaMoreImage = findViewById(R.id.imgGuaMore);
        guaMoreText = findViewById(R.id.tvGuaMore);

        setTitleBarText("分享");
        Intent intent = getIntent();
        // Precondition: the extra must be a Gua64Bean.Data. If it is missing, the cast yields null
        // and the first getter below throws NullPointerException; a different Serializable type
        // throws ClassCastException.
        guaData = (Gua64Bean.Data) intent.getSerializableExtra("gua");
        String items = intent.getStringExtra("items");

        jixiongView.setText(guaData.getJixiong() + "卦");
        // With id 5, name N and guayi G, this reads "第5卦  《N》  G", with two spaces between the
        // parts. A null part is concatenated as "null".
        qianNumView.setText("第" + guaData.getId() + "卦  《" + guaData.getName() + "》  " + guaData.getGuayi());

        // A no-argument Solar is today's date, and getLunar converts it. The ints are concatenated
        // without padding, giving "<year>年<month>月<day>日 农历<lunar month>月<lunar day>日".
        Solar c = new Solar();
        Lunar lunarDate = c.getLunar();
        dayView.setText(c.getYear() + "年" + c.getMonth() + "月" + c.getDay() + "日 农历" + lunarDate.getMonthInChinese()+"月"+lunarDate.getDayInChinese() + "日");

        // Each block inflates a fresh view_qian_item and sets its title and body. It appends the
        // item only when the field is neither null nor empty, so a missing field leaves no gap and
        // on-screen order is block order. Because the root is null, the item root's layout_
        // attributes are not applied. Because the application context is used, the item takes the
        // application's theme, not this activity's.
        if (!TextUtils.isEmpty(guaData.getName())) {
            View resultView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("卦名");
            // The name section repeats the verdict in brackets: name A, verdict B and guayi C give
            // "A[B卦]C".
            tvDes.setText(guaData.getName()+"["+guaData.getJixiong()+"卦]" + guaData.getGuayi());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guaData.getXiangyue())) {
            View resultView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("象曰");
            tvDes.setText(guaData.getXiangyue());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guaData.getShiye())) {
            View resultView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("事业");
            tvDes.setText(guaData.getShiye());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guaData.getJingshang())) {
            View resultView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("经商");
            tvDes.setText(guaData.getJingshang());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guaData.getQiuming())) {
            View resultView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("求名");
            tvDes.setText(guaData.getQiuming());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guaData.getWaichu())) {
            View resultView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("外出");
            tvDes.setText(guaData.getWaichu());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guaData.getHunyin())) {
            View resultView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("婚恋");
            tvDes.setText(guaData.getHunyin());
            resultLayout.addView(resultView);
        }

        if (!TextUtils.isEmpty(guaData.getJuece())) {
            View resultView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = resultView.findViewById(R.id.tvTitle);
            TextView tvDes = resultView.findViewById(R.id.tvDes);
            tvTitle.setText("决策");
            tvDes.setText(guaData.getJuece());
            resultLayout.addView(resultView);
        }


        ImageLoader.loadImageWithPlaceholder(guaData.getImg(), guaMoreImage, DEFAULT_VALUE);
        // The caption and the image get different listener classes, each holding this activity, so
        // their taps are handled by separate code.
        guaMoreText.setOnClickListener(new ShareQianClickListener(this));
        guaMoreImage.setOnClickListener(new ShareGuaClickListener(this));

        // Uses the same advert key as the Guanyin screen, but the result goes to a QianAdCallback
        // that holds this activity.
        ApiClient.getInstance().getAdverts("qianresult_zysm", new QianAdCallback(this));

    }

    @Override
    public final void onRightAction() {
        // onRightAction and onBackPressed have identical bodies, so a change to one must be copied
        // to the other. When isExitConfirmed returns false, only the toast appears and nothing
        // else changes.
        if (AppUtils.isExitConfirmed()) {
            // 先移到后台，再延时执行
            moveTaskToBack(false);
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.emoji2.text.PostedTask(6, this), 300L);
        } else {
            ToastUtil.show("再按一次退出");
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so Back does not finish this activity directly. It
        // either shows the toast, or moves the task to the back and posts the delayed task after
        // 300 ms.
        if (AppUtils.isExitConfirmed()) {
            // 先移到后台，再延时执行
            moveTaskToBack(false);
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.emoji2.text.PostedTask(6, this), 300L);
        } else {
            ToastUtil.show("再按一次退出");
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
