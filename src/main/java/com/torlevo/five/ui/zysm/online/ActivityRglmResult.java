package com.torlevo.five.ui.zysm.online;

import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

import app.api.ApiClient;

/**
 * Shows the 日干论命 reading (by the day stem) for the birth moment in the intent extras: the screen of
 * ActivityScbzResult, whose reading text is the reply's rglm (CallbackAdapter2 kind 8 calls showRglmResult).
 */
public class ActivityRglmResult extends ActivityScbzResult {

    @Override
    public String readingTitle() {
        return "日干论命";
    }

    @Override
    public void requestReading() {
        ApiClient.fetchSmingResult(String.valueOf(year), String.valueOf(month), String.valueOf(day),
                String.valueOf(hour), userName, sexFlag, new CallbackAdapter2(8, this));
    }

    public final void showRglmResult(String rglm) {
        showScbz(rglm);
    }
}
