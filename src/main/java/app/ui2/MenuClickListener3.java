/*
 * Handles clicks on a ChoiceDialog's menu entries, choosing the behaviour by the action code given
 * at construction. Codes 0 to 2 only dismiss. Code 3 dismisses, then opens a page if a login id is
 * held and the login screen if not. Code 4 and every other code open a page for activated members;
 * otherwise they show a toast and the membership page without dismissing.
 */
package app.ui2;

import android.view.View;

import app.user.UserSession;
import app.toast.ToastUtil;

import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class MenuClickListener3
        implements View.OnClickListener
{
    public final int action;
    public final ChoiceDialog owner;
    
    public MenuClickListener3(ChoiceDialog dialog, int method)
    {
        this.action = method;
        this.owner = dialog;
    }
    
    @Override
    public final void onClick(View view)
    {
        switch (this.action)
        {
            case 0:
                this.owner.dismiss();
                return;
            case 1:
                this.owner.dismiss();
                return;
            case 2:
                this.owner.dismiss();
                return;
            case 3:
                this.owner.dismiss();
                // A login id of 0 is treated as nobody signed in.
                if (UserSession.instance.getLoginId() != 0)
                {
                    AdMsgRouter.startNormalFragment(AppUtils.findActivity(this.owner), "个人历");
                }
                else
                {
                    AppUtils.startActivityClass(this.owner, ActivityLogin.class);
                }
                return;
            case 4:
                if (!MemberUtils.isActivated())
                {
                    ToastUtil.show("会员专享");
                    AdMsgRouter.startNormalFragment(AppUtils.findActivity(this.owner), "我的会员");
                }
                else
                {
                    this.owner.dismiss();
                    AdMsgRouter.startNormalFragment(AppUtils.findActivity(this.owner), "道历");
                }
                return;
        }
        // Reached by any action outside 0 to 4. It mirrors case 4 but opens a different page.
        if (!MemberUtils.isActivated())
        {
            ToastUtil.show("会员专享");
            AdMsgRouter.startNormalFragment(AppUtils.findActivity(this.owner), "我的会员");
        }
        else
        {
            this.owner.dismiss();
            AdMsgRouter.startNormalFragment(AppUtils.findActivity(this.owner), "佛历");
        }
    }
}
