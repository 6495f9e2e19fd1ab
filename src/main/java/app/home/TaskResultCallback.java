/*
 * Shows the result of a task-status request on TaskFragment. The reply is stored in taskBean, and
 * when it succeeds the first task's five flags drive five labels. A non-zero flag shows "已完成" in
 * txtscolor and zero shows "未完成" in txtcolor. A failed request only shows the error text as a
 * toast.
 */
package app.home;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGetTaskBean;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class TaskResultCallback implements ResultCallback {
    public final TaskFragment fragment;

    public TaskResultCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // The error's toString output is shown to the user unchanged.
        final String str = error.toString();
        ToastUtil.show(str);
    }

    @Override
    public final void onResult3(Object o) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // The reply is stored before the success check, so taskBean holds even an unsuccessful
        // reply for other fragment code to read.
        fragment.taskBean = (RespGetTaskBean) o;
        if (fragment.taskBean.isResult()) {
            // Only the first entry of the data list is read, and it supplies every status shown
            // below.
            RespGetTaskBean.Task task = fragment.taskBean.getDataList().get(0);
            // The flags map to the rows as follows: getHeadPath_state to headTaskState,
            // getPhone_state to mobileTaskState, getWishing to wishText, getYyq_add to noteText
            // and getShare to shareText.
            if (task.getHeadPath_state() != 0) {
                fragment.headTaskState.setText("已完成");
                fragment.headTaskState.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.hostActivity, R.color.txtscolor));
            } else {
                fragment.headTaskState.setText("未完成");
                fragment.headTaskState.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.hostActivity, R.color.txtcolor));
            }
            if (task.getPhone_state() != 0) {
                fragment.mobileTaskState.setText("已完成");
                fragment.mobileTaskState.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.hostActivity, R.color.txtscolor));
            } else {
                fragment.mobileTaskState.setText("未完成");
                fragment.mobileTaskState.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.hostActivity, R.color.txtcolor));
            }
            if (task.getWishing() != 0) {
                fragment.wishText.setText("已完成");
                fragment.wishText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.hostActivity, R.color.txtscolor));
            } else {
                fragment.wishText.setText("未完成");
                fragment.wishText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.hostActivity, R.color.txtcolor));
            }
            if (task.getYyq_add() != 0) {
                fragment.noteText.setText("已完成");
                fragment.noteText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.hostActivity, R.color.txtscolor));
            } else {
                fragment.noteText.setText("未完成");
                fragment.noteText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.hostActivity, R.color.txtcolor));
            }
            if (task.getShare() != 0) {
                fragment.shareText.setText("已完成");
                // This row resolves its colours from getContext(), while the other four rows use
                // hostActivity.
                fragment.shareText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.txtscolor));
            } else {
                fragment.shareText.setText("未完成");
                fragment.shareText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
            }
        }
    }
}
