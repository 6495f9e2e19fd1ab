/*
 * Acts as both a dismiss hook and the result callback for loading records into a BaziUserFragment.
 * onDone stores the current user id on the fragment and reloads that user's bazi list. A result
 * ends the pull-to-refresh, hides the hint, fills or clears the adapter and posts
 * SmRecordChangedEvent.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.Dismissable;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.AppContext;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import event.SmRecordChangedEvent;
import org.greenrobot.eventbus.EventBus;

public final class SmsRecordCallback implements Dismissable, ResultCallback {
    @Override
    public void onDone() {
        int userId = AppContext.instance.getUserId();
        BaziUserFragment fragment = this.host;
        fragment.currentUserId = userId;
        fragment.loadBaziList(fragment.currentUserId);
    }

    @Override
    public void onResult3(Object obj) {
        BaziUserFragment fragment = this.host;
        Activity activity = fragment.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A result finishes the refresh only after the activity check, while attachRequest
        // finishes it without any check.
        fragment.refreshHelper.finishRefresh();
        fragment.smRecord = (RespSmRecode) obj;
        AppUtils.hideHint(fragment);
        RespSmRecode respSmRecode = fragment.smRecord;
        // A non-empty list hides siliLayout and replaces the adapter items with it.
        if (respSmRecode != null && respSmRecode.getDataList() != null && fragment.smRecord.getDataList().size() > 0) {
            fragment.siliLayout.setVisibility(View.GONE);
            fragment.adapter.setItems(fragment.smRecord.getDataList());
            EventBus eventBus = EventBus.getDefault();
            fragment.smRecord.getDataList();
            eventBus.post(new SmRecordChangedEvent());
            return;
        }
        // A null or empty result shows siliLayout and clears the adapter, and still posts the
        // change event, so subscribers are told in both branches.
        fragment.siliLayout.setVisibility(View.VISIBLE);
        fragment.adapter.clearItems();
        EventBus.getDefault().post(new SmRecordChangedEvent());
    }

    @Override
    public void attachRequest(ErrorInfo apiError) {
        BaziUserFragment fragment = this.host;
        fragment.refreshHelper.finishRefresh();
        AppUtils.hideHint(fragment);
    }
    public final BaziUserFragment host;
    public SmsRecordCallback(BaziUserFragment host) {
        this.host = host;
    }
}
