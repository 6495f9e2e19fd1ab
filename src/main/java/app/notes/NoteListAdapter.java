/*
 * Holds the note list items through BaseListAdapter and gives each new row a NoteViewHolder2
 * regardless of viewType; rows reach the fragment through the public fragment field.
 */
package app.notes;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseListAdapter;

/**
 * Adapter for the note list.
 */
public final class NoteListAdapter extends BaseListAdapter {
    public final NoteListFragment fragment;

    public NoteListAdapter(NoteListFragment nlf, Context c) {
        super(c);
        fragment = nlf;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder2(this);
    }
}
