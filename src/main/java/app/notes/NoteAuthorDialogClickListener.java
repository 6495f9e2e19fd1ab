/*
 * Opens DashangDialog for the author of the note shown on the comment page. It uses the note's
 * uid, nickname and head path, read from the activity at tap time.
 */
package app.notes;

import android.view.View;

import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import app.ui2.DashangDialog;

/**
 * Shows DashangDialog for the note author.
 */
public final class NoteAuthorDialogClickListener
implements View.OnClickListener {
    public final ActivityNoteComment activity;

    public NoteAuthorDialogClickListener(ActivityNoteComment a) { activity = a; }

    @Override
    public final void onClick(View v) {
        ActivityNoteComment src = activity;
        DashangDialog dialog = new DashangDialog(src);
        RespNoteList.Note note = src.note;
        dialog.setUserInfo(note.getUid(), note.getNickName(), note.getHeadPath());
        dialog.create().show();
    }
}
