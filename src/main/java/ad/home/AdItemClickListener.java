/*
 * Click handler for one advert row: it routes the row's message through AdMsgRouter.handleAdClick,
 * reading the fragment's host activity at click time rather than at construction.
 */
package ad.home;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

public final class AdItemClickListener implements View.OnClickListener {

     public final AdHomeFragment fragment;
     public final RespAd.AdMsg msg;

     public AdItemClickListener(AdHomeFragment fragment,
                         RespAd.AdMsg msg) {
          this.fragment = fragment;
          this.msg = msg;
     }

     @Override
     public final void onClick(View it) {
          AdMsgRouter.handleAdClick(fragment.hostActivity, msg);
     }
}
