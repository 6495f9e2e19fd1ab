/*
 * Receives the collected-articles response for CollectNewsFragment. On success it resets the
 * views, ends the pull-to-refresh, and merges the returned page into the adapter: it replaces the
 * rows in REFRESH mode and appends them otherwise. When the server reports failure or returns no
 * items, the list may be swapped for the error view, with an empty-collection message chosen by
 * collectType. attachRequest handles request failure.
 */
package app.authors;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

import com.torlevo.five.model.resp.RespNewsCollect;

import java.util.ArrayList;

public final class CollectNewsCallback implements ResultCallback {

    public final CollectNewsFragment fragment;

    public CollectNewsCallback(CollectNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object arg) {
        fragment.netErrorLayout.setVisibility(View.GONE);
        fragment.pullRefreshList.setVisibility(View.VISIBLE);
        fragment.pullRefreshList.onRefreshComplete();
        fragment.dismissLoading();

        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;

        // The response is expected to be a RespNewsCollect, the class that loadCollectNews gives
        // the Dispatcher.
        RespNewsCollect resp = (RespNewsCollect) arg;

        boolean suc = resp.isResult();

        if (suc) {
            ArrayList<RespNewsCollect.CollectNews> tempNewsList = resp.getDataList();

            if (tempNewsList != null && tempNewsList.size() > 0) {
                if (fragment.loadMode == CollectLoadMode.REFRESH) {
                    fragment.adapter.dataList.clear();
                }
                CollectNewsAdapter adapter = fragment.adapter;
                // If dataList is null, the returned list itself becomes the adapter's list, and
                // later pages are added to that same list object.
                if(adapter.dataList!=null)
                    adapter.dataList.addAll(tempNewsList);
                else adapter.dataList = tempNewsList;

                adapter.notifyDataSetChanged();
            } else {
                // An empty page hides the list only on a refresh or when nothing is shown yet. An
                // empty LOAD_MORE page after existing rows leaves those rows visible.
                if (fragment.loadMode == CollectLoadMode.REFRESH || fragment.adapter.dataList.size() == 0) {

                    fragment.netErrorLayout.setVisibility(View.VISIBLE);
                    fragment.pullRefreshList.setVisibility(View.GONE);
                    // A collectType of "2" selects the message for collected tests; any other
                    // value selects the message for collected articles.
                    if(fragment.collectType.equals("2"))
                        fragment.loadingText.setText("没有收藏心理测试");
                    else fragment.loadingText.setText("没有收藏文章");
                }
            }
        } else {
            // A failed result in LOAD_MORE mode changes nothing, which keeps the rows already
            // loaded.
            if (fragment.loadMode == CollectLoadMode.REFRESH) {
                fragment.netErrorLayout.setVisibility(View.VISIBLE);
                fragment.pullRefreshList.setVisibility(View.GONE);
                if(fragment.collectType.equals("2"))
                    fragment.loadingText.setText("没有收藏心理测试");
                else fragment.loadingText.setText("没有收藏文章");
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        fragment.dismissLoading();
        fragment.netErrorLayout.setVisibility(View.VISIBLE);
        fragment.pullRefreshList.setVisibility(View.GONE);
        fragment.pullRefreshList.onRefreshComplete();

        ToastUtil.show("施主，您的网没了");
    }
}
