/*
 * Fills the home vote grid from the vote list request. Three views take turns: tvLoading, rcvView
 * and netErrorLayout. A usable answer replaces the adapter's data and shows the grid. A null or
 * failed answer only shows a toast. A request error swaps the grid for the error view.
 */
package com.torlevo.five.ui.emui;

import android.view.View;

import com.torlevo.five.model.resp.RespVoteList;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

/**
 * Fills the home vote grid of EmuiFragmentHomeVote with the first page of votes. A failed request
 * shows the network error view instead of the grid.
 */
public final class VoteListCallback implements ResultCallback {
    public final EmuiFragmentHomeVote fragment;

    public VoteListCallback(EmuiFragmentHomeVote fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // The loading text is hidden before any check, so it also disappears on the toast paths.
        fragment.tvLoading.setVisibility(View.GONE);
        // Stored even when null or failed, so voteList always holds the last answer received.
        fragment.voteList = (RespVoteList) result;
        if (fragment.voteList == null) {
            ToastUtil.show("数据解析错误");
            // On a null or failed answer neither the grid nor the error view changes visibility,
            // and the earlier data stays.
            return;
        }
        if (!fragment.voteList.isResult()) {
            ToastUtil.show(fragment.voteList.getMsg());
            return;
        }
        // The error view is hidden on success, so a reload after an error brings the grid back.
        fragment.netErrorLayout.setVisibility(View.GONE);
        fragment.rcvView.setVisibility(View.VISIBLE);
        ArrayList<RespVoteList.Vote> votes = fragment.voteList.getDataList();
        // The data is cleared before adding, so each answer replaces the list and votes are never
        // repeated. A null list leaves the grid empty.
        fragment.adapter.data.clear();
        if (votes != null) {
            fragment.adapter.data.addAll(votes);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // Same host check as the success path, so a late error never touches views of a closed
        // screen.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.tvLoading.setVisibility(View.GONE);
        fragment.rcvView.setVisibility(View.GONE);
        fragment.netErrorLayout.setVisibility(View.VISIBLE);
    }
}
