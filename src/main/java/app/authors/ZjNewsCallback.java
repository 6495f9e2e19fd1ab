/*
 * Handles the author-articles response for AuthorNewsFragment. It resets the views and, while the
 * activity is alive, appends the returned page to ZjNewsAdapter, or replaces the rows with it in
 * REFRESH mode. Pull-to-refresh is completed on both the data path and the empty-page path.
 * attachRequest swaps the list for the error view when the request fails.
 */
package app.authors;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.toast.ToastUtil;

import com.torlevo.five.model.resp.RespZjNewsList;

import java.util.ArrayList;

public final class ZjNewsCallback implements ResultCallback {

    public final AuthorNewsFragment fragment;

    public ZjNewsCallback(AuthorNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object arg) {
        // The views are reset before the activity check, so they change even when the response is
        // then dropped.
        fragment.netErrorLayout.setVisibility(View.GONE);
        fragment.pullRefreshList.setVisibility(View.VISIBLE);
        fragment.dismissLoading();

        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;

        try {
            RespZjNewsList respZjNewsList = (RespZjNewsList) arg;
            ArrayList<RespZjNewsList.ZJNews> tempNewsList = respZjNewsList.getDataList();
            // An empty page leaves the existing rows untouched and only shows a toast. A null list
            // or a response of the wrong type throws inside the try block and is only printed.
            if (tempNewsList.size() != 0) {

                if (fragment.loadMode == ZjLoadMode.REFRESH) {
                    fragment.adapter.dataList.clear();
                }

                ZjNewsAdapter adapter = fragment.adapter;
                adapter.dataList.addAll(tempNewsList);
                adapter.notifyDataSetChanged();

                fragment.pullRefreshList.setVisibility(View.VISIBLE);
                // 那么设置刷新Button变成可以刷新上一次和下一次
                fragment.pullRefreshList.setMode(Mode.BOTH);
                // 完成下拉和上拉
                fragment.pullRefreshList.onRefreshComplete();

            } else {
                // 显示列表
                fragment.pullRefreshList.setVisibility(View.VISIBLE);
                // 那么设置刷新Button变成可以刷新上一次和下一次
                fragment.pullRefreshList.setMode(Mode.BOTH);
                // 完成下拉和上拉
                fragment.pullRefreshList.onRefreshComplete();

                ToastUtil.show("客官，暂时没有数据了");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        fragment.dismissLoading();
        fragment.netErrorLayout.setVisibility(View.VISIBLE);
        fragment.pullRefreshList.setVisibility(View.GONE);

        ToastUtil.show("施主，您的网没了");
    }
}
