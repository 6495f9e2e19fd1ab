/*
 * Bound to a note row's text by NoteViewHolder2. On tap it hands the note and the position
 * captured at bind time to the fragment's openNoteComment, and every bind creates a fresh
 * listener.
 */
package app.notes;

import android.view.View;

import com.torlevo.five.model.resp.RespNoteList;

/**
 * Passes a click on a note's content on to the fragment.
 */
public final class NoteItemClickListener implements View.OnClickListener {
    public final NoteViewHolder2 holder;
    public final RespNoteList.Note note;
    public final int position;

    public NoteItemClickListener(NoteViewHolder2 h, RespNoteList.Note n, int p) {
        holder = h;
        note = n;
        position = p;
    }

    @Override
    public final void onClick(View v) {
        NoteViewHolder2 h = holder;
        h.adapter.fragment.openNoteComment(note, position);
    }
}
