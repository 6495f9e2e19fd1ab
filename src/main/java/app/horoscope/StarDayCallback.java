/*
 * Handles the reply to a daily horoscope request made by StarDayFragment2. A reply with day data
 * is stored on the fragment and bound into its views. A reply without day data, or a failed
 * request, dismisses loading and asks ApiClient.getStarLuck with type "0" for a RespStarDayList,
 * which a MultiCallback on the same fragment receives.
 */
package app.horoscope;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.ui2.MultiCallback;
import com.torlevo.five.model.resp.star.RespStarDay;
import com.torlevo.five.model.resp.star.RespStarDayList;

public final class StarDayCallback implements ResultCallback {
    public final String sign;
    public final StarDayFragment2 fragment;

    public StarDayCallback(StarDayFragment2 fragment2, String sign, String date) {
        this.fragment = fragment2;
        this.sign = sign;
    }

    @Override
    public final void onResult3(Object result) {
        // The activity check keeps a reply that arrives after the screen has closed from touching
        // its views.
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            fragment.dismissLoading();
            fragment.dayResponse = (RespStarDay) result;
            if(fragment.dayResponse != null && fragment.dayResponse.getDay() != null) {
                StarDayFragment2.bindDay(fragment,fragment.dayResponse);
            } else {
                ApiClient.getInstance().getStarLuck(this.sign, "0", new MultiCallback(13, this.fragment), RespStarDayList.class);
            }
        }

    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        fragment.dismissLoading();
        ApiClient.getInstance().getStarLuck(this.sign, "0", new MultiCallback(13, this.fragment), RespStarDayList.class);
    }
}
