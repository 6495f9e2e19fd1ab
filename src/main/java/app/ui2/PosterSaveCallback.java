/*
 * Handles the news reply for the poster of ShareOptionsView. It first checks that the host
 * activity still exists and is not finishing, and only then reads the reply. It uses the first
 * news item only, keeping it in owner.newsItem and filling the title and cover when those views
 * exist. A null reply, an empty list or an error leaves the poster unchanged.
 */
package app.ui2;

import android.app.Activity;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.bumptech.glide.Glide;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNewsList2;

import java.util.ArrayList;

/**
 * Receives the day's news for the poster of ShareOptionsView: the first item becomes the poster's
 * title and cover image. Errors leave the poster as it is.
 */
public final class PosterSaveCallback implements ResultCallback {
    public final ShareOptionsView owner;

    public PosterSaveCallback(ShareOptionsView owner) {
        this.owner = owner;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }

    @Override
    public final void onResult3(Object obj) {
        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(owner);
        // Returning here keeps a late reply from touching views or starting an image load for a
        // closing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespNewsList2 response = (RespNewsList2) obj;
        if (response == null) return;
        ArrayList<RespNewsList2.NewsItem> list = response.getDataList();
        if (list == null || list.isEmpty()) return;
        RespNewsList2.NewsItem item = list.get(0);
        owner.newsItem = item;
        if (owner.titleView != null) {
            // Adding the title to "" shows the text "null" when the title is missing.
            owner.titleView.setText("" + item.getTitle());
        }
        if (owner.coverImage != null) {
            // The application context ties the image load to the app, not to the activity.
            Glide.with(activity.getApplicationContext()).load(item.getIcon()).placeholder(R.drawable.loading_img2).into(owner.coverImage);
        }
    }
}
