/*
 * Handles the action taps bound on each note row by NoteViewHolder2, chosen by the action code
 * given at construction. Code 0 likes the note, 1 opens the author's user detail page, and any
 * other value collects the note. Liking and collecting need login, read as a nonzero loginFlag on
 * the list fragment, which also supplies the uid sent to ApiClient. Without login the login page
 * opens instead.
 */
package app.notes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityUserDetail;
import app.api.ApiClient;
import app.dispatch.ActionDispatcher;
import app.toast.ToastUtil;

/**
 * Handles like (0), author avatar (1) and collect (2) clicks on a note item.
 */
public final class NoteActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final NoteViewHolder2 holder;
    public final RespNoteList.Note note;

    public NoteActionClickListener2(NoteViewHolder2 h, RespNoteList.Note n, int a) {
        action = a;
        holder = h;
        note = n;
    }

    @Override
    public final void onClick(View view) {
        int type = action;
        final NoteViewHolder2 viewHolder = holder;
        final RespNoteList.Note item = note;
        switch(type) {
            case 0:
                NoteListFragment likeFragment = viewHolder.adapter.fragment;
                int likeUid = likeFragment.loginFlag;
                if (likeUid != 0) {
                    // A note the viewer already liked (isMyUp, set by LikeCallback after success)
                    // is refused locally, so no request is sent.
                    if (item.isMyUp()) {
                        ToastUtil.show("您已赞过啦");
                        return;
                    }
                    ApiClient.getInstance();
                    int uid = likeFragment.loginFlag;
                    int noteId = item.getId();
                    LikeCallback likeCallback = new LikeCallback(viewHolder, item);
                    ApiClient.upNote(uid, noteId, likeCallback);
                    return;
                }
                // The login screen is started from the host activity rather than the fragment,
                // with request code 1000, so the result goes to the activity's onActivityResult.
                Activity likeActivity = likeFragment.hostActivity;
                Intent likeIntent = new Intent().setClass(likeActivity, ActivityLogin.class);
                likeFragment.hostActivity.startActivityForResult(likeIntent, 1000);
                ToastUtil.show("请先登录");
                return;
            case 1:
                Intent detailIntent = new Intent();
                // Opening a profile needs no login, and the author's uid is passed as the "uid"
                // extra.
                int authorUid = item.getUid();
                detailIntent.putExtra("uid", authorUid);
                NoteListAdapter detailAdapter = viewHolder.adapter;
                Class detailClass = ActivityUserDetail.class;
                detailIntent.setClass(detailAdapter.fragment.hostActivity, detailClass);
                Activity detailActivity = detailAdapter.fragment.hostActivity;
                detailActivity.startActivity(detailIntent);
                return;
        }
        // Reached for action 2 and for any code other than 0 or 1, since the switch has no
        // default.
        NoteListAdapter collectAdapter = viewHolder.adapter;
        NoteListFragment collectFragment = collectAdapter.fragment;
        int collectUid = collectFragment.loginFlag;
        if (collectUid != 0) {
            ApiClient.getInstance();
            int uid = collectFragment.loginFlag;
            int noteId = note.getId();
            // The collect response goes to an ActionDispatcher built with code 26 and this row's
            // holder.
            ActionDispatcher collectDispatcher = new ActionDispatcher(26, viewHolder);
            ApiClient.collectNote(uid, noteId, collectDispatcher);
            return;
        }
        Activity collectActivity = collectFragment.hostActivity;
        Intent collectIntent = new Intent().setClass(collectActivity, ActivityLogin.class);
        collectFragment.hostActivity.startActivityForResult(collectIntent, 1000);
        ToastUtil.show("请先登录");
    }
}
