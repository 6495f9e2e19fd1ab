/*
 * Applies the GetMyVoteList response to VoteListFragment much as the public list handler does,
 * with its own placeholder text. Rows replace or extend the list by the fragment's loadMode, and a
 * short page stops paging. An empty first page, a failed result, a null response or an exception
 * shows the error view. attachRequest ends the pending refresh or load-more as failed and shows
 * the error view without a toast.
 */
package app.vote;

import android.view.View;

import com.torlevo.five.model.resp.RespVoteList;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class VoteMyListCallback implements ResultCallback {
    public final VoteListFragment fragment;

    public VoteMyListCallback(VoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult3(Object result) {
        VoteListFragment fragment = this.fragment;
        // Late responses for a gone or finishing activity are ignored.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.dismissLoading();
            try {
                fragment.voteList = (RespVoteList) result;
                if (fragment.voteList != null) {
                    if (fragment.voteList.isResult()) {
                        ArrayList<RespVoteList.Vote> list = fragment.voteList.getDataList();
                        if (list != null && list.size() > 0) {
                            fragment.errorView.setVisibility(View.GONE);
                            // A refresh replaces the rows. With pageSize 10, a load-more page of 4
                            // rows is appended and marks no more data.
                            if (fragment.loadMode == LoadMode.REFRESH) {
                                fragment.adapter.clearItems();
                                fragment.refreshLayout.finishRefresh();
                            }

                            if (fragment.loadMode == LoadMode.LOAD_MORE) {
                                fragment.refreshLayout.finishLoadMore(true);
                                if (list.size() < fragment.pageSize) {
                                    fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }

                            fragment.adapter.addItems(list);

                        } else {
                            // An empty refresh empties the list under the placeholder; an empty
                            // later page leaves the error view unchanged and ends paging.
                            if (fragment.loadMode == LoadMode.REFRESH) {
                                fragment.errorView.setVisibility(View.VISIBLE);
                                fragment.loadingView.setText("暂未参与投票");
                                fragment.adapter.clearItems();
                                fragment.refreshLayout.finishRefresh(false);
                            } else {
                                fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        fragment.errorView.setVisibility(View.VISIBLE);
                        fragment.loadingView.setText("暂未参与投票");
                        ToastUtil.show(fragment.voteList.getMsg());
                        // Any mode other than REFRESH is treated as load-more when ending the
                        // failed request.
                        if (fragment.loadMode == LoadMode.REFRESH) {
                            fragment.refreshLayout.finishRefresh(false);
                        } else {
                            fragment.refreshLayout.finishLoadMore(false);
                        }

                    }
                } else {
                    fragment.errorView.setVisibility(View.VISIBLE);
                    fragment.loadingView.setText("暂未参与投票");
                    ToastUtil.show("数据解析错误");

                }
            } catch (Exception e) {
                // A wrong response type or a failure while updating views ends here with the error
                // view shown.
                e.printStackTrace();
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.loadingView.setText("暂未参与投票");
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo info) {
        VoteListFragment fragment = this.fragment;
        fragment.dismissLoading();
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.loadingView.setText("暂未参与投票");
        if (fragment.loadMode == LoadMode.REFRESH) {
            fragment.refreshLayout.finishRefresh(false);
        } else {
            fragment.refreshLayout.finishLoadMore(false);
        }
    }
}
