/*
 * Click handler for an AdItemFragment title: at click time it trims the message URL and opens it
 * through AdMsgRouter as a web page titled with the message title.
 */
package ad.home;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

public final class TitleUrlClickListener implements View.OnClickListener{

    public final AdItemFragment owner;

    public TitleUrlClickListener(AdItemFragment owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        String targetUrl = owner.adMsg.getUrl().trim();
        String title = owner.adMsg.getTitle();
        AdMsgRouter.openWebPage(owner.hostActivity, targetUrl, title);
    }
}
