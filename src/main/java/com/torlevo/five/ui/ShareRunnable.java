package com.torlevo.five.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.torlevo.five.util.BitmapHelper;

import app.ui2.ShareDialog;

public final class ShareRunnable implements Runnable {
    public final int kind;

    public final ShareClickListener host;

    public ShareRunnable(ShareClickListener shareClickListener, int i) {
        this.kind = i;
        this.host = shareClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 captures the invite code card, composes a poster and opens the share dialog. Any other kind
        // reveals the content and hides the progress and empty layouts.
        switch (this.kind) {
            case 0:
                Bitmap captureView = BitmapHelper.captureView(this.host.host.codeLayout, false);
                Bitmap composePoster = BitmapHelper.composePoster(this.host.host.hostActivity, captureView);
                new ShareDialog(this.host.host.getActivity(), "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune.example/app.html", "", composePoster).show();
                return;
            default:
                // 0 is View.VISIBLE.
                this.host.host.contentLayout.setVisibility(0);
                this.host.host.progressLayout.setVisibility(View.GONE);
                this.host.host.emptyLayout.setVisibility(View.GONE);
                return;
        }
    }
}
