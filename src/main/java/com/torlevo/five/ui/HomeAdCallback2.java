/*
 * Handles the reward ad list for RewardWishFragment. The loading indicator is dismissed on both
 * success and error, and a non-empty list reveals llReward and replaces the adapter's items.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class HomeAdCallback2 implements ResultCallback {
	public final RewardWishFragment host;
	public HomeAdCallback2(RewardWishFragment host) { this.host = host; }
	@Override
	public final void onResult3(Object resp) {
		RewardWishFragment f = host;
		// Dismissed before the activity check, so the indicator is hidden even when the rest is
		// skipped.
		f.dismissLoading();
		if (f.hostActivity == null || f.hostActivity.isFinishing()) {
			return;
		}
		RespAd respLiebiao = (RespAd) resp;
		ArrayList<RespAd.AdMsg> dataList = respLiebiao.getDataList();
		if (dataList == null || dataList.size() <= 0) {
			return;
		}
		f.llReward.setVisibility(View.VISIBLE);
		f.adapter.setItems(dataList);
	}
	@Override
	public final void attachRequest(ErrorInfo error) {
		host.dismissLoading();
	}
}
