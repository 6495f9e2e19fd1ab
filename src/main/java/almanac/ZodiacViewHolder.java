/*
 * Holds the icon, title and clickable content layout of one zodiac row;
 * ZodiacAdapter.onCreateViewHolder assigns the fields after construction.
 */
package almanac;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public  final class ZodiacViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public LinearLayout contentLayout;

    public ZodiacViewHolder(View itemView) {
        super(itemView);
    }
}
