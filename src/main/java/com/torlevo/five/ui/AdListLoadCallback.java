/*
 * Callback for an ad request on VipFragment that fills a horizontal card list. On success with at
 * least one AdMsg, it shows commentLayout and gives goodCommentRecycler a horizontal
 * LinearLayoutManager and a new CardListAdapter. It then sets the list as that adapter's items.
 * Both the error path and the result path dismiss the loading indicator first.
 */
package com.torlevo.five.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespAd.AdMsg;
import app.error.ErrorInfo;

import java.util.ArrayList;

/**
 * 请求广告回调
 */
public final class AdListLoadCallback implements ResultCallback {

    public final VipFragment owner;

    public AdListLoadCallback(VipFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        this.owner.dismissLoading();
    }

    @Override
    public void onResult3(Object data) {
        VipFragment owner = this.owner;
        owner.dismissLoading();
        if (owner.hostActivity == null || owner.hostActivity.isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) data;
        ArrayList<AdMsg> dataList = respAd.getDataList();
        // A null or empty list leaves commentLayout and the recycler as they were.
        if (dataList != null && dataList.size() > 0) {
            owner.commentLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layout = new LinearLayoutManager(owner.goodCommentRecycler.getContext());
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            owner.goodCommentRecycler.setLayoutManager(layout);
            // A fresh adapter and layout manager are built on each result that has data.
            CardListAdapter adapter = new CardListAdapter(owner.hostActivity);
            owner.goodCommentRecycler.setAdapter(adapter);
            adapter.setItems(dataList);
        }
    }

}
