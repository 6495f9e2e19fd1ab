/*
 * Opens the user-detail screen for the author of the comment screen's note, passing the note's uid
 * as the "uid" extra. The note is read from the activity at click time, so the listener follows
 * whatever note the activity holds then.
 */
package app.notes;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;

public final class UserDetailClickListener implements View.OnClickListener {
    public final ActivityNoteComment activity;

    public UserDetailClickListener(ActivityNoteComment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        final ActivityNoteComment a = activity;
        RespNoteList.Note note = a.note;
        intent.putExtra("uid", note.getUid());
        intent.setClass(a, ActivityUserDetail.class);
        a.startActivity(intent);
    }

}
