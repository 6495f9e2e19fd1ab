/*
 * Comment list adapter for ActivityNoteComment that creates a NoteCommentViewHolder for every view
 * type and passes the adapter itself, so holders can reach the activity field.
 */
package app.notes;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;

public final class NoteCommentAdapter extends BaseListAdapter {

    public final ActivityNoteComment activity;

    /**
     * The first argument is stored for the holders; the second is handed to the base adapter as
     * its context.
     */
    public NoteCommentAdapter(ActivityNoteComment activity, ActivityNoteComment context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NoteCommentViewHolder(this);
    }

}
