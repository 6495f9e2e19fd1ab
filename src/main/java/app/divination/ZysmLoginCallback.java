/*
 * Handles the login reply for ActivityZysmCore. It hides the loading indicator, stores the
 * response and its first bean on the activity, marks active members in UserSession, and then posts
 * a ZysmUiTask 300 ms later: mode 0 after a reply, mode 1 after an error.
 */
package app.divination;

import app.base.BaseActivity;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.util.MemberUtils;

public final class ZysmLoginCallback implements ResultCallback
{

    public final ActivityZysmCore activity;

    public ZysmLoginCallback(ActivityZysmCore activity)
    {
        this.activity = activity;
    }

    @Override
    public final void attachRequest(ErrorInfo error)
    {
        final BaseActivity owner = activity;
        owner.hideLoading();
        // Mode 1 only refreshes the VIP area; no ad request is made.
        ZysmUiTask task = new ZysmUiTask(this, 1);
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(owner, task, 300L);
    }

    @Override
    public final void onResult3(Object result)
    {
        final ActivityZysmCore owner = activity;
        // When the activity is closed, the loading state is left unchanged and no follow-up task
        // is posted.
        if (owner == null || owner.isFinishing())
        {
            return;
        }
        owner.hideLoading();
        owner.loginResp = ((RespLogin)result);
        if (owner.loginResp != null && owner.loginResp.isResult()
                && !owner.loginResp.getDataList().isEmpty())
        {
            owner.loginBean = owner.loginResp.getDataList().get(0);
            if (owner.loginBean != null)
            {
                try
                {
                    // Exceptions from the membership check are ignored, leaving the flag
                    // unchanged.
                    if (MemberUtils.isMemberActive(owner.loginBean))
                    {
                        UserSession.instance.setFlag("0");
                    }
                }
                catch (Exception localException)
                {
                }
            }
        }
        ZysmUiTask task = new ZysmUiTask(this, 0);
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(owner, task, 300L);
    }
}
