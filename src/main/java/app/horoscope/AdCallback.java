/*
 * Handles the advert result for a StarDayDetailFragment. The star recycler is shown, with its
 * adapter given the list, only when the response reports success and carries a non-empty list. A
 * failed result, an empty list, an exception or a failed request hides it.
 */
package app.horoscope;

import android.view.View;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class AdCallback implements ResultCallback
{
	public final StarDayDetailFragment owner;
	
	public AdCallback(StarDayDetailFragment host)
	{
		owner = host;
	}
	
	@Override
	public void onResult3(Object data)
	{
		// Does no view work once the host activity is null or finishing. A null response also
		// leaves the recycler's visibility as it was.
		if (owner.hostActivity == null || owner.hostActivity.isFinishing()) return;
		
		RespAd responseData = (RespAd) data;
		if (responseData != null) {
			try {
				if (responseData.isResult()) {
					ArrayList<RespAd.AdMsg> returnList = responseData.getDataList();
					if (returnList != null && returnList.size() > 0) {
						owner.starRecycler.setVisibility(View.VISIBLE);
						owner.starAdapter.setData(returnList);
					} else {
						owner.starRecycler.setVisibility(View.GONE);
					}
				} else {
					owner.starRecycler.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				owner.starRecycler.setVisibility(View.GONE);
				e.printStackTrace();
			}
		}
	}

	// 当所有的联网失败的时候显示下面：
	@Override
	public void attachRequest(ErrorInfo error) {
		owner.starRecycler.setVisibility(View.GONE);
	}

}
