/*
 * Takes the result of the daily news request and fills ActivityEveryDay with its first news item,
 * keeping that item in the activity's item field.
 */
package callback;

import android.util.DisplayMetrics;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.bumptech.glide.Glide;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNewsList2;
import com.torlevo.five.ui.ActivityEveryDay;

import java.util.ArrayList;

/**
 * Puts the first item of the daily news answer on ActivityEveryDay: its title and its picture,
 * screen-wide at 48:80. A failure keeps the page as it is.
 */
public final class DayLoadCallback implements ResultCallback {
    public final ActivityEveryDay activity;

    public DayLoadCallback(ActivityEveryDay activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {
        // This runs only while the screen is alive. A null or finishing activity leaves every
        // field and view untouched.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespNewsList2 resp = (RespNewsList2) result;
        ArrayList<RespNewsList2.NewsItem> list = resp == null ? null : resp.getDataList();
        if (list == null || list.isEmpty()) {
            return;
        }
        activity.item = list.get(0);
        activity.tvTitle.setText(activity.item.getTitle() + "");
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The picture is sized to the screen width, with a height of width * 80 / 48. The
        // multiplication happens before the integer division, so a 1080 px wide screen asks for
        // 1080 x 1800.
        Glide.with(activity).load(activity.item.getIcon())
                .override(metrics.widthPixels, metrics.widthPixels * 80 / 48)
                .placeholder(R.drawable.loading_img2).into(activity.imgDay);
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
