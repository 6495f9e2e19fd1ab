/*
 * Shows the first news item from a day-news response on EmuiActivityEveryDay. Its title goes into
 * tv_title, and its icon is loaded through Glide into img_day. Null or empty responses, a
 * finishing activity and request errors leave the screen unchanged.
 */
package app.home;

import com.bumptech.glide.Glide;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNewsList2;
import com.torlevo.five.ui.emui.EmuiActivityEveryDay;
import com.torlevo.five.util.AppUtils;

import app.callback2.ResultCallback;
import imageload.ImageRequests;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class NewsListCallback implements ResultCallback {
    public final EmuiActivityEveryDay activity;

    public NewsListCallback(EmuiActivityEveryDay activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object response) {
        EmuiActivityEveryDay act = activity;
        if (act != null && !act.isFinishing()) {
            RespNewsList2 resp = (RespNewsList2) response;
            if (resp != null) {
                ArrayList<RespNewsList2.NewsItem> newsList = resp.getDataList();
                if (newsList != null && newsList.size() > 0) {
                    RespNewsList2.NewsItem news = newsList.get(0);
                    // The concatenation always yields a String, and a null title shows as "null".
                    // The image is sized to screen width by width*192/108, so a 1080 px wide
                    // screen requests a 1080x1920 image.
                    act.tv_title.setText("" + news.getTitle());
                    ((ImageRequests) Glide.with(act)).load(news.getIcon())
                            .override(AppUtils.getScreenWidth(act), AppUtils.getScreenWidth(act) * 192 / 108)
                            .placeholder(R.drawable.loading_img2).into(act.img_day);
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
