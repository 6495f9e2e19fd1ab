/*
 * Handles the dated yearly response for StarYearFragment2. A response with luck data is passed to
 * StarYearFragment2.bindYear, while missing luck or a failed request leads to a request for the
 * yearly list, handled by YearListCallback.
 */
package app.horoscope;

import android.app.Activity;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.star.RespStarYear;
import com.torlevo.five.model.resp.star.RespStarYearList;

public final class YearDataCallback implements ResultCallback {
    /**
     * Sign of the original request, reused for the list request.
     */
    public final String sign;
    public final StarYearFragment2 fragment;

    public YearDataCallback(final StarYearFragment2 fragment, final String sign, final String currentDate) {
        this.fragment = fragment;
        this.sign = sign;
    }

    @Override
    public final void onResult3(final Object it) {
        final StarYearFragment2 fragment = this.fragment;
        Activity activity = fragment.getActivity();
        // Once the activity is gone or finishing, nothing is touched and no fallback is sent.
        if (activity != null && !fragment.getActivity().isFinishing()) {
            fragment.dismissLoading();
            // Stored before the check, so a null response or one without luck still replaces the
            // previous yearData.
            fragment.yearData = (RespStarYear) it;
            if (fragment.yearData != null && fragment.yearData.getLuck() != null) {
                StarYearFragment2.bindYear(fragment, fragment.yearData);
            }
            else {
                // no dated yearly data, fall back to the list of yearly entries
                fragment.postDelayedLoad(String.valueOf(""));
                ApiClient.getInstance().getStarLuck(sign, "3", new YearListCallback(fragment), RespStarYearList.class);
            }
        }
    }

    @Override
    public final void attachRequest(final ErrorInfo errorInfo) {
        final StarYearFragment2 fragment = this.fragment;
        fragment.dismissLoading();
        fragment.postDelayedLoad(String.valueOf(""));
        ApiClient.getInstance().getStarLuck(sign, "3", new YearListCallback(fragment), RespStarYearList.class);
    }
}
