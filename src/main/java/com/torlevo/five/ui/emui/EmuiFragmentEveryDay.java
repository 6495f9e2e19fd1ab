/*
 * A fragment that shows today's Gregorian and lunar dates, the weekday and the day, and asks the
 * server for the day's news whenever it becomes visible. initViews fills the date texts from
 * DateUtil and LunarUtil after the views are bound. onVisibilityChanged starts getDayNews with a
 * DayCallback that holds this fragment. A tap on the content area opens EmuiActivityEveryDay and
 * passes the current item along.
 */
package com.torlevo.five.ui.emui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;

import util.DateUtil;
import utils.LunarUtil;

import e8.AppUserState;

import app.base.BaseFragment;

import callback.DayCallback;

import app.api.ApiClient;

import com.torlevo.five.model.resp.RespNewsList2;

/**
 * 每日|界面
 */
public class EmuiFragmentEveryDay extends BaseFragment {
    @BindView(R.id.imgBg)
    public RoundImageView imgBg;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.llContent)
    public LinearLayout llContent;

    @BindView(R.id.tvWeek)
    public TextView tvWeek;
    @BindView(R.id.tvDay)
    public TextView tvDay;
    @BindView(R.id.tvGongli)
    public TextView tvGongli ;
    @BindView(R.id.tvNongli)
    public TextView tvNongli ;

    /**
     * 对应的数据
     */
    public RespNewsList2.NewsItem item;

    @Override
    public void markDataLoaded() {
        // The flag is set without loading anything; the server request is made in
        // onVisibilityChanged.
        isViewInitiated = true;
    }


    //所用布局
    @Override
    public int getLayoutId() {
        return R.layout.emui_fragmenteveryday;
    }

    //初始化布局 数据绑定
    @Override
    public void initViews() {
        // The fragment is the click listener, so taps reach onClick below.
        llContent.setOnClickListener(this);

        String date = DateUtil.getCurrentDate();
        try {
            // If the date is empty, none of the four date texts is set.
            if (!TextUtils.isEmpty(date)) {
                try {

                    // The lunar parse has its own try, so a bad parse still leaves the Gregorian,
                    // weekday and day texts to be filled below.
                    String[] lunar = LunarUtil.parse(date);

                    // At least two parts are needed. For a result of {"a", "b"}, the text becomes
                    // "农历ab". A shorter array leaves tvNongli unchanged.
                    if(lunar.length>1){
                        tvNongli.setText("农历"+lunar[0]+lunar[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tvGongli.setText(DateUtil.getGongli());
                tvWeek.setText(DateUtil.getWeek());
                tvDay.setText(DateUtil.getDay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only llContent has a case; other view ids fall through with no effect.
            case R.id.llContent:
                Intent intentNews = new Intent();
                // item is put under the key "item" in whatever state it has; nothing in this class
                // assigns it.
                intentNews.putExtra("item", item);
                intentNews.setClass(context, EmuiActivityEveryDay.class);
                context.startActivity(intentNews);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //可见变化
    @Override
    public void onVisibilityChanged(boolean visible) {
        // A new request is sent each time the fragment becomes visible, so repeated visibility
        // changes start repeated calls.
        if (visible) {//可见时请求服务端数据
            int key =AppUserState.Account.LoginState.getUserId();
            // The callback gets this fragment, so a response may arrive after the fragment's views
            // have been unbound.
            ApiClient.getDayNews(key, new DayCallback(this));
        }
    }
}
