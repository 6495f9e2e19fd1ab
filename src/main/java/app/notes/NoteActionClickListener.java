/*
 * Click handler for actions on one note row, chosen by mode: 0 likes the note, 1 opens the
 * author's profile, and any other value collects the note. The like and collect actions need a
 * logged-in user, meaning a non-zero myUid on the fragment. Without one, they start ActivityLogin
 * for result with request code 1000 and show a login toast. The holder's adapter gives the
 * fragment and its host activity for every branch.
 */
package app.notes;

import android.content.Intent;
import android.view.View;

import app.api.ApiClient;
import app.toast.ToastUtil;
import app.ui2.CallbackHandler;

import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityUserDetail;

public final class NoteActionClickListener implements View.OnClickListener {
    public final NoteViewHolder holder;
    public final RespNoteList.Note note;
    public final int mode;

    public NoteActionClickListener(NoteViewHolder holder, RespNoteList.Note note, int i) {
        this.mode = i;
        this.holder = holder;
        this.note = note;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0:

                NoteViewHolder holder = this.holder;
                NoteListFragment2 fragment = holder.adapter.fragment;

                if (fragment.myUid != 0) {
                    RespNoteList.Note note = this.note;
                    // A note already liked by the user only gets a toast, and no second request is
                    // sent.
                    if (note.isMyUp()) {
                        ToastUtil.show("您已赞过啦");
                    } else {
                        ApiClient.getInstance();
                        int myUid = fragment.myUid;
                        int id = note.getId();
                        // PraiseCallback receives the holder and note so the row can be updated
                        // when the like succeeds.
                        PraiseCallback callback = new PraiseCallback(holder, note);
                        ApiClient.upNote(myUid, id, callback);
                    }
                } else {
                    Intent intent = new Intent().setClass(fragment.hostActivity, ActivityLogin.class);
                    fragment.hostActivity.startActivityForResult(intent, 1000);
                    ToastUtil.show("请先登录");
                }
                return;

            // Java matches case labels by value, so mode 1 still reaches the case 1 branch below
            // even though default is listed first. Every value other than 0 and 1 lands here.
            default:

                holder = this.holder;
                fragment = holder.adapter.fragment;
                if (fragment.myUid != 0) {

                    ApiClient.getInstance();
                    ApiClient.collectNote(fragment.myUid, this.note.getId(), new CallbackHandler(24, holder));
                } else {
                    Intent intent = new Intent().setClass(fragment.hostActivity, ActivityLogin.class);
                    fragment.hostActivity.startActivityForResult(intent, 1000);
                    ToastUtil.show("请先登录");
                }
                return;

            // This branch is last in the switch, so it needs no return. It needs no login and
            // passes the note author's uid to ActivityUserDetail.
            case 1:

                holder = this.holder;
                Intent intent = new Intent();
                intent.putExtra("uid", this.note.getUid());
                NoteAdapter adapter = holder.adapter;
                intent.setClass(adapter.fragment.hostActivity, ActivityUserDetail.class);
                adapter.fragment.hostActivity.startActivity(intent);
        }
    }
}
