/*
 * Adapter for NoteListFragment2's note list. Every view type gets a NoteViewHolder, which reads
 * the items and the fragment's viewer state back through this adapter's fragment field.
 */
package app.notes;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.base.BaseListAdapter;

public final class NoteAdapter extends BaseListAdapter {
    public final NoteListFragment2 fragment;

    public NoteAdapter(NoteListFragment2 fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder(this);
    }
}
