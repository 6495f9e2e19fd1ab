/*
 * Handles two kinds of clicks on an event detail screen, chosen by which constructor built it:
 * arguments in the order event, text give mode 0, and text, event give mode 1. Mode 0 previews an
 * image at the event URL with text appended. Mode 1 opens the 生日密码 fragment with a parameter built
 * from the event's note info and parts of the text.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.util.AdMsgRouter;

import app.ui2.ImagePreviewDialog;

public final class EventDetailClickListener implements View.OnClickListener {
    public final ActivityEventDetail activity;
    public final EventBean event;
    public final String text;
    public final int mode;

    public EventDetailClickListener(ActivityEventDetail activityEventDetail, EventBean eventBean, String str) {
        this.mode = 0;
        this.activity = activityEventDetail;
        this.event = eventBean;
        this.text = str;
    }

    public EventDetailClickListener(ActivityEventDetail activityEventDetail, String str, EventBean eventBean) {
        mode = 1;
        this.activity = activityEventDetail;
        this.text = str;
        this.event = eventBean;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                String urlString = this.event.getEventUrl() + this.text;
                new ImagePreviewDialog(this.activity, urlString).show();
                break;
            case 1:
                // Needs at least three dash-separated parts: "a-b-c" yields the parameter
                // noteinfo-b-c, and text with fewer parts leaves the click without effect.
                String[] bData = this.text.split("-");
                if (bData != null && bData.length > 2) {
                    String str4 = this.event.getNoteinfo() + "-" + bData[1] + "-" + bData[2];
                    AdMsgRouter.startNormalFragmentWithParam(this.activity, "生日密码", str4);
                    break;
                }
                break;
        }
    }
}
