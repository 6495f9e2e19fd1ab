/*
 * Receives the advert response for ResultAdFragment and writes it into that fragment's public
 * fields. A successful response with at least one message shows the container, puts the first
 * message's remark in the title view and hands the list to the adapter. A failed flag, an empty
 * list or any exception while applying the response hides the container.
 */
package ad.home;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class AdResultCallback implements ResultCallback {

    public final ResultAdFragment owner;

    public AdResultCallback(ResultAdFragment owner){
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object data) {
        // Results that arrive after the activity is gone or finishing are dropped, and a null
        // response leaves the container as it was.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            owner.ad = (RespAd) data;
            if (owner.ad != null) {
                try {
                    if (owner.ad.isResult()) {
                        owner.adList = owner.ad.getDataList();
                        if (owner.adList != null && owner.adList.size() > 0) {
                            owner.container.setVisibility(View.VISIBLE);
                            // Concatenation with an empty string renders a null remark as the text
                            // null.
                            owner.titleView.setText("" + ((RespAd.AdMsg) owner.adList.get(0)).getRemark());
                            owner.titleView.setSelected(true);
                            owner.adapter.setItems(owner.adList);
                        } else {
                            owner.container.setVisibility(View.GONE);
                        }
                    } else {
                        owner.container.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    owner.container.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error){
        // On error only the loading indicator is dismissed, and the container's visibility is left
        // unchanged.
        owner.dismissLoading();
    }
}
