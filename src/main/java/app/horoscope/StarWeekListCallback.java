/*
 * Handles the fallback list of weekly horoscopes for StarWeekFragment by picking one entry at
 * random and binding it while the fragment's activity is alive. A null or empty list, an entry
 * without week data, or a failed request only dismisses the loading indicator.
 */
package app.horoscope;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.star.RespStarWeekList;

import java.util.Random;

public final class StarWeekListCallback implements ResultCallback {
    public final StarWeekFragment fragment;

    public StarWeekListCallback(StarWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.dismissLoading();
            RespStarWeekList respStarWeekList = (RespStarWeekList)result;
            if(respStarWeekList != null && respStarWeekList.getData() != null && respStarWeekList.getData().size() > 0) {
                // nextInt(size) yields 0 to size-1, so with three entries the index is 0, 1 or 2;
                // the size check above keeps nextInt from receiving zero, which it rejects.
                int ran = (new Random()).nextInt(respStarWeekList.getData().size());
                this.fragment.starWeek = respStarWeekList.getData().get(ran);
                if(this.fragment.starWeek != null && this.fragment.starWeek.getWeek() != null) {
                    StarWeekFragment.bindWeek(this.fragment, this.fragment.starWeek);
                }
            }
        }

    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        this.fragment.dismissLoading();
    }
}
