/*
 * Fills ShareDialog2 from a news-list reply: the first item's title goes into the dialog's title
 * text, and its icon is loaded as a bitmap into an ImageLoadTarget2 that holds this callback.
 * Errors, a null reply or an empty list leave the dialog as it was.
 */
package app.ui2;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import imageload.ImageRequest;
import imageload.ImageRequests;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNewsList2;
import com.torlevo.five.ui.ImageLoadTarget2;

import java.util.ArrayList;

public final class NewsListCallback implements ResultCallback {
    public final ShareDialog2 dialog;

    public NewsListCallback(ShareDialog2 shareDialog2) {
        this.dialog = shareDialog2;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }

    @Override
    public final void onResult3(Object obj) {
        // Returns early when the dialog's activity is missing or finishing.
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog) == null) {
            return;
        }
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog).isFinishing()) {
            return;
        }
        RespNewsList2 respNewsList = (RespNewsList2) obj;
        if (respNewsList == null) return;
        ArrayList<RespNewsList2.NewsItem> list = respNewsList.getDataList();
        if (list == null) return;
        if (list.size() > 0) {
            RespNewsList2.NewsItem item = list.get(0);
            this.dialog.titleText.setText("" + item.getTitle());
            // Glide is bound to the application context, so the load follows the application
            // lifecycle rather than the activity's.
            com.bumptech.glide.RequestBuilder requestBuilder = ((ImageRequest) ((ImageRequests) com.bumptech.glide.Glide.with(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.dialog).getApplicationContext())).asBitmap().load(item.getIcon())).placeholder(R.drawable.loading_img2);
            requestBuilder.into(new ImageLoadTarget2(2, this));
        }
    }
}
