/*
 * Runs when its Callback2 action fires. A nonzero loginFlag means the user is logged in, so the
 * note list is requested again for the current pageNum, theme and flag. Otherwise it opens
 * ActivityLogin from the fragment with request code 1000 and shows a login toast.
 */
package app.notes;

import android.app.Activity;
import android.content.Intent;

import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.util.Callback2;

import app.toast.ToastUtil;

/**
 * Reloads the note list when the user is logged in,
 * otherwise opens the login page.
 */
public final class LoginGuardedReplyAction implements Callback2 {
    public final NoteListFragment fragment;

    public LoginGuardedReplyAction(NoteListFragment f) { fragment = f; }

    @Override
    public final void onAction() {
        NoteListFragment nlf = fragment;
        if (nlf.loginFlag != 0) {
            nlf.requestNoteList(nlf.pageNum, nlf.theme.getId(), nlf.flag);
            return;
        }
        Activity act = nlf.hostActivity;
        Intent intent = new Intent().setClass(act, ActivityLogin.class);
        nlf.startActivityForResult(intent, 1000);
        ToastUtil.show("请先登录");
    }
}
