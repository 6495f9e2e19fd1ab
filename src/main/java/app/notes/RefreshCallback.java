/*
 * Reloads the comment screen's replies for the activity's current page and note id, keeping page
 * as it is instead of resetting it to 1.
 */
package app.notes;

import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import com.torlevo.five.util.Callback2;

public final class RefreshCallback implements Callback2 {
    public final ActivityNoteComment activity;

    public RefreshCallback(ActivityNoteComment activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        final ActivityNoteComment a = activity;
        a.loadReplyList(a.page, a.note.getId());
    }

}
