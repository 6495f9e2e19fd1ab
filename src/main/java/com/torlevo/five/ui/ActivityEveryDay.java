/*
 * Shows a daily picture card with today's solar and lunar date, plus a share button that captures
 * the content area. The card comes from the item extra when the caller passes one; otherwise it is
 * requested from ApiClient.getDayNews with a DayLoadCallback bound to this activity. The date
 * labels are computed locally from DateUtil, LunarCalendar and LunarUtils, and adverts for the
 * everydayad slot are requested last through an AdLoadCallback.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import callback.AdLoadCallback;
import callback.DayLoadCallback;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bumptech.glide.Glide;
import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;
import com.zhpan.bannerview.BannerViewPager;

import util.DateUtil;
import com.torlevo.five.util.AppUtils;
import util.LunarUtils;
import util.ShareTask;

import e8.AppUserState;

import app.base.BaseActivity;

import app.http.HttpClient;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespNewsList2;

import lunar.LunarCalendar;

import app.glide.GlideRequests;

import java.util.ArrayList;
import app.api.ApiClient;

public class ActivityEveryDay extends BaseActivity {

    @BindView(R.id.img_day)
    public RoundImageView imgDay;
    @BindView(R.id.ll_Content)
    public LinearLayout llContent;
    @BindView(R.id.img_back)
    public TintImageView imgBack;
    @BindView(R.id.img_share)
    public TintImageView imgShare;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_gongli)
    public TextView tvGongli;
    @BindView(R.id.tv_nongli_nian)
    public TintTextView tvNongliNian;
    @BindView(R.id.tv_nongli_yue)
    public TextView tvNongliYue;
    @BindView(R.id.tv_nongli_day)
    public TextView tvNongliDay;

    public BannerViewPager bannerPager;
    public RespNewsList2.NewsItem item;
    public RespAd adInfo;
    public ArrayList<RespAd.AdMsg>  bannerItems;

    @Override
    public int getLayoutId() {
        return R.layout.activity_everyday;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bannerPager = (BannerViewPager)findViewById(R.id.bvpBanner);

        // Both buttons route to this activity's onClick, which switches on the view id.
        imgShare.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        AppUserState user = AppUserState.Account.INSTANCE;
        user.getUserId();

        // A passed item skips the network request; its icon is sized to the screen width by
        // width*80/48 in height, so a 1080 px wide screen gives 1080 by 1800.
        item = (RespNewsList2.NewsItem) getIntent().getSerializableExtra("item");
        if (item!=null) {
            tvTitle.setText(item.getTitle() + "");
            ((GlideRequests) Glide.with(this)).load(item.getIcon()).override(AppUtils.getScreenWidth(this), AppUtils.getScreenWidth(this)*80/48).
                    placeholder(R.drawable.loading_img2).into(imgDay);
        } else {
            int userId = user.getUserId();
            ApiClient.getDayNews(userId, new DayLoadCallback(this));
        }

        String dateSelectStr =  DateUtil.getCurrentDate();
        try {
            if (!TextUtils.isEmpty(dateSelectStr)) {
                // The date is split on '-' and its first three parts passed as year, month and
                // day; fewer parts throw, and the outer catch then skips every label below.
                String[] dateStrs = dateSelectStr.split("-");

                String[] strings = LunarCalendar.solarToLunar(dateStrs[0], dateStrs[1], dateStrs[2], "0", "0");

                if (strings!=null && strings.length>2) {
                    // Integer.valueOf throws on a non-numeric lunar year, which also lands in the
                    // outer catch and leaves the month, day and solar labels unset.
                    String tv = strings[0] + "年  属" + DateUtil.getZodiac(Integer.valueOf(LunarUtils.getLunarYear(dateSelectStr)));
                    tvNongliNian.setText("" + tv);
                }

                // The inner try keeps a lunar month-day failure from also skipping the solar date
                // label set afterwards.
                try {
                    String[] monthDay = LunarUtils.getLunarMonthDay(dateSelectStr);
                    if (monthDay.length>1) {
                        tvNongliYue.setText("" + monthDay[0]);
                        tvNongliDay.setText("" + monthDay[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The solar label is the date label with the weekday name appended directly, with
                // no separator.
                String gongli = DateUtil.getDateLabel()+DateUtil.getWeekDayName();
                tvGongli.setText(gongli);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //加载数据
        ApiClient.getAdverts("everydayad",new AdLoadCallback(this));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:

                // ShareTask receives the promotional text and llContent as the area to share, and
                // execute then starts it with an empty string argument.
                ShareTask shareTask = new ShareTask(this,
                        "传承人文，乐享生活！你的贴心生活助手！点击下载：http://www.app.example/download.html",
                        llContent) ;
                shareTask.execute("");
        break;
        default:
            break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button finishes the activity, but the item is still passed on to the
        // superclass.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
