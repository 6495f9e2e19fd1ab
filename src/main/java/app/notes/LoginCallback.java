/*
 * Runs when a dismissable step finishes and resets the note list fragment to page 1. If a user is
 * logged in, it requests that page for the fragment's theme and flag. Otherwise it opens the login
 * screen with request code 1000 and shows a login-required toast.
 */
package app.notes;

import android.content.Intent;

import app.user.UserSession;
import app.toast.ToastUtil;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.util.Dismissable;

public final class LoginCallback implements Dismissable {
    public final NoteListFragment fragment;

    public LoginCallback(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDone() {
        NoteListFragment f = fragment;
        f.pageNum = 1;
        f.loginFlag = UserSession.instance.getLoginId();
        // A login id of 0 is how this code represents "no user logged in".
        if (f.loginFlag != 0) {
            f.requestNoteList(f.pageNum, f.theme.getId(), f.flag);
        } else {
            f.startActivityForResult(new Intent().setClass(f.hostActivity, ActivityLogin.class), 1000);
            ToastUtil.show("请先登录");
        }

    }
}
