/*
 * Fills ShareFragment's share list from a RespLogin response. The loading indicator is dismissed
 * on every outcome. A non-empty list reveals the top layout and the recycler and gives the
 * recycler a new vertical LinearLayoutManager and a fresh HolderListAdapter. An empty, failed or
 * errored response shows the same no-data toast instead.
 */
package com.torlevo.five.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseListAdapter;
import app.callback2.ResultCallback;
import app.toast.ToastUtil;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespLogin;

import java.util.ArrayList;

public final class LoginResultCallback2 implements ResultCallback {
    public final ShareFragment owner;

    public LoginResultCallback2(ShareFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void onResult3(Object respObj) {
        // Dismissing before the host check clears the loading indicator even when the activity is
        // gone and the method returns early.
        owner.dismissLoading();
        if (owner.hostActivity == null || owner.hostActivity.isFinishing()) {
            return;
        }
        owner.dismissLoading();
        RespLogin resp2 = (RespLogin) respObj;
        if (resp2 == null) {
            ToastUtil.show("暂无数据");
            return;
        }

        if (resp2.isResult()) {

            ArrayList<RespLogin.LoginBean> list = resp2.getDataList();

            if (list != null && list.size() > 0) {
                owner.shareTopLayout.setVisibility(View.VISIBLE);
                owner.shareRecycler.setVisibility(View.VISIBLE);

                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(owner.hostActivity);
                mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                owner.shareRecycler.setLayoutManager(mLinearLayoutManager);
                // A new adapter is built for each successful response, and it receives the list
                // only after it is attached to the recycler.
                BaseListAdapter adapter = new HolderListAdapter(owner.hostActivity);
                owner.shareRecycler.setAdapter(adapter);
                adapter.setItems(list);
            } else {
                ToastUtil.show("暂无数据");
            }
        } else {
            ToastUtil.show("暂无数据");
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        owner.dismissLoading();

        ToastUtil.show("暂无数据");
    }
}
