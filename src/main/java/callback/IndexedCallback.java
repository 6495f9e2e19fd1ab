/*
 * Sends a request's answer or error to the screen held in target, casting target by kind. Both
 * paths first hide the loading view and stop the pull-to-refresh spinner. A good answer fills the
 * list through the adapter. Anything else shows a hint through showHint.
 */
package callback;

import android.view.View;

import com.torlevo.five.model.resp.RespRechargeList;
import com.torlevo.five.ui.ActivityRechargeList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * A request result for the screen in target; kind picks what the answer fills. Kind 14: the
 * recharge records of ActivityRechargeList.
 */
public final class IndexedCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult3(Object result) {
        // Case 14 and default share one branch, so any kind casts target to ActivityRechargeList.
        // A target of another type throws ClassCastException.
        switch (this.kind) {
            case 14:
            default:
                ActivityRechargeList activity = (ActivityRechargeList) this.target;
                // An answer arriving after the screen started finishing is dropped.
                if (activity.isFinishing()) {
                    return;
                }
                activity.hideLoading();
                activity.swipeRefresh.setRefreshing(false);
                // The response is stored on the activity before it is checked, so a null or failed
                // answer still replaces the previous one.
                activity.rechargeListResp = (RespRechargeList) result;
                // A null response or a false result flag shows the service-error hint. The adapter
                // keeps its old list, but the list view is hidden.
                if (activity.rechargeListResp == null || !activity.rechargeListResp.isResult()) {
                    showHint(activity, "服务出错,请稍后重试");
                    return;
                }
                activity.rechargeList = activity.rechargeListResp.getDataList();
                // A null or empty data list shows the no-records hint instead of an empty list
                // view.
                if (activity.rechargeList == null || activity.rechargeList.size() == 0) {
                    showHint(activity, "暂无充值记录");
                    return;
                }
                // Reached only with at least one record. The hint is hidden and the list shown,
                // then the adapter gets the new list and is notified so its rows redraw.
                activity.netErrorLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.adapter.list = activity.rechargeList;
                activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        switch (this.kind) {
            case 14:
            default:
                ActivityRechargeList activity = (ActivityRechargeList) this.target;
                activity.hideLoading();
                activity.swipeRefresh.setRefreshing(false);
                // The hint text is errorInfo's toString result.
                showHint(activity, errorInfo.toString());
        }
    }

    /**
     * Hides the list and shows the hint layout with the text.
     */
    public static void showHint(ActivityRechargeList activity, String text) {
        activity.listView.setVisibility(View.GONE);
        activity.netErrorLayout.setVisibility(View.VISIBLE);
        activity.loadingText.setText(text);
    }
}
