/*
 * Handles the reply to a follow or unfollow request made from the user detail screen. An error is
 * toasted; a result first dismisses loading, then, only while the host activity is alive, posts a
 * LoginInfo event on the EventBus and updates the fan count and follow button. The branch is
 * picked by the button's current text, which still holds the pre-request label because
 * requestAttention does not change it.
 */
package app.ad;

import app.callback2.ResultCallback;
import app.event.LoginInfo;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.BaseRespBean;

public final class FollowCallback implements ResultCallback {
    public final UserDetailFragment fragment;

    public FollowCallback(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // A failure leaves the button text and the counts as they were.
        ToastUtil.show(errorInfo.toString());
        fragment.dismissLoading();
    }

    @Override
    public final void onResult3(Object onResult) {
        fragment.dismissLoading();
        // All view updates are skipped once the activity is gone or finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            BaseRespBean baseRespBean = (BaseRespBean) onResult;
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(null));
            // "关注" on the button means the request was a follow (flag 1); any other text means it
            // was an unfollow (flag 0).
            if (fragment.attentionButton.getText().equals("关注")) {
                if (baseRespBean.isResult()) {
                    ToastUtil.show("关注成功");
                    // The count is adjusted locally rather than refetched, e.g. 41 fans becomes 42
                    // and the text reads "粉丝 42".
                    fragment.fansCount = fragment.fansCount + 1;
                    fragment.attentionButton.setText("已关注");
                    fragment.attentionButton.setClickable(true);
                    fragment.fansText.setText("粉丝 " + fragment.fansCount);
                    return;
                }
                ToastUtil.show("" + baseRespBean.getMsg());
                fragment.attentionButton.setText("关注");
                fragment.attentionButton.setClickable(true);
            } else if (baseRespBean.isResult()) {
                ToastUtil.show("已取消关注");
                fragment.fansCount = fragment.fansCount - 1;
                fragment.attentionButton.setText("关注");
                fragment.attentionButton.setClickable(true);
                fragment.fansText.setText("粉丝 " + fragment.fansCount);
            } else {
                fragment.attentionButton.setText("已关注");
                fragment.attentionButton.setClickable(true);
            }
        }
    }
}
