/*
 * Click handler for an AdItemFragment picture: at click time it reads adMsg, trims its URL and
 * opens it as a web page titled with the message title.
 */
package ad.home;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

public final class ImageUrlClickListener implements View.OnClickListener {
    public final AdItemFragment owner;

    public ImageUrlClickListener(AdItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        String targetUrl = owner.adMsg.getUrl().trim();
        AdMsgRouter.openWebPage(owner.hostActivity, targetUrl, owner.adMsg.getTitle());
    }
}
