/*
 * Passes an ad-list response on to FindTabFragment.showBanners. A successful non-empty list is
 * passed through, while an unsuccessful result, a thrown exception or a request error passes null.
 * A null response, or a successful one whose list is missing or empty, makes no call.
 */
package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class AdListCallback4 implements ResultCallback {
	public final FindTabFragment owner;
	public AdListCallback4(final FindTabFragment findTabFragment) {
		owner = findTabFragment;
	}
	@Override
	public final void onResult3(Object o) {
		// Skips all work once the host activity is null or finishing.
		if (this.owner.hostActivity == null || this.owner.hostActivity.isFinishing()) {
			return;
		}
		RespAd respAd = (RespAd) o;
		if (respAd != null) {
			try {
				if (respAd.isResult()) {
					ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
					if (dataList != null && dataList.size() > 0) {
						FindTabFragment.showBanners(this.owner, dataList);
					}
				} else {
					FindTabFragment.showBanners(this.owner, (ArrayList<RespAd.AdMsg>) null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				FindTabFragment.showBanners(this.owner, (ArrayList<RespAd.AdMsg>) null);
			}
		}
	}

	@Override
	public final void attachRequest(final ErrorInfo apiError) {
		FindTabFragment.showBanners(owner, null);
	}
}
