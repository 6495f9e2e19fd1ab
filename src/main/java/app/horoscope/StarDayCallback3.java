/*
 * Receives the daily horoscope response for StarDayFragment4. Valid day data goes to showDay; an
 * empty response or a failure both fall back to requesting the day list for the same sign.
 */
package app.horoscope;

import com.torlevo.five.model.resp.star.RespStarDay;
import com.torlevo.five.model.resp.star.RespStarDayList;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.ui2.CallbackHandler;

public final class StarDayCallback3 implements ResultCallback {

	public final StarDayFragment4 owner;
	public final String sign;

	public StarDayCallback3(StarDayFragment4 dayFragment4, String sign, String date) {
		this.owner = dayFragment4;
		this.sign = sign;
	}

	@Override
	public final void onResult3(Object result) {
		StarDayFragment4 dayFragment4 = this.owner;
		// Stops if the host activity is gone or finishing, so no views of a closed screen are
		// touched.
		if (dayFragment4.getActivity() == null || dayFragment4.getActivity().isFinishing()) {
			return;
		}
		dayFragment4.dismissLoading();
		// The result is cast without a check; any other type throws ClassCastException.
		dayFragment4.dayData = (RespStarDay) result;
		if (dayFragment4.dayData != null && dayFragment4.dayData.getDay() != null) {
			StarDayFragment4.showDay(dayFragment4, dayFragment4.dayData);
			return;
		}
		// no day data: fall back to the day list request
		dayFragment4.postDelayedLoad("");
		ApiClient.getInstance().getStarLuck(sign, "0", new CallbackHandler(14, dayFragment4), RespStarDayList.class);
	}

	@Override
	public final void attachRequest(ErrorInfo errorInfo) {
		BaseFragment baseFragment = StarDayCallback3.this.owner;
		baseFragment.dismissLoading();
		// A failure takes the same fallback request as an empty result.
		baseFragment.postDelayedLoad("");
		ApiClient.getInstance().getStarLuck(sign, "0", new CallbackHandler(14, baseFragment), RespStarDayList.class);
	}

}
