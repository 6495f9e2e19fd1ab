/*
 * Dispatches taps on the about screen by the kind fixed at construction. Kind 0 shares a download
 * message through WeChatShareTask, and kind 1 shows an InfoDialog. Kind 2 deletes the internal
 * cache directory, and the external one when it is mounted, then refreshes the size shown on the
 * screen. Kinds 3 and 4 open web pages through AdMsgRouter, and any other value runs an update
 * check.
 */
package com.torlevo.five.ui;

import android.os.Environment;
import android.view.View;

import app.toast.ToastUtil;
import app.ui2.InfoDialog;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.UpdateChecker;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.util.AdMsgRouter;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Every value outside 0 to 4 falls through to the update check.
     */
    public final int kind;
    public final ActivityAbout activity;

    public AboutClickListener(ActivityAbout activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ActivityAbout activity = this.activity;
                int i = ActivityAbout.DEFAULT;
                activity.getClass();
                new WeChatShareTask(activity, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune.example/download.html").execute(new String[]{""});
                return;
            case 1:
                ActivityAbout activity2 = this.activity;
                int i2 = ActivityAbout.DEFAULT;
                activity2.getClass();
                int i3 = 1;
                new InfoDialog(activity2, i3).show();
                return;
            case 2:
                ActivityAbout activity3 = this.activity;
                int i4 = ActivityAbout.DEFAULT;
                AppUtils.deleteDir(activity3.getCacheDir());
                // The external cache is deleted only when external storage reports "mounted".
                // Otherwise only the internal cache is cleared.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    AppUtils.deleteDir(activity3.getExternalCacheDir());
                }
                // The size is recomputed after the deletion, so the row shows what is left rather
                // than the old figure.
                activity3.clearBar.setRightText(AppUtils.getCacheSize(activity3));
                ToastUtil.show("清理成功");
                return;
            case 3:
                ActivityAbout activity4 = this.activity;
                int i5 = ActivityAbout.DEFAULT;
                activity4.getClass();
                AdMsgRouter.openWebPage(activity4, "http://h5.fortune.example:8182/m/user/privacy.html", "");
                return;
            case 4:
                ActivityAbout activity5 = this.activity;
                int i6 = ActivityAbout.DEFAULT;
                activity5.getClass();
                AdMsgRouter.openWebPage(activity5, "http://h5.fortune.example:8182/m/user/agreement.html", "");
                return;
            default:
                ActivityAbout activity6 = this.activity;
                int i7 = ActivityAbout.DEFAULT;
                activity6.getClass();
                UpdateChecker.checkUpdate(activity6);
                return;
        }
    }
}
