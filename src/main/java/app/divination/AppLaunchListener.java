/*
 * Click handler for the AI page's rows, with one instance per row, choosing its behaviour from the
 * index it was built with. Index 0 repeats the member-gated copy step of AiFragment.openApp
 * without launching anything. Indices 1 to 5 each pass a fixed package name to openApp, and every
 * other index uses one more fixed package.
 */
package app.divination;

import android.view.View;

import app.bazi2.LocalTimeCorrector;
import app.toast.ToastUtil;

import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;

public final class AppLaunchListener implements View.OnClickListener {
    /**
     * Fixed at construction; selects the switch branch on every click.
     */
    public final int index;
    public final AiFragment owner;

    public AppLaunchListener(AiFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AiFragment fragment;
        switch (index) {
            // Same gate and prompt as openApp, but it stops after the copy toast and launches
            // nothing, so the user can paste wherever they like.
            case 0:
                fragment = owner;

                if (!MemberUtils.isActivated()) {
                    ToastUtil.show("会员专享");
                    AdMsgRouter.startNormalFragment(fragment.hostActivity, "我的会员");
                } else {
                    String text = LocalTimeCorrector.formatText(fragment.getContext(), fragment.name, fragment.gender, fragment.calendar, fragment.questEdit.getText().toString());
                    AppUtils.copyToClipboard(fragment.hostActivity, text);
                    ToastUtil.show("复制成功，去粘贴");
                }

                break;
            case 1:
                this.owner.openApp("com.larus.nova");
                break;
            case 2:
                this.owner.openApp("com.baidu.newapp");
                break;
            case 3:
                this.owner.openApp("com.tencent.hunyuan.app.chat");
                break;
            case 4:
                this.owner.openApp("com.aliyun.tongyi");
                break;
            case 5:
                this.owner.openApp("com.deepseek.chat");
                break;
            // Reached by index 6 and by any index outside 0 to 5, including negative ones.
            default:
                this.owner.openApp("com.moonshot.kimichat");
        }

    }
}
