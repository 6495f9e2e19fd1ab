/*
 * Holds one recycler row; the constructor only passes the view to the superclass, so title, icon
 * and container stay null until something assigns them.
 */
package almanac;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ZodiacViewHolder2 extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView icon;
    public LinearLayout container;

    public ZodiacViewHolder2(View view) {
        super(view);
    }



}
