/*
 * A row holder with a title view and a container. The constructor binds neither, so the code
 * creating the holder must assign both before use.
 */
package app.divination;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ShujiItemHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public LinearLayout container;

    public ShujiItemHolder(@NonNull View itemView) {
        super(itemView);
    }
}
