/*
 * Two-mode click handler for ShareFragment2. Mode 0 opens a ShareDialog with fixed promotional
 * text and a download link. Any other mode swaps which share buttons are visible, then schedules
 * two ShareRunnable steps.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.ui2.ShareDialog;

public final class ShareClickListener implements View.OnClickListener {
    public final ShareFragment2 host;

    public final int mode;

    public ShareClickListener(ShareFragment2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                new ShareDialog(this.host.hostActivity, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/365xsg.html").show();
                return;
            default:
                ShareFragment2 shareFragment = this.host;
                // Nothing happens in this mode while codeLayout is null.
                if (shareFragment.codeLayout != null) {
                    shareFragment.shareButton1.setVisibility(View.GONE);
                    shareFragment.shareButton2.setVisibility(View.VISIBLE);
                    shareFragment.shareButton3.setVisibility(View.VISIBLE);
                    // The two steps are scheduled through AppUtils.postDelayed with the fragment,
                    // 50 ms and 500 ms after the click, so both run after this handler returns.
                    ShareRunnable firstRunnable = new ShareRunnable(this, 0);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(shareFragment, firstRunnable, 50L);
                    ShareRunnable secondRunnable = new ShareRunnable(this, 1);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(shareFragment, secondRunnable, 500L);
                }
                return;
        }
    }
}
