/*
 * Holds the views of one theme card. ThemeAdapter.onCreateViewHolder fills these fields once with
 * findViewById, and onBindViewHolder reads them on each bind, so the fields stay null until the
 * adapter sets them.
 */
package app.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import net.csdn.roundview.RoundImageView;

class ThemeViewHolder extends RecyclerView.ViewHolder {
    LinearLayout contentLayout;
    RoundImageView icon;
    TextView title;
    TextView remark;
    Button joinButton;
    TextView countText;

    CardView cardView;

    public ThemeViewHolder(View itemView) {
        super(itemView);
    }
}
