package app.horoscope;

import android.widget.Toast;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.star.RespStarDay;

/**
 * Binds the day's horoscope of one sign and date, as requested by StarDayDetailFragment, once it
 * arrives. A reply without a day, or a failed request, leaves the views as they were and says so.
 */
public final class StarDayDetailCallback implements ResultCallback {
    public final StarDayDetailFragment fragment;
    public final String sign;
    public final String date;

    public StarDayDetailCallback(StarDayDetailFragment fragment, String sign, String date) {
        this.fragment = fragment;
        this.sign = sign;
        this.date = date;
    }

    @Override
    public final void onResult3(Object result) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.dismissLoading();
        RespStarDay response = (RespStarDay) result;
        if (response != null && response.getDay() != null) {
            StarDayDetailFragment.bindDay(fragment, response);
        } else {
            Toast.makeText(fragment.getActivity(), "暂无" + sign + date + "的运势", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.dismissLoading();
        Toast.makeText(fragment.getActivity(), String.valueOf(error), Toast.LENGTH_SHORT).show();
    }
}
