/*
 * Handles the reply to a yearly horoscope request for one sign and binds it into a
 * StarYearFragment. A reply with a luck section goes to bindYearData. A null reply, a missing
 * section or an error switches to a list request of type "3", whose answer StarYearListCallback
 * handles.
 */
package app.horoscope;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.star.RespStarYear;
import com.torlevo.five.model.resp.star.RespStarYearList;

public final class StarYearCallback implements ResultCallback {

    public final StarYearFragment owner;
    public final String sign;

    public StarYearCallback(StarYearFragment owner, String sign, String type) {
        this.owner = owner;
        this.sign = sign;
    }

    @Override
    public final void onResult3(Object obj) {
        StarYearFragment fragment = owner;
        // The check uses the fragment's hostActivity field; a null or finishing host means the
        // reply is dropped.
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
            owner.dismissLoading();
            owner.yearData = (RespStarYear) obj;
            if (owner.yearData == null || owner.yearData.getLuck() == null) {
                owner.postDelayedLoad("");
                ApiClient.getInstance().getStarLuck(sign, "3", new StarYearListCallback(owner), RespStarYearList.class);
            } else {
                StarYearFragment.bindYearData(owner, owner.yearData);
            }
        }
    }

    /**
     * Errors skip the host check and go straight to the list fallback.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
        owner.dismissLoading();
        owner.postDelayedLoad("");
        ApiClient.getInstance().getStarLuck(sign, "3", new StarYearListCallback(owner), RespStarYearList.class);
    }
}
