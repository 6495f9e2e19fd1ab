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
        // Kind 0 captures the invite code card, composes a poster and opens the share dialog. Any
        // other kind puts the card's texts back as they were before the capture.
        switch (this.kind) {
            case 0:
                Bitmap captureView = BitmapHelper.captureView(this.host.host.codeLayout, false);
                Bitmap composePoster = BitmapHelper.composePoster(this.host.host.hostActivity, captureView);
                new ShareDialog(this.host.host.getActivity(), "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune.example/app.html", "", composePoster).show();
                return;
            default:
                this.host.host.shareButton1.setVisibility(View.VISIBLE);
                this.host.host.shareButton2.setVisibility(View.GONE);
                this.host.host.shareButton3.setVisibility(View.GONE);
                return;
        }
    }
}
