/*
 * Callback that BaseViewHolder calls with the RecyclerView and position when a whole row is
 * clicked.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemClickListener {

    void onItemClick(RecyclerView parent, int position);
}
