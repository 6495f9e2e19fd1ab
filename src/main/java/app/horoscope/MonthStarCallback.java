/*
 * Handles the monthly horoscope request for a StarMonthFragment. A response with month data is
 * stored in starMonth and bound. An empty response or a failed request calls postDelayedLoad with
 * an empty string and then requests the month list of type "2", which MonthStarListCallback
 * handles.
 */
package app.horoscope;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.star.RespStarMonth;
import com.torlevo.five.model.resp.star.RespStarMonthList;
import app.error.ErrorInfo;

public final class MonthStarCallback implements ResultCallback {
    public final StarMonthFragment owner;
    public final String path;

    /**
     * Only the time string is kept, for the fallback request; the sign argument is dropped.
     */
    public MonthStarCallback(StarMonthFragment host, String time, String sign) {
        owner = host;
        path = time;
    }

    @Override
    public void onResult3(Object data) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) return;

        owner.dismissLoading();

        // starMonth is replaced even by a null response before the check below decides between
        // binding and the fallback.
        owner.starMonth = (RespStarMonth) data;
        if (owner.starMonth != null && owner.starMonth.getMonth() != null) {
            StarMonthFragment.bindMonth(owner, owner.starMonth);
        } else {
            // The fallback runs the same two steps as the failure path in attachRequest.
            owner.postDelayedLoad("");
            ApiClient.getInstance().getStarLuck(path, "2", new MonthStarListCallback(owner), RespStarMonthList.class);
        }
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        owner.dismissLoading();
        owner.postDelayedLoad("");
        ApiClient.getInstance().getStarLuck(path, "2", new MonthStarListCallback(owner), RespStarMonthList.class);
    }
}
