/*
 * Resets the comment screen to page 1 and reloads replies for the activity's note, so the list
 * restarts from the beginning.
 */
package app.notes;

import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import com.torlevo.five.util.Dismissable;

public final class RetryCallback implements Dismissable {
    public final ActivityNoteComment activity;

    public RetryCallback(ActivityNoteComment activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        final ActivityNoteComment a = activity;
        a.page = 1;
        a.loadReplyList(1, a.note.getId());
    }
}
