/*
 * On click, starts a WeChatShareTask for the activity found from the ad dialog. It passes the ad's
 * title joined to its URL when the URL is non-empty, or else the ad's image view. Both forms are
 * executed with an empty-string argument.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.WeChatShareTask;

public final class AdClickListener2 implements View.OnClickListener {
    public final ImageView image;
    public final RespAd.AdMsg adMsg;

    public final AdDialog host;

    public AdClickListener2(AdDialog host, RespAd.AdMsg adMsg, ImageView image) {
        this.host = host;
        this.adMsg = adMsg;
        this.image = image;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(adMsg.getUrl())) {
            // The title and URL are joined with no separator: title T and URL U give TU.
            String shareUrl = adMsg.getTitle() + adMsg.getUrl();
            WeChatShareTask task =
                    new WeChatShareTask(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(host), shareUrl);
            task.execute("");
        } else {
            WeChatShareTask task =
                    new WeChatShareTask(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(host), image);
            task.execute("");
        }
    }
}
