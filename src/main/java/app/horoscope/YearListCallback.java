/*
 * Handles the yearly-list request for StarYearFragment2 by passing one entry picked at random from
 * a non-empty list to StarYearFragment2.bindYear. A null or empty list, or a failed request, only
 * calls dismissLoading.
 */
package app.horoscope;

import android.app.Activity;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.star.RespStarYear;
import com.torlevo.five.model.resp.star.RespStarYearList;

import java.util.Random;

public final class YearListCallback implements ResultCallback {
    public final StarYearFragment2 fragment;

    public YearListCallback(final StarYearFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(final Object it) {
        final StarYearFragment2 fragment = this.fragment;
        Activity activity = fragment.getActivity();
        if (activity != null && !fragment.getActivity().isFinishing()) {
            fragment.dismissLoading();
            RespStarYearList data = (RespStarYearList) it;
            // size() > 0 is required because Random.nextInt(0) throws IllegalArgumentException.
            if (data != null && data.getData() != null && data.getData().size() > 0) {
                // show a randomly picked entry of the list
                int index = new Random().nextInt(data.getData().size());
                // nextInt(n) returns 0 to n-1, so with 4 entries the index is 0, 1, 2 or 3. A
                // fresh Random per response can pick a different entry each time.
                fragment.yearData = data.getData().get(index);
                RespStarYear yearData = fragment.yearData;
                // A null entry or one without luck still replaces yearData, but bindYear is not
                // called.
                if (yearData != null && yearData.getLuck() != null) {
                    StarYearFragment2.bindYear(fragment, fragment.yearData);
                }
            }
        }
    }

    @Override
    public final void attachRequest(final ErrorInfo errorInfo) {
        fragment.dismissLoading();
    }
}
