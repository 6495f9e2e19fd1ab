/*
 * A plain RecyclerView holder whose container, icon and text fields start null. Whatever creates
 * it has to assign them before they are read.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView text;

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
