package dialog;

import com.bumptech.glide.Glide;
import com.torlevo.five.model.resp.RespNewsList2;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;

/**
 * Puts the day's first news item on the share card: its title in the title box and its picture
 * as the background. A failed request leaves the card as it is.
 */
public final class ShareHomeDataCallback implements ResultCallback {
    public final ShareHomeDialog dialog;

    public ShareHomeDataCallback(ShareHomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult3(Object response) {
        if (dialog.activity == null || dialog.activity.isFinishing() || response == null) {
            return;
        }
        ArrayList<RespNewsList2.NewsItem> newsList = ((RespNewsList2) response).getDataList();
        if (newsList != null && newsList.size() > 0) {
            RespNewsList2.NewsItem news = newsList.get(0);
            dialog.titleEdit.setText("" + news.getTitle());
            Glide.with(dialog.activity).load(news.getIcon()).into(dialog.bgImage);
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
