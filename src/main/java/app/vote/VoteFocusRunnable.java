/*
 * Runnable built around an ActionDispatcher whose target is a BackgroundTask owned by
 * ActivityVoteDetail. It posts a RefreshEvent tagged "update", reloads the vote with the current
 * user id, vote code and author id, then makes the comment box focusable, focuses it and opens the
 * keyboard.
 */
package app.vote;

import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.util.AppUtils;

import app.dispatch.ActionDispatcher;
import app.event.RefreshEvent;
import app.gesture.BackgroundTask;
import org.greenrobot.eventbus.EventBus;

/**
 * 刷新投票信息，并让评论框获取焦点
 */
public final class VoteFocusRunnable implements Runnable {
    public final ActionDispatcher task;

    public VoteFocusRunnable(ActionDispatcher task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new RefreshEvent("update"));
        // Both casts assume task.target is a BackgroundTask whose owner is an ActivityVoteDetail;
        // any other type throws ClassCastException.
        ActivityVoteDetail target = (ActivityVoteDetail) ((BackgroundTask) task.target).owner;
        int userId = target.currentUserId;
        int authorId = target.userId;
        String vcode = target.vote.getVcode();
        target.loadVoteInfo(userId, vcode, authorId);

        // In touch mode, setFocusable and setFocusableInTouchMode must both be true before
        // requestFocus can move focus to the comment box and the keyboard can attach to it.
        BackgroundTask backgroundTask = (BackgroundTask) task.target;
        ((ActivityVoteDetail) backgroundTask.owner).commentEdit.setFocusable(true);
        ((ActivityVoteDetail) backgroundTask.owner).commentEdit.setFocusableInTouchMode(true);
        ((ActivityVoteDetail) backgroundTask.owner).commentEdit.requestFocus();
        AppUtils.showKeyboard((ActivityVoteDetail) backgroundTask.owner);
    }
}
