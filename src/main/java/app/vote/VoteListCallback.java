/*
 * Applies the public vote list response to VoteListFragment's views and adapter, using the
 * fragment's loadMode to decide between replacing rows and appending a page. A page with rows
 * fills the list, and an empty page ends a refresh with the placeholder or ends paging. A failed
 * result, a null response or an exception shows the error view with placeholder text.
 * attachRequest handles a request without a response by toasting, ending the pending refresh or
 * load-more as failed, and showing the error view.
 */
package app.vote;

import android.view.View;

import com.torlevo.five.model.resp.RespVoteList;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class VoteListCallback implements ResultCallback {
    public final VoteListFragment fragment;

    public VoteListCallback(VoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult3(Object result) {
        VoteListFragment fragment = this.fragment;
        // Responses arriving after the host activity is gone or finishing are dropped before any
        // view is touched.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.dismissLoading();
            try {
                // The response is kept on the fragment; a response of another type throws here and
                // lands in the catch.
                fragment.voteList = (RespVoteList) result;
                if (fragment.voteList != null) {
                    if (fragment.voteList.isResult()) {
                        ArrayList<RespVoteList.Vote> list = fragment.voteList.getDataList();
                        if (list != null && list.size() > 0) {
                            fragment.errorView.setVisibility(View.GONE);
                            // A refresh clears the old rows before the new ones are added, so the
                            // list shows only page 1.
                            if (fragment.loadMode == LoadMode.REFRESH) {
                                fragment.adapter.clearItems();
                                fragment.refreshLayout.finishRefresh();
                            }
                            if (fragment.loadMode == LoadMode.LOAD_MORE) {
                                fragment.refreshLayout.finishLoadMore(true);
                                // A short page ends paging. With pageSize 10, a page of 7 rows
                                // finishes load-more and then marks no more data.
                                if (list.size() < fragment.pageSize) {
                                    fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            fragment.adapter.addItems(list);
                        } else {
                            // An empty first page shows the placeholder over an emptied list; an
                            // empty later page hides the error view and stops further load-more.
                            if (fragment.loadMode == LoadMode.REFRESH) {
                                fragment.errorView.setVisibility(View.VISIBLE);
                                fragment.loadingView.setText("暂未发布投票");
                                fragment.adapter.clearItems();
                                fragment.refreshLayout.finishRefresh(false);
                            } else {
                                fragment.errorView.setVisibility(View.GONE);
                                fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        fragment.errorView.setVisibility(View.VISIBLE);
                        fragment.loadingView.setText("暂未发布投票");
                        // The server's message is toasted and the pending refresh or load-more is
                        // ended as failed.
                        ToastUtil.show(fragment.voteList.getMsg());
                        if (fragment.loadMode == LoadMode.REFRESH) {
                            fragment.refreshLayout.finishRefresh(false);
                        } else if (fragment.loadMode == LoadMode.LOAD_MORE) {
                            fragment.refreshLayout.finishLoadMore(false);
                        }
                    }
                } else {
                    fragment.errorView.setVisibility(View.VISIBLE);
                    fragment.loadingView.setText("暂未发布投票");
                    ToastUtil .show("数据解析错误");
                }
            } catch (Exception e) {
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.loadingView.setText("暂未发布投票");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo info) {
        VoteListFragment fragment = this.fragment;
        fragment.dismissLoading();
        ToastUtil .show("施主，您的网没了");
        if (fragment.loadMode == LoadMode.REFRESH) {
            fragment.refreshLayout.finishRefresh(false);
        } else if (fragment.loadMode == LoadMode.LOAD_MORE) {
            fragment.refreshLayout.finishLoadMore(false);
        }
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.loadingView.setText("暂未发布投票");
    }
}
