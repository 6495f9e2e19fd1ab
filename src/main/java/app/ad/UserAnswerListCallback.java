/*
 * Applies a page of a user's answered wishes to ActivityUserXyqByAnswer. Each reply first restores
 * the list, resets the pull mode and ends the refresh animation, then stores the Wishwall and its
 * server time. Non-empty pages clear rows on REFRESH and append otherwise. Empty pages and failed
 * results show the empty notice, and an unparsable reply only shows a toast.
 */
package app.ad;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.wish.userdetail.ActivityUserXyqByAnswer;

import java.util.ArrayList;

/**
 * Same flow as WishListCallback, but for ActivityUserXyqByAnswer and LoadMode. Here the list
 * is also hidden whenever the empty notice shows.
 */
public final class UserAnswerListCallback implements ResultCallback {
    public final ActivityUserXyqByAnswer fragment;

    public UserAnswerListCallback(ActivityUserXyqByAnswer fragment) {
        this.fragment = fragment;
    }

    @Override public final void onResult3(Object o) {
        // Replies that arrive after the activity starts finishing are dropped, so no view is
        // touched then.
        if (fragment != null && !fragment.isFinishing()) {
            fragment.netErrorLayout.setVisibility(View.GONE);
            fragment.pullRefreshList.setVisibility(View.VISIBLE);
            // The mode is reset to BOTH and onRefreshComplete is called on every reply that
            // reaches the activity. This way the pull indicator stops whatever the outcome.
            fragment.pullRefreshList.setMode(Mode.BOTH);
            fragment.pullRefreshList.onRefreshComplete();
            fragment.hideLoading();
            fragment.wishwall = (Wishwall) o;
            if (fragment.wishwall != null) {
                if (fragment.wishwall.isResult()) {
                    // keyword is overwritten with the reply's nowTime on every successful result.
                    fragment.keyword=fragment.wishwall.getNowTime();
                    ArrayList<Wishwall.WishBean> beans = fragment.wishwall.getDataList();

                    if (beans != null && beans.size() > 0) {
                        if (beans.size() != 0
                                &&  com.tencent.mm.opensdk.modelbiz.AppUtils.getFromEnd(beans,1) != null) {
                            // On REFRESH the old rows are dropped first. For example, 10 shown
                            // rows plus a page of 5 gives 15 rows on LOAD_MORE but 5 on REFRESH.
                            if (fragment.loadState == LoadMode.REFRESH) {

                                fragment.adapter.items.clear();
                            }
                            int size = beans.size();

                            fragment.adapter.items.addAll(beans);
                            fragment.adapter.notifyDataSetChanged();
                        } else {

                                // When the AppUtils.getFromEnd check returns null, no rows are added and page is
                                // stepped back by one.
                                fragment.page--;

                        }

                    } else {
                        // An empty page on LOAD_MORE while rows are already shown changes nothing,
                        // so earlier pages stay visible. The notice appears only on refresh or
                        // when no rows exist.
                        if (fragment.loadState == LoadMode.REFRESH || fragment.adapter.items.size() == 0) {
                            fragment.pullRefreshList.setVisibility(View.GONE);
                            fragment.netErrorLayout.setVisibility(View.VISIBLE);
                            fragment.loadingText.setText("用户还没有评论过许愿");
                        }
                    }
                } else {

                    fragment.pullRefreshList.setVisibility(View.GONE);
                    fragment.netErrorLayout.setVisibility(View.VISIBLE);
                    fragment.loadingText.setText("用户还没有评论过许愿");
                    ToastUtil
                            .show(fragment.wishwall.getMsg());
                }
            } else {

                ToastUtil
                        .show("数据解析错误");
            }
        }
    }

    @Override public final void attachRequest(ErrorInfo errorInfo) {
        fragment.hideLoading();
        fragment.pullRefreshList.setMode(Mode.BOTH);
        fragment.pullRefreshList.onRefreshComplete();

    }
}
