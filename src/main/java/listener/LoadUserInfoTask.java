package listener;

import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.FragmentIntegralExchange;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Reloads the signed-in user's info for the exchange tab and keeps the answer there: the reply,
 * its first user and that user's phone, which the exchange button needs. A failed or empty reply
 * leaves the tab as it was.
 */
public final class LoadUserInfoTask implements Runnable, ResultCallback {
    public final FragmentIntegralExchange fragment;
    public final int userId;

    public LoadUserInfoTask(FragmentIntegralExchange fragment, int userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            ApiClient.getInstance().getUserInfo(userId, userId, this);
        }
    }

    @Override
    public void onResult3(Object result) {
        RespLogin resp = (RespLogin) result;
        if (resp == null || !resp.isResult() || resp.getDataList() == null || resp.getDataList().isEmpty()) {
            return;
        }
        fragment.userResponse = resp;
        fragment.userInfo = resp.getDataList().get(0);
        if (fragment.userInfo.getPhone() != null) {
            fragment.phone = fragment.userInfo.getPhone();
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
    }
}
