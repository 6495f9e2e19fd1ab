package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.torlevo.five.util.AdMsgRouter;

/**
 * Tells a logged-in user without membership that the item is for members, and offers the
 * membership page ("我的会员").
 */
public final class MemberTipDialog {
    public final Activity activity;

    public MemberTipDialog(Activity activity) {
        this.activity = activity;
    }

    public final AlertDialog build() {
        return new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("此功能为会员专享")
                .setPositiveButton("开通会员", (dialog, which) -> {
                    dialog.dismiss();
                    AdMsgRouter.startNormalFragment(activity, "我的会员");
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .create();
    }
}
