/*
 * Handles the vote-list response for VoteListFragment. On success with a non-empty list it fills
 * the adapter and refreshes the scroll bar. Every other outcome shows the error layout with the
 * same empty-state text and differs only in the toast, if any.
 */
package app.home;

import android.view.View;

import com.torlevo.five.model.resp.RespVoteList;
import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import app.toast.ToastUtil;

import java.util.ArrayList;

public final class VoteListCallback implements ResultCallback {
    public final VoteListFragment voteFragment;

    public VoteListCallback(VoteListFragment voteFragment) {
        this.voteFragment = voteFragment;
    }

    @Override
    public final void onResult3(Object result) {
        VoteListFragment fragment = voteFragment;
        // Nothing is touched once the activity is gone or finishing, so late responses don't
        // update views that have left the screen.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        try {
            // A result of the wrong type throws ClassCastException, which the catch below turns
            // into the empty state; a null result is stored as null and handled in the else
            // branch.
            fragment.voteList = (RespVoteList) result;
            if (fragment.voteList != null) {
                if (fragment.voteList.isResult()) {
                    ArrayList<RespVoteList.Vote> votes = fragment.voteList.getDataList();
                    if (votes != null && votes.size() > 0) {
                        fragment.networkErrorLayout.setVisibility(View.GONE);
                        fragment.adapter.setItems(votes);
                        // The scroll bar update runs after setItems so that it sees the new
                        // content.
                        fragment.scrollBar.scheduleUpdate(fragment.recyclerView);
                    } else {
                        fragment.networkErrorLayout.setVisibility(View.VISIBLE);
                        fragment.loadingText.setText("暂未发布投票");
                    }
                } else {
                    // 服务器返回 result=false
                    fragment.networkErrorLayout.setVisibility(View.VISIBLE);
                    fragment.loadingText.setText("暂未发布投票");
                    ToastUtil.show(fragment.voteList.getMsg());
                }
            } else {
                fragment.networkErrorLayout.setVisibility(View.VISIBLE);
                fragment.loadingText.setText("暂未发布投票");
                ToastUtil.show("数据解析错误");
            }
        } catch (Exception e) {
            fragment.networkErrorLayout.setVisibility(View.VISIBLE);
            fragment.loadingText.setText("暂未发布投票");
            // Exceptions end in the empty state with no toast, unlike the null and result=false
            // paths.
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        VoteListFragment fragment = voteFragment;
        // A failed request always shows the toast and the empty state together.
        ToastUtil.show("施主，您的网没了");
        fragment.networkErrorLayout.setVisibility(View.VISIBLE);
        fragment.loadingText.setText("暂未发布投票");
    }
}
