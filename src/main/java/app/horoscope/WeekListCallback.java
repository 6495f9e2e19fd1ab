/*
 * Handles the weekly-list request for StarWeekFragment2 by binding one entry picked at random from
 * a non-empty list. A null or empty list, or a failed request, only calls dismissLoading and
 * leaves the views unchanged.
 */
package app.horoscope;

import android.app.Activity;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.star.RespStarWeek;
import com.torlevo.five.model.resp.star.RespStarWeekList;

import java.util.Random;

public final class WeekListCallback implements ResultCallback {
    public final StarWeekFragment2 fragment;

    public WeekListCallback(final StarWeekFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(final Object it) {
        final StarWeekFragment2 fragment = this.fragment;
        Activity activity = fragment.getActivity();
        if (activity != null && !fragment.getActivity().isFinishing()) {
            fragment.dismissLoading();
            RespStarWeekList data = (RespStarWeekList) it;
            // size() > 0 is required because Random.nextInt(0) throws IllegalArgumentException.
            if (data != null && data.getData() != null && data.getData().size() > 0) {
                // show a randomly picked entry of the list
                int index = new Random().nextInt(data.getData().size());
                // nextInt(n) returns 0 to n-1, so with 3 entries the index is 0, 1 or 2. A new
                // Random on each response means repeated loads can pick different entries.
                fragment.week = data.getData().get(index);
                RespStarWeek week = fragment.week;
                // A null entry or one without a week still replaces fragment.week, but the views
                // keep their old text.
                if (week != null && week.getWeek() != null) {
                    StarWeekFragment2.showWeek(fragment, fragment.week);
                }
            }
        }
    }

    @Override
    public final void attachRequest(final ErrorInfo errorInfo) {
        fragment.dismissLoading();
    }
}
