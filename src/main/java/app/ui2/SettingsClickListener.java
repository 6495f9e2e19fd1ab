/*
 * Dispatches clicks for a CommentDialog by the action code fixed at construction. Code 0 either
 * rates the app or opens a page, depending on the dialog's fromPage; 1 dismisses; 2 opens the
 * feedback screen; and any other code opens a named page. Only action 1 closes the dialog.
 */
package app.ui2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.toast.ToastUtil;

import com.torlevo.five.ui.ActivityFeedBack;
import com.torlevo.five.util.AdMsgRouter;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class SettingsClickListener
        implements View.OnClickListener {
    public final int action;
    public final CommentDialog owner;

    public SettingsClickListener(CommentDialog dialog, int action) {
        this.action = action;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CommentDialog commentDialog = this.owner;
                // A non-zero fromPage sends the user to this app's store listing through a market:
                // URI and then awards points. A zero fromPage skips both and opens a named page
                // instead.
                if (commentDialog.fromPage != 0) {
                    Context context = commentDialog.context;
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    try {
                        context.startActivity(intent);
                    }
                    catch (ActivityNotFoundException activityNotFoundException) {
                        activityNotFoundException.printStackTrace();
                    }
                    Activity activity = AppUtils.findActivity(commentDialog);
                    int fromPage = commentDialog.fromPage;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(commentDialog.fromPage);
                    stringBuilder.append("_");
                    stringBuilder.append(System.currentTimeMillis());
                    // The record id is fromPage, an underscore and the current time in
                    // milliseconds. For example, fromPage 3 at 12345 ms gives "3_12345", so taps
                    // made in different milliseconds get different ids.
                    String recordId = stringBuilder.toString();
                    ToastUtil.changePoints(commentDialog, activity, fromPage, recordId, 5, "\u5e02\u573a\u597d\u8bc4\u5f975\u79ef\u5206");
                    break;
                }
                AdMsgRouter.startNormalFragment(AppUtils.findActivity(commentDialog), "\u8ba9365\u5c0f\u65f6\u5149\u66f4\u597d");
                break;
            }
            case 1: {
                this.owner.dismiss();
                break;
            }
            case 2: {
                CommentDialog commentDialog = this.owner;
                AppUtils.startActivityClass(commentDialog, ActivityFeedBack.class);
                break;
            }
            default: {
                CommentDialog commentDialog = this.owner;
                AdMsgRouter.startNormalFragment(AppUtils.findActivity(commentDialog), "\u6211\u7684\u4f1a\u5458");
            }
        }
    }
}
