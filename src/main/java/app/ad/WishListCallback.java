/*
 * Applies a page of a user's own wishes to ActivityUserXyq and its WishAdapter. Each reply
 * restores the list, resets pull-to-refresh and hides loading, then stores the Wishwall and saves
 * its nowTime in keyword. A REFRESH clears the adapter before appending. Empty first pages and
 * failed results show the empty notice, and a request error hides the list behind the error
 * layout.
 */
package app.ad;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.wish.userdetail.ActivityUserXyq;

import java.util.ArrayList;

public final class WishListCallback implements ResultCallback {
    public final ActivityUserXyq activity;

    public WishListCallback(ActivityUserXyq activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object respObj) {
        if (activity != null && !activity.isFinishing()) {

            activity.netErrorLayout.setVisibility(View.GONE);
            activity.pullRefreshList.setVisibility(View.VISIBLE);
            activity.pullRefreshList.setMode(Mode.BOTH);
            activity.pullRefreshList.onRefreshComplete();
            activity.hideLoading();
            activity.wishwall = ((Wishwall) respObj);
            if (activity.wishwall != null) {
                if (activity.wishwall.isResult()) {
                    // WishAdapter.getView reads keyword as the base for AppUtils.formatTime, so it
                    // is set before notifyDataSetChanged redraws the rows.
                    activity.keyword=activity.wishwall.getNowTime();
                    ArrayList<Wishwall.WishBean> beans = activity.wishwall.getDataList();

                    if (beans != null && beans.size() > 0) {
                        if (beans.size() != 0
                                &&  com.tencent.mm.opensdk.modelbiz.AppUtils.getFromEnd(beans,1) != null) {
                            // For example, with 20 rows shown, a LOAD_MORE page of 15 leaves 35
                            // rows, while a REFRESH page of 15 leaves 15.
                            if (activity.loadState == LoadMode.REFRESH) {

                                activity.adapter.items.clear();
                            }
                            int size = beans.size();

                            activity.adapter.items.addAll(beans);
                            activity.adapter.notifyDataSetChanged();
                        } else {

                                // When the AppUtils.getFromEnd check returns null, no rows are added and page is
                                // stepped back by one.
                                activity.page--;

                        }

                    } else {
                        if (activity.loadState == LoadMode.REFRESH || activity.adapter.items.size() == 0) {
                            // Unlike the answer variant, the rows are cleared and the list stays
                            // visible alongside the notice.
                            activity.adapter.items.clear();
                            activity.adapter.notifyDataSetChanged();

                            activity.netErrorLayout.setVisibility(View.VISIBLE);
                            activity.loadingText.setText("用户还没有发表过许愿");
                        }
                    }
                } else {


                    // A failed result shows the notice but keeps any rows already loaded.
                    activity.netErrorLayout.setVisibility(View.VISIBLE);
                    activity.loadingText.setText("用户还没有发表过许愿");
                    ToastUtil
                            .show(activity.wishwall.getMsg());
                }
            } else {

                ToastUtil
                        .show("数据解析错误");
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {

        // A request error hides the list and shows the error layout. It still resets the mode and
        // ends the refresh animation so that a new pull can start.
        activity.hideLoading();
        activity.netErrorLayout.setVisibility(View.VISIBLE);
        activity.pullRefreshList.setVisibility(View.GONE);
        activity.pullRefreshList.setMode(Mode.BOTH);
        activity.pullRefreshList.onRefreshComplete();
    }

}
