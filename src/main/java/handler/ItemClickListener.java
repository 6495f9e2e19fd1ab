package handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

/**
 * Click on one advert cell of a list: opens that advert the way every advert opens
 * (AdMsgRouter.handleAdClick), from the activity the clicked view lives in.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object holder;
    public final RespAd.AdMsg adMsg;

    public ItemClickListener(Object holder, RespAd.AdMsg adMsg) {
        this.holder = holder;
        this.adMsg = adMsg;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // A view's context may be a wrapper (a themed context) around the activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            AdMsgRouter.handleAdClick((Activity) context, this.adMsg);
        }
    }
}
