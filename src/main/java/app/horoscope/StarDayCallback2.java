/*
 * Receives a daily star result for StarDayFragment3 and, while the fragment's activity is alive,
 * stores and binds it. When the result has no day data, it requests the star-luck list for the
 * same sign instead.
 */
package app.horoscope;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.ui2.TaskDispatcher;

import com.torlevo.five.model.resp.star.RespStarDay;
import com.torlevo.five.model.resp.star.RespStarDayList;

public final class StarDayCallback2 implements ResultCallback {
    public final StarDayFragment3 fragment;
    public final String sign;

    public StarDayCallback2(StarDayFragment3 fragment, String sign, String date) {
        this.fragment = fragment;
        this.sign = sign;
    }

    @Override
    public final void onResult3(Object result) {
        StarDayFragment3 fragment = this.fragment;
        // Results that arrive after the activity is gone or finishing are dropped, so no views of
        // a closing screen are touched.
        if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.starDayResp = (RespStarDay)result;
            if(fragment.starDayResp != null && fragment.starDayResp.getDay() != null) {
                StarDayFragment3.bindDayData(fragment, fragment.starDayResp);
            } else {
                ApiClient.getInstance().getStarLuck(this.sign, "0", new TaskDispatcher(12, fragment), RespStarDayList.class);
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
