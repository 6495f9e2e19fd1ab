/*
 * Callback for a long click at an adapter position, returning whether it was handled.
 */
package app.base;

import android.view.View;

public interface ItemChildLongClickListener {
    boolean onItemChildLongClick(View view, int i);
}
