/*
 * Fills the header of an ActivityHabitDetail from a news-list response. The first item's title
 * goes to titleText, and its icon is loaded with Glide into an ImageLoadTarget2 built with this
 * callback, showing a placeholder meanwhile. A finishing activity, a null response or an empty
 * list change nothing, and request errors are ignored.
 */
package com.torlevo.five.ui;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNewsList2;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class HabitDetailCallback implements ResultCallback {
    public final ActivityHabitDetail activity;

    public HabitDetailCallback(ActivityHabitDetail activityHabitDetail) {
        this.activity = activityHabitDetail;
    }

    @Override
    public void onResult3(Object respNewsList2) {
        ActivityHabitDetail activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespNewsList2 respNewsList3 = (RespNewsList2) respNewsList2;
        if (respNewsList3 == null) {
            return;
        }
        ArrayList<RespNewsList2.NewsItem> dataList = respNewsList3.getDataList();
        if (dataList != null && dataList.size() > 0) {
            RespNewsList2.NewsItem newsItem = dataList.get(0);
            // Appending "" makes a null title display as the text "null" rather than passing null
            // to setText.
            activity.titleText.setText(newsItem.getTitle() + "");

            com.bumptech.glide.RequestBuilder transition = com.bumptech.glide.Glide.with(activity).asDrawable()
                    .load(newsItem.getIcon()).placeholder(R.drawable.loading_img2);
            transition.into(new ImageLoadTarget2(0, this));
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {

    }
}
