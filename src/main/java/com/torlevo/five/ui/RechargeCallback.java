/*
 * Handles the recharge list response for ActivityRecharge. A successful response with a non-empty
 * list shows the list and the submit bar and preselects the first package's points and price.
 * Every other outcome, including the error callback, hides the list and shows the error layout
 * with a prompt text. Both callbacks first stop the loading indicator and the pull-to-refresh
 * spinner.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespRecharge;
import app.error.ErrorInfo;

public final class RechargeCallback implements ResultCallback {

	public final ActivityRecharge activityRecharge;

	public RechargeCallback(ActivityRecharge activityRecharge) {
		super();
		this.activityRecharge = activityRecharge;

	}


	@Override
	public final void onResult3(Object result) {

		// All UI work is skipped once the activity is finishing, so a late response does not touch
		// views that are being torn down.
		if (activityRecharge != null && !activityRecharge.isFinishing()) {


			activityRecharge.hideLoading();

			activityRecharge.swipeRefresh.setRefreshing(false);

			// The cast expects a RespRecharge or null. The response is stored on the activity, not
			// in this callback.
			activityRecharge.rechargeResp = (RespRecharge) result;

			if (activityRecharge.rechargeResp != null) {

				if (activityRecharge.rechargeResp.isResult()) {

					activityRecharge.rechargeList = activityRecharge.rechargeResp.getDataList();

					if (activityRecharge.rechargeList != null && activityRecharge.rechargeList.size() > 0) {

						activityRecharge.netErrorLayout.setVisibility(View.GONE);
						activityRecharge.recyclerView.setVisibility(View.VISIBLE);
						activityRecharge.swipeRefresh.setVisibility(View.VISIBLE);

						activityRecharge.adapter.setItems(activityRecharge.rechargeList);

						activityRecharge.submitLayout.setVisibility(View.VISIBLE);

						// Preselects item 0, so submitting before any tap buys the first package.
						// Its total points are base plus gift plus activity points, e.g. 100 + 20
						// + 10 gives 130, and the price comes from the same entry.
						activityRecharge.points = ((RespRecharge.Recharge) activityRecharge.rechargeList.get(0)).getPoints() + ((RespRecharge.Recharge) activityRecharge.rechargeList.get(0)).getGivepoints() + ((RespRecharge.Recharge) activityRecharge.rechargeList.get(0)).getActivitypoints();
						activityRecharge.price = ((RespRecharge.Recharge) activityRecharge.rechargeList.get(0)).getPrice();

					} else {
						// The response succeeded but the list is null or empty, so the prompt says
						// no recharge service is offered.
						activityRecharge.submitLayout.setVisibility(View.GONE);
						activityRecharge.netErrorLayout.setVisibility(View.VISIBLE);
						activityRecharge.recyclerView.setVisibility(View.GONE);
						activityRecharge.swipeRefresh.setVisibility(View.GONE);
						activityRecharge.loadingText.setText("暂没有提供充值服务，请通过任务获取积分");
					}
				} else {
					// A response flagged as not successful gets the same hidden list and the
					// shorter prompt.
					activityRecharge.submitLayout.setVisibility(View.GONE);
					activityRecharge.netErrorLayout.setVisibility(View.VISIBLE);
					activityRecharge.recyclerView.setVisibility(View.GONE);
					activityRecharge.swipeRefresh.setVisibility(View.GONE);
					activityRecharge.loadingText.setText("请通过任务获取积分");
				}
			} else {
				// A null result is treated the same as a failed response.
				activityRecharge.submitLayout.setVisibility(View.GONE);
				activityRecharge.netErrorLayout.setVisibility(View.VISIBLE);
				activityRecharge.recyclerView.setVisibility(View.GONE);
				activityRecharge.swipeRefresh.setVisibility(View.GONE);
				activityRecharge.loadingText.setText("请通过任务获取积分");
			}

		}
	}

	@Override
	public final void attachRequest(ErrorInfo apiError) {

		// Runs on every error without the isFinishing guard. It leaves rechargeResp, rechargeList,
		// points and price as they were.
		activityRecharge.hideLoading();
		activityRecharge.submitLayout.setVisibility(View.GONE);
		activityRecharge.swipeRefresh.setVisibility(View.GONE);
		activityRecharge.swipeRefresh.setRefreshing(false);
		activityRecharge.netErrorLayout.setVisibility(View.VISIBLE);
		activityRecharge.recyclerView.setVisibility(View.GONE);
		activityRecharge.loadingText.setText("请通过任务获取积分");

	}

}
