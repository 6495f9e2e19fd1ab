package com.torlevo.five.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;

/**
 * Delayed share of the almanac page (kind 3): YellowCalendarFragment hides its day arrows, posts
 * this, and it captures the page, shows the arrows again and hands the picture to the share task.
 */
public final class DistributeQqV4 implements Runnable {
    public final int kind;
    public final YellowCalendarFragment fragment;

    public DistributeQqV4(int kind, YellowCalendarFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        Bitmap page = BitmapHelper.captureView(fragment.contentLayout, false);
        fragment.left.setVisibility(View.VISIBLE);
        fragment.right.setVisibility(View.VISIBLE);
        new WeChatShareTask(fragment.getActivity(), page,
                "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.share.example/download.html").execute("");
    }
}
