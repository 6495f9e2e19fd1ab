/*
 * Handles the reply to a monthly horoscope request for one sign and binds it into a
 * StarMonthFragment2. A reply with a month section goes straight to bindMonthData. A null reply, a
 * missing section or an error switches to a list request of type "2", whose answer
 * StarMonthListCallback handles.
 */
package app.horoscope;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.star.RespStarMonth;
import com.torlevo.five.model.resp.star.RespStarMonthList;

public final class StarMonthCallback implements ResultCallback {

    public final StarMonthFragment2 owner;
    public final String sign;

    public StarMonthCallback(StarMonthFragment2 owner, String sign, String type) {
        this.owner = owner;
        this.sign = sign;
    }

    @Override
    public final void onResult3(Object obj) {
        // Nothing is touched once the host activity is null or finishing, so a late reply is
        // dropped.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            owner.dismissLoading();
            owner.monthData = (RespStarMonth) obj;
            if (owner.monthData == null || owner.monthData.getMonth() == null) {
                owner.postDelayedLoad("");
                ApiClient.getInstance().getStarLuck(sign, "2", new StarMonthListCallback(owner), RespStarMonthList.class);
            } else {
                StarMonthFragment2.bindMonthData(owner, owner.monthData);
            }
        }
    }

    /**
     * Errors skip the activity check and go straight to the list fallback.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
        owner.dismissLoading();
        owner.postDelayedLoad("");
        ApiClient.getInstance().getStarLuck(sign, "2", new StarMonthListCallback(owner), RespStarMonthList.class);
    }
}
