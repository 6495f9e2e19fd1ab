/*
 * Handles the daily horoscope request for a StarDayFragment. A response with day data is stored in
 * starDay and bound to the fragment. An empty response or a failed request falls back to a
 * getStarLuck list request of type "0", answered by an ActionDispatcher tagged 15.
 */
package app.horoscope;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.dispatch.ActionDispatcher;
import com.torlevo.five.model.resp.star.RespStarDay;
import com.torlevo.five.model.resp.star.RespStarDayList;
import app.error.ErrorInfo;

/**
 * 当天星座数据加载
 */
public final class DayStarCallback implements ResultCallback {
	public final StarDayFragment owner;
	public final String path;

	/**
	 * The sign argument is not stored; only the time string is kept, for the fallback request.
	 */
	public DayStarCallback(StarDayFragment host, String time, String sign) {
		owner = host;
		path = time;
	}

	@Override
	public void onResult3(Object data) {
		// If the fragment has no activity or it is finishing, the callback stops before dismissing
		// loading or binding.
		if (owner.getActivity() == null || owner.getActivity().isFinishing()) return;

		owner.dismissLoading();

		// The field is overwritten even with a null or dayless response, replacing any earlier
		// data.
		owner.starDay = (RespStarDay) data;
		if (owner.starDay != null && owner.starDay.getDay() != null) {
			StarDayFragment.bindDay(owner, owner.starDay);
		} else {
			ApiClient.getInstance().getStarLuck(path, "0",
					new ActionDispatcher(15, owner),
					RespStarDayList.class);
		}
	}

	// 当所有的联网失败的时候显示下面：
	@Override
	public void attachRequest(ErrorInfo error) {
		owner.dismissLoading();
		ApiClient.getInstance().getStarLuck(path, "0",
			new ActionDispatcher(15, owner),
			RespStarDayList.class);
	}

}
