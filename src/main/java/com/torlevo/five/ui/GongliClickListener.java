/*
 * Opens the event detail screen for the fragment's record. Before that it copies the event URL
 * from the fragment's own event bean onto the record's event bean, which then travels as the
 * "mEventBean" extra.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;

public final class GongliClickListener implements View.OnClickListener {
    public final DanganFragment host;

    public GongliClickListener(DanganFragment danganFragment) {
        this.host = danganFragment;
    }

    @Override
    public final void onClick(View view) {
        DanganFragment danganFragment = this.host;
        RespSmRecode.SmRecode smRecode = danganFragment.record;
        // Does nothing unless the record, its event bean and the fragment's event bean all exist.
        if (smRecode == null || smRecode.getmEventBean() == null || danganFragment.eventBean == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(danganFragment.hostActivity, ActivityEventDetail.class);
        danganFragment.record.getmEventBean().setEventUrl(danganFragment.eventBean.getEventUrl());
        intent.putExtra("mEventBean", danganFragment.record.getmEventBean());
        danganFragment.startActivity(intent);
    }
}
