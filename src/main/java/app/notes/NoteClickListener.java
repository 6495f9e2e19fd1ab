/*
 * Tapping a note's content text opens its comment screen through NoteListFragment2.openComment.
 * The fragment is reached through the holder's adapter, and position is the adapter position
 * captured at bind time, passed on as notePos.
 */
package app.notes;

import android.view.View;

import com.torlevo.five.model.resp.RespNoteList;

public final class NoteClickListener implements View.OnClickListener {
    public final NoteViewHolder presenter;
    public final RespNoteList.Note note;
    public final int position;

    public NoteClickListener(NoteViewHolder presenter, RespNoteList.Note note, int position) {
        this.presenter = presenter;
        this.note = note;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NoteListFragment2 fragment = presenter.adapter.fragment;
        fragment.openComment(note, position);
    }

}
