/*
 * Records a login response on ResultYearFragment and schedules a follow-up task on it 300 ms
 * later, whether or not the login succeeded.
 */
package app.divination;

import android.app.Activity;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.MemberUtils;

/**
 * Login callback for ResultYearFragment. It builds a LoginFollowUpTask with 1 after a result and
 * with 2 on attachRequest.
 */
public final class LoginFragmentCallback implements ResultCallback
{

    public final ResultYearFragment fragment;

    public LoginFragmentCallback(ResultYearFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void attachRequest(ErrorInfo error)
    {
        // Uses the same 300 ms delay as the result path.
        androidx.emoji2.text.LoginFollowUpTask task = new androidx.emoji2.text.LoginFollowUpTask(2);
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, task, 300L);
    }

    @Override
    public final void onResult3(Object result)
    {
        ResultYearFragment owner = fragment;
        Activity activity = owner.hostActivity;
        if (activity == null || activity.isFinishing())
        {
            // Returning here posts nothing, so a closed screen gets no follow-up task.
            return;
        }
        // Stored on the fragment even when null or failed, replacing any earlier response.
        owner.loginResp = ((RespLogin)result);
        if (owner.loginResp != null && owner.loginResp.isResult()
                && !owner.loginResp.getDataList().isEmpty())
        {
            // Only the first bean of the list is used. An active membership sets the session flag
            // to "0", and any exception from that check is swallowed.
            owner.loginBean = owner.loginResp.getDataList().get(0);
            if (owner.loginBean != null)
            {
                try
                {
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
        // Reached on every path past the early return, including failed or empty responses.
        androidx.emoji2.text.LoginFollowUpTask task = new androidx.emoji2.text.LoginFollowUpTask(1);
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(owner, task, 300L);
    }
}
