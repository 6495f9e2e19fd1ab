/*
 * Opens ActivityEventDetail for a DanganFragment's record when one exists. The record's event bean
 * first takes the event URL from the fragment's eventBean, then the bean is sent as the
 * "mEventBean" extra. Clicks while record is null are ignored.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

public final class EventDetailClickListener2 implements View.OnClickListener {
    public final DanganFragment fragment;

    public EventDetailClickListener2(DanganFragment danganFragment) {
        this.fragment = danganFragment;
    }

    @Override
    public void onClick(View view) {
        DanganFragment dangan = this.fragment;
        if (dangan.record != null) {
            Intent intent = new Intent();
            intent.setClass(dangan.hostActivity, ActivityEventDetail.class);
            dangan.record.getmEventBean().setEventUrl(dangan.eventBean.getEventUrl());
            intent.putExtra("mEventBean", dangan.record.getmEventBean());
            dangan.startActivity(intent);
        }
    }
}
