/*
 * Handles the response to an author-list request for AuthorListFragment. On a result it restores
 * the list view and stops the loading indicator. If the fragment's activity is still alive, it
 * merges the returned authors into the adapter, replacing the rows in REFRESH mode and appending
 * them otherwise. attachRequest is the failure path and swaps the list for the network-error view.
 */
package app.authors;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.toast.ToastUtil;

import com.torlevo.five.model.resp.RespAuthorList;

import java.util.ArrayList;

public final class AuthorListCallback implements ResultCallback {

    public final AuthorListFragment fragment;

    public AuthorListCallback(AuthorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object arg) {
        // The views are reset before the activity check, so they leave the loading state even when
        // the result is then dropped.
        fragment.netErrorView.setVisibility(View.GONE);
        fragment.refreshList.setVisibility(View.VISIBLE);
        // 请求结束
        fragment.dismissLoading();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;

        try {
            // The cast result is kept on the fragment as authorList. A response of another type
            // throws ClassCastException, which the catch below only prints.
            fragment.authorList = (RespAuthorList) arg;

            if (fragment.authorList != null) {

                if (fragment.authorList.isResult()) {

                    ArrayList<RespAuthorList.Author> tempNewsList = fragment.authorList.getDataList();

                    // A page counts as data only if it is non-empty and its last entry is
                    // non-null. Otherwise the adapter is left untouched and a no-more-data toast
                    // is shown.
                    if (tempNewsList.size() != 0 && tempNewsList.get(tempNewsList.size() - 1) != null) {
                        // REFRESH clears the adapter first, so the new page replaces the list. In
                        // LOAD_MORE mode the page is appended after the existing rows.
                        if (fragment.loadState == AuthorLoadMode.REFRESH) {
                            fragment.adapter.dataList.clear();
                        }

                        AuthorAdapter adapter = fragment.adapter;
                        adapter.dataList.addAll(tempNewsList);
                        adapter.notifyDataSetChanged();
                        fragment.refreshList.setVisibility(View.VISIBLE);
                        // 那么设置刷新Button变成可以刷新上一次和下一次
                        fragment.refreshList.setMode(Mode.BOTH);
                        // 完成下拉和上拉
                        fragment.refreshList.onRefreshComplete();

                    } else {

                        ToastUtil.show("暂无更多数据~");

                        fragment.refreshList.setVisibility(View.VISIBLE);
                        // 那么设置刷新Button变成可以刷新上一次和下一次
                        fragment.refreshList.setMode(Mode.BOTH);
                        // 完成下拉和上拉
                        fragment.refreshList.onRefreshComplete();
                    }

                } else {
                    // An unsuccessful result shows the server message and completes the refresh.
                    ToastUtil.show(fragment.authorList.getMsg());
                    fragment.refreshList.onRefreshComplete();
                }
            } else
                ToastUtil.show("数据解析错误");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        fragment.dismissLoading();
        // The error view and the list are shown alternately: a result hides the error view, and a
        // request failure hides the list.
        fragment.netErrorView.setVisibility(View.VISIBLE);
        fragment.refreshList.setVisibility(View.GONE);
    }
}
