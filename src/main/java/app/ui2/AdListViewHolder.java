package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of AdAdapter (list_item_goods): the advert's picture, its title and the clickable row.
 * AdAdapter assigns the views after inflating the row.
 */
public final class AdListViewHolder extends RecyclerView.ViewHolder {
    public ImageView picView;
    public TextView titleText;
    public LinearLayout contentLayout;

    public AdListViewHolder(View itemView) {
        super(itemView);
    }
}
