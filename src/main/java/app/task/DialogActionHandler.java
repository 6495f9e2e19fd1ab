package app.task;

import com.torlevo.five.ui.DreamResultFragment;
import com.torlevo.five.util.AdMsgRouter;

import app.base.BottomDialog;
import app.ui2.ConfirmCallback;
import app.ui2.PayDialog;
import app.ui2.ResultCallback;

/**
 * The two choices of the dream screen's members-only prompt: open the membership screen, or pay
 * 1 yuan; once paid the reading is unlocked for this screen and shown.
 */
public final class DialogActionHandler implements ConfirmCallback {
    public final DreamResultFragment fragment;
    public final String title;
    public final String content;
    public final int kind;

    public DialogActionHandler(DreamResultFragment fragment, String title, String content, int kind) {
        this.fragment = fragment;
        this.title = title;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void onPicked(BottomDialog dialog) {
        AdMsgRouter.startNormalFragment(fragment.getActivity(), "我的会员");
    }

    @Override
    public void onResult2(BottomDialog dialog) {
        PayDialog payDialog = new PayDialog(fragment.hostActivity, "", "1元解梦", "1");
        // Called by the pay dialog once the payment went through.
        payDialog.payCallback = new ResultCallback() {
            @Override
            public void onResult2(BottomDialog paid) {
                if (paid != null) {
                    paid.dismiss();
                }
                fragment.unlocked = true;
                fragment.showDreamDialog(title, content);
            }
        };
        payDialog.build().show();
    }
}
