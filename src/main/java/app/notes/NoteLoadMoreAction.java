package app.notes;

import com.torlevo.five.util.Callback2;

/**
 * Pull-up on the user's own note lists: asks for the next page (the list callback moves page on
 * after each page that brought rows).
 */
public final class NoteLoadMoreAction implements Callback2 {
    public final NoteListFragment2 fragment;

    public NoteLoadMoreAction(NoteListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        fragment.loadNotes(fragment.page);
    }
}
