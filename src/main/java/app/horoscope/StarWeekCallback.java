/*
 * Handles the reply to a weekly horoscope request made by StarWeekFragment. A reply with week data
 * is stored in the fragment's starWeek and bound through bindWeek while the activity is alive. An
 * empty reply or a failed request starts loading again and fetches a RespStarWeekList of type "1"
 * for the same sign, which StarWeekListCallback handles.
 */
package app.horoscope;

import app.callback2.ResultCallback;
import app.api.ApiClient;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.star.RespStarWeek;
import com.torlevo.five.model.resp.star.RespStarWeekList;

public final class StarWeekCallback implements ResultCallback {
    public final StarWeekFragment fragment;
    public final String sign;

    public StarWeekCallback(StarWeekFragment fragment, String str, String tomorrow) {
        this.fragment = fragment;
        this.sign = str;
    }

    @Override
    public final void onResult3(Object resp) {
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.dismissLoading();
            this.fragment.starWeek = (RespStarWeek)resp;
            if(this.fragment.starWeek != null && this.fragment.starWeek.getWeek() != null) {
                StarWeekFragment.bindWeek(this.fragment, this.fragment.starWeek);
            } else {
                this.fragment.postDelayedLoad("");
                ApiClient.getInstance().getStarLuck(this.sign, "1", new StarWeekListCallback(this.fragment), RespStarWeekList.class);
            }
        }

    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        this.fragment.dismissLoading();
        // Loading is dismissed and then started again, giving the fallback request its own
        // indicator, which StarWeekListCallback dismisses.
        this.fragment.postDelayedLoad("");
        ApiClient.getInstance().getStarLuck(this.sign, "1", new StarWeekListCallback(this.fragment), RespStarWeekList.class);
    }
}
