/*
 * Handles the dated weekly response for StarWeekFragment2. A response with a week is shown at
 * once, while a missing week or a failed request leads to a second request for the weekly list,
 * handled by WeekListCallback.
 */
package app.horoscope;

import android.app.Activity;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.star.RespStarWeek;
import com.torlevo.five.model.resp.star.RespStarWeekList;

public final class WeekDataCallback implements ResultCallback {
    /**
     * Sign of the original request, reused for the list request.
     */
    public final String sign;
    public final StarWeekFragment2 fragment;

    public WeekDataCallback(final StarWeekFragment2 fragment, final String sign, final String currentDate) {
        this.fragment = fragment;
        this.sign = sign;
    }

    @Override
    public final void onResult3(final Object it) {
        final StarWeekFragment2 fragment = this.fragment;
        Activity activity = fragment.getActivity();
        // Once the activity is gone or finishing, nothing is touched: no loading is dismissed and
        // no fallback is sent.
        if (activity != null && !fragment.getActivity().isFinishing()) {
            fragment.dismissLoading();
            // Stored before the check, so a null response or one without a week still replaces the
            // fragment's previous value.
            fragment.week = (RespStarWeek) it;
            if (fragment.week != null && fragment.week.getWeek() != null) {
                StarWeekFragment2.showWeek(fragment, fragment.week);
            } else {
                // no dated weekly data, fall back to the list of weekly entries
                fragment.postDelayedLoad(String.valueOf(""));
                ApiClient.getInstance().getStarLuck(sign, "1", new WeekListCallback(fragment), RespStarWeekList.class);
            }
        }
    }

    @Override
    public final void attachRequest(final ErrorInfo errorInfo) {
        final StarWeekFragment2 fragment = this.fragment;
        fragment.dismissLoading();
        fragment.postDelayedLoad(String.valueOf(""));
        ApiClient.getInstance().getStarLuck(sign, "1", new WeekListCallback(fragment), RespStarWeekList.class);
    }
}
