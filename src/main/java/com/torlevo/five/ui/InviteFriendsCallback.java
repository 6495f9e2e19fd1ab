/*
 * Shows the friends a user has invited on the share screen. A successful, non-empty result reveals
 * the header and list, binds a new ItemListAdapter in a vertical layout and writes the count into
 * the title. A null result, a failed result, an empty list or a request error each end in a
 * no-data toast.
 */
package com.torlevo.five.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlevo.five.model.resp.RespLogin;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

/** Callback: invite friends list response. */
public final class InviteFriendsCallback implements ResultCallback {

    public final ShareFragment fragment;

    public InviteFriendsCallback(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object obj) {
        // Dismissed before the alive check, so the loading indicator goes away even on an early
        // return.
        fragment.dismissLoading();
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        fragment.dismissLoading();
        RespLogin invited = (RespLogin) obj;
        if (invited == null) {
            ToastUtil.show("暂无数据");
            return;
        }

        if (invited.isResult()) {
            ArrayList inviteList = invited.getDataList();
            if (inviteList != null && inviteList.size() > 0) {
                fragment.shareTopLayout.setVisibility(View.VISIBLE);
                fragment.shareRecycler.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                fragment.shareRecycler.setLayoutManager(layoutManager);
                // A new adapter and layout manager are set on every successful reply, replacing
                // earlier ones.
                ItemListAdapter adapter = new ItemListAdapter(fragment.hostActivity);
                fragment.shareRecycler.setAdapter(adapter);
                // For example, 3 invited friends give a title containing 3 位好友.
                fragment.shareTitleText.setText("您已成功邀请 " + inviteList.size() + " 位好友");
                adapter.setItems(inviteList);
            } else {
                ToastUtil.show("暂无数据");
            }
        } else {
            ToastUtil.show("暂无数据");
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        fragment.dismissLoading();
        ToastUtil.show("暂无数据");
    }
}
