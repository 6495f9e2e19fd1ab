/*
 * Handles taps on the about screen's links: each listener carries a fixed index, and onClick opens
 * one of two web pages through AdMsgRouter with an empty third argument.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

public final class AboutLinkClickListener implements View.OnClickListener {
    public final int index;
    public final ActivityAbout activity;

    public AboutLinkClickListener(ActivityAbout activity, int i) {
        index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityAbout activity = this.activity;
        // Index 0 opens the first page; every other index, negatives included, falls to the
        // default branch and opens the second page.
        switch (index)
        {
            case 0: {
                String person = "http://h5.app-host.example:8182/m/user/person-app.html";
                String none = "";
                AdMsgRouter.openWebPage(activity, person, none);
            } return;
            default: {
                String third = "http://h5.app-host.example:8182/m/user/third-app.html";
                String none = "";
                AdMsgRouter.openWebPage(activity, third, none);
            } return;
        }
    }
}
